/*
 * Opens the picture viewer the way a list would after its second picture is tapped: the extras
 * carry start index 1 and three picture URLs. The pager must have three pages and start on index
 * 1. There must be one dot per page, with the current page's dot drawn focused. Moving to page 2
 * must move the focused dot.
 */
package com.lannotix.educaiton.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.lannotix.AppTest;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ViewPageActivityTest extends AppTest
{
	@Test
	public void opensAtTheTappedPictureAndItsDotFollowsThePage() throws Exception
	{
		// as a list opens it when its second picture is tapped
		Intent intent = new Intent(MyApplication.getInstance(), ViewPageActivity.class).putExtra(Config.bundle_id, 1)
				.putStringArrayListExtra(Config.bundle_content, new ArrayList<String>(Arrays.asList(
						"http://oss.chishui.example/a.jpg", "http://oss.chishui.example/b.jpg",
						"http://oss.chishui.example/c.jpg")));
		ViewPageActivity screen = Robolectric.buildActivity(ViewPageActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.id_viewpager);
		LinearLayout dots = (LinearLayout) screen.findViewById(R.id.docLiner);

		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertEquals(3, dots.getChildCount());
		// Dots are told apart by the drawable resource they were created from, since drawable
		// objects cannot be compared directly.
		assertEquals(R.drawable.doc_focus, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		pager.setCurrentItem(2);
		// The dots are checked right after setCurrentItem with no looper idle, so the change must
		// already be visible.
		assertEquals(R.drawable.doc_normal, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.doc_focus, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
	}
}
