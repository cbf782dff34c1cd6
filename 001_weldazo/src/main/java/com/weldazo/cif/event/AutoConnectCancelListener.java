/*
 * Closes the auto-connect dialog without saving by disposing the screen's static dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.AutoConnectScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * The Class AutoConnectCancelListener.
 * </p>
 * 
 * 
 */
public class AutoConnectCancelListener implements ActionListener{

	
	public void actionPerformed(ActionEvent ae){
		AutoConnectScreen.s_JDialog.dispose();
	}
}
