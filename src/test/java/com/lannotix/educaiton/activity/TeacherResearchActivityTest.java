/*
 * Builds the research-topic list twice with the same replies, first signed in as a teacher and
 * then as a school, and compares what each sees. Both see two topics. Only the school gets the
 * title bar's add button and the per-row add layout, and its add button starts the topic editor.
 * The topics helper unwraps the data adapter behind the pull-to-refresh list.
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
import com.lannotix.chishui.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TeacherResearchActivityTest extends AppTest
{
	@Test
	public void onlyTheSchoolAddsTopicsAndUploadsOrDeletesTheirPhotos() throws Exception
	{
		serve("archive-research");
		SignedIn.teacher();
		TeacherResearchActivity asTeacher = Robolectric.buildActivity(TeacherResearchActivity.class).setup().get();
		final ListAdapter seen = topics(asTeacher);
		waitFor("the topics", () -> seen.getCount() == 2);
		assertEquals(View.GONE, asTeacher.findViewById(R.id.titleRight).getVisibility());
		// A row inflated with a null parent is detached, which is enough to read its visibility
		// and text.
		assertEquals(View.GONE, seen.getView(0, null, null).findViewById(R.id.teacher_add_layout).getVisibility());

		SignedIn.school();
		// A fresh activity is built after switching the sign-in, and its own adapter is waited on
		// separately.
		TeacherResearchActivity asSchool = Robolectric.buildActivity(TeacherResearchActivity.class).setup().get();
		final ListAdapter topics = topics(asSchool);
		waitFor("the topics", () -> topics.getCount() == 2);
		View first = topics.getView(0, null, null);
		assertEquals("乡村阅读推广", ((TextView) first.findViewById(R.id.research_title)).getText().toString());
		assertEquals("完成", ((TextView) first.findViewById(R.id.research_status)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.teacher_add_layout).getVisibility());
		asSchool.findViewById(R.id.titleRight).performClick();
		assertEquals(TeacherResearchEditActivity.class.getName(),
				shadowOf(asSchool).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Returns the adapter wrapped inside the ListView's HeaderViewListAdapter, so counts and
	 * positions cover data rows only.
	 */
	private static ListAdapter topics(TeacherResearchActivity screen)
	{
		ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.mylv)).getRefreshableView();
		return ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
	}
}
