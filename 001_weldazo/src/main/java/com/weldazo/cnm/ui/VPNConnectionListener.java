package com.weldazo.cnm.ui;

import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ConnectionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the ok, apply, cancel and help commands of a VPNConnectionTab.
 */
public class VPNConnectionListener implements ActionListener
{
	private VPNConnectionTab m_vpnConnectionTab ;
	private boolean m_bApplyclicked;
	private String m_smyAliasName = "VPNConnectionListener";
	
	public VPNConnectionListener (VPNConnectionTab vpnConnectionTab)
	{
		m_vpnConnectionTab = vpnConnectionTab ;
	}
	public void actionPerformed(ActionEvent evt)
	{
        if(evt.getActionCommand().equals("ok"))
		{
			// If Apply already saved, OK only closes the dialog; changes made after Apply are
			// therefore not saved by OK.
			if(!m_bApplyclicked)
			{
			ConnectionInfo connInfo = m_vpnConnectionTab.getVPNInfo() ;
			
			new ConnectionScreenHandler(m_vpnConnectionTab).save(connInfo) ;
			LaunchTab.getLaunchTab().refresh(connInfo) ;
			
			// A connection id of 0 is passed to the connection panel's refresh; here
			// getConnectionPanel() is called before the null check below.
			if(connInfo.getConnectionId()==0)
			{
				m_vpnConnectionTab.getConnectionPanel().refresh(connInfo) ;
			}
			if(m_vpnConnectionTab.getConnectionPanel()!=null)
			{
				m_vpnConnectionTab.getConnectionPanel().refreshIcons() ;	
			}
			}
			m_vpnConnectionTab.dispose();			
		}	
		else if(evt.getActionCommand().equals("apply"))
		{
			ConnectionInfo connInfo  = m_vpnConnectionTab.getVPNInfo() ;
			
			new ConnectionScreenHandler(m_vpnConnectionTab).save(connInfo) ;
			// Set after a successful save, so a later OK skips saving again.
			m_bApplyclicked = true;
			LaunchTab.getLaunchTab().refresh(connInfo) ;
			
			if(connInfo.getConnectionId()==0)
			{
				m_vpnConnectionTab.getConnectionPanel().refresh(connInfo) ;
			}
			if(m_vpnConnectionTab.getConnectionPanel()!=null)
			{
				m_vpnConnectionTab.getConnectionPanel().refreshIcons() ;	
			}
		}
		else if(evt.getActionCommand().equals("cancel"))
		{
			m_vpnConnectionTab.dispose() ;
		}		
		else if (evt.getActionCommand().equals("help"))
    	{
    		// Edit mode switches the help alias, and the field keeps that value for later help
    		// presses.
    		if(m_vpnConnectionTab.isEditable)
    		m_smyAliasName = "VPNConnectionListener_Edit";    		
        	IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_vpnConnectionTab,m_smyAliasName);	    	
    	}		
	}
}
