package com.weldazo.cif.event;

import com.weldazo.cif.ui.PropertiesScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is an action event listener for OK button
 * of PropertiesScreen dialog.
 *
 *
 */
public class PropertiesOKListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		// Only closes the properties dialog.
		PropertiesScreen.s_JDialog.dispose();
	}
}
