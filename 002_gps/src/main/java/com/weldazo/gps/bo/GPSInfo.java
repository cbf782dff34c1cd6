/*
 * Carries one position reading as strings: latitude, longitude, city name, and two azimuth,
 * elevation and satellite values each, numbered 1 and 2. Every field is set once in the
 * constructor and only read afterwards, since there are no setters. No value is parsed or checked,
 * so numbers stay in whatever text form the caller gave.
 */
package com.weldazo.gps.bo;

public class GPSInfo
{
	private String m_strLatitude = "";
	private String m_strLongitude = "";
	private String m_strCityName = "";
	private String m_strAzimuth1 = "";
	private String m_strAzimuth2 = "";
	private String m_strElevation1 = "";
	private String m_strElevation2 = "";
	private String m_strSat1 = "";
	private String m_strSat2 = "";
	
	/**
	 * Argument order matters because all nine are strings: latitude, longitude, city, both
	 * azimuths, both elevations, then both satellites; swapping two still compiles.
	 */
	public GPSInfo (String strLatitude, String strLongitude, String strCityName, String strAzimuth1, String strAzimuth2, String strElevation1, String strElevation2, String sat1, String sat2)
	{
		m_strLatitude	= strLatitude;
		m_strLongitude	= strLongitude;
		m_strCityName	= strCityName;
		m_strAzimuth1	= strAzimuth1;
		m_strAzimuth2	= strAzimuth2;
		m_strElevation1	= strElevation1;
		m_strElevation2	= strElevation2;
		
		m_strSat1 = sat1;
		m_strSat2 = sat2;
	}
	
	public String getLatitude ()
	{
		return m_strLatitude;
	}
	
	public String getLongitude ()
	{
		return m_strLongitude;
	}
	
	public String getCityName ()
	{
		return m_strCityName;
	}
	
	public String getAzimuth1 ()
	{
		return m_strAzimuth1;
	}
	
	public String getAzimuth2 ()
	{
		return m_strAzimuth2;
	}
	
	public String getElevation1 ()
	{
		return m_strElevation1;
	}
	
	public String getElevation2 ()
	{
		return m_strElevation2;
	}
	
	public String getSat1()
	{
		return m_strSat1;
	}
	
	public String getSat2()
	{
		return m_strSat2;
	}
}
