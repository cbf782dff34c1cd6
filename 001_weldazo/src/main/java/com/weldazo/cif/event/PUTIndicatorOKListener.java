/*
 * Sends the PUT indicator settings from both the OK and Apply buttons, telling them apart by
 * action command. It gathers the slider position and the outdoor and indoor check states as
 * strings and passes them to PUTIndicatorHandler, but only while areCommandsSent is false.
 * Afterwards OK closes the dialog and Apply disables itself.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.service.PUTIndicatorHandler;
import com.weldazo.cif.ui.PUTIndicator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

/**
 * The PUTIndicatorOKListener class is the listener for the OK button of Configure PUT indicators screen.
 * 
 */
public class PUTIndicatorOKListener implements ActionListener {

    /**
     * Shared flag: it is set true after a send and reset to false by the slider and radio button
     * listeners, so unchanged settings are not sent twice.
     */
    public static boolean areCommandsSent = false;//this variable is set by MySliderListener also
    private String oldSliderValue = "";
    private String oldODUValue = "";
    private String oldIDUValue = "";
    private PUTIndicator m_parent;

    /**
     * Creates the listener for the given PUT indicator screen.
     */
    public PUTIndicatorOKListener( PUTIndicator parent )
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
        String sliderValue = "";
        String oduValue = "";
        String iduValue = "";
        String action = "";
        // The order is slider, outdoor, indoor: a slider at 2 with only outdoor checked gives
        // ["2", "1", "0"].
        List values = new Vector();
        PUTIndicatorHandler putIndicatorHandler = null;

        sliderValue = "" + PUTIndicator.m_volumeSlider.getValue();
        values.add( sliderValue );
        if ( PUTIndicator.m_outdoorEnable.isSelected() ) {
            oduValue = "1";
        }
        else
            oduValue = "0";
        values.add( oduValue );
        if ( PUTIndicator.m_indoorEnable.isSelected() ) {
            iduValue = "1";
        }
        else
            iduValue = "0";
        values.add( iduValue );

        if ( !areCommandsSent )
        {
            putIndicatorHandler = new PUTIndicatorHandler();
            putIndicatorHandler.handleConfiguration( "Indicator", values );
            areCommandsSent = true;
        }

        // Any other command still sends but leaves the dialog and the button as they are.
        action = ae.getActionCommand();
        if ( action.equalsIgnoreCase( "OK" ) ) {
            PUTIndicator.s_JDialog.dispose();
        }
        else if ( action.equalsIgnoreCase( "Apply" ) ) {
            m_parent.m_applyButton.setEnabled( false );
        }
    }
}
