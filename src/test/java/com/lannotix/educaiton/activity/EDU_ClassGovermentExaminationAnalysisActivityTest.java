/*
 * Follows the bureau-level exam analysis from the class list, into the class detail, and then into
 * one student's grade screen. Along the way it checks the ids each request carries. The analysis,
 * classesOf and pick helpers are shared with EDU_ClassExaminationAnalysisActivityTest, and the
 * user level is passed to analysis as the string "0". The second test swaps the reply set partway
 * through, then checks how the next class page request is built after an exam with no grades is
 * picked.
 */
package com.lannotix.educaiton.activity;

import static com.lannotix.educaiton.activity.EDU_ClassExaminationAnalysisActivityTest.analysis;
import static com.lannotix.educaiton.activity.EDU_ClassExaminationAnalysisActivityTest.classesOf;
import static com.lannotix.educaiton.activity.EDU_ClassExaminationAnalysisActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lannotix.AppTest;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

/** E23: exam analysis for the education bureau (user level 0), down to a student's grades. */
public class EDU_ClassGovermentExaminationAnalysisActivityTest extends AppTest
{
	@Test
	public void theBureauFollowsAClassDownToAStudentsGrades() throws Exception
	{
		serve("eval-exam");
		EDU_ClassGovermentExaminationAnalysisActivity exams = analysis(
				EDU_ClassGovermentExaminationAnalysisActivity.class, "0");
		classesOf(backend, exams);
		// check_more on the first class row starts the detail screen, which the test then builds
		// from that started intent.
		exams.findViewById(R.id.include_class).findViewById(R.id.addline1).findViewById(R.id.check_more)
				.performClick();

		EDU_ClassExaminationAnalysisDetailActivity detail = Robolectric.buildActivity(
				EDU_ClassExaminationAnalysisDetailActivity.class, shadowOf(exams).getNextStartedActivity()).setup()
				.get();
		final View students = detail.findViewById(R.id.include_student);
		// class2 gaining text marks the student reply as handled.
		waitFor("the students", () -> text(students.findViewById(R.id.class2)).length() > 0);
		// The detail requests carry meid me1, csid c1 and mebid m1, all taken from the earlier
		// replies.
		assertEquals("me1", backend.last("fenviLia_studentMc_resultAnalysisSh.htm").params.get("meid"));
		assertEquals("c1", backend.last("fenviLia_studentMc_resultAnalysisSh.htm").params.get("csid"));
		assertEquals("m1", backend.last("fenviLia_findPjfListDeil_ResultAnalysisMg.htm").params.get("mebid"));
		assertEquals("张三考试情况", text(students.findViewById(R.id.class1)));
		View zhang = students.findViewById(R.id.addline1);
		assertEquals("560", text(zhang.findViewById(R.id.text33)));

		zhang.findViewById(R.id.check_more).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		// The next screen's title is built from the student's name in the reply.
		assertEquals("张三成绩分析", next.getStringExtra(Config.bundle_title));
		EDU_StudyActivity study = Robolectric.buildActivity(EDU_StudyActivity.class, next).setup().get();
		final ListView rows = (ListView) study.findViewById(R.id.listview);
		waitFor("the grades", () -> rows.getAdapter().getCount() == 1);
		assertEquals("s7", backend.last("fenviLia_page_resultAnalysisOn_show.htm").params.get("usid"));
		assertEquals("m1", backend.last("fenviLia_page_resultAnalysisOn_show.htm").params.get("mebid"));
		// The grade screen must use only the per-student analysis endpoint; the other grade
		// endpoint stays unused.
		assertEquals(null, backend.last("fenviLia_page_stuGradeOnlyNew_show.htm"));
	}

	@Test
	public void afterPickingAnExamWithoutGradesTheNextClassPageAsksForNoGrade() throws Exception
	{
		serve("eval-exam");
		EDU_ClassGovermentExaminationAnalysisActivity exams = analysis(
				EDU_ClassGovermentExaminationAnalysisActivity.class, "0");
		classesOf(backend, exams);
		// From here on, requests get the eval-exam-ungraded replies, so the exam picked next
		// brings no grade.
		backend.setReplies(new File("src/test/resources/replies/eval-exam-ungraded"));
		// A campus is picked first, then the second exam; the grades request that follows carries
		// mebid m2.
		pick(backend, "fenviLia_findCampusByMebid_ResultAnalysisMg.htm", exams.findViewById(R.id.select_class_room),
				0);
		pick(backend, "fenviLia_findMonExamByUslvAndUslvid_fenviLiaResultAnalysisMg.htm",
				exams.findViewById(R.id.buttonExam), 1);
		waitFor("the exam's grades",
				() -> "m2".equals(backend.last("fenviLia_findNjByMebid_ResultAnalysisMg.htm").params.get("mebid")));

		// Paging down the class list asks for page 2 with an empty njname, since no grade applies
		// after the exam change.
		exams.findViewById(R.id.include_class).findViewById(R.id.down).performClick();
		waitFor("page 2",
				() -> "2".equals(backend.last("fenviLia_findPjfListCount_ResultAnalysisMg.htm").params.get("page")));
		assertEquals("", backend.last("fenviLia_findPjfListCount_ResultAnalysisMg.htm").params.get("njname"));
	}
}
