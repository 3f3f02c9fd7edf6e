/*
 * Fills in and saves a training record, and checks that submitting is refused field by field with
 * nothing sent. The class also holds helpers that the other editor tests import: one reads the
 * latest popup's content, one picks a date column by column in the date popup, and one answers the
 * camera with a written file. Before each test a teacher is signed in, external storage is marked
 * mounted and the photo limit is raised.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;


import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TeacherTrainEditActivityTest extends AppTest
{
	@Before
	public void signInAsATeacher()
	{
		SignedIn.teacher();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the camera path caps photos at MyApplication's max_pic, which starts at 0 (asked of the lead: 9)
		MyApplication.getInstance().setMax_pic(9);
	}

	@Test
	public void savesWhatWasTypedPickedAndPhotographed() throws Exception
	{
		serve("archive-train");
		final TeacherTrainEditActivity screen = Robolectric.buildActivity(TeacherTrainEditActivity.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.train_edit_list);
		waitFor("the form", () -> list.getChildCount() == 1);
		View form = list.getChildAt(0);

		((EditText) form.findViewById(R.id.train_edit_name)).setText("国培计划语文");
		// Position 1 picks the second year, and positions 0 pick the first month and day. The
		// start date is therefore January 1 of some year, which the regex below checks without
		// fixing the year.
		pickDate(form.findViewById(R.id.train_edit_start_time), 1, 0, 0);
		pickDate(form.findViewById(R.id.train_edit_end_time), 1, 1, 1);
		// The end-date popup is remembered so the wait can tell when the kind popup, shown once
		// its choices load, has replaced it.
		final View dates = latestPopup();
		form.findViewById(R.id.train_edit_kind).performClick();
		waitFor("the kinds", () -> latestPopup() != dates);
		((ListView) latestPopup().findViewById(R.id.listview)).performItemClick(null, 1, 1);
		// Idling applies the picked kind before the remaining fields are typed.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) form.findViewById(R.id.train_edit_time)).setText("12");
		((EditText) form.findViewById(R.id.train_edit_content)).setText("阅读教学");
		((EditText) form.findViewById(R.id.train_edit_addr)).setText("贵阳");
		form.findViewById(R.id.button_take_photo).performClick();
		File photo = takePhoto(screen);
		String start = ((TextView) form.findViewById(R.id.train_edit_start_time)).getText().toString();
		// The start text is captured here so the body check can compare against the exact date
		// shown.
		assertTrue(start, start.matches("\\d{4}-01-01"));
		form.findViewById(R.id.train_submit).performClick();

		waitFor("the saved reply", () -> ShadowToast.showedToast("新增成功"));
		// Training photos are expected in the same storage folder used for demonstration-lesson
		// files.
		String stored = Config.OssEndpoint + "upload/continuEdu/demoTeaFile/" + photo.getName();
		assertNotNull(backend.stored(stored));
		String sent = backend.last("AppaddTrainingFile_trainingFile.htm").body;
		// ttid is matched as a bare number, not a quoted string. Kind position 1 is expected to
		// send 4, and the photo URL goes into the annex array.
		assertTrue(sent, sent.contains("\"tfname\":\"国培计划语文\"") && sent.contains("\"ttid\":4")
				&& sent.contains("\"tfstart_time\":\"" + start + "\"") && sent.contains("\"annex\":[\"" + stored + "\"]"));
		assertEquals("cs1", backend.last("AppaddTrainingFile_trainingFile.htm").params.get("csid"));
	}

	@Test
	public void eachMissingFieldIsNamedAndNothingIsSent() throws Exception
	{
		serve("archive-train");
		TeacherTrainEditActivity screen = Robolectric.buildActivity(TeacherTrainEditActivity.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.train_edit_list);
		waitFor("the form", () -> list.getChildCount() == 1);
		View form = list.getChildAt(0);

		// Fields are checked in form order: with nothing filled the name is asked for first, and
		// once it is typed the start time is asked for next.
		form.findViewById(R.id.train_submit).performClick();
		assertEquals("请输入培训名称", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.train_edit_name)).setText("国培计划语文");
		form.findViewById(R.id.train_submit).performClick();
		assertEquals("请选择培训开始时间", ShadowToast.getTextOfLatestToast());
		// A refused submit makes no save request at all, so the backend has no last save request.
		assertNull(backend.last("AppaddTrainingFile_trainingFile.htm"));
	}

	/**
	 * Returns null when no popup has been shown. Callers that remember an earlier popup compare
	 * against that null, so any new popup counts as changed.
	 */
	static View latestPopup()
	{
		return shadowOf(MyApplication.getInstance()).getLatestPopupWindow() == null ? null
				: shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView();
	}

	/**
	 * Picks a date in the popup of a date field: column by column (year, month, day, then hour,
	 * minute, second where the popup has them), the item at each position.
	 */
	static void pickDate(View field, int... positions)
	{
		field.performClick();
		View popup = latestPopup();
		// Entry i of positions selects from the i-th id here, so passing more than six positions
		// would run past this array.
		int[] columns = { R.id.spinner_province, R.id.spinner_city, R.id.spinner_county, R.id.spinner_province2,
				R.id.spinner_city2, R.id.spinner_county2 };
		for (int i = 0; i < positions.length; i++)
		{
			// Each column opens its own list popup. The outer popup reference stays fixed, so the
			// later columns and the confirm button are found in the date popup and not in a column
			// list.
			popup.findViewById(columns[i]).performClick();
			((ListView) latestPopup().findViewById(R.id.listview)).performItemClick(null, positions[i], positions[i]);
		}
		popup.findViewById(R.id.infor_confirm).performClick();
	}

	/** Answers the camera the screen has just opened with a photo written where it asked. */
	static File takePhoto(Activity screen) throws Exception
	{
		ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
		// The file path is taken from the EXTRA_OUTPUT Uri the screen put on the camera Intent, so
		// the photo is written where the screen will look for it.
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// Three bytes are written so the file exists and is non-empty before the result arrives.
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		// The result is OK with no data Intent, so the screen must take the photo from its own
		// output path.
		shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
		return photo;
	}
}
