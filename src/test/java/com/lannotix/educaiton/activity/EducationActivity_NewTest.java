/*
 * Tests the education home screen against canned server replies: which title and tile the home
 * shows for the signed-in user's level and teacher flag, what its bottom tabs load, and how a
 * saved token signs in again when the screen opens. Each test first picks a reply set with serve.
 * It then stores a user through home() or a saved token and builds the activity with Robolectric.
 * Finally it polls with waitFor until the background replies have reached the views.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.activity.MainActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.SharePreConfig;

import fenviLia.Bean.Login.LoginUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class EducationActivity_NewTest extends AppTest
{
	/**
	 * Runs before every test, so each activity below is built with the application's upload-check
	 * flag cleared.
	 */
	@Before
	public void noVersionCheck()
	{
		MyApplication.checkUploadFlag = false;
	}

	/** Signs in a user of the level and kind given, as the login does, and opens the home. */
	static EducationActivity_New home(String level, String istea)
	{
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		user.setTeach_id("t3");
		user.setUser_level(level);
		user.setIstea(istea);
		// The user must be stored before buildActivity, because setup() runs create, start and
		// resume at once and the home picks its title and tiles from this user.
		MyApplication.getInstance().setUser(user);
		return Robolectric.buildActivity(EducationActivity_New.class).setup().get();
	}


	@Test
	public void theTabsFollowTheUsersLevel() throws Exception
	{
		// Every request below is answered from the "login-home" reply set.
		serve("login-home");
		// Level 9 with istea "1" gives the teacher home: its title, the pxda tile, and a timetable
		// that holds two rows once its reply arrives.
		final EducationActivity_New teacher = home("9", "1");
		assertEquals("教学办公", text(teacher, R.id.titleShow));
		assertNotNull(teacher.findViewById(R.id.pxda));
		waitFor("the timetable", () -> ((LinearLayout) teacher.findViewById(R.id.table_class)).getChildCount() == 2);

		// The second tab retitles the screen and loads the notices; the request carries the
		// signed-in user's id as usid.
		teacher.findViewById(R.id.item2_liner).performClick();
		assertEquals("通知公告", text(teacher, R.id.titleShow));
		// getRefreshableView gives the plain ListView inside the pull-to-refresh wrapper, whose
		// adapter holds the notices.
		final ListView notices = ((PullToRefreshListView) teacher.findViewById(R.id.mylv)).getRefreshableView();
		waitFor("the notices", () -> notices.getAdapter() != null && notices.getAdapter().getCount() > 2);
		assertEquals("u7", backend.last("FenviLia_Notice.htm").params.get("usid"));

		teacher.findViewById(R.id.item3_liner).performClick();
		assertEquals("个人中心", text(teacher, R.id.titleShow));
		waitFor("the user's name", () -> "张老师".equals(text(teacher, R.id.name)));
		assertEquals("赤水一中 一(1)班", text(teacher, R.id.infor));

		// home() replaces the stored user, so each later build sees the new level: level 3 gets
		// the office home with the teacher_pxda tile.
		EducationActivity_New office = home("3", "1");
		assertEquals("教育云", text(office, R.id.titleShow));
		assertNotNull(office.findViewById(R.id.teacher_pxda));

		// Level 9 with istea "0" gets the student home instead of the teacher one.
		EducationActivity_New student = home("9", "0");
		assertEquals("学习管理", text(student, R.id.titleShow));
		assertNotNull(student.findViewById(R.id.xjda));
	}

	@Test
	public void aSavedTokenLogsInAgainAndTheNoticePopsUp() throws Exception
	{
		serve("login-home");
		// The auto-login is expected to replace the token's last field, hx7, as the wait below
		// shows.
		SharePreConfig.saveStrConfig(MyApplication.getInstance(), "education_token",
				"52;5203;520381;52038101;贵州;遵义;赤水;市区;9;9;u7;t3;0;1;0;hx7");
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.button_edu).performClick();
		// Robolectric only records the intent the menu fires, so the test builds the education
		// screen from it itself.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		Robolectric.buildActivity(EducationActivity_New.class, intent).setup();

		// The stored token ends in ";hx8" only after the auto-login reply has rewritten it.
		waitFor("the new token", () -> SharePreConfig.getStrConfig(MyApplication.getInstance(), "education_token", "")
				.endsWith(";hx8"));
		assertEquals("u7", backend.last("fenviLia_login_auto.htm").params.get("usid"));
		// the reply shows the notice a second later
		waitFor("the notice", () -> shadowOf(MyApplication.getInstance()).getLatestPopupWindow() != null
				&& shadowOf(MyApplication.getInstance()).getLatestPopupWindow().isShowing());
		// The notice pop-up is read through its content view: its title and its trimmed body.
		PopupWindow notice = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
		assertEquals("开学通知", ((TextView) notice.getContentView().findViewById(R.id.title)).getText().toString());
		assertEquals("9月1日开学", ((TextView) notice.getContentView().findViewById(R.id.content)).getText().toString().trim());
	}
}
