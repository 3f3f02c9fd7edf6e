/*
 * Fills the help-record form on the add screen step by step, checking that saving is refused with
 * a toast while the date and then the situation text are missing. It then hands back three picked
 * photo paths as the photo wall's reply and confirms the save. The last request body is read back
 * as a HelpActionBean to check the sent fields. Only the two photos that exist on disk are
 * expected to be uploaded and referenced, while the third path names no file and its failure is
 * reported by its position.
 */
package com.lannotix.poverty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EduPhotoWallActivity;
import com.lannotix.poverty.PovertyTest;
import com.lannotix.util.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zh.CzjkApp.Beans.HelpActionBean;

public class SaveActionPoorPeopleHelpRecordAddActivityTest extends PovertyTest
{
	/**
	 * Clicks one form button and taps the item at that index in the newest popup, so the button
	 * must open that popup.
	 */
	private static void pick(View form, int button, int item)
	{
		form.findViewById(button).performClick();
		tap((ListView) popup().getContentView().findViewById(R.id.listview), item);
	}

	@Test
	public void aRecordIsSavedAfterItsPhotosAreUploadedOneAfterAnotherAndAFailedOneIsTold() throws Exception
	{
		serve("poverty-action");
		Intent intent = new Intent().putExtra(Config.bundle_code, "h1").putExtra(Config.bundle_content, "c1");
		ActivityController<SaveActionPoorPeopleHelpRecordAddActivity> controller = Robolectric.buildActivity(
				SaveActionPoorPeopleHelpRecordAddActivity.class, intent).setup();
		SaveActionPoorPeopleHelpRecordAddActivity screen = controller.get();
		View form = row((PullToRefreshListView) screen.findViewById(R.id.mylv), 0);

		// With only the solve result picked the date is still unset, so the first save is refused
		// on the date before any text is checked.
		pick(form, R.id.solveResult, 0);
		screen.findViewById(R.id.titleRight).performClick();
		assertEquals("日期选择不合法，请确认后重选", ShadowToast.getTextOfLatestToast());
		// From the sent helptime, year item 1 is last year, month item 2 is month 3 and day item 4
		// is day 5. The expected value is therefore last year followed by -3-5.
		pick(form, R.id.year, 1);
		pick(form, R.id.month, 2);
		pick(form, R.id.day, 4);
		assertEquals("3月", ((TextView) form.findViewById(R.id.month)).getText().toString());
		screen.findViewById(R.id.titleRight).performClick();
		assertEquals("请输入帮扶完成情况", ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.finishStatus)).setText("送去米面");
		((TextView) form.findViewById(R.id.actionStatus)).setText("走访慰问");
		((TextView) form.findViewById(R.id.resultStatus)).setText("生活改善");

		GridView photos = (GridView) form.findViewById(R.id.solve_grid);
		// The grid's first cell opens the photo wall; its intent is only checked, and the wall is
		// not run.
		photos.getChildAt(0).findViewById(R.id.squareCenterImageView).performClick();
		Intent wall = shadowOf(screen).getNextStartedActivity();
		assertEquals(EduPhotoWallActivity.class.getName(), wall.getComponent().getClassName());
		ArrayList<String> picked = new ArrayList<String>();
		// Two small real files are written to the cache dir. gone.jpg is added only as a path with
		// no file behind it.
		for (String name : new String[] { "a.jpg", "b.jpg" })
		{
			File file = new File(screen.getCacheDir(), name);
			Files.write(file.toPath(), name.getBytes());
			picked.add(file.getPath());
		}
		picked.add(new File(screen.getCacheDir(), "gone.jpg").getPath());
		// The picked paths come back through newIntent with bundle_code 100, and the grid then
		// counts three photos plus the add cell.
		controller.newIntent(new Intent(screen, SaveActionPoorPeopleHelpRecordAddActivity.class)
				.putExtra(Config.bundle_code, 100).putStringArrayListExtra(Config.bundle_select_pic_path, picked));
		assertEquals("three photos and the add button", 4, photos.getAdapter().getCount());

		screen.findViewById(R.id.titleRight).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定保存？", ((TextView) confirm.findViewById(R.id.contenttxt)).getText().toString());
		// The save goes through only after the confirmation dialog's button.
		confirm.findViewById(R.id.queding).performClick();
		waitFor("the reply", () -> ShadowToast.showedToast("帮扶记录已保存"));
		// The missing file is third in pick order, so the failure toast names picture 3 while the
		// save still succeeds.
		assertTrue("a photo whose upload failed is told", ShadowToast.showedToast("第3张图片上传失败"));

		HelpActionBean sent = new Gson().fromJson(backend.last("addAppHelpAction.shtm").body, HelpActionBean.class);
		assertEquals("h1", sent.getHelpid());
		// Solve result item 0 is sent as ifsolve "1".
		assertEquals("1", sent.getIfsolve());
		assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1) + "-3-5", sent.getHelptime());
		assertEquals("送去米面", sent.getHelpsituation());
		assertEquals("u1", sent.getAdduserid());
		// Each referenced URL must have been stored by the backend. Exactly two remain, in pick
		// order, each ending with its original file name.
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < sent.getHimgList().size(); i++)
		{
			urls.add(sent.getHimgList().get(i).getImageurl());
			assertNotNull(backend.stored(urls.get(i)));
		}
		assertEquals(2, urls.size());
		assertEquals(Arrays.asList(true, true), Arrays.asList(urls.get(0).endsWith("_a.jpg"), urls.get(1).endsWith("_b.jpg")));
		// After saving, the form's year shows its empty placeholder again.
		assertEquals("the form is emptied", "--年--", ((TextView) row((PullToRefreshListView) screen
				.findViewById(R.id.mylv), 0).findViewById(R.id.year)).getText().toString());
	}
}
