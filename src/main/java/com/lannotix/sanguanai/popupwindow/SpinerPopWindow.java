/*
 * Shows a full-width drop-down list of AppRegionBean items in a popup, backed by a SpinerAdapter.
 * The constructor stores the list and context before calling init, because init builds the adapter
 * from them. Later, changelist swaps the data in place.
 */
package com.lannotix.sanguanai.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lannotix.chishui.R;
import com.lannotix.sanguanai.adapter.SpinerAdapter;

import java.util.List;

import zh.App.Beans.AppRegionBean;

public class SpinerPopWindow extends PopupWindow {
	private Context context;
	private ListView mListView;
	private SpinerAdapter mAdapter;
	private LayoutInflater inflater;
	private List<AppRegionBean> list;
	private AdapterView.OnItemClickListener clickListener;

	public SpinerPopWindow(Context context, List<AppRegionBean> list, AdapterView.OnItemClickListener clickListener) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		init(clickListener);
	}

	@SuppressLint("InflateParams")
	private void init(android.widget.AdapterView.OnItemClickListener clickListener) {
		this.clickListener = clickListener;
		// The layout is inflated with a null root, so the layout's own root params are dropped and
		// the width and height set below decide the size.
		View view = inflater.inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A fully transparent background keeps only the list's layout visible, and gives the
		// focusable popup the background PopupWindow uses to close on outside touches.
		ColorDrawable dw = new ColorDrawable(0x00);
		setBackgroundDrawable(dw);
		mListView = (ListView) view.findViewById(R.id.listview);
		mAdapter = new SpinerAdapter(context, list);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(clickListener);
	}

	/**
	 * Replaces the adapter's data and redraws the rows; the list field keeps the list passed to
	 * the constructor.
	 */
	public void changelist(List<AppRegionBean> list) {
		mAdapter.setList(list);
		mAdapter.notifyDataSetChanged();
	}

	public SpinerAdapter getmAdapter() {
		return mAdapter;
	}

}
