/*
 * Closes the auto start dialog without saving by disposing the screen's static dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureAutoStartScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AutoStartCancelListener implements ActionListener {

	

	public void actionPerformed(ActionEvent ae) {
		ConfigureAutoStartScreen.s_JDialog.dispose();
	}
}
