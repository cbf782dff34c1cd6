/*
 * Returns the current date in the JVM default time zone as a two-digit day/month/year string with
 * slashes, in the form dd/MM/yy.
 */
package com.weldazo.util.ui;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

class SystemTime {
	public static String systemTime(){
		
	TimeZone timeZone = TimeZone.getDefault();
	GregorianCalendar gregorianCalendar = new GregorianCalendar(timeZone);

	SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy");
	
	return df.format(gregorianCalendar.getTime());
		
	}
	
}
