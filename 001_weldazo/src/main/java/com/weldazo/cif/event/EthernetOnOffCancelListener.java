/*
 * Closes the Ethernet on/off dialog held in a static field of its screen class, whatever event
 * triggers it.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureEthernetOnOFFScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EthernetOnOffCancelListener implements ActionListener{
	
	public void actionPerformed(ActionEvent ae){
		ConfigureEthernetOnOFFScreen.s_JDialog.dispose();
	}
}
