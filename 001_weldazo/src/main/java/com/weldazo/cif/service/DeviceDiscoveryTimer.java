/*
 * Thread that waits the given number of seconds, then marks discovery ended through
 * DeviceDiscoveryMonitor, and shows DiscoveredDevicesScreen only if this call was the one that
 * ended it.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.ui.DiscoveredDevicesScreen;

public class DeviceDiscoveryTimer extends Thread
{
	private String m_strDuration;
	public void startThread(String duration)
	{
		 m_strDuration = duration;
		 start();    	
	}
	public void run()
	{
		 int duration=0;
		 boolean discoveryEnded = true;
		 try
		 {
		 	// A non-numeric duration leaves 0, so there is no wait.
		 	duration = Integer.parseInt(m_strDuration);
		 }
		 catch(NumberFormatException nfe)
		 {
		 
		 }
		 try
		 {
		 	sleep(duration*1000);
		 }
		 catch(InterruptedException ie)
		 {
		 
		 }    
		 discoveryEnded = DeviceDiscoveryMonitor.modifyMonitor(true);   
		 if(!discoveryEnded)
		 {
		    DiscoveredDevicesScreen discoveredDevicesScreen = new DiscoveredDevicesScreen();
		 	discoveredDevicesScreen.display();
		 }
	}
	
}
