package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: IHSAGTIProvSM - Front -End Module</p>
 *
 * <p>Description: This class defines the usage of HNS related parameters</p>
 */

public class IHSETConfigHandler
{
	/* holds instance of logger instance */
	public LogController m_LogController = null;

    /**
     * This method is used for the Configuration on IHSETConfiguration
     * screen
     *
     * @param eventName - The Event name which has been called form the
     *                    UBD screen
     *
     * @param info - In case of Set operation There should be some values
     *               coming from the screen that needs to be written to the
     *               UT.
     *
     * @return List - values read from the UT, empty in case of set
     *                operation or error
     */
    public List handleConfiguration(String eventName, Object info)
    {
        // Returns values read from the UT; on a set, on error or on a caught exception the list
        // stays empty.
        String errorCode = ""; // holds error code for error
        List msnNumberList = new ArrayList();

        // Logger lookup failure is ignored and the field stays null.
        try
        {
            m_LogController = LogController.getLogController();
        }
        catch(IOException ex)
        {

        }

        String utName = this.getCurrentUTName();
        Mapping mapping = Mapping.getInstance();
        String functionName = (String) mapping.get(eventName);
        ConfigProcessor configProcessor = new ConfigProcessor(utName,functionName);
       try{
        // A List is treated as one entry per item, each sent on its own; the first error stops the
        // rest, and items already sent stay applied.
        if (info instanceof List)
        {
            List msnNumbers = (List)info;
            for (int i = 0; i < msnNumbers.size(); i++)
            {
                UTResponse utResponse = configProcessor.processConfiguration(msnNumbers.get(i));
                if (utResponse.hasErrors())
                {
                    errorCode = (String)utResponse.getError();
                    ErrorMessageDisplayer.displayMessage(errorCode);
                    break;
                }
            }
        }
        else
        {
            // Only this single-object path fills the returned list, and only when the response
            // payload is a List.
            UTResponse utResponse = configProcessor.processConfiguration(info);
            if (utResponse.hasErrors())
            {
                errorCode = (String)utResponse.getError();
                ErrorMessageDisplayer.displayMessage(errorCode);
            }
            else if (utResponse.getResponse() instanceof List)
            {
                msnNumberList = (List)utResponse.getResponse();
            }
        }
       }catch(UTStateFatalException ufe){
           MessageHandler.displayMessage(ufe.getMessage());
       }catch(TimeOutException toe){
           MessageHandler.displayMessage(toe.getMessage());
       }catch(ConnectionException ce){
           MessageHandler.displayMessage(ce.getMessage());
       }catch(ClassNotFoundException cnfe){
           MessageHandler.displayMessage(cnfe.getMessage());
       }catch(BusinessException be){
           MessageHandler.displayMessage(be.getMessage());
       }
        return msnNumberList;
    }

    /**
     * Same flow as handleConfiguration with no per-item loop; a non-null info is a set and its
     * payload is ignored, null is a read.
     */
    public List handlePowerConfiguration(String eventName, Object info)
        {
            String errorCode = ""; // holds error code for error
            List powerList = new ArrayList();

            try
            {
                m_LogController = LogController.getLogController();
            }
            catch(IOException ex)
            {

            }

            String utName = this.getCurrentUTName();
            Mapping mapping = Mapping.getInstance();
            String functionName = (String) mapping.get(eventName);
            ConfigProcessor configProcessor = new ConfigProcessor(utName,functionName);
           try{
			// Both branches send info unchanged; they differ only in whether a List payload is
			// returned.
			if(info != null)
			{
				UTResponse utResponse = configProcessor.processConfiguration(info);
				if (utResponse.hasErrors())
				{
					errorCode = (String)utResponse.getError();
					ErrorMessageDisplayer.displayMessage(errorCode);
				}
				
			}
			else
			{
				UTResponse utResponse = configProcessor.processConfiguration(info);
				if (utResponse.hasErrors())
				{
					errorCode = (String)utResponse.getError();
					ErrorMessageDisplayer.displayMessage(errorCode);
				}
				else if (utResponse.getResponse() instanceof List)
				{
					powerList = (List)utResponse.getResponse();
				}
			}
           
           }catch(UTStateFatalException ufe){
               MessageHandler.displayMessage(ufe.getMessage());
           }catch(TimeOutException toe){
               MessageHandler.displayMessage(toe.getMessage());
           }catch(ConnectionException ce){
               MessageHandler.displayMessage(ce.getMessage());
           }catch(ClassNotFoundException cnfe){
               MessageHandler.displayMessage(cnfe.getMessage());
           }catch(BusinessException be){
               MessageHandler.displayMessage(be.getMessage());
           }
            return powerList;
        }
    /**
     * Private method to get current UT name from security manager
     * @return String containing UT name
     */
    private String getCurrentUTName()
    {
        // Throws if there is no session, since the session info is used without a null check.
        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = securityManager.getSessionInfo();
        return sessionInfo.getUTName();
    }

}
