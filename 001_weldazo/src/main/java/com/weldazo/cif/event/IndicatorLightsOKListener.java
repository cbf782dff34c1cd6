/*
 * Saves the indicator-lights choice as an InitConfig named "OBL" with value "1" or "0", sends it
 * to the lights handler under "LIGHTS", and then closes the screen's static dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.service.IndicatorLightsConfigHandler;
import com.weldazo.cif.ui.ConfigureIndicatorLightsScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IndicatorLightsOKListener implements ActionListener
{
   public void actionPerformed(ActionEvent ae) 
   {
      // Defaults to "1" when neither radio button is selected; the disable check runs second, so
      // it decides the value if both report selected.
      String lightStatus = "1";
      String lightFunctName = "OBL";
      
      if( ConfigureIndicatorLightsScreen.s_EnableRadioButton.isSelected() )
          lightStatus = "1";
       if( ConfigureIndicatorLightsScreen.s_DisableRadioButton.isSelected() )
          lightStatus = "0";
       
      InitConfig lightsInitConfig = new InitConfig(lightFunctName, lightStatus);
      
      IndicatorLightsConfigHandler indicatorLightsConfigHandler = new IndicatorLightsConfigHandler();
      indicatorLightsConfigHandler.handleConfiguration("LIGHTS", lightsInitConfig);
      ConfigureIndicatorLightsScreen.s_JDialog.dispose();      
   
   }
}
