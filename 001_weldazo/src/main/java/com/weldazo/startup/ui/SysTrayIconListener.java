package com.weldazo.startup.ui;

import java.awt.Frame;

import javax.swing.JFrame;

import snoozesoft.systray4j.SysTrayMenuEvent;
import snoozesoft.systray4j.SysTrayMenuListener;

/**
 * Listens to the system tray icon: a click brings the LaunchPad window to the front.
 */
public class SysTrayIconListener implements SysTrayMenuListener {

	public void menuItemSelected(SysTrayMenuEvent e) {
	}

	public void iconLeftClicked(SysTrayMenuEvent e) {
		showLaunchPad();
	}

	public void iconLeftDoubleClicked(SysTrayMenuEvent e) {
		showLaunchPad();
	}

	private void showLaunchPad() {
		JFrame launchPadFrame = LaunchPad.getLaunchPadFrame();
		// The frame is null before the LaunchPad exists; a click then does nothing.
		if (launchPadFrame != null) {
			// NORMAL restores a minimised window, setVisible shows a hidden one, and toFront
			// raises it above others.
			launchPadFrame.setState(Frame.NORMAL);
			launchPadFrame.setVisible(true);
			launchPadFrame.toFront();
		}
	}
}
