/*
 * Closes the access PIN dialog without saving anything by disposing the screen's static dialog
 * when the cancel action fires.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureAccessPINScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * The Class AccessPINCancelListener.
 * </p>
 * 
 * 
 */

public class AccessPINCancelListener implements ActionListener{

	
	public void actionPerformed(ActionEvent ae){
		ConfigureAccessPINScreen.s_JDialog.dispose();
	}
}
