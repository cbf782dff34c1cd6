/*
 * Saves the auto antenna pointing choices through one AutoConfigHandler: first the pointing mode,
 * then the power-on behaviour with external power, and finally closes the dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.service.AutoConfigHandler;
import com.weldazo.cif.ui.AutoAntennaPointingScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AutoAntennaOKListener implements ActionListener {

	AutoAntennaPointingScreen aaPointingScreen;
	/**
	 * Each constant is a pair of quoted, comma-separated values sent as one string to
	 * switchOnPowerMode.
	 */
	private static final String operationalModeStr = "\"Auto_Start_With_External_Power\",\"go_operational\"";
	private static final String chargeOnlyModeStr = "\"Auto_Start_With_External_Power\",\"charge_only\"";
	public AutoAntennaOKListener(AutoAntennaPointingScreen conf) {
		this.aaPointingScreen = conf;
	}

	public void actionPerformed(ActionEvent ae) {

		String mode = "";

		// A selected auto check box registers mode "2", otherwise "1"; the same variable is then
		// reused for the power-mode string.
		if (aaPointingScreen.m_AutoCheckBox.isSelected()) {
			mode = "2";

		} else {
			mode = "1";
		}

		AutoConfigHandler autoConfigHandler = new AutoConfigHandler(
				aaPointingScreen);
		autoConfigHandler.registerMode(mode);
		
		// Power-on mode used when external power is connected.
		if (aaPointingScreen.switchOn.isSelected()) {
			mode = operationalModeStr;
		} else {
			mode = chargeOnlyModeStr;
		}
		
		autoConfigHandler.switchOnPowerMode(mode);
		
		AutoAntennaPointingScreen.m_JDialog.dispose();
	}

}
