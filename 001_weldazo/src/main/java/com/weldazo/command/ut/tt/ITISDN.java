/*
 * Sends AT_ITISDN read and set commands through a UTState and converts the reply into a Response.
 * processResponse trims leading and trailing newlines and then runs findErrorPattern, which leaves
 * its verdict and error code in fields. It returns that error, a bare OK, or the first two values
 * of an "_ITISDN:" reply joined by a comma.
 */
package com.weldazo.command.ut.tt;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class for AT_ITISDN 
 */
public class ITISDN implements Command {

	private UTState		m_UTState;
	private String		m_strMode;
	private Response	m_response;
	/**
	 * m_bSuccess is set back to true before each reply is checked.
	 */
	private boolean 	m_bSuccess=true;
	/**
	 * Holds either the full reply text for a recognised error prefix or the generic code
	 * "MMI_9999". It is only meaningful after findErrorPattern has returned false.
	 */
	private String		m_strErrorCode="";
		
	StringTokenizer st= null;
	Vector vectorListISDN=null;
	
	/* (non-Javadoc)
	 * @see com.weldazo.command.Command#execute(java.lang.String, java.lang.Object, com.weldazo.cif.service.UTState)
	 */
	public void execute(String p_strMode, Object p_info, UTState p_utState) throws ConnectionException 
	{
		// Only read and set send a command, and the stored mode is not consulted when the reply is
		// parsed.
		m_UTState = p_utState;
		m_strMode = p_strMode;
		
		if (p_strMode.equalsIgnoreCase("read"))
		{
			read();			
		}
		
		if (p_strMode.equalsIgnoreCase("set"))
		{
			set(p_info);			
		}
	}
	
	/**
	 * Sets AT_ITISDN command
	 */
	private void set(Object p_info) throws ConnectionException
	{
		String strCommand ="";
		String strInfo ="";
		
		strInfo = (String) p_info;
		// info must be a String, appended as is, so "1,0" gives "AT_ITISDN=1,0". The command is
		// also printed to standard output.
		strCommand = "AT_ITISDN="+strInfo;
		System.out.println(strCommand);
		m_UTState.sendData(strCommand);
	}
	
	/**
	 * Reads AT_ITISDN command
	 */
	private void read() throws ConnectionException
	{
		String strCommand ="";
		strCommand = "AT_ITISDN?";
		m_UTState.sendData(strCommand);		
	}
	
	/**
	 * Find whether input string contains NOK, ERROR or any Error
	 * @param p_strResponse
	 * @return false if an error was found
	 */
	private boolean findErrorPattern(String p_strResponse)
	{		
		m_bSuccess=true;
		if (p_strResponse != null)
		{
			// Prefixes are matched anywhere in the reply. The specific ones are tested before the
			// bare "ERROR" test because each of them contains "ERROR". The specific ones keep the
			// whole reply as the error code, while a bare ERROR, NOK or a null reply maps to
			// "MMI_9999".
			if (p_strResponse.indexOf("+CME ERROR:")!=-1)
			{
				m_bSuccess=false;
				m_strErrorCode=p_strResponse;
			}
			else if (p_strResponse.indexOf("+CMS ERROR:")!=-1)
			{
				m_bSuccess=false;
				m_strErrorCode=p_strResponse;					
			}
			else if (p_strResponse.indexOf("IHERROR:")!=-1)
			{
				m_bSuccess=false;
				m_strErrorCode=p_strResponse;					
			}
			else if (p_strResponse.indexOf("_ITERROR:")!=-1)
			{
				m_bSuccess=false;
				m_strErrorCode=p_strResponse;					
			}
			else if (p_strResponse.indexOf("_INERROR:")!=-1)
			{
				m_bSuccess=false;
				m_strErrorCode=p_strResponse;					
			}
			else if (p_strResponse.indexOf("_IAERROR:")!=-1)
			{
				m_bSuccess=false;
				m_strErrorCode=p_strResponse;					
			}
			else if (p_strResponse.indexOf("_IERROR:")!=-1)
			{
				m_bSuccess=false;
				m_strErrorCode=p_strResponse;					
			}
			else if (p_strResponse.indexOf("ERROR")!=-1)
			{
				m_bSuccess=false;
				m_strErrorCode="MMI_9999";					
			}
			else if (p_strResponse.indexOf("NOK")!=-1)
			{
				m_bSuccess=false;
				m_strErrorCode="MMI_9999";					
			}
		}
		else
		{
			// response is null or any failure 
			m_bSuccess=false;
			m_strErrorCode="MMI_9999";
		}									
		return m_bSuccess;
	}
	
	/**
	 * Process the response
	 */
	public Response processResponse(String p_response)
	{
		p_response=StringUtilities.removeBeginNewLine(p_response);
		p_response=StringUtilities.removeEndNewLine(p_response);
		
		// The error check runs first. A reply that passes it but is neither OK nor "_ITISDN:"
		// matches no branch and returns the m_response left by the previous call, or null on the
		// first call.
		if(!findErrorPattern(p_response))
		{
			// Contains NOK or ERROR or any Error
			m_response = new Response(null, m_strErrorCode);
		}
		else if (p_response.equalsIgnoreCase("ok"))
		{
			// A bare OK, in any letter case, as sent after a set, is passed back as the data.
			m_response = new Response(p_response, null);
		}
		else if (p_response.startsWith("_ITISDN:"))
		{
			p_response=StringUtilities.removeEndOK(p_response);
			p_response = p_response.substring(p_response.indexOf(":")+1);
			// After removeEndOK and the cut at the first colon, the grouped list must have at
			// least two elements, or get throws ArrayIndexOutOfBoundsException.
			vectorListISDN= StringUtilities.getGroupedList(p_response);			
			String strDualMode,strPowerSetting;
			
			strDualMode=(String)vectorListISDN.get(0);
			strDualMode=strDualMode.trim();
			strDualMode=StringUtilities.removeDoubleQuotes(strDualMode);
			
			strPowerSetting=(String)vectorListISDN.get(1);
			strPowerSetting=strPowerSetting.trim();
			strPowerSetting=StringUtilities.removeDoubleQuotes(strPowerSetting);
			
			// Both values are trimmed and unquoted before joining, so the data is one string;
			// elements 1 and 0 give "1,0".
			p_response=strDualMode+","+strPowerSetting;
			m_response = new Response(p_response, null);
		}
		return m_response;
	}

}
