/*
 * Reads or writes the auto-start settings through a ConfigProcessor whose function is looked up in
 * Mapping by event name. A null info reads a list of InitConfig entries. It sets the static
 * antenna and power checkboxes of ConfigureAutoStartScreen from the BAP and APO values. A non-null
 * info is passed on unchanged as the new settings. Reply errors and most exceptions are shown to
 * the user; an IOException from the logger and BusinessException are swallowed.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.ConfigureAutoStartScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.io.IOException;
import java.util.List;

public class AutoStartConfigHandler{
    
    public AutoStartConfigHandler()
    {
    }
    /**
     * Both branches pass info itself to processConfiguration. The null check only decides whether
     * the reply fills the screen or is checked just for errors.
     */
    public void handleConfiguration(String eventName, Object info)
    {

        String utName = "";
        String antennaStatus = "";
        String powerStatus = "";
        String errorCode = "";
        Mapping mapping = null;
        String feature = "";
        List startupList = null;
        LogController m_LogController = null;
        InitConfig initConfig = null;
        
        try
        {
            m_LogController = LogController.getLogController();
        }
        catch(IOException e)
        {            
        }
        
        utName = getCurrentUTName();
       
        mapping = Mapping.getInstance();
        String functionName = (String)mapping.get(eventName);
        ConfigProcessor configProcessor = new ConfigProcessor(utName,
                                                              functionName);
        try
        {
            if(info==null)
            {
                UTResponse utResponse = configProcessor.processConfiguration(info);
                if (!utResponse.hasErrors()) {
                    startupList = (List)utResponse.getResponse();
                    // Searches for BAP. If no entry matches, the loop ends on the last entry and
                    // that entry's value is used as the antenna status.
                    for(int k = 0; k < startupList.size();k++)
                    {
                        initConfig = (InitConfig)startupList.get(k);
                        feature = initConfig.getParameter();
                        if(feature.equalsIgnoreCase("BAP")) 
                        {
                            break;
                        }
                    }
                    antennaStatus = initConfig.getValue();
                    // The search restarts from index 0, so BAP and APO may come in either order.
                    for(int k = 0; k < startupList.size();k++)
                    {
                        initConfig = (InitConfig)startupList.get(k);
                        feature = initConfig.getParameter();
                        if(feature.equalsIgnoreCase("APO"))
                        {
                            break;
                        }
                    }
                    powerStatus = initConfig.getValue();
                    // Only "0" clears a box. Any other value, such as "1" or "2", ticks it.
                    if(antennaStatus.equals("0"))
                        ConfigureAutoStartScreen.s_AntennaCheckBox.setSelected(false);
                    else
                        ConfigureAutoStartScreen.s_AntennaCheckBox.setSelected(true);
                    if(powerStatus.equals("0"))
                        ConfigureAutoStartScreen.s_PowerCheckBox.setSelected(false);
                    else
                        ConfigureAutoStartScreen.s_PowerCheckBox.setSelected(true);
                }
                else {
                    errorCode = (String) utResponse.getError();
                    ErrorMessageDisplayer.displayMessage(errorCode);
                }
            }
            else
            {
                // On the set path the reply is used only to report errors.
                UTResponse utResponse = configProcessor.processConfiguration(info);
                if (utResponse.hasErrors()) {
                    errorCode = (String) utResponse.getError();
                    ErrorMessageDisplayer.displayMessage(errorCode);
                }
            }
        }
        catch (UTStateFatalException ufe) {
            MessageHandler.displayMessage(ufe.getMessage());
        }
        catch (TimeOutException toe) {
            MessageHandler.displayMessage(toe.getMessage());
        }
        catch (ConnectionException ce) {
            MessageHandler.displayMessage(ce.getMessage());
        }
        catch (ClassNotFoundException cnfe) {
            MessageHandler.displayMessage(cnfe.getMessage());
        }
        catch (BusinessException be) {
        }
    }
        
    /**
     * Takes the UT name from the session held by SecurityManager to address the ConfigProcessor.
     */
    private String getCurrentUTName()
    {
        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        return sessionInfo.getUTName();
    }
}
