/*
 * Checks the women summary screen. Online it opens on the user's county, loads the first page for
 * that area and lets the search popup pick another area. Offline it lists the locally kept women
 * and opens a kept photo by its local path without any request.
 */
package com.lannotix.sanguanai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.HeartTest;
import com.lannotix.sanguanai.db.entity.TableWomanInfor;
import com.lannotix.sanguanai.db.entity.TableWomanPhoto;
import com.lannotix.util.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChildSummaryActivityTest extends HeartTest
{
	@Test
	public void opensWithTheUsersAreaAndTheSearchTakesAnArea() throws Exception
	{
		serve("heart");
		online();
		ChildSummaryActivity summary = summary();
		final PullToRefreshListView list = (PullToRefreshListView) summary.findViewById(R.id.mylv);

		assertEquals("汇总", texts(summary.findViewById(R.id.title)));
		// The county drop-down starts on the signed-in user's area name.
		assertEquals("赤水市", texts(summary.findViewById(R.id.spinner_county)));
		waitFor("the women", () -> rows(list).size() == 2);
		assertTrue(rows(list).get(0).startsWith("周芳|1980-01-02|520381198001020022|是|母亲|赤水市"));
		// The first load asks for page 1 of the user's county.
		assertEquals("1", backend.last("listAppLs_Wo_Info_app.htm").params.get("page"));
		assertEquals("520381", backend.last("listAppLs_Wo_Info_app.htm").params.get("rgid"));

		summary.findViewById(R.id.spinner_other).performClick();
		// The search view is held so its area field can still be read once the area list becomes
		// the latest popup.
		View search = popup().getContentView();
		search.findViewById(R.id.search_arer).performClick();
		ListView areas = (ListView) popup().getContentView().findViewById(R.id.listview);
		// Picks position 1 in the area list; the click needs no row view.
		areas.performItemClick(null, 1, 1);
		assertEquals("汇川区", texts(search.findViewById(R.id.search_arer)));
	}

	@Test
	public void offlineListsTheKeptWomenAndTheirKeptPhoto() throws Exception
	{
		serve("heart");
		offline();
		TableWomanInfor woman = new TableWomanInfor();
		woman.setLwoid(41L);
		woman.setLwoname("周芳");
		woman.setRegion_id(52038101L);
		MyApplication.getDb().save(woman);
		TableWomanPhoto photo = new TableWomanPhoto();
		// The photo is saved under the woman's id 41, and the photo screen opened from her row
		// gets its local path.
		photo.setId(41L);
		photo.setLocal_path("/sdcard/chishui/woman/41.jpg");
		MyApplication.getDb().save(photo);
		ChildSummaryActivity summary = summary();
		PullToRefreshListView list = (PullToRefreshListView) summary.findViewById(R.id.mylv);

		assertEquals(1, rows(list).size());
		row(list, 0).findViewById(R.id.pic_show).performClick();
		PhototShowActivity show = start(PhototShowActivity.class, summary);
		assertEquals("妇女信息", texts(show.findViewById(R.id.title)));
		// The kept local path reaches the photo screen as bundle_content.
		assertEquals("/sdcard/chishui/woman/41.jpg", show.getIntent().getStringExtra(Config.bundle_content));
		assertEquals(1, rows((PullToRefreshListView) show.findViewById(R.id.mylv)).size());
		// Offline, nothing reached the backend.
		assertTrue(backend.requests().isEmpty());
	}

	/** Nothing in the app starts this screen: it is started as the host would, with its title. */
	private static ChildSummaryActivity summary()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildSummaryActivity.class);
		intent.putExtra(Config.bundle_title, "汇总");
		return Robolectric.buildActivity(ChildSummaryActivity.class, intent).setup().get();
	}
}
