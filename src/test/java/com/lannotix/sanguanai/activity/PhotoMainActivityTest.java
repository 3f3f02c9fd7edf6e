/*
 * Exercises the photo upload screen: picking gallery images and uploading them, the picture limit
 * for camera photos, and an upload with nothing picked. The first test sets the upload id, tag and
 * limit on MyApplication, follows the pick Intent into a PhotoWallActivity built over two device
 * images, and selects both. It hands the wall's result back through newIntent, then presses
 * upload. It expects one addresses request whose imgurl lists both stored files, comma-separated,
 * under a path built from the tag and id, and every grid cell to read as uploaded. The camera test
 * goes through the real ACTION_IMAGE_CAPTURE Intent and writes the file itself.
 */
package com.lannotix.sanguanai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.HeartTest;
import com.lannotix.util.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PhotoMainActivityTest extends HeartTest
{
	@Test
	public void uploadsThePickedPhotosOneByOneThenSendsTheirAddresses() throws Exception
	{
		serve("heart");
		online();
		// The expected addresses under school/11 and the csid 11 below follow from this id and
		// tag.
		MyApplication.getInstance().setUpId("11");
		MyApplication.getInstance().setUpTag(Config.tag_school);
		MyApplication.getInstance().setMax_pic(9);
		ActivityController<PhotoMainActivity> upload = Robolectric.buildActivity(PhotoMainActivity.class).setup();

		upload.get().findViewById(R.id.button_select_img).performClick();
		Intent pick = shadowOf(upload.get()).getNextStartedActivity();
		ActivityController<PhotoWallActivity> wallStart = Robolectric.buildActivity(PhotoWallActivity.class, pick);
		// The device images are registered on the unstarted wall so they already exist when
		// setup() creates it.
		deviceImages(wallStart.get(), "a.jpg", "b.jpg");
		PhotoWallActivity wall = wallStart.setup().get();
		GridView images = (GridView) wall.findViewById(R.id.photo_wall_grid);
		// Both images are selected before the top-bar button confirms the choice.
		images.performItemClick(images.getChildAt(0), 0, 0);
		images.performItemClick(images.getChildAt(1), 1, 1);
		wall.findViewById(R.id.topbar_right_btn).performClick();
		// The wall's next started Intent carries the choice back; newIntent hands it to the
		// existing upload screen, and idling the main looper lets the screen handle it before
		// upload is pressed.
		upload.newIntent(shadowOf(wall).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		upload.get().findViewById(R.id.button_upload).performClick();

		// The addresses request is waited for, since the upload runs off the test thread.
		waitFor("the pictures' addresses", () -> backend.last("addAppCampusPic_app.htm") != null);
		String[] stored = backend.last("addAppCampusPic_app.htm").params.get("imgurl").split(",");
		assertEquals(2, stored.length);
		// Each address is school/11 plus a name starting with the picked file's base name, a then
		// b in pick order, and ending .jpg.
		assertTrue(stored[0], stored[0].matches("http://oss\\.chishui\\.example/school/11/a.*\\.jpg"));
		assertTrue(stored[1].matches("http://oss\\.chishui\\.example/school/11/b.*\\.jpg"));
		// The second address must really have been stored on the backend.
		assertNotNull(backend.stored(stored[1]));
		assertEquals("11", backend.last("addAppCampusPic_app.htm").params.get("csid"));
		GridView grid = (GridView) upload.get().findViewById(R.id.main_gridView);
		assertEquals("上传成功", texts(grid.getChildAt(0).findViewById(R.id.textView)));
		assertEquals("上传成功", texts(grid.getChildAt(1).findViewById(R.id.textView)));
	}

	@Test
	public void aCameraPhotoOverTheLimitReplacesTheOldest() throws Exception
	{
		online();
		// With a limit of 1, the second camera photo goes over it.
		MyApplication.getInstance().setMax_pic(1);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PhotoMainActivity upload = Robolectric.buildActivity(PhotoMainActivity.class).setup().get();

		takePhoto(upload);
		// Keeps the two photos more than a second apart; the final check tells them apart by path.
		Thread.sleep(1100);
		String second = takePhoto(upload);
		// Over the limit the screen warns, and the checks below show the newer photo replacing the
		// older one.
		assertEquals("最多可添加1张图片。", ShadowToast.getTextOfLatestToast());
		GridView grid = (GridView) upload.findViewById(R.id.main_gridView);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(second, ((Map<?, ?>) grid.getAdapter().getItem(0)).get("path"));
	}

	/** Takes a photo with the device's camera, which writes it where the app asked. */
	private static String takePhoto(PhotoMainActivity upload) throws Exception
	{
		upload.findViewById(R.id.button_take_photo).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The screen chooses the photo's path itself and passes it as EXTRA_OUTPUT; the test
		// writes a file there, as the camera would.
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.write(photo.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8 });
		// RESULT_OK comes with no data Intent, so the screen must find the photo through the path
		// it chose.
		shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);
		return photo.getAbsolutePath();
	}

	@Test
	public void uploadingWithoutPicturesAsksForThem() throws Exception
	{
		online();
		PhotoMainActivity upload = Robolectric.buildActivity(PhotoMainActivity.class).setup().get();

		// No picture has been added, so upload only warns.
		upload.findViewById(R.id.button_upload).performClick();
		assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
	}
}
