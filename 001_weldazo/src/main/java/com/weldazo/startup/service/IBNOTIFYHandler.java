package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.startup.bo.IBNOTIFYInfo;

/**
 * Handles the receiving of requests from clients to set/get supported unsolicited codes.
 */
public class IBNOTIFYHandler {

	/**
	 * UTResponse object
	 */
	UTResponse utResponse = null;

	/**
	 * IBNOTIFYRequestProcessor object
	 */
	IBNOTIFYRequestProcessor m_IBNOTIFYReqProcessor = new IBNOTIFYRequestProcessor();
	
	/**
	 * This method is responsible to create IBNOTIFYInfo object by setting the command 
	 * code and command status and to call process() method of IBNOTIFYRequestProcessor 
	 * for further processing. It returns the response of the process, or " " if 
	 * no response was received. Errors are displayed as messages.
	 * 
	 * @param code The value for setting IBNOTIFY commnad (paramter) 
	 * @return Operation status 
	 */
	public String setUnsolicitedCode(String code) {
		String commandCode = code;
		// The status is always "1"; only the code varies between calls.
		String commandStatus = "1";
		IBNOTIFYInfo ibnotifyInfo = new IBNOTIFYInfo(commandCode, commandStatus);
		 
		// A single space, not an empty string, is what the caller gets when no response was
		// obtained.
		String response = " "; 
		try 
		{
			// The result is kept in a field, so a failed call leaves the previous call's response
			// in place for the error check below.
			utResponse = m_IBNOTIFYReqProcessor.process("IBNOTIFY", ibnotifyInfo);			
			response = (String) utResponse.getResponse();
		} 
		catch (TimeOutException te) 
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch (ConnectionException ce) 
		{
			MessageHandler.displayMessage("MMI_9004");
		}
		catch (UTStateFatalException uen) 
		{
			// Display the error that the cause is UT in fatal state
			MessageHandler.displayMessage("MMI_9011");
		}
		catch (ClassNotFoundException cnfe) 
		{
			MessageHandler.displayMessage("MMI_9002");
		}
		catch (BusinessException e) {
		}

		//Check for response only if no connectivity/timeout error occured.
		try 
		{
			// When utResponse is still null the NullPointerException is swallowed, which skips the
			// error display after a connection or timeout failure.
			boolean hasError = utResponse.hasErrors();
			//Check if there is any error. 
			if (hasError) {
				String errorCode = (String) utResponse.getError();
				MessageHandler.displayMessage(errorCode);
			}
		} 
		catch (NullPointerException e) 
		{

		}
		return response;
	}
}
