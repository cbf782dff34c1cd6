/*
 * Handles the four buttons of a VPN connection dialog and tells them apart by action command. OK
 * and Apply both read the form into a ConnectionInfo, save it through ConnectionScreenHandler and
 * refresh the launch tab. OK then closes the dialog, while Apply leaves it open. Cancel only
 * closes the dialog, and Help opens the help page under the create alias or the edit alias.
 */
package com.weldazo.cnm.ui;

import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ConnectionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class VPNConnectionListener implements ActionListener
{
	private VPNConnectionTab m_vpnConnectionTab ;
	private String m_smyAliasName = "VPNConnectionListener";
	
	public VPNConnectionListener (VPNConnectionTab vpnConnectionTab)
	{
		m_vpnConnectionTab = vpnConnectionTab ;
	}
	public void actionPerformed(ActionEvent evt)
	{
        if(evt.getActionCommand().equals("ok"))
		{
			ConnectionInfo connInfo = m_vpnConnectionTab.getVPNInfo() ;
			
			new ConnectionScreenHandler(m_vpnConnectionTab).save(connInfo) ;
			LaunchTab.getLaunchTab().refresh(connInfo) ;
			
			// A connection id of 0 makes the connection panel refresh from this connection; when
			// the dialog has a panel, its icons are then redrawn.
			if(connInfo.getConnectionId()==0)
			{
				m_vpnConnectionTab.getConnectionPanel().refresh(connInfo) ;
			}
			if(m_vpnConnectionTab.getConnectionPanel()!=null)
			{
				m_vpnConnectionTab.getConnectionPanel().refreshIcons() ;	
			}
			m_vpnConnectionTab.dispose();			
		}	
		else if(evt.getActionCommand().equals("apply"))
		{
			ConnectionInfo connInfo  = m_vpnConnectionTab.getVPNInfo() ;
			
			new ConnectionScreenHandler(m_vpnConnectionTab).save(connInfo) ;
			// The tab keeps the saved connection and its id, so a later OK updates it rather than
			// adding a second one.
			m_vpnConnectionTab.m_connInfo = connInfo;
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
    		// Once the edit alias is chosen, it stays in this field for the rest of the listener's
    		// life.
    		if(m_vpnConnectionTab.isEditable)
    		m_smyAliasName = "VPNConnectionListener_Edit";    		
        	IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_vpnConnectionTab,m_smyAliasName);	    	
    	}		
	}
}
