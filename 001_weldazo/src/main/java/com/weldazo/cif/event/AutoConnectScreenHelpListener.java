/*
 * Opens help for the auto-connect screen, with that screen's static dialog as owner and the fixed
 * key connInterface.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.AutoConnectScreen;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * The Class AutoConnectScreenHelpListener.
 * </p>
 * 
 * 
 */
public class AutoConnectScreenHelpListener implements ActionListener {
	public void actionPerformed(ActionEvent evt) {
		IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(
				AutoConnectScreen.s_JDialog, "connInterface");
	}
}
