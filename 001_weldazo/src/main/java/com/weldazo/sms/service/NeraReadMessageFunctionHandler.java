/*
 * Reads the unread messages named by NewMessageData entries. For each entry, CPMS selects its
 * memory, and a fresh CMGRCommand in the mode held by SMSManager reads its index. Status reports
 * with no address are completed from OutboxList. Each message read is written to the network log
 * and inserted at the front of the result list, so results come out in reverse input order. The
 * first command error stops the loop, and the response then carries only that error.
 */
package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMGRCommand;
import com.weldazo.command.at3gpp.CPMSCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.bo.NewMessageData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NeraReadMessageFunctionHandler implements FunctionHandler
{
    private CMGRCommand m_cmgr;
    private CPMSCommand m_cpms;
    private UTResponse m_utResponse;
    /**
     * Stays null if LogController lookup fails, in which case network logging is skipped.
     */
    private LogController m_logController;
    
    
    public NeraReadMessageFunctionHandler()
    {
        m_cpms = new CPMSCommand();
        m_logController = null;
    	getLogController();
    }
    
    public UTResponse processRequest(Object objParams)
		throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		String strErrorCode = "";
		List lstNewMessages = new ArrayList();
		// objParams must be an ArrayList of NewMessageData.
		ArrayList arlUnreadMsgs = (ArrayList) objParams;
		Message newMessage;

		for (int i = 0; i < arlUnreadMsgs.size(); i++)
		{
			NewMessageData newMsgData = (NewMessageData) arlUnreadMsgs.get(i);
			// setup CPMS memory to correct storage type
			String strResponse =
				(new FunctionHandlerHelper()).sendCommand(m_cpms, "set", "\"" + newMsgData.getMemory() + "\"", "CPMS");

			Response cmdResponse = m_cpms.processResponse(strResponse);
			if (cmdResponse.hasErrors())
			{
				strErrorCode = (String) cmdResponse.getError();
				break;
			}
			List lstResponseList = (List) cmdResponse.getResponse();
			// Only the success check matters for CPMS, so the reply is discarded.
			lstResponseList.clear();

			// setup reading message
			m_cmgr = new CMGRCommand(SMSManager.getSMSMode());
			m_cmgr.setStorage(newMsgData.getMemory());
			// get the message at the storage index specified
			strResponse =
				(new FunctionHandlerHelper()).sendCommand(m_cmgr, "set", String.valueOf(newMsgData.getIndex()), "CMGR");
			cmdResponse = m_cmgr.processResponse(strResponse);
			if (cmdResponse.hasErrors())
			{
				strErrorCode = (String) cmdResponse.getError();
				break;
			}
			lstResponseList = (List) cmdResponse.getResponse();
			newMessage = (Message) lstResponseList.get(0);
			// An empty address is taken as a status report, and its reference is matched against
			// OutboxList.
			if (newMessage.getAddress().equals("")) // Status Report
			{
				// look up the sent message in the outbox and take its address
				Message sentMessage = OutboxList.getInstance().getMessage(newMessage.getReference());
				// With no matching sent message, the report is returned unchanged.
				if (sentMessage != null)
				{
					String strAddress = sentMessage.getAddress();
					newMessage.setAddress(strAddress);
					// A blank name is filled with the default SCA from SettingsServiceHandler.
					if (newMessage.getName().equals(""))
					{
						new SettingsServiceHandler();
						newMessage.setName(SettingsServiceHandler.getDefaultSCA());
					}
					if (newMessage.getText().equals(""))
					{
						// For an address of 12345 the text becomes "Delivered to 12345".
						String strResponseText = "Delivered to " + newMessage.getAddress();
						newMessage.setText(strResponseText);
					}
				}
			}
			// Inserting at 0 reverses order: inputs A, B give [B, A].
			lstNewMessages.add(0, newMessage);
			// This is the same object as newMessage, so the log shows the completed address.
			recordInNetworkLog((Message) lstResponseList.get(0));
			lstResponseList.clear();
		} // end for loop

		if (!strErrorCode.equals(""))
		{
			m_utResponse = new UTResponse(null, strErrorCode);
		}
		else
		{
			m_utResponse = new UTResponse(lstNewMessages, null);
		}
		return m_utResponse;
	}
    
    private void getLogController()
    {
        try
        {
			m_logController = LogController.getLogController();
        }
        catch (IOException ioe)
		{
            MessageHandler.displayMessage(ioe.getMessage());
        }
    }
    
    
    /**
     * Falls back to fixed text if the message lookup throws, and logs nothing when no log
     * controller was obtained.
     */
    private void recordInNetworkLog(Message newMessage)
	{
	    String strMsg = "";
	    if (m_logController != null)
	    {
	        try
			{
				strMsg = MessageController.getMessage("SMS_0025");
			}
	        catch (Exception e)
			{
	            strMsg = "Received an SMS from ";
	        }
	        m_logController.addLogMsg("network", "info", strMsg + newMessage.getAddress());
	    }
	}

}
