package com.weldazo.gps.ui;

/**
 * 
 * Implemented by the UT specific image parsers, which supply the
 * names of the antenna, direction and pointing images.
 */

public interface ImageParserInterface {
	
	/**
	 * Returns the name suffix of the antenna image for the given elevation angle, without the UT
	 * name prefix or the ".gif" extension.
	 */
	public String getAntennaImagePath(int m_nAntennaAngle);
	
	public String getDirectionImagePath(int m_nCompassAngle);
	
	public String getPointingImage();
}
