/*
 * Drives the main menu under Robolectric against canned server replies. It covers three things:
 * the version check on start, the education button, and the two-press back exit. The education
 * button goes either to the login screen or straight to the education screen, depending on whether
 * an education_token is saved. Each test calls serve with a reply set before building the
 * activity, because setup already starts the first request. The backend then records each request,
 * and its parameters are checked afterwards.
 */
package com.lannotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.util.Config;
import com.lannotix.util.SharePreConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest
{
	@Before
	public void checkVersion()
	{
		// Set before every test rather than once, since a static field can carry a value over from
		// an earlier test in the same JVM.
		MyApplication.checkUploadFlag = true;
	}

	@Test
	public void showsTheServersTitleAndOffersANewVersion() throws Exception
	{
		serve("main");
		final MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

		// The title comes from the server reply, not the layout, so the test waits for it instead
		// of asserting straight after setup.
		waitFor("the title", () -> "测试平台".equals(((TextView) menu.findViewById(R.id.main_title)).getText()
				.toString()));
		assertEquals("Test Platform", ((TextView) menu.findViewById(R.id.main_title_sub)).getText().toString());
		// The update dialog only appears once the version reply has been handled, hence a second
		// wait after the title.
		waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.contenttxt)).getText().toString().startsWith("修复若干问题"));
		// The version request carries the app's package name as aepakc.
		assertEquals("com.lannotix.chishui", backend.last("findAppNew_fenviLiaIndex.htm").params.get("aepakc"));
	}

	@Test
	public void aVersionReplyWithAnErrorCodeShowsItsMessage() throws Exception
	{
		// With this reply set the version reply carries an error code, so the test expects the
		// message toast and no dialog at all.
		serve("main-error");
		Robolectric.buildActivity(MainActivity.class).setup();

		waitFor("the toast", () -> ShadowToast.showedToast("版本信息获取失败"));
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void educationWithoutASavedTokenAsksForTheEducationLogin() throws Exception
	{
		serve("main-error");
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

		menu.findViewById(R.id.button_edu).performClick();

		// With no education_token saved, the click starts LoginActivity with bundle_type 1.
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("bundle_type", 0));
	}

	@Test
	public void educationWithASavedTokenEntersAsThatUser() throws Exception
	{
		serve("main-error");
		// The eleventh and twelfth semicolon-separated fields, u7 and t3, are what the test later
		// expects as the user id and teach id after the click.
		SharePreConfig.saveStrConfig(MyApplication.getInstance(), "education_token",
				"52;5203;520381;52038101;贵州;遵义;赤水;市区;1;9;u7;t3;0;1;0;hx7");
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

		menu.findViewById(R.id.button_edu).performClick();

		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(EducationActivity_New.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra(Config.bundle_type, false));
		assertEquals("u7", MyApplication.getUser_2().getUser_id());
		assertEquals("t3", MyApplication.getUser_2().getTeach_id());
	}

	@Test
	public void educationWithASavedTokenWithoutAChatNameStillEnters() throws Exception
	{
		serve("main-error");
		// Same token, but its last field is empty, since it ends with a semicolon; the screen must
		// still open and take u7 as the user id.
		SharePreConfig.saveStrConfig(MyApplication.getInstance(), "education_token",
				"52;5203;520381;52038101;贵州;遵义;赤水;市区;1;9;u7;t3;0;1;0;");
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

		menu.findViewById(R.id.button_edu).performClick();

		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(EducationActivity_New.class.getName(), next.getComponent().getClassName());
		assertEquals("u7", MyApplication.getUser_2().getUser_id());
	}

	@Test
	public void backTwiceLeaves() throws Exception
	{
		serve("main-error");
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

		// The first back press only shows the confirm toast; the second, sent right after,
		// finishes the activity.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}
}
