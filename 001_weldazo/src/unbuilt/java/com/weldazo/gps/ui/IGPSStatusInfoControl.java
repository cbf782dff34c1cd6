package com.weldazo.gps.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * The class launch the ExtendedGPS UI When clicked on GPS information tabbed
 * pane.
 * 
 */

public class IGPSStatusInfoControl implements MenuItemListener {
	
	/**
	 * This method initializes the GPS Screen. It implements the inherited
	 * method of MenuItemListener.
	 * 
	 * @param objActionEvent
	 *            Action event associated with the Tabbed Pane Menu.
	 */
	public void init(ActionEvent objActionEvent) {

		// A handler is created on every call but used only when the screen can open.
		IGPSInfoUIHandler igps = new IGPSInfoUIHandler();
		if (StartupManager.isConnectionAvailable()
				&& !IGPSInfoUIHandler.isScreenDisplayed()) {
			igps.init();
		} else {
			// This message also shows when no connection is available, not only when the screen is
			// already open.
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
					"The Screen Is already opened");
		}
	}

}
