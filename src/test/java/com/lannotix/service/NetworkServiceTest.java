/*
 * Checks the app's declared components. The version-check action must resolve to NetworkService,
 * and, run against the "login-version" replies, the service must ask for this package's newest
 * version and show an update dialog. Declining the update must start MainActivity with the EXIT
 * extra. The second test only checks that a receiver is registered for the refresh broadcast, and
 * that AppRegister handles it without throwing.
 */
package com.lannotix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.activity.MainActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.weixinpay.AppRegister;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NetworkServiceTest extends AppTest
{
	@Test
	public void theVersionCheckOffersTheNewVersion() throws Exception
	{
		serve("login-version");
		// setPackage limits resolution to this app's own declared services.
		Intent check = new Intent(Config.Action_Check_App_Version).setPackage("com.lannotix.chishui");
		assertEquals(NetworkService.class.getName(), MyApplication.getInstance().getPackageManager()
				.resolveService(check, 0).serviceInfo.name);
		// startCommand(0, 1) runs onStartCommand with no flags and start id 1.
		Robolectric.buildService(NetworkService.class, check).create().startCommand(0, 1);

		waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog text joins the new version's notes and the download question with a newline.
		assertEquals("新增通知公告\n是否下载apk,更新！", ((TextView) dialog.findViewById(R.id.contenttxt)).getText().toString());
		// The version request names this package in aepakc.
		assertEquals("com.lannotix.chishui", backend.last("findAppNew_fenviLiaIndex.htm").params.get("aepakc"));

		dialog.findViewById(R.id.negativeButton).performClick();
		// The negative button starts MainActivity from the application context, so the started
		// Intent is read from the application's shadow.
		Intent exit = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
		assertEquals(Config.EXIT, exit.getStringExtra(Config.EXIT));
	}

	@Test
	public void theWeChatBroadcastReachesTheRegistrar() throws Exception
	{
		Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
		assertTrue(shadowOf(MyApplication.getInstance()).hasReceiverForIntent(refresh));
		// The test passes if onReceive returns without throwing.
		new AppRegister().onReceive(MyApplication.getInstance(), refresh);
	}
}
