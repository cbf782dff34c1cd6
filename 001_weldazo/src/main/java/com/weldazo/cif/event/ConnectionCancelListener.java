/*
 * Handles Cancel on the connection configuration dialog: it marks the cancel, shows an information
 * message when no connection is available, and then always disposes the dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConnectionConfigScreen;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Listener for the Cancel button displayed on the ConnectionConfigScreen.
 *
 */
public class ConnectionCancelListener implements ActionListener 
{
	public void actionPerformed(ActionEvent ae)
	{
		// The flag is set on every path, including when no message is shown.
		ConnectionConfigScreen.m_bIsCancelClicked = true;

		if( StartupManager.isConnectionAvailable() == false )
		{
			//Getting resources from ScreenResourceManager
			ScreenResourceManager srm = new ScreenResourceManager();
			Map mapping = null;
			String message = "";
			String message1 = "";
		
			try 
			{
				mapping = ScreenResourceManager.getScreenElements("ConnectionConfigScreen");
				message = (String)mapping.get("message1");				
				message1 = (String)mapping.get("message3");
				
			} 
			catch(FileNotFoundException fnfe)
			{
				// Built-in texts are used when the screen resource file cannot be found.
				message = "No BGAN Terminal selected.\nContinuing without BGAN terminal.";
				message1 = "Information";				
			}	

			// The current look and feel is saved, switched to the system one for the message box,
			// and restored afterwards.
			LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
			setNativeLookAndFeel();

			//Displays information dialog
			JOptionPane.showMessageDialog
			(
				LaunchPad.getLaunchPadFrame(), message, 
				message1, JOptionPane.INFORMATION_MESSAGE,
				new ImageIcon("com/weldazo/startup/resource/images/Info.gif")
			);

			setLookAndFeel(oldLookAndFeel);				
		}

		ConnectionConfigScreen.s_JDialog.dispose();
	}
	
	// Methods for setting native l&f
	private void setLookAndFeel(LookAndFeel lookAndFeel)
	{
		// Any exception from UIManager is ignored, so a failed switch simply leaves the current
		// look and feel in place.
		try
		{
			UIManager.setLookAndFeel(lookAndFeel);
		}
		catch(Exception e){}
	}
	
	private void setNativeLookAndFeel()
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception e){}
	}
	
}
