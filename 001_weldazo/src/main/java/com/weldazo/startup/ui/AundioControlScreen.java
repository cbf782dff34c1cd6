package com.weldazo.startup.ui;

import com.weldazo.commonlib.MenuItemListener;

import java.awt.event.ActionEvent;

/**
 * This class gets invoked from the Menu on selecting the option Tools->Audio. It is responsible for creating and displaying "Audio" menu
 * screen to the user.
 * 
 * 
 */
public class AundioControlScreen implements MenuItemListener
{
   /**
    * Creates and shows the audio screen.
    * 
    * @param e ActionEvent raised when user selects the Audio from the "Tools" menu in the menubar.
    */
   public void init(ActionEvent e)
   {
      // Each menu selection builds a new screen; the constructor shows the dialog itself.
      new AudioScreen();
   }
}
