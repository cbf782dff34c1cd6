package com.weldazo.gps.service;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * This class will present end user with information e.g date and time
 * 
 * 
 * 
 */
public class SystemTime
{

	/**
	 * This will return system date and formatting will be as (day Month Year
	 * e.g 5 Jan 10)
	 * 
	 */
	public static String systemDate()
	{

		// get default time zone
		TimeZone timeZone = TimeZone.getDefault();

		// formatting date
		GregorianCalendar gregorianCalendar = new GregorianCalendar(timeZone);

		// date formatter with standard date format defined in pattern
		SimpleDateFormat df = new SimpleDateFormat("d MMM yy");

		// This is formatted date
		return df.format(gregorianCalendar.getTime());
	}

	/**
	 * This will return system time and formatting will be as (Hour.Minute e.g
	 * 22.14 as hour 22 : minute 14)
	 * 
	 */
	public static String systemTime()
	{

		// get default time zone
		TimeZone timeZone = TimeZone.getDefault();

		// formatting date
		GregorianCalendar gregorianCalendar = new GregorianCalendar(timeZone);

		// date formatter with standard time format defined in pattern
		SimpleDateFormat df = new SimpleDateFormat("HH.mm");

		// This is formatted time
		return df.format(gregorianCalendar.getTime());
	
	}
}
