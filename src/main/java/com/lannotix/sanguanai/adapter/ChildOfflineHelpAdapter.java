/*
 * Shows help records stored on the device, one row per TableChildHelpDetail. It reuses the
 * activity_data_collection_help layout, which must also hold a delete link. Each bind fills the
 * labelled fields, relabels the change link for editing offline records, and wires the change and
 * delete links to the constructor's listener. The change link carries the row position and the
 * delete link carries the entity itself, so the listener can edit by index or remove the exact
 * record.
 */
package com.lannotix.sanguanai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannotix.chishui.R;
import com.lannotix.sanguanai.db.entity.TableChildHelpDetail;

import java.util.ArrayList;
import java.util.List;

public class ChildOfflineHelpAdapter extends BaseAdapter {
	public List<TableChildHelpDetail> list = null;
	private View.OnClickListener clickListener;

	public ChildOfflineHelpAdapter(Context context,
			List<TableChildHelpDetail> Data, View.OnClickListener clickListener) {
		mInflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so getCount returns 0 instead of failing. setList has
		// no such guard.
		list = Data==null?new ArrayList<TableChildHelpDetail>():Data;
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
			holder.help_addr = (TextView) convertView
					.findViewById(R.id.help_addr);
			holder.help_content = (TextView) convertView
					.findViewById(R.id.help_content);
			holder.help_name = (TextView) convertView
					.findViewById(R.id.help_name);
			holder.help_problem = (TextView) convertView
					.findViewById(R.id.help_problem);
			holder.help_remark = (TextView) convertView
					.findViewById(R.id.help_remark);
			holder.help_save_time = (TextView) convertView
					.findViewById(R.id.help_save_time);
			holder.help_solution = (TextView) convertView
					.findViewById(R.id.help_solution);
			holder.help_time = (TextView) convertView
					.findViewById(R.id.help_time);
			holder.help_change = (TextView) convertView
					.findViewById(R.id.help_change);
			// The layout must define help_delete; otherwise this lookup returns null and the first
			// setText during the bind fails.
			holder.help_delete = (TextView) convertView
					.findViewById(R.id.help_delete);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Texts are set on every bind because a recycled row keeps whatever it showed for its
		// previous record.
		holder.help_delete.setText("删除离线记录");
		holder.help_addr.setText("帮扶地点:" + list.get(position).getLcdplace());
		holder.help_content
				.setText("帮扶内容:" + list.get(position).getLcdcon());
		holder.help_name.setText("填写人姓名:" + list.get(position).getLcdname());
		holder.help_problem
				.setText("存在问题:" + list.get(position).getLcdpro());
		holder.help_remark.setText("备注:" + list.get(position).getLcdbek());

		// A null or empty save time shows as blank after the label instead of the text null. The
		// other fields are concatenated raw.
		String lcdsettime = TextUtils.isEmpty(list.get(position)
				.getLcdsettime()) ? "" : list.get(position).getLcdsettime()
				+ "";

		holder.help_save_time.setText("存入时间:" + lcdsettime);
		holder.help_solution.setText("解决措施:" + list.get(position).getLcdmea());
		holder.help_time.setText("帮扶时间:" + list.get(position).getLcdtime());

		holder.help_change.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		holder.help_change.getPaint().setAntiAlias(true);// 抗锯齿
		holder.help_change.setText("修改离线记录");
		holder.help_change.setOnClickListener(clickListener);
		// The position tag, e.g. 2 for the third row; the listener reads the entity from getList()
		// at that index.
		holder.help_change.setTag(position);

		holder.help_delete.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		holder.help_delete.getPaint().setAntiAlias(true);// 抗锯齿
		holder.help_delete.setOnClickListener(clickListener);
		// The entity object itself is the tag, so a delete does not depend on the row's position.
		holder.help_delete.setTag(list.get(position));
		// Keeps the holder attached for the next reuse of this row.
		convertView.setTag(holder);
		return convertView;

	}

	/**
	 * Caches the ten text views of one inflated row.
	 */
	final public class ViewHolder {
		private TextView help_addr;
		private TextView help_content;
		private TextView help_name;
		private TextView help_problem;
		private TextView help_remark;
		private TextView help_save_time;
		private TextView help_solution;
		private TextView help_time;
		private TextView help_change;
		private TextView help_delete;
	}

	public List<TableChildHelpDetail> getList() {
		return list;
	}

	public void setList(List<TableChildHelpDetail> list) {
		this.list = list;
	}

}
