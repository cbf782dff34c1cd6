package com.weldazo.cif.event;

import com.weldazo.cif.service.ChannelChanger;
import com.weldazo.cif.ui.ConfigureWiFiScreen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is Action Listener class for the Selecting Region and its 
 * appropriate Channels from the Channel Combo Box in Configure WiFi screen.
 * 
 */

public class SelectedRegionListener implements ItemListener
{
	/**
	 * Upon selecting the region, corresponding channel names will be 
	 * displayed in the Channel Combo Box of Configure WiFi screen.
	 */
	public void itemStateChanged( ItemEvent ie )
	{
	    // ItemListener fires for both the deselected and the newly selected item, so the channel
	    // list is rebuilt twice per change and the last call, for the selected region, wins.
	    String place = (String)ie.getItem();
	    
	    ChannelChanger.setChannel(place);
	    
	    // when Apply button is disabled on sending commands to the device 
	    // if we select another value either in channel or region list box 
	    // or add new WEP key or change existing one, then Apply button is 
	    // again enable.
	    
	    if( WiFiConfigOKListener.areCommandsSent )
	    {	        
	        // Re-arms Apply after a send; clearing the flag keeps later selections from repeating
	        // this.
	        ConfigureWiFiScreen.m_ApplyButton.setEnabled(true);
	        WiFiConfigOKListener.areCommandsSent = false;
	    }	    
	}
}
