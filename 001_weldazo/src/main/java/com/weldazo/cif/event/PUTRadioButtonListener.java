package com.weldazo.cif.event;

import com.weldazo.cif.ui.PUTIndicator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The PUTRadioButtonListener class is the listener for the radio buttons of the PUT indicator screen.
 * 
 */
public class PUTRadioButtonListener implements ActionListener {
    PUTIndicator m_parent;

    /**
     * Creates the listener for the given PUT indicator screen.
     */
    public PUTRadioButtonListener( PUTIndicator parent )
    {
        m_parent = parent;
    }

    /**
     * Overridden actionPerformed method of ActionLister.
     * 
     * @param ae
     *            ActionEvent
     */

    public void actionPerformed( ActionEvent ae )
    {
        // A radio button change enables Apply and marks the settings as unsent.
        m_parent.m_applyButton.setEnabled( true );
        PUTIndicatorOKListener.areCommandsSent = false;
        
    }
}
