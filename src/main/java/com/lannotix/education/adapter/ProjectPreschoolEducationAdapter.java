/*
 * Turns a list of PreschoolBean records into rows for a list widget, showing year, area, school
 * and project names, nature, local-address field and count. getView inflates a row only when none
 * is recycled, and keeps the row's TextViews in a ViewHolder set as its tag. It rewrites every
 * field on each call. Two underlined links, one for viewing pictures and one for uploading, share
 * a listener passed in by the caller. Both are tagged with the record's preschid so that listener
 * can find the record. Replacing the list through setList leaves redrawing to the caller.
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

import fenviLia.Bean.BasicsBuild.PreschoolBean;

import com.lannotix.chishui.R;

import java.util.List;

public class ProjectPreschoolEducationAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public List<PreschoolBean> list;
	public Context context;
	private OnClickListener clickListener;

	/**
	 * The passed list is held directly, so getCount and getView see whatever it contains when the
	 * widget next asks.
	 */
	public ProjectPreschoolEducationAdapter(Context context, List<PreschoolBean> Data, OnClickListener clickListener) {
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
	 * Only the position comes back, not the PreschoolBean; callers look the record up through
	 * getList.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * The row id equals the position, so it changes if records are inserted or removed ahead of
	 * it.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null root means the row's root layout_* attributes are ignored at inflation; the
	 * annotation hides the matching lint warning.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means the list has no row to recycle, so the layout is inflated and
		// its child views looked up once.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_project_preschool_education_adapter,
					null);
			holder.p_time = (TextView) convertView.findViewById(R.id.p_time);
			holder.p_addr = (TextView) convertView.findViewById(R.id.p_addr);
			holder.p_school_name = (TextView) convertView.findViewById(R.id.p_school_name);
			holder.p_project_name = (TextView) convertView.findViewById(R.id.p_project_name);
			holder.p_nature = (TextView) convertView.findViewById(R.id.p_nature);
			holder.p_local_addr = (TextView) convertView.findViewById(R.id.p_local_addr);
			holder.p_number = (TextView) convertView.findViewById(R.id.p_number);

			holder.pic_show = (TextView) convertView.findViewById(R.id.pic_show);
			holder.pic_upload = (TextView) convertView.findViewById(R.id.pic_upload);

		} else {
			// A recycled row's holder comes from its tag, set by the setTag call at the end of
			// this method.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.pic_upload.setOnClickListener(clickListener);
		holder.pic_show.setOnClickListener(clickListener);
		// Both links receive the preschid as a string, one through StringBuilder and one through
		// String.valueOf, so the listener sees the same text whichever was tapped.
		holder.pic_show.setTag(new StringBuilder().append(list.get(position).getPreschid()).toString());
		holder.pic_upload.setTag(String.valueOf(list.get(position).getPreschid()));
		// TextUtils.isEmpty covers both null and "", so a record with no count shows (0), while
		// counts "5" shows (5).
		String count= "0";
		if(!TextUtils.isEmpty(list.get(position).getCounts())){
			count= list.get(position).getCounts();
		}
		holder.pic_show.setText("图片查看（"+count+"）");
		// setFlags overwrites all existing paint flags, including anti-aliasing, which is why
		// setAntiAlias follows each call.
		holder.pic_show.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_show.getPaint().setAntiAlias(true);
		holder.pic_upload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		holder.pic_upload.getPaint().setAntiAlias(true);
		
		// Every field is rewritten on each bind so a recycled row never shows values from its
		// previous record; null values appear as "null".
		holder.p_time.setText(new StringBuilder().append(list.get(position).getYear()).toString());
		holder.p_addr.setText(new StringBuilder().append(list.get(position).getDq()).toString());
		holder.p_school_name.setText(new StringBuilder().append(list.get(position).getCsname()).toString());
		holder.p_project_name.setText(new StringBuilder().append(list.get(position).getPreschoolname()).toString());
		holder.p_nature.setText(new StringBuilder().append(list.get(position).getPresnaturen()).toString());
		// The local-address field is filled from getPreaddressstotaln, which the other adapters
		// here do not have.
		holder.p_local_addr.setText(new StringBuilder().append(list.get(position).getPreaddressstotaln()).toString());
		holder.p_number.setText(new StringBuilder().append(list.get(position).getPresnum()).toString());

		// Always runs, so a new row leaves with its holder attached before the list can recycle
		// it.
		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * Caches the nine child views of one row between binds.
	 */
	public final class ViewHolder {
		private TextView p_time;// 年份
		private TextView p_addr;// 地区
		private TextView p_school_name;// 学校名
		private TextView p_project_name;// 学校项目
		private TextView p_nature;// 性质
		private TextView p_local_addr;// 当地户籍学校
		private TextView p_number;// 数量
		private TextView pic_show;// 图片显示
		private TextView pic_upload;// 图片上传
	}

	public List<PreschoolBean> getList() {
		return list;
	}

	/**
	 * No notifyDataSetChanged is issued here; the caller has to trigger it after swapping lists.
	 */
	public void setList(List<PreschoolBean> list) {
		this.list = list;
	}
}
