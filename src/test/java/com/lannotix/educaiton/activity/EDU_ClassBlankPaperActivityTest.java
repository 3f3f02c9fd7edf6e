/*
 * Opens the exam-paper screen with a signed-in user and a chosen type, then checks which requests
 * it sends and what the grade, subject and paper grid show. On the teacher path three requests
 * form a chain, each taking an id from the previous reply: grades by exam, subjects by grade (njid
 * n1), then papers by subject and exam (stid st1, meid me1). The student path asks for papers by
 * mecid alone and hides the pickers.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import fenviLia.Bean.Login.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * E24: an exam's papers. No screen starts it: type 20 (the default) shows a student's paper by
 * its mecid, any other type lets a teacher pick the grade and subject of the exam meid.
 */
public class EDU_ClassBlankPaperActivityTest extends AppTest
{
	/**
	 * Puts a user with ids u7 and t3 into MyApplication before the activity is built, because the
	 * first request already sends tcid t3. The key and value carry the exam id or code extra.
	 */
	private EDU_ClassBlankPaperActivity papers(int type, String key, String value)
	{
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		user.setTeach_id("t3");
		MyApplication.getInstance().setUser(user);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassBlankPaperActivity.class);
		intent.putExtra(Config.bundle_type, type);
		intent.putExtra(key, value);
		return Robolectric.buildActivity(EDU_ClassBlankPaperActivity.class, intent).setup().get();
	}


	@Test
	public void aTeacherSeesTheFirstSubjectsPaperThenPicksAnother() throws Exception
	{
		serve("eval-paper");
		EDU_ClassBlankPaperActivity papers = papers(10, Config.bundle_id, "me1");
		final GridView grid = (GridView) papers.findViewById(R.id.log_grid);
		// Two grid children means the paper reply has arrived; the asserts that follow check that
		// each request in the chain was fed from the one before.
		waitFor("the paper", () -> grid.getChildCount() == 2);
		assertEquals("t3", backend.last("fenviLia_findNjByMeid_bjTeaScore.htm").params.get("tcid"));
		assertEquals("n1", backend.last("fenviLia_findStidByNjid_fenviLiaExamPaper.htm").params.get("njid"));
		assertEquals("st1", backend.last("fenviLia_findExamPaperTea_fenviLiaExamPaper.htm").params.get("stid"));
		assertEquals("me1", backend.last("fenviLia_findExamPaperTea_fenviLiaExamPaper.htm").params.get("meid"));
		assertEquals("一年级", text(papers, R.id.grade_text));
		assertEquals("语文", text(papers, R.id.subject_text));

		papers.findViewById(R.id.subject).performClick();
		// The subject picker opens as a popup window, which the application's shadow hands back as
		// the latest one.
		PopupWindow subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		final ListView list = (ListView) subjects.getContentView().findViewById(R.id.listview);
		waitFor("the subjects", () -> list.getChildCount() == 2);
		// Picking row 1 sends a new paper request with that subject's stid st2, and the subject
		// label switches to match.
		list.performItemClick(list.getChildAt(1), 1, 0);
		waitFor("the second paper", () -> "st2".equals(backend.last("fenviLia_findExamPaperTea_fenviLiaExamPaper.htm")
				.params.get("stid")));
		assertEquals("数学", text(papers, R.id.subject_text));

		// Clicking the second picture starts ViewPageActivity with bundle_id set to its index, 1,
		// and with the image URLs as an array list; item 1 of that list is therefore the clicked
		// picture.
		grid.getChildAt(1).findViewById(R.id.squareCenterImageView).performClick();
		Intent viewer = shadowOf(papers).getNextStartedActivity();
		assertEquals(ViewPageActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(1, viewer.getIntExtra(Config.bundle_id, -1));
		assertEquals("http://oss.chishui.example/paper/p2.png",
				viewer.getStringArrayListExtra(Config.bundle_content).get(1));
	}

	@Test
	public void aStudentSeesTheirPaperWithoutPickers() throws Exception
	{
		serve("eval-paper");
		EDU_ClassBlankPaperActivity papers = papers(20, Config.bundle_code, "mc9");
		final GridView grid = (GridView) papers.findViewById(R.id.log_grid);

		waitFor("the paper", () -> grid.getChildCount() == 2);
		assertEquals("mc9", backend.last("fenviLia_findExamPaperStu_fenviLiaExamPaper.htm").params.get("mecid"));
		// Type 20 hides the whole grade and subject bar, not just empties it.
		assertEquals(View.GONE, papers.findViewById(R.id.line_blankPaper).getVisibility());
	}

	@Test
	public void aSubjectNeedsAGradeFirst() throws Exception
	{
		// With this reply set, no grade has been picked by the time the grades request is seen, so
		// tapping subject only shows the grade-first toast.
		serve("eval-paper-empty");
		EDU_ClassBlankPaperActivity papers = papers(10, Config.bundle_id, "me1");
		waitFor("the grades", () -> backend.last("fenviLia_findNjByMeid_bjTeaScore.htm") != null);

		papers.findViewById(R.id.subject).performClick();

		assertEquals("请先选择年级", ShadowToast.getTextOfLatestToast());
	}
}
