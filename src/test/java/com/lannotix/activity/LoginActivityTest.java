/*
 * Drives LoginActivity through login types 1, 4 and 5, each against a folder of served replies.
 * Each test fills in name and password, presses login and waits for the next screen. It then
 * checks the parameters the backend received and what the app kept in MyApplication, its
 * preferences and its database. It also covers refusals made before any request: empty fields, no
 * network, and the dialog shown when a different user logs into type 4 over saved data.
 */
package com.lannotix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EducationActivity_New;
import com.lannotix.poverty.activity.PovertyMainActivity;
import com.lannotix.sanguanai.db.entity.TableHeartUser;
import com.lannotix.util.MD5Encode;
import com.lannotix.util.SDCardUtil;
import com.lannotix.util.SharePreConfig;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest
{
	private LoginActivity open(int type)
	{
		// The login type travels in the extra bundle_type, and setup() takes the activity through
		// create, start and resume so its views are ready.
		Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class).putExtra("bundle_type", type);
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	private static void type(LoginActivity login, String name, String password)
	{
		((EditText) login.findViewById(R.id.edit_username)).setText(name);
		((EditText) login.findViewById(R.id.edit_passwd)).setText(password);
	}

	/** xUtils drops a click that comes within 300 ms of the one before, as a user's would not. */
	private static void pressLogin(LoginActivity login) throws InterruptedException
	{
		// 350 ms leaves a 50 ms margin over that window.
		Thread.sleep(350);
		login.findViewById(R.id.login_button).performClick();
	}

	private Intent waitForNext(final LoginActivity login) throws Exception
	{
		// A one-element array lets the lambda keep the intent it found, since a lambda can capture
		// only effectively final locals. getNextStartedActivity takes the intent off the queue, so
		// it must be kept on the first non-null read.
		final Intent[] next = new Intent[1];
		waitFor("the next screen", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void educationLoginEntersTheEducationHomeAndRemembersThePassword() throws Exception
	{
		serve("login-edu");
		LoginActivity login = open(1);
		// The forgot_password view is visible for type 1.
		assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.forgot_password).getVisibility());
		type(login, "zhang", "secret");
		// Ticks the remember option, which the reopened screen below shows by filling both fields.
		login.findViewById(R.id.login_jizhumima).performClick();
		pressLogin(login);

		assertEquals(EducationActivity_New.class.getName(), waitForNext(login).getComponent().getClassName());
		assertEquals("zhang", backend.last("fenviLia_login.htm").params.get("usname"));
		// The device id set in AppTest's @Before method is sent along with the login.
		assertEquals("860000000000001", backend.last("fenviLia_login.htm").params.get("laappimei"));
		assertEquals("secret", backend.last("fenviLia_login.htm").params.get("pwd"));
		assertEquals("u7", MyApplication.getUser_2().getUser_id());
		assertTrue(SharePreConfig.getStrConfig(MyApplication.getInstance(), "education_token", "")
				.contains(";u7;t3;"));

		// A second screen of the same type reads the remembered name and password back.
		LoginActivity again = open(1);
		assertEquals("zhang", ((TextView) again.findViewById(R.id.edit_username)).getText().toString());
		assertEquals("secret", ((TextView) again.findViewById(R.id.edit_passwd)).getText().toString());
	}

	@Test
	public void heartLoginSendsTheDigestAndSavesTheUser() throws Exception
	{
		serve("login-heart");
		MyApplication.heartModle = 9998;
		LoginActivity login = open(4);
		type(login, "li", "pw");
		pressLogin(login);

		assertEquals(com.lannotix.sanguanai.activity.MainActivity.class.getName(),
				waitForNext(login).getComponent().getClassName());
		// The heart login sends an MD5 digest of the password, while the poverty login below sends
		// it as typed.
		assertEquals(MD5Encode.getMD5("pw"), backend.last("app_login.htm").params.get("uspwd"));
		assertEquals(Long.valueOf(42), MyApplication.getUsersBean().getUsid());
		// The returned user, id 42, is also written to the local database.
		assertEquals("李四", MyApplication.getDb().findById(TableHeartUser.class, 42L).getUslxr());
	}

	@Test
	public void povertyLoginEntersThePovertyMain() throws Exception
	{
		serve("login-poverty");
		LoginActivity login = open(5);
		type(login, "wang", "pw5");
		pressLogin(login);

		assertEquals(PovertyMainActivity.class.getName(), waitForNext(login).getComponent().getClassName());
		assertEquals("pw5", backend.last("app_login.shtm").params.get("upwd"));
		assertEquals("p9", MyApplication.getPovertyBean().getUsid());
	}

	@Test
	public void anEmptyNameOrPasswordIsRefusedAndAWrongPasswordShowsTheServersMessage() throws Exception
	{
		serve("login-wrong");
		LoginActivity login = open(1);
		type(login, "", "secret");
		pressLogin(login);
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		// A fresh screen for the second empty-field case. The toast count of 2 shows both presses
		// were refused, and no request went out.
		login = open(1);
		type(login, "zhang", "");
		pressLogin(login);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.requests().isEmpty());

		// This second screen is reused for the server's refusal, after which no next activity is
		// queued and the screen stays open.
		type(login, "zhang", "bad");
		pressLogin(login);
		waitFor("the server's message", () -> ShadowToast.showedToast("用户名或密码错误"));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void withoutANetworkTheLoginSaysSoAndSendsNothing() throws Exception
	{
		serve("login-edu");
		ConnectivityManager connectivity = (ConnectivityManager) MyApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the press only shows a toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		LoginActivity login = open(1);
		type(login, "zhang", "secret");
		pressLogin(login);

		waitFor("the message", () -> ShadowToast.showedToast("无法访问网络"));
		assertTrue(backend.requests().isEmpty());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void aDifferentHeartUserClearsTheOfflineData() throws Exception
	{
		serve("login-heart");
		// A saved heart record for user old, with a TableHeartUser of id 7 and a photo file,
		// stands for data left by an earlier user.
		SharePreConfig.saveBoolConfig(MyApplication.getInstance(), "heart_record", true);
		SharePreConfig.saveStrConfig(MyApplication.getInstance(), "heart", "old;pw");
		TableHeartUser old = new TableHeartUser();
		old.setUsid(7L);
		MyApplication.getDb().saveOrUpdate(old);
		File photo = new File(SDCardUtil.getInstance().getChildSavePath(), "c1.jpg");
		assertTrue(photo.createNewFile());

		LoginActivity login = open(4);
		// The saved "old;pw" fills the name field with old.
		assertEquals("old", ((TextView) login.findViewById(R.id.edit_username)).getText().toString());
		type(login, "li", "pw");
		pressLogin(login);
		// Because li is not old, the app asks before sending anything.
		assertTrue(backend.requests().isEmpty());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.contenttxt)).getText().toString().contains("是否清空原离线模式数据"));
		dialog.findViewById(R.id.queding).performClick();

		// Confirming deletes the photo and the old row, so after the login only user 42 is left.
		assertFalse(photo.exists());
		waitForNext(login);
		List<TableHeartUser> users = MyApplication.getDb().findAll(TableHeartUser.class);
		assertEquals(1, users.size());
		assertEquals(Long.valueOf(42), users.get(0).getUsid());
	}

	@Test
	public void cancellingTheClearDataDialogLetsTheNextLoginAskAgain() throws Exception
	{
		serve("login-heart");
		SharePreConfig.saveBoolConfig(MyApplication.getInstance(), "heart_record", true);
		SharePreConfig.saveStrConfig(MyApplication.getInstance(), "heart", "old;pw");
		LoginActivity login = open(4);
		type(login, "li", "pw");
		pressLogin(login);
		Dialog first = ShadowDialog.getLatestDialog();
		first.findViewById(R.id.negativeButton).performClick();

		// The second press must show a new dialog, not the 登陆中，请等待 toast, which shows that
		// cancelling ended the pending login.
		pressLogin(login);
		assertFalse(ShadowToast.showedToast("登陆中，请等待"));
		assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
	}
}
