/*
 * Handles an unsolicited +CMTI response on its own worker thread, which starts only while a
 * connection is available. run strips the framing and prefix, records the first two fields, a name
 * and a number, in NewMessageDataList, and then always reads messages and calls updateMMI(0), with
 * no check of SMSManager.st_SMSState.
 */
package com.weldazo.sms.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.sms.service.MessageServiceHandler;
import com.weldazo.sms.service.NewMessageDataList;
import com.weldazo.sms.service.SMSManager;
import com.weldazo.sms.service.StringUtilities;
import com.weldazo.startup.service.StartupManager;

/**
 * CMTIEventHandler class implements the EventHandler Interface,
 * and used to handle the Unsolicited Resposne.
 */
public class CMTIEventHandler implements EventHandler
{
	/**
	 * invoked when processing required arises.
	 * @param objParam - the unsolicited response 
	 */
	public void processEvent(Object objParam)
	{
		String CMTI_PREFIX = "+CMTI:";
		new MyThread(objParam, CMTI_PREFIX);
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
			// Without a connection the response is dropped unrecorded.
			if(StartupManager.isConnectionAvailable())
				t.start();
		}
		
		public void run()			
		{
  			String strEventResponse = ((String)objParam);
			strEventResponse = StringUtilities.removeBeginNewLine(strEventResponse);
			strEventResponse = StringUtilities.removeEndNewLine(strEventResponse);
			strEventResponse = StringUtilities.removeEndOK(strEventResponse);
			strEventResponse = strEventResponse.substring(strPrefix.length()).trim();
				
			String[] strTokens = StringUtilities.split(strEventResponse, ",");
				
			for (int i = 0; i < strTokens.length; i++)
				strTokens[i] = StringUtilities.removeQuotes(strTokens[i]);
				
			// Fewer than two fields, or a non-numeric second field, throws here, so no messages
			// are read.
			NewMessageDataList.getInstance().add(strTokens[0], Integer.parseInt(strTokens[1]));
			
			// Unlike the CBMI and CDSI handlers, this path reads messages in every state.
			new MessageServiceHandler().readMessages();	
			new SMSManager().updateMMI(0);					
		}
	}
}
