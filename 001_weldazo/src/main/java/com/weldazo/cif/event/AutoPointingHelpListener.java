package com.weldazo.cif.event;

import com.weldazo.cif.ui.AutoAntennaPointingScreen;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Class AutoPointingHelpListener is an action listener that shows the
 * help for the Auto Antenna Pointing dialog.
 * 
 * 
 */
public class AutoPointingHelpListener implements ActionListener {

	/**
	 * This class name is the help topic alias.
	 */
	private String m_smyAliasName = "AutoPointingHelpListener";

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) {
		// The pointing dialog is the help window's owner, so help opens over that dialog.
		IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(
				AutoAntennaPointingScreen.m_JDialog, m_smyAliasName);
	}
}
