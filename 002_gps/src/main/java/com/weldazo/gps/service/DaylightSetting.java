/*
 * Looks up a key in a locale-specific offset properties file on the classpath and turns its
 * grouped value into a DayLightSettingData, adding one hour to the offset when today falls inside
 * the entry's daylight-saving window. getParamters loads the file and reads the key,
 * getTimeZoneList splits the value into fields, and isDSTEnabled compares the current date against
 * the window.
 */
package com.weldazo.gps.service;

import com.weldazo.gps.bo.DayLightSettingData;
import com.weldazo.util.service.StringUtilities;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class DaylightSetting {
	
	private String m_strLocale = com.weldazo.security.service.SecurityManager.getSecurityManager().getLocale();
	/**
	 * The locale, read once when the object is built, selects which properties file is loaded.
	 */
	private String OffsetPath = "com/weldazo/resourcemgt/screen/Offset_"+m_strLocale+".properties";
	
	public void getParamters(String key) throws NullPointerException, FileNotFoundException, Exception{
	    
		String fileName = OffsetPath;
		Properties prop = null;
		InputStream fis = null;
		String m_strValue = "";
		
		prop = new Properties();
		ClassLoader classLoader = getClass().getClassLoader();
		fis = classLoader.getResourceAsStream(fileName);
		
		// If the resource is absent the stream is null and Properties.load throws a
		// NullPointerException; a missing key passes null on to the parser.
		prop.load(fis);
		m_strValue = prop.getProperty(key);

		getTimeZoneList(m_strValue);
		
	}

	private void getTimeZoneList(String value)
	{
			
		List list = new ArrayList();
		Vector vectorListDST = null;
		String country = "";
		String offset = "";
		String endDate = "";
		String timeDiff1 = "";
		String startDate = "";
		String timeDiff2 = "";
		String endDSTTime = "";
		String timeDiff3 = "";
		boolean checkForDayLightSetting = false;

		// Field 0 is always the country; the remaining fields are read only when the size check
		// below passes.
		vectorListDST = StringUtilities.getGroupedList(value);
		country 		= (String)vectorListDST.get(0);
		list.add(country);
		
		// Eight or more grouped fields are needed for DST data; index 1 holds the offset.
		if(vectorListDST.size()>7)
		{
			offset		 	= (String)vectorListDST.get(1);
			list.add(offset);
			endDate		 	= (String)vectorListDST.get(2);
			list.add(endDate);
			timeDiff1 		= (String)vectorListDST.get(3);
			list.add(timeDiff1);
			startDate 		= (String)vectorListDST.get(4);
			list.add(startDate);
			timeDiff2 		= (String)vectorListDST.get(5);
			list.add(timeDiff2);
			endDSTTime 		= (String)vectorListDST.get(6);
			list.add(endDSTTime);
			timeDiff3 		= (String)vectorListDST.get(7);
			list.add(timeDiff3);
			
			// The window is bounded by the start date at index 4 and the end time at index 6.
			checkForDayLightSetting = isDSTEnabled(startDate,endDSTTime);
			
			if(checkForDayLightSetting)
			{
				// Adds one hour to the offset while DST is active.
				double offsetDSTAdjustment = Double.parseDouble(offset);
				// Example: an offset of "5.5" becomes "6.5", and "2" becomes "3.0", since the text
				// comes from a double.
				offsetDSTAdjustment += 1.0;
				offset = String.valueOf(offsetDSTAdjustment);		
			}
			
			DayLightSettingData data = new DayLightSettingData(country,offset,endDate,timeDiff1,startDate,timeDiff2,endDSTTime,timeDiff3);
		}
		else
		{
			// With fewer than eight fields only the country and an empty offset are kept.
			DayLightSettingData data = new DayLightSettingData(country,offset);
			checkForDayLightSetting=false;
		}
	}
	
    
    private boolean isDSTEnabled(String startDate,String endDate)
    {
    	boolean dayLightEnabled = false;
    	Calendar rightNow = Calendar.getInstance();
		// Start and end must be in dd.MM.yy form; text that fails to parse gives null, which makes
		// the comparison below throw.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yy");
		Date startDateFormat = simpleDateFormat.parse(startDate,new ParsePosition(0));
		Date endDateFormat = simpleDateFormat.parse(endDate,new ParsePosition(0));
		Date systemDate = rightNow.getTime();
		int systemDay = systemDate.getDate();
		int systemMonth = systemDate.getMonth()+1;
		// getYear counts from 1900, so this gives the four-digit year, which the yy pattern parses
		// literally.
		int systemYear = (systemDate.getYear() -100)+2000 ;
		String sysChangedDate = String.valueOf(systemDay)+"."+String.valueOf(systemMonth)+"."+String.valueOf(systemYear);
		// Rebuilding the date from day, month and year drops the time of day, so only dates are
		// compared.
		systemDate = simpleDateFormat.parse(sysChangedDate,new ParsePosition(0));
		// Both bounds are exclusive: on the start or end date itself the result is false.
		if(systemDate.after(startDateFormat) && systemDate.before(endDateFormat))
			dayLightEnabled = true;
		else
			dayLightEnabled = false;
		return dayLightEnabled;
    }
    
}
