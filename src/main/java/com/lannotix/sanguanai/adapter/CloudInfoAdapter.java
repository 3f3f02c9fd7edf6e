/*
 * Shows AppExternalCloudPlatBean records as rows with cloud name, user name, add time, clicknum
 * and wznum. Each whole row view gets the shared click listener and a "platid:cloudname" string
 * tag, so the listener can recover both values from the clicked view. getView ignores convertView
 * and inflates a fresh row on every call, so no row is ever recycled.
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

import zh.App.Beans.AppExternalCloudPlatBean;

public class CloudInfoAdapter extends BaseAdapter 
{
	public Context context;
	public LayoutInflater mInflater;  
	private View.OnClickListener clickListener;
	public List <AppExternalCloudPlatBean> List;

	/**
	 * 构造器
	 * @param context
	 * @param Data
	 * @param clickListener
	 */
	public CloudInfoAdapter(Context context,List<AppExternalCloudPlatBean> Data,View.OnClickListener clickListener)
	{
		mInflater = LayoutInflater.from(context);
		this.List = Data;
		this.context = context;
		this.clickListener = clickListener;
	}
	@Override
	public int getCount() {
		// Reads List.size() directly; a null list throws here.
		return List.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean; the record itself is reached through getList().
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// convertView is always overwritten, so the ViewHolder only groups the found views for
		// this call and is never stored as a tag.
		ViewHolder holder = new ViewHolder();

		convertView = mInflater.inflate(R.layout.adapter_list_cloud, null);

		holder.cloudname = (TextView) convertView.findViewById(R.id.cloudname);
		holder.usname = (TextView) convertView.findViewById(R.id.usname);
		holder.addtime = (TextView) convertView.findViewById(R.id.addtime);
		holder.clicknum = (TextView) convertView.findViewById(R.id.clicknum);
		holder.wznum = (TextView) convertView.findViewById(R.id.wznum);
		
		// 标签格式为 "平台id:云名称"
		convertView.setTag(String.valueOf(List.get(position).getPlatid()+":"+List.get(position).getCloudname()));
		holder.cloudname.setText(String.valueOf(List.get(position).getCloudname()));
		holder.usname.setText(String.valueOf(List.get(position).getUsname()));
		holder.addtime.setText(String.valueOf(List.get(position).getAddtime()));
		// Concatenating with an empty string turns the count into text, so a count of 12 shows as
		// "12".
		holder.clicknum.setText(""+List.get(position).getClicknum());
		holder.wznum.setText(""+List.get(position).getWznum());
		// The listener is attached to the whole row, so the View it receives is the one that
		// carries the platid:cloudname tag.
		convertView.setOnClickListener(clickListener);
		return convertView;
	}
	public final class ViewHolder{
		public TextView cloudname;
		public TextView usname;
		public TextView addtime;
		public TextView clicknum;
		public TextView wznum;
	}

	public List<AppExternalCloudPlatBean> getList() {
		return List;
	}

	public void setList(List<AppExternalCloudPlatBean> list) {
		List = list;
	}
}
