/*
 * Hands out increasing connection ids from a static counter, starting at 1.
 */
package com.weldazo.cnm.service;

public class Manager {

	private static int s_stConnId = 0;

	public static int getNextConnId() {
		s_stConnId++;
		return s_stConnId;
	}
	
    
}
