package com.weldazo.cif.configuration;

import com.weldazo.cif.service.DeviceDiscoveryMonitor;
import com.weldazo.cif.ui.DiscoveredDevicesScreen;
import com.weldazo.commonlib.EventHandler;

/**
 * On an inquiry response containing "END", waits five seconds for trailing responses, then opens
 * the discovered devices screen when the monitor reports the end.
 */
public class IBTINQEventHandler implements EventHandler{
	
	public void processEvent(Object inObj)
	{
		String data = "";
		DeviceDiscoveryMonitor ddm = null;
		int endOfRespFlag = 0;
		boolean discoveryEnded = true;

		data = (String)inObj;
		endOfRespFlag = data.indexOf("END");
		DiscoveredDevicesScreen m_screen = null;
		
		if(endOfRespFlag!=-1){
			try{
				// This sleep blocks the caller's thread.
				Thread.sleep(5000);}catch(InterruptedException e){e.printStackTrace();}
			
			discoveryEnded = DeviceDiscoveryMonitor.modifyMonitor(true);
			
			if(!discoveryEnded){
				/**
				 * if all devices have finished responding inquiry, launch the screen
				 * holding in-Range/Not-Paired and out of range but paired devices.
				 */
				m_screen = new DiscoveredDevicesScreen();
				m_screen.display();
			}
		}
	}
}
