package com.weldazo.cif.bo;

/**
 * A serial UT connection over ISDN, opened on the given port; isSerial always returns true.
 */
public class ISDN implements UTInterface {

		private String name;
		
		/**
		 * Name of the port (COM port or dial-up name)
		 */
		private String port;
	
	/**
	 * Name and port are kept as given; neither is checked for null.
	 */
	public ISDN(String name, String port) {
		this.name = name;
		this.port = port;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getPort()
	{
		return this.port;
	}
	
	public boolean isSerial() {
		return true;
	}

}
