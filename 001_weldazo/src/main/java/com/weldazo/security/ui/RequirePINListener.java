package com.weldazo.security.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.startup.service.StartupManager;

import java.awt.event.ActionEvent;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class RequirePINListener implements MenuItemListener {

	/**
	 * @see com.weldazo.commonlib.MenuItemListener#init(java.awt.event.ActionEvent)
	 */
	public void init(ActionEvent parm1) {
		// Show the dialog with the native look and feel, then restore the launchpad one
	    setNativeLookAndFeel();
	    // The dialog is modal and shows itself in its constructor, so this call blocks until it is
	    // disposed. The launchpad look and feel is restored only after that.
	    new RequirePINScreen();
	    setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);
	}
	
	/*
	 * To set Java Look and Feel  
	 */
	public void setLookAndFeel(LookAndFeel laf) {
	    try 
	    {
	        // Any failure is ignored, and the current look and feel stays in place.
	        UIManager.setLookAndFeel(laf);
	       
	    } catch (Exception exc) {
	    }
	}
	
	/*
	 * To set Native Look and Feel  
	 */
	public void setNativeLookAndFeel() {
	    try 
	    {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	    } catch (Exception exc) {
	    }
	}

}
