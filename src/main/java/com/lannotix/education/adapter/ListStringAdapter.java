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
 * 字符串列表适配器: 每行显示一个字符串, 文字用给定的颜色.
 */
public class ListStringAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;
	private int textColor;

	public ListStringAdapter(Context context, List<String> list, int textColor) {
		this.context = context;
		this.list = list;
		this.textColor = textColor;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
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
		text.setTextColor(textColor);
		text.setText(String.valueOf(list.get(position)));
		return convertView;
	}
}
