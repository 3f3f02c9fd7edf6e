/*
 * Fills a research topic's form as a school and checks that submitting before participants are
 * chosen is refused. Participants come from a name popup. Tapping an initial requests that
 * initial's teachers, both listed teachers are tapped, and confirming writes their names,
 * comma-joined, into the member field. The saved body must then carry the teacher ids
 * comma-joined, the same participant text, and level_id 1 from the level picked at position 0.
 */
package com.lannotix.educaiton.activity;

import static com.lannotix.educaiton.activity.TeacherExampleEditActivityTest.pick;
import static com.lannotix.educaiton.activity.TeacherTrainEditActivityTest.latestPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.chishui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TeacherResearchEditActivityTest extends AppTest
{
	@Test
	public void savesATopicWithTheParticipantsPickedByTheirInitial() throws Exception
	{
		serve("archive-research");
		SignedIn.school();
		TeacherResearchEditActivity screen = Robolectric.buildActivity(TeacherResearchEditActivity.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.train_edit_list);
		waitFor("the form", () -> list.getChildCount() == 1);
		View form = list.getChildAt(0);

		((EditText) form.findViewById(R.id.research_holder_name)).setText("王芳");
		((EditText) form.findViewById(R.id.research_title)).setText("乡村阅读推广");
		pick(form, R.id.research_level, 0);
		((EditText) form.findViewById(R.id.research_time)).setText("两年");
		((EditText) form.findViewById(R.id.research_budget)).setText("5000");
		// Every field but the participants and the hoped result is filled here, so the expected
		// refusal is the one asking for participants.
		form.findViewById(R.id.active_submit).performClick();
		assertEquals("请点击选择参与人", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.research_member).performClick();
		// The test reads the member popup right after the click without waiting, so this popup
		// must appear synchronously.
		final View names = latestPopup();
		// Tapping the W initial is what triggers the teacher request checked at the end, with
		// initial W.
		names.findViewById(R.id.name_W).performClick();
		final ListView teachers = ((PullToRefreshListView) names.findViewById(R.id.list_name)).getRefreshableView();
		// Both teachers must be listed before their rows can be tapped.
		waitFor("the teachers", () -> ((HeaderViewListAdapter) teachers.getAdapter()).getWrappedAdapter().getCount() == 2);
		// Each row is inflated from the adapter, and its teacher layout is tapped to select that
		// teacher.
		for (int i = 0; i < 2; i++)
		{
			((HeaderViewListAdapter) teachers.getAdapter()).getWrappedAdapter().getView(i, null, teachers)
					.findViewById(R.id.teacher_linerlayout).performClick();
		}
		names.findViewById(R.id.infor_confirm).performClick();
		assertEquals("王芳,吴刚", ((TextView) form.findViewById(R.id.research_member)).getText().toString());
		((EditText) form.findViewById(R.id.research_hope_result)).setText("读本一册");
		form.findViewById(R.id.active_submit).performClick();

		waitFor("the saved reply", () -> ShadowToast.showedToast("新增成功"));
		assertEquals("W", backend.last("fenviLia_listTeacherByCsid_srTask.htm").params.get("initial"));
		String sent = backend.last("fenviLia_addSrTask_srTask.htm").body;
		// Teachers 7 and 9 must appear as one comma-joined string, in the same order as the names
		// shown in the member field.
		assertTrue(sent, sent.contains("\"tcids\":\"7,9\"") && sent.contains("\"participant\":\"王芳,吴刚\"")
				&& sent.contains("\"level_id\":\"1\""));
	}
}
