/*
 * Covers the school list screen: loading the county's schools, uploading a school's location,
 * choosing a town, paging, error replies and offline use. Online tests run against recorded reply
 * sets chosen with serve, or swapped mid-test with setReplies. They check both what the screen
 * shows and the parameters of each request. A location fix is read from the baidu.location system
 * property, cleared after each test. Offline, the screen is filled from schools and photos saved
 * in the local database, and no request may reach the backend.
 */
package com.lannotix.sanguanai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.db.entity.TableSchoolInfor;
import com.lannotix.sanguanai.db.entity.TableSchoolPhoto;
import com.lannotix.util.Config;
import com.lannotix.sanguanai.HeartTest;

import host.Backend;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SchoolActivityTest extends HeartTest
{
	@After
	public void noLocation()
	{
		// The location fix is a system property and would outlive the test, so it is cleared
		// afterwards.
		System.clearProperty("baidu.location");
	}

	@Test
	public void listsTheCountysSchoolsAndUploadsASchoolsLocation() throws Exception
	{
		serve("heart");
		online();
		// Fix fields are latitude, longitude, then address parts; the dialog's longitude and the
		// cssite parameter below are built from them.
		System.setProperty("baidu.location", "28.59,105.7,贵州省,遵义市,赤水市,人民北路,1号,在赤水一中附近");
		SchoolActivity screen = Robolectric.buildActivity(SchoolActivity.class).setup().get();
		final PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.mylv);

		waitFor("the schools", () -> rows(list).size() == 2);
		// The first row starts with the school's name and address, a person's name and a photo
		// count of 2.
		assertTrue(rows(list).get(0).startsWith("赤水市第一中学|赤水市人民北路|王华|校区图片（2）"));
		// The county spinner shows 赤水市, and 520381 is the code the request sends for it.
		assertEquals("赤水市", ((TextView) screen.findViewById(R.id.spinner_county)).getText().toString());
		Backend.Request sent = backend.last("listAppCampus_app.htm");
		assertEquals("520381", sent.params.get("rgid"));
		// The first load asks for page 1, and usid 7 goes with it.
		assertEquals("1", sent.params.get("page"));
		assertEquals("7", sent.params.get("usid"));

		// The row's location button opens a confirmation dialog showing the fix's longitude.
		row(list, 0).findViewById(R.id.school_location).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("经度:105.7", ((TextView) dialog.findViewById(R.id.diaolog_jingdu)).getText().toString());
		dialog.findViewById(R.id.queding).performClick();

		waitFor("the reply", () -> ShadowToast.showedToast("坐标已更新"));
		sent = backend.last("updateCampusJwdByCsid_app.htm");
		// csid 11 is the first row's school; the longitude and latitude come from the fix.
		assertEquals("11", sent.params.get("csid"));
		assertEquals("105.7", sent.params.get("cslongitude"));
		assertEquals("28.59", sent.params.get("cslatitude"));
		// cssite joins the fix's address parts with no separator: 贵州省 + 遵义市 + 赤水市 + 人民北路 + 1号 +
		// 在赤水一中附近.
		assertEquals("贵州省遵义市赤水市人民北路1号在赤水一中附近", sent.params.get("cssite"));
		// After the reply, the row shows the new longitude then latitude.
		assertTrue(rows(list).get(0).contains("105.7|28.59"));
	}

	@Test
	public void aLocationReplyCarryingDataStillUpdatesTheSchool() throws Exception
	{
		serve("heart");
		online();
		System.setProperty("baidu.location", "28.59,105.7,贵州省,遵义市,赤水市,人民北路,1号,在赤水一中附近");
		SchoolActivity screen = Robolectric.buildActivity(SchoolActivity.class).setup().get();
		final PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.mylv);
		waitFor("the schools", () -> rows(list).size() == 2);

		// From here on, replies come from the heart-data set, whose location reply also carries
		// data; the row must still update.
		backend.setReplies(new File("src/test/resources/replies/heart-data"));
		row(list, 0).findViewById(R.id.school_location).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("坐标已更新"));
		assertTrue(rows(list).get(0).contains("105.7|28.59"));
	}

	@Test
	public void pickingATownListsItsSchools() throws Exception
	{
		serve("heart");
		online();
		SchoolActivity screen = Robolectric.buildActivity(SchoolActivity.class).setup().get();
		// pick(...) gives the town spinner's choices; index 1 is 文华街道.
		ListView choices = pick(screen, R.id.spinner_town);
		assertEquals("文华街道", texts(choices.getChildAt(1)));
		choices.performItemClick(choices.getChildAt(1), 1, 1);

		assertEquals("文华街道", ((TextView) screen.findViewById(R.id.spinner_town)).getText().toString());
		// Choosing the town reloads the list with its code 52038102 as rgid; the town is also
		// looked up by that code.
		waitFor("the town's schools", () -> "52038102".equals(backend.last("listAppCampus_app.htm").params.get("rgid")));
		assertEquals("52038102", backend.last("findRegionByRgid_app.htm").params.get("rgid"));
	}

	@Test
	public void reachingTheEndOfTheListAsksForTheNextPage() throws Exception
	{
		serve("heart");
		online();
		SchoolActivity screen = Robolectric.buildActivity(SchoolActivity.class).setup().get();
		final PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.mylv);
		waitFor("the first page", () -> rows(list).size() == 2);

		assertTrue(texts(row(list, 1)).startsWith("赤水市实验小学"));
		// Pulling up at the end loads page 2 of the same county, appending two rows to make four.
		pullUp(list);
		waitFor("the second page", () -> rows(list).size() == 4);
		assertEquals("2", backend.last("listAppCampus_app.htm").params.get("page"));
		assertEquals("520381", backend.last("listAppCampus_app.htm").params.get("rgid"));
	}

	@Test
	public void anErrorReplyShowsItsMessage() throws Exception
	{
		// The heart-error replies answer with an error whose message must appear as a toast.
		serve("heart-error");
		online();
		Robolectric.buildActivity(SchoolActivity.class).setup();

		waitFor("the message", () -> ShadowToast.shownToastCount() > 0 && ShadowToast.showedToast("用户无权限"));
	}

	@Test
	public void offlineListsTheSavedSchoolsOfTheUsersCountyAndTheirKeptPhotos() throws Exception
	{
		serve("heart");
		offline();
		// Schools 21 and 22 are in regions under county 520381 and school 23 is not, so two rows
		// are expected.
		school(21L, "旺隆镇中学", 52038103L);
		school(22L, "赤水市第二中学", 52038101L);
		school(23L, "习水县第一中学", 52033001L);
		// Both photos belong to school 21, the school whose row is used below.
		photo(21L, "/sdcard/chishui/school/a.jpg");
		photo(21L, "/sdcard/chishui/school/b.jpg");
		SchoolActivity screen = Robolectric.buildActivity(SchoolActivity.class).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.mylv);
		// Running the queued main-thread work lets the offline load fill the list before it is
		// counted.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, rows(list).size());
		assertTrue(rows(list).get(0).startsWith("旺隆镇中学"));
		assertEquals("赤水市", ((TextView) screen.findViewById(R.id.spinner_county)).getText().toString());
		row(list, 0).findViewById(R.id.school_location).performClick();
		// Offline, the location button refuses with a toast.
		assertEquals("当前处于离线模式", ShadowToast.getTextOfLatestToast());

		row(list, 0).findViewById(R.id.school_pic).performClick();
		// Offline, the photo button passes school 21's kept local paths, in save order, in the
		// Intent.
		Intent photos = shadowOf(screen).getNextStartedActivity();
		assertEquals(Arrays.asList("/sdcard/chishui/school/a.jpg", "/sdcard/chishui/school/b.jpg"),
				photos.getStringArrayListExtra(Config.bundle_content));
		PhototShowActivity show = Robolectric.buildActivity(PhototShowActivity.class, photos).setup().get();
		// The display screen lists those two paths without any request.
		assertEquals(2, rows((PullToRefreshListView) show.findViewById(R.id.mylv)).size());
		assertTrue(backend.requests().isEmpty());
	}

	/**
	 * Saves a kept photo path under the school's id, which is set through setId.
	 */
	private static void photo(long school, String path) throws Exception
	{
		TableSchoolPhoto photo = new TableSchoolPhoto();
		photo.setId(school);
		photo.setLocal_path(path);
		MyApplication.getDb().save(photo);
	}

	private static void school(long id, String name, long region) throws Exception
	{
		TableSchoolInfor school = new TableSchoolInfor();
		school.setCsid(id);
		school.setCsname(name);
		school.setRgid(region);
		// Each school gets a distinct set time ending in the last digit of its id: 21 gives 1, 22
		// gives 2, 23 gives 3.
		school.setCssettime("2017-03-0" + (id % 10));
		MyApplication.getDb().save(school);
	}
}
