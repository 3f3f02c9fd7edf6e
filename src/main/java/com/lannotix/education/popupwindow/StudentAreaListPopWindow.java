/*
 * Shows a list of RegionBean items in a full-width, focusable popup with a transparent background,
 * and passes taps straight to the caller's listener. The constructor stores the list and listener,
 * then init builds the view with ListRegionAdapter.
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

import fenviLia.Bean.SchoolRoll.RegionBean;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListRegionAdapter;

import java.util.List;

/**
 * 选择区域的弹窗
 */
public class StudentAreaListPopWindow extends PopupWindow {

	private ListView mListView;
	private ListRegionAdapter mAdapter;
	private List<RegionBean> list;
	/**
	 * Initialised at declaration; field initialisers run after super(context) and before the
	 * constructor body, so it is ready when init is called.
	 */
	private LayoutInflater inflater = LayoutInflater.from(MyApplication
			.getInstance());
	private AdapterView.OnItemClickListener onItemClickListener;

	public StudentAreaListPopWindow(Context context, List<RegionBean> list,
			AdapterView.OnItemClickListener onItemClickListener) {
		super(context);
		this.list = list;
		this.onItemClickListener = onItemClickListener;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		View view = inflater.inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置背景色透明
		setBackgroundDrawable(dw);

		mListView = (ListView) view.findViewById(R.id.listview);

		mAdapter = new ListRegionAdapter(MyApplication.getInstance(), list);
		mListView.setAdapter(mAdapter);
		// Nothing here dismisses the window on a tap; the listener gets the raw position into the
		// adapter's list.
		mListView.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * Replaces only the adapter's data; the list field keeps the list given at construction.
	 */
	public void changelist(List<RegionBean> list) {
		mAdapter.setList(list);
		mAdapter.notifyDataSetChanged();
	}

	public ListRegionAdapter getmAdapter() {
		return mAdapter;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
