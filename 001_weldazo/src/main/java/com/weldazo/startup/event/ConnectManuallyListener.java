/*
 * Handles the manual-connect button: it closes the NeutralProfileScreen, asks a new
 * ConnnectionController for a manual connection, and on success updates the StartupManager manual
 * status zone.
 */
package com.weldazo.startup.event;

import com.weldazo.startup.service.ConnnectionController;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.NeutralProfileScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ConnectManuallyListener implements ActionListener 
{
	NeutralProfileScreen neutralscreen=null;
	ConnnectionController connectioncontroller=null;
	StartupManager startupmanager=null;
	public static boolean m_isManualClicked=false;
	public static boolean bisConnectionAvailable=false;
	public ConnectManuallyListener(NeutralProfileScreen neutral)
	{
		neutralscreen=neutral;
	}
	public void actionPerformed(ActionEvent arg0) 
	{
		connectioncontroller=new ConnnectionController();
		
		neutralscreen.disposeMainScreen();
		// The result is kept in a public static field so other code can read the last manual
		// attempt; the screen is already disposed whatever this returns.
		bisConnectionAvailable = connectioncontroller.tryManualConnection();
		System.out.println("the trymanual connection status is ddddddddddddddd"+bisConnectionAvailable);
		startupmanager=StartupManager.getStartupManager();
		if(bisConnectionAvailable)
		{
			System.out.println("in ");
			startupmanager.updateManualStatusZone();
			
		}
		
	}
	 
}
