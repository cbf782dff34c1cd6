package com.weldazo.util.ui;

/**
 * This class is responsible for parsing Data date and call date.
 */
class DateSeperators {

	/**
	 * Returns the text before the first comma, e.g. "a,b,c" gives "a". The input must contain a
	 * comma, or substring throws StringIndexOutOfBoundsException.
	 */
	public static String getDataDate(String date) 
	{
		int beginIndex = 0;
		return date.substring(beginIndex, date.indexOf(","));
	}
	/**
	 * Returns everything after the first comma, e.g. "a,b,c" gives "b,c". With no comma, indexOf
	 * is -1 and the whole string is returned.
	 */
	public static String getCallDate(String date) 
	{
		String separator = ",";
		int beginIndex = date.indexOf(separator);
		return date.substring(beginIndex + separator.length());

	}
}
