package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureWiFiScreen;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * This class is Caret Listener class for the any text field in Configure WiFi screen.
 * 
 */
public class TextInputListener implements CaretListener
{
    /*
	 * Enable the 'Apply' button.
	 */
    public void caretUpdate(CaretEvent e) 
    {
        
        // when Apply button is disabled on sending commands to the device 
        // if we select another value either in channel or region list box 
        // or add new WEP key or change existing one, then Apply button is 
        // again enable.
        if( WiFiConfigOKListener.areCommandsSent )
        {
            // Any caret movement in a WiFi text field re-arms Apply after a send and clears the
            // flag.
            ConfigureWiFiScreen.m_ApplyButton.setEnabled(true);
            WiFiConfigOKListener.areCommandsSent = false;
        }   
    }
}
