package com.weldazo.cif.event;

import com.weldazo.cif.service.WEPKeyFormatter;
import com.weldazo.cif.ui.ConfigureWiFiScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is Action Listener class for the Key Combo Box 
 * of the Configure WiFi screen.
 * 
 */
public class WEPKeyFormatListener implements ActionListener
{
    
    /**
     * Upon changing the value in the key combo box of Configure WiFi screen, 
     * the WEP key fields are formatted for the selected key length in the 
     * selected key format (ASCII or HEX).
     * 
     */
    public void actionPerformed( ActionEvent ae ) 
    {
        String keyLength="";
        System.out.println("From WEPKeyFormatListener");
        // Only one format button is expected to be selected; if neither is, no formatting happens.
        if( ConfigureWiFiScreen.s_asciiRadioButton.isSelected() )
        {
        	keyLength = (String)ConfigureWiFiScreen.s_keyComboBox.getSelectedItem();
            // The selected combo text is passed unchanged as the key length, so its labels must
            // match what the formatter accepts.
            WEPKeyFormatter.formatKeyField( "ASCII",keyLength );
        }
                
        if( ConfigureWiFiScreen.s_hexRadioButton.isSelected() ) 
        {
        	keyLength = (String)ConfigureWiFiScreen.s_keyComboBox.getSelectedItem();
            WEPKeyFormatter.formatKeyField( "HEX",keyLength ); 
        }
    }
}
