/*
 * Tests the household list screen against the "poverty-house" reply sets. They use the account set
 * up by PovertyTest. Each test starts the screen with its title extra and waits for the first page
 * of two rows. It then checks what listAppDifficultInfo.shtm was sent: the county or town rgid,
 * the page, and the searched name. Other tests follow a row to its detail and edit screens, load
 * the next page, send a household's location, and show an error reply's message. A location for
 * the location tests is supplied through a system property, which @After removes.
 */
package com.lannotix.poverty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.poverty.PovertyTest;
import com.lannotix.util.Config;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zh.CzjkApp.Beans.PrepareDataDifficultInfo;

public class PovertyHouseInformationActivityTest extends PovertyTest
{
	/**
	 * The screen is started the way the main screen starts it, with "一户一档" as its bundle_title.
	 */
	private static PovertyHouseInformationActivity start()
	{
		Intent intent = new Intent().putExtra(Config.bundle_title, "一户一档");
		return Robolectric.buildActivity(PovertyHouseInformationActivity.class, intent).setup().get();
	}

	/**
	 * Returns only after the first page's two households are shown, so callers can read rows at
	 * once.
	 */
	private static PullToRefreshListView list(PovertyHouseInformationActivity screen) throws Exception
	{
		final PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.mylv);
		waitFor("the households", () -> rows(list).size() == 2);
		return list;
	}

	/**
	 * Clears the location property after each test, so a location set by one test never reaches
	 * the next. The no-address test depends on this.
	 */
	@After
	public void noLocation()
	{
		System.clearProperty(LocationClient.PROPERTY);
	}

	@Test
	public void listsTheCountysHouseholdsAndShowsOnesRecord() throws Exception
	{
		serve("poverty-house");
		PovertyHouseInformationActivity screen = start();
		PullToRefreshListView list = list(screen);

		assertEquals("遵义市", ((TextView) screen.findViewById(R.id.spinner_city)).getText().toString());
		assertEquals("赤水市", ((TextView) screen.findViewById(R.id.spinner_county)).getText().toString());
		// Each row's cells appear in this order. They end with the two action labels "查看详情" and
		// "定位".
		assertEquals("王大山|男|1960-03-02|5203811960*****1234|赤水市文华街道|健康|无|新农合|800|600|查看详情|定位",
				rows(list).get(0));
		// The first request asks for the signed-in account's county, 520381, starting at page "1".
		assertEquals("520381", backend.last("listAppDifficultInfo.shtm").params.get("rgid"));
		assertEquals("1", backend.last("listAppDifficultInfo.shtm").params.get("page"));

		row(list, 0).findViewById(R.id.showInfor).performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(PovertyHouseInformationDetailActivity.class.getName(), detail.getComponent().getClassName());
		// Built from the started intent itself, so the detail screen gets exactly the extras the
		// list passed. The row's id "d1" is then sent as diffid.
		final PovertyHouseInformationDetailActivity record = Robolectric
				.buildActivity(PovertyHouseInformationDetailActivity.class, detail).setup().get();
		final ListView sections = (ListView) record.findViewById(R.id.stu_list);
		waitFor("the record", () -> sections.getChildCount() == 1);
		assertEquals("d1", backend.last("getDetailDifficultInfo.shtm").params.get("diffid"));
		// Clicks the title of each of the five sections before the row's text is read. The
		// assertions below expect fields from all five sections in that text.
		for (int title : new int[] { R.id.liner_basic_title, R.id.liner_connect_infor_title,
				R.id.liner_extend_infor_title, R.id.liner_traffic_infor_title, R.id.liner_help_titile })
		{
			sections.getChildAt(0).findViewById(title).performClick();
		}
		String shown = texts(sections.getChildAt(0));
		assertTrue(shown, shown.contains("姓名|王大山|性别|男"));
		assertTrue(shown, shown.contains("姓名|王小山|与户主关系|儿子"));
		assertTrue(shown, shown.contains("成员情况|退役军人"));
		assertTrue(shown, shown.contains("a.工资性收入(元)|9000"));
		assertTrue(shown, shown.contains("主要致困原因|因病"));
		assertTrue(shown, shown.contains("被调查走访人帮扶需求|医疗救助"));

		// titleRight leads to the edit screen. The click sets povertyType to 2 and passes the
		// loaded record as bundle_content.
		record.findViewById(R.id.titleRight).performClick();
		Intent edit = shadowOf(record).getNextStartedActivity();
		assertEquals(PovertyHouseInformationDetailEditActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(2, MyApplication.getInstance().getPovertyType());
		assertEquals("王大山", ((PrepareDataDifficultInfo) edit.getSerializableExtra(Config.bundle_content))
				.getDetailDifficultBean().getName());
	}

	@Test
	public void aTownAndASearchNarrowTheList() throws Exception
	{
		serve("poverty-house");
		final PovertyHouseInformationActivity screen = start();
		list(screen);

		// The click is repeated inside the poll because the town popup may not show until the
		// towns have loaded.
		waitFor("the towns", () -> {
			screen.findViewById(R.id.spinner_town).performClick();
			return popup() != null && popup().isShowing();
		});
		ListView towns = (ListView) popup().getContentView().findViewById(R.id.listview);
		assertEquals(Arrays.asList("文华街道", "市中街道"), rows(towns));
		tap(towns, 1);
		// Tapping the second town, 市中街道, re-queries the list with that town's code 52038102 as
		// rgid.
		waitFor("the town's households", () -> "52038102".equals(backend.last("listAppDifficultInfo.shtm").params
				.get("rgid")));
		assertEquals("市中街道", ((TextView) screen.findViewById(R.id.spinner_town)).getText().toString());
		assertEquals("the villages of the town are asked for", "52038102",
				backend.last("appFindRegionByRgid.shtm").params.get("rgid"));

		// The name search re-queries with difficultName and starts again from page "1".
		screen.findViewById(R.id.spinner_other).performClick();
		((TextView) popup().getContentView().findViewById(R.id.sp_other_name)).setText("李小花");
		popup().getContentView().findViewById(R.id.sp_other_serarch).performClick();
		waitFor("the search", () -> "李小花".equals(backend.last("listAppDifficultInfo.shtm").params
				.get("difficultName")));
		assertEquals("1", backend.last("listAppDifficultInfo.shtm").params.get("page"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception
	{
		serve("poverty-house");
		final PullToRefreshListView list = list(start());

		// Reporting an idle scroll makes the list fetch page "2" for the same county. The two new
		// rows are appended, making four.
		list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor("the second page", () -> rows(list).size() == 4);
		assertEquals("2", backend.last("listAppDifficultInfo.shtm").params.get("page"));
		assertEquals("520381", backend.last("listAppDifficultInfo.shtm").params.get("rgid"));
	}

	@Test
	public void theLocationOfAHouseholdIsSentAfterConfirming() throws Exception
	{
		// The property holds the latitude, the longitude, five address parts and a trailing
		// description. The confirm dialog shows only the five address parts. The request sends the
		// longitude as difficult_jd, in the form "105.7", and the latitude as difficult_wd, in the
		// form "28.59".
		System.setProperty(LocationClient.PROPERTY, "28.59,105.70,贵州省,遵义市,赤水市,人民西路,12号,在赤水市人民政府附近");
		serve("poverty-house");
		PovertyHouseInformationActivity screen = start();
		PullToRefreshListView list = list(screen);

		// Row 1 is the second household, so the location is sent with diffid "d2".
		row(list, 1).findViewById(R.id.location).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("贵州省,遵义市,赤水市,人民西路,12号",
				((TextView) dialog.findViewById(R.id.contenttxt)).getText().toString());
		dialog.findViewById(R.id.queding).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("定位上传成功"));
		assertEquals("d2", backend.last("locationDifficultInfoApp.shtm").params.get("diffid"));
		assertEquals("105.7", backend.last("locationDifficultInfoApp.shtm").params.get("difficult_jd"));
		assertEquals("28.59", backend.last("locationDifficultInfoApp.shtm").params.get("difficult_wd"));
	}

	@Test
	public void withoutAnAddressNoLocationIsOffered() throws Exception
	{
		serve("poverty-house");
		PovertyHouseInformationActivity screen = start();
		PullToRefreshListView list = list(screen);

		// With no location property no address is found, so a toast asks for the location
		// permission and no confirm dialog opens.
		row(list, 0).findViewById(R.id.location).performClick();
		assertEquals("获取定位地址失败，请在设置-应用-权限中开启位置读取权限，以保证功能的正常使用", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
	}

	@Test
	public void anErrorReplyShowsItsMessage() throws Exception
	{
		// The list request in this reply set fails. The screen shows the reply's message as a
		// toast instead of rows.
		serve("poverty-house-error");
		start();

		waitFor("the toast", () -> ShadowToast.showedToast("无权查看该地区"));
	}
}
