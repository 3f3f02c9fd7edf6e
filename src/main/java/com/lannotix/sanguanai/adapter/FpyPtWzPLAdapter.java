/*
 * Lists comment entries held as maps. For each row it fills commenter, time and content from each
 * map's Config.bundle_name, bundle_time and bundle_content keys. Rows are recycled: the ViewHolder
 * is stored when a row is first inflated and read back for reused views. getItem returns null and
 * getItemId returns 0, so callers reach the data only through getList.
 */
package com.lannotix.sanguanai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import java.util.List;
import java.util.Map;

public class FpyPtWzPLAdapter extends BaseAdapter 
{
	private LayoutInflater mInflater;  
	private List<Map<String, Object>> list;

	/**
	 * 构造器
	 * @param context
	 * @param list
	 */
	public FpyPtWzPLAdapter(Context context,List<Map<String, Object>> list)
	{
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}
	@Override
	public int getCount() 
	{
		// A null list throws here, since size() is called without a check.
		return list.size();
	}
	@Override
	public Object getItem(int arg0) 
	{
		return null;
	}
	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_list_yptwz_pl, null);
			
			holder.pinglunren = (TextView) convertView.findViewById(R.id.pinglunren);
			holder.pingluntime = (TextView) convertView.findViewById(R.id.pingluntime);
			holder.pingluncontent = (TextView) convertView.findViewById(R.id.pingluncontent);
			
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ViewHolder)convertView.getTag();
		}
		// A missing key yields null, which the "" concatenation shows as the text "null"; paduan
		// is not applied to these values.
		holder.pinglunren.setText(list.get(position).get(Config.bundle_name)+"");
		holder.pingluncontent.setText(list.get(position).get(Config.bundle_content)+"");
		holder.pingluntime.setText(list.get(position).get(Config.bundle_time)+"");
		
		return convertView;
	}
	/**
	 * 判断为空
	 * @param data
	 * @return
	 */
	String paduan(String data)
	{
		// Both a null reference and the literal text "null" become 未知; any other string, including
		// an empty one, is returned unchanged. The constant-first equals accepts a null argument,
		// so the order of the two checks does not matter.
		if ("null".equals(data) || null == data) 
		{
			return "未知";
		}
		return data;
	}
	public final class ViewHolder
	{
		public TextView pinglunren;
		public TextView pingluntime;
		public TextView pingluncontent;
	}

	public List<Map<String, Object>> getList() {
		return list;
	}
}
