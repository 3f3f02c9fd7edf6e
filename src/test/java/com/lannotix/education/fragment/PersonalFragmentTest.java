/*
 * Opens the personal tab of the education home screen for a teacher user, checks that each entry
 * starts its screen, and checks that quitting signs out. The user, a saved token and a device id
 * are set before the home screen is built. Tapping the third tab item must request the user info
 * with usid u7. Quitting must start the main screen, blank the token, clear the second user and
 * finish the home screen.
 */
package com.lannotix.education.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lannotix.AppTest;
import com.lannotix.activity.MainActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.*;
import com.lannotix.util.SharePreConfig;

import fenviLia.Bean.Login.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonalFragmentTest extends AppTest
{
	@Test
	public void eachEntryOpensItsScreenAndQuittingSignsOut() throws Exception
	{
		serve("login-person");
		shadowOf((TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("860000000000001");
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		user.setUser_level("9");
		user.setIstea("1");
		MyApplication.getInstance().setUser(user);
		SharePreConfig.saveStrConfig(MyApplication.getInstance(), "education_token", "52;u7");
		EducationActivity_New home = Robolectric.buildActivity(EducationActivity_New.class).setup().get();
		home.findViewById(R.id.item3_liner).performClick();
		// The user-info request is awaited before any entry is tapped, so the tab has finished
		// loading.
		waitFor("the user info", () -> backend.last("fenviLia_findUserInfo_fenviLiaUserInfo.htm") != null);
		assertEquals("u7", backend.last("fenviLia_findUserInfo_fenviLiaUserInfo.htm").params.get("usid"));

		// Each row pairs an entry's view id with the activity its click must start.
		Object[][] entries = { { R.id.person_infor, EDU_ClassPersonPhotoActivity.class },
				{ R.id.passwd, EDU_ClassPersonPassrowActivity.class },
				{ R.id.mobile_binding, EDU_ClassMobileBindingActivity.class },
				{ R.id.person_feedback, EDU_ClassFeedBackActivity.class },
				{ R.id.edit_signature, EDU_ClassSignatureActivity.class }, { R.id.payments, EDU_ClassPayActivity.class },
				{ R.id.person_about, EDU_ClassAboutUsActivity.class } };
		for (Object[] entry : entries)
		{
			// The looper is idled before each click so anything the previous click posted has run
			// first.
			shadowOf(Looper.getMainLooper()).idle();
			home.findViewById((Integer) entry[0]).performClick();
			assertEquals(((Class<?>) entry[1]).getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// The about screen is built on its own, with no Intent, to check which of its items are
		// shown for this user.
		EDU_ClassAboutUsActivity about = Robolectric.buildActivity(EDU_ClassAboutUsActivity.class).setup().get();
		assertEquals(View.GONE, about.findViewById(R.id.passwd).getVisibility());
		assertEquals(View.VISIBLE, about.findViewById(R.id.teacher_honor_detail).getVisibility());

		home.findViewById(R.id.person_quit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The default passed here is null, so the expected empty string means quitting stores a
		// blank token rather than removing the key.
		assertEquals("", SharePreConfig.getStrConfig(MyApplication.getInstance(), "education_token", null));
		assertNull(MyApplication.getUser_2());
		assertTrue(home.isFinishing());
	}
}
