/*
 * Drives the education home screen for a teacher account. A @Before signs in the teacher. Each
 * test then picks a reply set, builds EducationActivity_New and waits for the timetable and
 * evaluation cards. The first test checks the filled cards, the ids sent with the requests, and
 * where every menu entry and card leads, including the extras passed. The second test checks the
 * placeholder cards shown for empty replies. The static texts and open helpers are also used by
 * the student test.
 */
package com.lannotix.education.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.*;
import com.lannotix.util.Config;

import fenviLia.Bean.Login.LoginUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TeacherFragment_newTest extends AppTest
{
	/**
	 * Runs before each test, so both tests build the screen with the same teacher account and
	 * device id.
	 */
	@Before
	public void teacher()
	{
		shadowOf((TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("860000000000001");
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		// teach_id is what the evaluation request sends as tcid, as asserted in the first test.
		user.setTeach_id("t3");
		user.setUser_level("9");
		user.setIstea("1");
		MyApplication.getInstance().setUser(user);
	}

	/**
	 * Walks the group depth-first and appends the text of each TextView followed by '|'. Nested
	 * groups are walked in place, and any other view adds nothing. For example, a row holding "上午"
	 * and then a group with "语文" and "一(1)班" gives "上午|语文|一(1)班|". An empty group gives "".
	 */
	static String texts(ViewGroup group)
	{
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++)
		{
			// The ViewGroup check comes first, so a layout is always walked into rather than read
			// as text.
			if (group.getChildAt(i) instanceof ViewGroup)
			{
				all.append(texts((ViewGroup) group.getChildAt(i)));
			}
			else if (group.getChildAt(i) instanceof TextView)
			{
				all.append(((TextView) group.getChildAt(i)).getText()).append('|');
			}
		}
		return all.toString();
	}

	/** Clicks the view and returns the screen it started. */
	static Intent open(EducationActivity_New home, int id)
	{
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void theCardsFillFromTheRepliesAndTheMenuOpensEachScreen() throws Exception
	{
		serve("login-home");
		final EducationActivity_New home = Robolectric.buildActivity(EducationActivity_New.class).setup().get();
		final LinearLayout table = (LinearLayout) home.findViewById(R.id.table_class);
		final LinearLayout judges = (LinearLayout) home.findViewById(R.id.judge_line);
		// Two timetable rows and one evaluation row mark that both replies have been bound.
		waitFor("the cards", () -> table.getChildCount() == 2 && judges.getChildCount() == 1);
		// Row 0 is the morning row. Its two lessons appear in reply order, each as a subject
		// followed by a class.
		assertTrue(texts((ViewGroup) table.getChildAt(0)).startsWith("上午|语文|一(1)班|数学|一(2)班|"));
		assertEquals("王小明|2017-03-08|上课认真|", texts((ViewGroup) judges.getChildAt(0)));
		// The timetable request sends user_id as usid, and the evaluation request sends teach_id
		// as tcid.
		assertEquals("u7", backend.last("fenviLia_findDayTimeTableByUsid_fenviLiaTimeTable.htm").params.get("usid"));
		assertEquals("t3", backend.last("randomGetTeacherEvaluation_fenviLiaConvenienteValuate.htm").params.get("tcid"));

		// Clicking a filled evaluation row opens the judge history with the id "s1" from that
		// row's reply. Compare the empty-reply test, where the same click opens the student list.
		judges.getChildAt(0).performClick();
		Intent judged = shadowOf(home).getNextStartedActivity();
		assertEquals(EDU_ClassTeacherJudgeHistoryActivity.class.getName(), judged.getComponent().getClassName());
		assertEquals("s1", judged.getStringExtra(Config.bundle_id));

		// The menu entries below are clicked only after gd has been clicked.
		home.findViewById(R.id.gd).performClick();
		// Each pair is a clicked view id and the activity it must start. xs, ssp, tzjk and
		// table_judge_more all lead to EDU_ClassMyStudentActivity.
		Object[][] menu = { { R.id.pxda, TeacherTrainActivity.class }, { R.id.sfjx, TeacherExampleActivity.class },
				{ R.id.kykt, TeacherResearchActivity.class }, { R.id.jyhd, TeacherActiveActivity.class },
				{ R.id.kcb, EDU_ClassTableActivity.class }, { R.id.dagl, TeacherInforActivity.class },
				{ R.id.rcbg, TeacherDailyActiveActivity.class }, { R.id.xs, EDU_ClassMyStudentActivity.class },
				{ R.id.jsrj, EDU_ClassTeacherLogActivity.class }, { R.id.bhjl, EDU_ClassMettingActivity.class },
				{ R.id.jtzy, EDU_ClassHomeWorkListActivity.class }, { R.id.ssp, EDU_ClassMyStudentActivity.class },
				{ R.id.jcjl, EDU_ClassRewardActivity.class }, { R.id.yxzw, EDU_ClassExcellentCompositionActivity.class },
				{ R.id.tzjk, EDU_ClassMyStudentActivity.class }, { R.id.ksfx, EDU_ClassExaminationAnalysisActivity.class },
				{ R.id.pjgl, EDU_ClassEvaluateActivity.class }, { R.id.xl, EDU_ClassCalendarActivity.class },
				{ R.id.ziyuan, EDU_ClassResourceActivity.class }, { R.id.jsry, EDU_ClassTeacherHonorActivity.class },
				{ R.id.table_relative_layout, EDU_ClassTableActivity.class },
				{ R.id.resource_relative_layout, EDU_ClassResourceActivity.class },
				{ R.id.table_judge_more, EDU_ClassMyStudentActivity.class } };
		for (Object[] entry : menu)
		{
			assertEquals(((Class<?>) entry[1]).getName(), open(home, (Integer) entry[0]).getComponent().getClassName());
		}
		// These ids are clicked again to read extras. xs and tzjk open the same screen, but xs
		// passes bundle_id 20 and tzjk passes 21. kcb passes bundle_type 10002.
		assertEquals(20, open(home, R.id.xs).getIntExtra(Config.bundle_id, 0));
		assertEquals(21, open(home, R.id.tzjk).getIntExtra(Config.bundle_id, 0));
		assertEquals(10002, open(home, R.id.kcb).getIntExtra(Config.bundle_type, 0));
		// fffw starts no screen and only shows a toast.
		home.findViewById(R.id.fffw).performClick();
		assertEquals("功能即将开放，敬请期待！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyRepliesShowTheNoDataCards() throws Exception
	{
		// In this reply set the timetable and evaluation replies carry no entries.
		serve("login-home-empty");
		final EducationActivity_New home = Robolectric.buildActivity(EducationActivity_New.class).setup().get();
		final LinearLayout table = (LinearLayout) home.findViewById(R.id.table_class);
		final LinearLayout judges = (LinearLayout) home.findViewById(R.id.judge_line);
		// With no entries, each card holds a single child: a placeholder TextView in the
		// timetable, and one row in the evaluations.
		waitFor("the cards", () -> table.getChildCount() == 1 && judges.getChildCount() == 1);
		assertEquals("今日无课程", ((TextView) table.getChildAt(0)).getText().toString());

		// With no evaluations, the card's click opens the student list with bundle_id 22 instead
		// of a history record.
		judges.getChildAt(0).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(EDU_ClassMyStudentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(22, next.getIntExtra(Config.bundle_id, 0));
	}
}
