/*
 * A popup for choosing a date and time from six tap fields, for year, month, day, hour, minute and
 * second. Each field opens its own list popup, built in init, that writes the chosen value back
 * into that field. Confirm joins the six texts into "yyyy-MM-dd HH:mm:ss" and checks the result
 * with the strict shared formatter. A valid result goes into the caller's showView and the popup
 * closes; otherwise a toast is shown and the popup stays open.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 完成任务：选择教研时间
 * 
 */
public class TeacherResearchTimePopWindow extends BasePopupWindow implements View.OnClickListener {
	private TextView titleTextView; // 标题文字

	private TextView spinner_province;
	private TextView spinner_city;
	private TextView spinner_county;
	private TextView spinner_province2;
	private TextView spinner_city2;
	private TextView spinner_county2;
	private Button buttonConfirm;
	private Button buttonCancle;

	private LayoutInflater inflater;
	private Context context;
	private String title;
	private TextView showView;// 显示字段的View
	private Toast toastDay;

	/**
	 * Shared by every instance and by the static isValidDate; SimpleDateFormat keeps internal
	 * state, so it must not be used from several threads at once.
	 */
	private static SimpleDateFormat dateFormat = null;
	static {
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		// Strict mode rejects out-of-range fields: month 02 with day 30 fails instead of rolling
		// over into March.
		dateFormat.setLenient(false);
	}

	public TeacherResearchTimePopWindow(Context context, TextView showView, String title) {
		super(context);
		inflater = LayoutInflater.from(MyApplication.getInstance());
		this.showView = showView;
		this.context = context;
		this.title = title;
		init();
	}

	/**
	 * Returns false on any exception from parse, including a null argument;
	 * DateFormat.parse(String) only needs the text to parse from its start, so trailing characters
	 * after a full match do not fail it.
	 */
	public static boolean isValidDate(String s) {
		boolean convertSuccess = true;
		try {
			dateFormat.parse(s);
		} catch (Exception e) {
			convertSuccess = false;
		}
		return convertSuccess;
	}

	@SuppressLint("InflateParams")
	private void init() {
		View view = inflater.inflate(R.layout.spiner_two_line_select, null); // 引入弹窗布局
		this.setContentView(view);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true); // 设置弹出窗体可点击
		// 设置各个控件
		titleTextView = (TextView) view.findViewById(R.id.title_spiner);
		titleTextView.setText(title);
		TextView titleTextView1 = (TextView) view.findViewById(R.id.title_spiner1);
		titleTextView1.setVisibility(View.GONE);
		TextView titleTextView2 = (TextView) view.findViewById(R.id.title_spiner2);
		titleTextView2.setVisibility(View.GONE);
		spinner_province = (TextView) view.findViewById(R.id.spinner_province);
		spinner_city = (TextView) view.findViewById(R.id.spinner_city);
		spinner_county = (TextView) view.findViewById(R.id.spinner_county);
		spinner_province2 = (TextView) view.findViewById(R.id.spinner_province2);
		spinner_city2 = (TextView) view.findViewById(R.id.spinner_city2);
		spinner_county2 = (TextView) view.findViewById(R.id.spinner_county2);
		buttonConfirm = (Button) view.findViewById(R.id.infor_confirm);
		buttonCancle = (Button) view.findViewById(R.id.infor_cancle);

		// 设置各个事件监听
		spinner_province.setOnClickListener(this);
		spinner_city.setOnClickListener(this);
		spinner_county.setOnClickListener(this);
		spinner_province2.setOnClickListener(this);
		spinner_city2.setOnClickListener(this);
		spinner_county2.setOnClickListener(this);
		buttonConfirm.setOnClickListener(this);
		buttonCancle.setOnClickListener(this);
		// Sets the title again, replacing the earlier setText; appending "" turns a null title
		// into the text "null".
		titleTextView.setText(title + "");
		// These placeholders cannot be parsed as numbers, so confirming before all six fields are
		// picked always fails validation and shows the toast.
		spinner_province.setText("--年--");
		spinner_city.setText("--月--");
		spinner_county.setText("--日--");
		spinner_province2.setText("--时--");
		spinner_city2.setText("--分--");
		spinner_county2.setText("--秒--");
		Calendar calendar = Calendar.getInstance();
		// Offers years from five ahead of the current one back to forty-five before it: for a
		// current year Y, the list runs from Y-45 to Y+5, which is 51 entries.
		int endYear = calendar.get(Calendar.YEAR) + 5;
		int startYear = endYear - 50;
		List<String> yearList = new ArrayList<String>();
		for (int i = startYear; i <= endYear; i++) {
			yearList.add(i + "");
		}
		List<String> monthList = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			// Zero-pads to two digits so the picked value reads like the pattern fields, for
			// example 7 becomes "07".
			if (i < 10) {
				monthList.add("0" + i);
			} else {
				monthList.add(i + "");
			}
		}
		List<String> dayList = new ArrayList<String>();
		// All 31 days are offered for every month; strict parsing on confirm rejects combinations
		// such as day 31 with month 04.
		for (int i = 1; i <= 31; i++) {
			if (i < 10) {
				dayList.add("0" + i);
			} else {
				dayList.add(i + "");
			}
		}
		List<String> hourList = new ArrayList<String>();
		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				hourList.add("0" + i);
			} else {
				hourList.add(i + "");
			}
		}
		List<String> minuteList = new ArrayList<String>();
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				minuteList.add("0" + i);
			} else {
				minuteList.add(i + "");
			}
		}
		List<String> secondList = new ArrayList<String>();
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				secondList.add("0" + i);
			} else {
				secondList.add(i + "");
			}
		}
		// Each list popup is given the field it fills; the three "2" popups hold the hour, minute
		// and second lists.
		yearPopWindow = new StudentIdentityTimeListPopWindow(context, spinner_province, yearList, null);
		monthPopWindow = new StudentIdentityTimeListPopWindow(context, spinner_city, monthList, null);
		dayPopWindow = new StudentIdentityTimeListPopWindow(context, spinner_county, dayList, null);
		yearPopWindow2 = new StudentIdentityTimeListPopWindow(context, spinner_province2, hourList, null);
		monthPopWindow2 = new StudentIdentityTimeListPopWindow(context, spinner_city2, minuteList, null);
		dayPopWindow2 = new StudentIdentityTimeListPopWindow(context, spinner_county2, secondList, null);
	}

	private StudentIdentityTimeListPopWindow yearPopWindow;
	private StudentIdentityTimeListPopWindow monthPopWindow;
	private StudentIdentityTimeListPopWindow dayPopWindow;
	private StudentIdentityTimeListPopWindow yearPopWindow2;
	private StudentIdentityTimeListPopWindow monthPopWindow2;
	private StudentIdentityTimeListPopWindow dayPopWindow2;

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.infor_confirm:// 校验并返回选中的日期时间
			// Builds text such as "2020-05-07" and "08:30:00" from the six fields, joined by a
			// space before validation.
			String content1 = spinner_province.getText().toString() + "-" + spinner_city.getText().toString() + "-" + spinner_county.getText().toString();
			String content2 = spinner_province2.getText().toString() + ":" + spinner_city2.getText().toString() + ":" + spinner_county2.getText().toString();
			if (isValidDate(content1 + " " + content2)) {
				showView.setText(content1 + " " + content2);
				dismiss();
			} else {
				// On failure nothing is written and the popup stays open for correction.
				getToastDay().show();
			}
			break;
		case R.id.infor_cancle:// 取消
			dismiss();
			break;
		/** 下面是日期时间控件 */
		case R.id.spinner_province:
			// The isShowing check keeps a double tap from opening the same list twice; showView is
			// only the anchor, and the list is centered on screen.
			if (!yearPopWindow.isShowing()) {
				yearPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0); // 默认在中间
			}
			break;
		case R.id.spinner_city:
			if (!monthPopWindow.isShowing()) {
				monthPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0); // 默认在中间
			}
			break;
		case R.id.spinner_county:
			if (!dayPopWindow.isShowing()) {
				dayPopWindow.showAtLocation(showView, Gravity.CENTER, 0, 0); // 默认在中间
			}
			break;
		case R.id.spinner_province2:
			if (!yearPopWindow2.isShowing()) {
				yearPopWindow2.showAtLocation(showView, Gravity.CENTER, 0, 0); // 默认在中间
			}
			break;
		case R.id.spinner_city2:
			if (!monthPopWindow2.isShowing()) {
				monthPopWindow2.showAtLocation(showView, Gravity.CENTER, 0, 0); // 默认在中间
			}
			break;
		case R.id.spinner_county2:
			if (!dayPopWindow2.isShowing()) {
				dayPopWindow2.showAtLocation(showView, Gravity.CENTER, 0, 0); // 默认在中间
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Created once from the application context and reused for every failed confirm.
	 */
	public Toast getToastDay() {
		if (toastDay == null) {
			toastDay = Toast.makeText(MyApplication.getInstance(), "日期校验失败，请按照顺序对应选择", Toast.LENGTH_SHORT);
		}
		return toastDay;
	}
}
