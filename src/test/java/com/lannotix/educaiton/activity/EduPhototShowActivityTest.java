/*
 * Checks that the record photo screen loads the photos for the id and request path passed in its
 * Intent and shows the given title. The path extra decides which request the screen sends; here it
 * is the teaching activity photo path with id 41. The photo adapter, inside the list's header
 * wrapper, must then hold two items, and the first must be a full URL.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import fenviLia.Path.Path;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EduPhototShowActivityTest extends AppTest
{
	@Test
	public void showsThePhotosOfARecord() throws Exception
	{
		serve("archive-photos");
		// nothing in the app starts it: started here as a record's photo link would, for activity 41
		Intent intent = new Intent(MyApplication.getInstance(), EduPhototShowActivity.class)
				.putExtra(Config.bundle_title, "教研活动图片").putExtra(Config.bundle_id, "41")
				.putExtra(Config.bundle_pic_path, Path.appfindkyActionPicByTid_kyAction);
		EduPhototShowActivity screen = Robolectric.buildActivity(EduPhototShowActivity.class, intent).setup().get();
		ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.mylv)).getRefreshableView();
		// The pull-to-refresh list wraps the photo adapter in a HeaderViewListAdapter. Unwrapping
		// it means getCount and getItem see only the photos, not the header and footer.
		final ListAdapter photos = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();

		waitFor("the photos", () -> photos.getCount() == 2);
		assertEquals("教研活动图片", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		assertEquals("41", backend.last(Path.appfindkyActionPicByTid_kyAction).params.get("id"));
		// Each item is the URL string itself, built from the reply.
		assertEquals("http://oss.chishui.example/upload/continuEdu/kyActiveFile/a.jpg", photos.getItem(0));
	}
}
