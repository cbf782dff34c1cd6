package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureSleepModeScreen;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shares the "connInterface" alias with the Access PIN help, with the Sleep Mode dialog as parent.
 */
public class ConfigureSleepModeScreenHelpListener implements ActionListener {
	
	public void actionPerformed( ActionEvent evt) 
	{
		/* Display the help for the given alias name in the main help window */
		 
		IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(ConfigureSleepModeScreen.s_JDialog,"connInterface");
	 
	}

	
}
