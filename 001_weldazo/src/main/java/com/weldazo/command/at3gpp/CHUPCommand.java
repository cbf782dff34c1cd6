/*
 * Sends the AT+CHUP hang-up command and interprets the reply. processResponse strips leading and
 * trailing newlines and runs findErrorPattern to look for an error marker. If there is none, it
 * returns either the bare OK or the text after the "+CHUP:" prefix.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.contacts.service.StringUtilities;

public class CHUPCommand implements Command
{
	private static final String RESPONSE_PREFIX = "+CHUP:";
	private static final String ERROR_PREFIX = "+CME ERROR:";
	private static final String CMS_ERROR = "+CMS ERROR";
	private static final String GENERIC_ERROR = "ERROR";
	private static final String ADDVALUE_ERROR = "IAERROR";
	private static final String TT_ERROR = "ITERROR";
	private static final String NERA_ERROR = "INERROR";
	private static final String HNS_ERROR = "IHERROR";
	private static final String INMARSAT_ERROR = "IERROR";
	/**
	 * Instance state shared by findErrorPattern and processResponse; findErrorPattern only ever
	 * assigns false to it.
	 */
	private boolean m_bSuccess = true;
	private String strErrorCode = "";
	private Response m_response;

	public CHUPCommand()
	{
	}

	/**
	 * Only "exec" fills in the command; for any other mode the empty string is sent.
	 */
	public void execute(String mode,Object data, UTState state) throws ConnectionException 
	{
	    String strCommand="";		
		if (mode.equalsIgnoreCase("exec"))
		{
		    
			strCommand = "AT+CHUP";
		}
		state.sendData(strCommand);
	 
	}

    
	/**
	 * A null reply counts as an error, with the code "MMI_9999". Vendor markers such as "IAERROR"
	 * keep the full reply as the code. The bare "ERROR" test comes last because every marker
	 * contains it, so it maps only otherwise unmatched errors to "MMI_9999".
	 */
	private boolean findErrorPattern(String strResponse)
	{

		if (strResponse != null)
		{

			if (strResponse.indexOf(ERROR_PREFIX) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(CMS_ERROR) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(ADDVALUE_ERROR) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(NERA_ERROR) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(TT_ERROR) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(HNS_ERROR) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(INMARSAT_ERROR) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(GENERIC_ERROR) != -1)
			{
				m_bSuccess = false;
				strErrorCode = "MMI_9999";
			}
		}
		else
		{
			m_bSuccess = false;
			strErrorCode = "MMI_9999";
		}

		return m_bSuccess;

	}

    public Response processResponse(String response)
    {
	String parsedResponse = response;
	parsedResponse = StringUtilities.removeBeginNewLine(parsedResponse);
	parsedResponse = StringUtilities.removeEndNewLine(parsedResponse);
	if (!findErrorPattern(parsedResponse))
	{

		m_response = new Response(null, strErrorCode);
	}
	else
	{
		if(parsedResponse.equalsIgnoreCase("ok") )
		{
		    m_response = new Response(parsedResponse, null);
		}
		else
		{
	    // Expects the reply to start with "+CHUP:". Its six characters are skipped and the rest is
	    // trimmed, so "+CHUP: 0" yields "0".
	    parsedResponse = parsedResponse.substring(RESPONSE_PREFIX.length()).trim();
		m_response = new Response(parsedResponse, null);
	}
	}
	return m_response;
  }
}
