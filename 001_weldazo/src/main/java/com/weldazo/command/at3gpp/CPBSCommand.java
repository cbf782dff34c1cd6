/*
 * Builds the AT+CPBS phonebook-storage command for test, read or set mode and turns the phone's
 * reply into a Response. execute records the mode and sends the command. processResponse must come
 * after execute, because it reads that mode to choose a parser. Both methods share the instance's
 * list, success flag and error code, and processResponse resets these for each reply. An error
 * reply yields a Response with only an error code. Otherwise the list holds the set reply, the
 * storage names from test mode, or the storage, used and total values from read mode.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.contacts.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

public class CPBSCommand implements Command
{	
	private String[] m_strSorageTypes;

	/**
	 * Marker the parsers search for; only the text after it is parsed.
	 */
	private static final String RESPONSE_PREFIX = "+CPBS:";
	private static final String ERROR_PREFIX = "+CME ERROR:";
	private static final String CMS_ERROR		= "+CMS ERROR";
	private static final String GENERIC_ERROR	= "ERROR";
	
	
	private static final String ADDVALUE_ERROR = "IAERROR";
	private static final String TT_ERROR = "ITERROR";
	private static final String NERA_ERROR = "INERROR";
	private static final String HNS_ERROR = "IHERROR";
	private static final String INMARSAT_ERROR = "IERROR";
	

	/**
	 * Reused for every reply; processResponse clears it before each parse.
	 */
	private List m_arlResponseList = null;
	private String m_strStorage;
	private String m_strTotal;
	private String m_strUsed;
	private String m_strMode;
	
	private boolean m_bSuccess = true;
	private String strErrorCode;
	private Response m_response;
	
	
	

	/**
	 * A default constructor.<br>
	 */
	public CPBSCommand()
	{
		super();
		m_arlResponseList = new ArrayList();
        m_bSuccess = true;

	}
	
	
	
	/* 
	 * Sends the AT+CPBS command for the given mode.<br>
	 * 
	 * @param strMode The mode: "test", "read" or "set".
	 * @param objParam A String with the storage to select in "set" mode.
	 * @param utState A UTState.
	 * @throws ConnectionException If a communication error occurs.
	 */
	public void execute(String strMode, Object objParam, UTState utState) 
		throws ConnectionException
	{
		// A mode other than the three below leaves this empty, and the empty string is still sent.
		String strCommand = "";
		m_strMode = strMode;

		if(strMode.equals("test"))
		{
			strCommand = "AT+CPBS=?";
		}
		else if(strMode.equals("read"))
		{
			strCommand = "AT+CPBS?";
		}
		else if(strMode.equals("set"))
		{
			// objParam is appended exactly as given, so the caller supplies any quoting, e.g. "SM"
			// gives AT+CPBS="SM".
			strCommand = new StringBuffer("AT+CPBS=").append((String)objParam).toString();
		}
		utState.sendData(strCommand);
	}
	
	/**
	 * Scans the reply for known error markers in a fixed order and returns false on the first hit.
	 * Specific markers keep the whole reply as the error code, while plain ERROR or a null reply
	 * map to MMI_9999. It only ever clears m_bSuccess, so the caller must set it to true first.
	 */
	private boolean findErrorPattern(String strResponse)
	{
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
	/**
	 * Process's the phone's response and construct's the Response object.
	 * @param strResponse A response from the phone.
	 */
	public Response processResponse(String strResponse) 
	{
		strResponse = StringUtilities.removeBeginNewLine(strResponse);
		strResponse = StringUtilities.removeEndNewLine(strResponse);
		// Reset here because findErrorPattern never sets the flag back to true; without this, one
		// failed reply would make every later reply fail.
		m_bSuccess = true;
		
		if(!(findErrorPattern(strResponse)))
		{
			m_response = new Response(null, strErrorCode);
		}
		else
		{
			// The trailing OK is removed only after errors are ruled out, so the parsers see just
			// the payload.
			strResponse = StringUtilities.removeEndOK(strResponse);
			if(m_arlResponseList.size() != 0)
				m_arlResponseList.clear();
			
			// In set mode the reply minus OK is the result; a null remainder counts as failure.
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
			
			if(m_strMode.equals("test"))
			{
				parseStorageList(strResponse);
			}
			
			if(m_strMode.equals("read"))
			{
				parseStorageInfo(strResponse);
			}
			
			// A parser may have cleared m_bSuccess; in that case any partly filled list is dropped
			// and only the error code is returned.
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
	 * Parse's the phone response and extracts the supported storage types.
	 */
	void parseStorageList(String strResponse) 
	{
		if(strResponse != null)
		{
			int beginIndex = strResponse.indexOf(RESPONSE_PREFIX );
			int endIndex = 0;
			if(beginIndex != -1)
			{
				String strStorageList = strResponse.substring(beginIndex+RESPONSE_PREFIX.length());
				if(strStorageList != null)
				{
					strStorageList = strStorageList.trim();
					beginIndex = strStorageList.indexOf("(");
					endIndex = strStorageList.lastIndexOf(")");
					
					if(beginIndex != -1 && endIndex!= -1)
					{
						strStorageList = strStorageList.substring(beginIndex+1, endIndex);
						if(strStorageList != null)
						{
							strStorageList = strStorageList.trim();
							String[] storages = StringUtilities.split(strStorageList, ",");
							for (int i = 0; i < storages.length; i++) 
							{
								// A null item stops the loop with MMI_9999; items added before it
								// stay in the list but are not returned, since m_bSuccess is now
								// false.
								if(storages[i] == null)
								{
									m_bSuccess = false;
									strErrorCode = "MMI_9999";
									return;
								}
								storages[i] = storages[i].trim();
								beginIndex = -1;
								endIndex = 0;
								// Both indexes must be set before anything is stripped, so an item
								// quoted at only one end keeps its quote.
								if(storages[i].startsWith("\""))
								{
									beginIndex = storages[i].indexOf("\"");
								}
								if(storages[i].endsWith("\""))
								{
									endIndex = storages[i].lastIndexOf("\"");
								}
								// The quote indexes are reset for each item, so an unquoted
								// item is kept as is.
								if((beginIndex+1) != 0 && endIndex!= 0)
								{
									storages[i] = storages[i].substring((beginIndex+1),endIndex);
								}
								m_arlResponseList.add(storages[i]);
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
	
	
	/**
	 * Parse's the phone response and extracts the storage info.
	 */
	void parseStorageInfo(String strResponse) 
	{
		if(strResponse != null)
		{
			int beginIndex = strResponse.indexOf(RESPONSE_PREFIX );
			int endIndex = 0;
			if(beginIndex != -1)
			{
				String strInfo = strResponse.substring(beginIndex+RESPONSE_PREFIX.length());
				if(strInfo != null)
				{
					strInfo = strInfo.trim();
					String[] info = StringUtilities.split(strInfo, ",");
					for (int i = 0; i < info.length; i++) 
					{
						if(info[i] == null)
						{
							m_bSuccess = false;
							strErrorCode = "MMI_9999";
							return;
						}
						info[i] = info[i].trim();
						if(info[i].startsWith("\""))
						{
							beginIndex = info[i].indexOf("\"");
						}
						if(info[i].endsWith("\""))
						{
							endIndex = info[i].lastIndexOf("\"");
						}
						// After a strip both indexes go to 0, so a following unquoted item fails
						// the endIndex test and is kept whole.
						if((beginIndex+1) != 0 && endIndex!= 0)
						{
							info[i] = info[i].substring((beginIndex+1),endIndex);
							endIndex = 0;
							beginIndex = 0;
						}
						if(i == 0)
						{
							m_strStorage = info[i];
						}
						else if(i== 1)
						{
							m_strUsed = info[i];
						}
						else if(i== 2)
						{
							m_strTotal = info[i];
						}
					}
					// All three fields are added even if the reply had fewer items; a missing
					// position takes the field's current value, which is null if it was never set.
					m_arlResponseList.add(m_strStorage);
					m_arlResponseList.add(m_strUsed);
					m_arlResponseList.add(m_strTotal);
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
