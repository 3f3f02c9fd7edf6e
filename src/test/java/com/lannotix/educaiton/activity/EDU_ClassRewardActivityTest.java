/*
 * Tests for the reward and punishment records screen under three roles, each checked through the
 * filter parameters it sends. A teacher gets the current year and their campus, then narrows the
 * list by grade and class through the popups in Office1Support. A student gets only their own usid
 * and no filters. An office user moves to EDU_ClassRewardSelectActivity and picks seven levels in
 * a row, each waiting for its request. The screen is then rebuilt from the intent that screen
 * starts, and the test checks that every chosen id reaches the records request.
 */
package com.lannotix.educaiton.activity;

import static com.lannotix.educaiton.activity.Office1Support.latestPopup;
import static com.lannotix.educaiton.activity.Office1Support.offered;
import static com.lannotix.educaiton.activity.Office1Support.openList;
import static com.lannotix.educaiton.activity.Office1Support.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import fenviLia.Bean.Login.LoginUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class EDU_ClassRewardActivityTest extends AppTest
{
	/**
	 * Kept from signIn so a test can change the role flags before calling start.
	 */
	private LoginUser user;

	@Before
	public void signIn() throws Exception
	{
		user = Office1Support.teacher();
		// The reply set is chosen once here, so the changes to user in each test only affect which
		// requests the screen makes.
		serve("office1-reward");
	}

	/** The records screen as the home grid opens it. */
	private EDU_ClassRewardActivity start()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassRewardActivity.class);
		// Only the title extra is given; the filters come from the signed-in user.
		intent.putExtra(Config.bundle_time, "奖惩记录");
		return Robolectric.buildActivity(EDU_ClassRewardActivity.class, intent).setup().get();
	}



	private static ViewGroup records(Activity reward)
	{
		return (ViewGroup) reward.findViewById(R.id.addlayout);
	}

	@Test
	public void aTeacherSeesTheCurrentYearsRecordsAndNarrowsThemToAClass() throws Exception
	{
		EDU_ClassRewardActivity reward = start();

		// Two record rows is the count the office1-reward replies yield.
		waitFor("the records", () -> records(reward).getChildCount() == 2);
		assertEquals("2024", text(reward, R.id.time_text));
		host.Backend.Request load = backend.last("fenviLia_findListCountMeritsPunishments_bjStuPunishments.htm");
		// The year the screen shows is the one sent as sccyear, and the campus csid 9 also drives
		// the grade request.
		assertEquals("2024", load.params.get("sccyear"));
		assertEquals("9", load.params.get("csid"));
		assertEquals("9", backend.last("fenviLia_findNjByCsid_bjStudentNew.htm").params.get("csid"));
		View first = records(reward).getChildAt(0);
		assertEquals("王小明赤水一小  一年级(1)班", text(first, R.id.name));
		// The row shows a cut preview ending in three dots, while the popup opened below shows the
		// full text.
		assertEquals("2024-09-10  拾金不昧受到表扬...", text(first, R.id.phone));

		first.findViewById(R.id.top_layout).performClick();
		assertEquals("2024-09-10   拾金不昧受到表扬", ((TextView) latestPopup().getContentView().findViewById(R.id.content))
				.getText().toString());
		// Dismissing it means the next latestPopup() call returns the grade list and not this one.
		latestPopup().dismiss();

		// Office1Support.choices reads the option count of the popup stored in the named field;
		// the grades arrive asynchronously.
		waitFor("the grades", () -> Office1Support.choices(reward, "gradePopWindow") == 2);
		openList(reward.findViewById(R.id.grade), 2);
		pick(0);
		waitFor("the classes", () -> Office1Support.choices(reward, "classnamePopWindow") == 2);
		// Picking grade 0 sends its njid 11 to the class lookup.
		assertEquals("11", backend.last("fenviLia_findBjByNjidAndSccyear_bjStudentNew.htm").params.get("njid"));
		openList(reward.findViewById(R.id.classname), 2);
		pick(1);

		// Class index 1 carries bjid 32, and the wait goes on until a records request with that
		// class is the latest one.
		waitFor("the class's records", () -> "32".equals(
				backend.last("fenviLia_findListCountMeritsPunishments_bjStuPunishments.htm").params.get("bjid")));
		load = backend.last("fenviLia_findListCountMeritsPunishments_bjStuPunishments.htm");
		// The grade and year chosen before are still sent along with the class.
		assertEquals("11", load.params.get("njid"));
		assertEquals("2024", load.params.get("sccyear"));
		waitFor("the records again", () -> records(reward).getChildCount() == 2);
	}

	@Test
	public void aStudentSeesOnlyTheirOwnRecords() throws Exception
	{
		// Changing the flags after sign-in and before start is enough to switch the screen to the
		// student branch.
		user.setIsstu("1");
		user.setIstea("0");
		EDU_ClassRewardActivity reward = start();

		waitFor("the records", () -> records(reward).getChildCount() == 2);
		assertEquals("7", backend.last("fenviLia_findListCountMeritsPunishments_bjStuPunishments.htm").params.get("usid"));
		// A student gets no grade filter and the grade request is never sent.
		assertEquals(View.GONE, reward.findViewById(R.id.grade).getVisibility());
		assertNull(backend.last("fenviLia_findNjByCsid_bjStudentNew.htm"));
	}

	@Test
	public void anOfficeUserFiltersByRegionSchoolYearGradeAndClass() throws Exception
	{
		// user_level 0 hides the inline filters and sends the user through titleRight to the
		// selection screen.
		user.setUser_level("0");
		EDU_ClassRewardActivity reward = start();
		waitFor("the records", () -> records(reward).getChildCount() == 2);
		assertEquals(View.GONE, reward.findViewById(R.id.top_select).getVisibility());

		reward.findViewById(R.id.titleRight).performClick();
		Intent next = shadowOf(reward).getNextStartedActivity();
		assertEquals(EDU_ClassRewardSelectActivity.class.getName(), next.getComponent().getClassName());
		EDU_ClassRewardSelectActivity select = Robolectric.buildActivity(EDU_ClassRewardSelectActivity.class, next)
				.setup().get();
		// select8 holding the current year shows the selection screen has finished its first load.
		waitFor("this year", () -> "2024".equals(text(select, R.id.select8)));
		// Each level's view id pairs with the request at the same index in loads; that request
		// must have arrived before the level can be opened.
		int[] levels = { R.id.select1, R.id.select2, R.id.select3, R.id.select4, R.id.select5, R.id.select6,
				R.id.select7 };
		String[] loads = { null, "fenviLia_findCityByPeid_bjStudentNew.htm", "fenviLia_findAreaByCyid_bjStudentNew.htm",
				"fenviLia_selectTownByAaid_bjStudentNew.htm", "fenviLia_findCampusByTnid_bjStudentNew.htm",
				"fenviLia_findNjByCsid_bjStudentNew.htm", "fenviLia_findBjByNjidAndSccyear_bjStudentNew.htm" };
		for (int i = 0; i < levels.length; i++)
		{
			if (loads[i] != null)
			{
				// Copied into a final local because the lambda cannot read loads[i] while i keeps
				// changing.
				final String path = loads[i];
				// Waiting for the loading dialog to close as well ensures the click lands after
				// the reply has been applied.
				waitFor(path, () -> backend.last(path) != null && !ShadowDialog.getLatestDialog().isShowing());
			}
			select.findViewById(levels[i]).performClick();
			waitFor("the choices", () -> latestPopup().isShowing() && offered() > 0);
			pick(0);
		}
		// Picking index 0 at each level gives the ids checked here: peid 52 for the province, then
		// csid 9 for the campus.
		assertEquals("52", backend.last("fenviLia_findCityByPeid_bjStudentNew.htm").params.get("peid"));
		assertEquals("9", backend.last("fenviLia_findNjByCsid_bjStudentNew.htm").params.get("csid"));
		assertEquals("2024", backend.last("fenviLia_findBjByNjidAndSccyear_bjStudentNew.htm").params.get("sccyear"));
		assertEquals("赤水一小", text(select, R.id.select5));

		// Idling before submit flushes the updates posted by the last pick.
		shadowOf(Looper.getMainLooper()).idle();
		select.findViewById(R.id.submit).performClick();
		Intent filtered = shadowOf(select).getNextStartedActivity();
		assertEquals(EDU_ClassRewardActivity.class.getName(), filtered.getComponent().getClassName());
		// The records screen is rebuilt from the submitted intent, so the filters reach it only
		// through that intent's extras.
		Robolectric.buildActivity(EDU_ClassRewardActivity.class, filtered).setup();
		waitFor("the filtered records", () -> "31".equals(
				backend.last("fenviLia_findListCountMeritsPunishments_bjStuPunishments.htm").params.get("bjid")));
		// Every level's id is carried through: region 52, 5203, 520381 and 52038101, campus 9,
		// grade 11 and year 2024.
		host.Backend.Request load = backend.last("fenviLia_findListCountMeritsPunishments_bjStuPunishments.htm");
		assertEquals("52", load.params.get("peid"));
		assertEquals("5203", load.params.get("cyid"));
		assertEquals("520381", load.params.get("aaid"));
		assertEquals("52038101", load.params.get("tnid"));
		assertEquals("9", load.params.get("csid"));
		assertEquals("11", load.params.get("njid"));
		assertEquals("2024", load.params.get("sccyear"));
	}
}
