package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CNMICommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Interface for turning the SMS Status Report Request on or off.
 */
public class AddValueRequestSRFunctionHandler implements FunctionHandler {

	/**
	 * One command object is reused for every call, so a handler instance is not meant to be shared
	 * by concurrent requests.
	 */
	private CNMICommand m_cnmi = new CNMICommand();
	private UTResponse m_utResponse;

	/**
	 * Process the function request and handle any fatal errors.
	 * @param Object - Boolean, true to turn Status Report Request on.
	 * @return UTResponse -utility tester response.
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	//send 'CNMI' command with new value
	//the next-to-last parameter of the '+CNMI' string is replaced with the new value.
	public UTResponse processRequest(Object objParam) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		// The parameter must be a non-null Boolean; any other type throws ClassCastException
		// before a command is sent.
		boolean bStatusReportRequest = ((Boolean) objParam).booleanValue();
		// An empty stored CNMI setting means no override, so the device's current general value is
		// used instead.
		String strParams = SettingsManager.getDefaultSetting().getCNMI();
		if (strParams.equals("")) {
			// Use Default Setting
			strParams = InterfaceManager.getInstance().getUTGeneral().getCNMI();
		}

		String strResponse = "";

		//change parameter string to add Status Report Request on or off
		if (bStatusReportRequest) {
			//turn Status Report Request On
			strParams = changeSRRParams(strParams, true);
		} else {
			//turn Status Report Request Off
			strParams = changeSRRParams(strParams, false);
		}

		//send command
		strResponse = new FunctionHandlerHelper().sendCommand(m_cnmi, "set", strParams, "CNMI");

		//process the response form command
		Response cmdResponse = m_cnmi.processResponse(strResponse);

		// Error and result are mutually exclusive in the returned UTResponse: one of the two is
		// always null.
		if (cmdResponse.hasErrors()) {
			String strErrorCode = ((String) cmdResponse.getError());
			m_utResponse = new UTResponse(null, strErrorCode);
		} else {
			m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
		}
		return m_utResponse;
	}

	/**
	 * @param String strCNMI = original CNMI parameter string.
	 * @param boolean bOn = true to turn Status Report Request on, false to turn Status Report Request off.
	 * @return String - CNMI parameter string with the new Status Report Request (SRR) field value.
	 */
	private String changeSRRParams(String strCNMI, boolean bOn) {
		//the field between the last two commas is replaced
		int last = strCNMI.lastIndexOf(',');
		// This needs at least two commas in the CNMI string. For "2,1,0,0,0" the field "0" between
		// the fourth and fifth commas becomes "1" or "0".
		int nextToLast = strCNMI.lastIndexOf(',',last-1);
		StringBuffer sb = new StringBuffer(strCNMI);

		if (bOn) {
			sb.replace(nextToLast + 1, last, "1");
		} else {
			sb.replace(nextToLast + 1, last, "0");
		}
		return sb.toString();
	}
}
