package com.weldazo.startup.ui;

import com.weldazo.cnm.ui.CloseSatelliteConnectionControl;

import java.awt.event.ActionEvent;

import snoozesoft.systray4j.SysTrayMenuEvent;
import snoozesoft.systray4j.SysTrayMenuListener;

/**
 * Listens to the "Disconnect" item of the system tray menu: it opens the screen that closes the
 * satellite connections, as the menu item "Close all satellite connections" does.
 */
public class SysTrayDisconnectListener implements SysTrayMenuListener {

	public void menuItemSelected(SysTrayMenuEvent e) {
		// The tray event becomes an ActionEvent with the same source and command, which is what a
		// menu click would hand to init.
		new CloseSatelliteConnectionControl().init(new ActionEvent(e.getSource(),
				ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
	}

	/**
	 * Clicks on the icon do nothing in this listener.
	 */
	public void iconLeftClicked(SysTrayMenuEvent e) {
	}

	public void iconLeftDoubleClicked(SysTrayMenuEvent e) {
	}
}
