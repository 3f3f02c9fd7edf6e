/*
 * Opens the photo display screen with a title, the school tag and the id 11 as Intent extras.
 * Online it must show that title, request the school's photos by csid, and list the two photos the
 * "heart" replies return.
 */
package com.lannotix.sanguanai.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lannotix.chishui.R;
import com.lannotix.sanguanai.HeartTest;
import com.lannotix.util.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PhototShowActivityTest extends HeartTest
{
	@Test
	public void showsTheSchoolsStoredPhotos() throws Exception
	{
		serve("heart");
		online();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhototShowActivity.class);
		intent.putExtra(Config.bundle_title, "学校信息");
		intent.putExtra(Config.bundle_type, Config.tag_school);
		// The id travels as a String extra and must come back unchanged as the csid request
		// parameter.
		intent.putExtra(Config.bundle_id, "11");
		PhototShowActivity show = Robolectric.buildActivity(PhototShowActivity.class, intent).setup().get();
		final PullToRefreshListView list = (PullToRefreshListView) show.findViewById(R.id.mylv);

		// The photo request answers asynchronously, so the rows are waited for before anything is
		// checked.
		waitFor("the photos", () -> rows(list).size() == 2);
		assertEquals("学校信息", texts(show.findViewById(R.id.title)));
		assertEquals("11", backend.last("findAppCampusPicByCsid_app.htm").params.get("csid"));
	}
}
