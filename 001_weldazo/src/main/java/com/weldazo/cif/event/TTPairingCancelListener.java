/*
 * Closes the pairing request dialog when its Cancel button is pressed, without sending anything to
 * the device.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.TTPairingRequestScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TTPairingCancelListener implements ActionListener{
	public void actionPerformed( ActionEvent ae ) 
	{
		TTPairingRequestScreen.s_JDialog.dispose();
	}
}
