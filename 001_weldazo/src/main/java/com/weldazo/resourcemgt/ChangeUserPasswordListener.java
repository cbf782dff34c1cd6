package com.weldazo.resourcemgt;

import com.weldazo.commonlib.MenuItemListener;

import java.awt.event.ActionEvent;

/**
 * The class is listener to <code>MENU-ITEM</code> represents change user
 * profile.
 * 
 */
public class ChangeUserPasswordListener implements MenuItemListener
{
	public final String admin = "USER";
        
    /**
     * (non-Javadoc)
     * 
     * @see com.weldazo.commonlib.MenuItemListener#init(ActionEvent)
     */
    public void init(ActionEvent evt)
    {
    	// This follows the same steps as ChangeUserAdminPasswordListener, but the field named
    	// admin holds "USER".
    	ProfileUI profileUI = new ProfileUI(admin);
    	profileUI.init();
    }
}
