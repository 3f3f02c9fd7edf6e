/*
 * Shows one fixed row: it inflates a layout, gives the same click listener to five section-title
 * blocks, clears their backgrounds and hides the add and delete controls. getView never reads the
 * held entity. The entity is only handed back by getItem and getEntity, and changeList swaps it
 * and asks the attached list to redraw.
 */
package com.lannotix.poverty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotix.chishui.R;

import zh.CzjkApp.Beans.PrepareDataDifficultInfo;

/**
 * 扶贫户信息
 */

public class PovertyHouseInformationDetailAdatper extends BaseAdapter {

	private LayoutInflater mInflater;
	private PrepareDataDifficultInfo entity;
	private View.OnClickListener clickListener;
	/**
	 * All five title blocks share this one listener, so the caller has to tell them apart by the
	 * id of the clicked view.
	 */
	public PovertyHouseInformationDetailAdatper(Context context,
												PrepareDataDifficultInfo entity, View.OnClickListener clickListener) {
		this.entity = entity;
		mInflater = LayoutInflater.from(context);
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		// Always exactly one row, whatever the entity holds, even when it is null.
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
		// A fresh layout is inflated on every call and convertView is ignored, so each redraw
		// rebuilds the row and attaches the listeners again.
		LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.line_poverty_infor, null);
		LinearLayout liner_basic = (LinearLayout)layout.findViewById(R.id.liner_basic_title);
		liner_basic.setOnClickListener(clickListener);
		// Resource id 0 removes the background drawable from the block.
		liner_basic.setBackgroundResource(0);
		LinearLayout liner_connect_infor_title = (LinearLayout)layout.findViewById(R.id.liner_connect_infor_title);
		liner_connect_infor_title.setOnClickListener(clickListener);
		liner_connect_infor_title.setBackgroundResource(0);
		LinearLayout liner_extend_infor = (LinearLayout)layout.findViewById(R.id.liner_extend_infor_title);
		liner_extend_infor.setOnClickListener(clickListener);
		liner_extend_infor.setBackgroundResource(0);
		LinearLayout liner_traffic_infor_title = (LinearLayout)layout.findViewById(R.id.liner_traffic_infor_title);
		liner_traffic_infor_title.setOnClickListener(clickListener);
		liner_traffic_infor_title.setBackgroundResource(0);
		LinearLayout liner_help = (LinearLayout)layout.findViewById(R.id.liner_help_titile);
		liner_help.setOnClickListener(clickListener);
		liner_help.setBackgroundResource(0);


		TextView addItme =(TextView) layout.findViewById(R.id.addItme);
		TextView deleteItem =(TextView) layout.findViewById(R.id.deleteItem);
		// GONE hides the add and delete controls and also frees the space they would take.
		addItme.setVisibility(View.GONE);
		deleteItem.setVisibility(View.GONE);
		return layout;
	}

	/**
	 * Replaces the entity and calls notifyDataSetChanged so the list calls getView again. Because
	 * the row never reads the entity, the rebuilt row looks the same.
	 */
	public void changeList(PrepareDataDifficultInfo entity) {
		this.entity = entity;
		notifyDataSetChanged();
	}

	public PrepareDataDifficultInfo getEntity() {
		return entity;
	}
}
