/*
 * When the GPS info frame is closed, asks the handler to turn reporting off. If that request
 * returns true, the frame is disposed; otherwise it is minimised and message GPS_0005 is shown.
 */
package com.weldazo.gps.ui;

import com.weldazo.commonlib.MessageHandler;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class  ExtendedGPSInfoScreenListener  extends WindowAdapter 
{
	private IGPSInfoUIHandler m_objIgpsInfoUIHandler = null;
	
	public ExtendedGPSInfoScreenListener(IGPSInfoUIHandler handler) 
	{
		m_objIgpsInfoUIHandler = handler;
	}

	public void windowClosing(WindowEvent e) 
	{
		boolean isDisabled = m_objIgpsInfoUIHandler.disableGPSReporting();
		JFrame frame = (JFrame)e.getSource();
		if(!isDisabled)
		{
			frame.setState(Frame.ICONIFIED);
			// isDisabled is false here, so the shared display flag is cleared on both branches.
			IGPSInfoUIHandler.setScreenDisplayStatus(isDisabled);
			MessageHandler.displayMessage("GPS_0005");
		}
		else
		{
			IGPSInfoUIHandler.setScreenDisplayStatus(false);
			frame.dispose();
		}
			
	}
	
}
