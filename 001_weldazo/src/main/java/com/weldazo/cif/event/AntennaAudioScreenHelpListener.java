/*
 * Opens help for the antenna audio screen, passing its static dialog as owner and this class's
 * alias string as the help key.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureAntennaAudioScreen;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AntennaAudioScreenHelpListener implements ActionListener {

	private String m_smyAliasName = "AntennaAudioScreenHelpListener";
	
	public void actionPerformed(ActionEvent evt) {
		IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(ConfigureAntennaAudioScreen.s_JDialog, m_smyAliasName);
	}

}
