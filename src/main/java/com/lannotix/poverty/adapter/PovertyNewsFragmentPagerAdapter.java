/*
 * Shows a list of fragments as pages, in list order, one page per element. The list is stored as
 * given, so getCount follows its current size and getItem returns its element at the position.
 */
package com.lannotix.poverty.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 新闻栏目的 ViewPager 适配器: 每个栏目一页 (PovertyNewsFragment; 云平台的
 * FpyptNewsFragmentPagerAdapter 也用它).
 */
public class PovertyNewsFragmentPagerAdapter extends FragmentPagerAdapter {
	private List<? extends Fragment> fragments;

	public PovertyNewsFragmentPagerAdapter(FragmentManager fm,
			List<? extends Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
