/*
 * Robolectric tests for the teacher's class list and the screens it leads to, driven through real
 * clicks. Each test builds the list with open, which passes the grid kind as Config.bundle_id.
 * openFirstClass waits for the class rows, clicks the first one and hands the started intent to
 * start, which rebuilds the next activity from it. The kind decides that next screen: 20 and 21
 * lead to EDU_ClassMyStudentDetailActivity, and 22 leads to EDU_ClassMyStudentDetailInforActivity.
 * The assertions check both the text on screen and the parameters recorded on backend requests.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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

public class EDU_ClassMyStudentActivityTest extends AppTest
{
	@Before
	public void signIn()
	{
		// Runs before every test, so each screen opens under the teacher account that
		// Office1Support sets up.
		Office1Support.teacher();
	}

	/** Opens the class list as the teacher home's grid does for the given kind (20, 21, 22). */
	private EDU_ClassMyStudentActivity open(String replies, int kind) throws Exception
	{
		// serve is called before buildActivity, so whatever it configures is already in place for
		// requests the screen makes while it is being created.
		serve(replies);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassMyStudentActivity.class);
		intent.putExtra(Config.bundle_time, "我的学生");
		// The kind goes in as an int extra, and only the values 20, 21 and 22 are exercised here.
		intent.putExtra(Config.bundle_id, kind);
		// setup() takes the activity through create, start, resume and visible, so the first load
		// has been issued by the time this returns.
		return Robolectric.buildActivity(EDU_ClassMyStudentActivity.class, intent).setup().get();
	}

	/** Opens the first class of the list, once it is shown, and returns the screen that opens. */
	private static <T extends Activity> T openFirstClass(EDU_ClassMyStudentActivity classes, Class<T> next)
			throws Exception
	{
		LinearLayout rows = (LinearLayout) classes.findViewById(R.id.addlayout);
		// Two rows is the count the served replies produce; the wait covers rows that arrive
		// asynchronously after setup.
		waitFor("the classes", () -> rows.getChildCount() == 2);
		assertEquals("班主任:张老师", text(rows.getChildAt(0), R.id.phone));
		// The click goes to the row's top_layout child, not to the row view itself.
		rows.getChildAt(0).findViewById(R.id.top_layout).performClick();
		return start(classes, next);
	}

	private static <T extends Activity> T start(Activity from, Class<T> next)
	{
		// getNextStartedActivity removes the intent it returns, so a second call for the same
		// click would get null and fail on getComponent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		// Building from the captured intent carries the source screen's extras into the new screen
		// unchanged.
		return Robolectric.buildActivity(next, intent).setup().get();
	}


	@Test
	public void aClassShowsItsStudentsWhoseDetailsUnfold() throws Exception
	{
		EDU_ClassMyStudentActivity classes = open("office2-ok", 20);
		EDU_ClassMyStudentDetailActivity students = openFirstClass(classes, EDU_ClassMyStudentDetailActivity.class);
		// The last student request must have carried tcid 3; it is read without waiting, so it has
		// to be recorded by the time setup returns.
		assertEquals("3", backend.last("fenviLia_findBjStudentInfo_BjStudentInfo.htm").params.get("tcid"));

		LinearLayout rows = (LinearLayout) students.findViewById(R.id.addlayout);
		waitFor("the students", () -> rows.getChildCount() == 2);
		assertEquals("三年级1班", text(students.getWindow().getDecorView(), R.id.titleShow));
		assertEquals("李华(年龄：9岁)", text(rows.getChildAt(0), R.id.name));
		View detail = rows.getChildAt(0).findViewById(R.id.detail);
		// Each student's details start hidden, and clicking teacher_detail_img is what makes them
		// VISIBLE.
		assertEquals(View.GONE, detail.getVisibility());
		rows.getChildAt(0).findViewById(R.id.teacher_detail_img).performClick();
		assertEquals(View.VISIBLE, detail.getVisibility());
		assertEquals("赤水市", text(detail, R.id.teacher_class_name2));
	}

	@Test
	public void forFitnessAStudentOpensTheirHealthRecord() throws Exception
	{
		EDU_ClassMyStudentDetailActivity students = openFirstClass(open("office2-ok", 21),
				EDU_ClassMyStudentDetailActivity.class);
		LinearLayout rows = (LinearLayout) students.findViewById(R.id.addlayout);
		waitFor("the students", () -> rows.getChildCount() == 2);

		// With kind 21, the same image on the second row opens the health record instead of
		// unfolding details.
		rows.getChildAt(1).findViewById(R.id.teacher_detail_img).performClick();

		start(students, EDU_ClassHealthActivity.class);
		// The record request is sent after the new screen is built, so the test polls for it
		// before checking that srid is s2, the second student.
		waitFor("the record request", () -> backend.last("selectStuexpensfsBeanByUsidOrSrid.htm") != null);
		assertEquals("s2", backend.last("selectStuexpensfsBeanByUsidOrSrid.htm").params.get("srid"));
	}

	@Test
	public void forEvaluationAStudentOffersTheirHistoryAndANewOne() throws Exception
	{
		EDU_ClassMyStudentDetailInforActivity students = openFirstClass(open("office2-ok", 22),
				EDU_ClassMyStudentDetailInforActivity.class);
		ListView list = ((PullToRefreshListView) students.findViewById(R.id.mylv)).getRefreshableView();
		// Index 1 skips the header view at index 0, as noted further down.
		View first = list.getChildAt(1);
		assertEquals("李华 (年龄：9岁)", text(first, R.id.name));

		first.findViewById(R.id.detail).performClick();
		// This consumes the history intent, so the start call after the add click picks up the
		// next intent in the queue.
		EDU_ClassTeacherJudgeHistoryActivity history = start(students, EDU_ClassTeacherJudgeHistoryActivity.class);
		waitFor("the evaluations", () -> backend.last("teacherCheckStuEvaluation_fenviLiaConvenienteValuate.htm") != null);
		assertEquals("s1", backend.last("teacherCheckStuEvaluation_fenviLiaConvenienteValuate.htm").params.get("srid"));
		assertEquals("3", backend.last("teacherCheckStuEvaluation_fenviLiaConvenienteValuate.htm").params.get("tcid"));
		ListView evaluations = ((PullToRefreshListView) history.findViewById(R.id.mylv)).getRefreshableView();
		// the header and the footer are there before the rows
		waitFor("the rows", () -> evaluations.getChildCount() > 1 && evaluations.getChildAt(1).findViewById(R.id.name) != null);
		assertEquals("被评人:李华", text(evaluations.getChildAt(1), R.id.name));

		first.findViewById(R.id.add).performClick();
		EDU_ClassTeacherJudgeAddActivity add = start(students, EDU_ClassTeacherJudgeAddActivity.class);
		assertEquals("李华", text(add.getWindow().getDecorView(), R.id.name));
	}

	@Test
	public void anErrorReplyShowsItsMessage() throws Exception
	{
		open("office2-error", 20);

		// With the error reply set, the list shows its failure toast; waitFor polls because the
		// toast follows an asynchronous reply.
		waitFor("the message", () -> ShadowToast.showedToast("查询失败"));
	}
}
