/*
 * Closes the auto antenna pointing dialog on cancel.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.AutoAntennaPointingScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AutoAntennaCancelListener implements ActionListener {

	AutoAntennaPointingScreen aaPointingScreen;

	public AutoAntennaCancelListener(AutoAntennaPointingScreen conf) {
		this.aaPointingScreen = conf;
	}

	public void actionPerformed(ActionEvent ae) {
		// The dialog closed is the screen class's static m_JDialog; the stored instance only gates
		// the call, and a null one makes cancel do nothing.
		if (aaPointingScreen != null)
			AutoAntennaPointingScreen.m_JDialog.dispose();

	}
}
