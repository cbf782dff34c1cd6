/*
 * Closes the shared configuration dialog held by the screen class, with no other change.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureWiFiScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class WiFiConfigCancelListener implements ActionListener
{
	public void actionPerformed(ActionEvent ae)
	{
		ConfigureWiFiScreen.s_JDialog.dispose();
	}
}
