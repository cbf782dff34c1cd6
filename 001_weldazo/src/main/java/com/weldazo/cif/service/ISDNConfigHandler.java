/*
 * Reads the on/off state of the UT's network interfaces and shows it on the ISDN and Ethernet
 * screens. The event name is mapped to a function name, and a ConfigProcessor for the session's UT
 * runs that function with info. Each InterfaceConfig in a List response updates the control of the
 * matching screen. Errors the UT reports go to ErrorMessageDisplayer, and thrown exceptions go to
 * MessageHandler, except BusinessException, which is caught with no action.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.ConfigureEthernetOnOFFScreen;
import com.weldazo.cif.ui.ISDNScreenInterface;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.io.IOException;
import java.util.List;

/**
 * <p>Title: ISDNConfigHandler</p>
 *
 * <p>Description: Handles the Event for Configuring ISDN status </p>
 */
public class ISDNConfigHandler
{
    /**
     * This method gets called for the ISDN / Ethernet interface Configuration event
     *
     */
    public void handleConfiguration(String eventName, Object info)
    {
        String errorCode = ""; // holds error code for error
        String interfaceName = "";
        String isdnStatus = "0";
        String ethStatus = "0";

        LogController m_LogController = null;
        try
        {
            m_LogController = LogController.getLogController();
        }
        catch(IOException ex)
        {

        }

        // This runs before the try, so any exception from the session lookup reaches the caller.
        String utName = this.getCurrentUTName();
        Mapping mapping = Mapping.getInstance();
        String functionName = (String) mapping.get(eventName);
        ConfigProcessor configProcessor = new ConfigProcessor(utName, functionName);
        // Either screen may be null when it is not open; that interface's status is still read,
        // but no control is changed.
        ISDNScreenInterface isdnScrIntf = ISDNScreenHolder.getCurrentISDNScreen();
        ConfigureEthernetOnOFFScreen ethScrIntf = ConfigureEthernetOnOFFScreen.getCurrentETHScreen();
          try
        {
            UTResponse utResponse = configProcessor.processConfiguration(info);
            // On a UT-reported error only the error code is shown and neither screen is updated.
            if (utResponse.hasErrors())
            {
                errorCode = (String)utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else if (utResponse.getResponse() instanceof List)
            {
                List interfaces = (List)utResponse.getResponse();
                for(int i = 0;i< interfaces.size(); i++)
                {
                    InterfaceConfig interfaceConfig = (InterfaceConfig) interfaces.get(i);
                    interfaceName = interfaceConfig.getInterface();
                    // Interface names match case-insensitively, so "ISDN" also matches; entries
                    // with other names are skipped, and a later entry for the same interface
                    // overrides an earlier one.
                    if(interfaceName.equalsIgnoreCase("isdn"))
                    {
                        isdnStatus = interfaceConfig.getStatus();
                        if(isdnScrIntf != null)
                        {
                            // Only "0" and "1" change the checkbox: "1" checks it, "0" clears it,
                            // and any other status keeps its current state.
                            if(isdnStatus.equals("0"))
                            {
                                isdnScrIntf.getEnDisCheckBox().setSelected(false);
                            }
                            if(isdnStatus.equals("1"))
                            {
                                isdnScrIntf.getEnDisCheckBox().setSelected(true);
                            }
                        }
                    }
                    if(interfaceName.equalsIgnoreCase("eth"))
                    {
                        ethStatus = interfaceConfig.getStatus();
                        if(ethScrIntf != null)
                        {
                            // The Ethernet buttons are static, and both are set each time so that
                            // only one shows as selected: "0" selects Disable and clears Enable,
                            // "1" does the reverse. Any other status changes neither.
                            if(ethStatus.equals("0"))
                            {
                                ConfigureEthernetOnOFFScreen.getDisableRadioButton().setSelected(true);
                                ConfigureEthernetOnOFFScreen.getEnableRadioButton().setSelected(false);;
                            }
                            if(ethStatus.equals("1"))
                            {
                                ConfigureEthernetOnOFFScreen.getEnableRadioButton().setSelected(true);
                                ConfigureEthernetOnOFFScreen.getDisableRadioButton().setSelected(false);
                            }
                        }
                    }
                }
            }
        }catch(UTStateFatalException ufe){
            // These exceptions are not rethrown; the method returns nothing, so the caller learns
            // of a failure only through the displayed message.
            MessageHandler.displayMessage(ufe.getMessage());
        }catch(TimeOutException toe){
            MessageHandler.displayMessage(toe.getMessage());
        }catch(ConnectionException ce){
            MessageHandler.displayMessage(ce.getMessage());
        }catch(ClassNotFoundException cnfe){
          System.out.println(cnfe.getMessage());
            MessageHandler.displayMessage(cnfe.getMessage());
        }catch(BusinessException be){

        }
    }

    /**
     * Private method to get current UT name from security manager
     * @return String containing UT name
     */
    private String getCurrentUTName()
    {
        // The UT name comes from the current session held by the security manager and selects
        // which UT the ConfigProcessor talks to.
        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        return sessionInfo.getUTName();
    }

}
