package com.weldazo.gps.service;

/**
 *  Holds the elevation, azimuth and name of a satellite.
 */

public class ElevationInfo
{
	/**
	 * The defaults are always replaced by the constructor.
	 */
	public int azimuth = 0;
	public int elevation = -20;
	public String satelliteName = "Out of Coverage";
		
	public ElevationInfo(int elevation,int azimuth, String satelliteName)
	{
		this.azimuth = azimuth;
		this.elevation = elevation;
		this.satelliteName = satelliteName;
	}
}
