package com.weldazo.gps.ui;

/**
 * Antenna pointing image name retrieval
 */
public class TTImageParser implements ImageParserInterface
{
	/**
	 * Last computed image extension
	 */
	private static String extension = "";

	/**
	 * Function to retrieve Antenna pointing image
	 *
	 * @return	antennaPointingImage	String variable for storing antenna pointing
	 *							image
	 */
	public String getAntennaImagePath(int antennaAngle)
	{
	    // The int argument is compared with fractional bounds, so the gaps between ranges hold no
	    // integers; for example 8 falls in the 7.6 to 22.5 band.
	    if ((antennaAngle) >= -5 && (antennaAngle) <= 7.5)
		{
			extension = "2_-5_7.5";
		}
		else if ((antennaAngle) >= 7.6 && (antennaAngle) <= 22.5)
		{
			extension = "2_7.6_22.5";
		}
		else if ((antennaAngle) >= 22.6 && (antennaAngle) <= 37.5)
		{
			extension = "2_22.6_37.5";
		}
		else if ((antennaAngle) >= 37.6 && (antennaAngle) <= 52.5)
		{
			extension = "2_37.6_52.5";
		}
		else if ((antennaAngle) >= 52.6 && (antennaAngle) <= 67.5)
		{
			extension = "2_52.6_67.5";
		}
		else if ((antennaAngle) >= 67.6 && (antennaAngle) <= 82.5)
		{
			extension = "2_67.6_82.5";
		}
		else if ((antennaAngle) >= 82.6 && (antennaAngle) <= 90)
		{
			extension = "2_82.6_90";
		}
	// An angle below -5 or above 90 matches no band and returns the previous result, which is
	// shared with getDirectionImagePath through the static field; before any match it is "".
	return extension;
  }

    /**
     * Function to retrieve Direction pointing image depending upon the value
     * of compassDirection
     * if value of compassDirection is -> -5 to 7.5 extension is -> 3_-5_7.5
     *
     * @return	directionPointingImage	String variable for storing direction pointing
     *							image
     */
    public String getDirectionImagePath(int compassDirection)
    {
		int antennaAngle = compassDirection;
		// The bands are the same as in getAntennaImagePath but carry a "3_" prefix instead of
		// "2_".
		if (antennaAngle >= -5 && antennaAngle <= 7.5)
		{
			extension = "3_-5_7.5";

		}
		else if (antennaAngle >= 7.6 && antennaAngle <= 22.5)
		{
			extension = "3_7.6_22.5";

		}
		else if (antennaAngle >= 22.6 && antennaAngle <= 37.5)
		{
			extension = "3_22.6_37.5";

		}
		else if (antennaAngle >= 37.6 && antennaAngle <= 52.5)
		{
			extension = "3_37.6_52.5";

		}
		else if (antennaAngle >= 52.6 && antennaAngle <= 67.5)
		{
			extension = "3_52.6_67.5";

		}
		else if (antennaAngle >= 67.6 && antennaAngle <= 82.5)
		{
			extension = "3_67.6_82.5";

		}
		else if (antennaAngle >= 82.6 && antennaAngle <= 90)
		{
			extension = "3_82.6_90";

		}
		return extension;
    }

    /**
     * Function to retrieve the pointing image name
     */
     public String getPointingImage()
     {
        // Always returns "TT_1", whatever the angles are.
        String Ext = "TT_" +1;
        return Ext;
     }
}
