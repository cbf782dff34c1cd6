/*
 * Runs the CPAS command through StartupServiceProcessor and returns the UT's response string. An
 * error in the response or a caught exception is shown through MessageHandler and leaves the
 * result empty. A BusinessException is swallowed silently.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class CPASHandler {

	public CPASHandler()
	{
	}
	
	public String cpasExecute()
	{
		UTResponse utResponse = null;
		String strResponse = "";

		StartupServiceProcessor startupServiceProcessor = new StartupServiceProcessor();
		
		try
		{
			utResponse = startupServiceProcessor.process("CPAS",null);
			// There is no null check before hasErrors, so a null response would throw a
			// NullPointerException here.
			if(utResponse.hasErrors())
			{
				String strError = (String)utResponse.getError();
				MessageHandler.displayMessage(strError);
			}
			else
			{
				strResponse = (String)utResponse.getResponse();
			}
		}
		catch(UTStateErrorException utseEx)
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
			//DO NOTHING
		}
		// Callers cannot tell a failed call from an empty reply, because both give "".
		return strResponse;
	}
}
