package com.weldazo.cif.bo;

/**
 * Common view of a UT connection, giving its name and whether it is serial.
 */
public interface UTInterface {

	/**
	 * Method to get the UT Name
	 * @return String
	 */
	public String getName();
	
	/**
	 * Method to check whether it is serial or not
	 * @return boolean
	 */
	public boolean isSerial();
	
}
