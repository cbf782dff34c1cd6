package com.weldazo.cnm.ui;

import com.weldazo.commonlib.MenuItemListener;

import java.awt.event.ActionEvent;

/**
 * Entry point for connections feature
*/
public class ConnectionsControl implements MenuItemListener
{
	/*
	 * (non-Javadoc)
	 * @see com.weldazo.commonlib.MenuItemListener#init(java.awt.event.ActionEvent)
	 */
	public void init(ActionEvent event)
	{
		//Create the connections frame and the panel
		new ConnectionTab();		
	}
}
