/*
 * Reads the enable and disable radio buttons of the antenna audio screen into a status flag, wraps
 * it in an InitConfig under function name APA, passes it to AntennaAudioConfigHandler as AUDIO,
 * and closes the dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.service.AntennaAudioConfigHandler;
import com.weldazo.cif.ui.ConfigureAntennaAudioScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class AntennaAudioOKListener implements ActionListener{
	

	
	public void actionPerformed(ActionEvent ae){
		
		// Defaults to enabled ("1"); only a selected disable button turns it to "0".
		String audioStatus = "1";
		String antennaFunctName = "APA";
		Vector modes = new Vector();
		
		if (ConfigureAntennaAudioScreen.s_EnableRadioButton.isSelected())
			audioStatus = "1";
		if (ConfigureAntennaAudioScreen.s_DisableRadioButton.isSelected())
			audioStatus = "0";
		
		InitConfig audioInitConfig = new InitConfig(antennaFunctName,
				audioStatus);
		
		AntennaAudioConfigHandler antennaAudioConfigHandler = new AntennaAudioConfigHandler();
		antennaAudioConfigHandler.handleConfiguration("AUDIO",audioInitConfig);
		ConfigureAntennaAudioScreen.s_JDialog.dispose();
	}
	
	

}
