/*
 * Holds daylight-saving settings for a country as strings, but every field is static, so the
 * values belong to the class rather than to any object. Each constructor call replaces what the
 * previous one stored, and the static getters return whatever was stored last, whichever instance
 * it came from.
 */
package com.weldazo.gps.bo;

/*
 * BO object for daylight saving setting parameters
 */

public class DayLightSettingData 
{
	private static String country 				= "";
	private static String offset  				= "";
	private static String endDate     			= "";
	private static String timeDiff1    			= "";
	private static String  startDSTDate    		= "";
	private static String  timeDiff2   			= "";
	private static String  endDSTDate      		= "";
	private static String  timeDiff3    		= "";
	
	public DayLightSettingData(String Country, String Offset, String EndDate, String TimeDiff1, String StartDate, String TimeDiff2, String EndDSTDate, String TimeDiff3)
	{
		country = Country;
		offset = Offset;
		endDate = EndDate;
		timeDiff1 = TimeDiff1;
		startDSTDate = StartDate;
		timeDiff2 = TimeDiff2;
		endDSTDate = EndDSTDate;
		timeDiff3 = TimeDiff3;
	}
	
	/**
	 * Sets only country and offset; the six date and time-difference fields keep whatever an
	 * earlier eight-argument call stored, or "" if none has run.
	 */
	public DayLightSettingData(String Country, String Offset)
	{
		country = Country;
		offset = Offset;
	}
	
	public static String getCountry() {
		return country;
	}
	
	public static String getOffset() {
		return offset;
	}
	
	public static String getEndDate() {
		return endDate;
	}
	
	public static String getTimeDiff1() {
		return timeDiff1;
	}
	
	/**
	 * Returns the value passed to the constructor as StartDate.
	 */
	public static String getStartDSTTime() {
		return startDSTDate;
	}
	
	public static String getTimeDiff2() {
		return timeDiff2;
	}
	
	public static String getEndDSTTime() {
		return endDSTDate;
	}
	
	public static String getTimeDiff3() {
		return timeDiff3;
	}
}
