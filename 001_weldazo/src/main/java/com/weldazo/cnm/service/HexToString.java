/*
 * Turns a string of hexadecimal digit pairs into text; each pair supplies one character through
 * its numeric value.
 */
package com.weldazo.cnm.service;

public class HexToString {

    public static String hexToString(String str){
		StringBuffer hexValue = new StringBuffer(str);
		String sHexToString = new String("");
		
		for(int i=0; i<hexValue.length(); i+=2){			
			String sTemp = hexValue.substring(i, i+2);
			int iValue = (Integer.valueOf(sTemp, 16)).intValue();
			Character chTemp = new Character((char)iValue);
			sHexToString += chTemp.toString();		
		}
		return sHexToString;
	}
}
