package com.weldazo.sms.service;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * This is the concrete class which is processing 
 * the get current date time Request. 
 * Operation		: 	Get DateTime
 * Description		: 	This concrete class implements the functionality of
 * 						returning current date time.
 */
public class DateHelper
{
 	public static String getCurrentDate()
	{
		//Today's date
		Date today = new Date();
        //Defines the format in which date is returned
        SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd,HH:mm:ss");
        //Returns the formatted date
        String strToday = formatter.format(today);
		Calendar instance = Calendar.getInstance();
		// ZONE_OFFSET excludes daylight saving time.
		int nZoneOffsetMs = instance.get
							(Calendar.ZONE_OFFSET);
		//to generate zone offset in quarter hours.			
		nZoneOffsetMs = nZoneOffsetMs /900000;
		
		//Add plus sign
		 if(nZoneOffsetMs >0)
         strToday = strToday  + "+";
	   
		strToday = strToday  + String.valueOf(nZoneOffsetMs);
		return strToday;
	}
}
