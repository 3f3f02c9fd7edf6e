/*
 * Runs the women's collection screen, reached through the menu's xmsjcj entry, online and offline.
 * Online, it checks the two rows from the "heart" replies and the county code in the list request.
 * It reports a location from the first row and checks the coordinates and the id 41 sent to the
 * Wo_Info location endpoint. It also checks that the photo button leaves that id and the woman tag
 * on MyApplication. Offline, only the saved woman whose region lies in the county is listed. The
 * photo button refuses with a toast, and the backend sees no request.
 */
package com.lannotix.sanguanai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.HeartTest;
import com.lannotix.sanguanai.db.entity.TableWomanInfor;
import com.lannotix.util.Config;

import host.Backend;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DataCollectionWomanActivityTest extends HeartTest
{
	@After
	public void noLocation()
	{
		// The location fix is a system property and would outlive this test, so it is cleared
		// after each one.
		System.clearProperty("baidu.location");
	}

	@Test
	public void listsTheCountysPeopleTakesALocationAndOpensThePhotoUpload() throws Exception
	{
		serve("heart");
		online();
		// Coordinates asserted below, 105.7 and 28.59, are those of
		// DataCollectionActivityTest.FIX.
		System.setProperty("baidu.location", DataCollectionActivityTest.FIX);
		DataCollectionActivity menu = Robolectric.buildActivity(DataCollectionActivity.class).setup().get();
		menu.findViewById(R.id.xmsjcj).performClick();
		DataCollectionWomanActivity people = start(DataCollectionWomanActivity.class, menu);
		final PullToRefreshListView list = (PullToRefreshListView) people.findViewById(R.id.mylv);

		assertEquals("妇女数据采集", texts(people.findViewById(R.id.title)));
		// The first row's fields are checked as the |-separated text rows(...) gives, in display
		// order.
		waitFor("the list", () -> rows(list).size() == 2);
		assertTrue(rows(list).get(0), rows(list).get(0).startsWith("周芳|1980-01-02|520381198001020022|是|母亲|赤水市"));
		// rgid 520381 is the county code the women's list is requested for.
		assertEquals("520381", backend.last("listAppLs_Wo_Info_app.htm").params.get("rgid"));
		DataCollectionActivityTest.located(row(list, 0).findViewById(R.id.location));
		waitFor("the reply", () -> ShadowToast.showedToast("位置已上传"));
		// appjw_id must be the first row's id, 41, and the coordinates must be sent as longitude
		// jd and latitude wd.
		Backend.Request sent = backend.last("appls_Wo_Info_edit_jdwd.htm");
		assertEquals("41", sent.params.get("appjw_id"));
		assertEquals("105.7", sent.params.get("appt_pkh_jd"));
		assertEquals("28.59", sent.params.get("appt_pkh_wd"));

		row(list, 0).findViewById(R.id.pic_upload).performClick();
		start(PhotoMainActivity.class, people);
		// The photo upload screen reads the same id 41 and the woman tag that the row click set.
		assertEquals("41", MyApplication.getInstance().getUpId());
		assertEquals(Config.tag_woman, MyApplication.getInstance().getUpTag());
	}

	@Test
	public void offlineListsTheSavedPeopleOfTheUsersCounty() throws Exception
	{
		serve("heart");
		offline();
		// Region 52038101 falls under county 520381 while 52033001 does not, so one row is
		// expected.
		person(71L, "周芳", 52038101L);
		person(72L, "吴丽", 52033001L);
		DataCollectionActivity menu = Robolectric.buildActivity(DataCollectionActivity.class).setup().get();
		menu.findViewById(R.id.xmsjcj).performClick();
		DataCollectionWomanActivity people = start(DataCollectionWomanActivity.class, menu);
		PullToRefreshListView list = (PullToRefreshListView) people.findViewById(R.id.mylv);

		assertEquals(1, rows(list).size());
		assertTrue(rows(list).get(0).startsWith("周芳"));
		row(list, 0).findViewById(R.id.pic_upload).performClick();
		assertEquals("当前处于离线模式", ShadowToast.getTextOfLatestToast());
		// Offline work must stay local: the backend records no request at all.
		assertTrue(backend.requests().isEmpty());
	}

	/**
	 * Saves a bare woman row with id, name and region only, as the offline list needs.
	 */
	private static void person(long id, String name, long region) throws Exception
	{
		TableWomanInfor person = new TableWomanInfor();
		person.setLwoid(id);
		person.setLwoname(name);
		person.setRegion_id(region);
		MyApplication.getDb().save(person);
	}
}
