/*
 * Handles an access-PIN configuration event. It resolves the event to a function name, runs it
 * through ConfigProcessor for the session's UT and passes info through unchanged. When the reply
 * carries a FirstPIN, its status is mapped through accessPIN.properties to display text, which is
 * selected in the screen's static PIN combo box. Errors inside the reply go to
 * ErrorMessageDisplayer. Exceptions thrown by the processor or by the lookup are shown through
 * MessageHandler, with a missing properties file reported together with its name.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.FirstPIN;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.ConfigureAccessPINScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * To handle Configuration for AccessPIN(FirstPin) screen.
 *  
 */
public class AccessPINConfigHandler
{

    /**
     * To handle the configuration related to AccessPIN screen. After
     * processing the request, it creates UTResponse object.
     * 
     * @param eventName
     * @param info
     */
    public void handleConfiguration(String eventName, Object info)
    {
        String utName = "";
        String functionName = "";
        String status = "";
        String value = "";
        String errorCode = "";
        int errCode = 0;
        FirstPIN firstPIN = null;
        try
        {
            // The returned controller is not kept, and an IOException is ignored so the request
            // still proceeds.
            LogController.getLogController();

        }
        catch (IOException e1)
        {
        }
        utName = getCurrentUTName();
        Mapping mapping = Mapping.getInstance();
        functionName = (String) mapping.get(eventName);
        ConfigProcessor configProcessor = new ConfigProcessor(utName,
                functionName);
        try
        {
            // Info goes to the processor as given: null reads the current setting, and anything
            // else is left to the mapped function to interpret.
            UTResponse utResponse = configProcessor
                    .processConfiguration(info);
            if (utResponse.hasErrors())
            {
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else if (utResponse.getResponse() instanceof FirstPIN)
            {
                firstPIN = (FirstPIN) utResponse.getResponse();
                status = firstPIN.getStatus();
                // The raw status is only a lookup key; the text mapped to it in the properties
                // file is what gets selected.
                value = DataFetcher.getValue(
                        "com/weldazo/cif/resource/accessPIN.properties", status);
                // This writes through a static field of the screen, so it updates whichever combo
                // box instance that field holds at the time of the call.
                ConfigureAccessPINScreen.s_PinEntryComboBox
                        .setSelectedItem(value);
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
            // This covers DataFetcher failing to open the properties file; the file name is passed
            // along so the message can name it.
            MessageHandler.displayMessage(fnfe.getMessage(),
                    "accessPIN.properties");
        }
        catch (ClassNotFoundException cnfe)
        {
            // ClassNotFoundException is not a BusinessException, so it needs its own catch.
            MessageHandler.displayMessage(cnfe.getMessage());
        }
        catch (BusinessException be)
        {

        }

    }

    /**
     * Fetches the current UTname from SecurityManager's session information.
     * 
     * @return utName
     */
    private String getCurrentUTName()
    {
        SecurityManager securityManager = SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        return sessionInfo.getUTName();
    }
}
