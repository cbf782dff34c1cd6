/*
 * Handles the popup menu commands for one connection icon: "edit" opens an editing tab chosen by
 * connection type and QOS, "arrangeicons" opens a ConnectionTab, and "delete" asks for
 * confirmation before removing the connection from LaunchTab and from the stored configuration.
 * Dialog texts are reloaded from LaunchPadAutoConnectScreen on every action.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.service.ConnectionConfigurationManager;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class PopupListener implements ActionListener{
	
		private LaunchTab m_launchTab;
		private ConnectionInfo m_uiInfo;
		private Map m_launchPadMap; 
		ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
    	
    	ImageIcon icon2 = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
    
		/**
		 * LaunchTab is captured once here, while the message map is only loaded when an action
		 * fires.
		 */
		public PopupListener(ConnectionInfo uiInfo){
			m_launchTab = LaunchTab.getLaunchTab();
			m_uiInfo = uiInfo;
		}
		public void actionPerformed(ActionEvent evt){

			// If loading fails the exception is only printed and m_launchPadMap keeps its earlier
			// value, which is null on the first action.
			try {
				new ScreenResourceManager();
				m_launchPadMap = ScreenResourceManager.getScreenElements("LaunchPadAutoConnectScreen");			
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (evt.getActionCommand().equals("edit")) {
				int connId = 0;
				connId = m_uiInfo.getConnectionId();
				// An id of 0 gets only the Select_edit message; the delete branch applies the same
				// check with Select_delete.
				if (connId == 0){
					
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
						(String)m_launchPadMap.get("Select_edit"),(String)m_launchPadMap.get("info"), JOptionPane.INFORMATION_MESSAGE, icon);
				}else if (m_uiInfo.getConnectionType().equalsIgnoreCase("Connection")) {
                                      if (m_uiInfo.getConnectionQOS().equalsIgnoreCase("dedicated")) 
						new DedicatedConnectionTab(m_uiInfo);                                      
					  else
					        new PrimaryConnectionTab(m_uiInfo);
				} else if (m_uiInfo.getConnectionType().equalsIgnoreCase("vpn")) {
					new VPNConnectionTab(m_uiInfo);
				}
			} else if (evt.getActionCommand().equals("arrangeicons")) {
				new ConnectionTab();
			} else if (evt.getActionCommand().equals("delete")){
				int connectionId = 0;	
				connectionId = m_uiInfo.getConnectionId();
				if (connectionId == 0) {
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
						(String)m_launchPadMap.get("Select_delete"),(String)m_launchPadMap.get("info"), JOptionPane.INFORMATION_MESSAGE, icon);
				}else{
					// If the confirm dialog throws, i stays NO_OPTION, so the
					// delete does not go ahead.
					int i = JOptionPane.NO_OPTION;
					try{
						i = JOptionPane.showConfirmDialog(LaunchPad.getLaunchPadFrame(),
							(String)m_launchPadMap.get("Do_Delete"),
							(String)m_launchPadMap.get("confirmation"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, icon2);
					}catch(Exception e){
						e.printStackTrace();
					}
					if(i == JOptionPane.YES_OPTION ){
						// The icon is removed and the icons redrawn before the configuration
						// delete runs.
						m_launchTab.removeUIInfo(new Integer(connectionId));
						m_launchTab.refreshIcons();
						 new ConnectionConfigurationManager().delete(connectionId);			
					}
				}
			}
		}		
	}
