/*
 * Full-screen popup that shows the given bitmap in an ImageView inflated from the given layout.
 */
package com.lannotix.sanguanai.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class PhotoPopupWindow extends PopupWindow {
	public PhotoPopupWindow(Context context, int layoutId, boolean isFoucable, Bitmap bmp) {
		LayoutInflater inflater = LayoutInflater.from(context);
		/**得到view对象*/
		View view = inflater.inflate(layoutId, null);
		// The layout's root view must itself be an ImageView; any other root throws
		// ClassCastException here.
		ImageView imageView = (ImageView) view;
		setContentView(imageView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(isFoucable);
		imageView.setImageBitmap(bmp);
	}
}
