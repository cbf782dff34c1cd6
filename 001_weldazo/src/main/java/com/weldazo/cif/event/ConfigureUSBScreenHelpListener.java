package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureUSBScreen;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the main help window on the "E1" alias, with the USB dialog as parent.
 */
public class ConfigureUSBScreenHelpListener implements ActionListener {
	
	public void actionPerformed( ActionEvent evt) 
	{
		/* Display the help for the given alias name in the main help window */
		 
		IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(ConfigureUSBScreen.s_JDialog,"E1");
	 
	}

	
}
