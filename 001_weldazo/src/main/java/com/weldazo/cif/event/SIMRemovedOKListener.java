package com.weldazo.cif.event;

import com.weldazo.cif.ui.SIMRemovedScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* This class is an action event listener for OK button
* of SIMRemovedScreen dialog.
*
*/
public class SIMRemovedOKListener implements ActionListener {

	public void actionPerformed(ActionEvent ae) {
		// Only closes the SIM removed dialog.
		SIMRemovedScreen.s_JDialog.dispose();
	}
}
