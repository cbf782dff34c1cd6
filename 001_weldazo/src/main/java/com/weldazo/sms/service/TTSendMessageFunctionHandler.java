package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMGFCommand;
import com.weldazo.command.at3gpp.CMGSCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.sms.bo.Message;

import java.util.ArrayList;
import java.util.List;

public class TTSendMessageFunctionHandler implements FunctionHandler
{
	private CMGSCommand m_cmgs;
	private UTResponse m_utResponse;
	private String m_strResponse = "";
	/**
	 * Holds the error code of the last failed send and persists across calls on the same instance.
	 */
	private final String SET = "";
	private final boolean m_bSMSMode;

	/**
	 * Store the error code of the last message send.
	 */
	private String m_strErrorCode = "";

	public TTSendMessageFunctionHandler()
	{
		m_bSMSMode = SMSManager.getSMSMode();
		m_cmgs = new CMGSCommand(m_bSMSMode);
		m_strResponse = "";
	}

	/**
	 * Process the request to send message(s).
	 * 
	 * @param objParams message(s) to send
	 * @return UTResponse containing any message(s) successfully sent and any message containing an error or null.
	 */
	public UTResponse processRequest(final Object objParams) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		Message msg = null;
    List lstResponseList = null;
		String strCommand = "";
    List lstMessageList = new ArrayList();
    List msgList = (List)objParams;

		// The first message is read before the loop so it can be reported if the mode switch
		// fails; an empty list throws here.
		msg = (Message)msgList.get(0);


		CMGFCommand cmgf = null;

		//unicode in text mode: switch to PDU mode for sending
    if(m_bSMSMode && SettingsManager.settingsFromFile().isSendUnicodeMessage())
		{
			// set the mode
			cmgf = new CMGFCommand();
			m_strResponse = new FunctionHandlerHelper().sendCommand(cmgf, "set", "0", "CMGF");

			String strErrorCode = "";

			Response cmdResponse = cmgf.processResponse(m_strResponse);

			// A mode-switch error is returned at once; no message is sent.
			if (cmdResponse.hasErrors())
			{
				strErrorCode = (String)cmdResponse.getError();
				lstMessageList.add(msg);
				m_utResponse = new UTResponse(lstMessageList, strErrorCode);
				return m_utResponse;
			}

			else
			{
				m_utResponse = new UTResponse(lstMessageList, null);
			}
		}

		for (int i = 0; i < msgList.size(); i++)
		{
			msg = (Message)msgList.get(i);

			if (m_bSMSMode && !SettingsManager.settingsFromFile().isSendUnicodeMessage())
			{
				//If text mode and not unicode.
				strCommand = constructCommandString(msg.getAddress(), msg.getText());
			}

			else if (!m_bSMSMode || (m_bSMSMode && SettingsManager.settingsFromFile().isSendUnicodeMessage()))
			{
				//If it's PDU or unicode.
				strCommand = constructCommandString(msg.getAddress(), msg.isInternationalNumber(), msg.getText());
			}

			m_strResponse = new SampleFunctionHandlerHelper().sendCommand(m_cmgs, "set", strCommand, "CMGS");

			Response cmdResponse = m_cmgs.processResponse(m_strResponse);

			// Sending stops at the first failure; the failed message is still added so the caller
			// can see which one it was.
			if (cmdResponse.hasErrors())
			{
				m_strErrorCode = (String)cmdResponse.getError();
				//even if an error occurs, still add the message to the list
				lstMessageList.add(msg);
				break;
			}

			lstResponseList = (List)cmdResponse.getResponse();

			String strMsgRef = (String)lstResponseList.get(0);
			msg.setReference(strMsgRef);
			//message is sent so change its status
			msg.changeToSent();
			//message is on SIM
			msg.setStorageType("SM");
			lstMessageList.add(msg);
			lstResponseList.clear();
		}

		// Once the mode was switched, a restore error decides the response; otherwise any send
		// error code is reported.
		if(cmgf != null)
		{
			m_strResponse = new FunctionHandlerHelper().sendCommand(cmgf, "set", "1", "CMGF");

			Response cmdResponse = cmgf.processResponse(m_strResponse);

			if (cmdResponse.hasErrors())
			{
				String strErrorCode = (String)cmdResponse.getError();
				m_utResponse = new UTResponse(null, strErrorCode);

				//text mode could not be restored, so record the mode as PDU.
				SMSManager.setSMSMode(false);
			}

			else
			{
				m_utResponse = new UTResponse(lstMessageList, m_strErrorCode.equals("") ? null : m_strErrorCode);
			}
		}

		else if(!m_strErrorCode.equals(""))
		{
			m_utResponse = new UTResponse(lstMessageList, m_strErrorCode);
		}

		else
		{
			m_utResponse = new UTResponse(lstMessageList, null);
		}

		return m_utResponse;
	}


	private String constructCommandString(final String strDestination, final String strText)
	{
		StringBuffer formatter = null;
		char chEnd = (char)26;
		char chCR = (char)13;

		formatter = new StringBuffer("");
		// Text mode yields "destination" CR text Ctrl-Z.
		formatter.append("\"").append(strDestination).append("\"").append("\r");

		String strTmpText = StringUtilities.oldReplace(strText, "\n", "\r");
		formatter.append(strTmpText).append(chEnd);
		return formatter.toString();
	}


	private String constructCommandString(String strDestination, final boolean bNumberType, final String strText)
	{
		char chEnd  = (char)26;
		char chCR   = (char)13;

		StringBuffer formatter = new StringBuffer("");

		// The "+" is stripped; the international flag is passed separately to the encoder.
		if (strDestination.startsWith("+"))
		{
			strDestination = strDestination.substring(1);
		}

		byte[] byPdu = PDUHelper.encodePDU(strDestination, bNumberType, strText);
		// The length covers the PDU bytes only, not the "00" prefix; e.g. a 20-byte PDU gives "20"
		// CR "00" followed by 40 hex digits and Ctrl-Z.
		formatter.append(byPdu.length).append(chCR);
		formatter.append("00");
		formatter.append(PDUHelper.toHexString(byPdu));
		formatter.append(chEnd);

		return formatter.toString();
	}
}
