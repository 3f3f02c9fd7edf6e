/*
 * Lists CommonNumberBean items in a full-width, focusable popup with a transparent background,
 * leaving all tap handling to the listener supplied by the caller. The constructor stores the list
 * and listener, then init builds the view and attaches SpinerAreaAdapter and that listener.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import fenviLia.Bean.TeacherManagement.CommonNumberBean;

import com.lannotix.chishui.R;
import com.lannotix.education.adapter.SpinerAreaAdapter;

import java.util.List;

public class SpinerProjectPopWindow extends PopupWindow {
	private ListView mListView;
	private SpinerAreaAdapter mAdapter;
	private List<CommonNumberBean> list;
	private LayoutInflater inflater = null;
	private AdapterView.OnItemClickListener clickListener;
	private Context context;

	public SpinerProjectPopWindow(Context context, List<CommonNumberBean> list,
			AdapterView.OnItemClickListener clickListener) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.clickListener = clickListener;
		this.context = context;
		init(clickListener);
	}

	@SuppressLint("InflateParams")
	private void init(AdapterView.OnItemClickListener clickListener) {
		View view = inflater.inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置背景色透明
		setBackgroundDrawable(dw);

		mListView = (ListView) view.findViewById(R.id.listview);

		// Inflation and the adapter both use the context passed in, unlike the windows that use
		// the application instance.
		mAdapter = new SpinerAreaAdapter(context, list);
		mListView.setAdapter(mAdapter);
		// The caller's listener gets the raw position and has to look up the item itself; nothing
		// here dismisses the window on a tap.
		mListView.setOnItemClickListener(clickListener);
	}

	/**
	 * Swaps the data inside the existing adapter so the list view refreshes without a new adapter.
	 */
	public void changelist(List<CommonNumberBean> myList) {
		mAdapter.setList(myList);
		mAdapter.notifyDataSetChanged();
	}

	public SpinerAreaAdapter getmAdapter() {
		return mAdapter;
	}
}
