package com.weldazo.commonlib;

import java.awt.event.ActionEvent;

/**
 * This class is an interface for all those classes which wants to have Menu Items
 * in MsgHandlerUi.
 */
public interface MenuItemListener
{
    /**
     * This method Intializes the class which implemtes it whwn a particular 
       Menu Item is clicked.
       * @param evt is the event object for the menu item clicked.
       */
    void init(ActionEvent evt);
}
