/*
 * Drives the daily-office screen with no sign-in and no served replies. The logistics entry only
 * shows a coming-soon toast, while the infrastructure and helping-management entries start their
 * screens. The helping-management screen is then built from the Intent it was given and its title
 * is checked. Tapping the first child of its title bar must finish it.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.chishui.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TeacherDailyActiveActivityTest extends AppTest
{
	@Test
	public void leadsToHelpingManagementAndTheInfrastructureSection() throws Exception
	{
		TeacherDailyActiveActivity office = Robolectric.buildActivity(TeacherDailyActiveActivity.class).setup().get();
		assertEquals("日常办公", ((TextView) office.findViewById(R.id.titleShow)).getText().toString());

		office.findViewById(R.id.logistics).performClick();
		assertEquals("功能开放中，敬请期待", ShadowToast.getTextOfLatestToast());
		office.findViewById(R.id.capital_construction_section).performClick();
		// Each getNextStartedActivity call takes the oldest started Intent off the queue, so
		// reading it right after each click keeps clicks and Intents paired.
		assertEquals(TeacherCapitalConstructionSectionActivity.class.getName(),
				shadowOf(office).getNextStartedActivity().getComponent().getClassName());
		office.findViewById(R.id.helping_management).performClick();
		Intent helping = shadowOf(office).getNextStartedActivity();
		assertEquals(TeacherHelpingManagementActivity.class.getName(), helping.getComponent().getClassName());

		TeacherHelpingManagementActivity screen = Robolectric.buildActivity(TeacherHelpingManagementActivity.class,
				helping).setup().get();
		assertEquals("帮扶管理", ((TextView) screen.findViewById(R.id.titleShow)).getText().toString());
		((ViewGroup) screen.findViewById(R.id.titleShow).getParent()).getChildAt(0).performClick();
		// The first child of the title's parent is treated as the back control, and tapping it
		// must put the screen into finishing.
		assertTrue(screen.isFinishing());
	}
}
