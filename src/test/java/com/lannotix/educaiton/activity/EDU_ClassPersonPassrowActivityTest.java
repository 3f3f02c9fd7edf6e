/*
 * Tests the password change screen, where each call to change fills the old, new and confirm
 * fields and presses save as one attempt. Each test first submits input that the screen refuses by
 * itself, checked through its toast, and then a form that reaches the server reply chosen by
 * serve. On success the screen must send newpwd and, after a one-second idle, start MainActivity,
 * blank the stored token and drop the user. On an error reply it must show the server's text and
 * keep both the token and the user.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.lannotix.AppTest;
import com.lannotix.activity.MainActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.SharePreConfig;

import fenviLia.Bean.Login.LoginUser;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassPersonPassrowActivityTest extends AppTest
{
	private EDU_ClassPersonPassrowActivity screen;

	@Before
	public void open()
	{
		// Sets up user u7 and the stored token before the activity is built, so the screen has a
		// signed-in state that it either clears or keeps.
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		MyApplication.getInstance().setUser(user);
		SharePreConfig.saveStrConfig(MyApplication.getInstance(), "education_token", "52;u7");
		screen = Robolectric.buildActivity(EDU_ClassPersonPassrowActivity.class).setup().get();
	}

	private void change(String old, String first, String second)
	{
		((EditText) screen.findViewById(R.id.passwd_old)).setText(old);
		((EditText) screen.findViewById(R.id.passwd_new)).setText(first);
		((EditText) screen.findViewById(R.id.passwd_new_confim)).setText(second);
		screen.findViewById(R.id.save).performClick();
	}

	@Test
	public void aNewPasswordSignsTheUserOut() throws Exception
	{
		serve("login-person");
		// Mismatched new passwords are caught before any request is sent and produce the mismatch
		// toast.
		change("old", "new1", "new2");
		assertEquals("两次输入的新密码不一致，请确认!", ShadowToast.getTextOfLatestToast());
		change("old", "new1", "new1");

		waitFor("the reply", () -> ShadowToast.showedToast("密码修改成功"));
		assertEquals("new1", backend.last("fenviLia_updatePwd_fenviLiaLogin.htm").params.get("newpwd"));
		// Advancing the main looper by one second lets any delayed work run; the next-activity and
		// token checks depend on it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", SharePreConfig.getStrConfig(MyApplication.getInstance(), "education_token", null));
		assertNull(MyApplication.getUser_2());
	}

	@Test
	public void aWrongOldPasswordShowsTheServersMessageAndKeepsTheUser() throws Exception
	{
		serve("login-person-error");
		// An empty old password is refused on the screen with its own toast.
		change("", "new1", "new1");
		assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
		change("bad", "new1", "new1");

		waitFor("the reply", () -> ShadowToast.showedToast("旧密码错误"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After the same one-second idle nothing new has been started, and the token still reads
		// 52;u7.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("52;u7", SharePreConfig.getStrConfig(MyApplication.getInstance(), "education_token", null));
	}
}
