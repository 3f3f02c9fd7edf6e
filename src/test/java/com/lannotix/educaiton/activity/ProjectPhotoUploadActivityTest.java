/*
 * Takes a photo with the camera for preschool project 61 on the upload screen and uploads it. It
 * then checks that the file is stored at the OSS endpoint under the given path, and that the
 * picture-add request lists that address with the project and user ids. The screen reads its
 * project id, photo limit, request path and OSS path from the application, so these are set before
 * the build.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.GridView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import fenviLia.Path.Path;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

public class ProjectPhotoUploadActivityTest extends AppTest
{
	@Test
	public void uploadsAPhotoTakenWithTheCameraForTheProject() throws Exception
	{
		serve("archive-project");
		SignedIn.school();
		// The screen is built with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyApplication app = MyApplication.getInstance();
		// as the preschool list's upload link leaves them for project 61
		app.setUpId("61");
		app.setMax_pic(9);
		app.setServerPath(Path.app_infrastructurpreschoolPicAdd_Infrastructureprescool);
		app.setOssPath("upload/basicBuild/preschool/");
		ProjectPhotoUploadActivity screen = Robolectric.buildActivity(ProjectPhotoUploadActivity.class).setup().get();

		screen.findViewById(R.id.button_take_photo).performClick();
		// TeacherTrainEditActivityTest.takePhoto answers the camera request with a photo file,
		// which is returned for the later checks.
		File photo = TeacherTrainEditActivityTest.takePhoto(screen);
		final GridView grid = (GridView) screen.findViewById(R.id.main_gridView);
		// The grid holds one cell once the taken photo has been added.
		waitFor("the photo", () -> grid.getChildCount() == 1);
		screen.findViewById(R.id.button_upload).performClick();

		// The request is only recorded after the file upload, so its presence marks the end of the
		// whole upload.
		waitFor("the project's photos sent", () -> backend.last(Path.app_infrastructurpreschoolPicAdd_Infrastructureprescool) != null);
		// The stored address is the endpoint, then the OSS path set above, then the photo's file
		// name.
		String stored = Config.OssEndpoint + "upload/basicBuild/preschool/" + photo.getName();
		assertNotNull(backend.stored(stored));
		String sent = backend.last(Path.app_infrastructurpreschoolPicAdd_Infrastructureprescool).body;
		// The body must match exactly: the stored address, project id 61 as highschid, and usid u7
		// from SignedIn.school.
		assertTrue(sent, sent.equals("{\"picturePath\":[\"" + stored + "\"],\"highschid\":\"61\",\"usid\":\"u7\"}"));
	}
}
