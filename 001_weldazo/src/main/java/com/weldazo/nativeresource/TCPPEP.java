package com.weldazo.nativeresource;

/**
 * 
 * Description : Provides contract to act as a container
 * for program execution point code throughout TCP/IP sockets
 * 
 */
public interface TCPPEP {
	
	
	/**
	 * API to spoof host ip for network security request
	 * 
	 * @param flag
	 */
	public void spoofing(int flag);

	/**
	 * API to configure buffer memory, I/O interfaces and
	 * data receiving capabilities
	 * 
	 * @param flag
	 */
	public void configureMemory(int flag);
	/**
	 * Retrieves specific settings on a datagram socket
	 */
	public void configureQoS(byte TOS, byte traffic, short packetSize, short errorRate);
	
	/**
	 * These methods take no arguments and return void, so implementations can deliver their
	 * results only through side effects.
	 */
	public void getActiveConnections();
	
	public void getTimeActive();
	
	public void getMinorVersion();
	
	public void getMajorVersion();
	
}
