package com.weldazo.cif.service;

/**
 *         This is the Class which holds connection option.
 */
public class ConnectionOption {
	/**
	 * This is static and shared process-wide. It defaults to 0 until setSearchID is called.
	 */
	private static int s_nSearchID;
    /**
     * Setter method for Search ID
     * @param id Search ID number
     */
	public static void setSearchID(int id) {
		s_nSearchID = id;
	}
	/**
	 * Getter method for Search ID
	 * @return Search ID number
	 */
	public static int getSearchID() {
		return s_nSearchID;
	}
}
