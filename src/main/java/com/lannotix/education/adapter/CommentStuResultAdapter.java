/*
 * Lists a student's submitted teacher evaluations, one row per StudentsLOOK, with subject, class,
 * teacher, total score and time. Rows are recycled through a ViewHolder kept as the row's tag.
 * Each row's stu_check link is tagged with its StudentsLOOK, so the caller's single listener can
 * open the matching record.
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

import fenviLia.Bean.StudentAssessTeacher.StudentsLOOK;

import com.lannotix.chishui.R;

import java.util.List;

public class CommentStuResultAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	public Context context;
	public List<StudentsLOOK> list;
	private OnClickListener clickListener;

	public CommentStuResultAdapter(Context context, List<StudentsLOOK> Data,
			OnClickListener clickListener) {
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
		// Returns the position, not the StudentsLOOK.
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
		// Views are looked up only on first inflation; recycled rows reuse the holder stored with
		// setTag below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapt_comment_stu_result,
					null);
			holder.stu_subject = (TextView) convertView
					.findViewById(R.id.stu_subject);
			holder.stu_class = (TextView) convertView
					.findViewById(R.id.stu_class);
			holder.stu_teacher_name = (TextView) convertView
					.findViewById(R.id.stu_teacher_name);
			holder.stu_total_value = (TextView) convertView
					.findViewById(R.id.stu_total_value);
			holder.stu_time = (TextView) convertView
					.findViewById(R.id.stu_time);
			holder.stu_check = (TextView) convertView
					.findViewById(R.id.stu_check);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.stu_subject.setText(new StringBuilder(String.valueOf(list.get(position)
				.getStname())).toString());
		holder.stu_class.setText(new StringBuilder(String.valueOf(list.get(position)
				.getNbjname())).toString());
		holder.stu_teacher_name.setText(new StringBuilder(String.valueOf(list.get(position)
				.getTcname())).toString());
		// String.valueOf shows a null total as the text "null" instead of throwing.
		holder.stu_total_value.setText(new StringBuilder(String.valueOf(list
				.get(position).getTotsscore())).toString());
		holder.stu_time.setText(new StringBuilder(String.valueOf(list.get(position)
				.getSxdtime())).toString());
		// The tag is rewritten on each bind, so a recycled row's link always points at the item
		// now shown.
		holder.stu_check.setTag(list.get(position));
		holder.stu_check.setOnClickListener(clickListener);
		// setFlags replaces every paint flag with the underline alone, and the next line restores
		// anti-aliasing.
		holder.stu_check.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		holder.stu_check.getPaint().setAntiAlias(true);// 抗锯齿
		convertView.setTag(holder);
		return convertView;
	}

	public List<StudentsLOOK> getList() {
		return list;
	}

	/**
	 * Swaps the data without notifying, so the caller must call notifyDataSetChanged.
	 */
	public void setList(List<StudentsLOOK> list) {
		this.list = list;
	}

	public final class ViewHolder {
		private TextView stu_subject, stu_class, stu_teacher_name,
				stu_total_value, stu_time, stu_check;
	}
}
