/*
 * Shows a message in a short Android toast for the given context.
 */
package com.lannotix.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Small UI helpers.
 */
public class Utility {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
