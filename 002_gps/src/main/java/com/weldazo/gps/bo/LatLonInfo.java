/*
 * Holds the same position fields as GPSInfo without the satellites, but in static fields with
 * static getters. Constructing one overwrites the shared values, so every later getter call, from
 * anywhere, sees only the most recent construction.
 */
package com.weldazo.gps.bo;

public class LatLonInfo
{
	private static String m_strLatitude = "";
	private static String m_strLongitude = "";
	private static String m_strAzimuth1 = "";
	private static String m_strAzimuth2 = "";
	private static String m_strElevation1 = "";
	private static String m_strElevation2 = "";
	private static String m_strCityName = "";
	
	/**
	 * Argument order differs from GPSInfo: the city name comes last, after both elevations, not
	 * third.
	 */
	public LatLonInfo (String latitude, String longitude, String azimuth1, String azimuth2, String elevation1, String elevation2, String cityName)
	{
		m_strLatitude = latitude;
		m_strLongitude = longitude;
		m_strAzimuth1 = azimuth1;
		m_strAzimuth2 = azimuth2;
		m_strElevation1 = elevation1;
		m_strElevation2 = elevation2;
		m_strCityName = cityName;
	}
	
	public static String getLatitude ()
	{
		return m_strLatitude;
	}

	public static String getLongitude ()
	{
		return m_strLongitude;
	}
	
	public static String getAzimuth1 ()
	{
		return m_strAzimuth1;
	}
	
	public static String getAzimuth2 ()
	{
		return m_strAzimuth2;
	}
	
	public static String getElevation1 ()
	{
		return m_strElevation1;
	}
	
	public static String getElevation2 ()
	{
		return m_strElevation2;
	}
	
	public static String getCityName ()
	{
		return m_strCityName;
	}
	
}
