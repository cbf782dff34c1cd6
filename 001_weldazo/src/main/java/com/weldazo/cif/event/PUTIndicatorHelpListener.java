package com.weldazo.cif.event;

import com.weldazo.cif.ui.PUTIndicator;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * Title: PUTIndicatorHelpListener
 * </p>
 * 
 * <p>
 * Description: This handles the on-line help for PUTIndicatorScreen
 * </p>
 */

public class PUTIndicatorHelpListener implements ActionListener
{
    /** Help alias of this screen */
    private String m_smyAliasName = "PUTIndicatorHelpListener";

    /**
     * This method call the helpbroker to display the PUTIndicatorScreen
     * on-line help
     */
    public void actionPerformed( ActionEvent evt )
    {
        // Opens help in the main help window, using this class's alias, with the PUT indicator
        // dialog as parent.
        IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(
                PUTIndicator.s_JDialog, m_smyAliasName );
    }
}
