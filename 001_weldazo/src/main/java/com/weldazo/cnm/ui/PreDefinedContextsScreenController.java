package com.weldazo.cnm.ui;

import com.weldazo.commonlib.MenuItemListener;

import java.awt.event.ActionEvent;

/**
 * Menu item listener that opens the predefined contexts screen.
 */

public class PreDefinedContextsScreenController implements MenuItemListener {
  
  /**
   * PreDefinedContextsScreen, this method call for 
   * creating the PreDefinedContextsScreen.
   * @param e ActionEvent
   */
  public void init(ActionEvent e) {
    // The constructor builds and shows the dialog, so no reference needs to be kept.
    new PreDefinedContextsScreen();
  }
}
