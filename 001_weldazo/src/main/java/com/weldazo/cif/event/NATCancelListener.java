package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureNATScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is an action event listener for NAT Cancel button of ConfigureNATScreen dialog.
 *
 */
public class NATCancelListener implements ActionListener {
	/**
	 * Overridden method of ActionListener which handles the action of the button for which it
	 * is added.
	 **/
	public void actionPerformed(ActionEvent ae) {
		// Closes the NAT dialog through its static reference without applying any change.
		ConfigureNATScreen.s_JDialog.dispose();

	}
}
