/*
 * Menu action for rolling back launchpad software; it loads the message singleton, then shows a
 * fixed "Under Construction..." dialog over the launchpad frame.
 */
package com.weldazo.update.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class RollbackLaunchpadSoftwareListener implements MenuItemListener {

	public static boolean s_bTelWindowStatusFlag = false;

	public RollbackLaunchpadSoftwareListener() {
	}

	public void init(ActionEvent evt) {
		MessageConstants.getInstance();
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),"Under Construction...");   
	}

}
