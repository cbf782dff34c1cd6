/*
 * Closes the restart dialog held statically by RestartTerminalScreen, then calls rebootUT on a new
 * ResetHandler.
 */
package com.weldazo.startup.event;

import com.weldazo.startup.service.ResetHandler;
import com.weldazo.startup.ui.RestartTerminalScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RestartTerminalOKListener implements ActionListener
{
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae)
    {
        RestartTerminalScreen.s_JDialog.dispose();
        
	ResetHandler resetHandler= new ResetHandler();
	resetHandler.rebootUT();
    }

}
