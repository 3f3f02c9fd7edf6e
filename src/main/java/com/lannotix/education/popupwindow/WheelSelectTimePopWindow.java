/*
 * A popup with a wheel picker that lets the user choose a date, starting on today, and hands the
 * choice back through the caller's Handler. The caller gives the handler, the what code and a
 * template Message. Cancel only closes the popup. Confirm sends a copy of the template, with what
 * set and obj set to the wheel's getTime() result, and then closes. The window is 80% of the
 * screen wide and as tall as its content.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannotix.chishui.R;

import java.util.Calendar;

import liuyongxiang.robert.com.testtime.wheelview.WheelWeekMain;

/**
 * 滚轮日期选择弹窗：确定后把所选日期（yyyy-MM-dd）作为 obj 发回给调用者的 handler。
 */
public class WheelSelectTimePopWindow extends BasePopupWindow {

	/**
	 * @param msg 回传消息的模板
	 */
	@SuppressLint("InflateParams")
	public WheelSelectTimePopWindow(Context context, final Handler handler, final int what, final Message msg) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.show_week_popup_window, null);
		setContentView(view);
		int width = context.getResources().getDisplayMetrics().widthPixels;
		// 宽度为屏幕的80%
		setWidth((int) (width * 0.8));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Color 0 is fully transparent, so only the inflated layout's own backgrounds show.
		setBackgroundDrawable(new ColorDrawable(0));
		setTouchable(true);
		setFocusable(true);

		// 只选日期：日、虚线和时间滚轮不用
		view.findViewById(R.id.day).setVisibility(View.GONE);
		view.findViewById(R.id.dashedLineView).setVisibility(View.GONE);
		view.findViewById(R.id.hour).setVisibility(View.GONE);

		final WheelWeekMain wheelWeekMain = new WheelWeekMain(view, false);
		wheelWeekMain.screenheight = context.getResources().getDisplayMetrics().heightPixels;
		// 默认选中今天
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based and is passed on unchanged, so March arrives as 2. Hour and
		// minute are 0 because the hour wheel is hidden.
		wheelWeekMain.initDateTimePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), 0, 0);

		TextView tv_pop_title = (TextView) view.findViewById(R.id.tv_pop_title);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
		TextView tv_ensure = (TextView) view.findViewById(R.id.tv_ensure);
		tv_pop_title.setText("选择时间");
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 每次确定都按模板复制一条新消息发出，模板本身不会被发送
				Message result = Message.obtain(msg);
				result.what = what;
				// getTime() is read at click time, so obj holds the wheels' position at the moment
				// of confirming, not at creation.
				result.obj = wheelWeekMain.getTime();
				// The message is handled on the handler's own looper thread, after the popup has
				// been dismissed.
				handler.sendMessage(result);
				dismiss();
			}
		});
	}
}
