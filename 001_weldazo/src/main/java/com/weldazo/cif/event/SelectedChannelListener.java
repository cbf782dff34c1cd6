package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureWiFiScreen;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class SelectedChannelListener implements ItemListener {

	/**
	 * Any item state change after commands were sent enables Apply and clears the sent flag.
	 */
	public void itemStateChanged(ItemEvent ie){
		//a change after the last sent commands re-enables the Apply button
		//and marks the commands as not sent
		if(WiFiConfigOKListener.areCommandsSent){
			ConfigureWiFiScreen.m_ApplyButton.setEnabled(true);
			WiFiConfigOKListener.areCommandsSent = false;
		}
	}
}
