/*
 * Callback interface that takes a LanEvent carrying one received response string.
 */
package com.weldazo.cif.service.connection;

public interface LanListener 
{
	public void receiveData(LanEvent data);
}
