/*
 * Writes messages into terminal storage, in list order, with a CPMS command followed by a CMGW
 * command for each message. constructCommandString builds each CMGW body in text or PDU form,
 * depending on the SMS mode read once in the constructor, and the storage index the terminal
 * returns is set on the message. The first failing command stops the loop, and the response then
 * carries only the error code, leaving out the messages already written.
 */
package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMGWCommand;
import com.weldazo.command.at3gpp.CPMSCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.bo.StorageInfo;

import java.util.ArrayList;
import java.util.List;

public class TTSaveMessageFunctionHandler implements FunctionHandler
{
	private CMGWCommand m_cmgw;
	private CPMSCommand m_cpms;
	private UTResponse m_utResponse;
	private boolean m_bSMSMode;

	public TTSaveMessageFunctionHandler()
	{
		// The mode is fixed at construction, so a later mode change does not reach this instance's
		// CMGW command or its body format.
		m_bSMSMode = SMSManager.getSMSMode();
		m_cmgw = new CMGWCommand(m_bSMSMode);
		m_cpms = new CPMSCommand();
	}

	public UTResponse processRequest(final Object objParam) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		String strResponse = "";
    List lstResponseList = null;
		String strErrorCode = "";
		String strIndex = "";

		List lstMessageList = new ArrayList();

		Message savedMsg = null;
		Response cmdResponse = null;

		//Save the messages from the list.
    List lstSavedMsgs = (List)objParam;

		for(int i = 0; i < lstSavedMsgs.size(); i++)
		{
			savedMsg = (Message)lstSavedMsgs.get(i);

			//Set storage memory.
			strResponse = new FunctionHandlerHelper().sendCommand(m_cpms, "set", new StorageInfo().getMemoryList(), "CPMS");
			cmdResponse = m_cpms.processResponse(strResponse);

			if (cmdResponse.hasErrors())
			{
				strErrorCode = (String)cmdResponse.getError();
				break;
			}

			lstResponseList = (List)cmdResponse.getResponse();
			lstResponseList.clear();

			//Save the message.
			strResponse = new SampleFunctionHandlerHelper().sendCommand(m_cmgw, "set", constructCommandString(savedMsg), "CMGW");
			cmdResponse = m_cmgw.processResponse(strResponse);

			if (cmdResponse.hasErrors())
			{
				strErrorCode = (String)cmdResponse.getError();
				break;
			}

			lstResponseList = (List)cmdResponse.getResponse();
			strIndex = (String)lstResponseList.get(0);

			// The first CMGW reply element is the index string, and Integer.parseInt needs it to
			// be a plain decimal number or it throws NumberFormatException.
			savedMsg.setStorageIndex(Integer.parseInt(strIndex));

			lstMessageList.add(savedMsg);
		}

		if(!strErrorCode.equals(""))
		{
			m_utResponse = new UTResponse(null, strErrorCode);
		}

		else
			m_utResponse = new UTResponse(lstMessageList, null);

		return m_utResponse;
	}


	private String constructCommandString(final Message msg)
	{
		char chEnd = (char)26;
		char chCR = (char)13;

		String strDestination = "";

		StringBuffer formatter = new StringBuffer("");
		String address = msg.getAddress();
		String addressType;

		// Numbers starting with "+" or "145" get address type 145; all others get 129.
		if (address.startsWith("+") || address.startsWith("145"))
		{
			addressType = "145";
		}

		else
		{
			addressType = "129";
		}

		if (m_bSMSMode)
		{
			// Text-mode example: address "+4912", status "REC UNREAD" and text "a\nb" yield
			// "+4912",145,"REC UNREAD" then CR, then a\rb, then char 26 (Ctrl-Z), which ends the
			// body.
			formatter.append("\"").append(address).append(new StringBuffer("\",").append(addressType).append(",").toString());
			formatter.append(new StringBuffer("\"").append(msg.getStatus()).append("\"").toString()).append(chCR);

			String strText = StringUtilities.oldReplace(msg.getText(), "\n", "\r");

			formatter.append(strText).append(chEnd);
		}

		else
		{
			if (msg.getAddress().startsWith("+"))
			{
				strDestination = msg.getAddress().substring(1);
			}

			else
			{
				strDestination = msg.getAddress();
			}

			byte[] byPdu = PDUHelper.encodePDU(strDestination, msg.isInternationalNumber(), msg.getText());

			// The PDU-mode header is the byte count of the encoded PDU, a comma, the numeric
			// status and CR. The count leaves out the "00" added on the next line; for example, a
			// 20-byte PDU saved as "STO UNSENT" gives "20,2", CR, then "00" plus the hex.
			formatter.append(byPdu.length).append(",").append(interpretStatusForPDU(msg.getStatus())).append(chCR);
			formatter.append("00");
			formatter.append(PDUHelper.toHexString(byPdu));
			formatter.append((char)26);
		}

		return formatter.toString();
	}


	private int interpretStatusForPDU(final String status)
	{
		// An unrecognized status falls through to 3, the same as "STO SENT"; matching is exact and
		// case-sensitive.
		int stat = 3;

		if (status.equals("REC UNREAD"))
		{
			stat = 0;
		}

		else if (status.equals("REC READ"))
		{
			stat = 1;
		}

		else if (status.equals("STO UNSENT"))
		{
			stat = 2;
		}

		else if (status.equals("STO SENT"))
		{
			stat = 3;
		}

		return stat;
	}
}
