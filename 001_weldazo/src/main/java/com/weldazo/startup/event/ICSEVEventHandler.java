/*
 * Handles an _ICSEV line synchronously and switches the TelephoneCallUI call and mute buttons by
 * the status value after the first comma.
 */
package com.weldazo.startup.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.telephony.service.CallMonitor;
import com.weldazo.telephony.ui.TelephoneCallUI;
import com.weldazo.util.service.StringUtilities;

public class ICSEVEventHandler implements EventHandler
{

	private String m_strReceivedData;

	private String m_strParsedResponse;
	public ICSEVEventHandler()
	{
		super();
	}

	public void processEvent(Object object)
	{
		m_strReceivedData = (String) object;
		m_strParsedResponse = StringUtilities.removeBeginNewLine(m_strReceivedData);
		m_strParsedResponse = StringUtilities.removeEndNewLine(m_strParsedResponse);

		if(m_strParsedResponse.startsWith("_ICSEV:"))
		{
			int nIndexIAERROR = m_strParsedResponse.indexOf(":");
			String strParseStatus = m_strParsedResponse.substring(nIndexIAERROR + 2);
	
			// A missing comma makes indexOf return -1 and substring throw.
			String strParseLevel = strParseStatus.substring(0, strParseStatus.indexOf(","));
			strParseLevel = strParseLevel.trim();
			// The status is cut from the whole response at its first comma, so for "_ICSEV: 1, 6"
			// it is 6.
			int nCommaIndex = m_strParsedResponse.indexOf(",");
			strParseStatus = m_strParsedResponse.substring(nCommaIndex + 1);
			strParseStatus = strParseStatus.trim();
			int nStatus=0;
			try
			{
				nStatus = Integer.parseInt(strParseStatus);
			}
			catch(NumberFormatException nfex)
			{
				// An unparsable status leaves nStatus at 0, which then takes the first branch
				// below.
				System.out.println(nfex.getMessage());
			}
			System.out.println("nStatus: "+nStatus);
			if(nStatus == 0)
			{
				TelephoneCallUI.m_callButton.setEnabled(false);
				TelephoneCallUI.m_muteButton.setEnabled(true);
			}
			// Status 6 also clears CallMonitor's called flag; other values change nothing.
			if(nStatus == 6)
			{
				TelephoneCallUI.m_callButton.setEnabled(true);
				TelephoneCallUI.m_muteButton.setEnabled(false);
				CallMonitor.setCalled(false);
			}
		}
	}
}
