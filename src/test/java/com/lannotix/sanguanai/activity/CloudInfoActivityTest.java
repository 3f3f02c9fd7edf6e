/*
 * Walks the cloud-information screens from the platform list through a platform's column tabs and
 * article list to one article and its comments. It does this once online against the "heart"
 * responses and once offline from rows saved into the local tables. Online, each step is checked
 * by the rows shown and by the id sent in the last request on its path. Offline, the same walk
 * must show only the kept data, refuse comments with a toast and send no request at all. The two
 * private helpers reach into the column pager's page fragments and the article WebView's last
 * loaded data.
 */
package com.lannotix.sanguanai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.HeartTest;
import com.lannotix.sanguanai.db.entity.TableCloudPlatform;
import com.lannotix.sanguanai.db.entity.TableCloudPlatformArticle;
import com.lannotix.sanguanai.db.entity.TableCloudPlatformColumn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class CloudInfoActivityTest extends HeartTest
{
	@Test
	public void opensAPlatformsArticleAndCommentsOnIt() throws Exception
	{
		serve("heart");
		online();
		CloudInfoActivity cloud = Robolectric.buildActivity(CloudInfoActivity.class).setup().get();
		final PullToRefreshListView platforms = (PullToRefreshListView) cloud.findViewById(R.id.mylv);

		waitFor("the platforms", () -> rows(platforms).size() == 2);
		assertEquals("赤水民生云|张三|2017-03-01|12|3", rows(platforms).get(0));
		// 520381 is the aaid of user(), which online() installs as the signed-in user.
		assertEquals("520381", backend.last("listAppExternalCloudPlat_app.htm").params.get("rgid"));
		row(platforms, 0).performClick();

		FpyptActivity columns = start(FpyptActivity.class, cloud);
		final LinearLayout tabs = (LinearLayout) columns.findViewById(R.id.fpy_mRadioGroup_content);
		waitFor("the columns", () -> tabs.getChildCount() == 2);
		assertEquals("通知公告", texts(tabs.getChildAt(0)));
		// The column screen's title is the tapped platform's name, and the columns are asked for
		// with that platform's id, p1.
		assertEquals("赤水民生云", texts(columns.findViewById(R.id.title)));
		assertEquals("p1", backend.last("findAllAppExternalColumnByPlatid_app.htm").params.get("platid"));
		final PullToRefreshListView articles = articles(columns, 0);
		waitFor("the articles", () -> rows(articles).size() == 2);
		assertTrue(rows(articles).get(0).startsWith("春季助学金发放|助学金已发放"));
		assertEquals("c1", backend.last("listAppExternalPropaganda_app.htm").params.get("columnid"));
		row(articles, 0).performClick();

		final FuPinYunXingXiXQActivity article = start(FuPinYunXingXiXQActivity.class, columns);
		// Both the article text and its read-count request must have happened before going on.
		// content() is null until the WebView has been given data, hence the null check first.
		waitFor("the article and its read count", () -> content(article) != null && content(article).contains("三月发放")
				&& backend.last("editExternalPropagandaById_app.htm") != null);
		assertEquals("a1", backend.last("editExternalPropagandaById_app.htm").params.get("externalpropagandaid"));
		article.findViewById(R.id.query_pinglun).performClick();

		// The comment screen is opened from the article and sends its comment with the article id
		// a1.
		FpyptQueryWzPlActivity comments = start(FpyptQueryWzPlActivity.class, article);
		((EditText) comments.findViewById(R.id.pinglunadd)).setText("办得好");
		comments.findViewById(R.id.pinglunaddbutton).performClick();
		final PullToRefreshListView said = (PullToRefreshListView) comments.findViewById(R.id.mylv);
		waitFor("the comment", () -> rows(said).size() == 1);
		// The new row must hold the name of user(), a date with a four-digit year, anything after
		// it, then the comment text.
		assertTrue(rows(said).get(0).matches("李明\\|\\d{4}-\\d\\d-\\d\\d.*\\|办得好"));
		assertEquals("a1", backend.last("addExternalComment_app.htm").params.get("externalpropagandaid"));
		assertEquals("办得好", backend.last("addExternalComment_app.htm").params.get("commentcontent"));
	}

	@Test
	public void offlineReadsTheKeptPlatformsColumnsAndArticles() throws Exception
	{
		serve("heart");
		offline();
		// p1's region 52038101 is one of the towns keptTowns saves, while p3's region 52033001 is
		// none of them. Only one platform is expected in the list.
		platform("p1", "赤水民生云", "52038101");
		platform("p3", "习水县信息平台", "52033001");
		keptTowns();
		// One column under p1 and one article under that column are all the offline walk can show.
		TableCloudPlatformColumn column = new TableCloudPlatformColumn();
		column.setColumnid("c1");
		column.setPlatid("p1");
		column.setColumname("通知公告");
		MyApplication.getDb().save(column);
		TableCloudPlatformArticle kept = new TableCloudPlatformArticle();
		kept.setExternalpropagandaid("a1");
		kept.setExternalpropagandatitle("春季助学金发放");
		kept.setExternalpropagandacontent("<p>助学金已发放</p>");
		kept.setColumnid("c1");
		MyApplication.getDb().save(kept);

		CloudInfoActivity cloud = Robolectric.buildActivity(CloudInfoActivity.class).setup().get();
		PullToRefreshListView platforms = (PullToRefreshListView) cloud.findViewById(R.id.mylv);
		// Offline, rows are asserted straight after setup, with no wait.
		assertEquals(1, rows(platforms).size());
		row(platforms, 0).performClick();
		FpyptActivity columns = start(FpyptActivity.class, cloud);
		assertEquals("通知公告", texts(((LinearLayout) columns.findViewById(R.id.fpy_mRadioGroup_content)).getChildAt(0)));
		final PullToRefreshListView articles = articles(columns, 0);
		waitFor("the articles", () -> rows(articles).size() == 1);
		row(articles, 0).performClick();
		FuPinYunXingXiXQActivity article = start(FuPinYunXingXiXQActivity.class, columns);
		assertTrue(content(article).contains("助学金已发放"));
		article.findViewById(R.id.query_pinglun).performClick();

		// The comment tap is refused offline with a toast.
		assertEquals("当前处于离线模式", ShadowToast.getTextOfLatestToast());
		// No request reached the backend even though responses were served.
		assertTrue(backend.requests().isEmpty());
		// The town pickers still work offline: after the second town, the village list offers that
		// town's single kept village.
		assertEquals(1, villagesAfterTwoTowns(cloud));
	}

	private static void platform(String id, String name, String region) throws Exception
	{
		TableCloudPlatform platform = new TableCloudPlatform();
		platform.setPlatid(id);
		platform.setCloudname(name);
		platform.setRegionId(region);
		MyApplication.getDb().save(platform);
	}

	/** The article list of a column's page. */
	private static PullToRefreshListView articles(FpyptActivity columns, int column)
	{
		// The page fragment is found by a tag built from the pager's id and the page position.
		// page.getView() needs that page to have been created already.
		Fragment page = columns.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.fpy_mViewPager + ":"
				+ column);
		return (PullToRefreshListView) page.getView().findViewById(R.id.mylv);
	}

	private static String content(FuPinYunXingXiXQActivity article)
	{
		// Yields the data of the last loadDataWithBaseURL call on the article's WebView, or null
		// when there has been none.
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) article.findViewById(R.id.content)).getLastLoadDataWithBaseURL();
		return loaded == null ? null : loaded.data;
	}
}
