/*
 * Gives the window width in pixels by refreshing ScreenUtils from the activity.
 */
package com.lannotix.util;

import android.app.Activity;

/**
 * Window measurements.
 */
public class BaseTools {

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getWindowsWidth(Activity activity) {
		ScreenUtils.initScreen(activity);
		return ScreenUtils.getScreenW();
	}
}
