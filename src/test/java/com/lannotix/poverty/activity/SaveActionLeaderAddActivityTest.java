/*
 * Drives the cadre add screen through its checks to a save against the served "poverty-action"
 * fixture. The form is submitted again and again, each time after one more field is set, and each
 * toast names the next thing the screen wants. The photo comes from a camera result written to the
 * file the screen asked for. The upload must land before the cadre is sent, so the second test
 * removes the photo file and expects no save request at all.
 */
package com.lannotix.poverty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannotix.chishui.R;
import com.lannotix.poverty.PovertyTest;
import com.lannotix.util.Config;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import zh.CzjkApp.Beans.AppHelpCadre;

public class SaveActionLeaderAddActivityTest extends PovertyTest
{
	/**
	 * Sets the text of a form field found by its id on the screen.
	 */
	private static void fill(Activity screen, int field, String text)
	{
		((TextView) screen.findViewById(field)).setText(text);
	}

	/**
	 * Taps the add button and returns the latest toast, which is how each failed check reports
	 * itself.
	 */
	private static String submit(Activity screen)
	{
		screen.findViewById(R.id.add_button).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aCadreIsSavedWithHisPhotoOnceEveryFieldIsRight() throws Exception
	{
		serve("poverty-action");
		// The add screen is reached from the list screen's right title button, so the test also
		// checks which screen that button starts.
		SaveActionLeaderListActivity cadres = Robolectric.buildActivity(SaveActionLeaderListActivity.class,
				new Intent().putExtra(Config.bundle_title, "帮扶干部")).setup().get();
		cadres.findViewById(R.id.titleRight).performClick();
		Intent add = shadowOf(cadres).getNextStartedActivity();
		assertEquals(SaveActionLeaderAddActivity.class.getName(), add.getComponent().getClassName());
		final SaveActionLeaderAddActivity screen = Robolectric.buildActivity(SaveActionLeaderAddActivity.class, add)
				.setup().get();
		assertEquals("干部新增", ((TextView) screen.findViewById(R.id.title)).getText().toString());

		// With nothing filled in, the region is the first thing reported missing.
		assertEquals("选择对应地区", submit(screen));
		// The click is repeated until the town popup shows, since the town list is not there
		// straight away.
		waitFor("the towns", () -> {
			screen.findViewById(R.id.spinner_town).performClick();
			return popup() != null && popup().isShowing();
		});
		// Taps the first town, which the saved record later carries as its rgid.
		tap((ListView) popup().getContentView().findViewById(R.id.listview), 0);
		assertEquals("请输入干部姓名", submit(screen));
		fill(screen, R.id.edit_name, "张建国");
		fill(screen, R.id.edit_idcard, "520381198001011234");
		// This ID number is refused by the ID check; the one set next passes it.
		assertEquals("身份证校验错误，请核对后确认", submit(screen));
		fill(screen, R.id.edit_idcard, "11010519491231002X");
		fill(screen, R.id.edit_office_name, "赤水市民政局");
		fill(screen, R.id.edit_job_name, "科长");
		fill(screen, R.id.edit_phone, "13800000011");
		// Office, post and phone are set together, so this toast only shows that the job level is
		// checked after them.
		assertEquals("请输入请输入职务级别", submit(screen));
		fill(screen, R.id.edit_job_level, "正科");
		assertEquals("请选择头像", submit(screen));

		// Storage is reported mounted before the camera option is chosen.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.findViewById(R.id.imag).performClick();
		// The second dialog item is the one that starts the image capture asserted below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes the picture the camera would leave at the path the screen named in EXTRA_OUTPUT.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		// The result carries no data intent, so the screen has to find the picture through the
		// path it chose itself.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);

		screen.findViewById(R.id.add_button).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("干部添加成功"));
		// backend.last gives the latest request to that endpoint; its JSON body is read back as
		// the bean that was sent.
		AppHelpCadre sent = new Gson().fromJson(backend.last("addAppHelpCadreInfo.shtm").body, AppHelpCadre.class);
		assertEquals("张建国", sent.getCadrename());
		assertEquals("11010519491231002X", sent.getIdcard());
		assertEquals("赤水市民政局", sent.getUnitname());
		assertEquals("the town picked", "52038101", sent.getRgid());
		assertEquals("u1", sent.getSetusid());
		// The cadre's picture address must hold uploaded bytes, showing the photo went up before
		// the cadre was saved.
		assertNotNull(backend.stored(sent.getCadreurl()));
		// After a success the form fields are cleared.
		assertEquals("the form is emptied", "", ((TextView) screen.findViewById(R.id.edit_name)).getText().toString());
	}

	@Test
	public void aFailedPhotoUploadSavesNoCadre() throws Exception
	{
		serve("poverty-action");
		// Started directly, without the list screen or a title.
		final SaveActionLeaderAddActivity screen = Robolectric.buildActivity(SaveActionLeaderAddActivity.class)
				.setup().get();
		waitFor("the towns", () -> {
			screen.findViewById(R.id.spinner_town).performClick();
			return popup() != null && popup().isShowing();
		});
		tap((ListView) popup().getContentView().findViewById(R.id.listview), 0);
		fill(screen, R.id.edit_name, "张建国");
		fill(screen, R.id.edit_idcard, "11010519491231002X");
		fill(screen, R.id.edit_office_name, "赤水市民政局");
		fill(screen, R.id.edit_job_name, "科长");
		fill(screen, R.id.edit_phone, "13800000011");
		fill(screen, R.id.edit_job_level, "正科");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.findViewById(R.id.imag).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		photo.delete(); // the file is gone before the upload, which then fails

		screen.findViewById(R.id.add_button).performClick();
		waitFor("the failure", () -> ShadowToast.showedToast("头像上传失败"));
		// No request reached the save endpoint once the upload failed.
		assertNull(backend.last("addAppHelpCadreInfo.shtm"));
	}
}
