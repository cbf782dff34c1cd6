/*
 * Handles an _IERROR line on its own thread and shows it through MessageHandler. The grouped
 * parameters give an error code, an optional text and an optional id appended to that text. One
 * instance runs one event, since processEvent starts the thread.
 */
package com.weldazo.startup.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.util.service.StringUtilities;

import java.util.StringTokenizer;
import java.util.Vector;

public class IERROREventHandler extends Thread implements EventHandler
{

	private String m_strReceivedData;
	private String m_strParsedResponse;
	/**
	 * These start empty, so an event with fewer values prints empty text rather than null.
	 */
	private String m_strReceivedErrorText ="" ;
	private String m_strReceiveErrorCode="";
	private String m_strReceivedPID ="";
	private boolean m_bSuccess = true;
	private String m_strErrorCode ="";

	Object obj;
	StringTokenizer st = null;
	Vector vectorListIERROR = null;

	public void processEvent(Object object)
	{
		obj = object;
		start();
	}

	public void run()
	{
		m_strReceivedData = (String) obj;
		m_strParsedResponse = StringUtilities.removeBeginNewLine(m_strReceivedData);
		m_strParsedResponse = StringUtilities.removeEndNewLine(m_strParsedResponse);
		m_strParsedResponse = StringUtilities.removeEndOK(m_strParsedResponse);
		// The trim lets lines with leading spaces still match the prefix.
		m_strParsedResponse = m_strParsedResponse.trim();

		if(m_strParsedResponse.startsWith("_IERROR: "))
		{
			System.out.println("In the IERROREventHandler "+ m_strParsedResponse);
			int nIndexIERROR = m_strParsedResponse.indexOf("_IERROR: ");
			String strParseStatus = m_strParsedResponse.substring(nIndexIERROR + "_IERROR: ".length());
			System.out.println("In the IERROREventHandler "+ strParseStatus);
             vectorListIERROR = StringUtilities.getGroupedList(strParseStatus);

             m_strReceiveErrorCode = (String)vectorListIERROR.get(0);
             m_strReceiveErrorCode = m_strReceiveErrorCode.trim();
             m_strReceiveErrorCode = StringUtilities.removeDoubleQuotes (m_strReceiveErrorCode);
             // The prefix is added back, so the displayed code reads like "_IERROR: 65537".
             m_strReceiveErrorCode = "_IERROR: "+ m_strReceiveErrorCode;

             // One value shows only the code, and two show code and text. A third is appended
             // after "for the CID: ", so the sample in main, if grouped as 65537, Network failure
             // and 10, shows "Network failure for the CID: 10".
             if (vectorListIERROR.size() > 1)
             {
                 m_strReceivedErrorText = (String)vectorListIERROR.get(1);
                 m_strReceivedErrorText = m_strReceivedErrorText.trim();
                 m_strReceivedErrorText = StringUtilities.removeDoubleQuotes (m_strReceivedErrorText);
                 if(vectorListIERROR.size() > 2)
                 {
                 	m_strReceivedPID = (String)vectorListIERROR.get(2);
                 	m_strReceivedPID = m_strReceivedPID.trim();
                 	m_strReceivedPID= StringUtilities.removeDoubleQuotes (m_strReceivedPID);
                 	m_strReceivedErrorText =  m_strReceivedErrorText + " " + "for the CID: "+ m_strReceivedPID;
                 }

				 MessageHandler.displayMessage(m_strReceiveErrorCode, m_strReceivedErrorText);
             }
             else
             {
			  MessageHandler.displayMessage(m_strReceiveErrorCode);

             }
             System.out.println("m_strReceiveErrorCode"+m_strReceiveErrorCode);
			 System.out.println("m_strReceivedErrorText" +m_strReceivedErrorText);
			 System.out.println("m_strReceivedErrorType" +m_strReceivedPID);
		}
	
}
	public static void main(String[] args) 
	{
		// The extra space after the colon survives the prefix cut and is removed by the trim of
		// the code value.
		String test = "_IERROR:  65537,Network failure,10";
		IERROREventHandler in = new IERROREventHandler();
		in.processEvent(test);
	}

	
}
