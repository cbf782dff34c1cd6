package com.weldazo.cnm.ui;

import com.weldazo.gps.service.MapHandler;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

//Handles mouse pointer related events
public class ConnectionUpdateListener extends MouseAdapter {
	
	public void mouseReleased(MouseEvent e) {
		showPopUpMenu(e);
	}

	public void mousePressed(MouseEvent e) {
		showPopUpMenu(e);
	}

	/**
	 * Both press and release are checked because which of them is the popup trigger depends on the
	 * platform.
	 */
	private void showPopUpMenu(MouseEvent e) {
		
		//Get the connection button that was clicked
		ConnectionButton connButton = (ConnectionButton)e.getSource();
		int connId = connButton.getConnId();		
			
		// The menu is offered only when the exit pointing flag is set.
		if (e.isPopupTrigger() && MapHandler.getIsExitPointingFlag() ){
			//Show the popup for the connection the user right clicked on
			JPopupMenu popup = new ConnectionIconPopup(connId).createPopupMenu();
			popup.show((Component) e.getSource(), e.getX(), e.getY());
		}
	}
}
