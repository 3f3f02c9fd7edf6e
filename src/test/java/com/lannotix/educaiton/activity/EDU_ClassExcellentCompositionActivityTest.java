/*
 * Tests the excellent-composition list, which is opened as the home grid's entry does, with a
 * teacher signed in before each test. The tests cover the first page, opening one composition's
 * detail screen, filtering by kind and by title, and loading page 2 by dragging. Row counts come
 * from the adapter, minus the pull-to-refresh list's header and footer. Request parameters are
 * read back from the backend's last recorded call to each endpoint.
 */
package com.lannotix.educaiton.activity;

import static com.lannotix.educaiton.activity.Office1Support.drag;
import static com.lannotix.educaiton.activity.Office1Support.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassExcellentCompositionActivityTest extends AppTest
{
	@Before
	public void signIn()
	{
		// Runs before each test, so every screen opens with a signed-in user.
		Office1Support.teacher();
	}

	/** Opens the list as the home grid's 优秀作文 entry does. */
	private EDU_ClassExcellentCompositionActivity open(String replies, int rows) throws Exception
	{
		// serve must come before the activity is built, since setup starts the first page request.
		// open then waits until the list holds exactly rows entries.
		serve(replies);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassExcellentCompositionActivity.class);
		intent.putExtra(Config.bundle_title, "优秀作文");
		EDU_ClassExcellentCompositionActivity list = Robolectric
				.buildActivity(EDU_ClassExcellentCompositionActivity.class, intent).setup().get();
		waitFor("the compositions", () -> entries(list) == rows);
		return list;
	}

	private static ListView listView(EDU_ClassExcellentCompositionActivity list)
	{
		// The pull-to-refresh widget wraps the real ListView, and getRefreshableView returns that
		// inner list.
		return ((PullToRefreshListView) list.findViewById(R.id.mylv)).getRefreshableView();
	}

	/**
	 * A null adapter means nothing has loaded and counts as 0. Otherwise two rows are taken off,
	 * so an adapter count of 4 means 2 compositions.
	 */
	private static int entries(EDU_ClassExcellentCompositionActivity list)
	{
		// the pull-to-refresh list adds a header and a footer
		return listView(list).getAdapter() == null ? 0 : listView(list).getAdapter().getCount() - 2;
	}


	@Test
	public void listsCompositionsAndOpensOne() throws Exception
	{
		EDU_ClassExcellentCompositionActivity list = open("office2-ok", 2);

		// Child 0 is the header, so child 1 is the first composition.
		View first = listView(list).getChildAt(1);
		assertEquals("我的妈妈", text(first, R.id.article_title));
		assertEquals("450字", text(first, R.id.article_count));
		assertEquals("1", backend.last("app_selectCompositionList_AppComposition.htm").params.get("page"));
		assertEquals("7", backend.last("app_selectCompositionList_AppComposition.htm").params.get("usid"));

		// The detail screen is built from the started intent, so it receives the same id n1 that
		// it then sends as cnid.
		first.performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals("n1", next.getStringExtra(Config.bundle_id));
		EDU_ClassExcellentCompositionDetailActivity detail = Robolectric
				.buildActivity(EDU_ClassExcellentCompositionDetailActivity.class, next).setup().get();
		waitFor("the composition", () -> "  妈妈每天早早起床。".equals(text(detail.getWindow().getDecorView(), R.id.content)));
		assertEquals("我的妈妈", text(detail.getWindow().getDecorView(), R.id.article_title));
		assertEquals("n1", backend.last("app_selectComposition_AppComposition.htm").params.get("cnid"));
	}

	@Test
	public void aKindAndATitleFilterTheListFromItsFirstPage() throws Exception
	{
		EDU_ClassExcellentCompositionActivity list = open("office2-ok", 2);

		// This click opens the kind picker, and pick(1) chooses its second entry; the list then
		// reloads with cncid c2.
		list.findViewById(R.id.classname).performClick();
		pick(1);
		waitFor("the kind's list", () -> "c2".equals(
				backend.last("app_selectCompositionList_AppComposition.htm").params.get("cncid")));
		assertEquals("议论文", text(list.getWindow().getDecorView(), R.id.classname_text));
		waitFor("the filtered rows", () -> entries(list) == 2);

		((EditText) list.findViewById(R.id.editName)).setText("春天");
		list.findViewById(R.id.search_button).performClick();
		waitFor("the search", () -> "春天".equals(
				backend.last("app_selectCompositionList_AppComposition.htm").params.get("cntitle")));
		assertEquals("c2", backend.last("app_selectCompositionList_AppComposition.htm").params.get("cncid"));
		assertEquals("1", backend.last("app_selectCompositionList_AppComposition.htm").params.get("page"));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception
	{
		EDU_ClassExcellentCompositionActivity list = open("office2-ok", 2);
		View first = listView(list).getChildAt(1);

		// Drags upward by half a row, starting from the middle of the first row. This moves the
		// list toward its end and triggers the next page, so 2 rows become 4 and page 2 is
		// requested.
		drag(listView(list), first.getTop() + first.getHeight() / 2f, -first.getHeight() / 2f);

		waitFor("the second page", () -> entries(list) == 4);
		assertEquals("2", backend.last("app_selectCompositionList_AppComposition.htm").params.get("page"));
	}

	@Test
	public void anErrorReplyShowsItsMessage() throws Exception
	{
		// Waiting for 0 rows would also pass before any load, since a null adapter counts as 0;
		// the toast wait below is what confirms the error reply was handled.
		open("office2-error", 0);

		waitFor("the message", () -> ShadowToast.showedToast("查询失败"));
	}
}
