package com.weldazo.startup.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.startup.service.StartupManager;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * This class is a dummy implementation of MenuItemListener interface and is associated 
 * to those menu items for which listeners are not yet implemented.
 * 
 *
 */
public class DefaultMenuListener implements MenuItemListener {

	/* (non-Javadoc)
	 * @see com.weldazo.commonlib.MenuItemListener#init(java.awt.event.ActionEvent)
	 */
	public void init(ActionEvent actionEvent){
		
		// The dialog is shown in the system look and feel, and the launch pad look and feel is put
		// back afterwards.
		setNativeLookAndFeel();
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),"The implementation of menu item "+
				actionEvent.getActionCommand()+" is currently under development");
		// Must run after the modal dialog closes, or the launch pad would keep the system look and
		// feel.
		setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);
							
	}
	public void setLookAndFeel(LookAndFeel lookAndFeel){
		// Any failure is swallowed, so the current look and feel silently stays in place.
		try{
			UIManager.setLookAndFeel(lookAndFeel);	
		}
		catch(Exception e){
		}  		
	}
	public void setNativeLookAndFeel(){
		try{
		  	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());		  		
		}catch(Exception e){
		}
		
	}
}
