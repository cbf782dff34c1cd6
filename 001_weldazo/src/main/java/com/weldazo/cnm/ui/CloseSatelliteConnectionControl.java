/*
 * Opens the modal close-satellite-connections dialog, which shows itself from its own constructor,
 * so no reference is kept.
 */
package com.weldazo.cnm.ui;

import com.weldazo.commonlib.MenuItemListener;

import java.awt.event.ActionEvent;

public class CloseSatelliteConnectionControl implements MenuItemListener {
    public void init(ActionEvent e) {
        new CloseSatelliteConnections();
     }
}
