/*
 * Reports whether the active network is connected, through one lazily created shared instance.
 */
package com.lannotix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device has a network connection. */
public class NetUtil
{
	private static NetUtil instance;

	public static synchronized NetUtil getInstance()
	{
		if (instance == null)
		{
			instance = new NetUtil();
		}
		return instance;
	}

	public boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service or no active network counts as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
