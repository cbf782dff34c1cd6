/*
 * Builds AT+CIND test, read and set commands and parses the replies into a Response. For set,
 * execute takes either a List, whose first three elements become comma-separated parameters, or a
 * String that is appended as it is. processResponse strips newlines and checks for error markers
 * through findErrorPattern, which stores m_strErrorCode on the instance. It then removes a
 * trailing OK and the "+CIND: " prefix.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.sms.service.StringUtilities;

import java.io.IOException;
import java.util.List;

public class CIND implements Command
{

	private String m_strResponse;
	private Response m_response;
	private LogController m_logController;
	private boolean m_bSuccess = true;
	private String m_strMode;
	private String m_strErrorCode = "";
	/**
	 * Kept across calls and never cleared, so once a List has been passed, a later set call with a
	 * String still builds the command from this stored list.
	 */
	private List values = null;

	private static final String RESPONSE_PREFIX = "+CIND: ";
	private static final String ERROR_PREFIX = "+CME ERROR:";
	private static final String CMS_ERROR = "+CMS ERROR";
	private static final String GENERIC_ERROR = "ERROR";
	private static final String ADDVALUE_ERROR = "IAERROR";
	private static final String TT_ERROR = "ITERROR";
	private static final String NERA_ERROR = "INERROR";
	private static final String HNS_ERROR = "IHERROR";
	private static final String INMARSAT_ERROR = "IERROR";

	
	
	/**
	 * The log controller is fetched once. If that fails, the message is shown and the object is
	 * still created, with no controller.
	 */
	public CIND()
	{
		
		try
		{
			m_logController = LogController.getLogController();
		}
		catch(IOException e)
		{
			MessageHandler.displayMessage(e.getMessage());						
		}
	}

	/**
	 * This function builds the AT+CIND command for the given mode and sends it.
	 *  
	 */
	public void execute(String strMode,Object objParam,UTState utState)throws ConnectionException
	{
	 
	    String strParam = "";
	   // Any parameter that is not a List is cast to String, so a parameter of another type throws
	   // ClassCastException here, even in the test or read mode.
	   if(objParam instanceof List)
	   	{
		   	values = (List)objParam;
	   	}
	    else
			strParam = (String)objParam;
		 
			
		String strCommand = new String();
		m_strMode = strMode;
		
		if(strMode.equalsIgnoreCase("test"))
		{
			strCommand = "AT+CIND=?";
		}
			
		if (strMode.equalsIgnoreCase("read"))
		{
			strCommand = "AT+CIND?";
		}
			
		if (strMode.equalsIgnoreCase("set"))
		{	
			// The list needs at least three String elements, so ["1","0","1"] gives
			// "AT+CIND=1,0,1".
			if(!(values==null))
			strCommand = new StringBuffer().append("AT+CIND=").append((String)values.get(0)).append(",").append((String)values.get(1)).append(",").append((String)values.get(2)).toString();
			else
			strCommand = new StringBuffer().append("AT+CIND=").append(strParam).toString();
			
		}
			
		// exec leaves strCommand empty, and that empty string is still sent below, as it is for
		// any unknown mode.
		if (strMode.equalsIgnoreCase("exec"))
		{
		
		}

		
		//Sending the AT+CIND command to the transport layer
		utState.sendData(strCommand);
	}

	/**
	 * This function parses the string response received & returns the response object containing the
	 * parsed respone & error string.
	 * @param strResponse Response String
	 * @return
	 */
	public Response processResponse(String strResponse)
	{
		strResponse = StringUtilities.removeBeginNewLine(strResponse);
		strResponse = StringUtilities.removeEndNewLine(strResponse);

		// The error branch uses the code that findErrorPattern has just stored on the instance.
		if (findErrorPattern(strResponse) == false)
		{
			m_response = new Response(null, m_strErrorCode);
		}
		else
		{
			strResponse = StringUtilities.removeEndOK(strResponse);
			// The prefix includes its trailing space, so "+CIND: 1,0" yields "1,0"; a reply
			// without the prefix is returned whole.
			int beginIndex = strResponse.indexOf(RESPONSE_PREFIX);
			if (beginIndex != -1)
			{
				strResponse = strResponse.substring(beginIndex + RESPONSE_PREFIX.length());
			}
			m_response = new Response(strResponse, null);
		}
		return m_response;
	}

	/**
	 * This function checks whether string contains error response or not.
	 * @param strResponse
	 * @return
	 */
	public boolean findErrorPattern(String strResponse)
	{

		if (strResponse != null)
		{
			if (strResponse.indexOf(ERROR_PREFIX) != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(CMS_ERROR) != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(ADDVALUE_ERROR) != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(NERA_ERROR) != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(TT_ERROR) != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(HNS_ERROR) != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(INMARSAT_ERROR) != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(GENERIC_ERROR) != -1)
			{
				// Reached only when none of the more specific markers matched, since each of them
				// also contains "ERROR"; such replies get the generic code "MMI_9999".
				m_bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}
		}
		else
		{
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}

		return m_bSuccess;
	}
	public static void main( String[] args )
	{
		
	}
}
