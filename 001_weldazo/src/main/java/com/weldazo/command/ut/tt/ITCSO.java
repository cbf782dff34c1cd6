/*
 * Sends AT_ITCSO read or set commands through a UTState and parses the reply into a Response.
 * processResponse uses the mode stored by the latest execute call. In test mode it returns the
 * tokens of the first parenthesised group as a List; otherwise it returns the value after the
 * colon as a String.
 */
package com.weldazo.command.ut.tt;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ITCSO implements Command
{
	Response m_response;
	UTState	m_UTState;
	private String m_strMode;
		
	public ITCSO()
	{
		// The default mode is "read", so a reply parsed before any execute call takes the read
		// branch.
		m_strMode = "read";
	}
	
	public void execute(String strMode, Object info, UTState utState) throws ConnectionException
	{
		m_strMode = strMode;
		m_UTState = utState;
		
		if (strMode.equalsIgnoreCase("read"))
		{
			// Read()
			read();			
		}
		if (strMode.equalsIgnoreCase("test"))
		{
			// Test()
			test();			
		}
		if (strMode.equalsIgnoreCase("set"))
		{
			// set()
			set(info);			
		}
		if (strMode.equalsIgnoreCase("exec"))
		{
			// exec()
			exec();			
		}
	}
	
	private void read() throws ConnectionException
	{
		String strCommand = "AT_ITCSO?";
		m_UTState.sendData(strCommand);
	}
	
	private void test()
	{
		String strCommand = "AT_ITCSO=?";		
	}
	
	private void exec()
	{
		
	}
	
	/**
	 * info must be a String, sent as is, so "2" gives "AT_ITCSO=2".
	 */
	private void set(Object info) throws ConnectionException
	{
		String strCommand = null;
		String strCoding = (String)info;
		
		strCommand = "AT_ITCSO=" + strCoding; 
		
		m_UTState.sendData(strCommand);
	}
	
	public Response processResponse(String strData)
	{
		List listData = new ArrayList();
		boolean bLastITCSO = false;
		String strNewString = null;
		
		strData = StringUtilities.oldReplace(strData, "\r\n","");
		strData = strData.trim();
				
		if (strData.startsWith("+CME ERROR:"))
		{	
			m_response = new Response(null, strData);
		}
		else if (strData.startsWith("_IERROR"))
		{	
			m_response = new Response(null, strData);
		}
		else if (strData.startsWith("ERROR"))
		{	
			m_response = new Response(null, strData);
		}
		else if (strData.startsWith("_ITCSO:"))
		{		
			int icount = 0;
			int firstindex = 0;
			int nextindex = 0;
			int lastindex = 0;
			List listCSI = new ArrayList();
			
			lastindex = strData.lastIndexOf("OK");
			// A reply without "OK" makes lastIndexOf return -1, and substring then throws.
			strData = strData.substring(0, lastindex);
			
			if (m_strMode.equals("test"))				
			{			
				strNewString = strData;
								
				// get supported interfaces
				int iInterfaceIndex1 = strNewString.indexOf("(");
				int iInterfaceIndex2 = strNewString.indexOf(")");
				// Only the first parenthesised group is read; without parentheses, the substring
				// call throws.
				String strInterface = strNewString.substring(iInterfaceIndex1+1,iInterfaceIndex2);
				StringTokenizer st = new StringTokenizer(strInterface, ",");
				
				/* this general handling for any number of products */
				while(st.hasMoreTokens())
				{
					String strTemp = st.nextToken();				
					strTemp = StringUtilities.removeDoubleQuotes(strTemp);
					listData.add(strTemp);
				}
				
				m_response = new Response(listData, null);
				
			}
			else /* mode=set, mode=read */
			{			
				String strCoding = null;
				strNewString = strData;
				
				icount = strNewString.indexOf(":");
														
				// The value starts two characters after the colon. With the line breaks removed,
				// "_ITCSO: 3" followed by OK becomes "_ITCSO: 3OK", is cut to "_ITCSO: 3", and
				// yields "3".
				strCoding = strNewString.substring(icount+2);					
				strCoding = StringUtilities.removeDoubleQuotes(strCoding);										
				m_response = new Response(strCoding, null);
			}
		}
		else
		{
			// Any other reply, such as a bare OK after a set, is returned as data with no error.
			m_response = new Response(strData, null);
		}
		
		return m_response;
	}
	
	
	public static void main(String[] args)
	{
		new ITCSO().processResponse("\r\nOK\r\n") ;
	}
}
