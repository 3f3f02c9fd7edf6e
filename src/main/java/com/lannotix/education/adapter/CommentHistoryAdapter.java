/*
 * Binds a list of TeacherAssessStudentBean records into rows of the adapt_comment_history layout,
 * reusing recycled rows through a ViewHolder kept as the row's tag. On each bind, getView copies
 * the record's fields into text views and maps the term code to a term label. It also hangs the
 * record itself on the comment_add link, together with the listener passed at construction. The
 * adapter keeps the list reference it is given, and setList can swap it later.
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

import fenviLia.Bean.TeacherAssessStudent.TeacherAssessStudentBean;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 评价历史的adapter
 */
public class CommentHistoryAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	/**
	 * The list passed to the constructor must not be null, because getCount calls size on it
	 * directly.
	 */
	public List<TeacherAssessStudentBean> list;
	public Context context;
	private OnClickListener clickListener;
	public CommentHistoryAdapter(Context context,List<TeacherAssessStudentBean> Data,OnClickListener clickListener) {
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
		// Returns the position boxed as an Integer, not the record; the record reaches click
		// handling through the comment_add tag instead.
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
		// Only a new row is inflated and has its views looked up; a recycled row brings its
		// ViewHolder back from its tag, so every field below is set on each call to overwrite the
		// previous row's values.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapt_comment_history,null);
			holder.infor_school_name = (TextView) convertView.findViewById(R.id.infor_school_name);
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
		// Appending through StringBuilder turns the getter's value into text; a null value shows
		// as the text "null".
		holder.infor_school_name.setText(new StringBuilder().append(list.get(position).getCsname()).toString());
		holder.infor_year.setText(new StringBuilder().append(list.get(position).getSccname()).toString());
		String term ="春季学期";
		// The term code picks the label: "1" gives 秋季学期, and anything else, including null or "2",
		// keeps 春季学期. Calling equals on the constant means a null code needs no separate check.
		if("1".equals(list.get(position).getXqname())){
			term ="秋季学期";
		}
		holder.infor_term.setText(term);
		holder.infor_open_time.setText(new StringBuilder().append(list.get(position).getTltime()).toString());
		holder.infor_start_time.setText(new StringBuilder().append(list.get(position).getTlstarttime()).toString());
		holder.infor_end_time.setText(new StringBuilder().append(list.get(position).getTlendtime()).toString());
		holder.infor_count.setText(new StringBuilder().append(list.get(position).getPjnum()).toString());
		holder.infor_remark.setText(new StringBuilder().append(list.get(position).getTlmarks()).toString());
		
		// The row's record rides on the view, so the shared listener receives it together with the
		// clicked view.
		holder.comment_add.setTag(list.get(position));
		holder.comment_add.setOnClickListener(clickListener);
		// setFlags replaces the whole paint flag set with underline alone, which drops
		// anti-aliasing; the next line adds it back. Both run on every bind, so a recycled row
		// ends in the same state.
		holder.comment_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
		holder.comment_add.getPaint().setAntiAlias(true); 
		
		
		return convertView;
	}

	public final class ViewHolder {
		private TextView infor_school_name,infor_year,infor_term,infor_open_time,infor_start_time,infor_end_time,infor_count,infor_remark,comment_add;
	}
	public List<TeacherAssessStudentBean> getList() {
		return list;
	}

	/**
	 * Only swaps the reference; rows show the new data once the caller calls notifyDataSetChanged.
	 */
	public void setList(List<TeacherAssessStudentBean> list) {
		this.list = list;
	}
}
