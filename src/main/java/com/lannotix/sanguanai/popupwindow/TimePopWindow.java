/*
 * Builds a popup date picker with year, month and day fields, each opening its own
 * StudentEditListNoTitlePopWindow list anchored below the given view. Confirm writes the picked
 * date into showView as year-month-day, but only when all three fields have left their placeholder
 * texts; otherwise it shows a toast. Every close path goes through dismiss, which restores
 * showView's blue background. The constructor must store showView, title, context and the anchor
 * view before init, because init and onClick read them.
 */
package com.lannotix.sanguanai.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.StudentEditListNoTitlePopWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("NewApi")
public class TimePopWindow extends PopupWindow implements View.OnClickListener, android.widget.PopupWindow.OnDismissListener {
	private Context context;
	/**
	 * The inflater is bound to the application context, not to the context passed to the
	 * constructor.
	 */
	private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
	private TextView spinner_province, spinner_city, spinner_county, showView, titleTextView;
	private StudentEditListNoTitlePopWindow yearPopWindow, monthPopWindow, dayPopWindow;
	private Button buttonCancle, buttonConfirm;
	private Handler localHandler, handler;
	private String title;
	private View view;
	private Toast toastDay;

	/**
	 * view is the anchor below which the year, month and day lists drop down.
	 */
	public TimePopWindow(View view, Context context, Handler handler, TextView showView, String title) {
		super(context);
		this.showView = showView;
		this.title = title;
		this.handler = handler;
		this.context = context;
		this.view = view;
		localHandler = new Handler() {
			public void handleMessage(final Message msg) {
				super.handleMessage(msg);

			}
		};
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		View view = inflater.inflate(R.layout.spiner_three_select, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		titleTextView = (TextView) view.findViewById(R.id.title_spiner);
		spinner_province = (TextView) view.findViewById(R.id.spinner_province);
		spinner_city = (TextView) view.findViewById(R.id.spinner_city);
		spinner_county = (TextView) view.findViewById(R.id.spinner_county);
		buttonConfirm = (Button) view.findViewById(R.id.infor_confirm);
		buttonCancle = (Button) view.findViewById(R.id.infor_cancle);
		spinner_province.setOnClickListener(this);
		spinner_city.setOnClickListener(this);
		spinner_county.setOnClickListener(this);
		buttonConfirm.setOnClickListener(this);
		buttonCancle.setOnClickListener(this);
		// Appending "" turns a null title into the text "null" instead of passing null to setText.
		titleTextView.setText(title + "");
		// onClick compares against these placeholder texts on Confirm, so changing them here means
		// changing those checks too.
		spinner_province.setText("--年--");
		spinner_city.setText("--月--");
		spinner_county.setText("--日--");
		Calendar calendar = Calendar.getInstance();
		// Years run newest first from three years ahead down to fifty years before that. If the
		// current year is Y, the list holds Y+3 down to Y-47, which is 51 entries.
		int year = calendar.get(Calendar.YEAR) + 3;
		int backYear = year - 50;
		List<String> listYear = new ArrayList<>();
		for (int i = year; i >= backYear; i--) {
			String yearstr = i + "";
			listYear.add(yearstr);
		}

		List<String> listMonth = new ArrayList<>();
		// Months are zero-padded to two digits, so 7 becomes 07 and the confirmed text keeps a
		// fixed width.
		for (int i = 1; i <= 12; i++) {
			if (i < 10) {
				listMonth.add("0" + i);
			} else {
				listMonth.add(i + "");
			}
		}

		List<String> listDay = new ArrayList<>();
		// The day list always holds 01 to 31, whichever month is picked.
		for (int i = 1; i <= 31; i++) {
			if (i < 10) {
				listDay.add("0" + i);
			} else {
				listDay.add(i + "");
			}

		}

		// Each list popup is handed the field it belongs to; Confirm later reads the texts of
		// those three fields, not the popups.
		yearPopWindow = new StudentEditListNoTitlePopWindow(getContext(), spinner_province, listYear, null);
		monthPopWindow = new StudentEditListNoTitlePopWindow(getContext(), spinner_city, listMonth, null);
		dayPopWindow = new StudentEditListNoTitlePopWindow(getContext(), spinner_county, listDay, null);
	}

	@Override
	public void dismiss() {
		// Restoring the blue background here also covers closes by outside touch or the back key,
		// not only the Cancel and Confirm buttons.
		showView.setBackgroundColor(context.getResources().getColor(R.color.blue));
		super.dismiss();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.spinner_city:
				// The isShowing check stops a second tap from showing a list that is already open.
				if (!monthPopWindow.isShowing()) {
					monthPopWindow.showAsDropDown(this.view);

				}
				break;
			case R.id.spinner_county:
				if (!dayPopWindow.isShowing()) {
					dayPopWindow.showAsDropDown(this.view);
				}
				break;
			case R.id.spinner_province:
				if (!yearPopWindow.isShowing()) {
					yearPopWindow.showAsDropDown(this.view);
				}
				break;
			case R.id.infor_confirm:
				// All three fields must differ from their placeholders; any field still showing
				// one leads to the toast instead.
				if (!spinner_province.getText().toString().equals("--年--") && !spinner_city.getText().toString().equals("--月--") && !spinner_county.getText().toString().equals("--日--")) {
					showView.setBackgroundColor(context.getResources().getColor(R.color.blue));
					showView.setText(spinner_province.getText().toString() + "-" + spinner_city.getText().toString() + "-" + spinner_county.getText().toString());
					dismiss();
				} else {
					getToastDay().show();
				}

				break;

			case R.id.infor_cancle:
				showView.setBackgroundColor(context.getResources().getColor(R.color.blue));
				dismiss();
				break;

		}
	}

	/**
	 * The toast is created once and reused, so repeated invalid Confirm taps share one Toast
	 * object.
	 */
	public Toast getToastDay() {
		if (toastDay == null) {
			toastDay = Toast.makeText(MyApplication.getInstance(), "请按照顺序选择对应年月日", Toast.LENGTH_SHORT);
		}
		return toastDay;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onDismiss() {
		System.out.print("fdsfdsf");
	}
}
