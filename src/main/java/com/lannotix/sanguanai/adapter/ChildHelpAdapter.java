/*
 * Shows help records, one activity_data_collection_help row per bean, with each field prefixed by
 * a fixed label. Rows are recycled through a ViewHolder kept in the row's tag. The only clickable
 * view, help_change, reports to the listener passed in the constructor and carries the row's
 * position as its tag, so the listener looks the record up in getList().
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

import zh.App.Beans.App_Ls_Ch_JdbfBean;

public class ChildHelpAdapter extends BaseAdapter {
	/**
	 * Must be non-null before use, because getCount and getView read it without a check. setList
	 * does not notify the attached view.
	 */
	public List<App_Ls_Ch_JdbfBean> list = null;
	private View.OnClickListener clickListener;
	public ChildHelpAdapter(Context context, List<App_Ls_Ch_JdbfBean> Data,View.OnClickListener clickListener) {
		mInflater = LayoutInflater.from(context);
		list = Data;
		this.context = context;
		this.clickListener = clickListener;
	}
	public LayoutInflater mInflater;
	public Context context;

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows look up their views once; recycled rows reuse the holder stored in their tag.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.activity_data_collection_help, null);
			holder.help_addr = (TextView) convertView.findViewById(R.id.help_addr);
			holder.help_content = (TextView) convertView.findViewById(R.id.help_content);
			holder.help_name = (TextView) convertView.findViewById(R.id.help_name);
			holder.help_problem = (TextView) convertView.findViewById(R.id.help_problem);
			holder.help_remark = (TextView) convertView.findViewById(R.id.help_remark);
			holder.help_save_time = (TextView) convertView.findViewById(R.id.help_save_time);
			holder.help_solution = (TextView) convertView.findViewById(R.id.help_solution);
			holder.help_time = (TextView) convertView.findViewById(R.id.help_time);
			holder.help_change = (TextView) convertView.findViewById(R.id.help_change);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each label is concatenated with the raw getter result, so a null field value shows as
		// the text null.
		holder.help_addr.setText("帮扶地点:"+list.get(position).getLcdplace());
		holder.help_content.setText("帮扶内容:"+list.get(position).getLcdcon());
		holder.help_name.setText("填写人姓名:"+list.get(position).getLcdname());
		holder.help_problem.setText("存在问题:"+list.get(position).getLcdpro());
		holder.help_remark.setText("备注:"+list.get(position).getLcdbek());
		holder.help_save_time.setText("存入时间:"+list.get(position).getLcdsettime());
		holder.help_solution.setText("解决措施:"+list.get(position).getLcdmea());
		holder.help_time.setText("帮扶时间:"+list.get(position).getLcdtime());

		holder.help_change.setOnClickListener(clickListener);
		// The tag is the boxed Integer position, e.g. 3 for the fourth row. It points at the right
		// bean only while the list order stays unchanged.
		holder.help_change.setTag(position);
		// Keeps the holder attached so the next reuse of this row finds it.
		convertView.setTag(holder);
		return convertView;

	}

	/**
	 * Holds the row's nine text views, filled once per inflated row.
	 */
	final public class ViewHolder {
		private TextView help_addr;
		private TextView help_change;
		private TextView help_content;
		private TextView help_time;
		private TextView help_solution;
		private TextView help_save_time;
		private TextView help_remark;
		private TextView help_problem;
		private TextView help_name;
	}

	public List<App_Ls_Ch_JdbfBean> getList() {
		return list;
	}

	public void setList(List<App_Ls_Ch_JdbfBean> list) {
		this.list = list;
	}
	

}
