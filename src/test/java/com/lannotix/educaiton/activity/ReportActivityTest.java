/*
 * Opens the grade report for user u7 and checks the request and the cards it builds. The second
 * card is the midterm, with its total and one row per subject; the third is the monthly exam. An
 * error reply shows its message as a toast.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import fenviLia.Bean.Login.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** E25: a student's grade report, one card per exam with its subjects. No screen starts it. */
public class ReportActivityTest extends AppTest
{
	/**
	 * Only the user id is set, since the report request sends nothing else from the user.
	 */
	private ReportActivity report()
	{
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		MyApplication.getInstance().setUser(user);
		return Robolectric.buildActivity(ReportActivity.class).setup().get();
	}


	@Test
	public void aStudentSeesEachExamWithItsSubjects() throws Exception
	{
		serve("eval-report");
		ReportActivity report = report();
		final ListView list = ((PullToRefreshListView) report.findViewById(R.id.mylv)).getRefreshableView();
		// Both the full adapter count and the laid-out children are awaited, because the cards are
		// read from the ListView's children, whose positions include the list's own first row.
		waitFor("the exams", () -> list.getAdapter().getCount() == 4 && list.getChildCount() >= 3);
		assertEquals("u7", backend.last("findStuGradeOnly_StuGradeOnly.htm").params.get("usid"));
		assertEquals("成绩单", ((TextView) report.findViewById(R.id.titleShow)).getText().toString());
		View midterm = list.getChildAt(1);
		assertEquals("期中考试", text(midterm, R.id.title));
		// The card shows the exam's total with its label and unit.
		assertEquals("总得分：560分", text(midterm, R.id.total_count));
		ViewGroup subjects = (ViewGroup) midterm.findViewById(R.id.report_linerlayout);
		// One subject row is added per subject of the exam, two for the midterm.
		assertEquals(2, subjects.getChildCount());
		assertEquals("数学", text(subjects.getChildAt(1), R.id.className));
		assertEquals("总分：130", text(subjects.getChildAt(1), R.id.total));
		assertEquals("月考", text(list.getChildAt(2), R.id.title));
	}

	@Test
	public void aReplyWithAnErrorCodeShowsItsMessage() throws Exception
	{
		// The "eval-report-error" replies carry an error code, and the screen shows its message
		// instead of cards.
		serve("eval-report-error");
		report();

		waitFor("the toast", () -> ShadowToast.showedToast("成绩查询失败"));
	}
}
