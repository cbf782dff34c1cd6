/*
 * Reboots the UT by sending a CFUN request through StartupServiceProcessor. When the UT answers
 * ok, it clears the local public-IP flag, switches NAT to modem mode and closes the UT connection,
 * in that order. Exceptions from the send, and error replies, are shown to the user through
 * MessageHandler instead of being thrown to the caller.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.NATConfigHandler;
import com.weldazo.cif.service.UTContext;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.GeneralException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.startup.bo.ResetBO;

/**
 * This class is the Business Controller for the ReBoot functionality.
 */
public class ResetHandler 
{
	/**
	 * This method will initiate a re-boot of the UT.
	 */
	public void rebootUT() 
	{
		UTResponse utResponse = null;
		int error = 0;
		String err = "";
		int colonIndex = 0;
		String strError = "";
		StartupServiceProcessor serviceProcess = new StartupServiceProcessor();
		// Both arguments are passed as "1" into the CFUN request.
		ResetBO reset = new ResetBO("1","1");
		try{
		    // Each caught exception below leaves utResponse null, so the reply handling after the
		    // catches is skipped and only the message is shown.
		    utResponse = serviceProcess.process("CFUN",reset);
		}catch(UTStateErrorException utseEx)
		{
		    MessageHandler.displayMessage(utseEx.getMessage());
		}
		catch(UTStateFatalException utsfEx)
		{
		    MessageHandler.displayMessage(utsfEx.getMessage());
		}
		catch(TimeOutException toEx)
		{
		    MessageHandler.displayMessage(toEx.getMessage());
		}
		catch(ConnectionException cEx)
		{
		    MessageHandler.displayMessage(cEx.getMessage());
		}
		catch(BusinessException bEx)
		{
		    MessageHandler.displayMessage(bEx.getMessage());
		}
		if (utResponse != null)
		{
			if(utResponse.hasErrors() == false)
			{				
				String strResponse = (String)utResponse.getResponse();
				// Only an "ok" reply, in any letter case, starts the cleanup; any other error-free
				// reply is ignored.
				if(strResponse.equalsIgnoreCase("ok"))
				   { 
					ConstantClass.PUBLIC_IP_ASSIGNED = false;
                    NATConfigHandler.setModemMode();
                    // A failed close is only printed, so CIF_0010 is still processed after it.
                    try
                    {
                    	UTContext.getConnection().close();
                    }
                    catch(Exception e)
                    {
                    	System.out.println("Cannot close the interface");
                    }
					GeneralException.processException("CIF_0010");
				   }
			}
			else
			 {
				strError = (String)utResponse.getError();
				MessageHandler.displayMessage(strError);
			 }
		}
	}
	
}
