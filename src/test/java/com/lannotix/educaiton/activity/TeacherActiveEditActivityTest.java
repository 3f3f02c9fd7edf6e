/*
 * Fills in and saves a new teaching activity for school cs1, checking the request it sends. The
 * form is the single row of a list. Submitting without an end time is refused with a toast. Once
 * the end time, level, participants and place are set, the add request carries them. The date,
 * list and pop-up helpers come from other tests in the package.
 */
package com.lannotix.educaiton.activity;

import static com.lannotix.educaiton.activity.TeacherExampleEditActivityTest.pick;
import static com.lannotix.educaiton.activity.TeacherTrainEditActivityTest.latestPopup;
import static com.lannotix.educaiton.activity.TeacherTrainEditActivityTest.pickDate;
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

public class TeacherActiveEditActivityTest extends AppTest
{
	@Test
	public void savesAnActivityWithItsTimesLevelAndParticipants() throws Exception
	{
		serve("archive-active");
		SignedIn.school();
		TeacherActiveEditActivity screen = Robolectric.buildActivity(TeacherActiveEditActivity.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.train_edit_list);
		// The form appears only when the list has laid out its single row.
		waitFor("the form", () -> list.getChildCount() == 1);
		View form = list.getChildAt(0);

		((EditText) form.findViewById(R.id.active_holder_name)).setText("王芳");
		((EditText) form.findViewById(R.id.active_title)).setText("同课异构");
		((EditText) form.findViewById(R.id.active_content)).setText("两位老师同上一课");
		pickDate(form.findViewById(R.id.active_start_time), 1, 2, 3, 8, 30, 0);
		// Submitting with only the start time is refused with a toast asking for the end time.
		form.findViewById(R.id.active_submit).performClick();
		assertEquals("请选择培训结束时间", ShadowToast.getTextOfLatestToast());
		pickDate(form.findViewById(R.id.active_end_time), 1, 2, 3, 11, 0, 0);
		// Level row 1 is sent as "lid":2 in the body.
		pick(form, R.id.active_level, 1);
		// The participant pop-up loads teachers once the W letter is tapped. Tapping the second
		// teacher and confirming sends tcids "9".
		form.findViewById(R.id.active_total).performClick();
		View names = latestPopup();
		names.findViewById(R.id.name_W).performClick();
		final ListView teachers = ((PullToRefreshListView) names.findViewById(R.id.list_name)).getRefreshableView();
		waitFor("the teachers", () -> ((HeaderViewListAdapter) teachers.getAdapter()).getWrappedAdapter().getCount() == 2);
		((HeaderViewListAdapter) teachers.getAdapter()).getWrappedAdapter().getView(1, null, teachers)
				.findViewById(R.id.teacher_linerlayout).performClick();
		names.findViewById(R.id.infor_confirm).performClick();
		((EditText) form.findViewById(R.id.active_addr)).setText("赤水一中");
		form.findViewById(R.id.active_submit).performClick();

		waitFor("the saved reply", () -> ShadowToast.showedToast("新增成功"));
		String start = ((TextView) form.findViewById(R.id.active_start_time)).getText().toString();
		// Only month, day and time are fixed by the pick, so the year is matched as any four
		// digits, and the same text must appear as stime in the body.
		assertTrue(start, start.matches("\\d{4}-03-04 08:30:00"));
		String sent = backend.last("appaddKyActive_kyActive.htm").body;
		assertTrue(sent, sent.contains("\"stime\":\"" + start + "\"") && sent.contains("\"lid\":2")
				&& sent.contains("\"tcids\":\"9\"") && sent.contains("\"place\":\"赤水一中\""));
		// The school id cs1 comes from SignedIn.school and is sent as the csid parameter.
		assertEquals("cs1", backend.last("appaddKyActive_kyActive.htm").params.get("csid"));
	}
}
