/*
 * Walks a head photo change from start to finish. Submitting before a photo is chosen is refused
 * with a toast, and the title bar button starts a PICK intent. The test then writes a three-byte
 * temp.jpg into the person path and returns RESULT_OK for that pick. A second submit must upload
 * the file and show the success toast. The uploaded URL must be stored and sent with usid u7, and
 * EducationActivity_New must be started with that same URL.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.SDCardUtil;

import fenviLia.Bean.Login.LoginUser;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassPersonPhotoActivityTest extends AppTest
{
	@Test
	public void aPickedPhotoIsUploadedAndSetAsTheHeadPhoto() throws Exception
	{
		serve("login-person");
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		MyApplication.getInstance().setUser(user);
		final EDU_ClassPersonPhotoActivity screen = Robolectric.buildActivity(EDU_ClassPersonPhotoActivity.class).setup().get();
		screen.findViewById(R.id.submit).performClick();
		assertEquals("请点击右上角按钮选择头像", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.titleRight).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals("android.intent.action.PICK", pick.getAction());
		// The result Intent below carries no data, so the test relies on the screen reading
		// temp.jpg from this person path once the result arrives.
		FileOutputStream out = new FileOutputStream(new File(SDCardUtil.getInstance().getPersonPath(), "temp.jpg"));
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
		screen.findViewById(R.id.submit).performClick();

		waitFor("the new head photo", () -> ShadowToast.showedToast("头像修改成功"));
		String url = backend.last("fenviLia_updateFenviLiaHeadPortrait_fenviLiaUserInfo.htm").params.get("uspurl");
		// A non-null backend.stored(url) means bytes were stored at the same URL that the head
		// portrait request named.
		assertNotNull(backend.stored(url));
		assertEquals("u7", backend.last("fenviLia_updateFenviLiaHeadPortrait_fenviLiaUserInfo.htm").params.get("usid"));
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(EducationActivity_New.class.getName(), home.getComponent().getClassName());
		assertEquals(url, home.getStringExtra(Config.bundle_pic_path));
	}
}
