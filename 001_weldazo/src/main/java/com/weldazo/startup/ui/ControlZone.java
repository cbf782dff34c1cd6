/*
 * Width is always zero, refresh does nothing, and getTabbedPane returns a new empty JTabbedPane on
 * each call.
 */
package com.weldazo.startup.ui;

import javax.swing.JTabbedPane;

public class ControlZone {
	public int getWidth(){
		return 0;
	}
	public void refreshControlZone(boolean bCAvail){
	}
	public JTabbedPane getTabbedPane(){
						
		return  new JTabbedPane();			 				
	}

}
