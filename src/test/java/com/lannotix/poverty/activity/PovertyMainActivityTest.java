/*
 * Tests the poverty main screen against the "poverty-main" reply sets. Announcements fetched for
 * the account's usid rotate in the title, each for five seconds. After the last one the title
 * hides, and sixty seconds later it shows the first again. Clicking the title opens the shown
 * announcement's article. The four buttons and the scan icon each start their screen. An error
 * reply shows a toast and leaves the title hidden, and an empty reply makes the screen ask again
 * when it resumes.
 */
package com.lannotix.poverty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.Edu_ClassCaptureActivity;
import com.lannotix.poverty.PovertyTest;
import com.lannotix.util.Config;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PovertyMainActivityTest extends PovertyTest
{
	/**
	 * The announcement the title shows. (Robolectric's ViewAnimator shadow keeps its own displayed
	 * child, so the text is read from whichever of the switcher's two views holds one.)
	 */
	private static String shown(PovertyMainActivity main)
	{
		TextSwitcher title = (TextSwitcher) main.findViewById(R.id.title);
		if (title.getVisibility() != View.VISIBLE)
		{
			return "";
		}
		return ((TextView) title.getChildAt(0)).getText().toString() + ((TextView) title.getChildAt(1)).getText();
	}

	@Test
	public void rotatesTheAnnouncementsAndOpensTheOneShown() throws Exception
	{
		serve("poverty-main");
		final PovertyMainActivity main = Robolectric.buildActivity(PovertyMainActivity.class).setup().get();

		waitFor("the first announcement", () -> "扶贫政策宣讲会本周五召开".equals(shown(main)));
		assertEquals("u1", backend.last("List_Push_Announcement.shtm").params.get("usid"));
		// The main looper's clock is advanced by hand, so the rotation is tested without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("春耕补贴开始申报", shown(main));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The same looper advance takes the title from the second announcement to hidden.
		assertEquals("after the last one the title hides for a while", "", shown(main));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("扶贫政策宣讲会本周五召开", shown(main));

		// By now the rotation is back at the first announcement, so the click opens "p1".
		main.findViewById(R.id.title).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(PovertyPushActicleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("p1", open.getStringExtra(Config.bundle_code));

		// Opening the article fetches it and also reports a click, so both requests carry "p1" as
		// externalpropagandaid.
		final PovertyPushActicleActivity article = Robolectric.buildActivity(PovertyPushActicleActivity.class, open)
				.setup().get();
		final WebView content = (WebView) article.findViewById(R.id.content);
		waitFor("the article", () -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
		assertEquals("<p>各村即日起申报春耕补贴。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
		assertEquals("扶贫政策宣讲会本周五召开", ((TextView) article.findViewById(R.id.title)).getText().toString());
		assertEquals("p1", backend.last("getExternalPropagandaById_App.shtm").params.get("externalpropagandaid"));
		assertEquals("p1", backend.last("AppExternalPropagandaAddClickNum.shtm").params.get("externalpropagandaid"));
	}

	@Test
	public void eachButtonOpensItsScreen() throws Exception
	{
		serve("poverty-main");
		PovertyMainActivity main = Robolectric.buildActivity(PovertyMainActivity.class).setup().get();

		main.findViewById(R.id.button_information).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(PovertyHouseInformationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("一户一档", next.getStringExtra(Config.bundle_title));

		// button_action opens the action menu with bundle_type 10 and its name in bundle_name.
		main.findViewById(R.id.button_action).performClick();
		next = shadowOf(main).getNextStartedActivity();
		assertEquals(SaveActionMenuActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("解困需求贫困户", next.getStringExtra(Config.bundle_name));
		assertEquals(10, next.getIntExtra(Config.bundle_type, 0));

		main.findViewById(R.id.button_news).performClick();
		assertEquals(PovertyNewsInformationActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.button_build).performClick();
		assertEquals(PovertyDemonstrationActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.saoma).performClick();
		next = shadowOf(main).getNextStartedActivity();
		assertEquals(Edu_ClassCaptureActivity.class.getName(), next.getComponent().getClassName());
		// The capture screen must stay open when started with the intent the scan icon sends.
		assertFalse(Robolectric.buildActivity(Edu_ClassCaptureActivity.class, next).setup().get().isFinishing());
	}

	@Test
	public void anAnnouncementErrorShowsItsMessageAndNoTitle() throws Exception
	{
		serve("poverty-main-error");
		PovertyMainActivity main = Robolectric.buildActivity(PovertyMainActivity.class).setup().get();

		// A failed announcement request shows "公告获取失败" and leaves the title hidden.
		waitFor("the toast", () -> ShadowToast.showedToast("公告获取失败"));
		assertTrue(main.findViewById(R.id.title).getVisibility() != View.VISIBLE);
	}

	@Test
	public void noAnnouncementsLetThePageResumeAndAskAgain() throws Exception
	{
		serve("poverty-main-empty");
		ActivityController<PovertyMainActivity> main = Robolectric.buildActivity(PovertyMainActivity.class).setup();
		// The first request is counted before waiting, so the resume below is judged against
		// exactly one earlier request.
		waitFor("the announcements", () -> backend.requests().size() == 1);
		long end = System.currentTimeMillis() + 300;
		// Waits 300 ms of wall-clock time so the empty reply is handled before the pause.
		waitFor("the reply to arrive", () -> System.currentTimeMillis() > end);

		// Pausing and resuming with no announcements sends a second request, and the title stays
		// hidden.
		main.pause().resume();
		waitFor("the page to ask again", () -> backend.requests().size() == 2);
		assertTrue(main.get().findViewById(R.id.title).getVisibility() != View.VISIBLE);
	}
}
