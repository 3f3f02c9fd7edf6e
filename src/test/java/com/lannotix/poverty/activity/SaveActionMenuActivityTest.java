/*
 * Drives the relief-action screens end to end against the "poverty-action" responses. Each screen
 * is built from the exact intent the previous one started, and each test checks both the rows
 * shown and the parameters of the last request sent on each path. Three tests enter through the
 * menu built by menu(). The fourth builds the cadre household-adding screen directly with the
 * cadre id as bundle_content.
 */
package com.lannotix.poverty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.chishui.R;
import com.lannotix.poverty.PovertyTest;
import com.lannotix.util.Config;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SaveActionMenuActivityTest extends PovertyTest
{
	/**
	 * The menu is built with bundle_type 10. The kind-row intents are later expected to carry 10
	 * plus their row index.
	 */
	private static SaveActionMenuActivity menu()
	{
		Intent intent = new Intent().putExtra(Config.bundle_title, "解困行动").putExtra(Config.bundle_name, "解困需求贫困户")
				.putExtra(Config.bundle_type, 10);
		return Robolectric.buildActivity(SaveActionMenuActivity.class, intent).setup().get();
	}

	/** Starts the screen the last one started, as the app does. */
	private static <T extends Activity> T next(Activity from, Class<T> screen)
	{
		// Takes the intent the earlier screen started and fails if it targets another class. It
		// then runs the new screen on that same intent, so ids and titles pass on exactly as the
		// earlier screen put them.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static PullToRefreshListView filled(Activity screen, final int rows) throws Exception
	{
		final PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.mylv);
		// The condition is an exact row count, so the list is handed back only with the expected
		// rows. Later row(...) indexes refer to these rows.
		waitFor("the list", () -> rows(list).size() == rows);
		return list;
	}

	@Test
	public void fromACadreToTheHelpRecordsOfOneOfHisHouseholds() throws Exception
	{
		serve("poverty-action");
		SaveActionMenuActivity menu = menu();

		// The cadre list is checked by its first row and by the region id its request carried.
		menu.findViewById(R.id.leaderLayout).performClick();
		SaveActionLeaderListActivity cadres = next(menu, SaveActionLeaderListActivity.class);
		PullToRefreshListView list = filled(cadres, 2);
		assertEquals("张建国|赤水市民政局|科长|13800000011|5203811980*****1234", rows(list).get(0));
		assertEquals("520381", backend.last("listAppHelpCadreInfo.shtm").params.get("rgid"));

		// Tapping the first cadre opens that cadre's households, and the household request carries
		// that cadre's id, c1.
		row(list, 0).performClick();
		SaveActionPoorPeopleMineActivity mine = next(cadres, SaveActionPoorPeopleMineActivity.class);
		list = filled(mine, 2);
		assertEquals("c1", backend.last("listAppHelpDifficultInfo.shtm").params.get("cadreid"));
		assertEquals("王大山|男|5203811960*****1234|文华街道|因病|医疗救助|帮扶记录|添加记录", rows(list).get(0));

		// The add link of the second row puts that household's id, h2, in bundle_code. The add
		// screen is only checked through this intent and is never built.
		row(list, 1).findViewById(R.id.poor_add).performClick();
		Intent add = shadowOf(mine).getNextStartedActivity();
		assertEquals(SaveActionPoorPeopleHelpRecordAddActivity.class.getName(), add.getComponent().getClassName());
		assertEquals("h2", add.getStringExtra(Config.bundle_code));

		// The record link of the first row opens its records, requested with helpid h1.
		row(list, 0).findViewById(R.id.poor_record).performClick();
		SaveActionPoorPeopleHelpRecordActivity records = next(mine, SaveActionPoorPeopleHelpRecordActivity.class);
		list = filled(records, 2);
		assertEquals("h1", backend.last("listAppHelpAction.shtm").params.get("helpid"));
		assertEquals("2017-03-18|已解困|送去米面|走访慰问|生活改善", rows(list).get(0));
		// The first record's photo grid holds exactly one item.
		assertEquals(1, ((android.widget.GridView) row(list, 0).findViewById(R.id.solve_grid)).getAdapter().getCount());
	}

	@Test
	public void eachKindListsItsHouseholds() throws Exception
	{
		serve("poverty-action");
		SaveActionMenuActivity menu = menu();
		ListView kinds = (ListView) menu.findViewById(R.id.listview);
		// The menu list shows six kinds, and each kind is paired by index with one request path
		// below.
		assertEquals(Arrays.asList("解困需求贫困户", "就业援助", "医疗保险", "碧空蓝天", "爱建共城", "就业创业"), rows(kinds));

		String[] paths = { "listApptDifficultAction.shtm", "listApptDifficultAction_jy.shtm",
				"listApptDifficultAction_yl.shtm", "listApptDifficultAction_shdd.shtm",
				"listApptDifficultAction_ajgc.shtm", "listApptDifficultAction_jiuye.shtm" };
		// Each pass taps one kind, expects type 10 plus its index (kind 3 gives 13), and builds
		// the list screen from that intent. The pass ends once that kind's own path has been
		// requested.
		for (int kind = 0; kind < paths.length; kind++)
		{
			tap(kinds, kind);
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(10 + kind, intent.getIntExtra(Config.bundle_type, 0));
			Robolectric.buildActivity(SaveActionPoorPeopleListActivity.class, intent).setup();
			// Copied into a final local because the lambda can't capture kind, which changes each
			// pass.
			final String path = paths[kind];
			waitFor(path, () -> backend.last(path) != null);
		}
		assertEquals("520381", backend.last("listApptDifficultAction_jiuye.shtm").params.get("rgid"));
	}

	@Test
	public void aHouseholdsRecordsAreAskedForWithItsNeedFromTheFirstPage() throws Exception
	{
		serve("poverty-action");
		SaveActionMenuActivity menu = menu();
		// Row 0 is the first kind, whose list offers the records link checked below.
		tap((ListView) menu.findViewById(R.id.listview), 0);
		SaveActionPoorPeopleListActivity households = next(menu, SaveActionPoorPeopleListActivity.class);
		row(filled(households, 2), 0).findViewById(R.id.poor_record).performClick();
		next(households, SaveActionPoorPeopleHelpRecordActivity.class);
		waitFor("the records", () -> backend.last("listAppDHelpAction.shtm") != null);
		// The records request carries the household's id and its need id, both taken from the
		// first household row.
		assertEquals("d1", backend.last("listAppDHelpAction.shtm").params.get("diffid"));
		assertEquals("n10", backend.last("listAppDHelpAction.shtm").params.get("helpneedsid"));
	}

	@Test
	public void aHouseholdIsAddedToACadre() throws Exception
	{
		serve("poverty-action");
		// bundle_content c1 is the cadre id that the add request is expected to carry.
		Intent intent = new Intent().putExtra(Config.bundle_title, "未帮扶的对象列表").putExtra(Config.bundle_content, "c1");
		SaveActionPoorPeopleLeaderAddPoorActivity screen = Robolectric.buildActivity(
				SaveActionPoorPeopleLeaderAddPoorActivity.class, intent).setup().get();
		final PullToRefreshListView list = filled(screen, 2);
		// Every row of this screen ends with the add-household label.
		assertTrue(rows(list).get(0).endsWith("添加帮扶对象"));

		// Tapping the second row's link first shows a confirmation dialog, and only its confirm
		// button sends the add request.
		row(list, 1).findViewById(R.id.poor_record).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.queding).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("添加成功"));
		assertEquals("c1", backend.last("addAppHelpDiffInfo.shtm").params.get("cadreid"));
		assertEquals("d5", backend.last("addAppHelpDiffInfo.shtm").params.get("diffid"));
		// After a successful add the list drops from two rows to one.
		assertEquals("the added household leaves the list", 1, rows(list).size());
	}
}
