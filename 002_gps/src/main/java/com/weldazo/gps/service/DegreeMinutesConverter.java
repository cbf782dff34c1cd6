/*
 * Converts coordinate text between direction-letter form and signed form, with north and west
 * positive and south and east negative.
 */
package com.weldazo.gps.service;

public class DegreeMinutesConverter {

	public static String formatDegree(String strDegree) {
		
		return removeDirection(strDegree);
	}
		
	private static String removeDirection(String strDegree){
		
		String strTemp = "";
		String latitude = "";
		String longitude = "";
		
		// Splits at the first comma; input without a comma throws StringIndexOutOfBoundsException.
		// Example: "12.5 N, 45.2 E" becomes "12.5,-45.2".
		latitude = strDegree.substring(0, strDegree.indexOf(','));
		latitude = latitude.trim();
		longitude = strDegree.substring((strDegree.indexOf(','))+1);
		longitude = longitude.trim();
		
		if(latitude.indexOf('N') != -1){
			latitude = latitude.replace('N', ' ');
			latitude = latitude.trim();
		}else if(latitude.indexOf('S') != -1){
			latitude = latitude.replace('S', ' ');
			latitude = latitude.trim();
			latitude = "-"+latitude;
		}
			
		if(longitude.indexOf('W') != -1){
			longitude = longitude.replace('W', ' ');
			longitude = longitude.trim();
		}else if(longitude.indexOf('E') != -1){
			longitude = longitude.replace('E', ' ');
			longitude = longitude.trim();
			longitude = "-"+longitude;
		}
		
		strTemp = latitude+","+longitude;
		return strTemp;
	}
	
	public static String formatLatitude(String strDegree) {
		
		String strlatitude = strDegree;
		
		// Reverses the sign rule: "-12.5" becomes "12.5S", and anything without a dash gets N.
		if((strlatitude.indexOf('-') != -1)){
			strlatitude = strlatitude.substring((strlatitude.indexOf('-'))+1);
			strlatitude = strlatitude+"S";
		}else{
			strlatitude = strlatitude+"N";
		}
		return strlatitude;
	}
	
	public static String formatLongitude(String strDegree) {
		
		String strlongitude = strDegree;
		
		// A dash marks east here, so "-45.2" becomes "45.2E" and "45.2" becomes "45.2W".
		if((strlongitude.indexOf('-') != -1)){
			strlongitude = strlongitude.substring((strlongitude.indexOf('-'))+1);
			strlongitude = strlongitude+"E";
		}else{
			strlongitude = strlongitude+"W";
		}
		return strlongitude;
	}
}
