/*
 * Binds StudentsInitiated records into adapt_comment_stu_add rows, reusing recycled rows through a
 * ViewHolder tag. Each bind copies the record's fields into text views and puts the record on the
 * underlined comment_add link. That link reports clicks to the listener passed at construction.
 * setList swaps the backing list.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenviLia.Bean.StudentAssessTeacher.StudentsInitiated;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 学生发起评价的adapter
 */
public class CommentStuAddAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	/**
	 * Must not be null, because getCount calls size on it directly.
	 */
	public List<StudentsInitiated> list;
	public Context context;
	private OnClickListener clickListener;
	public CommentStuAddAdapter(Context context,List<StudentsInitiated> Data,OnClickListener clickListener) {
		mInflater = LayoutInflater.from(context);
		list = Data;
		this.context=context;
		this.clickListener=clickListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer; the record itself is carried on the
		// comment_add tag.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its views looked up once; a recycled row reuses the holder
		// from its tag, so every text below is reset on each bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapt_comment_stu_add,null);
			holder.infor_year = (TextView) convertView.findViewById(R.id.infor_year);
			holder.infor_term = (TextView) convertView.findViewById(R.id.infor_term);
			holder.infor_open_time = (TextView) convertView.findViewById(R.id.infor_open_time);
			holder.infor_start_time = (TextView) convertView.findViewById(R.id.infor_start_time);
			holder.infor_end_time = (TextView) convertView.findViewById(R.id.infor_end_time);
			holder.infor_count = (TextView) convertView.findViewById(R.id.infor_count);
			holder.infor_remark = (TextView) convertView.findViewById(R.id.infor_remark);
			holder.comment_add = (TextView) convertView.findViewById(R.id.comment_add);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Values become text through StringBuilder, so a null prints as "null". The term code is
		// shown raw, without the label mapping used for teacher history rows.
		holder.infor_year.setText(new StringBuilder().append(list.get(position).getSccname()).toString());
		holder.infor_term.setText(new StringBuilder().append(list.get(position).getXqname()).toString());
		holder.infor_open_time.setText(new StringBuilder().append(list.get(position).getEltime()).toString());
		holder.infor_start_time.setText(new StringBuilder().append(list.get(position).getElstarttime()).toString());
		holder.infor_end_time.setText(new StringBuilder().append(list.get(position).getElendtime()).toString());
		holder.infor_count.setText(new StringBuilder().append(list.get(position).getPjnum()).toString());
		holder.infor_remark.setText(new StringBuilder().append(list.get(position).getElmarks()).toString());
		
		// The row's record travels with the link, so the shared listener can tell which record was
		// clicked.
		holder.comment_add.setTag(list.get(position));
		holder.comment_add.setOnClickListener(clickListener);
		// setFlags leaves underline as the only paint flag, so anti-aliasing is added back on the
		// next line.
		holder.comment_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
		holder.comment_add.getPaint().setAntiAlias(true); 
		
		
		return convertView;
	}

	public final class ViewHolder {
		private TextView infor_year,infor_term,infor_open_time,infor_start_time,infor_end_time,infor_count,infor_remark,comment_add;
	}
	public List<StudentsInitiated> getList() {
		return list;
	}

	/**
	 * Only replaces the reference; the caller must notify the adapter for rows to show the new
	 * list.
	 */
	public void setList(List<StudentsInitiated> list) {
		this.list = list;
	}
}
