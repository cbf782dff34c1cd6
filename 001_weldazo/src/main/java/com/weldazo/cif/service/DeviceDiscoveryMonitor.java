/*
 * Once s_bHasDiscoveryEnded is true, modifyMonitor returns true and changes nothing; before that
 * it stores the argument, clears s_bDiscoveryStart and returns false.
 */
package com.weldazo.cif.service;

public class DeviceDiscoveryMonitor
{
	public static boolean s_bHasDiscoveryEnded = false;
	public static boolean s_bDiscoveryStart = false;
	public synchronized static boolean modifyMonitor(boolean monitor)
	{
		if(s_bHasDiscoveryEnded) 
		{
			return s_bHasDiscoveryEnded;
		}
		s_bHasDiscoveryEnded = monitor;
		s_bDiscoveryStart = false;
		return false;	
	}	
}
