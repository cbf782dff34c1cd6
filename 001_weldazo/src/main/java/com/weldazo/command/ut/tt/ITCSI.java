/*
 * Builds AT_ITCSI command strings for a UTState connection and turns the unit's replies into
 * Response objects. execute records the mode and the UTState, and then read or set builds the
 * command text and passes it to sendData. processResponse is called afterwards with the raw reply.
 * It flattens the line breaks and reports error replies as the error part of a Response. An
 * "_ITCSI:" reply is parsed into an ITFAXInfo whose shape depends on the mode stored by the latest
 * execute call. The mode and m_response are per-instance state, so one instance serves one request
 * and reply at a time.
 */
package com.weldazo.command.ut.tt;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.telephony.bo.ITFAXInfo;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class ITCSI implements Command
{
	Response m_response;
	UTState	m_UTState;
	
	/**
	 * Mode from the latest execute call, which processResponse reads to choose a parser. It starts
	 * as "test", so a reply parsed before any execute call takes the test branch.
	 */
	private String m_strMode;
	
	StringTokenizer st= null;
	Vector vectorListITCSI=null;
	
	public ITCSI()
	{
		m_strMode = "test";
	}

	/**
	 * Modes are matched here ignoring case, but processResponse tests for "test" with exact case.
	 * So a mode of "TEST" runs test() here, yet its "_ITCSI:" reply is parsed by the read branch.
	 */
	public void execute(String strMode, Object info, UTState utState)
	throws ConnectionException
	{
		m_strMode = strMode;
		m_UTState = utState;
		
		if (strMode.equalsIgnoreCase("read"))
		{
			// Read()
			read(info);			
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
		
	/**
	 * info must be a String interface id, appended straight after the question mark, so "2" gives
	 * "AT_ITCSI?2".
	 */
	private void read(Object info) throws ConnectionException
	{
		String strCommand = "AT_ITCSI?";
		
		// the interface id is appended to the read command
		String strInterface = (String)info;
		
		strCommand += strInterface;
		
		m_UTState.sendData(strCommand);
	}
	private void test()
	{
		String strCommand = "AT_ITCSI=?";		
	}
	
	private void exec()
	{
		
	}
	
	/**
	 * info must be an ITFAXInfo. Codings that are null or empty are skipped rather than sent as
	 * empty fields, and later codings move up a position. For example, interface "1" with codings
	 * "A", "", "B" and null gives "AT_ITCSI=1,A,B".
	 */
	private void set(Object info) throws ConnectionException
	{
		String strCommand = null;
		ITFAXInfo itfaxInfo = (ITFAXInfo)info;
		String strInterface = itfaxInfo.getInterface();
		String strCoding1 = itfaxInfo.getCoding();
		String strCoding2 = itfaxInfo.getIncomingCoding2();
		String strCoding3 = itfaxInfo.getIncomingCoding3();
		String strCoding4 = itfaxInfo.getIncomingCoding4();
		
		strCommand = "AT_ITCSI=" + strInterface;
		
		if (strCoding1 != null && !strCoding1.equals(""))
			strCommand += ("," + strCoding1);
		if (strCoding2 != null && !strCoding2.equals(""))
			strCommand += ("," + strCoding2);
		if (strCoding3 != null && !strCoding3.equals(""))
			strCommand += ("," + strCoding3);
		if (strCoding4 != null && !strCoding4.equals(""))
			strCommand += ("," + strCoding4);
		
		m_UTState.sendData(strCommand);
	}
	
	public Response processResponse(String strData)
	{
		List listInterface = new ArrayList();
		boolean bLastITCSI = false; 
		String strNewString = null;
		List listCoding = new ArrayList();
		// Removing the CRLFs first puts a multi-line reply on one line, so the prefix checks and
		// index arithmetic below see the entry and the trailing OK together.
		strData = StringUtilities.oldReplace(strData, "\r\n","");
		strData = strData.trim();
		
		// Each error reply becomes a Response with no data and the whole reply text as the error.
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
		else if (strData.startsWith("_ITCSI:"))
		{
			int icount = 0;
			int firstindex = 0;
			int nextindex = 0;
			int lastindex = 0;
			List listCSI = new ArrayList();
			
			// keep only the characters before the trailing "OK", however many lines they span
			lastindex = strData.lastIndexOf("OK");
			// A reply with no "OK" gives -1 here, and the substring call then throws
			// StringIndexOutOfBoundsException.
			strData = strData.substring(0, lastindex);
			
			if (m_strMode.equals("test"))				
			{			
			
				// Searching from index 7, the length of "_ITCSI:", finds a second entry if there
				// is one. Only the text before it is parsed.
				int iITCSIindex = strData.indexOf("_ITCSI:",7);
				if (iITCSIindex == -1)
				{
					strNewString = strData;
				}
				else
				{
					strNewString = strData.substring(0,iITCSIindex);
				}
				
				// get supported interfaces
				int iInterfaceIndex1 = strNewString.indexOf("(");
				int iInterfaceIndex2 = strNewString.indexOf(")");
				// The first parenthesised group supplies the interfaces and the last group the
				// incoming codings. With a single group, both lists get the same tokens, and with
				// none the substring call throws. For "_ITCSI: (1,2),(A,B)" the interface tokens
				// are 1 and 2 and the coding tokens are A and B.
				String strInterface = strNewString.substring(iInterfaceIndex1+1,iInterfaceIndex2);
				StringTokenizer st = new StringTokenizer(strInterface, ",");
				
				/* this general handling for any number of products */
				while(st.hasMoreTokens())
				{
					String strTemp = st.nextToken();				
					strTemp = StringUtilities.removeDoubleQuotes(strTemp);
					listInterface.add(strTemp);
				}
				
				//get incoming codings
				int iCodingIndex1 = strNewString.lastIndexOf("(");
				int iCodingIndex2 = strNewString.lastIndexOf(")");
				String strCoding = strNewString.substring(iCodingIndex1+1,iCodingIndex2);
				StringTokenizer stCoding = new StringTokenizer(strCoding, ",");
				
				/* this general handling for any number of products */
				while(stCoding.hasMoreTokens())
				{
					String strTemp = stCoding.nextToken();				
					strTemp = StringUtilities.removeDoubleQuotes(strTemp);
					listCoding.add(strTemp);
				}
				
				ITFAXInfo itfaxInfo = new ITFAXInfo(listInterface, listCoding);
				m_response = new Response(itfaxInfo, null);
				
			}
			else /* mode=read */
			{			
				String strInterface=null;
				String strStatus = null;
				int iStartIndex = strData.indexOf("_ITCSI:",7);
				
				if (iStartIndex == -1)
				{
					bLastITCSI = true;
					strNewString = strData;
				}
				else
				{
					strNewString = strData.substring(0,iStartIndex);
				}
				
				// The interface starts two characters after the colon, which expects one space
				// there. For "_ITCSI: 1,(A,B)" the colon is at 6 and the first comma at 9, so the
				// interface is "1".
				icount = strNewString.indexOf(":");		
				int index2 = strNewString.indexOf(",");
				
				if (index2 != -1)
				{		
					strInterface = strNewString.substring(icount+2,index2);					 
					strInterface=StringUtilities.removeDoubleQuotes(strInterface);	
					
					int index5 = strNewString.indexOf("(");
					int index6 = strNewString.indexOf(")");	
					
					// When a parenthesised group exists, its comma-separated tokens are collected
					// as the codings in listInterface.
					if (index5 != -1 && index6 != -1)
					{
						strStatus = strNewString.substring(index5+1,index6);
						
						StringTokenizer st = new StringTokenizer(strStatus, ",");
						while(st.hasMoreTokens())
						{
							String strTemp = st.nextToken();				
							strTemp = StringUtilities.removeDoubleQuotes(strTemp);
							listInterface.add(strTemp);
						}
						
					}				
					else
					{
						String strITCSICoding1="";
						String strITCSICoding2="";
						// Without parentheses, the entry is split by getGroupedList. Element 0 is
						// read but then replaced by the same colon-to-comma substring, and
						// elements from index 1 on become the codings.
						vectorListITCSI= StringUtilities.getGroupedList(strNewString);
						
						System.out.println("In the ITCSI command, size of the vector " + vectorListITCSI.size());
						System.out.println("In the ITCSI command, parsed string " + strNewString);
						
						int vectorSize = vectorListITCSI.size();
						if (vectorSize > 0)
						{
							strInterface= (String)vectorListITCSI.get(0);
							strInterface = strNewString.substring(icount+2,index2);
							
							strInterface=strInterface.trim();
							strInterface=StringUtilities.removeDoubleQuotes(strInterface);
							
							System.out.println("In the ITCSI command :***********" + strInterface);
							
							for (int i=1; i<vectorSize; i++)
							{
								strITCSICoding1=(String)vectorListITCSI.get(i);
								
								strITCSICoding1=strITCSICoding1.trim();
								strITCSICoding1=StringUtilities.removeDoubleQuotes(strITCSICoding1);
								listInterface.add(strITCSICoding1);
							}
						}
						
					}
				}
				else
				{				
					// With no comma, the whole text after the 7-character prefix is the interface.
					// If nothing follows the prefix, the interface stays null and the coding list
					// stays empty.
					int lengthString = strNewString.length();
					if (lengthString > 7)
					{							
						strInterface = strNewString.substring(7,strNewString.length());
						strInterface=strInterface.trim();
						strInterface=StringUtilities.removeDoubleQuotes(strInterface);
					}
				}
				
				ITFAXInfo itfaxInfo = new ITFAXInfo(strInterface, listInterface);
				m_response = new Response(itfaxInfo, null);
			}
		}
		else
		{
			// Any other reply, such as a bare OK after a set, is returned as data with no error.
			m_response = new Response(strData, null);
		}
		
		return m_response;
	}
	
	
	/**
	 * Feeds a bare OK reply, which becomes "OK" once the CRLFs are removed and so ends in the
	 * final else branch.
	 */
	public static void main(String[] args)
	{
		ITCSI test = new ITCSI();
		test.processResponse("\r\nOK\r\n");
	}
}
