/*
 * Shows a list of strings in a full-width, focusable popup with a transparent background, and
 * turns a tap into a choice. The constructor stores the target text view, handler, list and
 * message code, then init inflates the layout and wires up the list. On a tap the chosen text is
 * written to the optional text view and the window is dismissed. The optional handler then gets a
 * message with the code as what, the position as arg1 and the text as obj.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListStringAdapter;

import java.util.List;

public class EditListPopWindow extends BasePopupWindow {
	private TextView textContent;
	private ListView mListView;
	private ListStringAdapter mAdapter;
	private List<String> list;
	private LayoutInflater inflater = null;
	/**
	 * Passed as the what field of every message this window sends.
	 */
	private int tag = -1;
	private Handler handler = null;

	public EditListPopWindow(Context context, TextView textContent,
			List<String> list, Handler handler, int tag) {
		super(context);
		// Inflation uses the application instance, not the context passed in, which is only handed
		// to the superclass.
		inflater = LayoutInflater.from(MyApplication.getInstance());
		this.textContent = textContent;
		this.handler = handler;
		this.list = list;
		this.tag = tag;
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
		mAdapter = new ListStringAdapter(MyApplication.getInstance(), list,
				Color.BLACK);

		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (textContent != null) {
					textContent.setText(new StringBuilder(String.valueOf(list
							.get(position))).toString());
				}
				dismiss();
				if (handler != null) {
					// For a list of A, B, C, tapping the second row sends what=tag, arg1=1,
					// obj="B"; the message is queued, so the handler runs after dismiss has
					// returned.
					handler.obtainMessage(tag, position, 0, new StringBuilder(
							String.valueOf(list.get(position))).toString())
							.sendToTarget();
				}
			}
		});
	}

	/**
	 * Gives the new list to both the adapter and the click handler, so positions point into the
	 * same data that is shown.
	 */
	public void changelist(List<String> myList) {
		list = myList;
		mAdapter.setList(myList);
		mAdapter.notifyDataSetChanged();
	}

	public ListStringAdapter getmAdapter() {
		return mAdapter;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public List<String> getList() {
		return list;
	}

	public ListView getmListView() {
		return mListView;
	}

}
