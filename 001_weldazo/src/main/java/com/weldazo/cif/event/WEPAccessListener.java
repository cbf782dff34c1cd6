/*
 * Reacts to the WEP Disable and Enable radio buttons of the Configure WiFi screen by switching the
 * static components that screen exposes between greyed out and editable. It first re-enables Apply
 * if commands were already sent. It then runs the Disable block and the Enable block as two
 * separate checks on the current radio states. Key fields are reached in one of two ways: through
 * the ASCII text field array directly, or, in hex mode, through the text fields held inside the
 * four WEP key panels.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureWiFiScreen;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * This class is Action Listener class for Disable, Enable button in Configure WiFi screen.
 * 
 */
public class WEPAccessListener implements ActionListener
{
	/**
	 * Upon selecting Disable button, Network Name field, Channel field, 
	 * Region field and WEP key fields are disabled. 
	 * 
	 * Upon selecting Enable button, Network Name field, Channel field, 
	 * Region field and WEP key fields are enabled.
	 */
	public void actionPerformed( ActionEvent ae )
	{
	 
		// Fields being enabled get a white background. Fields being disabled take the background
		// of a surrounding panel instead.
		Color color = new Color( 255, 255, 255);
		JPanel panel = null;
		JPanel[] panels;
		Color color1 = null;
		JTextField[] asciiTextFields;
        JRadioButton[] defaultButtons;
        Component[] component;
		JTextField field = null;
        
        asciiTextFields = ConfigureWiFiScreen.s_ASCIIKeyTextFields;

        // The four hex key panels are gathered so that both blocks can walk them by index. The
        // same index picks the matching default-key button.
        panels = new JPanel[4];

        defaultButtons = ConfigureWiFiScreen.defaultButtons;

        panels[0] = ConfigureWiFiScreen.s_WEPKeyPanel;
        panels[1] = ConfigureWiFiScreen.s_WEPKeyPanel1;
        panels[2] = ConfigureWiFiScreen.s_WEPKeyPanel2;
        panels[3] = ConfigureWiFiScreen.s_WEPKeyPanel3;
        
        // when Apply button is disabled on sending commands to the device 
        // if we select another value either in channel or region list box 
        // or add new WEP key or change existing one, then Apply button is 
        // again enable.
        
        if( WiFiConfigOKListener.areCommandsSent )
        {
           // Clearing the shared flag after enabling Apply means later changes skip this step
           // until another send sets the flag again.
           ConfigureWiFiScreen.m_ApplyButton.setEnabled(true);
           WiFiConfigOKListener.areCommandsSent = false;
        }
        
        // On Disabling the WEP key
        
        if( ConfigureWiFiScreen.s_DisableRadioButton.isSelected() ) 
        {
            // In ASCII mode the disabled fields are painted with the background of the panel that
            // holds the network name field.
            panel = (JPanel)ConfigureWiFiScreen.s_NameTextField.getParent();
            color1 = panel.getBackground();
            
            if( ConfigureWiFiScreen.s_asciiRadioButton.isSelected() ) 
            {	
                // defaultButtons is indexed by the same i, so it must hold at least as many
                // buttons as there are ASCII key fields.
                for( int i = 0; i < asciiTextFields.length; i++ ) 
                {
                    asciiTextFields[i].setEnabled(false);
                    asciiTextFields[i].setBackground(color1);
                    defaultButtons[i].setEnabled(false);
                }
            } 
            else 
            {
                if( ConfigureWiFiScreen.s_hexRadioButton.isSelected() ) 
                {
                    color1 = panels[0].getBackground();
                    	                    
                    for( int i = 0; i < panels.length; i++) 
                    {
                        component = panels[i].getComponents();
                            
                        // Index 0 of each panel is skipped and every later component is cast to
                        // JTextField. Each panel must therefore hold one leading component
                        // followed only by text fields.
                        for( int j = 1; j < component.length; j++ ) 
                        {
                            field = (JTextField)component[j];
                            field.setEnabled(false);
                            field.setBackground(color1);
                        }
                                                
                        // Four panels are walked, so defaultButtons needs at least four entries in
                        // hex mode.
                        defaultButtons[i].setEnabled(false);
                    }
                }
            }
            
            // These labels and controls are disabled even when neither ASCII nor hex is selected.
            // In that case the key fields themselves keep their current state.
            ConfigureWiFiScreen.s_helpLabel2.setEnabled(false);
            ConfigureWiFiScreen.s_HelpLabel.setEnabled(false);
            ConfigureWiFiScreen.s_keyLabel.setEnabled(false);
            ConfigureWiFiScreen.s_keyEnteringLabel.setEnabled(false);
            ConfigureWiFiScreen.s_wepKeyLabel.setEnabled(false);
            ConfigureWiFiScreen.s_wepKeyLabel1.setEnabled(false);
            ConfigureWiFiScreen.s_wepKeyLabel2.setEnabled(false);
            ConfigureWiFiScreen.s_wepKeyLabel3.setEnabled(false);
            ConfigureWiFiScreen.s_hexRadioButton.setEnabled(false);
            ConfigureWiFiScreen.s_asciiRadioButton.setEnabled(false);
            ConfigureWiFiScreen.s_keyComboBox.setEnabled(false);
            
            ConfigureWiFiScreen.s_NetworkNameLabel.setEnabled(false);
            ConfigureWiFiScreen.s_ChannelLabel.setEnabled(false);
            ConfigureWiFiScreen.s_NameTextField.setEnabled(false);
            ConfigureWiFiScreen.s_ChannelComboBox.setEnabled(false);
            ConfigureWiFiScreen.s_RegionLabel.setEnabled(false);
            ConfigureWiFiScreen.s_RegionComboBox.setEnabled(false);
            
            ConfigureWiFiScreen.s_NameTextField.setBackground(color1);
        }
                
        // On Enabling the WEP key
                
        if( ConfigureWiFiScreen.s_EnableRadioButton.isSelected() ) 
        {
            String wepStatus = (String)ConfigureWiFiScreen.s_keyComboBox
                                                    .getSelectedItem();
                        
            // With "Disabled" chosen in the key combo box, in any letter case, the key fields, key
            // labels and format buttons stay as they were. Only the general controls below are
            // enabled.
            if( !wepStatus.equalsIgnoreCase("Disabled")) 
            {
                if( ConfigureWiFiScreen.s_asciiRadioButton.isSelected() ) 
                {
                    for( int i = 0; i < asciiTextFields.length; i++ ) 
                    {
                        asciiTextFields[i].setEnabled(true);
                        asciiTextFields[i].setBackground(color);
                        defaultButtons[i].setEnabled(true);
                    }
                } 
                else 
                {
                    if( ConfigureWiFiScreen.s_hexRadioButton.isSelected() ) 
                    {
                        for( int i = 0; i < panels.length; i++ ) 
                        {
                            component = panels[i].getComponents();
                            
                            for( int j = 1; j < component.length; j++ ) 
                            {
                                field = (JTextField) component[j];
                                field.setEnabled(true);
                                field.setBackground(color);
                            }
                            
                            defaultButtons[i].setEnabled(true);
                        }
                    }
                }
                
                ConfigureWiFiScreen.s_helpLabel2.setEnabled(true);
                ConfigureWiFiScreen.s_keyLabel.setEnabled(true);
                ConfigureWiFiScreen.s_keyEnteringLabel.setEnabled(true);
                ConfigureWiFiScreen.s_wepKeyLabel.setEnabled(true);
                ConfigureWiFiScreen.s_wepKeyLabel1.setEnabled(true);
                ConfigureWiFiScreen.s_wepKeyLabel2.setEnabled(true);
                ConfigureWiFiScreen.s_wepKeyLabel3.setEnabled(true);
                ConfigureWiFiScreen.s_hexRadioButton.setEnabled(true);
                ConfigureWiFiScreen.s_asciiRadioButton.setEnabled(true);
                ConfigureWiFiScreen.s_keyComboBox.setEnabled(true);
            }
            
            // The key label and key combo box are enabled whatever the combo selection, so the key
            // length can still be changed while it reads Disabled.
            ConfigureWiFiScreen.s_keyLabel.setEnabled(true);
            ConfigureWiFiScreen.s_keyComboBox.setEnabled(true);
            ConfigureWiFiScreen.s_NetworkNameLabel.setEnabled(true);
            ConfigureWiFiScreen.s_ChannelLabel.setEnabled(true);
            ConfigureWiFiScreen.s_NameTextField.setEnabled(true);
            ConfigureWiFiScreen.s_ChannelComboBox.setEnabled(true);
            ConfigureWiFiScreen.s_RegionLabel.setEnabled(true);
            ConfigureWiFiScreen.s_RegionComboBox.setEnabled(true);

            ConfigureWiFiScreen.s_NameTextField.setBackground(color);
            // s_HelpLabel is enabled on every Enable click, while s_helpLabel2 is enabled only
            // inside the key-length check above.
            ConfigureWiFiScreen.s_HelpLabel.setEnabled(true);
            
        }
	}	
}
