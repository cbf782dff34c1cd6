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

/**
 * Interface to send the queued messages (one or more).
 */
public class AddValueSendMessageFunctionHandler implements FunctionHandler {

	private CMGSCommand m_cmgs;
	private UTResponse m_utResponse;
	private String m_strResponse = "";
	private final String SET = "";
	/**
	 * The mode is captured at construction, so a later switch to PDU mode made by this handler
	 * does not change this instance's mode.
	 */
	private final boolean m_bSMSMode;
	private String m_strErrorCode = "";

	//constructor creates the CMGSCommand object to use.
	public AddValueSendMessageFunctionHandler() {
		m_bSMSMode = SMSManager.getSMSMode(); //save the current setting
		m_cmgs = new CMGSCommand(m_bSMSMode); // this is used in either text or PDU mode setting

		//init the strResponse to empty string.
		m_strResponse = "";
	}

	/**
	 * Process the function request and handle any fatal errors.
	 * @param Object
	 * @return UTResponse -utility tester response.
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	public UTResponse processRequest(Object params) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		Message msg = null;
		String strCommand = "";
		List lstResponseList = null;
		CMGFCommand cmgf = null;

		//a list of messages that were sent:
		List lstMessageList = new ArrayList();

		//take in the list
		List msgList = (List) params;

		//get the first message to sample:
		msg = (Message) msgList.get(0);

		//first of all, if we are in text mode, but need to send UNICODE messages, we will switch to PDU mode.
		if (m_bSMSMode && SettingsManager.settingsFromFile().isSendUnicodeMessage()) {
			//switch to PDU mode
			cmgf = new CMGFCommand();

			//send set command.
			m_strResponse = new FunctionHandlerHelper().sendCommand(cmgf, "set", "0", "CMGF");

			//process the response.
			Response cmdResponse = cmgf.processResponse(m_strResponse);

			// A failed switch to PDU mode is returned at once; no message is sent.
			if (cmdResponse.hasErrors()) {
				String strErrorCode = ((String) cmdResponse.getError());

				lstMessageList.add(msg);

				m_utResponse = new UTResponse(lstMessageList, strErrorCode);
				return m_utResponse;
			} else {
				m_utResponse = new UTResponse(lstMessageList, null);
			}
		}

		for (int i = 0; i < msgList.size(); i++) {
			msg = ((Message) msgList.get(i));

			//choose appropriate strings, depending on the mode we are in:
			if (m_bSMSMode && !SettingsManager.settingsFromFile().isSendUnicodeMessage()) {
				//form a command string for the CMGS command and send it:
				strCommand = constructCommandString(msg.getAddress(), msg.getText());
			} else if (!m_bSMSMode || m_bSMSMode && SettingsManager.settingsFromFile().isSendUnicodeMessage()) {
				//we are in PDU mode
				strCommand = constructCommandString(msg.getAddress(), msg.isInternationalNumber(), msg.getText());
			}

			//send the command!
			m_strResponse = new SampleFunctionHandlerHelper().sendCommand(m_cmgs, "set", strCommand, "CMGS");

			Response cmdResponse = m_cmgs.processResponse(m_strResponse);
			//did we just receive an error?
			if (cmdResponse.hasErrors()) {
				m_strErrorCode = (String) cmdResponse.getError();
				lstMessageList.add(msg);
				// The failing message is added to the list as well, so the last entry of a failed
				// batch is the one that failed.
				break;
			} else {
				//message has been sent... right?

				//get the response array and save the reference number of the message sent.
				lstResponseList = (List)cmdResponse.getResponse();

				//all's good!
				String strMsgRef = (String)lstResponseList.get(0);

				//set the reference number of the string
				msg.setReference(strMsgRef);
				//change the message status to being SENT.
				msg.changeToSent();

				//we are storing this message after sending it... in SIM card
				msg.setStorageType("SM");

				lstMessageList.add(msg);

				//empty the arraylist since I do not use it for the next iteration
				lstResponseList.clear();
			}
		}

		// A non-null cmgf means the mode was switched, so text mode must be restored after
		// sending, whatever the send result was.
		if (cmgf != null) {

			//now, switch back to text mode:
			m_strResponse = new FunctionHandlerHelper().sendCommand(cmgf, "set", "1", "CMGF");
			//process the rsponse...
			Response cmdResponse = cmgf.processResponse(m_strResponse);

			if (cmdResponse.hasErrors()) {
				String strErrorCode = ((String) cmdResponse.getError());

				// A failure to switch back drops the sent-message list and any send error; the
				// SMSManager mode is set to PDU to match the device.
				m_utResponse = new UTResponse(null, strErrorCode);

				//the device stays in PDU mode:
				SMSManager.setSMSMode(false);

			} else {
				m_utResponse = new UTResponse(lstMessageList, m_strErrorCode.equals("") ? null : m_strErrorCode);
			}
		} else {
			if (!m_strErrorCode.equals("")) {
				//error occurred while sending: return the messages handled so far with the error.
				m_utResponse = new UTResponse(lstMessageList, m_strErrorCode);
			} else {
				m_utResponse = new UTResponse(lstMessageList, null);
			}
		}
		return m_utResponse;
	}

	/**
	 * Constructs a String to be passed as a parameter to the AT command
	 * in text mode.
	 * @param String strDestination .. The destination address in set in the message.
	 * @param String strText ..The text message to be sent.
	 * @return String - Formatted parameters to send message in Text Format.
	 */
	private String constructCommandString(String strDestination, String strText) {
		StringBuffer formatter = null;

		char chEnd = 26;
		char chCR = 13;
		formatter = new StringBuffer("");

		// In text mode only the quoted destination is sent, with no type field, followed by CR,
		// then the body ended by Ctrl-Z.
		formatter.append("\"").append(strDestination).append("\"").append(chCR);
		strText = StringUtilities.oldReplace(strText, "\n", "\r");
		formatter.append(strText).append(chEnd);

		return formatter.toString();
	}

	/**
	 * Construct a command string for the CMGSCommand... this is used when sending
	 * a message in PDU mode.
	 * @param strDestination .. the destination address of the message.
	 * @param bNumberType .. whether the destination is an international number.
	 * @param strText .. the text of the message
	 * @return String - agreed command string (in PDU mode) <length>CR<destination><pdu>
	 */
	private String constructCommandString(String strDestination, boolean bNumberType, String strText) {
		char chEnd = 26;
		char chCR = 13;
		StringBuffer formatter = new StringBuffer("");

		// if destination starts with '+', then we have to cut off the leading plus.
		if (strDestination.startsWith("+")) {
			strDestination = strDestination.substring(1);
		}

		byte[] byPdu = PDUHelper.encodePDU(strDestination, bNumberType, strText);

		// For example, a 20-byte PDU gives "20", CR, then "00" and the 40 hex characters of the
		// PDU.
		formatter.append(byPdu.length).append(chCR);
		formatter.append("00");
		formatter.append(PDUHelper.toHexString(byPdu));
		formatter.append((char)26);
		return formatter.toString();
	}

}
