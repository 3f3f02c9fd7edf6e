package com.lannotix.poverty.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lannotix.poverty.fragment.PovertyNewsFragment;

import java.util.ArrayList;

/**
 * 新闻栏目的 ViewPager 适配器: 每个栏目一页 PovertyNewsFragment.
 */
public class PovertyNewsFragmentPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<PovertyNewsFragment> fragments;

	public PovertyNewsFragmentPagerAdapter(FragmentManager fm,
			ArrayList<PovertyNewsFragment> fragments) {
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
