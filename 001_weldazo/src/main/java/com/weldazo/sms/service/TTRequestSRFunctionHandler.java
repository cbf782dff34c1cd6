/*
 * Turns delivery status reports on or off by rewriting a CNMI parameter string and sending it as a
 * CNMI set command. processRequest picks the configured parameters, passes them through
 * changeSRRParams, sends them through FunctionHandlerHelper, and wraps either the parsed reply or
 * its error code in a UTResponse.
 */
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

public class TTRequestSRFunctionHandler implements FunctionHandler
{

	private CNMICommand m_cnmi;
	private UTResponse m_utResponse;

	public TTRequestSRFunctionHandler()
	{
		m_cnmi = new CNMICommand();
	}


	public UTResponse processRequest(final Object objParam) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		// The parameter must be a Boolean; the cast throws ClassCastException for anything else.
		boolean bStatusReportRequest = ((Boolean)objParam).booleanValue();
		String strParams = SettingsManager.getDefaultSetting().getCNMI();

		// An empty value in the default settings falls back to the interface's general CNMI
		// string.
		if (strParams.equals(""))
		{
			strParams = InterfaceManager.getInstance().getUTGeneral().getCNMI();
		}

		String strResponse = "";

		if (bStatusReportRequest)
			strParams = changeSRRParams(strParams, true);
		else
			strParams = changeSRRParams(strParams, false);


		strResponse = new FunctionHandlerHelper().sendCommand(m_cnmi, "set", strParams, "CNMI");

		Response cmdResponse = m_cnmi.processResponse(strResponse);

		if (cmdResponse.hasErrors())
		{
			String strErrorCode = (String)cmdResponse.getError();

			m_utResponse = new UTResponse(null, strErrorCode);
		}

		else
		{
			m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
		}

		return m_utResponse;
	}


	// replaces the next-to-last CNMI parameter (status report routing) with 2 (on) or 0 (off)
	private String changeSRRParams(final String strCNMI, final boolean bOn)
	{
		int last;
		int nextToLast;
		
		// Example: "2,1,0,0,0" gives last 7 and nextToLast 5, so the span from 6 to 7 becomes "2",
		// giving "2,1,0,2,0". With one comma, nextToLast is -1 and the first field is replaced;
		// with no comma, replace throws StringIndexOutOfBoundsException.
		last = strCNMI.lastIndexOf(',');
		nextToLast = strCNMI.lastIndexOf(',', last - 1);

		StringBuffer sb = new StringBuffer(strCNMI);

		if (bOn)
		{
			sb.replace(nextToLast + 1, last, "2");
		}

		else
		{
			sb.replace(nextToLast + 1, last, "0");
		}

		return sb.toString();
	}
}
