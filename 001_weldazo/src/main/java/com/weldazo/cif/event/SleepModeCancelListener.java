package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureSleepModeScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is Action Listener class for the Cancel button 
 * in Configure Sleep Mode screen. 
 * 
 */
public class SleepModeCancelListener implements ActionListener
{
	/**
	 * Upon Clicking the Cancel button, Configure Sleep Mode screen 
	 * will be disposed.
	 */
	public void actionPerformed( ActionEvent ae ) 
	{
	  // Closes the shared static dialog; nothing entered on the screen is sent to the device.
	  ConfigureSleepModeScreen.s_JDialog.dispose();
	}
}
