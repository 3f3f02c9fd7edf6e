/*
 * Static store of the screen width and height in pixels, filled by initScreen from the activity's
 * default display. Until initScreen is first called, both getters return 0.
 */
package com.lannotix.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Keeps the screen size in pixels, read once by initScreen.
 */
public class ScreenUtils {

	private static int screenW;
	private static int screenH;

	/**
	 * 获取屏幕大小
	 */
	public static void initScreen(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenW = metrics.widthPixels;
		screenH = metrics.heightPixels;
	}

	public static int getScreenW() {
		return screenW;
	}

	public static int getScreenH() {
		return screenH;
	}
}
