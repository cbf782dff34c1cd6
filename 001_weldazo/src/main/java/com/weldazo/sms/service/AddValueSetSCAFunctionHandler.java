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
 * Interface that calls the functions to change the default SCA.
 */
public class AddValueSetSCAFunctionHandler implements FunctionHandler {

	private CSCACommand m_csca;
	private UTResponse m_utResponse;
	private final String SMS_0003 = "SMS_0003";


	//constructor creates the CSCACommand object to use.
	public AddValueSetSCAFunctionHandler() {
		//inits the object.
		m_csca = new CSCACommand();
	}

	/**
	 * Process the function request and handle any fatal errors.
	 * @param Object objParam -- SCA sca 
	 * @return UTResponse -utility tester response.
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(Object)
	 */
	public UTResponse processRequest(Object objParam) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		//collect the parameter
		SCA sca = ((SCA) objParam);

		// The SCA object itself is passed as the command parameter.
		String strResponse = new FunctionHandlerHelper().sendCommand(m_csca, "set", sca, "CSCA");

		// process the response string
		Response cmdResponse = m_csca.processResponse(strResponse);

		//did we just receive an error?
		if (cmdResponse.hasErrors()) {
			// On success the error is null, and on failure the result is null.
			m_utResponse = new UTResponse(null, cmdResponse.getError());
		} else {
			m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
		}
		return m_utResponse;
	}
}
