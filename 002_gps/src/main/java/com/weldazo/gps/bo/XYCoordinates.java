/*
 * Holds one integer X/Y point fixed at construction, read through getXCord and getYCord.
 */
package com.weldazo.gps.bo;

public class XYCoordinates
{
	private int m_nXCoord = 0;
	private int m_nYCoord = 0;

	public XYCoordinates ( int xCord, int yCord )
	{
		m_nXCoord = xCord; 
		m_nYCoord = yCord;
	}

	public int getXCord ()
	{
		return m_nXCoord;
	}

	public int getYCord ()
	{
		return m_nYCoord;
	}
}
