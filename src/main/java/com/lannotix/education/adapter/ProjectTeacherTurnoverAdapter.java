/*
 * Shows TeacherTurnoverBean records as list rows with year, area, school name and count, plus
 * underlined links to view and upload pictures. getView inflates a row only when no recycled view
 * is given, caching its TextViews in a ViewHolder set as the row's tag. It refills the fields on
 * every call. Both links use the listener supplied to the constructor and are tagged with the
 * record's iedid, so the listener can tell which record was tapped.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenviLia.Bean.BasicsBuild.TeacherTurnoverBean;

import com.lannotix.chishui.R;

import java.util.List;

public class ProjectTeacherTurnoverAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<TeacherTurnoverBean> list;
	public Context context;
	private OnClickListener clickListener;

	/**
	 * The list is kept by reference and read on each getCount and getView call.
	 */
	public ProjectTeacherTurnoverAdapter(Context context, List<TeacherTurnoverBean> Data, OnClickListener clickListener) {
		mInflater = LayoutInflater.from(context);
		list = Data;
		this.context = context;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * The position is returned in place of the bean; records are reached through getList.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * With a null root the row's root layout_* attributes are not applied; the annotation silences
	 * lint about this.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// This adapter's rows have only four data fields, so fewer lookups are cached than in the
		// other project adapters.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_project_teacher_turnover_adapter,
					null);
			holder.p_time = (TextView) convertView.findViewById(R.id.p_time);
			holder.p_addr = (TextView) convertView.findViewById(R.id.p_addr);
			holder.p_school_name = (TextView) convertView.findViewById(R.id.p_school_name);

			holder.p_number = (TextView) convertView.findViewById(R.id.p_number);

			holder.pic_show = (TextView) convertView.findViewById(R.id.pic_show);
			holder.pic_upload = (TextView) convertView.findViewById(R.id.pic_upload);

		} else {
			// Reuse depends on the holder stored as this row's tag at the end of the first bind.
			holder = (ViewHolder) convertView.getTag();
		}

		// Rebinding the listener and tags on every call keeps a recycled row tied to the record
		// now at this position.
		holder.pic_upload.setOnClickListener(clickListener);
		holder.pic_show.setOnClickListener(clickListener);
		holder.pic_show.setTag(new StringBuilder().append(list.get(position).getIedid()).toString());
		holder.pic_upload.setTag(String.valueOf(list.get(position).getIedid()));
		
		// The count falls back to "0" for null or empty input: "2" gives (2), "" gives (0).
		String count= "0";
		if(!TextUtils.isEmpty(list.get(position).getCounts())){
			count= list.get(position).getCounts();
		}
		holder.pic_show.setText("图片查看（"+count+"）");
		// setFlags replaces all paint flags, so anti-aliasing is turned back on right after each
		// underline call.
		holder.pic_show.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_show.getPaint().setAntiAlias(true);
		holder.pic_upload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_upload.getPaint().setAntiAlias(true);
		
		// Values are converted with StringBuilder, so a null field displays as "null".
		holder.p_time.setText(new StringBuilder().append(list.get(position).getYear()).toString());
		holder.p_addr.setText(new StringBuilder().append(list.get(position).getDq()).toString());
		holder.p_school_name.setText(new StringBuilder().append(list.get(position).getCsname()).toString());
		holder.p_number.setText(new StringBuilder().append(list.get(position).getIednum()).toString());

		// Stored on every call, so the holder is present whenever the list hands this view back.
		convertView.setTag(holder);
		return convertView;
	}

	public final class ViewHolder {
		private TextView p_time;// 年份
		private TextView p_addr;// 地区
		private TextView p_school_name;// 学校名
		private TextView p_number;// 数量
		private TextView pic_show;// 图片显示
		private TextView pic_upload;// 图片上传
	}

	public List<TeacherTurnoverBean> getList() {
		return list;
	}

	/**
	 * Replaces the list without notifying; the caller must call notifyDataSetChanged afterwards.
	 */
	public void setList(List<TeacherTurnoverBean> list) {
		this.list = list;
	}
}
