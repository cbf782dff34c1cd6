/*
 * Turns a +CME ERROR line into an MMI_ message code on a new thread and shows it through
 * MessageHandler. Unlike the CGEV handler it starts without checking the connection, and each
 * instance can run one event.
 */
package com.weldazo.startup.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.util.service.StringUtilities;

public class CMEEventHandler extends Thread implements EventHandler
{

	private String m_strReceivedData;
	private String m_strParsedResponse;
	Object obj = null;

	public void processEvent(Object object)
	{
		obj = object;
		
		start();
	}

	public void run()
	{

		m_strReceivedData = (String)obj;
		
		m_strParsedResponse = StringUtilities.removeBeginNewLine(m_strReceivedData);
		m_strParsedResponse = StringUtilities.removeEndNewLine(m_strParsedResponse);
		m_strParsedResponse = StringUtilities.removeEndOK(m_strParsedResponse);
		
		if (m_strParsedResponse.startsWith("+CME ERROR: "))
		{
			int nIndexCGREG = m_strParsedResponse.indexOf("+CME ERROR: ");
			// For "+CME ERROR: 10" the code becomes "MMI_10"; lines without the prefix show
			// nothing.
			String strErrorCode = m_strParsedResponse.substring(nIndexCGREG + "+CME ERROR: ".length());
			strErrorCode = "MMI_" + strErrorCode;
			MessageHandler.displayMessage(strErrorCode);
		}
	}
}
