package com.lannotix.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Window measurements.
 */
public class BaseTools {

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getWindowsWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}
