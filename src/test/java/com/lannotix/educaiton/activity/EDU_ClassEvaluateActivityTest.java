/*
 * Drives the evaluation screens under Robolectric against a backend that answers from folders of
 * canned replies. Each test signs in a teacher or a student and opens the evaluation menu. It
 * moves from screen to screen with open() and uses waitFor and waitForView to let the replies be
 * handled. It then checks the texts on screen and the parameters or bodies of recorded requests
 * through backend.last. List rows repeat the same view ids, so views are gathered by id across the
 * whole window and picked by index. Tests that switch reply folders part-way rely on which request
 * is sent after the switch.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import fenviLia.Bean.Login.LoginUser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E18 (a teacher evaluates students) and E19 (a student evaluates teachers), from 评价管理. */
public class EDU_ClassEvaluateActivityTest extends AppTest
{
	/** Opens 评价管理 as the home grid does, signed in as a teacher ("1") or a student. */
	private EDU_ClassEvaluateActivity evaluate(String istea)
	{
		// The user id reappears as usid in the student's save body, and the level id is sent as
		// csid when periods are loaded.
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		user.setUser_level_id("c1");
		user.setIstea(istea);
		// The user is stored before the activity is built, so the screen finds it when it is
		// created.
		MyApplication.getInstance().setUser(user);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassEvaluateActivity.class);
		intent.putExtra(Config.bundle_time, "评价管理");
		// setup() runs the activity through to resumed, so its first requests go out here.
		return Robolectric.buildActivity(EDU_ClassEvaluateActivity.class, intent).setup().get();
	}

	/** Clicks the view and starts the screen that the click asked for. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T open(Activity from, View click, Class<T> screen)
	{
		click.performClick();
		// The click is only recorded, not run. If it started nothing, next is null and the test
		// errors on the next line.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// The new screen is built from the recorded intent, so it receives the extras the click
		// put in.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** The views with this id under the screen, in order. */
	private static List<View> all(Activity screen, int id)
	{
		List<View> found = new ArrayList<View>();
		collect(screen.getWindow().getDecorView(), id, found);
		return found;
	}

	private static void collect(View view, int id, List<View> found)
	{
		// A parent is added before its children, so the list follows the depth-first order of the
		// view tree.
		if (view.getId() == id)
		{
			found.add(view);
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				collect(((ViewGroup) view).getChildAt(i), id, found);
			}
		}
	}


	private static View waitForView(final Activity screen, final int id, final int index) throws Exception
	{
		// For example, index 1 waits for two views with the id. The views are collected again
		// afterwards because the list may have been rebuilt while waiting.
		waitFor("view " + index, () -> all(screen, id).size() > index);
		return all(screen, id).get(index);
	}

	/** Opens the class list once it has arrived (its first grade then shows in the hidden grade box). */
	private static void classes(final Activity screen) throws Exception
	{
		// The grade box shows 一年级 only after the class list reply has been handled. The class box
		// is clicked after that to open its drop-down.
		waitFor("the classes", () -> "一年级".equals(text(screen.findViewById(R.id.spinner_grade))));
		screen.findViewById(R.id.spinner_class).performClick();
	}

	/** Picks the row of the drop-down list that is showing. */
	private static void pick(int row) throws Exception
	{
		// The latest popup is the drop-down opened by the most recent click on the class box.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		final ListView list = (ListView) popup.getContentView().findViewById(R.id.listview);
		// getChildAt only sees rows that have been laid out, so the wait lasts until the wanted
		// row exists.
		waitFor("the drop-down rows", () -> list.getChildCount() > row);
		list.performItemClick(list.getChildAt(row), row, 0);
	}

	@Test
	public void aTeacherScoresAStudentOfTheClassPicked() throws Exception
	{
		serve("eval-comment");
		EDU_ClassEvaluateActivity menu = evaluate("1");
		CommentAddActivity periods = open(menu, menu.findViewById(R.id.evaluate_doing), CommentAddActivity.class);

		waitForView(periods, R.id.comment_add, 1);
		assertEquals("2024-2025学年", text(all(periods, R.id.infor_year).get(0)));
		assertEquals("秋季学期", text(all(periods, R.id.infor_term).get(0)));
		assertEquals("春季学期", text(all(periods, R.id.infor_term).get(1)));
		// The level id set in evaluate() must be sent as csid.
		assertEquals("c1", backend.last("app_teacherStartInfo.htm").params.get("csid"));
		CommentAddDetailActivity students = open(periods, all(periods, R.id.comment_add).get(0),
				CommentAddDetailActivity.class);
		classes(students);
		// The year 2024 comes from the period that was chosen, 2024-2025学年.
		assertEquals("2024", backend.last("app_selfindbjstudentsbyids_one.htm").params.get("btyear"));
		// Row 1 of the drop-down is 一年级(2)班.
		pick(1);
		assertEquals("一年级(2)班", text(students.findViewById(R.id.spinner_class)));
		waitForView(students, R.id.liner_click, 1);
		View zhang = all(students, R.id.liner_click).get(0);
		assertEquals("1, 张三", text(all(students, R.id.stu_name).get(0)));
		assertEquals("2, 李四", text(all(students, R.id.stu_name).get(1)));

		zhang.performClick();
		// Clicking a student row loads that student's evaluation items.
		assertEquals("学习态度", text(waitForView(students, R.id.comment_subject, 0)));
		((TextView) all(students, R.id.comment_content).get(0)).setText("认真听讲");
		((TextView) all(students, R.id.comment_value).get(0)).setText("9");
		all(students, R.id.comment_submit).get(0).performClick();

		waitFor("the toast", () -> ShadowToast.showedToast("评价成功"));
		// bjid and teid come from the canned replies, not from the signed-in user.
		assertEquals("b2", backend.last("app_tcjudgeevaonestudentsave.htm").params.get("bjid"));
		assertEquals("t9", backend.last("app_tcjudgeevaonestudentsave.htm").params.get("teid"));
		String body = backend.last("app_tcjudgeevaonestudentsave.htm").body;
		assertTrue(body, body.contains("\"srname\":\"张三\"") && body.contains("\"tsmarks\":\"认真听讲\"")
				&& body.contains("\"tsscore\":\"9\""));
	}

	@Test
	public void aStudentScoresATeacher() throws Exception
	{
		serve("eval-comment");
		EDU_ClassEvaluateActivity menu = evaluate("0");
		CommentStuAddActivity periods = open(menu, menu.findViewById(R.id.evaluate_doing),
				CommentStuAddActivity.class);

		waitForView(periods, R.id.comment_add, 1);
		assertEquals("期末评教", text(all(periods, R.id.infor_remark).get(0)));
		CommentStuAddDetailActivity teachers = open(periods, all(periods, R.id.comment_add).get(0),
				CommentStuAddDetailActivity.class);
		waitForView(teachers, R.id.liner_click, 1);
		View wang = all(teachers, R.id.liner_click).get(0);
		// The period's elid is sent when its teachers are loaded.
		assertEquals("e5", backend.last("app_studentstujudgeteacher.htm").params.get("elid"));
		assertEquals("赵老师", text(all(teachers, R.id.stu_name).get(1)));
		assertEquals("数学", text(all(teachers, R.id.stu_value).get(1)));

		wang.performClick();
		assertEquals("备课充分", text(waitForView(teachers, R.id.comment_content, 0)));
		((TextView) all(teachers, R.id.comment_value).get(0)).setText("9");
		all(teachers, R.id.comment_submit).get(0).performClick();

		waitFor("the toast", () -> ShadowToast.showedToast("评教成功"));
		String body = backend.last("app_studentjudgeteachersave.htm").body;
		// usid is the signed-in user's id, and elyear comes from the period.
		assertTrue(body, body.contains("\"usid\":\"u7\"") && body.contains("\"elyear\":\"2024\"")
				&& body.contains("\"tcname\":\"王老师\"") && body.contains("\"etscore\":\"9\""));
	}

	@Test
	public void aTeacherReadsPastEvaluationsAndTheClassesResults() throws Exception
	{
		serve("eval-comment");
		EDU_ClassEvaluateActivity menu = evaluate("1");
		CommentHistoryActivity history = open(menu, menu.findViewById(R.id.evaluate_history),
				CommentHistoryActivity.class);
		waitForView(history, R.id.comment_add, 1);
		CommentHistoryDetailActivity past = open(history, all(history, R.id.comment_add).get(0),
				CommentHistoryDetailActivity.class);
		classes(past);
		pick(0);
		waitForView(past, R.id.liner_click, 1);
		View zhang = all(past, R.id.liner_click).get(0);
		assertEquals("b1", backend.last("app_selevaedbjstudentsnewbyids.htm").params.get("bjid"));
		// Each row shows the total score the reply gives for it.
		assertEquals("总评分:15", text(all(past, R.id.stu_value).get(1)));
		zhang.performClick();
		assertEquals("认真", text(waitForView(past, R.id.comment_content, 0)));
		assertEquals("9", text(all(past, R.id.comment_value).get(0)));

		// The menu activity is still alive, so it can start the results screen directly.
		CommentResultActivity results = open(menu, menu.findViewById(R.id.evaluate_result),
				CommentResultActivity.class);
		View check = waitForView(results, R.id.stu_check, 1);
		assertEquals("y1", backend.last("app_findteacherlookevabasedata.htm").params.get("sccyear"));
		assertEquals("2024-2025学年", text(results.findViewById(R.id.spinner_year)));
		assertEquals("一年级(2)班", text(all(results, R.id.stu_class).get(1)));
		CommentResultDetailActivity detail = open(results, all(results, R.id.stu_check).get(0),
				CommentResultDetailActivity.class);
		assertEquals("纪律", text(waitForView(detail, R.id.comment_content, 1)));
		assertEquals("9.5", text(all(detail, R.id.comment_value).get(0)));
	}

	@Test
	public void aClassListReplyWithoutClassesLeavesThePastEvaluationOpen() throws Exception
	{
		serve("eval-comment");
		EDU_ClassEvaluateActivity menu = evaluate("1");
		CommentHistoryActivity history = open(menu, menu.findViewById(R.id.evaluate_history),
				CommentHistoryActivity.class);
		waitForView(history, R.id.comment_add, 1);
		// The folder is switched after the periods have arrived, so the class list for the next
		// screen comes back with no classes.
		backend.setReplies(new File("src/test/resources/replies/eval-comment-empty"));
		CommentHistoryDetailActivity past = open(history, all(history, R.id.comment_add).get(0),
				CommentHistoryDetailActivity.class);

		// No rows will arrive, so the wait is for the loading dialog to close instead.
		waitFor("the class list", () -> !ShadowDialog.getLatestDialog().isShowing());
		// The class box keeps its placeholder text and the screen stays open.
		assertEquals("年级班级", text(past, R.id.spinner_class));
		assertFalse(past.isFinishing());
	}

	@Test
	public void aStudentReadsPastEvaluationsAndTheTeachersResults() throws Exception
	{
		serve("eval-comment");
		EDU_ClassEvaluateActivity menu = evaluate("0");
		CommentStuHistoryActivity history = open(menu, menu.findViewById(R.id.evaluate_history),
				CommentStuHistoryActivity.class);
		waitForView(history, R.id.comment_add, 1);
		CommentStuHistoryDetailActivity past = open(history, all(history, R.id.comment_add).get(0),
				CommentStuHistoryDetailActivity.class);
		waitForView(past, R.id.liner_click, 1);
		View wang = all(past, R.id.liner_click).get(0);
		assertEquals("e3", backend.last("app_findlookjudgeteacherByelid.htm").params.get("elid"));
		assertEquals("总评分:7", text(all(past, R.id.stu_value).get(1)));
		wang.performClick();
		assertEquals("备课充分", text(waitForView(past, R.id.comment_content, 0)));

		CommentStuResultActivity results = open(menu, menu.findViewById(R.id.evaluate_result),
				CommentStuResultActivity.class);
		waitForView(results, R.id.stu_check, 1);
		assertEquals("2024", backend.last("app_findstudentlookevanew.htm").params.get("sccyear"));
		assertEquals("赵老师", text(all(results, R.id.stu_teacher_name).get(1)));
		CommentStuResultDetailActivity detail = open(results, all(results, R.id.stu_check).get(0),
				CommentStuResultDetailActivity.class);
		waitForView(detail, R.id.comment_subject, 1);
		// The subject line carries the item's original maximum on a second line.
		assertEquals("学习态度\n（原分值10分）", text(all(detail, R.id.comment_subject).get(0)));
		assertEquals("上课认真", text(all(detail, R.id.comment_content).get(0)));
	}

	@Test
	public void periodsOutsideTheirTimeCannotBeOpened() throws Exception
	{
		serve("eval-comment");
		EDU_ClassEvaluateActivity menu = evaluate("1");
		CommentAddActivity periods = open(menu, menu.findViewById(R.id.evaluate_doing), CommentAddActivity.class);
		// The second period is clicked; for the teacher it has expired.
		waitForView(periods, R.id.comment_add, 1).performClick();
		assertEquals("发起评价的时间段已过期!", ShadowToast.getTextOfLatestToast());
		// A refused period starts no screen.
		assertNull(shadowOf(periods).getNextStartedActivity());

		menu = evaluate("0");
		CommentStuAddActivity stuPeriods = open(menu, menu.findViewById(R.id.evaluate_doing),
				CommentStuAddActivity.class);
		waitForView(stuPeriods, R.id.comment_add, 1).performClick();
		// For the student, the second period has not started yet.
		assertEquals("发起评价的时间段未到时间进行!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(stuPeriods).getNextStartedActivity());
	}

	/** The students of the teacher's first open period, the class list given. */
	private CommentAddDetailActivity studentsToScore() throws Exception
	{
		serve("eval-comment");
		EDU_ClassEvaluateActivity menu = evaluate("1");
		CommentAddActivity periods = open(menu, menu.findViewById(R.id.evaluate_doing), CommentAddActivity.class);
		// The first period is open, so its row leads to the student list.
		CommentAddDetailActivity students = open(periods, waitForView(periods, R.id.comment_add, 0),
				CommentAddDetailActivity.class);
		// Returns with the class drop-down already open, so each caller goes straight to pick().
		classes(students);
		return students;
	}

	@Test
	public void aScoreNeedsACommentAndMayNotPassTheItemsMaximum() throws Exception
	{
		CommentAddDetailActivity students = studentsToScore();
		pick(0);
		waitForView(students, R.id.liner_click, 1).performClick();
		// This student already has a saved comment and score of 8, which the form shows.
		assertEquals("好", text(waitForView(students, R.id.comment_content, 0)));
		TextView value = (TextView) all(students, R.id.comment_value).get(0);
		assertEquals("8", value.getText().toString());
		View submit = all(students, R.id.comment_submit).get(0);

		// An empty score is refused before anything is sent.
		value.setText("");
		submit.performClick();
		assertEquals("请输入评语和评分", ShadowToast.getTextOfLatestToast());
		// The item's maximum is 10, so 11 is refused with that number in the message.
		value.setText("11");
		submit.performClick();
		assertEquals("当前最大评分值为10\n请重新输入评分值!", ShadowToast.getTextOfLatestToast());
		// last() returns null here because no save request was made.
		assertNull(backend.last("app_tcjudgeevaonestudentsave.htm"));
	}

	@Test
	public void aTitleWithNoSavedScoreIsScored() throws Exception
	{
		CommentAddDetailActivity students = studentsToScore();
		// The unscored replies are in place while the class is picked and the row clicked. The
		// regular folder is set again before the comment is entered and saved.
		backend.setReplies(new File("src/test/resources/replies/eval-comment-unscored"));
		pick(0);
		waitForView(students, R.id.liner_click, 0).performClick();
		backend.setReplies(new File("src/test/resources/replies/eval-comment"));
		((TextView) waitForView(students, R.id.comment_content, 0)).setText("认真听讲");
		((TextView) all(students, R.id.comment_value).get(0)).setText("9");
		all(students, R.id.comment_submit).get(0).performClick();

		waitFor("the toast", () -> ShadowToast.showedToast("评价成功"));
		String body = backend.last("app_tcjudgeevaonestudentsave.htm").body;
		assertTrue(body, body.contains("\"tsmarks\":\"认真听讲\"") && body.contains("\"tsscore\":\"9\""));
	}

	@Test
	public void aPeriodReplyWithAnErrorCodeShowsItsMessage() throws Exception
	{
		serve("eval-comment-error");
		EDU_ClassEvaluateActivity menu = evaluate("1");
		open(menu, menu.findViewById(R.id.evaluate_doing), CommentAddActivity.class);

		// A reply carrying an error code shows 查询失败 instead of a list.
		waitFor("the toast", () -> ShadowToast.showedToast("查询失败"));
	}
}
