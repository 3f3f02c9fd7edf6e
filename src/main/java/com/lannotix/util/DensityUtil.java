package com.lannotix.util;

import android.content.Context;

/**
 * Converts between dp and pixels with the screen density of the given context.
 */
public class DensityUtil {

	private float scale;

	public DensityUtil(Context context) {
		scale = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * dp 转 px
	 */
	public int dip2px(float dpValue) {
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px, and 1 dp gives
		// 2.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px 转 dp
	 */
	public int px2dip(float pxValue) {
		return (int) (pxValue / scale + 0.5f);
	}
}
