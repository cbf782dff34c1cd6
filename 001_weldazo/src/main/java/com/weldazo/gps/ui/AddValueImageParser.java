package com.weldazo.gps.ui;

/**
 * AddValueImageParser returns the image names needed for the Addvalue antenna,
 * based on the Azimuth and Elevation.
 */
public class AddValueImageParser implements ImageParserInterface {
	
	/**
	 * The field is static; an angle outside every range gets the first range's name, as with the
	 * other brands' parsers.
	 */
	private static String extension="";

	/**
	 * AntennaImage Depends On The AttenaDegree with respect to MountAngle
	 * This is likely to be different in different antenna's
	 */
	public String getAntennaImagePath(int angle) {
		
		// The argument is an int, so the decimal bounds only split whole degrees: 7 maps to the
		// first name, 8 to the second; below -5 or above 90 the first name is given.
		if (angle >= -5 && angle <= 7.5) {
			extension = "2_-5_7.5";
		} else if (angle >= 7.6 && angle <= 22.5) {
			extension = "2_7.6_22.5";
		} else if (angle >= 22.6 && angle <= 37.5) {
			extension = "2_22.6_37.5";
		} else if (angle >= 37.6 && angle <= 52.5) {
			extension = "2_37.6_52.5";
		} else if (angle >= 52.6 && angle <= 67.5) {
			extension = "2_52.6_67.5";
		} else if (angle >= 67.6 && angle <= 82.5) {
			extension = "2_67.6_82.5";
		} else if (angle >= 82.6 && angle <= 90) {
			extension = "2_82.6_90";
		} else {
			extension = "2_-5_7.5";
		}
		
		return extension;
		
	}

	/**
	 * Direction Image Changes With respect to CompassDegree no of images are
	 * required in different ranges
	 * This is likely to be different in different antenna's
	 */
	public String getDirectionImagePath(int compassAngle) {
		
		// Uses the same whole-degree split as the antenna image, with a "3_" prefix instead of
		// "2_"; 360-degree headings above 90 get the first range's name.
		if (compassAngle >= -5 && compassAngle <= 7.5) {
			extension = "3_-5_7.5";
		} else if (compassAngle >= 7.6 && compassAngle <= 22.5) {
			extension = "3_7.6_22.5";
		} else if (compassAngle >= 22.6 && compassAngle <= 37.5) {
			extension = "3_22.6_37.5";
		} else if (compassAngle >= 37.6 && compassAngle <= 52.5) {
			extension = "3_37.6_52.5";
		} else if (compassAngle >= 52.6 && compassAngle <= 67.5) {
			extension = "3_52.6_67.5";
		} else if (compassAngle >= 67.6 && compassAngle <= 82.5) {
			extension = "3_67.6_82.5";
		} else if (compassAngle >= 82.6 && compassAngle <= 90) {
			extension = "3_82.6_90";
		} else {
			extension = "3_-5_7.5";
		}
		
		return extension;
		
	}

	/**
	 * PointingImage Name
	 */
	public String getPointingImage() {
		
		return "Addvalue_1";
	
	}
 
}
