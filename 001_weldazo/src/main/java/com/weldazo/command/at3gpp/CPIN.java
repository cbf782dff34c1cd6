package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

import java.util.List;

/**
 * An encapsulation of the Enter Pin 3GPP TS 27.007 AT Command.
 * It is used to send an AT+CPIN command to the Phone.
 */
public class CPIN implements Command
{

	private UTState m_UTState;
	private String m_strMode;
	
	private String m_strErrorCode = "";

	public CPIN()
	{}
	
	/**
	 * Executes the command.Depending on the mode sends 
	 * the AT+CPIN command along with proper arguments 
	 * to the phone.
	 * @param mode A String that represents the action associated with
	 * 		the command.
	 * @param obj An Object that holds the arguments of the command; in "set"
	 * 		mode a List with the existing PIN and optionally a new PIN.
	 * @param utState A UTState to send the command to.
	 * @throws ConnectionException If a communication error occurs.
	 */
	public void execute(String mode, Object obj, UTState utState)
			throws com.weldazo.cif.exception.ConnectionException 
	{
		m_UTState = utState;
		m_strMode = mode;
		// Only the last matching branch takes effect, and any mode other than these four sends
		// nothing.
		if(mode.equalsIgnoreCase("read"))
		{
			read();
		}
		if(mode.equalsIgnoreCase("test"))
		{
			test();
		}
		if(mode.equalsIgnoreCase("set"))
		{
			set(obj);
		}
		if(mode.equalsIgnoreCase("exec"))
		{
			exec();
		}
	}
	
	
	/**
	 * Sends the AT+CPIN? command to the Phone.
	 * @throws ConnectionException If a communication error occurs.
	 */
	private void read( ) throws ConnectionException 
	{
		String strCommand = null;
		strCommand = "AT+CPIN?";
	
		m_UTState.sendData(strCommand);
	}

	/**
	 * Sends the AT+CPIN=? command to the Phone.
	 * @throws ConnectionException If a communication error occurs.
	 */
	private void test( ) throws ConnectionException 
	{
		String strCommand = null;
		strCommand = "AT+CPIN=?";

		m_UTState.sendData(strCommand);
	}

	/**
	 * Sends the AT+CPIN command to the Phone.
	 * @throws ConnectionException If a communication error occurs.
	 */
	private void set(Object info )	throws ConnectionException 
	{
		String strCommand = null;

		// The list must hold the current PIN at index 0, with an optional new PIN at index 1. For
		// example, ["1234","5678"] sends AT+CPIN="1234","5678".
		List list = (List) info;
		String strExistingSimPin = (String)list.get(0);
		
		strCommand = new StringBuffer("AT+CPIN=".concat("\"")).append(strExistingSimPin).append("\"").toString();
		
		if(list.size() > 1)
		{
			String strNewSimPin = (String)list.get(1);
			strCommand =  new StringBuffer(strCommand).append(",".concat("\"")).append(strNewSimPin).append("\"").toString();
		}
		
		m_UTState.sendData(strCommand);
	}
	
	/**
	 * Does nothing.
	 */
	private void exec( )
	{
		
	}


	
	/**
	 * Processes the response.
	 * @param strResponse A String that represents the response.
	 * @return A Response object which has the parsed response.
	 */
	public Response processResponse(String strResponse) 
	{
		String parsedResp = StringUtilities.removeBeginNewLine(strResponse);
		parsedResp = StringUtilities.removeEndNewLine(parsedResp);
		
		Response cmdResponse = null;
		
		// The error scan runs on the raw response, not on the response with its newlines trimmed.
		if(!(findErrorPattern(strResponse)))
		{
			cmdResponse = new Response(null, m_strErrorCode);
		}
		else
		{
			if(m_strMode.equalsIgnoreCase("read"))
			{
				// Example: +CPIN: READY followed by OK reduces to READY.
				parsedResp = StringUtilities.oldReplace(parsedResp, "+CPIN: ", " ").trim();
				parsedResp = StringUtilities.oldReplace(parsedResp, "OK", " ").trim();

				
				cmdResponse = new Response(parsedResp, null);
			}
			if(m_strMode.equalsIgnoreCase("set"))
			{
				
				cmdResponse = new Response(parsedResp, null);
			}
			if(m_strMode.equalsIgnoreCase("test"))
			{
				
				parsedResp = StringUtilities.oldReplace(parsedResp, "+CPIN: ", " ").trim();
				// The parentheses of the test reply are removed, leaving only the list contents.
				parsedResp = StringUtilities.oldReplace(parsedResp, "(", " ").trim();
				parsedResp = StringUtilities.oldReplace(parsedResp, ")", " ").trim();
				parsedResp = StringUtilities.oldReplace(parsedResp, "OK", " ").trim();
				
				
				cmdResponse = new Response(parsedResp, null);
			}

		}
		
		return cmdResponse;
	}

	/**
	 * Finds out if the response contains any of the known phone errors.
	 * @param strResponse
	 * @return boolean true on finding no errors.
	 */
	private boolean findErrorPattern(String strResponse) 
	{
		boolean bSuccess = true;

		if(strResponse != null)
		{		
			if(strResponse.indexOf("+CME ERROR:") != -1)
			{
				bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("+CMS ERROR:")!= -1)
			{
				bSuccess = false;
				m_strErrorCode = strResponse;;
			}
			else if(strResponse.indexOf("IHERROR:") != -1)
			{
				bSuccess = false;
				m_strErrorCode = strResponse;;
			}
			else if(strResponse.indexOf("_ITERROR:") != -1)
			{
				bSuccess = false;
				m_strErrorCode = strResponse;;
			}
			else if(strResponse.indexOf("_INERROR:") != -1)
			{
				bSuccess = false;
				m_strErrorCode = strResponse;;
			}
			else if(strResponse.indexOf("_IAERROR:") != -1)
			{
				bSuccess = false;
				m_strErrorCode = strResponse;;
			}
			else if(strResponse.indexOf("_IERROR:") != -1)
			{
				bSuccess = false;
				m_strErrorCode = strResponse;;
			}
			else if(strResponse.indexOf("ERROR") != -1)
			{
				bSuccess = false;
				String strError = strResponse.substring(5).trim();
				m_strErrorCode = strError;
				// This assignment overwrites the substring taken above, so the code is always
				// MMI_9999.
				m_strErrorCode = "MMI_9999";
			}
			else if(strResponse.indexOf("NOK")!= -1)
			{
				bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}
		}
		else
		{
			bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}
		
		return bSuccess;
	}



}
