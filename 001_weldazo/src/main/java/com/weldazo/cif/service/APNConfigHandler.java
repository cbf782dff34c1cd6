/*
 * Handles one APN-screen configuration event. It looks up the function name mapped to the event,
 * builds a ConfigProcessor for the session's current UT and runs it with the given info. When info
 * is null the call reads the default APN, and a successful APN reply becomes the first entry of a
 * fresh list in APNListHolder; APNFetcher later appends the UT's other APNs to that same list.
 * Errors inside the reply go to ErrorMessageDisplayer. State, timeout, connection and
 * class-loading exceptions are shown through MessageHandler, and any other BusinessException is
 * dropped without a message.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.APN;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * To handle Configuration for APNConfig screen.
 * 
 */

public class APNConfigHandler 
{
    /**
     * To handle the configuration related to APNConfig screen. 
     * After processing the request, it creates UTResponse object.
     * @param eventName
     * @param info
     */
    public void handleConfiguration(String eventName, Object info)
    {
        String utName = "";
        String functionName= "";  
        Mapping mapping = null;
        String apnName = "";
        String username = "";
        String errorCode = "";
        APN apn = null;
        List apnList = new Vector();
        InitConfig connectConfiguration = null;
        LogController m_LogController = null;
        
        try
        {
            // Any IOException here is ignored, so configuration still goes ahead without a log
            // controller.
            m_LogController = LogController.getLogController();       
        }
        catch (IOException e)
        {
            
        }
       
        
        utName = getCurrentUTName();
        
        mapping = Mapping.getInstance();
        functionName = (String)mapping.get(eventName);
        ConfigProcessor configProcessor = new ConfigProcessor(utName,
                                                                 functionName);
        try
        {
            // A null info selects the read path, and only that path looks at the reply's content.
            if(info == null)
            {
                //to fetch default APN Name and user name.
                UTResponse utResponse = configProcessor.processConfiguration(info);
                if(utResponse.hasErrors())
                {
                    errorCode = (String)utResponse.getError();
                    ErrorMessageDisplayer.displayMessage(errorCode);
                    
                }
                else if(utResponse.getResponse() instanceof APN)
                {
                    apn = (APN)utResponse.getResponse();
                    apnName = apn.getApnName();
                    // APNFetcher tests each UT APN name with indexOf against this decorated name,
                    // so a matching name is not added twice; for example, "internet" becomes
                    // "internet(Default)", and a fetched "internet" is found inside it and
                    // skipped.
                    apnName = apnName + "(Default)"; // To differentiate between permanent apn and is the default apn.
                    username = apn.getUserName();
                    
                    // The default entry is rebuilt with an empty password string rather than kept
                    // as the object the UT returned.
                    apn = new APN(apnName, username, "", false);
                    apnList.add(apn); //first index will have default apn.
                    // This replaces whatever list the holder had, so APNs added by an earlier
                    // fetch are dropped and the default must be fetched again before APNFetcher
                    // runs.
                    APNListHolder.setAPNList(apnList);
                }
                
            }
            else
            {
                // For set requests the reply's content is ignored; only an error code in it is
                // reported.
                UTResponse utResponse = configProcessor.processConfiguration(info);
                if(utResponse.hasErrors())
                {
                    errorCode = (String)utResponse.getError();
                    ErrorMessageDisplayer.displayMessage(errorCode);
                    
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
            // ConnectionException is a BusinessException, so this catch must stay above the
            // BusinessException one or the compiler rejects it as unreachable.
            MessageHandler.displayMessage(ce.getMessage());
        }
        catch (ClassNotFoundException cnfe)
        {
            MessageHandler.displayMessage(cnfe.getMessage());
        }
        catch(BusinessException be)
        {
            
        }
        
    } 
    
    /**
     * Fetches the current UTname from SecurityManager's session information.
     * @return  utName
     */
    private String getCurrentUTName()
    {
        // The UT name is read from the session on every call, so the processor targets whichever
        // UT the session holds at that moment.
        SecurityManager securityManager = SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        return sessionInfo.getUTName();
    }

}
