/*
 * Closes the restart dialog held statically by RestartTerminalScreen when cancel is pressed, with
 * no other effect.
 */
package com.weldazo.startup.event;

import com.weldazo.startup.ui.RestartTerminalScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class RestartTerminalCancelListener implements ActionListener
{
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae)
    {
        RestartTerminalScreen.s_JDialog.dispose();
    }

}
