package com.weldazo.startup.ui;

import com.weldazo.commonlib.MenuItemListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
*
* <p>Class Name: LaunchPadMenuItemListener</p>
* <br>
* <p><b>Description: </b> This class contains the action handlers for the menu items on Launch Pad screen.<br>
* It looks up the name of the controller class to be instantiated based on the menu item pressed and
* calls the method defined in the abstract class MenuItemListener
*/
public class LaunchPadMenuItemListener implements ActionListener {

    // It implements the actionPerformed method of ActionListener to handle all the menu actions on the Launch Pad Screen.
    public void actionPerformed(ActionEvent actionEvent) {

        String strActionCmd = actionEvent.getActionCommand();

        // Identify the base Class Name for each menu action command using the MenuZone
        MenuZone menuZone = LaunchPad.getMenuZone();

        // The command is trimmed before lookup, so surrounding whitespace in menu commands does
        // not matter.
        String strClass = menuZone.getMenuActionClassName(strActionCmd.trim());
        boolean bNull   = false;

        // A literal "null" string from the configuration is treated the same as a missing entry.
        if ( (strClass == null) || (strClass.equals("null")) )
            bNull = true;

        // Instantiate the configured listener class for the menu item.
        if (!bNull && !strClass.equalsIgnoreCase("CLASSNAME")) {
            try {
                System.out.println("The class is: " + strClass);
                Class listenerClass = Class.forName(strClass);
                MenuItemListener menuItemListener = (MenuItemListener)listenerClass.newInstance();
                menuItemListener.init(actionEvent);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            MenuItemListener menuItemListener = new DefaultMenuListener();
            menuItemListener.init(actionEvent);
        }
    }
}
