/*
 * Tests the photo wall's selection limits and the Intent it returns with. onTheDevice writes count
 * small temp JPEGs and registers a Gallery provider under the MediaStore authority, so the wall
 * lists those files. With bundle_content true the wall keeps one photo, and with false it keeps up
 * to nine; taps beyond the limit only show the limit toast. Confirming starts MyApplication's
 * backActivity with code 100, the caller's type and the chosen paths.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.GridView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import host.Gallery;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

public class EduPhotoWallActivityTest extends AppTest
{
	@Test
	public void aSinglePickTakesOnePhotoAndGoesBackWithTheCallersType() throws Exception
	{
		File[] photos = onTheDevice(2);
		MyApplication app = MyApplication.getInstance();
		// backActivity must be set before the wall is built, because the confirm button returns to
		// that class.
		app.backActivity = EDU_ClassInchPhotoEditActivity.class;
		EduPhotoWallActivity wall = Robolectric.buildActivity(EduPhotoWallActivity.class,
				new Intent(app, EduPhotoWallActivity.class).putExtra(Config.bundle_content, true)
						.putExtra(Config.bundle_type, 2)).setup().get();
		GridView grid = (GridView) wall.findViewById(R.id.photo_wall_grid);

		wall.findViewById(R.id.topbar_right_btn).performClick();
		// Confirming with nothing selected is refused with a toast.
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
		grid.performItemClick(null, 0, 0);
		// The second tap goes past the one-photo limit, so only photos[0] stays selected, as the
		// final path check proves.
		grid.performItemClick(null, 1, 1);
		assertEquals("最多可选择1张图片。", ShadowToast.getTextOfLatestToast());
		wall.findViewById(R.id.topbar_right_btn).performClick();

		Intent back = shadowOf(wall).getNextStartedActivity();
		assertEquals(EDU_ClassInchPhotoEditActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(100, back.getIntExtra(Config.bundle_code, 0));
		// The type 2 passed in comes back unchanged.
		assertEquals(2, back.getIntExtra(Config.bundle_type, 0));
		assertEquals(Arrays.asList(photos[0].getPath()), back.getStringArrayListExtra(Config.bundle_select_pic_path));
	}

	@Test
	public void aManyPickTakesUpToNine() throws Exception
	{
		onTheDevice(10);
		MyApplication.getInstance().backActivity = TeacherPhotoUploadActivity.class;
		EduPhotoWallActivity wall = Robolectric.buildActivity(EduPhotoWallActivity.class,
				new Intent(MyApplication.getInstance(), EduPhotoWallActivity.class).putExtra(Config.bundle_content, false))
				.setup().get();
		GridView grid = (GridView) wall.findViewById(R.id.photo_wall_grid);

		// Ten taps against a limit of nine: the tenth is refused with the nine-photo toast, and
		// the result holds 9 paths.
		for (int i = 0; i < 10; i++)
		{
			grid.performItemClick(null, i, i);
		}
		assertEquals("最多可选择9张图片。", ShadowToast.getTextOfLatestToast());
		wall.findViewById(R.id.topbar_right_btn).performClick();
		assertEquals(9, shadowOf(wall).getNextStartedActivity().getStringArrayListExtra(Config.bundle_select_pic_path).size());
	}

	/** The device's picture library (MediaStore) as the photo wall reads it: these files, newest first. */
	static File[] onTheDevice(int count) throws Exception
	{
		File[] photos = new File[count];
		for (int i = 0; i < count; i++)
		{
			photos[i] = File.createTempFile("photo" + i, ".jpg");
			// Each file's third byte is its index, so no two files have the same content.
			Files.write(photos[i].toPath(), new byte[] { 1, 2, (byte) i });
		}
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(Arrays.asList(photos)));
		return photos;
	}
}
