/*
 * Saves the auto-connect setting. A selected check box sends an ACA flag of "1" plus the matching
 * APN object; a cleared one sends only the "0" flag. Both go through AutoConnectConfigHandler
 * under AutoStart, and then the dialog closes.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.service.APNListHolder;
import com.weldazo.cif.service.AutoConnectConfigHandler;
import com.weldazo.cif.ui.AutoConnectScreen;
import com.weldazo.cnm.bo.APN;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

/**
 * <p>
 * The Class AutoConnectOKListener.
 * </p>
 * 
 * 
 */
public class AutoConnectOKListener implements ActionListener{

	public void actionPerformed(ActionEvent ae){
		
		String apnName = "";
		String name = "";
		List apnList = null;

		AutoConnectConfigHandler autoConnectConfigHandler = null;
		APN apn = null;
		int index = 0;
		
		String connectFunctName = "ACA";
		List modes = new Vector();
		if (AutoConnectScreen.s_JCheckBox.isSelected()) {
			 
			apnName = (String) AutoConnectScreen.s_JComboBox.getSelectedItem();
			// The "(Default)" marker and anything after it is cut off, e.g. "Internet(Default)"
			// becomes "Internet", so the chosen name compares equal to the list names stripped the
			// same way.
			index = apnName.indexOf("(Default)");
			if (index != -1)
				apnName = apnName.substring(0, index);
			
			apnList = APNListHolder.getAPNList();
			// Stops at the first list entry whose stripped name equals the chosen one, leaving apn
			// set to that entry.
			for (int i = 0; i < apnList.size(); i++) {
				apn = (APN) apnList.get(i);
				name = apn.getApnName();
				index = name.indexOf("(Default)");
				if (index != -1)
					name = name.substring(0, index);
				
				if (name.equals(apnName))
					break;
			}
			// 1 means true in Yes/No attribute
			InitConfig connectConfig = new InitConfig(connectFunctName,"1");
			// The list holds the InitConfig first and the APN second.
			modes.add(connectConfig);
			modes.add(apn);
			
			autoConnectConfigHandler = new AutoConnectConfigHandler();
			autoConnectConfigHandler.handleConfiguration("AutoStart", modes);
		} else {
			// 0 means false in Yes/No attribute
			InitConfig connectConfig = new InitConfig(connectFunctName,"0");
			modes.add(connectConfig);
			
			autoConnectConfigHandler = new AutoConnectConfigHandler();
			autoConnectConfigHandler.handleConfiguration("AutoStart", modes);
			
		}
		AutoConnectScreen.s_JDialog.dispose();
	}
}
