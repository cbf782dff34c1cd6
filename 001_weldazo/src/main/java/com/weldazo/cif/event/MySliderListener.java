/*
 * Reacts to moves of the PUT indicator volume slider. Every change event re-enables the parent
 * screen's Apply button and clears PUTIndicatorOKListener.areCommandsSent, so the next OK or Apply
 * sends commands again. Once the slider stops adjusting, its settled value goes to
 * compareSliderValue, which stores it in the static oldValue and writes it back to the slider.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.PUTIndicator;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MySliderListener implements ChangeListener {

    PUTIndicator m_parent;
    int sliderValue = 0;
    /**
     * Static, so it is shared by every instance; only values 0 to 3 are ever stored in it.
     */
    static int oldValue = 0;
    static boolean valueIsSet = false;
    public JSlider m_volumeSlider;

    public MySliderListener( PUTIndicator parent )
    {
        m_parent = parent;
    }

    public void stateChanged( ChangeEvent e )
    {
        m_parent.m_applyButton.setEnabled( true );
        PUTIndicatorOKListener.areCommandsSent = false;

        m_volumeSlider = ( JSlider ) e.getSource();

        // Drag events still in progress are skipped; only the final position is read and compared.
        if ( !m_volumeSlider.getValueIsAdjusting() )
        {

            sliderValue = m_volumeSlider.getValue();
            System.out.println( "slider current value is  " + sliderValue );

            compareSliderValue( sliderValue );
        }
    }

    public void compareSliderValue( int newValue )
    {
        if ( newValue > oldValue )
        {
            // For example, with oldValue 1 and the slider released at 3, case 3 stores 3; a value
            // outside these cases leaves oldValue unchanged.
            switch ( newValue )
            {
                case 1 :
                    oldValue = 1;
                    m_volumeSlider.setValue( 1 );
                    break;
                case 2 :
                    oldValue = 2;
                    m_volumeSlider.setValue( 2 );
                    break;
                case 3 :
                    oldValue = 3;
                    m_volumeSlider.setValue( 3 );
                    break;
            }
        }
        else if ( newValue < oldValue )
        {
            switch ( newValue )
            {
                case 0 :
                    oldValue = 0;
                    m_volumeSlider.setValue( 0 );
                    break;
                case 1 :
                    oldValue = 1;
                    m_volumeSlider.setValue( 1 );
                    break;
                case 2 :
                    oldValue = 2;
                    m_volumeSlider.setValue( 2 );
                    break;
            }
        }
        else if ( newValue == oldValue )
        {
            m_volumeSlider.setValue( oldValue );
        }
    }
}
