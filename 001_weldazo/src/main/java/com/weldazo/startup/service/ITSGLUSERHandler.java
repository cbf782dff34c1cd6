package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Handles the receiving of requests from clients to set LAPTOP single user mode supported UT.
 */
public class ITSGLUSERHandler {

	/**
	 * UTResponse object
	 */
	UTResponse utResponse = null;

	/**
	 * ITSGLUSERRequestProcessor object
	 */
	ITSGLUSERRequestProcessor m_ITSGLUSERRequestProcessor = new ITSGLUSERRequestProcessor();
	
	/**
	 * This method is responsible to create Single user mode request 
	 * by sending the single user mode enable value 
	 *  
	 */
	public String setSingleUserMode() {
		// Only the enable value is sent; commandMode_Disable is never used here.
		String commandMode_Enable = "1";
		String commandMode_Disable = "0";
		 
		// A single space is what the caller gets when no response was obtained.
		String response = " ";
		try 
		{
			// The result is kept in a field, so a failed call leaves the previous call's response
			// in place for the error check below.
			utResponse = m_ITSGLUSERRequestProcessor.process("ITSGLUSER", commandMode_Enable);			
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
			// error display.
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
