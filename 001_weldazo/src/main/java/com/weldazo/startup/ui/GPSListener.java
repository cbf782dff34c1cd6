package com.weldazo.startup.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * This class is the listener for GPSDialog. Whenever the user clicks ok or 
 * cancel this listener is notified.
 *
 */

public class GPSListener implements ActionListener{

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent actionEvent)
	{
		JComponent component = (JComponent)actionEvent.getSource(); 
		// The cast assumes the source sits inside a GPSDialog; using this listener anywhere else
		// throws ClassCastException.
		GPSDialog gpsDialog  = (GPSDialog)component.getTopLevelAncestor(); 	
		if (component.equals(gpsDialog.getOKButton())){
			// The result is discarded, so OK and Cancel both end up only disposing the dialog.
			gpsDialog.isNewGPSFix(); 
			gpsDialog.dispose();	
		}
		else{
			gpsDialog.dispose();
		}
	}
}
