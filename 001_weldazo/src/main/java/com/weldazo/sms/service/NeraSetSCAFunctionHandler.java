package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CSCACommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.sms.bo.SCA;

/**
 * Sets the service centre address with the CSCA set form and passes its result or error straight
 * through.
 */
public class NeraSetSCAFunctionHandler implements FunctionHandler
{
	private CSCACommand m_csca;
	private UTResponse m_utResponse;
	private final String SMS_0003 = "SMS_0003";

	/**
	 * This is the call constructor for the class, which instantiates the CSCA command
	 */
	public NeraSetSCAFunctionHandler()
	{
		m_csca = new CSCACommand();
	}

	/**
	 * This is were the processRequest() method is defined, for setting SCA
	 * This method sends the SCA (contained in the parameter) to UT and
	 * as a result receives a UTResponse to be forwarded UP the tree
	 * @param objParam Sca : a Sca object
	 * @return UTResponse : UTResponse object built from the CSCA response
	 */
	public UTResponse processRequest(Object objParam)
		throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		SCA sca = (SCA)objParam;
		// The SCA object is handed to the command helper as it is; formatting it into the command
		// is left to CSCACommand.
		String strResponse	=	new FunctionHandlerHelper().sendCommand(m_csca,"set",sca,"CSCA");
		Response cmdResponse = m_csca.processResponse(strResponse);
		if(cmdResponse.hasErrors())
		{
			// The error is passed through without a cast, unlike the other handlers.
			m_utResponse = new UTResponse(null,cmdResponse.getError());
		}
		else
		{
			m_utResponse = new UTResponse(cmdResponse.getResponse(),null);
		}
	 return m_utResponse;
	}
}
