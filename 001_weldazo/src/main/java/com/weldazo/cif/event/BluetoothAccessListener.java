/*
 * Enables or disables the Bluetooth settings controls on the configure screen to follow the enable
 * and disable radio buttons. Enabled text and password fields get a white background, while
 * disabled ones take their panel's color so they blend in. The list button follows
 * BluetoothConfigHandler.status instead of the radio buttons.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.service.BluetoothConfigHandler;
import com.weldazo.cif.ui.ConfigureBluetoothScreen;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class BluetoothAccessListener implements ActionListener{

	
	public void actionPerformed(ActionEvent ae){
		Color c = new Color(255,255,255);
		if(ConfigureBluetoothScreen.s_EnableRadioButton.isSelected()){
			ConfigureBluetoothScreen.s_BTNameJLabel.setEnabled(true);
			ConfigureBluetoothScreen.s_DisModeJLabel.setEnabled(true);
			ConfigureBluetoothScreen.s_SecModeJLabel.setEnabled(true);
			ConfigureBluetoothScreen.s_NameJTextField.setEnabled(true);
			// A status of "0" keeps the list button disabled even with Bluetooth enabled; any
			// other value enables it.
			if(BluetoothConfigHandler.status.equals("0"))
				ConfigureBluetoothScreen.s_ListJButton.setEnabled(false);
			else
			ConfigureBluetoothScreen.s_ListJButton.setEnabled(true);
			ConfigureBluetoothScreen.s_NameJTextField.setBackground(c);
			ConfigureBluetoothScreen.s_EnableDisButton.setEnabled(true);
			ConfigureBluetoothScreen.s_DisableDisButton.setEnabled(true);
     	  ConfigureBluetoothScreen.s_PasswordField.setEnabled(true);
     	  ConfigureBluetoothScreen.s_PasswordField.setBackground(c);
		} 
		if(ConfigureBluetoothScreen.s_DisableRadioButton.isSelected()){
			// The name field's parent is cast to JPanel to borrow its background; unlike the PIN
			// screen, the field text is left as it is when disabling.
			JPanel jpSecondBT = (JPanel)ConfigureBluetoothScreen.s_NameJTextField.getParent() ;
     	   Color panelColor = jpSecondBT.getBackground() ;
			ConfigureBluetoothScreen.s_BTNameJLabel.setEnabled(false);
			ConfigureBluetoothScreen.s_DisModeJLabel.setEnabled(false);
			ConfigureBluetoothScreen.s_SecModeJLabel.setEnabled(false);
			ConfigureBluetoothScreen.s_NameJTextField.setEnabled(false);
			ConfigureBluetoothScreen.s_NameJTextField.setBackground(panelColor);
			// Same status rule as above, so disabling Bluetooth can still leave the list button
			// enabled.
			if(BluetoothConfigHandler.status.equals("0"))
				ConfigureBluetoothScreen.s_ListJButton.setEnabled(false);
			else
			ConfigureBluetoothScreen.s_ListJButton.setEnabled(true);
			ConfigureBluetoothScreen.s_EnableDisButton.setEnabled(false);
			ConfigureBluetoothScreen.s_DisableDisButton.setEnabled(false);
     	  ConfigureBluetoothScreen.s_PasswordField.setEnabled(false);
     	  ConfigureBluetoothScreen.s_PasswordField.setBackground(panelColor);
		}
		
	}
}
