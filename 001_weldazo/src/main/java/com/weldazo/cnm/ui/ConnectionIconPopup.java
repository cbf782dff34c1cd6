/*
 * Builds the right-click menu for one connection icon, with Edit, Delete and Arrange Icons
 * entries. Each entry sends its action command to a PopupListener built for that connection. The
 * constructor looks up the connection's ConnectionInfo through LaunchTab. createPopupMenu then
 * enables the entries from the connection's button state, its id and the user's access level.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cif.service.UserAccess;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Font;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This class is responsible for displaying options in the popup menu.
 */

public class ConnectionIconPopup  {
	
	private ConnectionInfo m_uiInfo;
	private Map m_screenLabelsHashMap;
	PopupListener m_popupListener;
	private LaunchTab m_launchTab;
	Font m_t2Font = ConstantClass.T2FONT;
	
	/**
	 * The Constructor for the ConnectionIconPopup class. It gets connectionInfo details from
	 * LaunchTab class using getUIInfo method.
	 * 
	 * @param connId int
	 * 
	 */
	
	public ConnectionIconPopup(int connId) {
		
		m_launchTab = LaunchTab.getLaunchTab();
		m_uiInfo = LaunchTab.getUIInfo(new Integer(connId));
		m_popupListener = new PopupListener(m_uiInfo);

	}

	/**
	 * This method is responsible for creating a popup menu and adding items to it.
	 * 
	 * @return Returns popup JPopupMenu
	 */
	public JPopupMenu createPopupMenu() {
		try
		{
			ScreenResourceManager resourceBundle = new ScreenResourceManager();
			m_screenLabelsHashMap  = resourceBundle.getScreenElements("LaunchPadAutoConnectScreen");
		}catch(FileNotFoundException e){
			e.printStackTrace();
		}

		// Edit and Delete start enabled only when the connection's button state is exactly
		// "available".
		boolean enableFlag = false;
		String btnState = m_uiInfo.getButtonState();
        
		if(btnState.equals("available")) {
			enableFlag = true;
		}
		
     // While the launch tab's listener is blocking repeated clicks on connection icons, an empty
     // menu is returned instead.
     if(m_launchTab.getLaunchTabListener().m_bDenyMultipleClicksOnConnIcon){
        return new JPopupMenu();
     }
		JPopupMenu popup = new JPopupMenu();
		JMenuItem menuItem = new JMenuItem((String)m_screenLabelsHashMap.get("m_edit"));
		menuItem.setFont(m_t2Font);
		popup.add(menuItem);
		menuItem.setActionCommand("edit");
		menuItem.setEnabled(enableFlag);
		
		String level = UserAccess.getAccessLevel();
    	// Users whose access level is PMAX or PMED, in any letter case, never get an enabled Edit
    	// entry, whatever the connection's state.
    	if(level.equalsIgnoreCase("PMAX")||level.equalsIgnoreCase("PMED"))
		{
    		menuItem.setEnabled(false);
		}
		
		menuItem.addActionListener(m_popupListener);
		
		
		
		menuItem = new JMenuItem((String)m_screenLabelsHashMap.get("m_delete"));
		menuItem.setFont(m_t2Font);
		
		popup.add(menuItem);
		menuItem.setActionCommand("delete");
		// Connection id 1 can never be deleted. Other ids follow the state flag, and the
		// access-level check below can still disable the entry.
		if(m_uiInfo.getConnectionId() ==1){
			menuItem.setEnabled(false);
		}else{
		menuItem.setEnabled(enableFlag);
		}
		String level1= UserAccess.getAccessLevel();
		if(level1.equalsIgnoreCase("PMAX")||level1.equalsIgnoreCase("PMED"))
		{
			menuItem.setEnabled(false);
		}
		
		menuItem.addActionListener(m_popupListener);

		// Arrange Icons has no state or access check, so it is always enabled.
		menuItem = new JMenuItem((String)m_screenLabelsHashMap.get("m_arrangeicons"));
		popup.add(menuItem);
		menuItem.setFont(m_t2Font);
		menuItem.setActionCommand("arrangeicons");
		menuItem.addActionListener(m_popupListener);

		return popup;
	}
	
	
}
