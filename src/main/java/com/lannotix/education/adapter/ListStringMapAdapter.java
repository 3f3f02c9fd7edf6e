package com.lannotix.education.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 列表适配器: 每行是一个含 "id" 和 "name" 的 Map, 显示其 name.
 */
public class ListStringMapAdapter extends TextItemAdapter<Map<String, String>> {

	public ListStringMapAdapter(Context context, List<Map<String, String>> list) {
		super(context, list);
	}

	@Override
	protected String getText(Map<String, String> item) {
		// A row without "name" shows "null". "id" is not read here.
		return String.valueOf(item.get("name"));
	}
}
