/*
 * Tests the grade analysis screen for a student. study signs in u7 as a level-4 student and builds
 * the screen with its title. The screen must ask for the newest exam with uslv 4, then for that
 * exam's analysis with mebid m1, and fill one list with four rows. Picking the second exam from
 * the search popup must request m2 and put its name on the search button. When there are no exams,
 * the server's message is shown and no analysis is requested.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import fenviLia.Bean.Login.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E22: a student's grade analysis, for the latest exam and for one picked from the list. */
public class EDU_StudyActivityTest extends AppTest
{
	/** Opens 成绩分析 as the student home's grid does. */
	private EDU_StudyActivity study()
	{
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		user.setUser_level("4");
		user.setIsstu("1");
		MyApplication.getInstance().setUser(user);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_StudyActivity.class);
		intent.putExtra(Config.bundle_title, "成绩分析");
		return Robolectric.buildActivity(EDU_StudyActivity.class, intent).setup().get();
	}

	/** The list's row as it shows it. */
	private static View row(ListView rows, int position)
	{
		// Passing null as convertView makes the adapter build a fresh view for the position,
		// whether or not the list has laid that row out yet.
		return rows.getAdapter().getView(position, null, rows);
	}


	@Test
	public void aStudentSeesTheLatestExamThenPicksAnother() throws Exception
	{
		serve("eval-study");
		EDU_StudyActivity study = study();
		final ListView rows = (ListView) study.findViewById(R.id.listview);
		// Four rows: row 0 is the exam summary with the total and ranks, row 2 is a subject with
		// its score, and row 3 is a class figure such as 30 of 40, shown as 75%.
		waitFor("the analysis", () -> rows.getAdapter().getCount() == 4);
		assertEquals("4", backend.last("fenviLia_page_stuGradeOnlyNew_show.htm").params.get("uslv"));
		assertEquals("m1", backend.last("fenviLia_page_resultAnalysisOn_show.htm").params.get("mebid"));
		assertEquals("成绩分析", ((TextView) study.findViewById(R.id.titleShow)).getText().toString());
		assertEquals("期中考试", text(row(rows, 0), R.id.title));
		assertEquals("总分：560", text(row(rows, 0), R.id.total_value));
		assertEquals("名次：班级3  校内30  联考300", text(row(rows, 0), R.id.score));
		assertEquals("数学", text(row(rows, 2), R.id.stname));
		assertEquals("得分：130", text(row(rows, 2), R.id.total_value));
		assertEquals("班级：30/40（75%）", text(row(rows, 3), R.id.text1));

		study.findViewById(R.id.search).performClick();
		PopupWindow exams = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		final ListView list = (ListView) exams.getContentView().findViewById(R.id.listview);
		// The exam popup must lay out both rows before the item click can pass the child view at
		// index 1.
		waitFor("the exams", () -> list.getChildCount() == 2);
		list.performItemClick(list.getChildAt(1), 1, 0);
		// The pick sends a new analysis request; waiting on its mebid ensures the reply is handled
		// before the search label is checked.
		waitFor("the second exam", () -> "m2".equals(backend.last("fenviLia_page_resultAnalysisOn_show.htm").params
				.get("mebid")));
		assertEquals("期末考试", ((TextView) study.findViewById(R.id.search)).getText().toString());
	}

	@Test
	public void noExamsShowTheServersMessage() throws Exception
	{
		serve("eval-study-empty");
		study();

		waitFor("the toast", () -> ShadowToast.showedToast("暂无考试"));
		// backend.last gives null for a path that was never requested, so this proves the analysis
		// step is skipped when there is no exam.
		assertEquals(null, backend.last("fenviLia_page_resultAnalysisOn_show.htm"));
	}
}
