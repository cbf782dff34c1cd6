/*
 * Stores an interface name, an IP address and a port number as strings, set once by the
 * constructor and returned unchanged by the getters.
 */
package com.weldazo.cif.bo;

/**
 * A network UT connection over Ethernet; isSerial always returns false.
 */
public class Ethernet implements UTInterface {

		private String name;
		
		private String ipAddress;
		
		/**
		 * Port number held as text; it is neither parsed nor range-checked here.
		 */
		private String portNumber;
	
	public Ethernet(String name, String ipAddress, String portNumber) {
		this.name = name;
		this.ipAddress = ipAddress;
		this.portNumber = portNumber;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getIPAddress()
	{
		return this.ipAddress;
	}
	
	public String getPortNumber()
	{
		return this.portNumber;
	}
	
	public boolean isSerial() {
		return false;
	}

}
