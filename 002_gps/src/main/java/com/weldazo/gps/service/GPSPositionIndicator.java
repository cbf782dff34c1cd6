/*
 * Reads the position indicator through CRSMHandler and shows the GPS-free icon in the status zone
 * for "01" or hides it for "00"; null, any other value or a missing status zone changes nothing.
 */
package com.weldazo.gps.service;

import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.service.CRSMHandler;

public class GPSPositionIndicator 
{

CRSMHandler crsmHandler = new CRSMHandler();
	
	public void getGPSFree()
	{
		String positionIndicator = crsmHandler.getPOSIND();
		
		if(positionIndicator != null)
		{
			if(positionIndicator.equalsIgnoreCase("01"))
			{
				if(LaunchPad.getStatusZone()!= null)
					LaunchPad.getStatusZone().showGPSFreeIcon();
			}
			else if(positionIndicator.equalsIgnoreCase("00"))
			{
				if(LaunchPad.getStatusZone()!= null)
					LaunchPad.getStatusZone().hideGPSFreeIcon();
			}
		}
	}
}
