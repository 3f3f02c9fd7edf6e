/*
 * Displays a given piece of text in a full-width, focusable popup with a transparent background.
 * The constructor stores the text before calling init, which inflates the layout and writes it to
 * the content view once.
 */
package com.lannotix.education.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;

public class RewardContentPopWindow extends BasePopupWindow {
	private String contentString;
	private TextView content;
	private LayoutInflater inflater = null;

	public RewardContentPopWindow(Context context, String contentString) {
		super(context);
		this.contentString = contentString;
		inflater = LayoutInflater.from(MyApplication.getInstance());
		init();
	}

	@SuppressLint("InflateParams")
	public void init() {
		View view = inflater.inflate(R.layout.spiner_window_reward, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置背景色透明
		setBackgroundDrawable(dw);
		content = (TextView) view.findViewById(R.id.content);
		// A null string is shown as the text "null".
		content.setText(new StringBuilder(String.valueOf(contentString))
				.toString());
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public String getContentString() {
		return contentString;
	}

	/**
	 * Stores the text only; the content view keeps what init wrote until init runs again.
	 */
	public void setContentString(String contentString) {
		this.contentString = contentString;
	}

}
