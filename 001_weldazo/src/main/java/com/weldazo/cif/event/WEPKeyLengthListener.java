/*
 * Reacts to a change in the WEP key length choice. It first re-enables the Apply button once after
 * commands were sent. For "Disabled" it then turns the key controls off; otherwise it turns them
 * on and reformats the key fields for whichever of HEX or ASCII is selected.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.service.WEPKeyFormatter;
import com.weldazo.cif.ui.ConfigureWiFiScreen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class WEPKeyLengthListener implements ItemListener
{
	public void itemStateChanged(ItemEvent ie)
	{
		if (WiFiConfigOKListener.areCommandsSent) {
			ConfigureWiFiScreen.m_ApplyButton.setEnabled(true);
			// The shared flag is cleared here, so only the first change after sending re-enables
			// Apply.
			WiFiConfigOKListener.areCommandsSent = false;
		}
		
		WEPSecurityListener wepSecListener = new WEPSecurityListener();
		String length = (String)ie.getItem();
		
		if (length.equalsIgnoreCase("Disabled"))
		{
			wepSecListener.modifyWEPSecurity("disable");
		}
		else
		{
			wepSecListener.modifyWEPSecurity("enable");
			
			if(ConfigureWiFiScreen.s_hexRadioButton.isSelected())
				WEPKeyFormatter.formatKeyField("HEX",length);
			
			if(ConfigureWiFiScreen.s_asciiRadioButton.isSelected())
				WEPKeyFormatter.formatKeyField("ASCII",length);
		}
	}
}
