/*
 * Follows the password reset from the education login through to the main menu. A saved
 * education_token is in place beforehand, and the login is opened with bundle_type 1. Its
 * forgot-password link starts the reset screen. Three kinds of submit are tried in turn: one with
 * no role, one with an ID number the screen refuses, and one it accepts. After the accepted one,
 * the test checks the role and ID parameters sent, that MainActivity is started next, and that the
 * token is emptied.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.activity.LoginActivity;
import com.lannotix.activity.MainActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.SharePreConfig;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassForgotPasswordTest extends AppTest
{
	@Test
	public void aTeacherAsksForANewPasswordFromTheLogin() throws Exception
	{
		serve("login-forgot");
		// A token is saved here so the end of the test can show it was reset to an empty string.
		SharePreConfig.saveStrConfig(MyApplication.getInstance(), "education_token", "52;u7");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(MyApplication.getInstance(), LoginActivity.class).putExtra("bundle_type", 1)).setup().get();
		login.findViewById(R.id.forgot_password).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		EDU_ClassForgotPassword screen = Robolectric.buildActivity(EDU_ClassForgotPassword.class, intent).setup().get();
		assertEquals("找回密码", ((TextView) screen.findViewById(R.id.titleShow)).getText().toString());

		screen.findViewById(R.id.btn_submit).performClick();
		// Submitting with nothing chosen is refused first on the missing role.
		assertEquals("没有选择角色", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.role_select).performClick();
		PopupWindow roles = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
		((ListView) roles.getContentView().findViewById(R.id.listview)).performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("教 师", ((TextView) screen.findViewById(R.id.role_select)).getText().toString());
		((EditText) screen.findViewById(R.id.id_name)).setText("张三");
		((EditText) screen.findViewById(R.id.id_card)).setText("520381199001011235");
		((EditText) screen.findViewById(R.id.mailbox)).setText("zhang@example.com");
		screen.findViewById(R.id.btn_submit).performClick();
		// This ID number differs from the accepted one only in its last digit; it is refused on
		// the screen, and no reset request is sent.
		assertEquals("身份证输入有误", ShadowToast.getTextOfLatestToast());
		assertNull(backend.last("FenviLia_updatePwd_Accountnumber.htm"));

		((EditText) screen.findViewById(R.id.id_card)).setText("520381199001011236");
		screen.findViewById(R.id.btn_submit).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("新密码已发送到您的邮箱"));
		assertEquals("2", backend.last("FenviLia_updatePwd_Accountnumber.htm").params.get("chid"));
		assertEquals("520381199001011236", backend.last("FenviLia_updatePwd_Accountnumber.htm").params.get("cerid"));
		// The screen moves on only after a delay, so a second of looper time is run before
		// checking the next activity and the emptied token.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", SharePreConfig.getStrConfig(MyApplication.getInstance(), "education_token", null));
	}
}
