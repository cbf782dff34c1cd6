/*
 * Holds one city's name with its latitude and longitude as strings, plus two integer point pairs
 * (X1,Y1) and (X2,Y2). All values are set only by a constructor and read back through getters,
 * since the class has no setters.
 */
package com.weldazo.gps.bo;

public class CityInfo
{
	private int m_nX1 = 0;
	private int m_nY1 = 0;
	private int m_nX2 = 0;
	private int m_nY2 = 0;
	private String m_strLatitude = "";
	private String m_strLongitude = "";
	private String m_strCity = "";

	public CityInfo (int nX1, int nY1, int nX2, int nY2, String strLatitude, String strLongitude, String strCity)
	{
		m_nX1 = nX1;
		m_nY1 = nY1;

		m_nX2 = nX2;
		m_nY2 = nY2;

		m_strLatitude = strLatitude;
		m_strLongitude = strLongitude;

		m_strCity = strCity;
	}

	/**
	 * Leaves all four integer coordinates at their initial 0, so getX1 through getY2 return 0 for
	 * a city built this way.
	 */
	public CityInfo (String strLatitude, String strLongitude, String strCity)
	{
		m_strLatitude = strLatitude;
		m_strLongitude = strLongitude;

		m_strCity = strCity;
	}

	public int getX1 ()
	{
		return m_nX1;
	}

	public int getY1 ()
	{
		return m_nY1;
	}

	public int getX2 ()
	{
		return m_nX2;
	}

	public int getY2 ()
	{
		return m_nY2;
	}

	public String getLatitude ()
	{
		return m_strLatitude;
	}

	public String getLongitude ()
	{
		return m_strLongitude;
	}

	public String getCity ()
	{
		return m_strCity;
	}	
}
