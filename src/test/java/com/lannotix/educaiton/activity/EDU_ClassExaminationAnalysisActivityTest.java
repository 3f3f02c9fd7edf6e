/*
 * Drives the exam analysis screen through Robolectric against canned backend replies. A teacher
 * signs in, picks an exam, a grade and a school in turn, then reads the class summaries and
 * follows one class into its detail screen. analysis puts the signed-in user in place before the
 * activity is built. pick waits for each picker's list before opening it, and classesOf chains
 * three picks in the order the screen loads them. The tests then check both what the screen shows
 * and which parameters each backend request carried.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import host.Backend;

import fenviLia.Bean.Login.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E23: exam analysis, from an exam down to a class (the teacher's ksfx entry). */
public class EDU_ClassExaminationAnalysisActivityTest extends AppTest
{
	/** Signs in at the level given and opens the screen as the home grid's ksfx entry does. */
	static <T extends Activity> T analysis(Class<T> screen, String level)
	{
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		user.setUser_level(level);
		user.setUser_level_id("c1");
		user.setProvince_id("52");
		user.setCity_id("5203");
		user.setArea_id("520381");
		user.setTown_id("52038101");
		// The user must be set before buildActivity, because the requests made during setup carry
		// its values: in the tests below, level "2" becomes uslv, level id "c1" becomes csid and
		// area id "520381" becomes aaid.
		MyApplication.getInstance().setUser(user);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra(Config.bundle_title, "考试分析");
		// setup() runs the screen through create, start and resume, so its first requests have
		// already been sent when this returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static ListView list(PopupWindow popup)
	{
		return (ListView) popup.getContentView().findViewById(R.id.listview);
	}

	/**
	 * Waits for the reply to the request that fills the picker (a list that arrives while its
	 * drop-down shows is not taken in), then takes the row of the list the picker drops down.
	 */
	static void pick(final Backend backend, String request, View picker, final int row) throws Exception
	{
		// A recorded request only proves the request left. The fixed wait after it gives the reply
		// time to be applied before the drop-down is opened.
		waitFor(request, () -> backend.last(request) != null);
		// The deadline is taken once, so the wait below ends about 300 ms after the request was
		// seen, however often waitFor polls.
		long settled = System.currentTimeMillis() + 300;
		waitFor("the reply", () -> System.currentTimeMillis() > settled);
		picker.performClick();
		// The click has just shown the picker's popup, so the latest popup window the shadow
		// application knows is that picker's.
		final ListView list = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		// Rows are laid out after the popup shows, and the wanted index must exist as a child view
		// before it can be clicked.
		waitFor("the rows", () -> list.getChildCount() > row);
		list.performItemClick(list.getChildAt(row), row, 0);
	}


	/** Picks the first exam, the second grade and the first school, and waits for its classes. */
	static void classesOf(final Backend backend, Activity screen) throws Exception
	{
		// Each pick waits for the request that fills its own picker, so the exam must come before
		// the grade and the grade before the school. Row 1 of the grade list is the grade later
		// sent as njname.
		pick(backend, "fenviLia_findMonExamByUslvAndUslvid_fenviLiaResultAnalysisMg.htm", screen.findViewById(R.id.buttonExam), 0);
		pick(backend, "fenviLia_findNjByMebid_ResultAnalysisMg.htm", screen.findViewById(R.id.buttonClass), 1);
		pick(backend, "fenviLia_findCampusByMebid_ResultAnalysisMg.htm", screen.findViewById(R.id.select_class_room), 0);
		View include = screen.findViewById(R.id.include_class);
		// The second class title is filled only once the class list reply has been applied, which
		// marks the end of the chain.
		waitFor("the classes", () -> text(include.findViewById(R.id.class2)).length() > 0);
	}

	@Test
	public void aTeacherFollowsAnExamDownToAClass() throws Exception
	{
		serve("eval-exam");
		EDU_ClassExaminationAnalysisActivity exams = analysis(EDU_ClassExaminationAnalysisActivity.class, "2");
		classesOf(backend, exams);
		assertEquals("2", backend.last("fenviLia_findMonExamByUslvAndUslvid_fenviLiaResultAnalysisMg.htm").params
				.get("uslv"));
		assertEquals("期中考试", text(exams.findViewById(R.id.buttonExam)));
		assertEquals("总参考人数:170(人)", text(exams.findViewById(R.id.total_count)));
		// The grade picked as row 1 is sent by name as njname to the chart request, and the same
		// name reaches the detail screen's request.
		assertEquals("八年级", backend.last("fenviLia_findLineChartByMebid_ResultAnalysisMg.htm").params.get("njname"));
		assertEquals("520381", backend.last("fenviLia_findCampusByMebid_ResultAnalysisMg.htm").params.get("aaid"));
		assertEquals("c1", backend.last("fenviLia_findPjfListCount_ResultAnalysisMg.htm").params.get("csid"));
		View classes = exams.findViewById(R.id.include_class);
		assertEquals("(1)班考试情况", text(classes.findViewById(R.id.class1)));
		View first = classes.findViewById(R.id.addline1);
		assertEquals(View.VISIBLE, first.getVisibility());
		assertEquals("王老师", text(first.findViewById(R.id.text11)));
		assertEquals("480", text(first.findViewById(R.id.text55)));

		// check_more on the first class row starts the detail screen with the class name in
		// bundle_content. The detail is then built from that very intent.
		first.findViewById(R.id.check_more).performClick();
		Intent next = shadowOf(exams).getNextStartedActivity();
		assertEquals("(1)班", next.getStringExtra(Config.bundle_content));
		EDU_ClassExaminationAnalysisDetailActivity detail = Robolectric.buildActivity(
				EDU_ClassExaminationAnalysisDetailActivity.class, next).setup().get();
		final android.view.ViewGroup rows = (android.view.ViewGroup) detail.findViewById(R.id.class_add);
		// The detail fills class_add from its reply. Two child rows are expected, the second
		// showing the subject name checked below.
		waitFor("the subjects", () -> rows.getChildCount() == 2);
		// meid and njname come from the exam and grade picked on the first screen, passed on to
		// the detail.
		assertEquals("m1", backend.last("FenviLia_findBjAvgDeil_ResultAnalysisSh.htm").params.get("meid"));
		assertEquals("八年级", backend.last("FenviLia_findBjAvgDeil_ResultAnalysisSh.htm").params.get("njname"));
		assertEquals("(1)班", text(detail.findViewById(R.id.titleShow)));
		assertEquals("数学", text(rows.getChildAt(1).findViewById(R.id.stname)));
		assertEquals(View.GONE, detail.findViewById(R.id.include_student).getVisibility());
	}

	@Test
	public void classPagesStopAtTheFirstAndTheLast() throws Exception
	{
		serve("eval-exam");
		EDU_ClassExaminationAnalysisActivity exams = analysis(EDU_ClassExaminationAnalysisActivity.class, "2");
		classesOf(backend, exams);
		View classes = exams.findViewById(R.id.include_class);

		// With the class list on a single page, both paging buttons stop and only show a toast.
		classes.findViewById(R.id.up).performClick();
		assertEquals("当前已是第一页", ShadowToast.getTextOfLatestToast());
		classes.findViewById(R.id.down).performClick();
		assertEquals("当前已是最后一页", ShadowToast.getTextOfLatestToast());
		// One call of the class list request proves that neither paging button sent another.
		assertEquals(1, count("fenviLia_findPjfListCount_ResultAnalysisMg.htm"));
	}
}
