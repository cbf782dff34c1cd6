package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConnectionConfigScreen;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens help for this screen. The alias is the class name itself, so the help set must contain
 * that exact alias.
 */
public class ConnectionConfigHelpListener implements ActionListener {
	private String m_smyAliasName ="ConnectionConfigHelpListener";
	
	public void actionPerformed( ActionEvent evt) 
	{
		/* Display the help for the given alias name in the main help window */
		 
		IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(ConnectionConfigScreen.s_JDialog, m_smyAliasName);
	 
	}
	
}
