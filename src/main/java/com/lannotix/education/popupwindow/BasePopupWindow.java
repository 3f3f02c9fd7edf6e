package com.lannotix.education.popupwindow;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 弹出窗口的基类: 一个记住创建它的 Context 的 PopupWindow, 子类用 getContext() 取回它来创建子弹窗.
 */
public class BasePopupWindow extends PopupWindow {
	/**
	 * The Context given at construction; getContext() returns it to subclasses.
	 */
	private Context context;

	public BasePopupWindow(Context context) {
		super(context);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

}
