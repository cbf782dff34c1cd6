/*
 * Opens a new NeutralProfileScreen via displayUI(true) when the menu item fires, ignoring the
 * ActionEvent and logging a console marker first.
 */
package com.weldazo.cif.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.startup.ui.NeutralProfileScreen;

import java.awt.event.ActionEvent;

public class ConnectionPropertiesScreen implements MenuItemListener
{
	public void init(ActionEvent ae) 
	{
		NeutralProfileScreen neutralProScreen = new NeutralProfileScreen();
		System.out.println("b4 displaying neutral screen &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
		neutralProScreen.displayUI(true);
	}
}
