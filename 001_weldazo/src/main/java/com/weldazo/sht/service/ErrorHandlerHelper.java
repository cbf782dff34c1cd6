/*
 * Builds an MMI_ message key from an error text holding a number.
 */
package com.weldazo.sht.service;

public class ErrorHandlerHelper {
	
	public static String getErrorCode(String errMsg) {
		int errCode = 0;
		try {
			errCode = Integer.parseInt(errMsg);
		} catch(NumberFormatException nfe) {
			// Null or non-numeric text, e.g. "abc", gives MMI_9998; "42" gives MMI_42.
			errCode = 9998;
		}
		return new StringBuffer("MMI_").append(errCode).toString();
	}
}
