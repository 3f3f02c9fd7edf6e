/*
 * Tests the poverty section's news screens: the platform list, the column screen with its tabs and
 * article lists, the article reader, the add-article form with inline and summary pictures, the
 * add and rename dialogs, and a town switch. The helpers open the platform list and wait for its
 * two served rows, open a column screen from the last started intent and wait for its two tabs,
 * and write small picture files. The checks read the backend's recorded requests by endpoint name
 * and parse their JSON bodies back into the beans.
 */
package com.lannotix.poverty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EduPhotoWallActivity;
import com.lannotix.poverty.PovertyTest;
import com.lannotix.util.Config;

import host.Backend;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zh.CzjkApp.Beans.AppExternalPlatBean;
import zh.CzjkApp.Beans.AppExternalPropagandaBean;
import zh.CzjkApp.Beans.PrepareDataExternal;

public class PovertyNewsInformationActivityTest extends PovertyTest
{
	/**
	 * Returns only once exactly two platform rows from the served reply are shown.
	 */
	private static PovertyNewsInformationActivity platforms() throws Exception
	{
		final PovertyNewsInformationActivity screen = Robolectric.buildActivity(PovertyNewsInformationActivity.class,
				new Intent().putExtra(Config.bundle_title, "新闻信息")).setup().get();
		waitFor("the platforms", () -> rows((PullToRefreshListView) screen.findViewById(R.id.mylv)).size() == 2);
		return screen;
	}

	/**
	 * Builds the column screen from the intent the given screen last started, after checking its
	 * target, and waits for two column tabs. The controller is returned so that a test can deliver
	 * a later intent to the same screen.
	 */
	private static ActivityController<PovertyNewsInformationColumnActivity> columns(Activity from) throws Exception
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(PovertyNewsInformationColumnActivity.class.getName(), intent.getComponent().getClassName());
		final ActivityController<PovertyNewsInformationColumnActivity> screen = Robolectric.buildActivity(
				PovertyNewsInformationColumnActivity.class, intent).setup();
		waitFor("the columns", () -> ((ViewGroup) screen.get().findViewById(R.id.fpy_mRadioGroup_content)).getChildCount() == 2);
		return screen;
	}

	/**
	 * Writes the name as content, so each picture file is non-empty and differs from the others.
	 */
	private static File picture(Activity screen, String name) throws Exception
	{
		File file = new File(screen.getCacheDir(), name);
		Files.write(file.toPath(), name.getBytes());
		return file;
	}

	/**
	 * Walks from the first platform into its columns, then into the first column's articles and
	 * the first article, and then goes back.
	 */
	@Test
	public void fromAPlatformToAnArticle() throws Exception
	{
		serve("poverty-news");
		PovertyNewsInformationActivity screen = platforms();
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.mylv);
		assertEquals("赤水扶贫云|2017-03-01|  12|修改|新增栏目", rows(list).get(0));
		assertEquals("520381", backend.last("listAppExternalCloudPlat.shtm").params.get("rgid"));

		row(list, 0).performClick();
		ActivityController<PovertyNewsInformationColumnActivity> controller = columns(screen);
		final PovertyNewsInformationColumnActivity columns = controller.get();
		assertEquals("赤水扶贫云", ((TextView) columns.findViewById(R.id.title)).getText().toString());
		// Opening a platform both lists its columns and counts a click; each request is sent with
		// the platform id p1.
		assertEquals("p1", backend.last("list_AppExternalcolumne.shtm").params.get("platid"));
		assertEquals("p1", backend.last("AppExternalCloudPlatAddClickNum.shtm").params.get("platid"));
		ViewGroup tabs = (ViewGroup) columns.findViewById(R.id.fpy_mRadioGroup_content);
		assertEquals("政策", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("动态", ((TextView) tabs.getChildAt(1)).getText().toString());
		// The first tab's article list sits inside the view pager, so the wait needs the list
		// request, a pager child and two rows before the list is read.
		waitFor("the articles", () -> backend.last("List_AppExternalPropaganda.shtm") != null
				&& ((ViewGroup) columns.findViewById(R.id.fpy_mViewPager)).getChildCount() > 0
				&& rows((PullToRefreshListView) columns.findViewById(R.id.fpy_mViewPager).findViewById(R.id.mylv))
						.size() == 2);
		assertEquals("k1", backend.last("List_AppExternalPropaganda.shtm").params.get("columnid"));
		PullToRefreshListView articles = (PullToRefreshListView) columns.findViewById(R.id.fpy_mViewPager)
				.findViewById(R.id.mylv);
		assertTrue(rows(articles).get(0), rows(articles).get(0).contains("各村即日起申报春耕补贴。"));

		row(articles, 0).performClick();
		Intent open = shadowOf(columns).getNextStartedActivity();
		assertEquals(PovertyNewsInformationActicleActivity.class.getName(), open.getComponent().getClassName());
		// The article id travels in bundle_code.
		assertEquals("a1", open.getStringExtra(Config.bundle_code));
		PovertyNewsInformationActicleActivity article = Robolectric.buildActivity(
				PovertyNewsInformationActicleActivity.class, open).setup().get();
		assertEquals("春耕补贴开始申报", ((TextView) article.findViewById(R.id.title)).getText().toString());
		WebView content = (WebView) article.findViewById(R.id.content);
		// The article body is loaded into the web view as data with a base URL, and its text must
		// hold the served content.
		assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("各村即日起申报春耕补贴。"));
		waitFor("the read", () -> backend.last("AppExternalPropagandaAddClickNum.shtm") != null);
		assertEquals("a1", backend.last("AppExternalPropagandaAddClickNum.shtm").params.get("externalpropagandaid"));

		// back: the column screen already open comes forward (CLEAR_TOP on a singleTop screen), so no
		// new one reads the column id as its platform
		article.findViewById(R.id.fanhui).performClick();
		Intent back = shadowOf(article).getNextStartedActivity();
		assertTrue(article.isFinishing());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
				article.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
		controller.newIntent(back);
		// Every recorded request is scanned, so any request that sent k1 as platid fails the test.
		for (Backend.Request request : backend.requests())
		{
			assertNotEquals(request.toString(), "k1", request.params.get("platid"));
		}
	}

	/**
	 * Adds an article. Each missing field is refused in turn, then a column is picked. Two
	 * pictures go into the text and one more is sent as the summary. Last come the checks on the
	 * body, the stored pictures and the emptied form.
	 */
	@Test
	public void anArticleGoesOutWithItsUploadedPictures() throws Exception
	{
		serve("poverty-news");
		// The column screen is opened directly with the platform title and the id p1, skipping the
		// platform list.
		Intent intent = new Intent().putExtra(Config.bundle_title, "赤水扶贫云").putExtra(Config.bundle_id, "p1");
		PovertyNewsInformationColumnActivity columns = Robolectric.buildActivity(
				PovertyNewsInformationColumnActivity.class, intent).setup().get();
		final ViewGroup tabs = (ViewGroup) columns.findViewById(R.id.fpy_mRadioGroup_content);
		waitFor("the columns", () -> tabs.getChildCount() == 2);
		columns.findViewById(R.id.titleRight).performClick();
		Intent add = shadowOf(columns).getNextStartedActivity();
		ActivityController<PovertyNewsInformationAddActivity> controller = Robolectric.buildActivity(
				PovertyNewsInformationAddActivity.class, add).setup();
		PovertyNewsInformationAddActivity screen = controller.get();

		((TextView) screen.findViewById(R.id.editTitle)).setText("春耕补贴");
		screen.findViewById(R.id.submit).performClick();
		assertEquals("请输入标题以及内容", ShadowToast.getTextOfLatestToast());
		((TextView) screen.findViewById(R.id.editContent)).setText("各村申报。\n");
		screen.findViewById(R.id.submit).performClick();
		assertEquals("请选择栏目", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.selectCloumn).performClick();
		// Row 1 of the column pop-up is the second column, 动态, whose id k2 is expected in the sent
		// article.
		tap((ListView) popup().getContentView().findViewById(R.id.listview), 1);
		assertEquals("动态", ((TextView) screen.findViewById(R.id.selectCloumn)).getText().toString());

		screen.findViewById(R.id.button_insert).performClick();
		assertEquals(EduPhotoWallActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		File one = picture(screen, "one.png");
		File two = picture(screen, "two.png");
		// A pick without bundle_type inserts the pictures into the text, each path wrapped in ☆
		// marks.
		controller.newIntent(new Intent(screen, PovertyNewsInformationAddActivity.class).putExtra(Config.bundle_code, 100)
				.putStringArrayListExtra(Config.bundle_select_pic_path,
						new ArrayList<String>(Arrays.asList(one.getPath(), two.getPath()))));
		File summary = picture(screen, "summary.png");
		// The same code 100 with bundle_type 1 carries the summary picture, which is expected back
		// as showUrl.
		controller.newIntent(new Intent(screen, PovertyNewsInformationAddActivity.class).putExtra(Config.bundle_code, 100)
				.putExtra(Config.bundle_type, 1).putStringArrayListExtra(Config.bundle_select_pic_path,
						new ArrayList<String>(Arrays.asList(summary.getPath()))));
		assertTrue(((TextView) screen.findViewById(R.id.editContent)).getText().toString().contains(
				"☆" + two.getPath() + "☆"));

		screen.findViewById(R.id.submit).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("文章已提交"));
		AppExternalPropagandaBean sent = new Gson().fromJson(backend.last("addAppExternalPropaganda.shtm").body,
				PrepareDataExternal.class).getAppExternalPropagandaBean();
		assertEquals("春耕补贴", sent.getExternalPropagandaTitle());
		assertEquals("k2", sent.getColumnId());
		assertEquals("u1", sent.getAddUsers());
		String html = sent.getPropagandaContent();
		assertTrue(html, Html.fromHtml(html).toString().contains("各村申报。"));
		// Walks the HTML in order: each storage address is cut out up to its closing quote and
		// checked for the picture's name and its stored copy. The search then resumes after it, so
		// one.png must come before two.png.
		for (String name : new String[] { "one.png", "two.png" })
		{
			int at = html.indexOf("http://oss.chishui.example/upload/External/");
			String url = html.substring(at, html.indexOf('"', at));
			assertTrue(url, url.endsWith("_" + name));
			assertNotNull(backend.stored(url));
			html = html.substring(at + url.length());
		}
		assertTrue(sent.getShowUrl(), sent.getShowUrl().endsWith("_summary.png"));
		assertNotNull(backend.stored(sent.getShowUrl()));
		// A successful submit is expected to clear the title field.
		assertEquals("the form is emptied", "", ((TextView) screen.findViewById(R.id.editTitle)).getText().toString());
	}

	/**
	 * Adds a platform, renames the second one and adds a column to the first, checking each
	 * request body.
	 */
	@Test
	public void platformsAndColumnsAreAddedAndRenamed() throws Exception
	{
		serve("poverty-news");
		PovertyNewsInformationActivity screen = platforms();
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.mylv);

		screen.findViewById(R.id.titleRight).performClick();
		// The new-platform dialog takes its text in the edit field, while the rename and
		// new-column dialogs use infor_edit.
		enter("官渡镇扶贫云", R.id.edit, R.id.infor_confirm);
		waitFor("the new platform", () -> ShadowToast.showedToast("平台已新增"));
		AppExternalPlatBean platform = new Gson().fromJson(backend.last("addAppExternalCloudPlat.shtm").body,
				AppExternalPlatBean.class);
		assertEquals("官渡镇扶贫云", platform.getCloudName());
		assertEquals("u1", platform.getSetUsid());

		row(list, 1).findViewById(R.id.infor_change).performClick();
		enter("文华扶贫云", R.id.infor_edit, R.id.infor_confirm);
		waitFor("the rename", () -> ShadowToast.showedToast("平台已修改"));
		// p2 is the id of the second served platform, and that row's text must change to the new
		// name after the reply.
		assertEquals("p2", new Gson().fromJson(backend.last("editAppExternalCloudPlat.shtm").body,
				AppExternalPlatBean.class).getPlatId());
		assertTrue(rows(list).get(1), rows(list).get(1).startsWith("文华扶贫云|"));

		row(list, 0).findViewById(R.id.add_cloumn).performClick();
		enter("通知", R.id.infor_edit, R.id.infor_confirm);
		waitFor("the new column", () -> ShadowToast.showedToast("栏目已新增"));
		assertTrue(backend.last("addAppExternalColumn.shtm").body, backend.last("addAppExternalColumn.shtm").body
				.contains("\"columName\":\"通知\""));
		assertTrue(backend.last("addAppExternalColumn.shtm").body.contains("\"platId\":\"p1\""));
	}

	/**
	 * Picks one town and then another, and checks that a reply for the first town does not add
	 * rows to the second town's list.
	 */
	@Test
	public void aReplyForAnEarlierTownIsNotAddedToTheNextTownsList() throws Exception
	{
		serve("poverty-news");
		final PovertyNewsInformationActivity screen = platforms();
		// The town spinner is tapped until its pop-up shows, since its choices come from a reply
		// that may not have arrived yet.
		waitFor("the towns", () -> {
			screen.findViewById(R.id.spinner_town).performClick();
			return popup() != null && popup().isShowing();
		});
		ListView towns = (ListView) popup().getContentView().findViewById(R.id.listview);
		// Each pick passes a freshly built row view, so the click does not depend on the pop-up
		// having laid out its rows.
		towns.performItemClick(towns.getAdapter().getView(0, null, towns), 0, 0);
		screen.findViewById(R.id.spinner_town).performClick();
		towns = (ListView) popup().getContentView().findViewById(R.id.listview);
		towns.performItemClick(towns.getAdapter().getView(1, null, towns), 1, 1);

		// Three list requests are expected: the first load and one for each town pick.
		waitFor("both towns' platforms", () -> count("listAppExternalCloudPlat.shtm") == 3
				&& rows((PullToRefreshListView) screen.findViewById(R.id.mylv)).size() >= 2);
		// The extra half second gives a late reply for the first town time to arrive; the list
		// must still hold exactly two rows.
		long end = System.currentTimeMillis() + 500;
		waitFor("both replies", () -> System.currentTimeMillis() > end);
		assertEquals(2, rows((PullToRefreshListView) screen.findViewById(R.id.mylv)).size());
	}
}
