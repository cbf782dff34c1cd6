/*
 * Reads the enable/disable choice from the static Ethernet on/off screen, wraps it as an interface
 * switch named eth with status 1 or 0 (empty if neither is selected), passes it to a new ISDN
 * configuration handler under the key eth, then closes the dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.service.ISDNConfigHandler;
import com.weldazo.cif.ui.ConfigureEthernetOnOFFScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EthernetOnOffOKListener implements ActionListener{
	
	InterfaceConfig interfaceConfig;
	ISDNConfigHandler configHandler;
	public void actionPerformed(ActionEvent ae){
		String ethernetStatus = "";
		String ethernetFunctName = "eth";  // ethernet. this name is fixed 
		if(ConfigureEthernetOnOFFScreen.s_EnableRadioButton.isSelected())
			ethernetStatus = "1";
		if(ConfigureEthernetOnOFFScreen.s_DisableRadioButton.isSelected())
			ethernetStatus = "0";
		
		interfaceConfig = new InterfaceConfig(ethernetFunctName,ethernetStatus);
		ISDNConfigHandler isdnConfigHandler = new ISDNConfigHandler();
		isdnConfigHandler.handleConfiguration("eth",interfaceConfig);
		ConfigureEthernetOnOFFScreen.s_JDialog.dispose();
	}
}
