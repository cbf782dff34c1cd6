package com.weldazo.cif.event;

import com.weldazo.cif.ui.PairingRequestScreen;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * Title: PairingRequestScreenHelpListener
 * </p>
 * 
 * <p>
 * Description: This handles the on-line help for PairingRequestScreen
 * </p>
 */

public class PairingRequestScreenHelpListener implements ActionListener
{
    /** Help alias of this screen */
    private String m_smyAliasName = "PairingRequestScreenHelpListener";


    /**
     * This method call the helpbroker to display the screen
     * on-line help
     */
    public void actionPerformed( ActionEvent evt )
    {
        // Opens help under this class's alias, with the pairing request dialog as parent.
        IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(
                PairingRequestScreen.s_JDialog, m_smyAliasName );
    }
}
