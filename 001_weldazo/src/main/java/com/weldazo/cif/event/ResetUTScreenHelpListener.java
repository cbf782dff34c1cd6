package com.weldazo.cif.event;

import com.weldazo.cif.ui.ResetUTScreen;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * Title: ResetUTScreenHelpListener
 * </p>
 * 
 * <p>
 * Description: This handles the on-line help for ResetUTScreen
 * </p>
 */

public class ResetUTScreenHelpListener implements ActionListener
{
    /** Help alias of this screen */
    private String m_smyAliasName = "ResetUTScreenHelpListener";


    /**
     * This method call the helpbroker to display the screen
     * on-line help
     */
    public void actionPerformed( ActionEvent evt )
    {
        // Opens help under this class's alias, with the reset dialog as parent.
        IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(
                ResetUTScreen.s_JDialog, m_smyAliasName );
    }
}
