package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.GeneralException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.io.IOException;

/**
 * This class gets the called when UT Reset configuration has to be done
 * of the UT
 * 
 */
public class ResetUTConfigHandler {
	/**
	 * Constructor
	 */
  public ResetUTConfigHandler(){}

	/**
	 * It is called to apply the configuration for the  UT reset
	 */
  public void handleConfiguration(String eventName, Object info) {

			//Resultant function to be executed
			String functionName = "";
			
			//Name of the current UT
			String utName = "";
			
			//Error code returned by the UT
			String errorCode = "";
			
			//Keeps the reference to mapping object
			Mapping mapping = null;
			
			//Reference to config processor object
			ConfigProcessor configProcessor = null;
			
			UTResponse utResponse = null;
			
			LogController m_LogController = null;

			try {
				m_LogController = LogController.getLogController();
			} catch (IOException e) {
				// Do nothing
			}

			// Needs an active session to find the UT name.
			utName = this.getCurrentUTName();
			mapping = Mapping.getInstance();
			functionName = (String)mapping.get(eventName);
			
			
			configProcessor = new ConfigProcessor(utName,functionName);
		    try {

			
                //Process the configuration
				utResponse = configProcessor.processConfiguration(info);
				if(utResponse.hasErrors()) {
                    
					errorCode =(String)utResponse.getError();
					ErrorMessageDisplayer.displayMessage(errorCode);
				} else {
					
					// A successful reset drops the public IP state and the modem mode before the
					// connection is closed.
					ConstantClass.PUBLIC_IP_ASSIGNED = false;
					System.out.println("Lost connection with UT");
					
					NATConfigHandler.setModemMode();
					
					try {
						// A close failure is only logged to the console, so the exception
						// processing below still runs.
						UTContext.getConnection().close();
					}catch(Exception e) {
						System.out.println("Cannot close the interface");
					}
					
					// CIF_0010 is reported after every successful reset.
					GeneralException.processException("CIF_0010");
					
					
					
					
				}
				
			} catch(UTStateFatalException ufe) {					
					MessageHandler.displayMessage(
							ufe.getMessage());
			} catch(TimeOutException toe) {
					MessageHandler.displayMessage(
							toe.getMessage());
			} catch(ConnectionException ce) {
				
				MessageHandler.displayMessage(
						ce.getMessage());
				 
			} catch(java.lang.ClassNotFoundException cnfe) {
				MessageHandler.displayMessage(
						cnfe.getMessage());
			} catch(BusinessException be) {
					//Do nothing
			}
			
	}//End of handleConfiguration()
	
	
	/**
	 * Get the Current UtName during configuration
	 */
	private String getCurrentUTName() {
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		return sessionInfo.getUTName();
	}//End of getCurrentUTName()
	
}//End of ResetUTConfigHandler()
