/*
 * Checks the main menu. Online, the school, information and collection buttons each start their
 * activity. Each start is read from the shadow's record right after its own click. The command
 * button only shows a "coming soon" toast. Offline, the command button instead says the module has
 * no offline mode.
 */
package com.lannotix.sanguanai.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lannotix.chishui.R;
import com.lannotix.sanguanai.HeartTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends HeartTest
{
	@Test
	public void opensSchoolsCloudInfoAndDataCollection() throws Exception
	{
		online();
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

		menu.findViewById(R.id.main_button_school).performClick();
		// getNextStartedActivity consumes the recorded Intent, so each check must follow its own
		// click.
		assertEquals(SchoolActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.main_button_information).performClick();
		assertEquals(CloudInfoActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.main_button_collect).performClick();
		assertEquals(DataCollectionActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.main_button_command).performClick();
		// The command module starts nothing online; it only shows this toast.
		assertEquals("功能开放中，敬请期待！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineTheCommandModuleSaysItHasNoOfflineMode() throws Exception
	{
		offline();
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();

		menu.findViewById(R.id.main_button_command).performClick();
		// Offline the same button shows a different toast.
		assertEquals("此模块暂无离线模式", ShadowToast.getTextOfLatestToast());
	}
}
