/*
 * Parses a +CGEV packet-domain event line on its own thread, calls the matching
 * CGEVEventHandlerHelper notification and shows a message code. processEvent stores the event
 * object and starts the thread only when StartupManager reports a connection. run then strips
 * newlines and a trailing OK, maps the text after "+CGEV: " to an index in strEventClassArray, and
 * pulls the type, address and optional reason from the parameters. It then replaces strEventClass
 * with an MMI_ code, which is shown through MessageHandler only while
 * CGEVEventHandlerHelper.m_bDisplayPOPUP is set. Because the class extends Thread, each instance
 * handles one event, and a second start would throw IllegalThreadStateException.
 */
package com.weldazo.startup.event;

import com.weldazo.cnm.service.CGEVEventHandlerHelper;
import com.weldazo.cnm.service.utility.NeraSoftwareVersionUtility;
import com.weldazo.commonlib.EventHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.util.service.StringUtilities;

import java.util.Vector;

public class CGEVEventHandler extends Thread implements EventHandler
{

	/**
	 * Both hold text for the single event this instance handles and are written only by run.
	 */
	private String m_strReceivedData;
	private String m_strParsedResponse;

	/**
	 * Receives the notify calls for REJECT, REACT, DEACT and DETACH events; NW CLASS and ME CLASS
	 * reach no helper method.
	 */
	CGEVEventHandlerHelper cgevHandler = new CGEVEventHandlerHelper();
	public static String warningMessage;
	
	/**
	 * Hands the event from processEvent to run; it is assigned before start(), so the new thread
	 * sees it.
	 */
	Object obj = null;

	/**
	 * If no connection is available the event is dropped and run never executes.
	 */
	public void processEvent(Object object)
	{
		obj = object;
		if (StartupManager.isConnectionAvailable())
		{
            start();
        }
	}

	public void run()
	{
		// The cast assumes the event is a String; anything else throws ClassCastException inside
		// the new thread.
		m_strReceivedData = (String)obj;
		m_strParsedResponse = StringUtilities.removeBeginNewLine(m_strReceivedData);
		m_strParsedResponse = StringUtilities.removeEndNewLine(m_strParsedResponse);
		m_strParsedResponse = StringUtilities.removeEndOK(m_strParsedResponse);
		System.out.println(m_strParsedResponse);
		// Only lines that begin with this prefix are handled, so the index found below is always
		// 0.
		if (m_strParsedResponse.startsWith("+CGEV: "))
		{
			String strEventClass;
			int nEventClassIndex = -1;
			String strType = "";
			String strPdpAddress = "";
			String strReason = "";

			int nIndexCGEV = m_strParsedResponse.indexOf("+CGEV: ");
			strEventClass = m_strParsedResponse.substring(nIndexCGEV + "+CGEV: ".length());
			int nCount = 0;
			String strEventClassArray[] =
			{ "REJECT", "NW REACT", "ME DEACT", "NW DEACT", "NW DETACH", "ME DETACH", "NW CLASS", "ME CLASS" };
			System.out.println("+++++++In CGEVEventHandler, the string to decide CGEV action is " + strEventClass);
			// map the event class text to its position in strEventClassArray
			for (int index = 0; index < strEventClassArray.length; index++)
			{
				strEventClass=strEventClass.trim();
				if (strEventClass.startsWith("REJECT"))
				{
					nEventClassIndex = 0;
					break;
					}

				if (strEventClass.startsWith("ME"))
				{
					if (strEventClass.indexOf("DEACT", 3) != -1)
					{
						nEventClassIndex = 2;
						break;
						}

					if (strEventClass.indexOf("DETACH", 3) != -1)
					{
						nEventClassIndex = 5;
						break;
						}

					if (strEventClass.indexOf("CLASS", 3) != -1)
					{
						nEventClassIndex = 7;
						break;
						}
				}
				else if (strEventClass.startsWith("NW"))
				{
					if (strEventClass.indexOf("REACT", 3) != -1)
					{
						nEventClassIndex = 1;
						break;
						}

					if (strEventClass.indexOf("DEACT", 3) != -1)
					{
						nEventClassIndex = 3;
						break;
						}

					if (strEventClass.indexOf("DETACH", 3) != -1)
					{
						nEventClassIndex = 4;
						break;
						}
					if (strEventClass.indexOf("CLASS", 3) != -1)
					{
						nEventClassIndex = 6;
						break;
						}
				}
				System.out.println(" ++++++In CGEVEventhHandler, the index is "+nEventClassIndex);
			}
			// Each case cuts the parameters again from m_strParsedResponse using the full prefix
			// length, then overwrites strEventClass with a message code. With index -1 the default
			// case keeps the trimmed text after "+CGEV: ", and that text is what gets displayed.
			switch(nEventClassIndex)
			{
				case 0: 
					//on reject message is REJECT, <message_type>, <PDP_addr>
					strEventClass = m_strParsedResponse.substring(nIndexCGEV + "+CGEV: REJECT ".length());
					strType = strEventClass.substring(0, strEventClass.indexOf(","));
					strType = strType.trim();
					strType = StringUtilities.removeDoubleQuotes(strType);
					//above code extracts the message_type
					int nCommaIndex = strEventClass.indexOf(",");
					strPdpAddress = strEventClass.substring(nCommaIndex + 1);
					strPdpAddress = strPdpAddress.trim();
					strPdpAddress = StringUtilities.removeDoubleQuotes(strPdpAddress);
					//above code extracts the pdp address
					cgevHandler.notifyRejection(strType, strPdpAddress);
					
					strEventClass = "MMI_5001";
					break;
				// NW REACT needs at least two grouped values, or get(1) throws. The third value,
				// the cid, is optional; when it is absent strReason stays empty, and either way it
				// is passed as the reason argument.
				case 1:
					//on network reactivation message is:NW REACT, <PDP_type>, <PDP_addr>, [<cid>]
					strEventClass = m_strParsedResponse.substring(nIndexCGEV + "+CGEV: NW REACT ".length());
					//above code will extract all the other information excluding the actual +CGEV: message
					Vector vectorList = StringUtilities.getGroupedList(strEventClass);
					System.out.println(vectorList);
					//vectorList will have the three parameter values
					strType = (String)vectorList.get(0);
					strType = strType.trim();
					strType = StringUtilities.removeDoubleQuotes(strType);
					//first parameter is extracted from vectorList
					strPdpAddress = (String)vectorList.get(1);
					strPdpAddress = strPdpAddress.trim();
					strPdpAddress = StringUtilities.removeDoubleQuotes(strPdpAddress);
					//second parameter is extracted from vectorList
					strReason = "";
					if (vectorList.size() > 2)
					{
						strReason = (String)vectorList.get(2);
						strReason = strReason.trim();
						strReason = StringUtilities.removeDoubleQuotes(strReason);
					}
					cgevHandler.notifyNetworkReactivation(strType, strPdpAddress, strReason);
					
					strEventClass ="MMI_5002";
					break;
				case 2:
					//on MEDeactivation message is: ME DEACT, <PDP_type>, <PDP_addr>, [<cid>]
					strEventClass = m_strParsedResponse.substring(nIndexCGEV + "+CGEV: ME DEACT ".length());
					System.out.println("In CGEVEventHandler, the unsolic response is " + strEventClass);
                    // The session's UT name picks the parser: the literal matched below selects a
                    // software version check, and every other name takes the grouped-list path.
                    String utName=com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
                    if(utName.equalsIgnoreCase("Nera"))
                    {
                        NeraSoftwareVersionUtility neraSoftwareVersionUtility = new NeraSoftwareVersionUtility();
                        String neraCGEVCorrectSWVersion=neraSoftwareVersionUtility.getSoftwareVersion();
                        // Default used when the reported version is not a whole number, so an
                        // unparsable version takes the grouped-list branch.
                        int neraSWVersion=11200;
                        try
                        {
                            neraSWVersion=Integer.parseInt(neraCGEVCorrectSWVersion);
                        }
                        catch(NumberFormatException nfEx)
                        {

                        }
                        // Tracing the sample below: the first comma is at 12, the field before it
                        // is "IP000.00.00 ", type becomes IP, the address is "000.00.00 " and the
                        // reason is " -1". Both are trimmed on the notify call.
                        if(neraSWVersion<11200)
                        {
                            //for versions below 11200 the type and the address are not separated
                            //ME DEACT IP000.00.00 , -1
                            strEventClass = strEventClass.trim();
                            int commaIndex=strEventClass.indexOf(",");
                            String strUncheckedType  =strEventClass.substring(0,commaIndex);
                            int indexIP=strUncheckedType.indexOf("IP");
                            if(indexIP!=-1)
                            {
                               strType ="IP";
                               // The address is everything after "IP"; any separator is trimmed on
                               // the notify call. When "IP" is absent, type and address stay empty.
                               strPdpAddress=strUncheckedType.substring(indexIP + "IP".length());
                            }
                            // The reason is set even when IP is absent. A missing comma would
                            // already have made the earlier substring throw.
                            strReason  =strEventClass.substring(commaIndex+1);
                        }
                        else
                        {
                            // Same grouped-list parsing as the branch for other UT names; at least
                            // two values are required.
                            Vector nvectorList = StringUtilities.getGroupedList(strEventClass);
                            System.out.println(nvectorList);
                            //vectorList will have the three parameter values
                            strType = (String)nvectorList.get(0);
                            strType = strType.trim();
                            strType = StringUtilities.removeDoubleQuotes(strType);
                            //first parameter is extracted from vectorList
                            strPdpAddress = (String)nvectorList.get(1);
                            strPdpAddress = strPdpAddress.trim();
                            strPdpAddress = StringUtilities.removeDoubleQuotes(strPdpAddress);
                            //second parameter is extracted from vectorList
                            strReason = "";
                            if (nvectorList.size() > 2)
                            {
                                strReason = (String)nvectorList.get(2);
                                strReason = strReason.trim();
                                strReason = StringUtilities.removeDoubleQuotes(strReason);
                            }
                        }
                    }
                    else
                    {
                        // For other than Nera
                        Vector nvectorList = StringUtilities.getGroupedList(strEventClass);
                        System.out.println(nvectorList);
                        //vectorList will have the three parameter values
                        strType = (String)nvectorList.get(0);
                        strType = strType.trim();
                        strType = StringUtilities.removeDoubleQuotes(strType);
                        //first parameter is extracted from vectorList
                        strPdpAddress = (String)nvectorList.get(1);
                        strPdpAddress = strPdpAddress.trim();
                        strPdpAddress = StringUtilities.removeDoubleQuotes(strPdpAddress);
                        //second parameter is extracted from vectorList
                        strReason = "";
                        if (nvectorList.size() > 2)
                        {
                            strReason = (String)nvectorList.get(2);
                            strReason = strReason.trim();
                            strReason = StringUtilities.removeDoubleQuotes(strReason);
                        }

                    }
                                        
					// The trims here matter for the split branch, whose address and reason still
					// carry spaces.
					cgevHandler.notifyMEDeactivation(strType.trim(), strPdpAddress.trim(), strReason.trim());
					strEventClass ="MMI_5003 ";
					break;
					
				case 3:
					System.out.println("In the NW deact");
					// NW DEACT is parsed like NW REACT: two required values and an optional third
					// passed as the reason.
					strEventClass = m_strParsedResponse.substring(nIndexCGEV + "+CGEV: NW DEACT ".length());
					Vector nvectorList = StringUtilities.getGroupedList(strEventClass);
					System.out.println(nvectorList);
					strType = (String)nvectorList.get(0);
					strType = strType.trim();
					strType = StringUtilities.removeDoubleQuotes(strType);
					strPdpAddress = (String)nvectorList.get(1);
					strPdpAddress = strPdpAddress.trim();
					strPdpAddress = StringUtilities.removeDoubleQuotes(strPdpAddress);
					strReason = "";
					if (nvectorList.size() > 2)
					{
						strReason = (String)nvectorList.get(2);
						strReason = strReason.trim();
						strReason = StringUtilities.removeDoubleQuotes(strReason);
					}
					cgevHandler.notifyNetworkDeactivation(strType, strPdpAddress, strReason);
					strEventClass = "MMI_5004";
					break;
				case 4:
					System.out.println("In the NW DETACH");
					// Detach events carry no parameters to parse; only the helper notification and
					// the code are produced.
					cgevHandler.notifyNetworkDetach();
					strEventClass = "MMI_5005";
					break;
				case 5:
					System.out.println("In the ME DETACH");
					cgevHandler.notifyMEDetach();
					strEventClass = "MMI_5006";
					break;
				case 6:
					// Class events produce only a message code; no helper method is called.
					strEventClass = "MMI_5007";
					break;
					case 7:
					strEventClass = "MMI_5008";
					break;
				default:
				break;
			}
			// m_bDisplayPOPUP is a static field on the helper class, so this one flag governs
			// popups for every handler instance.
			if(CGEVEventHandlerHelper.m_bDisplayPOPUP)
			{
				MessageHandler.displayMessage(strEventClass);
			}
		}
	}

	public static void main(String args[])
	{
		CGEVEventHandler item = new CGEVEventHandler();
		
		String tr = "\r\n+CGEV: NW DEACT IP, 00.00.00.00\r\n";
		
		// The sample is a NW DEACT line; it is parsed only if StartupManager reports a connection,
		// and then on the new thread.
		item.processEvent(tr);
		
		
	}
}
