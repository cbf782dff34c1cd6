/*
 * Deletes stored SMS messages from the terminal one at a time. For each Message, a CPMS set first
 * selects that message's storage, then a CMGD set deletes the message at its storage index; both
 * go through FunctionHandlerHelper.sendCommand and are parsed by the same command objects. The
 * first command error stops the loop. A blank storage type or a zero index records SMS_0031 but
 * lets later messages continue. The result carries either the last error code, or the reply list
 * from the last CMGD, which has already been cleared, or null if nothing was sent.
 */
package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMGDCommand;
import com.weldazo.command.at3gpp.CPMSCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.sms.bo.Message;

import java.util.List;

public class NeraDeleteMessageFunctionHandler implements FunctionHandler
{
	private CPMSCommand m_cpms;
	private CMGDCommand m_cmgd;
	private UTResponse m_utResponse;
	private String m_strResponse;
	private Response m_response;
	
	public NeraDeleteMessageFunctionHandler()
	{
		m_cpms = new CPMSCommand();
		m_cmgd = new CMGDCommand();
	}
	
	/**
	 * This method does the following:
	 * 1. sets the CPMS local to the storage type of the message being deleted
	 * 2. executes the CMGD at command
	 * @param objParams		contains a list of the messages to be deleted
	 */
	public UTResponse processRequest(Object objParams)
		throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		// objParams must be a List of Message objects; any other element type throws
		// ClassCastException at the cast below.
		List lstSelectedMsgs = (List) objParams;
		List lstResponseList = null;
		String strErrorCode = "";
		
		for (int i = 0; i < lstSelectedMsgs.size(); i++)
		{
			Message selectedMsg = (Message) lstSelectedMsgs.get(i);
			// A message with an empty storage type cannot be selected with CPMS, so it is skipped
			// with SMS_0031 and the loop moves on.
			if (!selectedMsg.getStorageType().equals(""))
			{
				String index = String.valueOf(selectedMsg.getStorageIndex());
				// The index is compared as text, so a storage index of 0 gives "0" and is rejected
				// with SMS_0031.
				if (!index.equals("0"))
				{
					/// setup CPMS memory to correct storage type
					m_strResponse = 
						(new FunctionHandlerHelper()).sendCommand(
							m_cpms, "set", "\"" + selectedMsg.getStorageType() + "\"", "CPMS");
					
					// CMGD deletes from the storage currently selected by CPMS (3GPP 27.005), so
					// CPMS must succeed first.
					Response	cmdResponse = m_cpms.processResponse(m_strResponse);
					if (cmdResponse.hasErrors())
					{
						strErrorCode = (String) cmdResponse.getError();
						break;
					}
					lstResponseList = (List) cmdResponse.getResponse();
					lstResponseList.clear();
					
					/// now delete the message
					m_strResponse = 
						(new FunctionHandlerHelper()).sendCommand(
								m_cmgd, "set", String.valueOf(selectedMsg.getStorageIndex()), "CMGD");
					
					cmdResponse = m_cmgd.processResponse(m_strResponse);
					if (cmdResponse.hasErrors())
					{
						strErrorCode = (String) cmdResponse.getError();
						// Breaking here leaves later messages undeleted, while earlier ones are
						// already gone.
						break;
					}
					lstResponseList = (List) cmdResponse.getResponse();
					lstResponseList.clear();
				}
				else
				{
					strErrorCode = "SMS_0031";
				}
			}
			else
			{
				strErrorCode = "SMS_0031";
			}
		}
		
		// Any recorded code, including SMS_0031 from an earlier skipped message, turns the whole
		// response into an error even if later deletions succeeded.
		if (!strErrorCode.equals(""))
		{
			m_utResponse = new UTResponse(null, strErrorCode);
		}
		else
		{
			m_utResponse = new UTResponse(lstResponseList, null);
		}
		return m_utResponse;
	}
}
