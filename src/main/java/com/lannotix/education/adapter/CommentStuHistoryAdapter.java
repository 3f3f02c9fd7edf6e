/*
 * Lists the evaluation sessions a student can take part in, one row per StudentsInitiated, showing
 * school, year, term, times, count and remarks. Rows are recycled through a ViewHolder stored as
 * the row's tag. Each row's comment_add link carries its StudentsInitiated, so the one listener
 * passed in by the caller knows which session was tapped.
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

public class CommentStuHistoryAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public Context context;
	public List<StudentsInitiated> list;
	/**
	 * The same listener is attached to every row's comment_add, so it has to read the item from
	 * the clicked view's tag.
	 */
	private OnClickListener clickListener;

	public CommentStuHistoryAdapter(Context context,
			List<StudentsInitiated> Data, OnClickListener clickListener) {
		mInflater = LayoutInflater.from(context);
		this.list = Data;
		this.context = context;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the StudentsInitiated.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a row is first inflated; a recycled row reuses the holder
		// saved by setTag below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapt_comment_history,
					null);
			holder.infor_school_name = (TextView) convertView
					.findViewById(R.id.infor_school_name);
			holder.infor_year = (TextView) convertView
					.findViewById(R.id.infor_year);
			holder.infor_term = (TextView) convertView
					.findViewById(R.id.infor_term);
			holder.infor_open_time = (TextView) convertView
					.findViewById(R.id.infor_open_time);
			holder.infor_start_time = (TextView) convertView
					.findViewById(R.id.infor_start_time);
			holder.infor_end_time = (TextView) convertView
					.findViewById(R.id.infor_end_time);
			holder.infor_count = (TextView) convertView
					.findViewById(R.id.infor_count);
			holder.infor_remark = (TextView) convertView
					.findViewById(R.id.infor_remark);
			holder.comment_add = (TextView) convertView
					.findViewById(R.id.comment_add);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// String.valueOf turns a null field into the text "null" rather than throwing.
		holder.infor_school_name.setText(new StringBuilder(String.valueOf(list.get(position)
				.getCsname())).toString());
		holder.infor_year.setText(new StringBuilder(String.valueOf(list.get(position)
				.getSccname())).toString());
		holder.infor_term.setText(new StringBuilder(String.valueOf(list.get(position)
				.getXqname())).toString());
		holder.infor_open_time.setText(new StringBuilder(String.valueOf(list.get(position)
				.getEltime())).toString());
		holder.infor_start_time.setText(new StringBuilder(String.valueOf(list.get(position)
				.getElstarttime())).toString());
		holder.infor_end_time.setText(new StringBuilder(String.valueOf(list.get(position)
				.getElendtime())).toString());
		holder.infor_count.setText(new StringBuilder(String.valueOf(list.get(
				position).getPjnum())).toString());
		holder.infor_remark.setText(new StringBuilder(String.valueOf(list.get(position)
				.getElmarks())).toString());
		// The tag is reset on every bind, so a recycled row points at its current item, not the
		// one it was built for.
		holder.comment_add.setTag(list.get(position));
		holder.comment_add.setOnClickListener(clickListener);
		// setFlags replaces all paint flags with the underline alone, and the next line adds
		// anti-aliasing back.
		holder.comment_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		holder.comment_add.getPaint().setAntiAlias(true);// 抗锯齿
		convertView.setTag(holder);
		return convertView;
	}

	public List<StudentsInitiated> getList() {
		return list;
	}

	/**
	 * Replaces the data without notifying, so the caller must call notifyDataSetChanged.
	 */
	public void setList(List<StudentsInitiated> list) {
		this.list = list;
	}

	public final class ViewHolder {
		private TextView infor_school_name, infor_year, infor_term,
				infor_open_time, infor_start_time, infor_end_time,
				infor_count, infor_remark, comment_add;
	}
}
