/*
 * Turns the WEP key entry controls of the shared configuration screen on or off. For "enable" it
 * enables the key fields of the selected format, ASCII or hex, paints them white and enables their
 * default buttons. It then enables the labels and both format radio buttons. "disable" does the
 * reverse and paints the fields with the first key panel's background. Any other action string
 * changes nothing.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureWiFiScreen;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The class enables or disables the WEP key controls
 *
 */
public class WEPSecurityListener
{
	/**
	 * modify the WEP security
	 * 
	 * @param action
	 */
	public void modifyWEPSecurity(String action)
	{
		// Plain white is the background of enabled key fields.
		Color bColor = new Color(255, 255, 255);
		JPanel panel = null;
		Color panelColor = null;
		JTextField textField = null;
		JTextField s_ASCIIKeyTextFields[] = ConfigureWiFiScreen.s_ASCIIKeyTextFields;
		JPanel s_WEPKeyPanels[]={ConfigureWiFiScreen.s_WEPKeyPanel,ConfigureWiFiScreen.s_WEPKeyPanel1,ConfigureWiFiScreen.s_WEPKeyPanel2,ConfigureWiFiScreen.s_WEPKeyPanel3};
		// defaultButtons is indexed by the same i as the ASCII fields and the four key panels, so
		// it needs at least that many entries.
		JRadioButton defaultButtons[] = ConfigureWiFiScreen.defaultButtons;

		if (action.equalsIgnoreCase("enable"))
		{
			if(ConfigureWiFiScreen.s_asciiRadioButton.isSelected())
			{
				for(int i=0;i<s_ASCIIKeyTextFields.length;i++)
				{
					s_ASCIIKeyTextFields[i].setEnabled(true);
					s_ASCIIKeyTextFields[i].setBackground(bColor);
					defaultButtons[i].setEnabled(true);
				}			
			}
			else if (ConfigureWiFiScreen.s_hexRadioButton.isSelected())
			{
				int j=1;		
				for(int i=0;i<s_WEPKeyPanels.length;i++)
				{
				  // the first component of each panel is not a key field
				  Component[] comp = s_WEPKeyPanels[i].getComponents();	
				  for(j=1;j<comp.length;j++){
					  // Every component after the first is cast to JTextField, so any other
					  // component type in those positions throws ClassCastException.
					  textField=(JTextField)comp[j];
					  textField.setEnabled(true);
					  textField.setBackground(bColor);
				  }
				  defaultButtons[i].setEnabled(true);
				}
				
			}
			// The labels and radio buttons change even when neither format radio is selected and
			// no field was touched.
			ConfigureWiFiScreen.s_helpLabel2.setEnabled(true);
			ConfigureWiFiScreen.s_keyEnteringLabel.setEnabled(true);
			ConfigureWiFiScreen.s_wepKeyLabel.setEnabled(true);
			ConfigureWiFiScreen.s_wepKeyLabel1.setEnabled(true);
			ConfigureWiFiScreen.s_wepKeyLabel2.setEnabled(true);
			ConfigureWiFiScreen.s_wepKeyLabel3.setEnabled(true);
			
			ConfigureWiFiScreen.s_hexRadioButton.setEnabled(true);
			
			ConfigureWiFiScreen.s_asciiRadioButton.setEnabled(true);
			
			
		}

		if (action.equalsIgnoreCase("disable"))
		{
			if(ConfigureWiFiScreen.s_asciiRadioButton.isSelected())
			{
				 // Disabled fields take the first key panel's background so they blend into it;
				 // that one colour is reused for every field.
				 panelColor = s_WEPKeyPanels[0].getBackground();
				for(int i=0;i<s_ASCIIKeyTextFields.length;i++)
				{
					s_ASCIIKeyTextFields[i].setEnabled(false);
					s_ASCIIKeyTextFields[i].setBackground(panelColor);
					defaultButtons[i].setEnabled(false);
				}			
			}
			else if (ConfigureWiFiScreen.s_hexRadioButton.isSelected())
			{
				int j=1;		
				panelColor = s_WEPKeyPanels[0].getBackground();
				for(int i=0;i<s_WEPKeyPanels.length;i++)
				{
				  Component[] comp = s_WEPKeyPanels[i].getComponents();	
				  for(j=1;j<comp.length;j++){
					  textField=(JTextField)comp[j];
					  textField.setEnabled(false);
					  textField.setBackground(panelColor);
				  }
				  defaultButtons[i].setEnabled(false);
				}
				
			}

			
			ConfigureWiFiScreen.s_helpLabel2.setEnabled(false);
			ConfigureWiFiScreen.s_keyEnteringLabel.setEnabled(false);
			
			ConfigureWiFiScreen.s_wepKeyLabel.setEnabled(false);
			
			ConfigureWiFiScreen.s_wepKeyLabel1.setEnabled(false);
			
			ConfigureWiFiScreen.s_wepKeyLabel2.setEnabled(false);
			
			ConfigureWiFiScreen.s_wepKeyLabel3.setEnabled(false);
			
			ConfigureWiFiScreen.s_hexRadioButton.setEnabled(false);
			
			ConfigureWiFiScreen.s_asciiRadioButton.setEnabled(false);
			
		}
	}
}
