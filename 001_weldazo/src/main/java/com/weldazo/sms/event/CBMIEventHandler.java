/*
 * Handles an unsolicited +CBMI response on its own worker thread, recording its first two fields,
 * a name and a number, in NewMessageDataList. processEvent hands the raw text to MyThread, which
 * starts only while a connection is available. run strips the line framing and prefix, splits the
 * fields and then either refreshes the pending count or reads messages at once, as chosen by
 * SMSManager.st_SMSState.
 */
package com.weldazo.sms.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.sms.service.MessageServiceHandler;
import com.weldazo.sms.service.NewMessageDataList;
import com.weldazo.sms.service.SMSManager;
import com.weldazo.sms.service.StringUtilities;
import com.weldazo.startup.service.StartupManager;

/**
 * CBMIEventHandler class implements the EventHandler Interface,
 * and used to handle the Unsolicited Resposne.
 */
public class CBMIEventHandler implements EventHandler
{
	/**
	 * invoked when processing required arises.
	 * @param objParam - the unsolicited response 
	 */
	public void processEvent(Object objParam)
	{
		String CBMI_PREFIX = "+CBMI:";
		new MyThread(objParam, CBMI_PREFIX);
	}
	
	class MyThread implements Runnable
	{
		Object objParam;
		String strPrefix;
		MyThread(Object obj, String strPrefix)
		{
			objParam = obj;
			this.strPrefix = strPrefix;
			// With no connection the thread is never started, so the response is dropped and
			// nothing is recorded.
			Thread t = new Thread(this, "");
			if(StartupManager.isConnectionAvailable())
				t.start();
		}
		
		public void run()			
		{
			String strEventResponse = ((String)objParam);
			strEventResponse = StringUtilities.removeBeginNewLine(strEventResponse);
			strEventResponse = StringUtilities.removeEndNewLine(strEventResponse);
			strEventResponse = StringUtilities.removeEndOK(strEventResponse);
			// Cutting by the prefix length assumes the cleaned text starts with the prefix; for
			// example "+CBMI: SM,3" leaves "SM,3".
			strEventResponse = strEventResponse.substring(strPrefix.length()).trim();
				
			String[] strTokens = StringUtilities.split(strEventResponse, ",");
				
			for (int i = 0; i < strTokens.length; i++)
				strTokens[i] = StringUtilities.removeQuotes(strTokens[i]);
				
			// A non-numeric second field, or fewer than two fields, throws here and ends the
			// thread before any update.
			NewMessageDataList.getInstance().add(strTokens[0], Integer.parseInt(strTokens[1]));
	
			// In state 0 the number of pending entries goes to updateMMI; in any other state
			// messages are read at once and 0 is passed.
			if(SMSManager.st_SMSState == 0)
			{
				new SMSManager().updateMMI(NewMessageDataList.getInstance().getList().size());
			}
			else
			{
				new MessageServiceHandler().readMessages();
				new SMSManager().updateMMI(0);
			}

		}
	}
}
