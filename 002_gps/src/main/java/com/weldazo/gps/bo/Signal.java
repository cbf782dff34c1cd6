/*
 * Pairs a satellite ID with category and series strings, set once by the constructor; its initial
 * values -1 and "" are always overwritten there.
 */
package com.weldazo.gps.bo;

public class Signal
{
	private String m_strCategory = "";
	private int m_nSatID = -1;
	private String m_strSeries = "";

	public Signal(int satID, String category, String series)
	{
		m_nSatID = satID;
		m_strCategory = category;
		m_strSeries = series;
	}

	public int getSatID()
	{
		return m_nSatID;
	}

	public String getCategory()
	{
		return m_strCategory;
	}

	public String getSeries()
	{
		return m_strSeries;
	}
}
