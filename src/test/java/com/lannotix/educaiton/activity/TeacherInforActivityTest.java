/*
 * Loads a signed-in teacher's profile, which is requested with tcid t3 and shown as one list row
 * with collapsible sections. Tapping the basic section's title makes it visible and shows the
 * teacher's name. Tapping the school-roll title shows the school in the work section. The right
 * title button then starts the profile editor, with the loaded profile passed as a serializable
 * extra.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import fenviLia.Bean.TeacherManagement.TeacherInforLook;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TeacherInforActivityTest extends AppTest
{
	@Test
	public void showsTheTeachersProfileBySectionAndOpensTheEditor() throws Exception
	{
		serve("archive-infor");
		SignedIn.teacher();
		final TeacherInforActivity screen = Robolectric.buildActivity(TeacherInforActivity.class).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.stu_list);

		waitFor("the profile", () -> list.getChildCount() == 1);
		assertEquals("t3", backend.last("app_findTeacher_lookByTcid_teacher.htm").params.get("tcid"));
		list.getChildAt(0).findViewById(R.id.liner_basic_title).performClick();
		LinearLayout basic = (LinearLayout) list.getChildAt(0).findViewById(R.id.liner_basic);
		assertEquals(View.VISIBLE, basic.getVisibility());
		// The name is read from the second child of the basic section, not the first.
		assertEquals("王芳", ((TextView) basic.getChildAt(1).findViewById(R.id.line_stu_value1)).getText().toString());
		list.getChildAt(0).findViewById(R.id.liner_school_roll_title).performClick();
		LinearLayout work = (LinearLayout) list.getChildAt(0).findViewById(R.id.liner_school_roll);
		// The work section's school is read from its first child's value_three view.
		assertEquals("赤水一中", ((TextView) work.getChildAt(0).findViewById(R.id.value_three)).getText().toString());

		screen.findViewById(R.id.titleRight).performClick();
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(TeacherInforEditActivity.class.getName(), edit.getComponent().getClassName());
		// The editor receives the loaded profile object itself rather than an id, so its name can
		// be read straight from the extra.
		assertEquals("王芳", ((TeacherInforLook) edit.getSerializableExtra(Config.bundle_content)).getTcname());
	}
}
