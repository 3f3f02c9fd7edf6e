/*
 * Shows one notice's title, content and time in a wrap-sized, focusable popup with a transparent
 * background, closed by its submit button. The bean given to the constructor is copied into the
 * text views once, in init; with a null bean the views keep their layout text.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import fenviLia.Bean.SysTry.AppSysTryBean;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

public class NoticePopWindow extends BasePopupWindow {
	private LayoutInflater inflater = null;
	private TextView title, content, time;
	private AppSysTryBean bean;
	private Button submit;

	public NoticePopWindow(Context context, AppSysTryBean bean) {
		super(context);
		inflater = LayoutInflater.from(MyApplication.getInstance());
		this.bean = bean;
		init();
	}

	@SuppressLint("InflateParams")
	public void init() {
		View view = inflater.inflate(R.layout.spiner_notice, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置背景色透明
		setBackgroundDrawable(dw);
		title = (TextView) view.findViewById(R.id.title);
		content = (TextView) view.findViewById(R.id.content);
		time = (TextView) view.findViewById(R.id.time);
		submit = (Button) view.findViewById(R.id.submit);
		// Submit only closes the window; nothing is reported back.
		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// String.valueOf turns a null field into the text "null" rather than failing.
		if (bean != null) {
			title.setText(new StringBuilder(String.valueOf(bean.getSytitle()))
					.toString());
			content.setText(new StringBuilder(String.valueOf(bean.getSycon()))
					.toString());
			time.setText(new StringBuilder(String.valueOf(bean.getSytime()))
					.toString());
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * Only stores the bean; the views were already filled when init ran during construction.
	 */
	public void setBean(AppSysTryBean bean) {
		this.bean = bean;
	}

}
