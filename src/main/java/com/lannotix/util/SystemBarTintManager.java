package com.lannotix.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours an activity's status bar through the platform Window API.
 */
public class SystemBarTintManager {

	private Window window;
	private Activity activity;
	private boolean statusBarTintEnabled = false;

	public SystemBarTintManager(Activity activity) {
		this.activity = activity;
		this.window = activity.getWindow();
	}

	/**
	 * Lets the window draw the status bar background, so that a tint can be given.
	 */
	public void setStatusBarTintEnabled(boolean enabled) {
		statusBarTintEnabled = enabled;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (enabled) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			} else {
				window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			}
		}
	}

	/**
	 * Sets the status bar to the given colour resource; nothing happens while the tint is off.
	 */
	public void setStatusBarTintResource(int res) {
		if (statusBarTintEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(activity.getResources().getColor(res));
		}
	}
}
