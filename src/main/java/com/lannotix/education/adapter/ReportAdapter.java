/*
 * Lists StuGradeMe records as report cards, each card holding the record's name, start and end
 * dates, total score and one nested line per StuGradeSb entry. getView builds a whole new card on
 * every call instead of reusing convertView. It appends the nested lines into the card's
 * report_linerlayout. changeList swaps the data and refreshes the widget in one step.
 */
package com.lannotix.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenviLia.Bean.StuGradeOnly.StuGradeMe;
import fenviLia.Bean.StuGradeOnly.StuGradeSb;

import com.lannotix.chishui.R;

import java.util.List;

public class ReportAdapter extends BaseAdapter {

	private List<StuGradeMe> list;
	private LayoutInflater mInflater;

	public ReportAdapter(Context context, List<StuGradeMe> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Unlike the project adapters, this returns the actual StuGradeMe at the position.
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LinearLayout line_out;

		// A fresh card is inflated on each call; because of that, the addView loop below starts
		// from an empty container and never stacks lines from an earlier record.
		line_out = (LinearLayout) mInflater.inflate(R.layout.item_report, null);
		
		LinearLayout line_analys = (LinearLayout) line_out.findViewById(R.id.line_analys);
		// The analysis section is hidden on every card.
		line_analys.setVisibility(View.GONE);
		
		TextView title = (TextView) line_out.findViewById(R.id.title);
		TextView startTime = (TextView) line_out.findViewById(R.id.startTime);
		TextView endTime = (TextView) line_out.findViewById(R.id.endTime);
		TextView current_count = (TextView) line_out.findViewById(R.id.current_count);
		TextView class_count = (TextView) line_out.findViewById(R.id.class_count);
		TextView grade_count = (TextView) line_out.findViewById(R.id.grade_count);
		TextView total_count = (TextView) line_out.findViewById(R.id.total_count);

		StuGradeMe entity = list.get(position);

		title.setText(new StringBuilder().append(entity.getMename()).toString());
		startTime.setText(new StringBuilder().append(entity.getMebdate()).toString());
		endTime.setText(new StringBuilder().append(entity.getMeedate()).toString());
		// These three count fields are cleared to blank rather than left with their layout text.
		current_count.setText("");
		class_count.setText("");
		grade_count.setText("");
		// The total is wrapped in fixed labels: getJmsyzf returning 85 shows the label followed by
		// 85 and the unit.
		total_count.setText("总得分：" + entity.getJmsyzf() + "分");

		// getGrade must return a non-null list for the loop below; an empty list leaves the card
		// with no nested lines.
		List<StuGradeSb> listTemp = entity.getGrade();
		
		LinearLayout linterLayout = (LinearLayout) line_out.findViewById(R.id.report_linerlayout);
		// Each StuGradeSb adds one inflated line_class row, so a record with three entries gets
		// three lines.
		for (StuGradeSb data : listTemp) {
			LinearLayout line_class = (LinearLayout) mInflater.inflate(R.layout.line_class, null);
			TextView className = (TextView) line_class.findViewById(R.id.className);
			TextView status = (TextView) line_class.findViewById(R.id.status);
			TextView total = (TextView) line_class.findViewById(R.id.total);
			TextView grade_max = (TextView) line_class.findViewById(R.id.grade_max);
			TextView class_max = (TextView) line_class.findViewById(R.id.class_max);
			
			LinearLayout liner_first = (LinearLayout) line_class.findViewById(R.id.liner_first);
			// The first sub-section and the class maximum are hidden, and the status and maximum
			// fields are blanked, so each line shows only the name and total.
			liner_first.setVisibility(View.GONE);
			class_max.setVisibility(View.GONE);
			
			className.setText(new StringBuilder().append(data.getStname()).toString());
			// setTextSize with a plain number uses scaled-pixel units, so this total grows with
			// the user's font setting.
			total.setTextSize(19);
			total.setText("总分：" + data.getStnamedf());
			status.setText("");
			grade_max.setText("");
			class_max.setText("");

			linterLayout.addView(line_class);
		}

		return line_out;
	}

	/**
	 * Replaces the list and calls notifyDataSetChanged at once, so the cards redraw without a
	 * separate call.
	 */
	public void changeList(List<StuGradeMe> list) {
		this.list = list;
		notifyDataSetChanged();
	}

}
