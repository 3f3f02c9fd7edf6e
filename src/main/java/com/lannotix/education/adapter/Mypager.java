/*
 * Pager adapter over a list of ready-made views: each page is added to the container when
 * instantiated and removed when destroyed, with the view itself serving as the page key.
 */
package com.lannotix.education.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播的 ViewPager 适配器: 每页是一个给定的 View.
 */
public class Mypager extends PagerAdapter {
	private List<View> list = new ArrayList<View>();

	/** 换成新的页面集合并刷新 */
	public void changData(List<View> list) {
		// The list must not be null, since getCount reads its size.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = list.get(position);
		// A view can have only one parent, so a page view must not already be attached elsewhere.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
