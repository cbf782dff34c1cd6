/*
 * Closes the antenna audio dialog without applying changes by disposing the screen's static
 * dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureAntennaAudioScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AntennaAudioCancelListener implements ActionListener{

	
	public void actionPerformed(ActionEvent ae){
		ConfigureAntennaAudioScreen.s_JDialog.dispose();
	}
}
