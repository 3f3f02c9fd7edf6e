/*
 * Presents one student's record as a single-row list. The row is a fixed layout of section
 * headers: basic, assisting, school roll, contact, extended, traffic and two parent sections. Each
 * header is wired to the caller's click listener, so the screen decides what a tap on each section
 * does. getView never reads the entity; it is held for the caller, and changeList swaps it and
 * asks the list to redraw.
 */
package com.lannotix.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import fenviLia.Bean.SchoolRoll.SchoolRoll;

import com.lannotix.chishui.R;

/**
 * 学生信息界面的适配器
 * 
 */
public class ListStudentInforAdatper extends BaseAdapter {
	private SchoolRoll entity;
	private LayoutInflater mInflater;
	private View.OnClickListener clickListener;

	public ListStudentInforAdatper(Context context, SchoolRoll entity,
			View.OnClickListener clickListener) {
		this.entity = entity;
		mInflater = LayoutInflater.from(context);
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		// Always exactly one row, whatever the entity is, including null.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return entity;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each redraw inflates a new layout and rebinds all eight
		// headers.
		LinearLayout layout = (LinearLayout) mInflater.inflate(
				R.layout.line_stu_infor, null);
		LinearLayout liner_basic = (LinearLayout) layout
				.findViewById(R.id.liner_basic_title);
		// All eight headers share one listener, which must tell them apart by the clicked view's
		// id.
		liner_basic.setOnClickListener(clickListener);
		LinearLayout liner_assist_basic = (LinearLayout) layout
				.findViewById(R.id.liner_assist_basic_title);
		liner_assist_basic.setOnClickListener(clickListener);
		LinearLayout liner_school_roll = (LinearLayout) layout
				.findViewById(R.id.liner_school_roll_title);
		liner_school_roll.setOnClickListener(clickListener);
		LinearLayout liner_connect_infor = (LinearLayout) layout
				.findViewById(R.id.liner_connect_infor_title);
		liner_connect_infor.setOnClickListener(clickListener);
		LinearLayout liner_extend_infor = (LinearLayout) layout
				.findViewById(R.id.liner_extend_infor_title);
		liner_extend_infor.setOnClickListener(clickListener);
		LinearLayout liner_traffic_infor = (LinearLayout) layout
				.findViewById(R.id.liner_traffic_infor_title);
		liner_traffic_infor.setOnClickListener(clickListener);
		LinearLayout liner_parent1_title = (LinearLayout) layout
				.findViewById(R.id.liner_parent1_title);
		liner_parent1_title.setOnClickListener(clickListener);
		LinearLayout liner_parent2_title = (LinearLayout) layout
				.findViewById(R.id.liner_parent2_title);
		liner_parent2_title.setOnClickListener(clickListener);
		return layout;
	}

	/**
	 * Replacing the entity triggers notifyDataSetChanged, which rebuilds the single row through
	 * getView.
	 */
	public void changeList(SchoolRoll entity) {
		this.entity = entity;
		notifyDataSetChanged();
	}

	public SchoolRoll getEntity() {
		return entity;
	}

}
