/*
 * Base class for simple text lists. Each row reuses or inflates text_item and sets its single
 * TextView to getText of the item at that position. A null list gives zero rows. setList swaps the
 * list without refreshing, so callers must call notifyDataSetChanged afterwards.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 文字列表适配器的基类: 每行 (text_item) 显示一项的文字, 子类给出各项显示的文字.
 */
public abstract class TextItemAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> list;

	protected TextItemAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	/** 一项显示的文字 */
	protected abstract String getText(T item);

	public void setList(List<T> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// Treats a null list as empty, so the ListView never asks getView for a row.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.text_item, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.text);
		// The subclass decides the wording; whatever getText returns is shown as it is.
		text.setText(getText(list.get(position)));
		return convertView;
	}
}
