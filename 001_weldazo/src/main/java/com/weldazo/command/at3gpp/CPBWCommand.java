/*
 * Builds the AT+CPBW phonebook-write command in test or set mode and converts the phone's reply
 * into a Response. execute stores the mode and sends the command. processResponse must follow
 * execute, because it uses that mode to decide how to read the reply. findErrorPattern resets the
 * shared success flag and error code for each reply, and the range parser may clear the flag
 * again. On success the list holds either the first and last entry locations from a test reply or
 * the set reply without its trailing OK.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.contacts.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * A CPBWCommand object represents the AT+CPBW Command to 
 * be sent to the phone for the Contacts functionality.
 */
public class CPBWCommand implements Command
{	
	
	private static final String RESPONSE_PREFIX = "+CPBW:";
	private static final String ERROR_PREFIX = "+CME ERROR:";
	private static final String CMS_ERROR		= "+CMS ERROR";
	private static final String GENERIC_ERROR	= "ERROR";
	
	
	private static final String ADDVALUE_ERROR = "IAERROR";
	private static final String TT_ERROR = "ITERROR";
	private static final String NERA_ERROR = "INERROR";
	private static final String HNS_ERROR = "IHERROR";
	private static final String INMARSAT_ERROR = "IERROR";
	

	/**
	 * Reused for every reply and cleared before each parse.
	 */
	private List m_arlResponseList = null;
	private String m_strMode;
	
	private boolean m_bSuccess = true;
	private String strErrorCode = "";
	private Response m_response;

	/**
	 * A default constructor.<br>
	 */
	public CPBWCommand()
	{
		super();
		m_arlResponseList = new ArrayList();

	}
	
	/* 
	 * Sends the AT+CPBW command for the given mode.<br>
	 * 
	 * @param strMode The mode: "test" or "set".
	 * @param objParam A String with the entry to write in "set" mode.
	 * @param utState A UTState.
	 * @throws ConnectionException If a communication error occurs.
	 */
	public void execute(String strMode, Object objParam, UTState utState) 
		throws ConnectionException
	{
		// A mode other than test or set leaves this empty, and the empty string is still sent.
		String strCommand = "";
		m_strMode = strMode;

		if(strMode.equals("test"))
		{
			strCommand = "AT+CPBW=?";
		}
		else if(strMode.equals("set"))
		{
			// The parameter is appended exactly as passed, so the caller formats every field and
			// any quoting.
			strCommand = new StringBuffer("AT+CPBW=").append((String)objParam).toString();
		}


		utState.sendData(strCommand);
	}
	
	/**
	 * Starts by resetting the success flag and error code, so each reply is judged on its own.
	 * Specific markers keep the full reply as the error code, while plain ERROR or a null reply
	 * gives MMI_9999.
	 */
	private boolean findErrorPattern(String strResponse)
	{
		m_bSuccess = true;
		strErrorCode = "";
		if(strResponse != null)
		{		
			if(strResponse.indexOf(ERROR_PREFIX) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			
			else if(strResponse.indexOf(CMS_ERROR)!= -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}

			else if(strResponse.indexOf(ADDVALUE_ERROR) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(NERA_ERROR) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(TT_ERROR) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(HNS_ERROR) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(INMARSAT_ERROR) != -1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(GENERIC_ERROR )!= -1)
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
	/* 
	 * Parses a response and returns a Response object that represents
	 * the response on success, or the error code on failure.
	 * 
	 * @param strResponse A response from the phone.
	 * @return A Response.
	 */
	public Response processResponse(String strResponse) 
	{
		strResponse = StringUtilities.removeBeginNewLine(strResponse);
		strResponse = StringUtilities.removeEndNewLine(strResponse);
		
		if(!(findErrorPattern(strResponse)))
		{
			m_response = new Response(null, strErrorCode);
		}
		else
		{
		
			// OK is stripped only after errors are ruled out.
			strResponse = StringUtilities.removeEndOK(strResponse);
			if(m_arlResponseList.size() != 0)
				m_arlResponseList.clear();
			
			
			// Test replies are parsed into a location range; set replies are returned as they are
			// if anything remains after OK is removed.
			if(m_strMode.equals("test"))
			{
				parseLocationRange(strResponse);
			}
			
			if(m_strMode.equals("set"))
			{
				if(strResponse != null)
				{
					m_arlResponseList.add(strResponse);
				}
				else
				{
					m_bSuccess = false;
					strErrorCode = "MMI_9999";
				}
			}
			
			// parseLocationRange may have cleared the flag, in which case the error code is
			// returned instead of the list.
			if(m_bSuccess)
			{
				m_response = new Response(m_arlResponseList, null);
			}
			else
			{
				m_response = new Response(null, strErrorCode);
			}
		}
		
		return m_response;
	}
	
	
	
	/**
	 * Parse's the phone response and extracts the first and last location index.
	 */
	private void parseLocationRange(String strResponse) 
	{
		if(strResponse != null)
		{
			int beginIndex = strResponse.indexOf(RESPONSE_PREFIX );
			if(beginIndex != -1)
			{
				String strRange = strResponse.substring(beginIndex+RESPONSE_PREFIX.length());
				if(strRange != null)
				{
					String[] info = StringUtilities.split(strRange, ",");
					int b1Index = info[0].indexOf("(");
					int b2Index = info[0].indexOf(")");
					// The range lies between the first ( and the first ) of that item; if either
					// bracket is missing, MMI_9999 is set.
					if(b1Index!= -1 && b2Index != -1)
					{
						strRange = info[0].substring(b1Index+1, b2Index).trim();
						if(strRange != null)
						{
							String[] indexes = StringUtilities.split(strRange, "-");
							// Exactly two parts are required, so a single value such as (1) sets
							// MMI_9999.
							if(indexes.length == 2)
							{
								m_arlResponseList.add(indexes[0].trim());
								m_arlResponseList.add(indexes[1].trim());
							}
							else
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
					}
					else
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
			}
			else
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
	}

}
