/*
 * Shows a list of region names in a full-width, focusable popup and passes item taps to a listener
 * the caller supplies. The constructor turns the region beans into display strings before init()
 * builds the view, so the adapter starts with one row per bean, in input order. changelist() can
 * later swap in new rows on the same adapter.
 */
package com.lannotix.poverty.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListStringAdapter;

import java.util.ArrayList;
import java.util.List;

import zh.CzjkApp.Beans.AppRegionBean;

/**
 * 地区列表选择弹出框
 */
public class PovertyAreaListItemPopWindow extends PopupWindow {

	private List<String> list = new ArrayList<String>();

	private LayoutInflater inflater = LayoutInflater.from(MyApplication
			.getInstance());
	private ListView mListView;
	private ListStringAdapter mAdapter;
	private AdapterView.OnItemClickListener onItemClickListener;

	public PovertyAreaListItemPopWindow(Context context,
			List<AppRegionBean>  listTemp, OnItemClickListener onItemClickListener) {
		super(context);
		this.onItemClickListener = onItemClickListener;
		// A null or empty input leaves the list empty. Order is kept, so a clicked position also
		// indexes the caller's bean list. Concatenating "" turns a null name into the text "null".
		if(listTemp!=null&&listTemp.size()>0){
			for(AppRegionBean entity :listTemp){
				list.add(entity.getRgname()+"");
				
			}
		}
		
		// Runs after the loop because the adapter is created over this list.
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {

		// 加载界面
		View view = inflater.inflate(R.layout.spiner_list_string_layout, null);

		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x0);
		setBackgroundDrawable(dw);// 设置背景为空后，外部不覆盖时点击，popwindow自动消失

		// 找控件
		mListView = (ListView) view.findViewById(R.id.listview);
		mAdapter = new ListStringAdapter(MyApplication.getInstance(), list, -1);
		mListView.setAdapter(mAdapter);
		// Clicks go straight to the caller's listener, which must map the position back to its own
		// data; this class keeps no selection state.
		mListView.setOnItemClickListener(onItemClickListener);

	}

	public void changelist(List<String> list) {
		// The adapter is the same one the ListView already holds, so notifying it redraws the open
		// popup.
		mAdapter.setList(list);
		mAdapter.notifyDataSetChanged();
	}

	public ListStringAdapter getmAdapter() {
		return mAdapter;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
