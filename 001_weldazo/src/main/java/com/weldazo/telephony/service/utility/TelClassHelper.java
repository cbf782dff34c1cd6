package com.weldazo.telephony.service.utility;

/**
 * Gives the service class code (classX) of a service name, with the mapping that
 * UTSupportServices uses: Voice 1, Data 2, Fax 4, SMS 8.
 */
public class TelClassHelper
{
	/**
	 * @param strService the service name, matched ignoring case
	 * @return the class code, or an empty string for a name it does not know
	 */
	public static String getClassX(String strService)
	{
		String strClassX = "";
		// strService must not be null, since equalsIgnoreCase is called on it.
		if (strService.equalsIgnoreCase("Voice"))
			strClassX = "1";
		else if (strService.equalsIgnoreCase("Data"))
			strClassX = "2";
		else if (strService.equalsIgnoreCase("Fax"))
			strClassX = "4";
		else if (strService.equalsIgnoreCase("SMS"))
			strClassX = "8";
		// Empty for any other name.
		return strClassX;
	}
}
