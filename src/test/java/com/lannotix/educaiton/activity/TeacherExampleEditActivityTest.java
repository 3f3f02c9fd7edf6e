/*
 * Fills in the demonstration-lesson form and saves it. The course field must refuse a tap before a
 * course kind is chosen, and the course request must carry the chosen kind's id. The saved body
 * must hold the picked level and course ids and the photo's storage URL. The form is the single
 * child of the edit list, so the test waits for it to be laid out before touching any field. The
 * pick helper is also imported by the research editor test.
 */
package com.lannotix.educaiton.activity;

import static com.lannotix.educaiton.activity.TeacherTrainEditActivityTest.latestPopup;
import static com.lannotix.educaiton.activity.TeacherTrainEditActivityTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;


import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TeacherExampleEditActivityTest extends AppTest
{
	@Test
	public void aCourseIsPickedFromTheChosenKindAndSavedWithThePhoto() throws Exception
	{
		serve("archive-example");
		SignedIn.teacher();
		// Both the photo limit and the mounted storage state are set before the screen is built,
		// since the photo step below depends on them.
		MyApplication.getInstance().setMax_pic(9);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TeacherExampleEditActivity screen = Robolectric.buildActivity(TeacherExampleEditActivity.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.train_edit_list);
		waitFor("the form", () -> list.getChildCount() == 1);
		View form = list.getChildAt(0);

		form.findViewById(R.id.teach_class_name).performClick();
		assertEquals("请先选择课程类别", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.teach_title)).setText("古诗鉴赏");
		// Positions are zero-based. Level position 1 is expected to be sent as level_id 2. Course
		// kind position 0 leads to the course request with dttid 5, and course position 0 to
		// teach_id 51.
		pick(form, R.id.teach_level, 1);
		pick(form, R.id.teach_class_kind, 0);
		pick(form, R.id.teach_class_name, 0);
		pickDate(form.findViewById(R.id.teach_time), 1, 2, 3);
		((EditText) form.findViewById(R.id.teach_addr)).setText("赤水一中");
		((EditText) form.findViewById(R.id.teach_content)).setText("公开课");
		form.findViewById(R.id.button_take_photo).performClick();
		// takePhoto answers the camera Intent the button just started, so it must run right after
		// that click and before anything else starts an activity.
		File photo = TeacherTrainEditActivityTest.takePhoto(screen);
		form.findViewById(R.id.submit).performClick();

		waitFor("the saved reply", () -> ShadowToast.showedToast("新增成功"));
		assertEquals("5", backend.last("fenviLia_findAllDemoteaType_demoTea.htm").params.get("dttid"));
		String sent = backend.last("fenviLia_addDemoTea_demoTea.htm").body;
		// The photo URL is expected to be Config.OssEndpoint, then the upload folder, then the
		// file's own name.
		assertTrue(sent, sent.contains("\"level_id\":\"2\"") && sent.contains("\"teach_id\":\"51\"")
				&& sent.contains("\"dtannex\":[\"" + Config.OssEndpoint + "upload/continuEdu/srTaskFile/" + photo.getName() + "\"]"));
	}

	/** Taps a field whose choices come from the server and picks the one at this position. */
	static void pick(View form, int field, int position) throws Exception
	{
		// The popup shown before the tap is remembered so the wait can tell when a new popup with
		// the choices has replaced it.
		final View before = latestPopup();
		form.findViewById(field).performClick();
		waitFor("the choices", () -> latestPopup() != before);
		((ListView) latestPopup().findViewById(R.id.listview)).performItemClick(null, position, position);
		// Idling the main looper runs whatever the item click posted, so the choice is applied
		// before the caller's next step.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
