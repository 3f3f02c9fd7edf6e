/*
 * Walks the photo upload screen through three steps. First, an upload with nothing picked is
 * refused with a toast. Next, two photos are picked on the photo wall. Last, an upload is answered
 * with success. The upload context is set on the application object before the screen is built:
 * the id each photo is tied to, the photo limit, the server endpoint and the storage folder.
 * Afterwards each photo must be stored under that folder and listed in the submitted body with id
 * 11. The request must carry usid u7, and the grid of picks must be empty.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import fenviLia.Path.Path;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class TeacherPhotoUploadActivityTest extends AppTest
{
	@Test
	public void uploadsThePickedPhotosAndSendsWhereTheyAreStored() throws Exception
	{
		serve("archive-train");
		MyApplication app = MyApplication.getInstance();
		SignedIn.teacher();
		// as the training list's upload button leaves them for training 11
		app.setUpId("11");
		app.setMax_pic(9);
		app.setServerPath(Path.appuploadTrainingFileSubmit_trainingFile);
		app.setOssPath("upload/continuEdu/demoTeaFile/");
		ActivityController<TeacherPhotoUploadActivity> controller = Robolectric
				.buildActivity(TeacherPhotoUploadActivity.class).setup();
		TeacherPhotoUploadActivity screen = controller.get();

		screen.findViewById(R.id.button_upload).performClick();
		assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
		// The names of the two returned files are what the stored URLs and the submitted body are
		// checked against.
		File[] photos = EduPhotoWallActivityTest.onTheDevice(2);
		screen.findViewById(R.id.button_select_img).performClick();
		EduPhotoWallActivity wall = Robolectric.buildActivity(EduPhotoWallActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		((GridView) wall.findViewById(R.id.photo_wall_grid)).performItemClick(null, 0, 0);
		((GridView) wall.findViewById(R.id.photo_wall_grid)).performItemClick(null, 1, 1);
		wall.findViewById(R.id.topbar_right_btn).performClick();
		// Delivering the wall's Intent to the running screen, rather than building a new one, lets
		// the same screen and grid receive the picks.
		controller.newIntent(shadowOf(wall).getNextStartedActivity());
		final GridView grid = (GridView) screen.findViewById(R.id.main_gridView);
		waitFor("the picked photos", () -> grid.getChildCount() == 2);
		screen.findViewById(R.id.button_upload).performClick();

		waitFor("the server's reply", () -> ShadowToast.showedToast("上传成功"));
		String sent = backend.last("appuploadTrainingFileSubmit_trainingFile.htm").body;
		for (File photo : photos)
		{
			String stored = Config.OssEndpoint + "upload/continuEdu/demoTeaFile/" + photo.getName();
			assertNotNull(backend.stored(stored));
			// Each photo's entry is matched as one JSON object with annex_url before id, so a
			// change in key order would fail this check.
			assertTrue(sent, sent.contains("{\"annex_url\":\"" + stored + "\",\"id\":\"11\"}"));
		}
		assertEquals("u7", backend.last("appuploadTrainingFileSubmit_trainingFile.htm").params.get("usid"));
		// After a successful upload the grid's adapter must hold no picks.
		assertEquals(0, grid.getAdapter().getCount());
	}
}
