/*
 * encryptPass turns a password into a '!'-prefixed symbol string through fixed text steps.
 * getMessageDigest separately hashes a key with SHA. encryptPass keeps its working values in the
 * shared static fields and overwrites them on every call.
 */
package com.weldazo.security.resource;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

//------------------------------------------------------------------------------------------//
//Obfuscates passwords: random marker characters are added, each character is turned into   //
//two digits, and every group of six digits is written in base 62, padded with '$'.         //
//------------------------------------------------------------------------------------------//
final class Encrypt{
  
  private static String input;
  private static String output;
  private static String tempString;
  private static String padding;
	private static int counter;
	private static int count;
  private static int tempInt;
	private static long tempLong;

	private Encrypt() {
	}	

  static String encryptPass(String initialPass){
		
		// Yields 64 to 89, so the same password gives differing output on each call.
		long temp = Math.round(Math.random()* 25) + 64;
		input = initialPass;
		input = (char)temp + input;
		temp = Math.round(Math.random()* 25) + 64; 
		input = input + (char)temp;
		count = input.length();
		// Adds 1 to 3 spaces so the length becomes a multiple of 3; a length already divisible by
		// 3 still gets 3.
		count = 3 - (count % 3);
		padding = "";
		for(int i = 0; i < count; i++) {
			padding = padding + " ";
		}
		input = input + padding;

		count = input.length();
		output = "";
		tempString = "";
		for(counter = 0; counter < count; counter++) {
			tempInt = input.charAt(counter) - 31;
			if(tempInt < 10) {
				tempString = "0" + tempInt;
			}else{
				tempString = "" +tempInt;
			}
			// First digits build up in reverse at the front and second digits in order at the
			// back, so "AB" (34, 35) gives "3345". The length, twice a multiple of 3, splits into
			// whole six-digit blocks.
			output = tempString.substring(0,1) + output;
			output = output + tempString.substring(1,2);
		}

		input = output;
		output = "";
		count = input.length();

		for(counter = 1; counter <= count; counter++){
			if(counter % 6 == 1 || counter == 1){
				tempLong = new Integer(input.substring(counter - 1, counter + 5)).intValue();
				tempString = "";
				// Remainders 0-9, 10-35 and 36-61 map to '0'-'9', 'A'-'Z' and 'a'-'z'. A six-digit
				// block stays below 62^4, so it needs at most four symbols; "000000" gives "0",
				// padded to "$$$0".
				do{
					tempInt = (int)(tempLong % 62);
					tempLong = tempLong - tempInt;
					if((tempInt >= 0) && (tempInt <= 9)){
						tempInt = tempInt + 48;
					}else if((tempInt >= 10) && (tempInt <=35)){
						tempInt = tempInt + 55;
					}else if((tempInt >= 36) && (tempInt <= 62)){
						tempInt = tempInt + 61;
					}
					tempString = (char)(tempInt) + tempString;
					tempLong = tempLong / 62;
				}while(tempLong != 0);
				padding = "";
				for(int i = 0; i < 4 - tempString.length(); i++){
					padding = padding + "$";
				}
				output = output + padding + tempString;
			}
		}
		output = "!" + output;
		return output;
	}

  static String getMessageDigest(String key){
		// Get SHA-1 algorithm
		try {
			MessageDigest md = MessageDigest.getInstance("SHA");
			md.reset();
		  md.update(key.getBytes());
			// The digest bytes become a String through the platform charset; if SHA is
			// unavailable, the key comes back unchanged.
			return new String(md.digest());
	   	} catch (NoSuchAlgorithmException e) {
			return key;
	   	}
	}

}
