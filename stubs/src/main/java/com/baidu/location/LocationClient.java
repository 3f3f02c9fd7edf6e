/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location). There is no location
 * service to ask: the fix is the one the run configures in the system property "baidu.location",
 *   -Dbaidu.location="latitude,longitude,province,city,district,street,streetNumber,describe"
 * for example "28.59,105.70,贵州省,遵义市,赤水市,人民西路,12号,在赤水市人民政府附近".
 * When the property is not set, the listeners receive a failed location (no address).
 * After start() the location goes to the registered listeners on the main thread, and again every
 * scan span while the client runs; stop() ends the reports.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class LocationClient
{
	/** The system property holding the run's location. */
	public static final String PROPERTY = "baidu.location";

	private final Handler handler;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	private final Runnable report = new Runnable()
	{
		@Override
		public void run()
		{
			BDLocation location = readLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
			{
				listener.onReceiveLocation(location);
			}
			if (option.scanSpan >= 1000)
			{
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context)
	{
		handler = new Handler(context.getMainLooper());
	}

	public void registerLocationListener(BDLocationListener listener)
	{
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener)
	{
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option)
	{
		this.option = option;
	}

	public void start()
	{
		handler.removeCallbacks(report);
		handler.post(report);
	}

	public void stop()
	{
		handler.removeCallbacks(report);
	}

	private static BDLocation readLocation()
	{
		String value = System.getProperty(PROPERTY);
		if (value == null || value.trim().isEmpty())
		{
			return new BDLocation();
		}
		String[] f = value.split(",", -1);
		return new BDLocation(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()), f[2], f[3],
				f[4], f[5], f[6], f[7]);
	}
}
