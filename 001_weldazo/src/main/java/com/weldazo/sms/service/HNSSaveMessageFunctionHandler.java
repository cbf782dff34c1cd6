/*
 * Saves each message in a list to the modem's storage, with two commands per message: a CPMS set
 * selects the message's own storage type, then a CMGW write stores it and returns the storage
 * index, which is written back into the Message. The first error from either command stops the
 * loop. In that case the result holds only that error code, with no list, even if earlier messages
 * were already saved. The text or PDU mode is read once, in the constructor, and decides the CMGW
 * payload format for every later call.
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

import java.util.ArrayList;
import java.util.List;

public class HNSSaveMessageFunctionHandler implements FunctionHandler {
	private UTResponse m_utResponse;
	private CMGWCommand m_cmgw;
	private CPMSCommand m_cpms;
	private boolean m_bSMSMode;
	
	public HNSSaveMessageFunctionHandler() {
		// The mode is captured here, so a later change through SMSManager does not affect this
		// instance or the CMGW command built with it.
		m_bSMSMode = SMSManager.getSMSMode();
		m_cmgw = new CMGWCommand(m_bSMSMode);
		m_cpms = new CPMSCommand();
	}
	/**
	 * Sends save-Message request.
	 * @param objParam List of Message objects to be saved
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	public UTResponse processRequest(Object objParam)
		throws UTStateErrorException,
			UTStateFatalException,
			TimeOutException,
			ConnectionException{
		String strResponse = "";
		Response cmdResponse = null;
		List lstResponseList = null;
		String strErrorCode = "";
		String strIndex = "";
		Message savedMsg = null;
		List lstMessageList = new ArrayList();
		List lstSavedMsgs = (List)objParam;
		for(int i=0; i<lstSavedMsgs.size(); i++){
			savedMsg = (Message)lstSavedMsgs.get(i);
			strResponse = (new FunctionHandlerHelper()).sendCommand(m_cpms,
										"set",
										(new StringBuffer("\"").append(savedMsg.getStorageType()).append("\"").toString()), "CPMS");
			cmdResponse = m_cpms.processResponse(strResponse);
			// Storage must be selected before the write, otherwise CMGW would store into whatever
			// storage the modem had selected last.
			if(cmdResponse.hasErrors()){
				strErrorCode = (String)cmdResponse.getError();
				break;
			}
			else{
				lstResponseList = (List)cmdResponse.getResponse();
				lstResponseList.clear();
			}
			strResponse = (new SampleFunctionHandlerHelper()).sendCommand(m_cmgw,
										"set",
										constructCommandString(savedMsg),
										"CMGW");
			cmdResponse = m_cmgw.processResponse(strResponse);
			if(cmdResponse.hasErrors()){
				strErrorCode = (String)cmdResponse.getError();
				break;
			}
			else{
				lstResponseList = (List)cmdResponse.getResponse();
				// The first response element must be the numeric storage index; a non-numeric
				// value makes parseInt throw NumberFormatException.
				strIndex = (String)lstResponseList.get(0);
				savedMsg.setStorageIndex(Integer.parseInt(strIndex));
				lstMessageList.add(savedMsg);
			}
		}
		// An empty string means no command failed; an empty input list also ends here and yields
		// an empty message list.
		if(!strErrorCode.equals("")){
			m_utResponse = new UTResponse(null, strErrorCode);
		}
		else{	
			m_utResponse = new UTResponse(lstMessageList, null);
		}
		return m_utResponse;
	}
	/**
	 * @param msg Message to be saved; its status is one of
	 * (REC UNREAD,REC READ ,STO UNSENT ,STO SENT)
	 * @return Command string formatted for CMGW command
	 */
	private String constructCommandString(Message msg){
		StringBuffer strBuffer = null;
		char chEnd = 0x1a;
		char chCR = 0x0D;
		String strDestination = "";
		strBuffer = new StringBuffer("");
		String address = msg.getAddress();
		String addressType = "";
		// Address type comes from the prefix: "+4915" or "14512" give 145, "0171" gives 129.
		if(address.startsWith("+") || address.startsWith("145"))
			addressType = "145";
		else
			addressType = "129";
		if(m_bSMSMode){
			// For example, "+4915", status "REC READ" and text "a\nb" give "+4915",145,"REC READ",
			// then CR, then a, CR, b, ending with the 0x1A character.
			strBuffer.append("\"").append(address).append(new StringBuffer("\",").append(addressType).append(",").toString());
			strBuffer.append(new StringBuffer("\"").append(msg.getStatus()).append("\"").toString()).append(chCR);
			String strText = StringUtilities.oldReplace(msg.getText(), "\n", "\r");
			strBuffer.append(strText).append(chEnd);
		}
		else{
			// The leading "+" is dropped before PDU encoding; whether the number is international
			// comes from the Message instead.
			if(msg.getAddress().startsWith("+"))
				strDestination = msg.getAddress().substring(1);
			else
				strDestination = msg.getAddress();
			byte[] byPdu = PDUHelper.encodePDU(strDestination,
											 msg.isInternationalNumber(),
											 msg.getText());
			// The length counts only the encoded PDU bytes, not the "00" prepended below.
			strBuffer.append(byPdu.length).append(",").append(interpretStatusForPDU(msg.getStatus())).append(chCR);
			strBuffer.append("00");
			strBuffer.append(PDUHelper.toHexString(byPdu));
			strBuffer.append((char)26);
		}
		return strBuffer.toString();
	}
	/**
	 * Maps the four status strings to 0 to 3; any other string, including a misspelled one, gets
	 * 3, the same value as "STO SENT".
	 */
	private int interpretStatusForPDU(String status){
		int stat = 3;
		if(status.equals("REC UNREAD")){
			stat = 0;
		}
		else if(status.equals("REC READ")){
			stat = 1;
		}
		else if(status.equals("STO UNSENT")){
			stat = 2;
		}
		else if(status.equals("STO SENT")){
			stat = 3;
		}
		return stat;
	}
}
