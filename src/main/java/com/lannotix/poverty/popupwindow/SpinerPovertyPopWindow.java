/*
 * Dropdown popup that lists AppRegionBean items through SpinerPovertyAdapter and passes item
 * clicks to the listener given at construction; changelist can later swap the shown items.
 */
package com.lannotix.poverty.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lannotix.chishui.R;
import com.lannotix.poverty.adapter.SpinerPovertyAdapter;

import java.util.List;

import zh.CzjkApp.Beans.AppRegionBean;

public class SpinerPovertyPopWindow extends PopupWindow{
	private Context context;
	private List<AppRegionBean> list;
	private LayoutInflater inflater;
	private ListView mListView;
	private SpinerPovertyAdapter mAdapter;
	private AdapterView.OnItemClickListener clickListener;

	public SpinerPovertyPopWindow(Context context, List<AppRegionBean> myList,
			AdapterView.OnItemClickListener clickListener) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.list = myList;
		this.context = context;
		init(clickListener);
	}

	@SuppressLint("InflateParams") private void init(AdapterView.OnItemClickListener clickListener) {
		this.clickListener = clickListener;
		View view = inflater.inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Colour 0 is fully transparent, so only the inflated layout is visible.
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);

		mListView = (ListView) view.findViewById(R.id.listview);
		mAdapter = new SpinerPovertyAdapter(context, list);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(clickListener);
	}

	/**
	 * Replaces the adapter's data and redraws the list without rebuilding the window.
	 */
	public void changelist(List<AppRegionBean> myList) {
		mAdapter.setList(myList);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Exposes the adapter so callers can read or change the shown items.
	 */
	public SpinerPovertyAdapter getmAdapter() {
		return mAdapter;
	}

}
