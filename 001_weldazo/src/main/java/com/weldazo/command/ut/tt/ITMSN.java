/*
 * Sends AT_ITMSN read and set commands through a UTState and turns replies into a Response. set
 * unpacks an interface id and an MSNNumbers object from a List and builds a command with four MSN
 * fields; read appends an interface id to the query. processResponse trims newlines and checks the
 * reply with findErrorPattern, whose result and error code live in fields. It returns the error, a
 * bare OK, or a List of the first four values of an "_ITMSN:" reply.
 */
package com.weldazo.command.ut.tt;

import com.weldazo.cif.bo.MSNNumbers;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class for AT_ITMSN command 
 */

public class ITMSN implements Command {

	private UTState		m_UTState;
	private String		m_strMode;
	private Response	m_response;
	private boolean 	m_bSuccess=true;
	/**
	 * Holds either the full reply for a recognised error prefix or the generic code "MMI_9999".
	 * processResponse reads it after findErrorPattern returns false.
	 */
	private String		m_strErrorCode="";
		
	StringTokenizer st= null;
	Vector vectorListISDN=null;
	
	
	/* (non-Javadoc)
	 * @see com.weldazo.command.Command#execute(java.lang.String, java.lang.Object, com.weldazo.cif.service.UTState)
	 */
	public void execute(String p_strMode, Object p_info, UTState p_utState) throws ConnectionException 
	{
		// Only read and set send a command, and the stored mode is not used when parsing.
		m_UTState = p_utState;
		m_strMode = p_strMode;
		
		if (p_strMode.equalsIgnoreCase("read"))
		{
			read(p_info);			
		}
		
		if (p_strMode.equalsIgnoreCase("set"))
		{
			set(p_info);			
		}
	}
	
	/**
	 * Sets AT_ITMSN command
	 */
	private void set(Object p_info) throws ConnectionException
	{
		String strCommand ="";
		String strInterface ="";
		String strMSNVal1 ="";
		String strMSNVal2 ="";
		String strMSNVal3 ="";
		String strMSNVal4 ="";
		// p_info must be a List holding the interface String at index 0 and an MSNNumbers at index
		// 1. The debug prints below read both indexes before the size check, so a shorter list
		// throws there.
		List listISDNInfo = (ArrayList)p_info;
		
		System.out.println("Inside ITMSN isdnSettings "+listISDNInfo.size());
		System.out.println("Inside ITMSN 1 "+(String)listISDNInfo.get(0));
		System.out.println("Inside ITMSN 2 "+listISDNInfo.get(1));
		
		if (listISDNInfo.size()> 0)
		{
			strInterface = (String)listISDNInfo.get(0);
			MSNNumbers objMSN = (MSNNumbers) listISDNInfo.get(1);
			
			listISDNInfo = null;
			// The variable is reused for the current MSN list, which must hold four Strings
			// whenever it is not empty.
			listISDNInfo = objMSN.getCurrentMSNList();
			
			if(listISDNInfo.size() >0)
			{
				strMSNVal1 = (String)listISDNInfo.get(0);
				strMSNVal2 = (String)listISDNInfo.get(1);
				strMSNVal3 = (String)listISDNInfo.get(2);
				strMSNVal4 = (String)listISDNInfo.get(3);
			}
		}
		// Fields are joined with commas even when empty. Interface "isdn1" with MSNs 401 to 404
		// gives "AT_ITMSN=isdn1,401,402,403,404", and an empty MSN list gives
		// "AT_ITMSN=isdn1,,,,".
		strCommand = "AT_ITMSN="+strInterface+","+strMSNVal1+","+strMSNVal2+","+strMSNVal3+","+strMSNVal4;
		System.out.println(strCommand);
		m_UTState.sendData(strCommand);
	}
	
	/**
	 * Read AT_ITMSN command
	 */
	private void read(Object p_info) throws ConnectionException
	{
		String strCommand ="";
		String strInterface ="";
		
		strInterface = (String) p_info;
		// info must be a String interface id, appended right after the question mark, so "isdn1"
		// gives "AT_ITMSN?isdn1".
		strCommand = "AT_ITMSN?"+strInterface;
		System.out.println(strCommand);
		m_UTState.sendData(strCommand);
	}
	
	/**
	 * Finds NOK, ERROR, any failures
	 * @param p_strResponse
	 * @return false if an error was found
	 */
	private boolean findErrorPattern(String p_strResponse)
	{		
		if (p_strResponse != null)
		{
			// Prefixes are matched anywhere in the reply. The specific ones come before the bare
			// "ERROR" test because each contains "ERROR", and they keep the whole reply as the
			// code. A bare ERROR, NOK or a null reply maps to "MMI_9999".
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
	 *process the response 
	 */
	public Response processResponse(String p_response)
	{
		p_response=StringUtilities.removeBeginNewLine(p_response);
		p_response=StringUtilities.removeEndNewLine(p_response);
		
		if(!findErrorPattern(p_response))
		{
			// Contains NOK or ERROR or any Error
			m_response = new Response(null, m_strErrorCode);
		}
		else if (p_response.equalsIgnoreCase("ok"))
		{
			// A bare OK, in any letter case, as returned after a set, is passed back as the data.
			m_response = new Response(p_response, null);
		}
		else if (p_response.startsWith("_ITMSN:"))
		{
			p_response=StringUtilities.removeEndOK(p_response);
			p_response = p_response.substring(p_response.indexOf(":")+1);
			// After removeEndOK and the cut at the first colon, the grouped list must hold at
			// least four elements, or a get call throws ArrayIndexOutOfBoundsException.
			vectorListISDN= StringUtilities.getGroupedList(p_response);
			List listISDN = new ArrayList();
			String strMSNSpeech;
			
			strMSNSpeech=(String)vectorListISDN.get(0);
			strMSNSpeech=strMSNSpeech.trim();
			strMSNSpeech=StringUtilities.removeDoubleQuotes(strMSNSpeech);
			listISDN.add(strMSNSpeech);
			
			strMSNSpeech=(String)vectorListISDN.get(1);
			strMSNSpeech=strMSNSpeech.trim();
			strMSNSpeech=StringUtilities.removeDoubleQuotes(strMSNSpeech);			
			listISDN.add(strMSNSpeech);
			
			strMSNSpeech=(String)vectorListISDN.get(2);
			strMSNSpeech=strMSNSpeech.trim();
			strMSNSpeech=StringUtilities.removeDoubleQuotes(strMSNSpeech);
			listISDN.add(strMSNSpeech);
			
			strMSNSpeech=(String)vectorListISDN.get(3);
			strMSNSpeech=strMSNSpeech.trim();
			strMSNSpeech=StringUtilities.removeDoubleQuotes(strMSNSpeech);
			listISDN.add(strMSNSpeech);
			
			// The data is a List of the four trimmed, unquoted values in reply order; any further
			// elements are ignored.
			m_response = new Response(listISDN, null);
		}
		return m_response;
	}
	
	/**
	 * Calls execute in set mode with a five-element sample list and a null UTState.
	 */
	public static void main(String[] args)
	{
		ITMSN test = new ITMSN();
		List isdn = new ArrayList();
		isdn.add("isdn1");
		isdn.add("401");
		isdn.add("402");
		isdn.add("403");
		isdn.add("404");
		Object obj = isdn;
		try 
		{
			test.execute("set", obj, null);
			
		} 
		catch (ConnectionException ce) 
		{
			ce.printStackTrace();
		} 
	}

}
