package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureAccessPINScreen;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the main help window on the "connInterface" alias, with the Access PIN dialog as parent.
 */
public class ConfigureAccessPINScreenHelpListener implements ActionListener {
	
	public void actionPerformed( ActionEvent evt) 
	{
		/* Display the help for the given alias name in the main help window */
		 
		IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(ConfigureAccessPINScreen.s_JDialog,"connInterface");
	 
	}

	
}
