/*
 * Changes the SMS service centre address by passing the caller's SCA object to
 * FunctionHandlerHelper as a CSCA "set" command, then parsing the reply with the same CSCACommand
 * and wrapping either its data or its error in a UTResponse.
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

public class TTSetSCAFunctionHandler implements FunctionHandler {
	private CSCACommand m_csca;
	private UTResponse m_utResponse;
	private final String SMS_0003 = "SMS_0003";

	public TTSetSCAFunctionHandler() {
		m_csca = new CSCACommand();
	}
	/**
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(Object)
	 */
	public UTResponse processRequest(Object params)
		throws
			UTStateErrorException,
			UTStateFatalException,
			TimeOutException,
			ConnectionException {
		// The cast fails with ClassCastException unless the caller passes an SCA.
		SCA sca = (SCA) params;

		String strResponse = "";

		//modify SCA by sending AT command
		strResponse = new FunctionHandlerHelper().sendCommand(m_csca, "set", sca,"CSCA");
		Response cmdResponse = m_csca.processResponse(strResponse);
		// Exactly one side of the UTResponse is filled: the error on failure, the parsed response
		// on success.
		if (cmdResponse.hasErrors()) {
			m_utResponse = new UTResponse(null, cmdResponse.getError());
		} else {
			m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
		}
		// Each call overwrites this field, so earlier results are not kept.
		return m_utResponse;
	}
}
