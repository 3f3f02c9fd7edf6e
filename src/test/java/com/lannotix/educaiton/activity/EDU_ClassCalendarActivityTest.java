/*
 * Opens the school calendar with a title extra and checks three things. The term list fills from
 * the reply, and the screen title is built from the reply plus the extra. Tapping a term expands
 * its dates inside the same row. An error reply is shown as a toast.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotix.AppTest;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EDU_ClassCalendarActivityTest extends AppTest
{
	private EDU_ClassCalendarActivity start()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EDU_ClassCalendarActivity.class);
		// The title asserted below ends with this extra; the part before it comes from the reply.
		intent.putExtra(Config.bundle_time, "校历");
		return Robolectric.buildActivity(EDU_ClassCalendarActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheTermsAndOpensOneToItsDates() throws Exception
	{
		serve("office1-calendar");
		final EDU_ClassCalendarActivity calendar = start();

		final ListView terms = (ListView) calendar.findViewById(R.id.calendar_list);
		waitFor("the terms", () -> terms.getChildCount() == 2);
		assertEquals("2024学年校历", ((TextView) calendar.findViewById(R.id.titleShow)).getText().toString());
		View first = terms.getChildAt(0);
		assertEquals("第一学期", ((TextView) first.findViewById(R.id.line_calend_time)).getText().toString());

		// Tapping the term's time label expands add_line in place rather than starting another
		// screen.
		first.findViewById(R.id.line_calend_time).performClick();

		ViewGroup dates = (ViewGroup) first.findViewById(R.id.add_line);
		assertEquals(View.VISIBLE, dates.getVisibility());
		assertEquals(2, dates.getChildCount());
		// The date label keeps its trailing dash exactly as the screen builds it, so the assert
		// matches 10-01- including that dash.
		assertEquals("10-01-", ((TextView) dates.getChildAt(1).findViewById(R.id.time_start)).getText().toString());
		assertEquals("国庆放假", ((TextView) dates.getChildAt(1).findViewById(R.id.value_content)).getText().toString());
	}

	@Test
	public void aCalendarReplyWithAnErrorCodeShowsItsMessage() throws Exception
	{
		serve("office1-calendar-error");
		start();

		waitFor("the toast", () -> ShadowToast.showedToast("暂无校历"));
	}
}
