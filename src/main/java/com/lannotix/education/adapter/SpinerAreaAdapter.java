/*
 * Adapter for a dropdown of CommonNumberBean items: getView shows each name in a freshly inflated
 * spiner_text row, and getItem yields the id rather than the bean. setList swaps the data without
 * notifying, so the caller has to refresh the spinner itself.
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

import fenviLia.Bean.TeacherManagement.CommonNumberBean;

/**
 * 下拉列表适配器: 每行 (spiner_text, 根视图为 TextView) 显示一项的名称, getItem 返回该项的 id.
 */
public class SpinerAreaAdapter extends BaseAdapter {
	private Context context;
	private List<CommonNumberBean> list;

	public SpinerAreaAdapter(Context context, List<CommonNumberBean> list) {
		this.context = context;
		this.list = list;
	}

	public void setList(List<CommonNumberBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, but getItem and getView would throw on it.
		return list == null ? 0 : list.size();
	}

	/** 选中项的 id, 调用方用它去取下一级 */
	@Override
	public Object getItem(int position) {
		return list.get(position).getId();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with a null root drops the layout's own layout_ attributes, and no convertView
		// is reused.
		TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.spiner_text, null);
		textView.setText(list.get(position).getName());
		return textView;
	}
}
