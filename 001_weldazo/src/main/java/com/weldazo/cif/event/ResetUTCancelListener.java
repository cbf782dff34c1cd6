package com.weldazo.cif.event;

import com.weldazo.cif.ui.ResetUTScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is an action event listener for Cancel button
 * of ResetUTScreen dialog.
 *
 *
 */
public class ResetUTCancelListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		// Closes the reset dialog without resetting.
		ResetUTScreen.s_JDialog.dispose();
	}
}
