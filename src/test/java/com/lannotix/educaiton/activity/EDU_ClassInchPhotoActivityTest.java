/*
 * Covers the student's inch photos across three screens: the list, the editor opened from it, and
 * the photo wall used to pick a picture. The replacement test puts one picture on the device and
 * routes the wall's result back into the editor through ActivityController.newIntent. It then
 * saves and checks that the upload is stored and that the insert body pairs slot z2 with the new
 * URL. The second test saves with no picture and expects only a toast.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import fenviLia.Bean.Login.LoginUser;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** E21: the student's inch photos, seen and replaced with a picture from the photo wall. */
public class EDU_ClassInchPhotoActivityTest extends AppTest
{
	/**
	 * Signs in user u7, whose id is sent as usid, and opens the list with its title extra.
	 */
	private EDU_ClassInchPhotoActivity photos()
	{
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		MyApplication.getInstance().setUser(user);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassInchPhotoActivity.class);
		intent.putExtra(Config.bundle_title, "我的寸照");
		return Robolectric.buildActivity(EDU_ClassInchPhotoActivity.class, intent).setup().get();
	}

	/** Opens the editor from the list screen's edit button, once the photos have arrived. */
	private ActivityController<EDU_ClassInchPhotoEditActivity> edit() throws Exception
	{
		final EDU_ClassInchPhotoActivity photos = photos();
		// The third describe label gaining text marks the photos as loaded; only then is the
		// editor started from titleRight.
		waitFor("the photos", () -> ((TextView) photos.findViewById(R.id.inch_describe_third2)).length() > 0);
		photos.findViewById(R.id.titleRight).performClick();
		return Robolectric.buildActivity(EDU_ClassInchPhotoEditActivity.class,
				shadowOf(photos).getNextStartedActivity()).setup();
	}

	@Test
	public void aStudentReplacesTheRedOneInchPhoto() throws Exception
	{
		serve("eval-inch");
		// One picture is placed on the device for the wall; its file name later marks where the
		// uploaded URL ends in the save body.
		File picture = EduPhotoWallActivityTest.onTheDevice(1)[0];
		ActivityController<EDU_ClassInchPhotoEditActivity> controller = edit();
		EDU_ClassInchPhotoEditActivity edit = controller.get();
		assertEquals("一寸照", ((TextView) edit.findViewById(R.id.inch_first_title)).getText().toString());
		assertEquals("二寸照", ((TextView) edit.findViewById(R.id.inch_second_title)).getText().toString());
		assertEquals("红底", ((TextView) edit.findViewById(R.id.inch_describe_second)).getText().toString());
		assertEquals("u7", backend.last("fenviLia_findCunZhaoByUsid_FenviLiaCunZhao.htm").params.get("usid"));

		// inch_select_second is the slot described as 红底; choosing it starts the photo wall.
		edit.findViewById(R.id.inch_select_second).performClick();
		Intent toWall = shadowOf(edit).getNextStartedActivity();
		EduPhotoWallActivity wall = Robolectric.buildActivity(EduPhotoWallActivity.class, toWall).setup().get();
		final GridView grid = (GridView) wall.findViewById(R.id.photo_wall_grid);
		waitFor("the gallery", () -> grid.getChildCount() == 1);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		wall.findViewById(R.id.topbar_right_btn).performClick();
		// The wall's result intent is delivered to the same editor instance through newIntent,
		// after item 0 is selected and confirmed.
		controller.newIntent(shadowOf(wall).getNextStartedActivity());

		edit.findViewById(R.id.titleRight).performClick();
		waitFor("the toast", () -> ShadowToast.showedToast("保存成功"));
		// The uploaded URL starts with the OSS endpoint plus the film folder and ends with the
		// local file name. The substring cuts exactly that span out of the JSON body, and
		// backend.stored confirms the upload was received.
		String stored = Config.OssEndpoint + "upload/classRecord/film/";
		String body = backend.last("fenviLia_insertFenviLiaCunzhao_FenviLiaCunZhao.htm").body;
		String url = body.substring(body.indexOf(stored), body.indexOf(picture.getName()) + picture.getName().length());
		assertNotNull(backend.stored(url));
		// Slot z2 takes the new URL while z3 keeps its picture; the body is passed as the assert
		// message so a failure shows it.
		assertTrue(body, body.contains("\"czid\":\"z2\",\"czurl\":\"" + url + "\"") && body.contains("z3.png"));
		assertEquals("u7", backend.last("fenviLia_insertFenviLiaCunzhao_FenviLiaCunZhao.htm").params.get("usid"));
	}

	@Test
	public void savingWithoutAPictureAsksForOne() throws Exception
	{
		serve("eval-inch");
		// No picture is chosen, so saving stops at the toast and no insert request is recorded.
		EDU_ClassInchPhotoEditActivity edit = edit().get();

		edit.findViewById(R.id.titleRight).performClick();

		assertEquals("请选择对应图片..", ShadowToast.getTextOfLatestToast());
		assertNull(backend.last("fenviLia_insertFenviLiaCunzhao_FenviLiaCunZhao.htm"));
	}
}
