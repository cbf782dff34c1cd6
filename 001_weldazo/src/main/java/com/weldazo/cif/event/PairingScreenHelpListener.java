package com.weldazo.cif.event;

import com.weldazo.cif.ui.PairingScreen;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * Title: PairingScreenHelpListener
 * </p>
 *
 * <p>
 * Description: This handles the on-line help for PairingScreen
 * </p>
 */

public class PairingScreenHelpListener implements ActionListener
{
    /**
     * This method call the helpbroker to display the PairingScreen
     * on-line help
     */
    public void actionPerformed( ActionEvent evt )
    {
        // Uses the fixed help alias "connInterface" rather than the class name.
        IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(
                PairingScreen.s_JDialog, "connInterface");
    }
}
