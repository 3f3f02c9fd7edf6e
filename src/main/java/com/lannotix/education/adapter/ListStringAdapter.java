/*
 * Lets TextItemAdapter build each row from the string itself, then recolors the row's text view.
 */
package com.lannotix.education.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 字符串列表适配器: 每行显示一个字符串, 文字用给定的颜色.
 */
public class ListStringAdapter extends TextItemAdapter<String> {
	private int textColor;

	public ListStringAdapter(Context context, List<String> list, int textColor) {
		super(context, list);
		this.textColor = textColor;
	}

	@Override
	protected String getText(String item) {
		// A null entry becomes the text "null".
		return String.valueOf(item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.text)).setTextColor(textColor);
		return view;
	}
}
