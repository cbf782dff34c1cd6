package com.weldazo.cnm.ui;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.gps.service.MapHandler;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Handles GUI events for DataTab and takes appropriate UI actions
 */
public class DataTabUIHandler implements ComponentUIHandler
{	
	
	private LaunchTab m_launchTab;
	private boolean m_bUTRestarted = false;

	/**
	 * Create the GUI
	 */
	public void createCompUI(JPanel controlPanel, boolean bUTConnected){		
		//get a reference to the data tab
		m_launchTab = LaunchTab.getLaunchTab();
		System.out.println("In DataTabUIHandler, createCompUI, reg status" + MapHandler.getIsExitPointingFlag());
		m_bUTRestarted = bUTConnected; 
		//Create the panel and add it to the tabs
		controlPanel.add(m_launchTab.getLaunchTabPanel());
		
	    // Runs whether or not the UT was restarted; the restart branch below repeats the same
	    // work.
	    if (!MapHandler.getIsExitPointingFlag()){
				m_launchTab.notifyUTDetached();
			
			}else{
				//resync the icon status with the connection's living status
				m_launchTab.refreshIcons();
				//enable the view connections button
				m_launchTab.m_viewConnButton.setEnabled(true );
				// Light grey marks the button as enabled; notifyVPNActivated sets it white when
				// disabled.
				m_launchTab.m_viewConnButton.setBackground(new Color(237,237,237));
			}
		    
		if( m_bUTRestarted ){
			//Handle registration status
			if (!MapHandler.getIsExitPointingFlag()){
				m_launchTab.notifyUTDetached();
			
			}else{
				//resync the icon status with the connection's living status
				m_launchTab.refreshIcons();
				//enable the view connections button
				m_launchTab.m_viewConnButton.setEnabled(true);
				m_launchTab.m_viewConnButton.setBackground(new Color(237,237,237));
				// The restart flag is cleared only when registered, so an unregistered restart
				// stays pending.
				m_bUTRestarted = false;
			}
		}
	}	
	
	/**
	 * Change the registration status to registered
	 */
	public void notifyUTConnect(){
		//Handle registration status
	    if (!MapHandler.getIsExitPointingFlag()){
				m_launchTab.notifyUTDetached();
			
			}else{
				//resync the icon status with the connection's living status
				m_launchTab.refreshIcons();
				//enable the view connections button
				m_launchTab.m_viewConnButton.setEnabled(true );
				m_launchTab.m_viewConnButton.setBackground(new Color(237,237,237));
			}
	}	
	
	/**
	 * Change the registration status to not registered
	 */
	public void notifyUTDisconnect(){
		//Update the status label
		ConnectionManager.newInstance().notifyAllConnectionsClosed();
		m_launchTab.notifyUTDetached();		
	}
	
	/**
	 * set/Resets Boolean variable for UT restart.
	 *@param bUTRestarted
	 */
	public void setUTRestarted(boolean bUTRestarted)
	{
		m_bUTRestarted = bUTRestarted;
	}
	
	public void notifyVPNActivated() {
		// The static VPN flag is set before the tab is notified, so the tab can read the new
		// state.
		LaunchTab.m_bVPNStatus = true;
		m_launchTab.notifyVPNActivated();
		System.out.println("in vpn notify vpn activated         6 &&&&&&&&&&&&&");
		//Disable the view connections button
		m_launchTab.m_viewConnButton.setEnabled(false);
		m_launchTab.m_viewConnButton.setBackground(Color.white);
	}
	
	public void notifyVPNDeactivated() {
		LaunchTab.m_bVPNStatus = false;
		m_launchTab.notifyVPNDeactivated();
		
		//enable the view connections button
		m_launchTab.m_viewConnButton.setEnabled(true );
		m_launchTab.m_viewConnButton.setBackground(new Color(237,237,237));
	}

}
