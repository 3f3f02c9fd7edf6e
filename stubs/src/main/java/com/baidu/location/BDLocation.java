/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one location result.
 * LocationClient builds it from the run's configured fix; when none is configured every address
 * field is null, which the callers read as a failed location ("null" in the joined address).
 */
package com.baidu.location;

public class BDLocation
{
	private double latitude;
	private double longitude;
	private String province;
	private String city;
	private String district;
	private String street;
	private String streetNumber;
	private String locationDescribe;

	/** A failed location: no coordinates, no address. */
	BDLocation()
	{
	}

	BDLocation(double latitude, double longitude, String province, String city, String district,
			String street, String streetNumber, String locationDescribe)
	{
		this.latitude = latitude;
		this.longitude = longitude;
		this.province = province;
		this.city = city;
		this.district = district;
		this.street = street;
		this.streetNumber = streetNumber;
		this.locationDescribe = locationDescribe;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	/** The whole address, country first ("中国贵州省..."), or null when the location failed. */
	public String getAddrStr()
	{
		if (province == null)
		{
			return null;
		}
		return "中国" + province + city + district + street + streetNumber;
	}

	public String getProvince()
	{
		return province;
	}

	public String getCity()
	{
		return city;
	}

	public String getDistrict()
	{
		return district;
	}

	public String getStreet()
	{
		return street;
	}

	public String getStreetNumber()
	{
		return streetNumber;
	}

	/** A description of the place ("在...附近"), or null when the location failed. */
	public String getLocationDescribe()
	{
		return locationDescribe;
	}
}
