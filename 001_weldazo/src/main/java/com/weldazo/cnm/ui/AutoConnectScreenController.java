/*
 * Opens the auto-connect dialog when its menu item fires, by constructing a new AutoConnectScreen.
 */
package com.weldazo.cnm.ui;

import com.weldazo.commonlib.MenuItemListener;

import java.awt.event.ActionEvent;

public class AutoConnectScreenController implements MenuItemListener
{
  public void init(ActionEvent e)
  {
    new AutoConnectScreen();
  }
}
