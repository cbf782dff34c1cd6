package com.weldazo.cif.event;

import com.weldazo.cif.bo.USBConfig;
import com.weldazo.cif.service.USBConfigHandler;
import com.weldazo.cif.ui.ConfigureUSBScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is Action Listener class for the Ok button in 
 * Configure USB Screen.
 * 
 */
public class USBOKListener implements ActionListener 
{
	/**
	 * On clicking ok button , the data will be sent to the device.
	 */
	public void actionPerformed( ActionEvent ae ) 
	{
	    USBConfigHandler usbConfigHandler = null;
	    USBConfig usbConfig = null;
	    String modeValue = "";

	    String mode = (String)ConfigureUSBScreen.s_ModeComboBox
	    								.getSelectedItem();

	    // Maps the combo label to the device code 1, 2 or 3; an unmatched label sends an empty
	    // mode value.
	    if( mode.equalsIgnoreCase("Legacy") ) 
	    {		
	        modeValue = "1";		
	    }
	
	    if( mode.equalsIgnoreCase("WDM (Windows Device Model)") ) 
	    {		
	        modeValue = "2";		
	    }
	
	    if( mode.equalsIgnoreCase("CDC (Composite Device Class)") ) 
	    {		
	        modeValue = "3";	
	    }

	    usbConfig = new USBConfig(modeValue);
	    usbConfigHandler = new USBConfigHandler();
	    // Sent before the dialog closes, so the dialog disappears whether or not the handler
	    // succeeded.
	    usbConfigHandler.handleConfiguration( "USB", usbConfig );
		
	    ConfigureUSBScreen.s_JDialog.dispose();		    
	}
}
