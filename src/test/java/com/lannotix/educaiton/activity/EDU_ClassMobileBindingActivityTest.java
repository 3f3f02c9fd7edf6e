/*
 * Checks mobile binding for a signed-in user. The bound number is loaded into the field first. A
 * short number is refused before any SMS request. A valid number gets a code and starts a
 * 60-second countdown, during which presses are refused. The code is then submitted with the upid
 * from the earlier reply, and the screen finishes after a delay.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import fenviLia.Bean.Login.LoginUser;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassMobileBindingActivityTest extends AppTest
{
	@Test
	public void theBoundNumberIsShownAndANewOneIsBoundWithTheSmsCode() throws Exception
	{
		serve("login-person");
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		MyApplication.getInstance().setUser(user);
		final EDU_ClassMobileBindingActivity screen = Robolectric.buildActivity(EDU_ClassMobileBindingActivity.class).setup().get();
		final EditText mobile = (EditText) screen.findViewById(R.id.bind_mobile);
		// The bound number comes from the user info reply, so the test waits for the field to
		// fill.
		waitFor("the bound number", () -> "13800001111".equals(mobile.getText().toString()));

		// A seven-digit number is refused on the screen, and no SMS request is sent.
		mobile.setText("1380000");
		screen.findViewById(R.id.bind_code_button).performClick();
		assertEquals("请输入正确电话号码后点击获取短信验证码！", ShadowToast.getTextOfLatestToast());
		assertNull(backend.last("fenviLia_sendSmsByPhoneNumber_fenviLiaUserInfo.htm"));
		mobile.setText("13900002222");
		screen.findViewById(R.id.bind_code_button).performClick();
		waitFor("the code", () -> ShadowToast.showedToast("验证码已发送"));
		assertEquals("13900002222", backend.last("fenviLia_sendSmsByPhoneNumber_fenviLiaUserInfo.htm").params.get("phonenum"));
		// After sending, the button shows a 60-second countdown, and a press during it only
		// repeats the wait message.
		assertEquals("60秒", ((Button) screen.findViewById(R.id.bind_code_button)).getText().toString());
		screen.findViewById(R.id.bind_code_button).performClick();
		assertEquals("请在60秒后重新获取", ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.bind_code)).setText("4321");
		screen.findViewById(R.id.bind_submit).performClick();
		waitFor("the binding", () -> ShadowToast.showedToast("绑定成功"));
		// The binding request carries upid up3, from the earlier reply, and the typed code 4321.
		assertEquals("up3", backend.last("fenviLia_updateUsersphoneByUsid_fenviLiaUserInfo.htm").params.get("upid"));
		assertEquals("4321", backend.last("fenviLia_updateUsersphoneByUsid_fenviLiaUserInfo.htm").params.get("code"));
		// The screen finishes only after a delay, so a second of looper time runs before the
		// check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(screen.isFinishing());
	}
}
