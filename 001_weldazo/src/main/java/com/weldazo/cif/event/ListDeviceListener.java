/*
 * Starts a Bluetooth device discovery from ConfigureBluetoothScreen. It disables the list button,
 * shows a modal notice that the operation may take time, and then asks the discovery handler to
 * run with no configuration object. The notice text comes from the ListDeviceScreen mapping, with
 * English fallbacks when that file is not found.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.service.DeviceDiscoveryConfigHandler;
import com.weldazo.cif.ui.ConfigureBluetoothScreen;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class ListDeviceListener implements ActionListener
{
	public void actionPerformed( ActionEvent ae )
	{
		new ScreenResourceManager();
		// Extract all screen elements
		Map mapping = null;
		String message = "";
		String message1 = "";
		
		try
		{
			mapping = ScreenResourceManager.getScreenElements("ListDeviceScreen");
			message = (String)mapping.get("message");
			message1 = (String)mapping.get("message1");
		}
		catch(FileNotFoundException fnfe)
		{
			message = "This operation may take some time.";
			message1 = "Information";
		}
		
		// Disabled before the notice so the button cannot be pressed again; this listener never
		// re-enables it.
		ConfigureBluetoothScreen.s_ListJButton.setEnabled(false);

		// The modal dialog blocks until it is dismissed, so discovery only starts after the user
		// acknowledges the notice.
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), message, 
 		message1, JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));

		DeviceDiscoveryConfigHandler ddch = new DeviceDiscoveryConfigHandler();
		ddch.handleConfiguration("Discovery", null);   
		
		// Captures the current look and feel, switches to the system one, then restores the
		// captured one, so the handler ends on the look and feel it started with unless a set call
		// fails.
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		setLookAndFeel( oldLookAndFeel );
	}

	/**
	 * Any exception is swallowed, leaving the current look and feel in place when the given one
	 * cannot be applied.
	 */
	private void setLookAndFeel( LookAndFeel lookAndFeel )
	{
		try
		{
			UIManager.setLookAndFeel(lookAndFeel);
		}
		catch( Exception e )    
		{ 
			// do nothing.
		}
	}

	/**
	 * Failures are ignored, so when the system look and feel cannot be applied the current one
	 * stays active.
	 */
	private void setNativeLookAndFeel()
	{
		try
		{             
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		}
		catch( Exception e )    
		{               
			// do nothing. 
		}        
	}            
	
}
