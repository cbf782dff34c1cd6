package com.weldazo.gps.bo;

/**
 * This call stores care the status of the +CGATT event.
 *
 */


public class CGATTInfo {
	
	private String m_strStatus ;
			
	/**
	 * Leaves the status null; getStatus then returns null until the other constructor is used.
	 */
	public CGATTInfo() {
		
		
		
	}

	/**
	 * Constructor to initialise the cgatt status from the UT.
	 * @param status corresponding to the +CGATT event.
	 */
	public CGATTInfo(String status) {
		// Stored as received, with no check on the value.
		this.m_strStatus = status ; 
		
	}
	
		
	public String getStatus() {
		return m_strStatus ;
	}


}
