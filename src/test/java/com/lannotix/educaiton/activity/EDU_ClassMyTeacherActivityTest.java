/*
 * Drives the teacher list screen in its two modes: one test unfolds a card in place, the other
 * follows a card to the honours screen. The helper open builds the activity with a title extra and
 * a type extra. It waits until the two cards from the served replies are laid out and checks that
 * the request carried usid 7 before returning the card container. Both tests click the same detail
 * image on a card and differ only in what that click does for the type passed.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.lannotix.AppTest;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class EDU_ClassMyTeacherActivityTest extends AppTest
{
	@Before
	public void signIn()
	{
		// Runs before every test, so each test starts from the same signed-in state that
		// Office1Support.teacher sets up.
		Office1Support.teacher();
	}

	/** Opens the teachers as the student home does: 200 for 我的老师, 100 for 教师荣誉. */
	private LinearLayout open(int type) throws Exception
	{
		serve("office2-ok");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassMyTeacherActivity.class);
		intent.putExtra(Config.bundle_time, "我的老师");
		intent.putExtra(Config.bundle_type, type);
		EDU_ClassMyTeacherActivity teachers = Robolectric.buildActivity(EDU_ClassMyTeacherActivity.class, intent)
				.setup().get();
		LinearLayout cards = (LinearLayout) teachers.findViewById(R.id.addlayout);
		// waitFor polls until the container holds exactly two children, so the checks run only
		// after the asynchronous reply has become views.
		waitFor("the teachers", () -> cards.getChildCount() == 2);
		assertEquals("7", backend.last("app_findTeacherCommuniCationList.htm").params.get("usid"));
		return cards;
	}


	@Test
	public void aTeachersCardUnfoldsTheirDetails() throws Exception
	{
		View card = open(200).getChildAt(0);
		assertEquals("张三(语文)", text(card, R.id.name));
		assertEquals("电话号码:13900000001", text(card, R.id.phone));
		// The details start hidden, and the click below must turn them VISIBLE.
		assertEquals(View.GONE, card.findViewById(R.id.detail).getVisibility());

		card.findViewById(R.id.teacher_detail_img).performClick();

		assertEquals(View.VISIBLE, card.findViewById(R.id.detail).getVisibility());
		assertEquals("10年", text(card, R.id.teacher_class_name2));
		assertEquals("示范课\n公开课", text(card, R.id.teacher_class_name4));
	}

	@Test
	public void forHonoursATeacherOpensTheirHonoursToRead() throws Exception
	{
		View card = open(100).getChildAt(1);

		card.findViewById(R.id.teacher_detail_img).performClick();

		// With type 100 the click starts another activity instead of unfolding the card. The
		// started Intent comes from the shadow and is used to build the honours screen the way the
		// app would start it.
		Intent next = shadowOf((android.app.Activity) card.getContext()).getNextStartedActivity();
		EDU_ClassTeacherHonorActivity honours = Robolectric.buildActivity(EDU_ClassTeacherHonorActivity.class, next)
				.setup().get();
		// The honours request is sent asynchronously, so the test waits for it before reading its
		// tcid. The second card, at index 1, must give tcid 4.
		waitFor("the honours", () -> backend.last("selectTeacherHonorByTcid_FenviLia_TeacherHonorManage.htm") != null);
		assertEquals("4", backend.last("selectTeacherHonorByTcid_FenviLia_TeacherHonorManage.htm").params.get("tcid"));
		// In this mode the title bar's right button stays GONE.
		assertEquals(View.GONE, honours.findViewById(R.id.titleRight).getVisibility());
	}
}
