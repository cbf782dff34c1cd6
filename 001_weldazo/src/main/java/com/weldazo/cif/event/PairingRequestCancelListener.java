package com.weldazo.cif.event;

import com.weldazo.cif.ui.PairingRequestScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is an action event listener for Cancel button
 * of PairingRequestScreen dialog.
 *
 *
 */
public class PairingRequestCancelListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		// Closes the pairing request dialog without sending anything.
		PairingRequestScreen.s_JDialog.dispose();
	}
}
