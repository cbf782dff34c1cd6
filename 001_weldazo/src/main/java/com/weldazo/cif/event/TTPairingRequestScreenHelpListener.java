/*
 * Each press of the Help button opens the help topic keyed "connInterface" in the main help
 * window, with the pairing request dialog as the owning component.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.TTPairingRequestScreen;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TTPairingRequestScreenHelpListener implements ActionListener {

    public TTPairingRequestScreenHelpListener()
    {
        super();
    }

    public void actionPerformed(ActionEvent evt)
    {
        IMDHelpBroker.getIMDHelpBroker()
            .displayHelpInMainWindow(TTPairingRequestScreen.s_JDialog, "connInterface");
    }
}
