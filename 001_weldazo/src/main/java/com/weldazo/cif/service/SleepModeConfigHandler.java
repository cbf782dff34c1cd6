/*
 * Fetches the sleep-mode settings for the UT named in the current session and shows them on
 * ConfigureSleepModeScreen. The event name is mapped to a function name, and ConfigProcessor runs
 * it with info. A SleepMode result fills the screen's static power combo box and idle-time field.
 * Error codes in the reply go to ErrorMessageDisplayer, and each caught exception's message goes
 * to MessageHandler.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.SleepMode;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.ConfigureSleepModeScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.io.FileNotFoundException;
import java.io.IOException;

public class SleepModeConfigHandler 
{
  public void handleConfiguration(String eventName, Object info)
  {
    String utName = "";
    String functionName = "";
    String condition = "";
    String idleTime = "";
    String value = "";
    String errorCode = "";
    SleepMode sleepMode = null;

    LogController m_LogController =null;
    try{
      m_LogController = LogController.getLogController();
    }catch(IOException ioe){

      ;
    }
    // The UT name is read from the SecurityManager's session, so a session must exist before this
    // runs.
    utName = getCurrentUTName();

    Mapping mapping = Mapping.getInstance();
    // The Mapping entry for this event decides which function ConfigProcessor runs.
    functionName = (String)mapping.get(eventName);

    ConfigProcessor configProcessor = new ConfigProcessor(utName, functionName);
    try
    {
      UTResponse utResponse = configProcessor.processConfiguration(info);

      if (utResponse.hasErrors())
      {
                                   
           errorCode= (String) utResponse.getError();
           ErrorMessageDisplayer.displayMessage(errorCode);
        
             
      }
      else
      {
      
        // A reply that is not a SleepMode, or that reports errors, leaves the screen unchanged.
        if (utResponse.getResponse() instanceof SleepMode)
        {
         
          sleepMode = (SleepMode)utResponse.getResponse();

          condition = sleepMode.getCondition();

          // The condition code is a key in sleepConditions.properties, and the value found there
          // is the text the combo box shows.
          value = DataFetcher.getValue("com/weldazo/cif/resource/sleepConditions.properties", condition);

          ConfigureSleepModeScreen.s_PowerComboBox.setSelectedItem(value);
          
          idleTime = sleepMode.getIdleTime();
          ConfigureSleepModeScreen.s_IdleTextField.setText(idleTime);
        }

      }
    }
    catch (UTStateFatalException ufe)
    {
      MessageHandler.displayMessage(ufe.getMessage());
      
    }
    catch (TimeOutException toe)
    {
      MessageHandler.displayMessage(toe.getMessage());
      
    }
    catch (ConnectionException ce)
    {
      MessageHandler.displayMessage(ce.getMessage());
      
    }
    catch (FileNotFoundException fnfe)
    {
      // This handler passes the properties file's name along with the message.
      MessageHandler.displayMessage(fnfe.getMessage(), "sleepConditions.properties");
      
    }
    catch (ClassNotFoundException cnfe)
    {
      MessageHandler.displayMessage(cnfe.getMessage());
      
    }
    catch (BusinessException bse)
    {
      MessageHandler.displayMessage(bse.getMessage());
    }
  }

  /**
   * Reads the UT name from the session held by SecurityManager; it is used to build
   * ConfigProcessor.
   */
  private String getCurrentUTName()
  {
   
    com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
    SessionInfo sessionInfo = securityManager.getSessionInfo();
    return sessionInfo.getUTName();
  }
}
