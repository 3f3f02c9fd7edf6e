/*
 * Feeds a spinner with region names from AppRegionBean, one TextView per entry, and uses the
 * region id as the item id.
 */
package com.lannotix.sanguanai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotix.chishui.R;

import java.util.List;

import zh.App.Beans.AppRegionBean;

public class SpinerAdapter extends BaseAdapter {
	private Context context;
	private List<AppRegionBean> list;
	public SpinerAdapter(Context context,List<AppRegionBean> list) {
		this.context = context;
		this.list = list;
	}

	public void setList(List<AppRegionBean> list){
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
		// getItem and getItemId need a non-null list, even though getCount treats null as empty.
		return list.get(position).getRgid();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored; the layout root must be
		// a TextView for the cast below.
		View view = LayoutInflater.from(context).inflate(R.layout.spiner_text, null);
		((TextView)view).setText(list.get(position).getRgname());
		return view;
	}

	public List<AppRegionBean> getList(){
		return list;
	}

}
