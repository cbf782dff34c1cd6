/*
 * Opens the diagnostic support screen, by creating a DiagnosticSupport and passing it the event,
 * when an action arrives with the command "diagnostic".
 */
package com.weldazo.util.event;

import com.weldazo.util.ui.DiagnosticSupport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class acts implementer for Diagnostic UI
 */

public class DiagnosticButtonListener implements ActionListener
{
 	public void actionPerformed(ActionEvent e)
 	{
  		String cmd = e.getActionCommand();
  		if(cmd.equals("diagnostic"))
  		{
			DiagnosticSupport diagnosticsupport = new DiagnosticSupport();
    			diagnosticsupport.init(e);
  		}
  
 	}
}
