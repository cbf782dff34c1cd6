package com.weldazo.resourcemgt;

import com.weldazo.commonlib.MenuItemListener;

import java.awt.event.ActionEvent;

/**
 * The class is listener to <code>MENU-ITEM</code> represents change
 * administrator profile for user with administrator rights.
 * 
 */
public class ChangeUserAdminPasswordListener implements MenuItemListener
{
	public final String admin = "ADMIN";
        
    /**
     * (non-Javadoc)
     * 
     * @see com.weldazo.commonlib.MenuItemListener#init(ActionEvent)
     */
    public void init(ActionEvent evt)
    {
    	// Each menu selection builds a new ProfileUI and passes it the "ADMIN" value held in
    	// admin.
    	ProfileUI profileUI = new ProfileUI(admin);
    	profileUI.init();
    }
}
