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

import fenviLia.Bean.SchoolRoll.RegionBean;

/**
 * 地区列表适配器: 每行显示一个地区的名称.
 */
public class ListRegionAdapter extends BaseAdapter {
	private Context context;
	private List<RegionBean> list;

	public ListRegionAdapter(Context context, List<RegionBean> list) {
		this.context = context;
		this.list = list;
	}

	public void setList(List<RegionBean> list) {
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
		text.setText(list.get(position).getRgname() + "");
		return convertView;
	}
}
