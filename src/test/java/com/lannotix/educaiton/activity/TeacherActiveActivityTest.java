/*
 * Lists a school's teaching activities and checks one row's title, participant count, status and
 * picture count. It also checks that the row's add-picture link opens the teacher photo upload.
 * That link passes the activity id and the upload request path through the application, not the
 * intent.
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

import fenviLia.Path.Path;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TeacherActiveActivityTest extends AppTest
{
	@Test
	public void listsTheActivitiesAndOpensThePhotoUploadOfOne() throws Exception
	{
		serve("archive-active");
		SignedIn.school();
		TeacherActiveActivity screen = Robolectric.buildActivity(TeacherActiveActivity.class).setup().get();
		ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.mylv)).getRefreshableView();
		// The header adapter is unwrapped, so count and positions are those of the activities
		// alone.
		final ListAdapter activities = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();

		waitFor("the activities", () -> activities.getCount() == 2);
		// The first row is built directly from the adapter to read its cells without a layout
		// pass.
		View first = activities.getView(0, null, rows);
		assertEquals("同课异构", ((TextView) first.findViewById(R.id.active_title)).getText().toString());
		assertEquals("12人", ((TextView) first.findViewById(R.id.active_edit_total)).getText().toString());
		assertEquals("已完成", ((TextView) first.findViewById(R.id.active_status)).getText().toString());
		assertEquals("图片（3）", ((TextView) first.findViewById(R.id.active_attachment)).getText().toString());

		first.findViewById(R.id.teacher_add_pic).performClick();
		assertEquals(TeacherPhotoUploadActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Activity 41's id and the activity picture-add path are left in the application for the
		// upload screen to read.
		assertEquals("41", MyApplication.getInstance().getUpId());
		assertEquals(Path.APPkyActionPicAdd_kyAction, MyApplication.getInstance().getServerPath());
	}
}
