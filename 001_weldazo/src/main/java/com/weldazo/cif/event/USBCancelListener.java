package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureUSBScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is Action Listener class for the Cancel button in 
 * Configure USB screen.
 * 
 */
public class USBCancelListener implements ActionListener
{
	/**
	 * Upon Clicking the Cancel button, Configure USB screen will be disposed.
	 */
	public void actionPerformed( ActionEvent ae ) 
	{
	    // Closes the USB dialog without sending any configuration.
	    ConfigureUSBScreen.s_JDialog.dispose();
	}
}
