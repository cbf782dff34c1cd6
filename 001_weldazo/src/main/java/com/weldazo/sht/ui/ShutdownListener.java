/*
 * Menu-item listener whose init ignores the event, creates a fresh ShutdownManager on each call
 * and asks it to shut down.
 */
package com.weldazo.sht.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.sht.service.ShutdownManager;

import java.awt.event.ActionEvent;

public class ShutdownListener implements MenuItemListener {

    public void init(ActionEvent evt) {
        ShutdownManager shutdownManager = new ShutdownManager();
        shutdownManager.shutDown();
    }

}
