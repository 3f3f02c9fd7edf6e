/*
 * Narrows the parent's constructor to an ArrayList of FpyptFragment. Paging, the page count and
 * the page order all come from that list.
 */
package com.lannotix.sanguanai.adapter;

import android.support.v4.app.FragmentManager;

import com.lannotix.poverty.adapter.PovertyNewsFragmentPagerAdapter;
import com.lannotix.sanguanai.fragment.FpyptFragment;

import java.util.ArrayList;

/**
 * 云平台栏目的 ViewPager 适配器: 每个栏目一页, 与扶贫新闻的 PovertyNewsFragmentPagerAdapter 相同.
 */
public class FpyptNewsFragmentPagerAdapter extends PovertyNewsFragmentPagerAdapter {

	public FpyptNewsFragmentPagerAdapter(FragmentManager fm,
			ArrayList<FpyptFragment> fragments) {
		super(fm, fragments);
	}
}
