/*
 * Menu action that opens the GPS info screen through a new IGPSInfoUIHandler, but only when a
 * connection is available and no such screen is already shown. Otherwise it shows the "label1"
 * text from the "Common" labels in a dialog over the launch pad frame.
 */
package com.weldazo.gps.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * This class is for controlling the GPS information display
 *
 */
public class IGPSStatusInfoControl implements MenuItemListener
{
	public Map mapping=null;
	public void init(ActionEvent actionEvent){
		try{
			 mapping = ScreenResourceManager.getScreenElements("Common");
		}catch(FileNotFoundException e1){
			// If the "Common" labels cannot be found, message MMI_9001 is shown and mapping keeps
			// its earlier value.
			MessageHandler.displayMessage("MMI_9001");
		}
		IGPSInfoUIHandler igps = new IGPSInfoUIHandler();  
		if(StartupManager.isConnectionAvailable() && !IGPSInfoUIHandler.isScreenDisplayed())
		{
			igps.init();
		}
		else
		{
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),mapping.get("label1").toString());
		}
		
	}

}
