/*
 * As a signed-in teacher, the demonstration-lesson list must load exactly two rows, and its list
 * request must carry usid u7. The first row's lesson name and status text are checked. Tapping the
 * title bar's right button must start the lesson editor.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;


import org.junit.Test;
import org.robolectric.Robolectric;

public class TeacherExampleActivityTest extends AppTest
{
	@Test
	public void listsTheDemonstrationLessonsAndOpensANewOne() throws Exception
	{
		serve("archive-example");
		SignedIn.teacher();
		TeacherExampleActivity screen = Robolectric.buildActivity(TeacherExampleActivity.class).setup().get();
		ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.mylv)).getRefreshableView();
		final ListAdapter lessons = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();

		waitFor("the lessons", () -> lessons.getCount() == 2);
		// A null convertView makes the adapter inflate and bind a fresh row, so the check reads
		// the adapter's binding without depending on which rows the ListView has laid out.
		View first = lessons.getView(0, null, rows);
		assertEquals("古诗鉴赏", ((TextView) first.findViewById(R.id.teacher_class_name)).getText().toString());
		assertEquals("待审核", ((TextView) first.findViewById(R.id.teacher_status)).getText().toString());
		assertEquals("u7", backend.last("fenviLia_findListCount_demoTea.htm").params.get("usid"));

		screen.findViewById(R.id.titleRight).performClick();
		assertEquals(TeacherExampleEditActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
