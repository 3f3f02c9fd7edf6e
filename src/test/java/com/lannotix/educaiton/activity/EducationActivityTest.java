/*
 * Tests the older home screen in two ways. The first test sets a device id on the telephony
 * service and signs in u7. It checks that the home opens on the student page and asks for the
 * student's evaluations, that the teacher tab hides that page, and that the education tab asks for
 * notices. The second test waits for the resources to load, recreates the activity, and checks
 * that the main frame then holds exactly one child.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import fenviLia.Bean.Login.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class EducationActivityTest extends AppTest
{
	@Test
	public void theOlderHomeStartsOnTheStudentPageAndSwitchesTabs() throws Exception
	{
		serve("login-home");
		// The device id is set before the activity is built, so it is already present when setup
		// runs.
		shadowOf((TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("860000000000001");
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		MyApplication.getInstance().setUser(user);
		EducationActivity home = Robolectric.buildActivity(EducationActivity.class).setup().get();
		assertTrue(home.findViewById(R.id.xjda).isShown());
		waitFor("the student's evaluations", () -> backend.last("randomGetStuBeEvaluationInfo_fenviLiaConvenienteValuate.htm") != null);

		home.findViewById(R.id.main_teacher).performClick();
		// Runs the work posted by the tab click before the visibility checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.findViewById(R.id.pxda).isShown());
		assertFalse(home.findViewById(R.id.xjda).isShown());
		home.findViewById(R.id.main_education).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		waitFor("the notices", () -> backend.last("FenviLia_Notice.htm") != null);
	}

	@Test
	public void recreatingTheOlderHomeShowsOnlyOneTab() throws Exception
	{
		serve("login-home");
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		MyApplication.getInstance().setUser(user);
		ActivityController<EducationActivity> controller = Robolectric.buildActivity(EducationActivity.class).setup();
		final ViewGroup resources = (ViewGroup) controller.get().findViewById(R.id.liner_item_content);
		// Waiting for the resources makes the recreate below happen after the first instance has
		// filled its views.
		waitFor("the resources", () -> resources.getChildCount() > 0);

		controller.recreate();
		// A count of 1 shows that recreation did not leave the old page alongside the new one.
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.main_framelayout)).getChildCount());
	}
}
