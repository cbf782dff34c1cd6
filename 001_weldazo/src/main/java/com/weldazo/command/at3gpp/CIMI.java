/*
 * Sends AT+CIMI in the exec mode and extracts the identity string from the reply. execute stores
 * the UTState and the mode on the instance before dispatching, and the read, test and set handlers
 * send nothing. processResponse strips newlines and checks for error markers through
 * findErrorPattern. It then removes the prefix, a trailing OK and the surrounding quotes.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

public class CIMI implements Command
{
	/**
	 * Stored by execute so that exec can send without being passed the state.
	 */
	private UTState m_UTState;
	private String m_strMode;
	private Response m_response;
	private boolean m_bSuccess = true;
	private String m_strErrorCode = "";

	public CIMI()
	{
	}

	public void execute(String mode,Object data, UTState utState) throws ConnectionException 
	{
		m_UTState = utState;
		m_strMode = mode;
		if (mode.equalsIgnoreCase("read"))
		{
			read();
		}
		if (mode.equalsIgnoreCase("test"))
		{
			test();
		}
		if (mode.equalsIgnoreCase("set"))
		{
			set(data);
		}
		if (mode.equalsIgnoreCase("exec"))
		{
			exec();
		}
	}
	private void read() throws ConnectionException
	{
	}
	private void test() throws ConnectionException
	{
	}
	private void set(Object data) throws ConnectionException
	{
	}
	private void exec() throws ConnectionException
	{
		String strCommand = null;
		strCommand = "AT+CIMI";
		m_UTState.sendData(strCommand);
	}

	/**
	 * A null reply maps to "MMI_9999". The specific markers are tested before the bare "ERROR"
	 * because each of them contains it. Those markers keep the full reply as the code, while a
	 * plain "ERROR" or "NOK" gives "MMI_9999".
	 */
	private boolean findErrorPattern(String strResponse)
	{
		if (strResponse != null)
		{
			if (strResponse.indexOf("+CME ERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("+CMS ERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("IHERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("_ITERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("_INERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("_IAERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("_IERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("ERROR") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse.substring("ERROR".length()).trim();
				m_strErrorCode = "MMI_9999";
			}
			else if (strResponse.indexOf("NOK") != -1)
			{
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
	
	public Response processResponse(String response)
	{
		int commandIndex = 0;
		int quoteIndex = 0;
		response = StringUtilities.removeBeginNewLine(response);
		response = StringUtilities.removeEndNewLine(response);
		if (!findErrorPattern(response))
		{
			m_response = new Response(null, m_strErrorCode);
		}
		else
		{
			response = response.trim();
			commandIndex = response.indexOf("+CIMI:");
			if (commandIndex != -1)
				response = response.substring(commandIndex + 7);
			// Only an OK at the very end, in all upper or all lower case, is removed, and this
			// happens before the trim that exposes any quotes.
			if (response.endsWith("OK") || response.endsWith("ok"))
			{
				response = response.substring(0, response.length() - 2);
			}
			response = response.trim();
			// 34 is the double-quote character. When a quote is present, the first character is
			// taken to be the opening quote, so a value quoted at positions 0 and 6 comes out as
			// substring(1, 6), the five characters between the quotes.
			quoteIndex = response.lastIndexOf(34);
			if (quoteIndex != -1)
			{
				response = response.substring(1, quoteIndex);
			}
			m_response = new Response(response, null);
		}
		return m_response;
	}
}
