/*
 * Sends the connections dialog's button commands to their actions: "addNewConnection" opens a
 * ConnectionOptionPopUp for the shared panel and tab, and "ok" and "cancel" both just dispose the
 * dialog.
 */
package com.weldazo.cnm.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/***
 * Listen to connection main screen related events
 */
public class ConnectionTabListener implements ActionListener{

	public ConnectionPanel m_connPanel;
	public ConnectionTab m_connTab;
	
	public ConnectionTabListener(ConnectionTab connTab, ConnectionPanel connPanel){
		m_connPanel = connPanel;
		m_connTab = connTab; 
	}
	
	public void actionPerformed(ActionEvent ae) {
				
		// Unknown commands are ignored.
		if(ae.getActionCommand().equals("addNewConnection")){
			new ConnectionOptionPopUp(m_connPanel, m_connTab );
		}else if (ae.getActionCommand().equals("cancel")){
			m_connTab.m_dialog.dispose();
		} else if (ae.getActionCommand().equals("ok")){			
			m_connTab.m_dialog.dispose();
		}
		
	}

}
