/*
 * Shows a pop-up list of strings with an optional title row, and reports the tapped row to the
 * caller. A tap posts a message to the given Handler with what set to tag, then closes the window.
 * changelist swaps in a new list after construction, and getmAdapter gives outside code the
 * adapter.
 */
package com.lannotix.poverty.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.ListStringAdapter;
import com.lannotix.education.popupwindow.BasePopupWindow;

import java.util.List;

public class PovertyListStringPopWindow extends BasePopupWindow {

	private ListView mListView;
	private TextView titleTextView;
	private String title = "";
	private RelativeLayout textLinerLayout;

	private List<String> list;
	private ListStringAdapter mAdapter;
	private int tag = 0;
	private Handler handler;
	private LayoutInflater inflater = LayoutInflater.from(MyApplication
			.getInstance());

	public PovertyListStringPopWindow(Context context, List<String> list,
			String title, Handler handler, int tag) {
		super(context);
		this.list = list;
		this.title = title;
		this.handler = handler;
		this.tag = tag;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		View view = inflater.inflate(R.layout.spiner_list_string_layout, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Color 0 is fully transparent, so the pop-up draws no background of its own behind the
		// layout.
		ColorDrawable dw = new ColorDrawable(0);
		setBackgroundDrawable(dw);

		// ListView
		mListView = (ListView) view.findViewById(R.id.listview);
		textLinerLayout = (RelativeLayout) view
				.findViewById(R.id.textLinerLayout);

		// With an empty or null title, the whole title row is hidden and titleTextView stays null.
		if (TextUtils.isEmpty(title)) {
			textLinerLayout.setVisibility(View.GONE);
		} else {
			titleTextView = (TextView) view.findViewById(R.id.title);
			titleTextView.setText(title);
		}

		// The adapter and the list field start out holding the same list object.
		mAdapter = new ListStringAdapter(MyApplication.getInstance(), list, -1);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// With a null handler, a tap is ignored and the window stays open.
				if (handler != null) {
					// The message holds arg1 = position and obj = the string read from the list
					// currently shown.
					handler.obtainMessage(tag, position, 0, list.get(position))
							.sendToTarget();
					dismiss();
				}
			}
		});

	}

	/**
	 * Both the adapter and the list field used in onItemClick get the new list.
	 */
	public void changelist(List<String> list) {
		this.list = list;
		mAdapter.setList(list);
		// notifyDataSetChanged makes the ListView rebuild its rows from the new list.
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
