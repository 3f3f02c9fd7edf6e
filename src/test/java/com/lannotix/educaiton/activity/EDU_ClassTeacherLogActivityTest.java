/*
 * Tests for the teacher's diary: the paged list, the entry detail, the add form and deleting an
 * entry. The list is opened with startList, which waits for the first page of two rows. Rows are
 * read through Office1Support.shownRows, and entries counts every item the adapter holds,
 * including ones scrolled out of view. The add form takes a date from a wheel popup and pictures
 * from a photo-wall result delivered with newIntent. On save, each picture is uploaded to a dated
 * OSS path and the save request is sent with the uploaded URLs. The tests also cover validation
 * order, a refused save that is retried, a picture that fails to upload, scrolling and
 * pull-to-refresh paging, and a delete answered after the list is destroyed.
 */
package com.lannotix.educaiton.activity;

import static com.lannotix.educaiton.activity.Office1Support.drag;
import static com.lannotix.educaiton.activity.Office1Support.pullDown;
import static com.lannotix.educaiton.activity.Office1Support.latestPopup;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.chishui.R;
import com.lannotix.poverty.adapter.PovertyPoorPeopleHelpImagAdapter;
import com.lannotix.util.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassTeacherLogActivityTest extends AppTest
{
	@Before
	public void signIn()
	{
		Office1Support.teacher();
	}

	private EDU_ClassTeacherLogActivity startList() throws Exception
	{
		// The replies are set before the list is built, so the first page request made during
		// setup is answered from office1-log.
		serve("office1-log");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassTeacherLogActivity.class);
		intent.putExtra(Config.bundle_title, "教师日记");
		EDU_ClassTeacherLogActivity list = Robolectric.buildActivity(EDU_ClassTeacherLogActivity.class, intent).setup()
				.get();
		// Each test starts from a fully loaded first page of two entries.
		waitFor("the diary", () -> rows(list).size() == 2);
		return list;
	}

	/** The diary rows the list shows. */
	private static List<View> rows(Activity list)
	{
		// Only rows currently laid out in the list are returned; scrolled-away ones are not
		// included.
		return Office1Support.shownRows(list, R.id.teacher_log, R.id.log_title);
	}

	/** The number of entries the list holds, shown or scrolled away. */
	private static int entries(Activity list)
	{
		ListView view = ((PullToRefreshListView) list.findViewById(R.id.teacher_log)).getRefreshableView();
		// The HeaderViewListAdapter wraps the real adapter, so the wrapped count leaves out the
		// header and footer views.
		return ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter().getCount();
	}


	@Test
	public void theDiaryListsEntriesAndOpensOne() throws Exception
	{
		EDU_ClassTeacherLogActivity list = startList();

		assertEquals("3", backend.last("FenviLia_findTeacherLog_TeacherLogBean.htm").params.get("tcid"));
		// The first load asks for page 1.
		assertEquals("1", backend.last("FenviLia_findTeacherLog_TeacherLogBean.htm").params.get("page"));
		View first = rows(list).get(0);
		assertEquals("开学第一天", text(first, R.id.log_title));
		assertEquals("张老师", text(first, R.id.log_name));
		// The first entry shows its picture view and the second entry's rootlayout is GONE, so the
		// two rows test both states of the same layout.
		assertEquals(View.VISIBLE, first.findViewById(R.id.log_img2).getVisibility());
		assertEquals(View.GONE, rows(list).get(1).findViewById(R.id.rootlayout).getVisibility());

		first.performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(EDU_ClassTeacherLogDetailActivity.class.getName(), next.getComponent().getClassName());
		final Activity detail = Robolectric.buildActivity(EDU_ClassTeacherLogDetailActivity.class, next).setup().get();
		assertEquals("开学第一天", text(detail, R.id.title));
		assertEquals("晴", text(detail, R.id.weather));
		assertEquals("同学们到齐了", text(detail, R.id.content));
		// The detail's picture grid fills asynchronously, so the wait is for two picture cells.
		waitFor("the pictures", () -> ((GridView) detail.findViewById(R.id.log_detail_grid)).getChildCount() == 2);
	}

	@Test
	public void aNewEntryIsSavedWithItsDateAndUploadedPicture() throws Exception
	{
		EDU_ClassTeacherLogActivity list = startList();
		list.findViewById(R.id.titleRight).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(EDU_ClassTeacherLogAddActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<EDU_ClassTeacherLogAddActivity> controller = Robolectric.buildActivity(
				EDU_ClassTeacherLogAddActivity.class, next).setup();
		final EDU_ClassTeacherLogAddActivity add = controller.get();
		((EditText) add.findViewById(R.id.log_title)).setText("运动会");
		((EditText) add.findViewById(R.id.log_weather)).setText("多云");
		((EditText) add.findViewById(R.id.log_content)).setText("全班参加接力");

		// the date: one year back on the year wheel
		add.findViewById(R.id.log_time).performClick();
		waitFor("the date picker", () -> latestPopup() != null && latestPopup().isShowing());
		View years = latestPopup().getContentView().findViewById(R.id.year);
		drag(years, years.getHeight() / 5);
		latestPopup().getContentView().findViewById(R.id.tv_ensure).performClick();
		// The expected date is worked out the same way, one year before today, so the test does
		// not depend on the current day.
		Calendar lastYear = Calendar.getInstance();
		lastYear.add(Calendar.YEAR, -1);
		String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(lastYear.getTime());
		waitFor("the date", () -> date.equals(text(add, R.id.log_time)));

		// a picture from the photo wall
		final GridView pictures = (GridView) add.findViewById(R.id.log_grid);
		waitFor("the add-picture tile", () -> pictures.getChildCount() == 1);
		pictures.getChildAt(0).findViewById(R.id.squareCenterImageView).performClick();
		assertEquals(EduPhotoWallActivity.class.getName(),
				shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		File picture = Office1Support.file("sports.jpg", "jpeg bytes");
		// The picked intent goes to the add screen with code 100 and the chosen paths, which is
		// how a photo-wall result arrives.
		Intent picked = new Intent(add, EDU_ClassTeacherLogAddActivity.class);
		picked.putExtra(Config.bundle_code, 100);
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(picture.getPath());
		picked.putStringArrayListExtra(Config.bundle_select_pic_path, paths);
		controller.newIntent(picked);
		waitFor("the picture tile", () -> pictures.getChildCount() == 2);

		add.findViewById(R.id.log_save).performClick();

		waitFor("the saved toast", () -> ShadowToast.showedToast("保存成功"));
		// The upload path is dated today, not with the chosen entry date, so it is built from new
		// Date().
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date());
		String url = Config.OssEndpoint + "upload/classRecord/pic/" + today + "/sports.jpg";
		// backend.stored returns the bytes written at the URL, which must match the file's
		// contents exactly.
		assertArrayEquals("jpeg bytes".getBytes("UTF-8"), backend.stored(url));
		host.Backend.Request save = backend.last("FenviLia_updateTeacherLogin_TeacherLogBean.htm");
		assertEquals("7", save.params.get("usid"));
		com.google.gson.JsonObject sent = com.google.gson.JsonParser.parseString(save.body).getAsJsonObject();
		assertEquals("运动会", sent.get("title").getAsString());
		assertEquals("多云", sent.get("weather").getAsString());
		assertEquals("全班参加接力", sent.get("content").getAsString());
		// The entry's time field is the date picked on the wheel, one year back.
		assertEquals(date, sent.get("time").getAsString());
		assertEquals("3", sent.get("tcid").getAsString());
		assertEquals(url, sent.getAsJsonArray("tdpurl").get(0).getAsString());
		// After a successful save the form resets to its placeholder date and an empty title.
		assertEquals("点击选择时间", text(add, R.id.log_time));
		assertEquals("", text(add, R.id.log_title));
	}

	@Test
	public void savingAsksForTheDateFirstAndThenTheTitle() throws Exception
	{
		serve("office1-log");
		final EDU_ClassTeacherLogAddActivity add = Robolectric.buildActivity(EDU_ClassTeacherLogAddActivity.class)
				.setup().get();
		// The test waits for the grid's add tile so the screen is ready before save is clicked.
		waitFor("the picture grid", () -> ((GridView) add.findViewById(R.id.log_grid)).getChildCount() == 1);

		add.findViewById(R.id.log_save).performClick();
		// The date is checked first: with nothing filled in, the date message is the one shown.
		assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());

		add.findViewById(R.id.log_time).performClick();
		// Confirming without dragging accepts the wheel's default date, which replaces the
		// placeholder text.
		latestPopup().getContentView().findViewById(R.id.tv_ensure).performClick();
		waitFor("the date", () -> !"点击选择时间".equals(text(add, R.id.log_time)));
		add.findViewById(R.id.log_save).performClick();
		assertEquals("请输入日记主题", ShadowToast.getTextOfLatestToast());
		// Neither failed check sends a save request.
		assertNull(backend.last("FenviLia_updateTeacherLogin_TeacherLogBean.htm"));
	}

	@Test
	public void deletingAnEntryAsksFirstThenReloadsTheFirstPage() throws Exception
	{
		EDU_ClassTeacherLogActivity list = startList();
		// The number of loads so far is the baseline for telling whether a reload happens.
		int loads = count("FenviLia_findTeacherLog_TeacherLogBean.htm");

		// The second row's delete button first asks for confirmation, and no request is sent
		// before the positive button is clicked.
		rows(list).get(1).findViewById(R.id.log_delete).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定删除！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		waitFor("the deleted toast", () -> ShadowToast.showedToast("删除成功"));
		// Delete sends the entry's tdid d2 together with the user's usid 7.
		assertEquals("d2", backend.last("FenviLia_delTeacherLog_TeacherLogBean.htm").params.get("tdid"));
		assertEquals("7", backend.last("FenviLia_delTeacherLog_TeacherLogBean.htm").params.get("usid"));
		// Exactly one more list load follows the delete, and it asks for page 1 again.
		waitFor("the reload", () -> count("FenviLia_findTeacherLog_TeacherLogBean.htm") == loads + 1);
		assertEquals("1", backend.last("FenviLia_findTeacherLog_TeacherLogBean.htm").params.get("page"));
		waitFor("the reloaded rows", () -> rows(list).size() == 2);
	}

	@Test
	public void aDeleteAnsweredAfterTheScreenIsGoneIsDropped() throws Exception
	{
		EDU_ClassTeacherLogActivity list = startList();
		int loads = count("FenviLia_findTeacherLog_TeacherLogBean.htm");

		rows(list).get(1).findViewById(R.id.log_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog runs its listener from the main queue; the screen goes right after, before any reply.
		new Handler(Looper.getMainLooper()).post(list::onDestroy);
		shadowOf(Looper.getMainLooper()).idle();
		// Sleeps while the main looper has nothing queued, for up to ten seconds, so a reply from
		// another thread has time to post its work.
		long end = System.currentTimeMillis() + 10000;
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end)
		{
			Thread.sleep(20);
		}
		// Running whatever arrived shows whether the late reply tried to reload the list.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(loads, count("FenviLia_findTeacherLog_TeacherLogBean.htm"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageAndPullingDownStartsAgain() throws Exception
	{
		EDU_ClassTeacherLogActivity list = startList();
		PullToRefreshListView view = (PullToRefreshListView) list.findViewById(R.id.teacher_log);

		View first = rows(list).get(0);
		// Dragging up by half a row from the middle of the first row reaches the end of the
		// two-entry list and triggers the next page.
		drag(view.getRefreshableView(), first.getTop() + first.getHeight() / 2f, -first.getHeight() / 2f);
		// Four entries means page 2 added its two to the first page's two.
		waitFor("the second page", () -> entries(list) == 4);
		assertEquals("2", backend.last("FenviLia_findTeacherLog_TeacherLogBean.htm").params.get("page"));

		// Dragging back down returns the list to the top, where pullDown can start a refresh.
		drag(view.getRefreshableView(), first.getHeight() / 2f, first.getHeight() / 2f); // back to the top
		pullDown(view);
		// A second of looper time lets the pulled header spring back before the reload is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header springs back
		// The refresh asks for page 1 and replaces the four entries with two, so both conditions
		// must hold together.
		waitFor("the first page again", () -> "1".equals(
				backend.last("FenviLia_findTeacherLog_TeacherLogBean.htm").params.get("page")) && entries(list) == 2);
	}

	@Test
	public void aSaveTheServerRefusesCanBeRetriedWithTheSamePictures() throws Exception
	{
		String save = "FenviLia_updateTeacherLogin_TeacherLogBean.htm";
		final EDU_ClassTeacherLogAddActivity add = entryWithTwoPictures();
		final GridView pictures = (GridView) add.findViewById(R.id.log_grid);
		// entryWithTwoPictures picks one.jpg and two.jpg from the app's files directory, so the
		// same paths are rebuilt here for the comparison.
		File[] photos = { new File(add.getFilesDir(), "one.jpg"), new File(add.getFilesDir(), "two.jpg") };
		refuse(save);

		add.findViewById(R.id.log_save).performClick();
		waitFor("the refused toast", () -> ShadowToast.showedToast("服务器繁忙"));
		assertEquals(Arrays.asList("file://" + photos[0].getPath(), "file://" + photos[1].getPath(), "drawable://2130837684"),
				((PovertyPoorPeopleHelpImagAdapter) pictures.getAdapter()).getList());
		add.findViewById(R.id.log_save).performClick();

		waitFor("the second save", () -> count(save) == 2);
		String url = Config.OssEndpoint + "upload/classRecord/pic/"
				+ new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date()) + "/";
		// The retry sends both uploaded URLs, in the order the pictures were picked.
		assertEquals("[\"" + url + "one.jpg\",\"" + url + "two.jpg\"]", com.google.gson.JsonParser.parseString(
				backend.last(save).body).getAsJsonObject().getAsJsonArray("tdpurl").toString());
	}

	@Test
	public void aPictureThatFailsToUploadIsToldAndTheEntryIsSavedWithTheOther() throws Exception
	{
		String save = "FenviLia_updateTeacherLogin_TeacherLogBean.htm";
		EDU_ClassTeacherLogAddActivity add = entryWithTwoPictures();
		// Deleting the second file before saving makes its upload fail while the first one goes
		// through.
		new File(add.getFilesDir(), "two.jpg").delete();

		add.findViewById(R.id.log_save).performClick();
		waitFor("the save", () -> count(save) == 1);
		// The failure toast gives the picture's position counting from 1, and the save is still
		// sent.
		assertTrue(ShadowToast.showedToast("第2张图片上传失败"));
		// Only the picture that uploaded is in tdpurl.
		assertEquals(1, com.google.gson.JsonParser.parseString(backend.last(save).body).getAsJsonObject()
				.getAsJsonArray("tdpurl").size());
	}

	/**
	 * Opens the add screen, fills in its date, title, weather and content and picks two pictures
	 * (one.jpg and two.jpg).
	 */
	private EDU_ClassTeacherLogAddActivity entryWithTwoPictures() throws Exception
	{
		// Built without extras, the add screen does not depend on the list screen.
		serve("office1-log");
		ActivityController<EDU_ClassTeacherLogAddActivity> controller = Robolectric.buildActivity(
				EDU_ClassTeacherLogAddActivity.class).setup();
		EDU_ClassTeacherLogAddActivity add = controller.get();
		final GridView pictures = (GridView) add.findViewById(R.id.log_grid);
		waitFor("the add-picture tile", () -> pictures.getChildCount() == 1);
		add.findViewById(R.id.log_time).performClick();
		// The default wheel date is accepted so the date check passes.
		latestPopup().getContentView().findViewById(R.id.tv_ensure).performClick();
		((EditText) add.findViewById(R.id.log_title)).setText("运动会");
		((EditText) add.findViewById(R.id.log_weather)).setText("多云");
		((EditText) add.findViewById(R.id.log_content)).setText("全班参加接力");
		// pickTwo delivers both pictures through the controller; three tiles means both pictures
		// plus the add tile.
		Office1Support.pickTwo(controller);
		waitFor("the picture tiles", () -> pictures.getChildCount() == 3);
		return add;
	}
}
