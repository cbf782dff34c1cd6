/*
 * Reads or writes auto-connect settings through a ConfigProcessor whose function name is looked up
 * in Mapping by event name. A null info reads a list of InitConfig entries. It applies the ACA
 * value to a static flag in ConnectionHandlerHelper, to the session's auto-connection status and
 * to a static checkbox on AutoConnectScreen. A non-null info must be a List; its first InitConfig
 * is sent alone in a new list, and further work happens only if that send succeeds. Failures are
 * shown to the user and never thrown.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.APN;
import com.weldazo.cnm.service.ConnectionHandlerHelper;
import com.weldazo.cnm.ui.AutoConnectScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.resource.SecurityResourceManager;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class AutoConnectConfigHandler {
    
    private AutoConnectScreen m_autoConnectScreen;
    
    public AutoConnectConfigHandler() {
    }
    
    public AutoConnectConfigHandler(AutoConnectScreen autoConnectScreen)
    {
        this.m_autoConnectScreen = autoConnectScreen;
    }
    
    /**
     * The read path stops at the first ACA, CSA or PSA entry, so later entries are ignored. Of the
     * three, only ACA changes anything.
     */
    public void handleConfiguration(String eventName, Object info) {

        String utName = "";
        String connectStatus = "";
        String errorCode = "";
        String feature = "";
        Mapping mapping = null;
        List startupList = null;
        List modes = null;
        List autoList = new Vector();

        InitConfig contextConfig = null;

        APNConfigHandler apnConfigHandler = null;
        APN apn = null;
        utName = getCurrentUTName();
       
        mapping = Mapping.getInstance();
        String functionName = (String)mapping.get(eventName);
        ConfigProcessor configProcessor = new ConfigProcessor(utName,
                                                              functionName);

        try {
            if (info == null) {
            UTResponse utResponse = configProcessor.processConfiguration(info);
            if (!utResponse.hasErrors()) {
                startupList = (List)utResponse.getResponse();
                // Entries whose parameter is none of ACA, CSA or PSA are skipped, and the loop
                // continues past them.
                for(int k = 0; k < startupList.size();k++)
                {
                    contextConfig = (InitConfig)startupList.get(k);
                    feature = contextConfig.getParameter();
                    connectStatus = contextConfig.getValue();

                    if(feature.equalsIgnoreCase("ACA"))
                    {
                        // Only "1" enables; any other value disables.
                        if(connectStatus.equals("1"))
                        {
                            // This is a static field of ConnectionHandlerHelper, so every reader
                            // of it sees the value set here.
                            ConnectionHandlerHelper.s_bHNSTerminalAutoContextEnable = true;
                            SecurityResourceManager srm = new SecurityResourceManager();                             
                            SessionInfo sessionInfo = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
                            // Enabling ACA clears the session's own auto-connection status and
                            // writes the session back through SecurityResourceManager. A write
                            // failure shows MMI_9005 but does not stop the checkbox update.
                            sessionInfo.setAutoConnectionStatus(false);
                            try
                            {
                                srm.writeSessionInfo(sessionInfo);
                            }
                            catch (IOException e)
                            {
                                MessageHandler.displayMessage("MMI_9005");                                
                            }
                            // The null check lets this run even when the static checkbox has not
                            // been set.
                            if(AutoConnectScreen.s_JCheckBox!=null)
                                AutoConnectScreen.s_JCheckBox.setSelected(true);
                        }
                        else
                        {
                        	ConnectionHandlerHelper.s_bHNSTerminalAutoContextEnable = false;
                            if(AutoConnectScreen.s_JCheckBox!=null)
                                AutoConnectScreen.s_JCheckBox.setSelected(false);
                        }
                        // Returning here means ACA is taken from the first matching entry only.
                        return;
                    }
                    else if(feature.equalsIgnoreCase("CSA"))
                    {
                        return;
                    }
                    else if(feature.equalsIgnoreCase("PSA"))
                    {
                        return;
                    }
                }
            }
            else {
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            }
            else {

            modes = (List)info;
            // Only element 0 is sent, wrapped in a fresh list, so the request carries exactly one
            // InitConfig.
            contextConfig = (InitConfig) modes.get(0);
            autoList.add(contextConfig);
            UTResponse utResponse = configProcessor.processConfiguration(autoList);
            if (utResponse.hasErrors()) {
                errorCode = (String) utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else
            {
                // an optional second entry carries the APN to configure
                if(modes.size() > 1)
                {
                  // This sits in the success branch, so the APN is sent only after the InitConfig
                  // was accepted.
                  apn = (APN) modes.get(1);
                  apnConfigHandler = new APNConfigHandler();
                apnConfigHandler.handleConfiguration("APN",apn); 
                }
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
        catch (ClassNotFoundException e1) {
            MessageHandler.displayMessage(e1.getMessage());
        }

        catch (BusinessException be) {
            MessageHandler.displayMessage(be.getMessage());
        }
    }
        
    /**
     * Takes the UT name from the session held by SecurityManager, which is needed to build the
     * ConfigProcessor.
     */
    private String getCurrentUTName()
    {
        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        return sessionInfo.getUTName();
    }
    
}
