/*
 * Turns an unsolicited +CDS status report into an inbox Message of type "SR", parsing it on a new
 * worker thread for each event. Unlike the other notification handlers, processEvent starts the
 * thread without checking the connection. run strips the line framing and prefix, then branches on
 * SMSManager.getSMSMode(): text mode walks comma-separated fields, while PDU mode decodes the hex
 * line through PDUHelper. Either way the Message goes both to InboxList and to the inbox JList
 * model.
 */
package com.weldazo.sms.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.bo.MessagePDU;
import com.weldazo.sms.service.InboxList;
import com.weldazo.sms.service.OutboxList;
import com.weldazo.sms.service.PDUHelper;
import com.weldazo.sms.service.SMSManager;
import com.weldazo.sms.service.SettingsServiceHandler;
import com.weldazo.sms.service.StringUtilities;
import com.weldazo.sms.ui.InmarsatSMSInbox;

import javax.swing.DefaultListModel;

/**
 * CDSEventHandler class implements the EventHandler Interface,
 * and used to handle the Unsolicited Resposne.
 */
public class CDSEventHandler implements EventHandler
{
  /**
   * m_strResponseText is shared by every worker thread of this handler.
   */
  private static final String RESPONSE_PREFIX = "+CDS:";
  /**
   * Text-mode reports reuse whatever user data the last PDU-mode report stored here, or the empty
   * string if none has run yet.
   */
  private String m_strResponseText = "";
  /**
   * invoked when processing required arises.
   * @param param - the unsolicited response 
   */
  public void processEvent(Object param)
  {
    new MyThread(param, RESPONSE_PREFIX);
  }
 
  class MyThread implements Runnable
  {
    Object objParam;
    String strPrefix;
    MyThread(Object obj, String strPrefix)
    {
      objParam = obj;
      this.strPrefix = strPrefix;
      Thread t = new Thread(this, "");
      t.start();
    }
    
    public void run()
    {
      int i = 0;
		String strAddress = "";
		String strMr = "";
		String m_strTimeStamp = "";
		String m_strName = "";
		String m_strStatus = "";
		String m_strDeliveryTime = "";
		Message statusMsg = null;
      String strResponse = ((String)objParam);
      strResponse = StringUtilities.removeBeginNewLine(strResponse);
      strResponse = StringUtilities.removeEndNewLine(strResponse);
      strResponse = StringUtilities.removeEndOK(strResponse);
      strResponse = strResponse.substring(strPrefix.length()).trim();
     	if(SMSManager.getSMSMode()) // TEXT MODE
     	{
     		String msgInfo[] = StringUtilities.split(strResponse, ",");
     		// Sized like msgInfo, so each rejoined pair leaves one trailing slot null.
     		String info[] = new String[msgInfo.length];
			int j = 0;
			// rejoin quoted fields that were split at an inner comma
			for(i = 0; i < msgInfo.length; i++)
			{
				// For example, tokens "a and b" are glued back into "a,b", and the loop skips the
				// second token.
				if(msgInfo[i].startsWith("\"") && !(msgInfo[i].endsWith("\"")) && !(msgInfo[i+1].startsWith("\"")) && (msgInfo[i+1].endsWith("\"")))
				{
					info[j] = msgInfo[i] + "," + msgInfo[i+1];
					i++;
				}
				else
					info[j] = msgInfo[i];
				j++;
			}
			i = 0;
			// Field 0 is skipped; field 1 is the message reference used for the outbox lookup
			// below.
			strMr = info[++i].trim();
			// Three layouts are handled: if field 2 is quoted and field 3 is not, the address is
			// field 2 and the timestamp field 4; if both are quoted, the timestamp is field 2; if
			// field 2 is unquoted, the timestamp is field 3.
			if(info[i+1].startsWith("\""))
			{
				if(!(info[i+2].startsWith("\"")))// address present before the time stamp
				{
					strAddress = StringUtilities.removeQuotes(info[++i].trim());
					i++;
					m_strTimeStamp = StringUtilities.removeQuotes(info[++i].trim());
				}
				else
				{
					m_strTimeStamp = StringUtilities.removeQuotes(info[++i].trim()); 
				}
			}
			else
			{
				i++;
				m_strTimeStamp = StringUtilities.removeQuotes(info[++i].trim());
			}		
			// The status is two fields after the timestamp, so at index 6, 4 or 5 for the three
			// layouts above.
			i++; 
			i++; 
			m_strStatus = StringUtilities.removeQuotes(info[i].trim());
			Message sentMessage = OutboxList.getInstance().getMessage(strMr);
			// Without an address in the report, the address comes from the outbox entry, when the
			// reference is known.
			if(strAddress.equals("") && sentMessage != null)
				strAddress = sentMessage.getAddress();
			SettingsServiceHandler settingsObj = new SettingsServiceHandler();
			// The sender name is the default SCA from settings, not a value from the report.
			m_strName = settingsObj.getDefaultSCA();
			statusMsg = new Message(0,m_strStatus,strAddress,m_strName,m_strTimeStamp,"SR","inbox",m_strResponseText);   
        	InboxList.getInstance().add(statusMsg);
			DefaultListModel dlm = (DefaultListModel)InmarsatSMSInbox.getList().getModel();
			dlm.addElement(statusMsg);				
     	}
     	else // PDU MODE
     	{
			// Any failure while decoding or adding prints the response and drops the report; text
			// mode has no such guard, so a failure there ends the thread.
			try
			{
				String[] msgInfo = StringUtilities.split(strResponse, "\r\n");			
				// A single line means there is no PDU line, so nothing is added.
				if(msgInfo.length == 1)
					return;
				String pduHexString = msgInfo[1].trim();
				m_strName = SettingsServiceHandler.getDefaultSCA();
				PDUHelper objHelper = new PDUHelper();
				MessagePDU messagePDU = objHelper.decodeStatusReportPDU(pduHexString, 0, null,null);
				m_strResponseText = messagePDU.getUserData();
        		// The status is fixed at "REC UNREAD" here, whereas text mode uses the reported
        		// status.
        		statusMsg = new Message(0,"REC UNREAD",messagePDU.getSenderAddress(),messagePDU.getSenderName(),messagePDU.getSCTS(),"SR","inbox",m_strResponseText);    
        		 InboxList.getInstance().add(statusMsg);
       			DefaultListModel dlm = (DefaultListModel)InmarsatSMSInbox.getList().getModel();
       			dlm.addElement(statusMsg);				
			}
			catch (Exception e)
			{
				System.out.println("The response is not proper" + strResponse);
				return;
			}					
     	}		
    }
  }
}
