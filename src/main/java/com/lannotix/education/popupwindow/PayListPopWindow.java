/*
 * Lets the user pick a payment method from a radio group and reports it through a handler. The
 * radio listener keeps the current choice in XzName, starting from "微信". Save shows it in a toast,
 * sends a copy of the caller's message carrying the choice as obj, and closes the window, while
 * cancel only closes it.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

/**
 * 选择支付方式的窗体
 * 
 */
public class PayListPopWindow extends BasePopupWindow {
	private Button save, cancle;
	private RadioGroup payments;
	private Message message;
	/**
	 * Changed only by the radio listener and never reset, so the last choice carries over if the
	 * window is shown again.
	 */
	private String XzName = "微信";
	private Handler handler;
	private Context context;
	private LayoutInflater inflater;

	public PayListPopWindow(Context context, Handler handler, Message message) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(MyApplication.getInstance());
		this.handler = handler;
		this.message = message;
		init();
	}

	@SuppressLint("InflateParams")
	private void init() {
		View view = inflater.inflate(R.layout.pay_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置可获取焦点
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置背景色透明
		setBackgroundDrawable(dw);
		save = (Button) view.findViewById(R.id.save);
		cancle = (Button) view.findViewById(R.id.cancle);
		payments = (RadioGroup) view.findViewById(R.id.payments);
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("微信".equals(XzName)) {
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast.makeText(context, XzName, 0).show();
				} else {
					Toast.makeText(context, XzName, 0).show();
				}
				if (handler != null) {
					// A copy of the caller's Message is filled and sent on every save; a Message
					// cannot be sent a second time once it has been delivered.
					Message copy = Message.obtain(message);
					copy.obj = XzName;
					handler.sendMessage(copy);
				}
				// sendMessage only queues the copy, so the handler runs after this click has
				// returned.
				dismiss();
			}
		});
		payments.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A checked id other than the two buttons leaves the previous choice in place.
				switch (checkedId) {
				case R.id.weixin:
					XzName = "微信";
					break;
				case R.id.zfb:
					XzName = "支付宝";
					break;
				}
			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
