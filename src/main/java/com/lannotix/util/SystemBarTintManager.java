package com.lannotix.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours an activity's status bar through the platform Window API.
 */
public class SystemBarTintManager {

	private final Activity activity;

	public SystemBarTintManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Lets the window draw the status bar background, so that a tint can be given (callers pass
	 * true).
	 */
	public void setStatusBarTintEnabled(boolean enabled) {
		// Before Lollipop the window cannot colour the status bar, so nothing is done. false
		// changes nothing.
		if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// The translucent flag must be cleared, or the status bar colour is not applied.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
	}

	/**
	 * Sets the status bar to the given colour resource; it shows once the tint is enabled.
	 */
	public void setStatusBarTintResource(int res) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(res));
		}
	}
}
