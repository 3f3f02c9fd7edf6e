package com.lannotix.sanguanai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lannotix.sanguanai.fragment.FpyptFragment;

import java.util.ArrayList;

/**
 * 云平台栏目的 ViewPager 适配器: 每个栏目一页.
 */
public class FpyptNewsFragmentPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<FpyptFragment> fragments;

	public FpyptNewsFragmentPagerAdapter(FragmentManager fm,
			ArrayList<FpyptFragment> fragments) {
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
