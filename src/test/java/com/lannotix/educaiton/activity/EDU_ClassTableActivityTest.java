/*
 * Covers the class timetable in the two modes chosen by the type extra; start signs in u7 and
 * builds the activity. With 10002 the class list is fetched for usid u7 and the user picks a class
 * from a popup. With 10001 the first class's timetable is requested at once. The teacher test
 * picks the second class and checks its bjid, the class label, the date headings and cells in both
 * timetable rows. A third test serves an error reply and expects its message as a toast.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import fenviLia.Bean.Login.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassTableActivityTest extends AppTest
{
	private EDU_ClassTableActivity start(int type)
	{
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		MyApplication.getInstance().setUser(user);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassTableActivity.class);
		intent.putExtra(Config.bundle_type, type);
		return Robolectric.buildActivity(EDU_ClassTableActivity.class, intent).setup().get();
	}


	@Test
	public void aTeacherPicksAClassAndSeesItsWeek() throws Exception
	{
		serve("office1-table");
		final EDU_ClassTableActivity table = start(10002);
		// Office1Support.choices counts the entries held by the activity's classPopWindow. Waiting
		// for 2 means the class reply has arrived before the picker is opened.
		waitFor("the classes", () -> Office1Support.choices(table, "classPopWindow") == 2);
		assertEquals("u7", backend.last("fenviLia_findBjidByUsid_fenviLiaTimeTable.htm").params.get("usid"));

		table.findViewById(R.id.class_select).performClick();
		// The picker is a PopupWindow, not an activity, so the test finds it through the
		// application shadow's latest popup.
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		final ListView classes = (ListView) picker.getContentView().findViewById(R.id.listview);
		// The popup list lays out its rows asynchronously, and performItemClick needs the child
		// view at index 1 to exist.
		waitFor("the class rows", () -> classes.getChildCount() == 2);
		// Position 1 selects the second class, which must send bjid b2 and relabel class_select.
		classes.performItemClick(classes.getChildAt(1), 1, 0);

		final ViewGroup rows = (ViewGroup) table.findViewById(R.id.addline);
		waitFor("the timetable", () -> rows.getChildCount() == 2);
		assertEquals("b2", backend.last("fenviLia_findTimeTable_fenviLiaTimeTable.htm").params.get("bjid"));
		assertEquals("一年级(2)班", text(table, R.id.class_select));
		assertEquals("2024年\n9月", text(table, R.id.head_top));
		assertEquals("2号", text(table, R.id.head_top1));
		assertEquals("08:00", ((TextView) rows.getChildAt(0).findViewById(R.id.stime)).getText().toString());
		assertEquals("数学", ((TextView) rows.getChildAt(0).findViewById(R.id.top2)).getText().toString());
		assertEquals("音乐", ((TextView) rows.getChildAt(1).findViewById(R.id.top5)).getText().toString());
	}

	@Test
	public void aStudentSeesTheFirstClassAtOnce() throws Exception
	{
		serve("office1-table");
		final EDU_ClassTableActivity table = start(10001);

		final ViewGroup rows = (ViewGroup) table.findViewById(R.id.addline);
		waitFor("the timetable", () -> rows.getChildCount() == 2);
		// With no pick, the first class, b1, is requested and shown.
		assertEquals("b1", backend.last("fenviLia_findTimeTable_fenviLiaTimeTable.htm").params.get("bjid"));
		assertEquals("一年级(1)班", text(table, R.id.class_select));
	}

	@Test
	public void aClassReplyWithAnErrorCodeShowsItsMessage() throws Exception
	{
		serve("office1-table-error");
		start(10002);

		waitFor("the toast", () -> ShadowToast.showedToast("未找到班级"));
	}
}
