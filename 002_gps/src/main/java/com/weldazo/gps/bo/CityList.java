/*
 * Pairs two integer point pairs with a raw List of cities. The constructor stores the caller's
 * list reference as is, and getCities returns that same reference, so later changes to the list
 * show through.
 */
package com.weldazo.gps.bo;

import java.util.List;

public class CityList
{
	private int m_nX1 = 0;
	private int m_nY1 = 0;
	private int m_nX2 = 0;
	private int m_nY2 = 0;
	private List m_Cities;

	public CityList(int nX1, int nY1, int nX2, int nY2, List cities)
	{
		m_nX1 = nX1;
		m_nY1 = nY1;

		m_nX2 = nX2;
		m_nY2 = nY2;

		m_Cities = cities;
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

	public List getCities ()
	{
		return m_Cities;
	}
}
