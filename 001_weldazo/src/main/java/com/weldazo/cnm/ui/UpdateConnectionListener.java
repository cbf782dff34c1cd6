/*
 * On each action event, fetches the currently open PDP contexts from the connection manager,
 * prints how many there are, and passes the map to the open-connections panel so it can refresh
 * its status display.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.service.ConnectionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

public class UpdateConnectionListener implements ActionListener 
{
	
	BganOpenConnectionsPanel m_bganOpenConnectionsPanel = null; 
	
	public UpdateConnectionListener(BganOpenConnectionsPanel bganOpenConnectionsPanel)
	{
		m_bganOpenConnectionsPanel = bganOpenConnectionsPanel; 
	}
	public void actionPerformed(ActionEvent evt) 
	{
		Map pdpMap = ConnectionManager.newInstance().getOpenPDPContexts();
		System.out.println("In UpdateConnectionListener, the no of Open connections "+pdpMap.size());
		m_bganOpenConnectionsPanel.refreshConnectionsStatus(pdpMap);
	}
}
