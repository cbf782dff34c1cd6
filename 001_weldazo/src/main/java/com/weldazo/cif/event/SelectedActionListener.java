/*
 * Re-enables the Wi-Fi screen's Apply button on any action after commands were sent, and clears
 * the shared WiFiConfigOKListener.areCommandsSent flag.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureWiFiScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SelectedActionListener implements ActionListener {

	public void actionPerformed(ActionEvent ae){
		System.out.println("From SelectedActionListener");
		if(WiFiConfigOKListener.areCommandsSent){
			ConfigureWiFiScreen.m_ApplyButton.setEnabled(true);
			WiFiConfigOKListener.areCommandsSent = false;
		}
	}

}
