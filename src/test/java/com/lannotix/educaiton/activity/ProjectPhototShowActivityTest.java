/*
 * Opens the photo screen for preschool project 61 the way the preschool list does. It checks that
 * the photos are fetched by that project id and listed as full addresses. A second test checks
 * that an error reply is shown as a toast.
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

import fenviLia.Param.Param;
import fenviLia.Path.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProjectPhototShowActivityTest extends AppTest
{
	/** As the preschool list's photo link opens it for project 61. */
	private static Intent photosOfProject61()
	{
		// The extras give the title, the name of the id parameter (Param.preschid), the id itself
		// and the request path. The screen queries that path with the id sent under that name.
		return new Intent(MyApplication.getInstance(), ProjectPhototShowActivity.class)
				.putExtra(Config.bundle_title, "学前教育").putExtra(Config.bundle_name, Param.preschid)
				.putExtra(Config.bundle_id, "61")
				.putExtra(Config.bundle_pic_path, Path.app_findInfrastructureSchPicByPreschid_Infrastructurepreschool);
	}

	@Test
	public void showsTheProjectsPhotos() throws Exception
	{
		serve("archive-project");
		ProjectPhototShowActivity screen = Robolectric.buildActivity(ProjectPhototShowActivity.class, photosOfProject61())
				.setup().get();
		ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.mylv)).getRefreshableView();
		// The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter, so the photo
		// adapter is unwrapped to count photos without header rows.
		final ListAdapter photos = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();

		waitFor("the photos", () -> photos.getCount() == 2);
		assertEquals("学前教育", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		// The id is sent under the parameter named in bundle_name.
		assertEquals("61", backend.last(Path.app_findInfrastructureSchPicByPreschid_Infrastructurepreschool).params
				.get(Param.preschid));
		// Item 1 is the full address of the second photo in the reply.
		assertEquals("http://oss.chishui.example/upload/basicBuild/preschool/b.jpg", photos.getItem(1));
	}

	@Test
	public void anErrorReplyShowsItsMessage() throws Exception
	{
		// The "archive-error" replies answer with an error whose message the screen shows as a
		// toast.
		serve("archive-error");
		Robolectric.buildActivity(ProjectPhototShowActivity.class, photosOfProject61()).setup();

		waitFor("the message", () -> ShadowToast.showedToast("没有找到该项目"));
	}
}
