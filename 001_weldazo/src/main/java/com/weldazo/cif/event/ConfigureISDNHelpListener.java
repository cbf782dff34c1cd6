package com.weldazo.cif.event;

import com.weldazo.cif.service.ISDNScreenHolder;
import com.weldazo.cif.ui.ISDNScreenInterface;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ConfigureISDNHelpListener implements ActionListener {
	private String m_smyAliasName ="ConfigureISDNHelpListener";
	
	public void actionPerformed( ActionEvent evt) 
	{
		// The parent dialog is taken from whichever ISDN screen the holder reports as current when
		// the button is pressed. The alias is the class name.
		ISDNScreenInterface isdnScrIntf = ISDNScreenHolder.getCurrentISDNScreen();
		/* Display the help for the given alias name in the main help window */
		 
		IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(isdnScrIntf.getDialog(), m_smyAliasName);
	 
	}

	
}
