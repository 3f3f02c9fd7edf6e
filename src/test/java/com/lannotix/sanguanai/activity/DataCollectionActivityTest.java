/*
 * Checks the child data-collection screen reached from the collection menu. Online, it lists the
 * county's children, uploads a location taken from a fix set in a system property and opens the
 * photo upload for one child. Offline, it lists the saved children of the user's kept towns,
 * filters them by name and refuses the location upload. The @After hook clears the property so the
 * fix does not carry into later tests.
 */
package com.lannotix.sanguanai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.HeartTest;
import com.lannotix.sanguanai.db.entity.TableChildInfor;
import com.lannotix.util.Config;

import host.Backend;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DataCollectionActivityTest extends HeartTest
{
	/**
	 * The fix is comma-separated: latitude, longitude, five address parts, then a description. The
	 * request is expected to send 105.7 as jd, 28.59 as wd and only the five address parts as
	 * appress, leaving the description out.
	 */
	static final String FIX = "28.59,105.7,贵州省,遵义市,赤水市,人民北路,1号,在赤水一中附近";

	@After
	public void noLocation()
	{
		System.clearProperty("baidu.location");
	}

	@Test
	public void childrenListTheCountysChildrenTakeALocationAndOpenThePhotoUpload() throws Exception
	{
		serve("heart");
		online();
		// The property is set before the menu is built.
		System.setProperty("baidu.location", FIX);
		DataCollectionActivity menu = Robolectric.buildActivity(DataCollectionActivity.class).setup().get();
		menu.findViewById(R.id.pkhzlsc).performClick();
		DataCollectionChildActivity children = start(DataCollectionChildActivity.class, menu);
		final PullToRefreshListView list = (PullToRefreshListView) children.findViewById(R.id.mylv);

		assertEquals("儿童数据采集", texts(children.findViewById(R.id.title)));
		waitFor("the children", () -> rows(list).size() == 2);
		assertTrue(rows(list).get(0).startsWith("王小明|男|2008-05-01|520381200805010011|刘老师|是|否|赤水市|市中街道"));
		// The children are asked for with the aaid of user().
		assertEquals("520381", backend.last("listAppLs_Ch_Info_app.htm").params.get("rgid"));
		located(row(list, 0).findViewById(R.id.location));
		waitFor("the reply", () -> ShadowToast.showedToast("位置已上传"));
		Backend.Request sent = backend.last("appls_Ch_Info_edit_jdwd.htm");
		// Row 0's child id, 31, is sent with the location.
		assertEquals("31", sent.params.get("appjw_id"));
		assertEquals("105.7", sent.params.get("appt_pkh_jd"));
		assertEquals("28.59", sent.params.get("appt_pkh_wd"));
		assertEquals("贵州省,遵义市,赤水市,人民北路,1号", sent.params.get("appress"));

		// Row 1's upload link sets the application's upload state before the photo screen starts:
		// id 32, the child tag and at most one picture.
		row(list, 1).findViewById(R.id.pic_upload).performClick();
		start(PhotoMainActivity.class, children);
		assertEquals("32", MyApplication.getInstance().getUpId());
		assertEquals(Config.tag_child, MyApplication.getInstance().getUpTag());
		assertEquals(1, MyApplication.getInstance().getMax_pic());
	}

	@Test
	public void offlineChildrenAreTheSavedOnesOfTheUsersCountyAndCanBeSearchedByName() throws Exception
	{
		serve("heart");
		offline();
		// Children 61 and 62 sit in towns that keptTowns saves, but 63's region does not, so the
		// list shows two rows.
		child(61L, "王小明", 52038101L);
		child(62L, "张小红", 52038102L);
		child(63L, "李小华", 52033001L);
		keptTowns();
		DataCollectionActivity menu = Robolectric.buildActivity(DataCollectionActivity.class).setup().get();
		menu.findViewById(R.id.pkhzlsc).performClick();
		DataCollectionChildActivity children = start(DataCollectionChildActivity.class, menu);
		PullToRefreshListView list = (PullToRefreshListView) children.findViewById(R.id.mylv);

		assertEquals(2, rows(list).size());
		children.findViewById(R.id.spinner_other).performClick();
		((EditText) popup().getContentView().findViewById(R.id.sp_other_name)).setText("小红");
		popup().getContentView().findViewById(R.id.sp_other_serarch).performClick();
		// The looper is idled so the name filter has applied before the rows are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, rows(list).size());
		assertTrue(rows(list).get(0).startsWith("张小红"));
		// The location link is refused offline with a toast, and no request is sent.
		row(list, 0).findViewById(R.id.location).performClick();
		assertEquals("当前处于离线模式", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.requests().isEmpty());
		assertEquals(1, villagesAfterTwoTowns(children));
	}

	/** Taps a row's location link and confirms the fix in the dialog. */
	static void located(android.view.View link) throws Exception
	{
		// The tap is inside the condition, so each check clicks the link again until some dialog
		// has been shown.
		waitFor("the location dialog", () -> {
			link.performClick();
			return ShadowDialog.getLatestDialog() != null;
		});
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog shows the longitude of the fix, and its confirm button sends the upload.
		assertEquals("经度:105.7", texts(dialog.findViewById(R.id.diaolog_jingdu)));
		dialog.findViewById(R.id.queding).performClick();
	}

	private static void child(long id, String name, long region) throws Exception
	{
		TableChildInfor child = new TableChildInfor();
		child.setLcoid(id);
		child.setLconame(name);
		child.setRegion_id(region);
		MyApplication.getDb().save(child);
	}
}
