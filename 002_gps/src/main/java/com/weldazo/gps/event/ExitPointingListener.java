/*
 * Handles the Exit Pointing action from both a button click and a menu item, sending both through
 * init. init loads the screen label map and sets the no-exit-pointing tooltip on both pointing
 * screens. It then asks a new MapHandler for the pointing mode, but only when a connection exists
 * and the terminal is not already in exit pointing mode.
 */
package com.weldazo.gps.event;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.gps.ui.PointingSequenceUI;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JButton;

public class ExitPointingListener extends MouseAdapter implements MenuItemListener{
	
	MapHandler mapHandler;
	private HashMap m_hmScreenLabels;
	Color color ;


	public void mouseClicked(MouseEvent me){
		JButton exitPointing = (JButton) me.getSource();
		
		
		// A click on a disabled button still reaches this listener, so it returns early instead of
		// running init.
		if(exitPointing.isEnabled() == false)
			return;
		init(null);
	}

	/**
	 * The Tools menu's Exit Pointing item does what the home panel's button does.
	 */
	public void init(ActionEvent evt){

		getScreenMap();

		// The tooltip text comes from the map that getScreenMap fills just above, so that call
		// must run first.
		PointingSequenceUI.updateRegistrationButtontoolTip(m_hmScreenLabels.get("tooltipNoExitPointing").toString(),true);
		PointingMainUI.updateRegistrationButtontoolTip(m_hmScreenLabels.get("tooltipNoExitPointing").toString(),true);
		
		if(StartupManager.isConnectionAvailable() ){
			boolean IsUTExitPointingMode =MapHandler.getUTExitPointingMode();
			// When the terminal is already in exit pointing mode, the pointing mode is not
			// requested again.
			if(!IsUTExitPointingMode){
				mapHandler = new MapHandler();
				mapHandler.getPointingMode();
			}
		}
		

	}
	
	private void getScreenMap(){

		try {

			m_hmScreenLabels = (HashMap)ScreenResourceManager.getScreenElements("MainPointingScreen");
		}
		catch(Exception ex) {
			try { LogController logController = LogController.getLogController();
			logController.addLogMsg("Unable to fetch screen resources for the MainPointingScreen ", ex); 
			logController.addLogMsg("event","error",ex.getMessage()); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
			
		}		
	}

}
