/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): the settings a
 * LocationClient runs with. The stand-in reports one configured fix, so only the scan span (how
 * often the fix is reported again) has an effect; the other settings are accepted as the callers
 * give them.
 */
package com.baidu.location;

public class LocationClientOption
{
	/** How the location is found; the stand-in's fix is the same in every mode. */
	public enum LocationMode
	{
		/**
		 * Only Hight_Accuracy is defined in this stub, unlike the Baidu SDK, whose LocationMode
		 * also has Battery_Saving and Device_Sensors.
		 */
		Hight_Accuracy
	}

	/** Milliseconds between two reports; below 1000 the location is reported once. */
	int scanSpan;

	public void setScanSpan(int scanSpan)
	{
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress)
	{
	}

	public void setAddrType(String addrType)
	{
	}

	public void setCoorType(String coorType)
	{
	}

	public void disableCache(boolean disable)
	{
	}

	public void setOpenGps(boolean openGps)
	{
	}

	public void setEnableSimulateGps(boolean enableSimulateGps)
	{
	}

	public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe)
	{
	}

	public void setLocationMode(LocationMode mode)
	{
	}
}
