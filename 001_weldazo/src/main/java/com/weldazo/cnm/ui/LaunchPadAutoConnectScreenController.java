package com.weldazo.cnm.ui;

import com.weldazo.commonlib.MenuItemListener;

import java.awt.event.ActionEvent;

/**
 * This class delegates the control to LaunchPadAutoConnectScreen
 * 
 */
public class LaunchPadAutoConnectScreenController implements MenuItemListener {

    /**
     * Opens the modal auto-connect screen; returns once it is closed.
     */
    public void init(final ActionEvent e) {
	new LaunchPadAutoConnectScreen();
    }
}
