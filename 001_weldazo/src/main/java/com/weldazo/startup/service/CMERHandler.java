/*
 * Builds a CMER request for the connected UT and sends it through CMERRequestProcessor.
 * setCBCUnsolic does not throw: each failure is turned into a user message. It returns the UT's
 * response text, or a single space when no response came back.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.bo.CMERInfo;

public class CMERHandler {

	UTResponse utResponse = null;
	CMERRequestProcessor m_CMERReqProcessor = new CMERRequestProcessor();
	
	/**
	 *  Sends the CMER command to the UT.
	 *  @return the UT response, or " " if none was received.
	 */
	public String setCBCUnsolic()
	{
		CMERInfo cmerInfo = null;
		// The read and mode values are both "1"; for Nera units the mode is replaced by an empty
		// string below.
		String commandRead = "1";		
		String commandMode = "1";
		
		com.weldazo.security.service.SecurityManager securityManager 
				= com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		
		sessionInfo = securityManager.getSessionInfo();
		// equalsIgnoreCase is called on this value directly, so a session without a UT name throws
		// a NullPointerException before any request is sent.
		String UTName = sessionInfo.getUTName();
		// Nera units take the command without a mode
		if(UTName.equalsIgnoreCase("Nera")) {
			cmerInfo = new CMERInfo(commandRead, "");
		} else {
			cmerInfo = new CMERInfo(commandRead, commandMode);
		}

		// The result starts as a single space rather than empty, so callers get " " when process
		// returns null or throws.
		String response = " ";
		try {
			utResponse = m_CMERReqProcessor.process("CMER",cmerInfo);
			if ( utResponse != null) 
				response = (String)utResponse.getResponse();	
		} catch(TimeOutException te) {
			MessageHandler.displayMessage("MMI_9012", "CMER Command");
		} catch(ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		} catch(UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} catch(ClassNotFoundException cnfe) {
			MessageHandler.displayMessage("MMI_9002");
		} catch(BusinessException bEx)
		{
			//DO NOTHING
		}
		
		// Errors are reported only after the try block. The value read by getResponse is still
		// returned even when the UT flagged an error.
		if(utResponse != null) {
			if(utResponse.hasErrors()) {
				String errorCode = (String)utResponse.getError();
				MessageHandler.displayMessage(errorCode);				
			}
		}
		
		return response;
	}
}
