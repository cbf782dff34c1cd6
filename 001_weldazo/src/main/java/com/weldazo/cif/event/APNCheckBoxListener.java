/*
 * Enables the APN label and APN combo box on the auto-connect screen when the watched check box is
 * selected, and disables them when it is deselected, acting on that screen's static components.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.AutoConnectScreen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The Class APNCheckBoxListener.
 * 
 */

public class APNCheckBoxListener implements ItemListener{

	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent e) {
		 // getStateChange yields either SELECTED or DESELECTED, so exactly one of the two branches
		 // runs.
		 int state = e.getStateChange();       
	        if (state == ItemEvent.DESELECTED) 
	        {              
	        	AutoConnectScreen.s_SelectAPNLabel.setEnabled(false);
	        	AutoConnectScreen.s_JComboBox.setEnabled(false);
	        }
	        if (state == ItemEvent.SELECTED) 
	        {              
	        	AutoConnectScreen.s_SelectAPNLabel.setEnabled(true);
	        	AutoConnectScreen.s_JComboBox.setEnabled(true);
	        	
	        }
	}

}
