/*
 * Adapts a list of regions to a spinner, showing each region's name in a text view and using its
 * rgid, converted with Long.valueOf, as the item id.
 */
package com.lannotix.poverty.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotix.chishui.R;

import java.util.List;

import zh.CzjkApp.Beans.AppRegionBean;

public class SpinerPovertyAdapter extends BaseAdapter {
	private Context context;
	private List<AppRegionBean> list;

	public SpinerPovertyAdapter(Context context, List<AppRegionBean> list) {
		this.context = context;
		this.list = list;
	}
public void setList(List<AppRegionBean> list) {
	this.list = list;
}

	@Override
	public int getCount() {
		// A null list counts as empty here, while getItem, getItemId and getView dereference the
		// list directly.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return Long.valueOf(list.get(i).getRgid());
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		// A new view is inflated on every call instead of reusing convertView, and the layout's
		// root must be a TextView for the cast below.
		View view = LayoutInflater.from(context).inflate(R.layout.spiner_text, null);
		TextView textView = (TextView) view;
		textView.setText(list.get(i).getRgname());

		return view;
	}

	public List<AppRegionBean> getList() {
		return list;
	}

}
