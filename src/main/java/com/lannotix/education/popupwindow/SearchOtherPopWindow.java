/*
 * Collects an optional year and name as search conditions and hands them to a handler. init builds
 * the form, attaches a year chooser listing 51 years, and wires the search button. Searching needs
 * at least a year or a non-blank name; otherwise a single reused toast asks for input. The result
 * is a map sent as message 9999, with the year under Config.bundle_id and the trimmed name under
 * Config.bundle_content.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchOtherPopWindow extends PopupWindow {
	private LayoutInflater inflater = null;
	private TextView showView, yearTextView;
	private EditText editName;
	private Button serchButton;
	private Handler handler = null;
	private Toast toast;
	private StudentEditListNoTitlePopWindow yearPopWindow;
	private Context context;

	public SearchOtherPopWindow(Context context, Handler handler,
			TextView showView) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.handler = handler;
		this.context = context;
		this.showView = showView;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		View view = inflater.inflate(R.layout.spiner_search_other, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true); 
		editName = (EditText) view.findViewById(R.id.sp_other_name);
		yearTextView = (TextView) view.findViewById(R.id.sp_other_year);
		serchButton = (Button) view.findViewById(R.id.sp_other_serarch);
		serchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The year view still showing the "点击选择年份" prompt means no year was chosen; blank
				// or spaces-only names count as empty.
				if (yearTextView.getText().toString()
						.equals("点击选择年份" )
						&& TextUtils.isEmpty(editName.getText()
								.toString().trim())) {
					getToast().show();
				} else {
					Map<String, String> map = new HashMap<String, String>();
					if (yearTextView.getText().toString()
							.equals("点击选择年份")) {
						// With no year chosen the key is still present, holding an empty string.
						map.put(Config.bundle_id, "");
					} else {
						map.put(Config.bundle_id, new StringBuilder(String
								.valueOf(yearTextView.getText().toString()
										.trim())).toString());
					}
					map.put(Config.bundle_content, new StringBuilder(String
							.valueOf(editName.getText().toString().trim()))
							.toString());
					handler.obtainMessage(9999, map).sendToTarget();
				}
			}
		});
		yearTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// yearPopWindow is created at the end of init, before any click can arrive; the
				// isShowing check stops a second show call.
				if (!yearPopWindow.isShowing()) {
					yearPopWindow.showAtLocation(showView, Gravity.CENTER, 0,
							0);
				}
			}
		});
		Calendar calendar = Calendar.getInstance();
		// For current year Y the list runs newest first from Y+10 down to Y-40, 51 entries in all.
		int year = calendar.get(Calendar.YEAR) + 10;
		int start = year - 50;
		List<String> yearList = new ArrayList<String>();
		for (int i = year; i >= start; i--) {
			yearList.add(new StringBuilder(String.valueOf(i)).toString());
		}
		// The chooser gets the year view and no handler.
		yearPopWindow = new StudentEditListNoTitlePopWindow(context,
				yearTextView, yearList, null);
	}

	public Toast getToast() {
		// Created on first use and reused afterwards, so repeated empty searches share one toast.
		if (toast == null) {
			toast = toast.makeText(MyApplication.getInstance(), "请输入搜索条件",
					Toast.LENGTH_SHORT);
		}
		return toast;
	}

}
