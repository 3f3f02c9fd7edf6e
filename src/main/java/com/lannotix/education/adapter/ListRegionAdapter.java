/*
 * Supplies each RegionBean's name as row text to TextItemAdapter.
 */
package com.lannotix.education.adapter;

import android.content.Context;

import java.util.List;

import fenviLia.Bean.SchoolRoll.RegionBean;

/**
 * 地区列表适配器: 每行显示一个地区的名称.
 */
public class ListRegionAdapter extends TextItemAdapter<RegionBean> {

	public ListRegionAdapter(Context context, List<RegionBean> list) {
		super(context, list);
	}

	@Override
	protected String getText(RegionBean item) {
		// Concatenating with an empty string shows a null name as the text "null" instead of
		// throwing.
		return item.getRgname() + "";
	}
}
