package com.weldazo.gps.ui;

/**
 * This class is used for parsing the antena image for the HNS config
 *
 */
public class HNSImageParser implements ImageParserInterface
{
	/**
	 * This method is used to parse the image name from the antenna angle
	 * @param antennaAngle
	 * @return image name for the angle range
	 */
	public String getAntennaImagePath(int antennaAngle) 
	{
		// Buckets are 10 degrees wide, except -5..5 and the last one, 86..90.
		if( antennaAngle >= -5 && antennaAngle <= 5)
			return "2_-5_5";
		if( antennaAngle >= 6 && antennaAngle <= 15)
			return "2_6_15";
		if( antennaAngle >= 16 && antennaAngle <= 25)
			return "2_16_25";
		if( antennaAngle >= 26 && antennaAngle <= 35)
			return "2_26_35";
		if( antennaAngle >= 36 && antennaAngle <= 45)
			return "2_36_45";
		if( antennaAngle >= 46 && antennaAngle <= 55)
			return "2_46_55";
		if( antennaAngle >= 56 && antennaAngle <= 65)
			return "2_56_65";
		if( antennaAngle >= 66 && antennaAngle <= 75)
			return "2_66_75";
		if( antennaAngle >= 76 && antennaAngle <= 85)
			return "2_76_85";
		if( antennaAngle >= 86 && antennaAngle <= 90)
			return "2_86_90";
			
		// Any angle outside -5..90 falls back to the image for the -5..5 bucket.
		return "2_-5_5";
	}

	/**
	 * This method is used to parse the image name for the direction
	 */
	public String getDirectionImagePath(int az)
	{
		// Same buckets as the antenna angle, so any az outside -5..90 also falls back to the -5..5
		// image.
		if( az >= -5 && az <= 5)
			return "3_-5_5";
		if( az >= 6 && az <= 15)
			return "3_6_15";
		if( az >= 16 && az <= 25)
			return "3_16_25";
		if( az >= 26 && az <= 35)
			return "3_26_35";
		if( az >= 36 && az <= 45)
			return "3_36_45";
		if( az >= 46 && az <= 55)
			return "3_46_55";
		if( az >= 56 && az <= 65)
			return "3_56_65";
		if( az >= 66 && az <= 75)
			return "3_66_75";
		if( az >= 76 && az <= 85)
			return "3_76_85";
		if( az >= 86 && az <= 90)
			return "3_86_90";
		return "3_-5_5";
	}
	
	/**
	 * This method is used for the path of the pointing image
	 */
	public String getPointingImage() 
	{
		return "HNS_1";
	}
	
}
