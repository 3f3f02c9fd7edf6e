/*
 * Presents one teacher's record as a single-row list built from line_teacher_infor. It has five
 * section headers (basic, assisting, roll, contact and extended), all sharing the caller's click
 * listener. The entity is only held for the caller: getView does not read it, and changeList
 * replaces it and asks the list to redraw.
 */
package com.lannotix.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import fenviLia.Bean.TeacherManagement.TeacherInforLook;

import com.lannotix.chishui.R;

/**
 * 教师信息界面的适配器
 * 
 */
public class ListTeacherInforAdatper extends BaseAdapter {
	private TeacherInforLook entity;
	private LayoutInflater mInflater;
	private View.OnClickListener clickListener;

	public ListTeacherInforAdatper(Context context, TeacherInforLook entity,
			View.OnClickListener clickListener) {
		this.entity = entity;
		mInflater = LayoutInflater.from(context);
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		// Always one row, even when the entity is null.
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
		// convertView is ignored, so every redraw inflates a fresh layout. The single listener
		// must tell the five headers apart by view id.
		LinearLayout layout = (LinearLayout) mInflater.inflate(
				R.layout.line_teacher_infor, null);
		LinearLayout liner_basic = (LinearLayout) layout
				.findViewById(R.id.liner_basic_title);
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
		return layout;
	}

	/**
	 * Swapping the entity calls notifyDataSetChanged, so getView runs again for the one row.
	 */
	public void changeList(TeacherInforLook entity) {
		this.entity = entity;
		notifyDataSetChanged();
	}

	public TeacherInforLook getEntity() {
		return entity;
	}

}
