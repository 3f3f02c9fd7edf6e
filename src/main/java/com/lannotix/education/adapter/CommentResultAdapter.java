/*
 * Fills adapt_comment_result rows from TeacherLookStudent records, one record per row, reusing
 * recycled rows through a ViewHolder kept in the row's tag. Each bind copies the record's fields
 * into text views and attaches the record to the underlined stu_check link. Clicks on that link go
 * to the listener given at construction.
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

import fenviLia.Bean.TeacherAssessStudent.TeacherLookStudent;

import com.lannotix.chishui.R;

import java.util.List;

/**
 * 评价结果的adapter
 */
public class CommentResultAdapter extends BaseAdapter {
	public LayoutInflater mInflater;
	/**
	 * Must be non-null when first passed in, because getCount calls size on it without a check.
	 */
	public List<TeacherLookStudent> list;
	public Context context;
	private OnClickListener clickListener;
	public CommentResultAdapter(Context context,List<TeacherLookStudent> Data,OnClickListener clickListener) {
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
		// Returns the position boxed as an Integer rather than the record; the record is reached
		// through the stu_check tag.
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
		// Views are looked up only when a new row is inflated; a recycled row reuses its tagged
		// holder, and every text below is rewritten on each bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapt_comment_result,null);
			holder.stu_year = (TextView) convertView.findViewById(R.id.stu_year);
			holder.stu_term = (TextView) convertView.findViewById(R.id.stu_term);
			holder.stu_school = (TextView) convertView.findViewById(R.id.stu_school);
			holder.stu_class = (TextView) convertView.findViewById(R.id.stu_class);
			holder.stu_comment_value = (TextView) convertView.findViewById(R.id.stu_comment_value);
			holder.stu_class_total = (TextView) convertView.findViewById(R.id.stu_class_total);
			holder.stu_time = (TextView) convertView.findViewById(R.id.stu_time);
			holder.stu_check = (TextView) convertView.findViewById(R.id.stu_check);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each value passes through StringBuilder to become text, and a null shows as "null". The
		// term code from getXqname is shown as it is, with no mapping to a label.
		holder.stu_year.setText(new StringBuilder().append(list.get(position).getSccname()).toString());
		holder.stu_term.setText(new StringBuilder().append(list.get(position).getXqname()).toString());
		holder.stu_school.setText(new StringBuilder().append(list.get(position).getCsname()).toString());
		holder.stu_class_total.setText(new StringBuilder().append(list.get(position).getBjzrs()).toString());
		holder.stu_time.setText(new StringBuilder().append(list.get(position).getPjtime()).toString());
		holder.stu_class.setText(new StringBuilder().append(list.get(position).getNjbjname()).toString());
		holder.stu_comment_value.setText(new StringBuilder().append(list.get(position).getPjrs()).toString());
		
		// Putting the record on the link lets the shared listener get it from the clicked view.
		holder.stu_check.setTag(list.get(position));
		holder.stu_check.setOnClickListener(clickListener);
		// setFlags replaces all paint flags with underline only, so anti-aliasing is turned back
		// on right after.
		holder.stu_check.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
		holder.stu_check.getPaint().setAntiAlias(true); 
		
		return convertView;
	}

	public final class ViewHolder {
		private TextView stu_year,stu_term,stu_school,stu_class,stu_comment_value,stu_class_total,stu_time,stu_check;
	}
	public List<TeacherLookStudent> getList() {
		return list;
	}

	/**
	 * Only replaces the reference; the list redraws after the caller notifies the adapter.
	 */
	public void setList(List<TeacherLookStudent> list) {
		this.list = list;
	}
}
