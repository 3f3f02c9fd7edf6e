package com.lannotix.sanguanai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.HeartTest;
import com.lannotix.sanguanai.db.entity.TableBriefing;
import com.lannotix.sanguanai.db.entity.TableBriefingDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class DataCollectionChildSportActivityTest extends HeartTest
{
	@Test
	public void listsTheCountysBriefingsAndShowsOne() throws Exception
	{
		serve("heart");
		online();
		DataCollectionChildSportActivity briefings = fromMenu();
		final PullToRefreshListView list = (PullToRefreshListView) briefings.findViewById(R.id.mylv);

		assertEquals("留守儿童活动简报", texts(briefings.findViewById(R.id.title)));
		waitFor("the briefings", () -> rows(list).size() == 2);
		assertEquals("六一儿童节关爱活动|创建人:  刘老师|所属单位:  市中街道|简报时间:  2017-06-01|是否推送:  是", rows(list).get(0));
		// The list request is scoped to the county by its region id.
		assertEquals("520381", backend.last("listLs_Ch_Hdjb_app.htm").params.get("rgid"));
		row(list, 0).findViewById(R.id.active_line).performClick();

		final DataCollectionChildSportWebActivity briefing = start(DataCollectionChildSportWebActivity.class, briefings);
		waitFor("the briefing", () -> "六一儿童节关爱活动".equals(texts(briefing.findViewById(R.id.title))));
		assertEquals("<p>为留守儿童送去礼物</p>", content(briefing));
		assertEquals("b1", backend.last("findLs_Ch_HdjbByLcbid_app.htm").params.get("lcbid"));
		// Opening a briefing online leaves its detail saved locally under the same lcbid.
		assertEquals("b1", MyApplication.getDb().findFirst(TableBriefingDetail.class).getLcbid());
	}

	@Test
	public void anOnlineSearchLeavesTheKeptBriefingsInTheirCountyAndItsNextPageIsTheSearchs() throws Exception
	{
		serve("heart");
		online();
		DataCollectionChildSportActivity briefings = fromMenu();
		final PullToRefreshListView list = (PullToRefreshListView) briefings.findViewById(R.id.mylv);
		waitFor("the briefings", () -> rows(list).size() == 2);

		briefings.findViewById(R.id.spinner_other).performClick();
		((EditText) popup().getContentView().findViewById(R.id.sp_other_name)).setText("六一");
		popup().getContentView().findViewById(R.id.sp_other_serarch).performClick();
		// A count of two means the first load plus the search.
		waitFor("the search", () -> count("listLs_Ch_Hdjb_app.htm") == 2);
		waitFor("its rows", () -> rows(list).size() == 2);
		// Reporting the scroll as settled at idle asks for the next page, so the rows grow from 2
		// to 4.
		list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor("its next page", () -> rows(list).size() == 4);
		// The last request still carries the search title and an empty rgid, so paging continues
		// the search rather than the county list.
		assertEquals("六一", backend.last("listLs_Ch_Hdjb_app.htm").params.get("aptitle"));
		assertEquals("", backend.last("listLs_Ch_Hdjb_app.htm").params.get("rgid"));
		// The briefing kept from the first load keeps its county region, even though the search
		// asked with an empty rgid.
		assertEquals("520381", MyApplication.getDb().findById(TableBriefing.class, "b1").getRegionId());
	}

	@Test
	public void offlineBriefingsAreTheKeptOnesOfTheCountySearchedByTitle() throws Exception
	{
		serve("heart");
		offline();
		// b1 and b2 lie under region 520381 while b3 does not, so the list is expected to show two
		// rows.
		briefing("b1", "六一儿童节关爱活动", "52038101");
		briefing("b2", "暑期安全教育", "52038102");
		briefing("b3", "习水县家访", "52033001");
		TableBriefingDetail detail = new TableBriefingDetail();
		detail.setLcbid("b2");
		detail.setAptitle("暑期安全教育");
		detail.setApcomment("<p>防溺水</p>");
		MyApplication.getDb().save(detail);
		DataCollectionChildSportActivity briefings = fromMenu();
		PullToRefreshListView list = (PullToRefreshListView) briefings.findViewById(R.id.mylv);

		assertEquals(2, rows(list).size());
		briefings.findViewById(R.id.spinner_other).performClick();
		((EditText) popup().getContentView().findViewById(R.id.sp_other_name)).setText("安全");
		popup().getContentView().findViewById(R.id.sp_other_serarch).performClick();
		// The offline search is not awaited, so idling the main looper runs the posted work before
		// the rows are counted; "安全" matches only b2.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, rows(list).size());
		row(list, 0).findViewById(R.id.active_line).performClick();
		DataCollectionChildSportWebActivity briefing = start(DataCollectionChildSportWebActivity.class, briefings);
		assertEquals("暑期安全教育", texts(briefing.findViewById(R.id.title)));
		assertEquals("<p>防溺水</p>", content(briefing));
		// The whole offline flow, including the detail, must be served from the database.
		assertTrue(backend.requests().isEmpty());
	}

	/**
	 * Sets up the menu activity, clicks its child-activity entry and returns the list activity
	 * that the click started.
	 */
	private static DataCollectionChildSportActivity fromMenu()
	{
		DataCollectionChildManageActivity menu = Robolectric.buildActivity(DataCollectionChildManageActivity.class)
				.setup().get();
		menu.findViewById(R.id.child_active).performClick();
		return start(DataCollectionChildSportActivity.class, menu);
	}

	private static void briefing(String id, String title, String region) throws Exception
	{
		TableBriefing briefing = new TableBriefing();
		briefing.setLcbid(id);
		briefing.setAptitle(title);
		briefing.setRegionId(region);
		MyApplication.getDb().save(briefing);
	}

	private static String content(DataCollectionChildSportWebActivity briefing)
	{
		// Returns the HTML last passed to the content web view through loadDataWithBaseURL, or
		// null when nothing was loaded.
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) briefing.findViewById(R.id.content)).getLastLoadDataWithBaseURL();
		return loaded == null ? null : loaded.data;
	}
}
