/*
 * Closes the indicator-lights dialog through the static s_JDialog field of
 * ConfigureIndicatorLightsScreen, without saving anything.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureIndicatorLightsScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IndicatorLightsCancelListener implements ActionListener
{
   public void actionPerformed(ActionEvent ae) 
   {
      ConfigureIndicatorLightsScreen.s_JDialog.dispose();      
   }
}
