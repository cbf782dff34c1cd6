package com.weldazo.cnm.ui;

import com.weldazo.commonlib.MenuItemListener;

import java.awt.event.ActionEvent;

/**
	APNControl implements the MenuItemListener Interface and opens the APN Screen.
*/

public class APNControl  implements MenuItemListener
{
	public APNControl()
	{	
	}
	/**
		Opens the APN configuration screen.
		@param ae ActionEvent
	*/
        public void init(ActionEvent ae)
        {
		// The constructor alone builds and shows the screen; no reference is kept.
		new APNConfiguration();
	}	
}
