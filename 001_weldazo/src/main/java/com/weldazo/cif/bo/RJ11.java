package com.weldazo.cif.bo;

/**
 * A serial UT connection over RJ11, opened on the given port; isSerial always returns true.
 */
public class RJ11 implements UTInterface {

		private String name;
		
		/**
		 * Name of the port (COM port or dial-up name)
		 */
		private String port;
	
	/**
	 * Both values are stored as given, with no null or format check.
	 */
	public RJ11(String name, String port) {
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
