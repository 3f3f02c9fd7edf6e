/*
 * Follows one resource from the period, subject and column picker through a column's resource list
 * to a single downloaded file. Each step clicks a view, takes the intent the activity started and
 * builds the next screen from it. Along the way the test checks the displayed text, the request
 * parameters, the authorization header and that the request went over TLS. It ends when the
 * downloaded file on storage is no longer empty.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.SDCardUtil;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EDU_ClassResourceActivityTest extends AppTest
{
	/** Periods, subjects and columns, a column's resources, and one resource downloaded. */
	@Test
	public void browsesTheResourcesOfAColumnAndDownloadsOne() throws Exception
	{
		serve("resource");
		// The stored access token is cleared first, so the Bearer t0k header asserted later must
		// come from this test's own flow.
		MyApplication.setAccesstoken(null);
		final EDU_ClassResourceActivity resources = Robolectric.buildActivity(EDU_ClassResourceActivity.class)
				.setup().get();
		final LinearLayout columns = (LinearLayout) resources.findViewById(R.id.teaching_material);

		waitFor("the columns", () -> columns.getChildCount() == 1);
		assertEquals("小学", ((TextView) resources.findViewById(R.id.period_text)).getText().toString());
		assertEquals("Bearer t0k", backend.last("GetClasses").headers.get("authorization"));
		assertEquals("3", backend.last("GetClasses").params.get("subjectId"));
		// Clicking a column fills its add_layout with units; the unit rows are read from that
		// child, not from the activity.
		columns.getChildAt(0).performClick();
		LinearLayout units = (LinearLayout) columns.getChildAt(0).findViewById(R.id.add_layout);
		assertEquals("第一单元", ((TextView) units.getChildAt(0).findViewById(R.id.resource_text)).getText().toString());
		units.getChildAt(0).performClick();
		Intent kind = shadowOf(resources).getNextStartedActivity();
		// The unit passes its id as the string extra classId.
		assertEquals("11", kind.getStringExtra("classId"));

		final EDU_ClassResourceKindActivity list = Robolectric.buildActivity(EDU_ClassResourceKindActivity.class,
				kind).setup().get();
		final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.mylv)).getRefreshableView();
		// The adapter count includes header and footer views, so the wait is for exactly two
		// resource rows.
		waitFor("the resources", () -> rows.getAdapter().getCount() == 2 + rows.getHeaderViewsCount()
				+ rows.getFooterViewsCount());
		assertEquals("3", backend.last("GetResourceList").params.get("subjectId"));
		assertTrue(backend.last("GetResourceList").tls);
		// getView with a null convertView creates the first data row directly, without waiting for
		// the list to lay itself out.
		rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		// The resource id goes in as an int extra, and the same 5 names the saved file 5.ppt and
		// the download path.
		assertEquals(5, detail.getIntExtra(Config.bundle_id, 0));

		final EDU_ClassResourceDetailActivity resource = Robolectric.buildActivity(
				EDU_ClassResourceDetailActivity.class, detail).setup().get();
		waitFor("the resource", () -> "课件一".equals(((TextView) resource.findViewById(R.id.title_info)).getText()
				.toString()));
		final File saved = new File(SDCardUtil.getInstance().getSubjectPath(), "5.ppt");
		resource.findViewById(R.id.download_icon).performClick();
		// saved.length() stays 0 while the file is missing, so the wait ends only when bytes have
		// been written.
		waitFor("the download", () -> saved.length() > 0);
		assertEquals("Bearer t0k", backend.last("GetResourceDownloadUrl/5").headers.get("authorization"));
	}
}
