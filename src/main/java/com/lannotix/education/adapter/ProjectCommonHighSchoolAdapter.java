/*
 * Supplies a list widget with one row per CommonHighSchoolBean. getView fills each row's text
 * fields from the record and attaches the caller's click listener to two picture links. A row is
 * inflated only when no recycled view is passed in. Its TextViews are cached in a ViewHolder kept
 * as the row's tag, and every field is rebound on each call. Both links carry the record's
 * highschid as their tag, so one shared listener can tell which record was tapped.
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

import fenviLia.Bean.BasicsBuild.CommonHighSchoolBean;

import com.lannotix.chishui.R;

import java.util.List;

public class ProjectCommonHighSchoolAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<CommonHighSchoolBean> list;
	public Context context;
	private OnClickListener clickListener;

	/**
	 * The list is stored by reference, so later edits the caller makes to it are what getCount and
	 * getView read.
	 */
	public ProjectCommonHighSchoolAdapter(Context context, List<CommonHighSchoolBean> Data, OnClickListener clickListener) {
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
	 * Returns the position rather than the bean, so a caller that needs the record must use
	 * getList().get(position).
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
	 * Inflating with a null root means the parent does not apply the row root's layout_*
	 * attributes; the annotation only silences the lint warning about that.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_project_common_high_school_adapter, null);
			holder.p_time = (TextView) convertView.findViewById(R.id.p_time);
			holder.p_addr = (TextView) convertView.findViewById(R.id.p_addr);
			holder.p_school_name = (TextView) convertView.findViewById(R.id.p_school_name);
			holder.p_project_name = (TextView) convertView.findViewById(R.id.p_project_name);
			holder.p_nature = (TextView) convertView.findViewById(R.id.p_nature);
			holder.p_number = (TextView) convertView.findViewById(R.id.p_number);

			holder.pic_show = (TextView) convertView.findViewById(R.id.pic_show);
			holder.pic_upload = (TextView) convertView.findViewById(R.id.pic_upload);

		} else {
			// The cast relies on the holder having been stored as this row's tag at the end of an
			// earlier call.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.pic_upload.setOnClickListener(clickListener);
		holder.pic_show.setOnClickListener(clickListener);
		// Show and upload get the same id string, so the listener can read the record id from
		// whichever view was clicked.
		holder.pic_show.setTag(new StringBuilder().append(list.get(position).getHighschid()).toString());
		holder.pic_upload.setTag(String.valueOf(list.get(position).getHighschid()));
		
		// A null or empty count falls back to "0": counts "3" gives the label with (3), while null
		// or "" gives (0).
		String count= "0";
		if(!TextUtils.isEmpty(list.get(position).getCounts())){
			count= list.get(position).getCounts();
		}
		holder.pic_show.setText("图片查看（"+count+"）");
		// setFlags replaces every paint flag with the underline flag, so anti-aliasing must be
		// switched back on after it; swapping the two calls would lose it.
		holder.pic_show.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_show.getPaint().setAntiAlias(true);
		holder.pic_upload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_upload.getPaint().setAntiAlias(true);
		
		// The StringBuilder turns each value into text, and a null value is shown as the word
		// "null".
		holder.p_time.setText(new StringBuilder().append(list.get(position).getYear()).toString());
		holder.p_addr.setText(new StringBuilder().append(list.get(position).getDq()).toString());
		holder.p_school_name.setText(new StringBuilder().append(list.get(position).getCsname()).toString());
		holder.p_project_name.setText(new StringBuilder().append(list.get(position).getHighschoolname()).toString());
		holder.p_nature.setText(new StringBuilder().append(list.get(position).getHighsnature()).toString());
		holder.p_number.setText(new StringBuilder().append(list.get(position).getHighsnum()).toString());

		// This runs for new and recycled rows alike, so a freshly inflated row always carries its
		// holder for the next reuse.
		convertView.setTag(holder);
		return convertView;
	}

	public final class ViewHolder {
		private TextView p_time;// 年份
		private TextView p_addr;// 地区
		private TextView p_school_name;// 学校名
		private TextView p_project_name;// 学校项目
		private TextView p_nature;// 性质
		private TextView p_number;// 数量

		private TextView pic_show;// 图片显示
		private TextView pic_upload;// 图片上传
	}
	
	public List<CommonHighSchoolBean> getList() {
		return list;
	}

	/**
	 * Only the reference is replaced, with no notifyDataSetChanged call, so the caller must notify
	 * for rows to redraw.
	 */
	public void setList(List<CommonHighSchoolBean> list) {
		this.list = list;
	}
}
