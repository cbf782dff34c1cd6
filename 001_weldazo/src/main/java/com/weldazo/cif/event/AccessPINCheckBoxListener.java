/*
 * Toggles the new and reconfirm PIN labels and password fields on the access PIN screen to follow
 * the check box. Deselecting also clears both fields, so text typed earlier is not kept.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureAccessPINScreen;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

public class AccessPINCheckBoxListener implements ItemListener{

	public void itemStateChanged(ItemEvent ie){
		// White background that the password fields get back when they are re-enabled.
		Color c = new Color(255,255,255);
		int state = ie.getStateChange(); 
		if (state == ItemEvent.DESELECTED) {
			// The parent panel's background is borrowed so that disabled fields blend with the
			// panel; the cast assumes the label sits directly in a JPanel, otherwise it throws
			// ClassCastException.
			JPanel jpSecondPIN = (JPanel)ConfigureAccessPINScreen.s_NewLabel.getParent() ;
     	   Color panelColor = jpSecondPIN.getBackground() ; 
     	  ConfigureAccessPINScreen.s_NewLabel.setEnabled(false);
     	  ConfigureAccessPINScreen.s_ReconfirmLabel.setEnabled(false);
     	  ConfigureAccessPINScreen.s_NewPasswordField.setEnabled(false);
     	  ConfigureAccessPINScreen.s_ReconfirmPasswordField.setEnabled(false);
     	  ConfigureAccessPINScreen.s_NewPasswordField.setBackground(panelColor);
     	  ConfigureAccessPINScreen.s_ReconfirmPasswordField.setBackground(panelColor);
     	 ConfigureAccessPINScreen.s_NewPasswordField.setText("");
    	  ConfigureAccessPINScreen.s_ReconfirmPasswordField.setText("");
		} 
		if(state == ItemEvent.SELECTED){
			ConfigureAccessPINScreen.s_NewLabel.setEnabled(true);
	     	 ConfigureAccessPINScreen.s_ReconfirmLabel.setEnabled(true);
	     	 ConfigureAccessPINScreen.s_NewPasswordField.setEnabled(true);
	     	 ConfigureAccessPINScreen.s_NewPasswordField.setBackground(c);
	     	 ConfigureAccessPINScreen.s_ReconfirmPasswordField.setEnabled(true);
	     	 ConfigureAccessPINScreen.s_ReconfirmPasswordField.setBackground(c);
		}
	}
}
