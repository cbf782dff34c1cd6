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

public class TTReadMessageFunctionHandler implements FunctionHandler
{
	private CMGRCommand m_cmgr;
	private CPMSCommand m_cpms;
	private UTResponse m_utResponse;

	private LogController m_logController = null;

	public TTReadMessageFunctionHandler()
	{
		m_cpms = new CPMSCommand();
		getLogController();
	}

	/**
	 * execute the actual retrieving part 
	 * 1) select appropriate storage memory
	 * 2) retrieve message from the new storage
	 * @param objParams
	 * @return UTResponse
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	public UTResponse processRequest(final Object objParams) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		String strResponse = "";
		String strErrorCode = "";

		List lstResponseList = null;
		List lstNewMessages = new ArrayList();

		Message newMessage = null;
		NewMessageData newMsgData = null;
		Response cmdResponse = null;

		// The parameter must be an ArrayList of NewMessageData; any other type fails with a
		// ClassCastException.
		ArrayList arlUnreadMsgs = (ArrayList)objParams;
		for(int i = 0; i < arlUnreadMsgs.size(); i++)
		{
			newMsgData = (NewMessageData)arlUnreadMsgs.get(i);

			// Each message may sit in a different memory, so the storage is selected again on
			// every pass before it is read.
			strResponse = new FunctionHandlerHelper().sendCommand(m_cpms, "set", new StringBuffer("\"").append(newMsgData.getMemory()).append("\"").toString(), "CPMS");
			cmdResponse = m_cpms.processResponse(strResponse);

			if (cmdResponse.hasErrors())
			{
				// if an error occurs, jump out of the retrieval loop and report the error
				strErrorCode = (String)cmdResponse.getError();
				break;
			}

			lstResponseList = (List)cmdResponse.getResponse();
			// The CPMS reply carries only memory usage, so it is dropped before the list is reused
			// for the CMGR reply.
			lstResponseList.clear(); // memory info is not needed 

			// A new CMGR command is built for each message so it picks up the current SMS mode and
			// this message's storage.
			m_cmgr = new CMGRCommand(SMSManager.getSMSMode());
			m_cmgr.setStorage(newMsgData.getMemory());
			strResponse = new FunctionHandlerHelper().sendCommand(m_cmgr, "set", String.valueOf(newMsgData.getIndex()), "CMGR");
			cmdResponse = m_cmgr.processResponse(strResponse);

			if (cmdResponse.hasErrors())
			{
				// if an error occurs, jump out of the retrieval loop and report the error
				strErrorCode = (String)cmdResponse.getError();
				break;
			}

			lstResponseList = (List)cmdResponse.getResponse();
			newMessage = (Message)lstResponseList.get(0);

			// An empty address marks a status report; its reference is matched against the outbox
			// to recover the recipient.
			if (newMessage.getAddress().equals(""))
			{
				Message sentMessage = OutboxList.getInstance().getMessage(newMessage.getReference());

				if (sentMessage != null)
				{
					String strAddress = sentMessage.getAddress();

					newMessage.setAddress(strAddress);

					if (newMessage.getName().equals(""))
					{
						// The instance is created only for its side effects; the default SCA is
						// then read through the static accessor.
						new SettingsServiceHandler();
						newMessage.setName(SettingsServiceHandler.getDefaultSCA());
					}

					if (newMessage.getText().equals(""))
					{
						// With no text of its own the report reads, for example, "Delivered to
						// +4412345".
						String strResponseText = new StringBuffer("Delivered to ").append(newMessage.getAddress()).toString();
						newMessage.setText(strResponseText);
					}
				}
			}

			// Inserting at the front leaves the returned list in reverse order of the input.
			lstNewMessages.add(0, newMessage);

			// log new message received
			recordInNetworkLog((Message)lstResponseList.get(0));

			lstResponseList.clear();
		}

		// On any error the messages read before it are discarded and only the error code is
		// returned.
		if(!strErrorCode.equals(""))
			m_utResponse = new UTResponse(null, strErrorCode);
		else
			m_utResponse = new UTResponse(lstNewMessages, null);

		return m_utResponse;
	}

	/**
	 * getLogController method retrieves log controller.
	 */
	private void getLogController()
	{
		try
		{
			m_logController = LogController.getLogController();
		}
		catch(IOException ioe)
		{
			MessageHandler.displayMessage(ioe.getMessage());
		}
	}
	/**
	 * recordInNetworkLog method writes information about new received message to a log file.
	 *
	 * @param newMessage - the newly received message
	 */
	private void recordInNetworkLog(final Message newMessage)
	{
		String strMsg = "";

		// Logging is skipped when the log controller could not be obtained at construction.
		if(m_logController != null)
		{
			try
			{
				strMsg = MessageController.getMessage("SMS_0025");
			}
			catch(Exception e)
			{
				// Fallback text used when the message lookup throws.
				strMsg = "Received an SMS from ";
			}
			m_logController.addLogMsg("network", "info", new StringBuffer(String.valueOf(strMsg)).append(newMessage.getAddress()).toString());
		}
	}
}
