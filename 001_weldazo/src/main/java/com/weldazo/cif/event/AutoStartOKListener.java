/*
 * Turns the auto start screen's power and antenna check boxes into two InitConfig entries, APO and
 * BAP, each "1" when checked and "0" otherwise. It sends them together to AutoStartConfigHandler
 * under AutoStart and closes the dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.service.AutoStartConfigHandler;
import com.weldazo.cif.ui.ConfigureAutoStartScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

public class AutoStartOKListener implements ActionListener {

	public void actionPerformed(ActionEvent ae) {
		
		String powerStatus = "1";
		String antennaStatus = "1";
		String powerFunctName = "APO";
		String antennaFunctName = "BAP";
		List modes = new Vector();
		
		// The initial "1" values are always overwritten, since each check box sets its flag in
		// both branches.
		if (ConfigureAutoStartScreen.s_PowerCheckBox.isSelected())
			powerStatus = "1";
		else
			powerStatus = "0";
		if (ConfigureAutoStartScreen.s_AntennaCheckBox.isSelected())
			antennaStatus = "1";
		else
			antennaStatus = "0";
		
		InitConfig powerInitConfig = new InitConfig(powerFunctName,powerStatus);
		InitConfig antennaInitConfig = new InitConfig(antennaFunctName,antennaStatus);
		modes.add(powerInitConfig);
		modes.add(antennaInitConfig);
		
		AutoStartConfigHandler autoStartConfigHandler = new AutoStartConfigHandler();
		autoStartConfigHandler.handleConfiguration("AutoStart", modes);
		ConfigureAutoStartScreen.s_JDialog.dispose();
	}
}
