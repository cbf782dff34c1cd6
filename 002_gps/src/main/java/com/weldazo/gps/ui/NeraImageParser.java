/*
 * Maps an angle in degrees to an image key by sorting it into four ranges: -5..15, 16..45, 46..75
 * and 76..90. Antenna keys start with "2_" and direction keys start with "3_". getPointingImage
 * returns one fixed key.
 */
package com.weldazo.gps.ui;

public class NeraImageParser implements ImageParserInterface{

	public String getAntennaImagePath(int antennaAngle) {
		if (antennaAngle >= -5 && antennaAngle <= 15) {
			return "2_-5_15";
		} else if (antennaAngle >= 16 && antennaAngle <= 45) {
			return "2_16_45";
		} else if (antennaAngle >= 46 && antennaAngle <= 75) {
			return "2_46_75";
		} else if (antennaAngle >= 76 && antennaAngle <= 90) {
			return "2_76_90";
		}
		// Any angle outside every range falls back to the first range, so both 100 and -10 return
		// "2_-5_15".
		return "2_-5_15";
	}

	public String getDirectionImagePath(int compassDirection) {
		int antennaAngle=compassDirection;
		if (antennaAngle >= -5 && antennaAngle <= 15) {
			return "3_-5_15";
		} else if (antennaAngle >= 16 && antennaAngle <= 45) {
			return "3_16_45";
		} else if (antennaAngle >= 46 && antennaAngle <= 75) {
			return "3_46_75";
		} else if (antennaAngle >= 76 && antennaAngle <= 90) {
			return "3_76_90";
		}
		return "3_-5_15";
	}

	public String getPointingImage() {
		return "Nera_1";
	}

}
