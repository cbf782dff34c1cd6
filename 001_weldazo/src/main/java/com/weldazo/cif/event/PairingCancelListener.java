package com.weldazo.cif.event;

import com.weldazo.cif.ui.PairingScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is an action event listener for Cancel button
 * of PairingScreen dialog.
 *
 *
 */
public class PairingCancelListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		// Closes the pairing dialog without pairing.
		PairingScreen.s_JDialog.dispose();
	}
}
