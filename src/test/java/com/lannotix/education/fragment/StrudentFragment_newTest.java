/*
 * Checks the education home screen for a student account. It sets a fixed device id and a student
 * user, then loads the "login-home" reply set and builds EducationActivity_New. It waits for the
 * timetable and evaluation cards to fill from the replies and reads their text with the teacher
 * test's texts helper. Last, it opens the "more" menu and checks that each entry starts the
 * expected screen.
 */
package com.lannotix.education.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.*;

import fenviLia.Bean.Login.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Shares the helpers, reply sets and request log of AppTest, but holds no state of its own.
 */
public class StrudentFragment_newTest extends AppTest
{
	@Test
	public void theCardsFillFromTheRepliesAndTheMenuOpensEachScreen() throws Exception
	{
		serve("login-home");
		// Gives the shadowed telephony service a fixed device id before the activity is built, as
		// the teacher test does in its @Before.
		shadowOf((TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("860000000000001");
		LoginUser user = new LoginUser();
		user.setUser_id("s5");
		user.setUser_level("9");
		// The student account differs from the teacher account in three ways: it has another user
		// id, it has no teach_id, and istea is "0". With this account the home screen shows the
		// student menu that is checked below.
		user.setIstea("0");
		MyApplication.getInstance().setUser(user);
		// setup() takes the activity through create, start and resume, but the card replies arrive
		// later, so the card views are polled below rather than read at once.
		final EducationActivity_New home = Robolectric.buildActivity(EducationActivity_New.class).setup().get();
		final LinearLayout table = (LinearLayout) home.findViewById(R.id.table_class);
		final LinearLayout judges = (LinearLayout) home.findViewById(R.id.judge_line);
		// Two timetable rows and one evaluation row mean both replies have been bound. Reading
		// earlier would find the cards empty.
		waitFor("the cards", () -> table.getChildCount() == 2 && judges.getChildCount() == 1);
		// Row 1 is the second timetable row, the afternoon one. startsWith lets the row hold more
		// lessons after the first.
		assertTrue(TeacherFragment_newTest.texts((ViewGroup) table.getChildAt(1)).startsWith("下午|语文|一(3)班|"));
		assertEquals("李老师|2017-03-09|作业工整|", TeacherFragment_newTest.texts((ViewGroup) judges.getChildAt(0)));
		// The student evaluation request sends the account's user_id as usid. No tcid is checked,
		// because a student has no teach_id.
		assertEquals("s5", backend.last("randomGetStuBeEvaluationInfo_fenviLiaConvenienteValuate.htm").params.get("usid"));

		// The menu entries below are clicked only after gd has been clicked.
		home.findViewById(R.id.gd).performClick();
		// Each pair is a clicked view id and the activity class its click must start. Several ids,
		// such as kcb and table_relative_layout, lead to the same screen.
		Object[][] menu = { { R.id.kcb, EDU_ClassTableActivity.class }, { R.id.xjda, StudentInforActivity.class },
				{ R.id.wdcz, EDU_ClassInchPhotoActivity.class }, { R.id.cjfx, EDU_StudyActivity.class },
				{ R.id.xl, EDU_ClassCalendarActivity.class }, { R.id.bhjl, EDU_ClassMettingActivity.class },
				{ R.id.ziyuan, EDU_ClassResourceActivity.class }, { R.id.teacher, EDU_ClassMyTeacherActivity.class },
				{ R.id.jtzy, EDU_ClassHomeWorkListActivity.class }, { R.id.ssp, EDU_ClassTeacherJudgeHistoryActivity.class },
				{ R.id.jcjl, EDU_ClassRewardActivity.class }, { R.id.yxzw, EDU_ClassExcellentCompositionActivity.class },
				{ R.id.tzjk, EDU_ClassHealthActivity.class }, { R.id.pjgl, EDU_ClassEvaluateActivity.class },
				{ R.id.jsry, EDU_ClassMyTeacherActivity.class },
				{ R.id.table_relative_layout, EDU_ClassTableActivity.class },
				{ R.id.resource_relative_layout, EDU_ClassResourceActivity.class },
				{ R.id.table_judge_more, EDU_ClassTeacherJudgeHistoryActivity.class } };
		// open takes the next started intent from Robolectric's queue, so each assertion sees only
		// the intent started by its own click.
		for (Object[] entry : menu)
		{
			assertEquals(((Class<?>) entry[1]).getName(),
					TeacherFragment_newTest.open(home, (Integer) entry[0]).getComponent().getClassName());
		}
	}
}
