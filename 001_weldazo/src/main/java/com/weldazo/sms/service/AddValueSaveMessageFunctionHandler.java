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

/**
 * Interface to store the messages (one or more).
 */
public class AddValueSaveMessageFunctionHandler implements FunctionHandler {

	private CMGWCommand m_cmgw;
	private CPMSCommand m_cpms;
	private UTResponse m_utResponse;
	/**
	 * The SMS mode is read once when the instance is created; later mode changes are not seen by
	 * this handler.
	 */
	private boolean m_bSMSMode = SMSManager.getSMSMode();

	//constructor creates the CMGWCommand and CPMSCommand objects to use.
	public AddValueSaveMessageFunctionHandler() {
		//these objects are created with the current SMS Mode setting (either PDU or Text)
		m_cmgw = new CMGWCommand(m_bSMSMode);
		m_cpms = new CPMSCommand();
	}

	/**
	 * Process the function request and handle any fatal errors.
	 * @param Object params.. A list of messages that need to be saved.
	 * @return UTResponse -utility tester response.
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(Object)
	 */
	public UTResponse processRequest(Object objParam) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		String strResponse = "";
		List lstResponseList = null;
		String strErrorCode = "";
		String strIndex = "";

		//a list of messages that were saved:
		List lstMessageList = new ArrayList();

		//take the list of messages to be stored
		List lstSavedMsgs = (List) objParam;

		//for each message, set the message storage locations and then write the message
		for (int i = 0; i < lstSavedMsgs.size(); i++) {
			Message savedMsg = (Message) lstSavedMsgs.get(i);
			//set the message storage to the active locations:
			strResponse = new FunctionHandlerHelper().sendCommand(m_cpms, "set" ,new StorageInfo().getMemoryList(), "CPMS");
			Response cmdResponse = m_cpms.processResponse(strResponse);

			//was there any errors?
			if (cmdResponse.hasErrors()) {
				strErrorCode = ((String) cmdResponse.getError());
				// The first error stops the loop and discards the messages saved so far; only the
				// error code is returned.
				break;
			} else {
				//save the returned response.
				lstResponseList = (List) cmdResponse.getResponse();
				//empty the list: I do not need any info from it.
				lstResponseList.clear();
			}

			//form a command string for the CMGW command and send it:
			strResponse = new SampleFunctionHandlerHelper().sendCommand(m_cmgw, "set", constructCommandString(savedMsg), "CMGW");
			cmdResponse = m_cmgw.processResponse(strResponse);

			//did we just receive an error?
			if (cmdResponse.hasErrors()) {
				//an error has occured... keep the error code and exit
				strErrorCode = ((String) cmdResponse.getError());
				break;
			} else {
				//get the response array and save the storage index of the message written.
				lstResponseList = (List) cmdResponse.getResponse();
				//get the storage index:
				strIndex = (String) lstResponseList.get(0);
				// The first CMGW response item is the storage index and must be numeric, or
				// parseInt throws NumberFormatException.
				savedMsg.setStorageIndex(Integer.parseInt(strIndex));
				lstMessageList.add(savedMsg);
			}
		}
		if (!strErrorCode.equals("")) {
			//error occurs during saving messages
			m_utResponse = new UTResponse(null, strErrorCode);
		} else {
			m_utResponse = new UTResponse(lstMessageList, null);
		}
		return m_utResponse;
	}

	/**
	 * Constructs a String formatted before passing it into the CMGWCommand
	 * depending upon the SMS Message mode.
	 * @param Message msg .. The message object from which the storage parameters are taken.
	 * @return String .. String formatted as a command.
	 */
	private String constructCommandString(Message msg) {
		// Character 26 (Ctrl-Z) ends the message body, and 13 (CR) separates the parameters from
		// the body.
		char chEnd = 26;
		char chCR = 13;
		String strDestination = "";

		StringBuffer formatter = new StringBuffer("");

		//if the phone number begins with '+' or "145", set address type to 145 (international), otherwise, set it to 129.
		String address = msg.getAddress();
		String addressType;

		// Address type 145 marks an international number and 129 any other number; for example
		// "+4912345" gives 145.
		if (address.startsWith("+") || address.startsWith("145")) {
			addressType = "145";
		} else {
			addressType = "129";
		}

		if (m_bSMSMode) {
			//save the destination address, text, and the status: <da><type>,<stat>
			formatter.append("\"").append(address).append(new StringBuffer("\",").append(addressType).append(",").toString());
			formatter.append(new StringBuffer("\"").append(msg.getStatus()).append("\"").toString()).append(chCR);

			// Newlines in the text are sent as CR characters.
			String strText = StringUtilities.oldReplace(msg.getText(), "\n", "\r");
			formatter.append(strText).append(chEnd);
		} else {
			//message is saved in PDU mode:
			//first, get the destination phone number:

			if (msg.getAddress().startsWith("+")) {
				// The leading '+' is removed because the international flag is passed to the
				// encoder separately.
				strDestination = msg.getAddress().substring(1);
			} else {
				strDestination = msg.getAddress();
			}
			byte[] byPdu = PDUHelper.encodePDU(strDestination, msg.isInternationalNumber(), msg.getText());
			// The length is the PDU byte count only; the "00" prepended next is not counted in it.
			formatter.append(byPdu.length).append(",").append(interpretStatusForPDU(msg.getStatus())).append(chCR);
			formatter.append("00");
			formatter.append(PDUHelper.toHexString(byPdu));
			formatter.append((char)26);
		}
		return formatter.toString();
	}

	/**
	 * Interprets the status (String) with integer value to be sent in the PDU-Format.
	 * @param String - status
	 * @return int - status value for the PDU-Format.
	 */
	private int interpretStatusForPDU(String status) {
		// Any unrecognised status falls back to 3, the same value as STO SENT.
		int stat = 3;
		if (status.equals("REC UNREAD")) {
			stat = 0;
		} else if (status.equals("REC READ")) {
			stat = 1;
		} else if (status.equals("STO UNSENT")) {
			stat = 2;
		} else if (status.equals("STO SENT")) {
			stat = 3;
		}
		return stat;
	}
}
