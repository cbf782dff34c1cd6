/*
 * Closes the Bluetooth configuration dialog without saving by disposing the screen's static dialog
 * on cancel.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureBluetoothScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * The Class BluetoothConfigCancelListener.
 * </p>
 * 
 * 
 */
public class BluetoothConfigCancelListener implements ActionListener{

	
	public void actionPerformed(ActionEvent ae){
		ConfigureBluetoothScreen.s_JDialog.dispose();
	}
}
