package com.weldazo.cnm.service;

/**
 * 
 <class>StringUtilities</class>contains some utility method that will be helpful for 
 * manipulating strings.
 * The methods are stiring manipulation oprations for
 * handling conventions in the AT command senas and responses.
 * The methods are static and can be accessed directly by refering this class.
 * 
 */
public class StringUtilities
{

	/**
	* This methods excludes the quote's for the string 
	* 
	 * <code> String str3="\"Simplex Voice\"";
		   	str3 = StringUtilities.removeQuotes(str3);</code>
	 */
	 public static String removeQuotes(String str)
	 {    
	 	int beginIndex=-1,endIndex=0;
	 	// The quotes are stripped only when the string both starts and ends with a quote. Example:
	 	// "\"ab\"" gives "ab", and "\"ab" is returned unchanged.
	 	if(str.startsWith("\""))
	 	 	beginIndex = str.indexOf("\"");
	 	
	 	
	 	if (str.endsWith("\""))
	 		endIndex = str.lastIndexOf("\"");
	 	
	 	
	 	// beginIndex+1 is 0 when no opening quote was found, and endIndex is 0 when no closing quote was found.
	 	if ((beginIndex+1) == 0 || endIndex == 0 )
	 	{	 		
	 	}
	 	else
	 	{
	 		str = str.substring(beginIndex+1,endIndex); 		
	 	}
	 	
	 	return str;
	 }
	 
	 /**
	 * This methods removes the begin new line operator(\r\n) for the string 
	 * 
	  * <code> String str3="\r\n+CCCI=\"0000000000000000\",13,3402\r\n\r\nOK";
		   str3=StringUtilities.removeBeginNewLine(str3);
		   </code>
	 	 */
	 public static String removeBeginNewLine(String str)
	 {
	 	String strDelim = "\r\n";
		// This always drops the first two characters without checking that they are "\r\n". A
		// string shorter than two characters throws.
		str=str.substring(strDelim.length());
			
	 
		return str;
	 }
	 /**
		* This methods removes the end new line operator(\r\n) for the string 
		* 
	<code> String str3="\r\n\"Simplex Voice\"\r\n\r\nOK";
		   str3= StringUtilities.removeEndNewLine(str3);
		</code>
	 */
		 public static String removeEndNewLine(String str)
	 {
	 	String strDelim = "\r\n";
		// If there is no "\r\n", nPos is -1 and substring throws.
		int nPos = str.lastIndexOf(strDelim);
		str = str.substring(0,nPos).trim();
		
		 
		return str;
	 }
	 /**
		* This methods removes the end OK operator which indicates the operation is sucessful
		* 
	  	<code>String str3="\r\n\"Simplex Voice\"\r\n\r\nOK";
	 	 str3 = StringUtilities.removeEndOK(str3);
		</code>
	 */
	 public static String removeEndOK(String str)
	 {
		 String strDelim="\r\n\r\nOK";
		 int nPos=str.lastIndexOf(strDelim);
		 // With no trailing "\r\n\r\nOK", the string is returned unchanged and not trimmed.
		 if (nPos != -1)
			 str = str.substring(0, nPos).trim();
		 
	 	return str;
	 }
	  
}
