package com.weldazo.cnm.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the Listener class of AutoConnect Screen of AutoConnect Cancel
 * button.
 * 
 * 
 */

public class AutoConnectCancelListener implements ActionListener {
	/**
	 * This method is invoked when the AutoConnect Cancel button is clicked.
	 * 
	 * @return Nothing
	 */
	public void actionPerformed(ActionEvent ae) {

		// The static dialog is closed without saving anything.
		AutoConnectScreen.s_JDialog.dispose();

	}

}
