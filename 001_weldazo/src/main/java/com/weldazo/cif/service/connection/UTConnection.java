package com.weldazo.cif.service.connection;

import com.weldazo.cif.exception.ConnectionException;

/**
 * @brief This Interface Prvides methods for UT Connectivity
 *
 */
public interface UTConnection
{
	/**
	 * comPort names the port to open.
	 */
	public void connect(String comPort)
			throws  ConnectionException;  
	
	public void sendData( String data) 
			throws  ConnectionException;  
	
	public void close()
			throws  ConnectionException;  

	/**
	 * Discards any data still pending on the port.
	 */
	public void clearData();//Clear any data in the confluent port.

	}
