package com.weldazo.contacts.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.messaging.service.MessageController;

/**
 * Shows contact errors; codes starting with "CTM_" are turned into message text first, other
 * values are shown as they are.
 */
public class ContactsErrorHandler {

	String strErrorMessage; //for combined message
	String strErrorDisplay; //CTM_xxxx message text

	public void handleUTError(String strUTError, String customErrorCode)
	{
		System.out.println("IN ContactsErrorHandler UTerror code"+ customErrorCode);
		// A code without the "CTM_" prefix is shown verbatim, which lets callers pass text they
		// already resolved.
		if(customErrorCode.startsWith("CTM_"))
		{	
			try
		    {	
		    	strErrorDisplay = MessageController.getMessage(customErrorCode);
		    	int i = strErrorDisplay.indexOf(":");
		    	if(i!=-1)
		    	{
					strErrorDisplay = strErrorDisplay.substring(i+1,strErrorDisplay.length());
		    	}
		    }
		    catch(Exception ec)
		    {
		    	strErrorDisplay = ec.getMessage();
		    }
			MessageHandler.displayMessage(strUTError, strErrorDisplay);			
		}
		else
		{//If error code is not a CTM code, display it as given
		   	MessageHandler.displayMessage(strUTError, customErrorCode); //General Message!!!
		}
	}
	public void handleSystemException(String strExceptionDetails, String strCustomErrorCode)
	{
		String strErrorMessage = "";
		// An empty or non-CTM code shows only the exception details.
		if(strCustomErrorCode.startsWith("CTM_"))
		{	
			try
		    {
		    	strErrorMessage = MessageController.getMessage(strCustomErrorCode);
		    	int i = strErrorMessage.indexOf(":");
		    	if(i!=-1)
		    	{
					strErrorMessage = strErrorMessage.substring(i+1,strErrorMessage.length());
		    	}
		    }
		    catch(Exception ec)
		    {
		    	strErrorMessage = ec.getMessage();
		    }
			MessageHandler.displayMessage(strExceptionDetails, strErrorMessage);			
		}
		else
		{//If error code is not a CTM code, show only the details
			MessageHandler.displayMessage(strExceptionDetails);
		}		
	}
}
