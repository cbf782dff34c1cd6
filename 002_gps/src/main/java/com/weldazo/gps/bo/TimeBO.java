/*
 * Holds a country and its offset as two strings, fixed at construction; unlike
 * DayLightSettingData, these fields belong to each object.
 */
package com.weldazo.gps.bo;

public class TimeBO
{
	private String m_strCountry = "";
	private String m_strOffset = "";
	
	public TimeBO(String strCounty, String strOffset)
	{
		m_strCountry	= strCounty;
		m_strOffset		= strOffset;
	}
	
	public String getCountry()
	{
		return m_strCountry;
	}
	
	public String getOffset()
	{
		return m_strOffset;
	}
}
