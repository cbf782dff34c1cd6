/*
 * Sets the service centre address by sending a CSCA set command that carries the given SCA object,
 * then returns a UTResponse holding either the command's error or its parsed response.
 */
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

public class HNSSetSCAFunctionHandler implements FunctionHandler {
	private CSCACommand m_csca;
	private UTResponse m_utResponse;
	private final String SMS_0003="SMS_0003";
	public HNSSetSCAFunctionHandler() {
		m_csca = new CSCACommand();
	}
	
	/**
	 * Calls CSCA command through the FunctionHandlerHelper object.
	 * @param objParam SCA which contains the SMSC number
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	public UTResponse processRequest(Object objParam)
		throws UTStateErrorException,
			UTStateFatalException,
			TimeOutException,
			ConnectionException{
		// A parameter that is not an SCA throws ClassCastException here, before any command is
		// sent.
		SCA sca = (SCA)objParam;
		String strResponse = (new FunctionHandlerHelper()).sendCommand(m_csca,
								"set",
								sca, "CSCA");
		Response cmdResponse = m_csca.processResponse(strResponse);
		if(cmdResponse.hasErrors()){
			m_utResponse = new UTResponse(null, cmdResponse.getError());
		}
		else{
			m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
		}
		// The result is stored in a field and overwritten on each call before being returned.
		return m_utResponse;
	}
}
