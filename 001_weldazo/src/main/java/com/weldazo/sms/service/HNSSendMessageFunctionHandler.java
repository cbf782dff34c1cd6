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
 * Sends messages with CMGS, switching to PDU mode around the sends when Unicode sending is on in
 * text mode.
 */
public class HNSSendMessageFunctionHandler implements FunctionHandler {
	private CMGSCommand m_cmgs;
	private UTResponse m_utResponse;
	private String m_strResponse = "";
	private final String SET = "";
	private final boolean m_bSMSMode;
	private String m_strErrorCode = "";
	
	public HNSSendMessageFunctionHandler() {
		m_bSMSMode = SMSManager.getSMSMode();
		m_cmgs = new CMGSCommand(m_bSMSMode);
		m_strResponse = SET;
	}
	/**
	 * Sends message to specified destination.
	 * @param params List of {@link com.weldazo.sms.bo.Message} objects to be sent
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	public UTResponse processRequest(Object params)
									throws UTStateErrorException,
										UTStateFatalException,
										TimeOutException,
										ConnectionException{
		Message msg=null;
		String strCommand = "";
		Response cmdResponse = null;
		List lstResponseList = null;
		CMGFCommand cmgf=null;
		List lstMessageList = new ArrayList();
		List msgList=(List)params;
		msg=(Message)msgList.get(0);
		// Unicode in text mode needs PDU encoding, so CMGF is set to 0 here and set back to 1
		// after the loop.
		if(m_bSMSMode && SettingsManager.settingsFromFile().isSendUnicodeMessage()){
			cmgf=new CMGFCommand();
			m_strResponse = (new FunctionHandlerHelper()).sendCommand(cmgf,
										"set",
										"0", "CMGF");
			cmdResponse = cmgf.processResponse(m_strResponse);
			if(cmdResponse.hasErrors()){
				String strErrorCode = (String)cmdResponse.getError();
				lstMessageList.add(msg);
				// A CMGF failure stops the sends and is returned at once.
				m_utResponse = new UTResponse(lstMessageList, strErrorCode);
				return m_utResponse;
			}
			else
				m_utResponse = new UTResponse(lstMessageList, null);
		}
		for(int i=0;i<msgList.size();i++){
			msg=(Message)msgList.get(i);
			// The settings file is read again for each message, so a changed setting can change
			// the encoding in the middle of the list.
			if(m_bSMSMode && !SettingsManager.settingsFromFile().isSendUnicodeMessage())
				strCommand = constructCommandString(msg.getAddress(), msg.getText());
			else if(!m_bSMSMode || (m_bSMSMode && SettingsManager.settingsFromFile().isSendUnicodeMessage()))
				strCommand = constructCommandString(msg.getAddress(), msg.isInternationalNumber(),
													msg.getText());
			m_strResponse = (new SampleFunctionHandlerHelper()).sendCommand(m_cmgs,
											"set",
											strCommand, "CMGS");
			cmdResponse = m_cmgs.processResponse(m_strResponse);
			if(cmdResponse.hasErrors()){
				m_strErrorCode = (String)cmdResponse.getError();
				lstMessageList.add(msg);
				// The failed message is still added, so the caller gets every message tried, the
				// last one being the failure.
				break;
			}
			else{
				lstResponseList = (List)cmdResponse.getResponse();
				String strMsgRef = (String)lstResponseList.get(0);
				msg.setReference(strMsgRef);
				msg.changeToSent();
				msg.setStorageType("SM");
				lstMessageList.add(msg);
				lstResponseList.clear();
			}
		}
		// After switching, CMGF is always restored, even after a send error; that error is kept
		// in the result unless restoring fails.
		if(cmgf!=null){
			m_strResponse = (new FunctionHandlerHelper()).sendCommand(cmgf,
										"set",
										"1", "CMGF");
		cmdResponse=cmgf.processResponse(m_strResponse);
		if(cmdResponse.hasErrors()){
			String strErrorCode = (String)cmdResponse.getError();
			m_utResponse = new UTResponse(null,strErrorCode);
			//text mode could not be restored
			SMSManager.setSMSMode(false);
		}
		else
			m_utResponse = new UTResponse(lstMessageList, m_strErrorCode.equals("") ? null : m_strErrorCode);
		}
		else{
			if(!m_strErrorCode.equals(""))
				m_utResponse = new UTResponse(lstMessageList, m_strErrorCode);
			else
				m_utResponse = new UTResponse(lstMessageList, null);
		}
		return m_utResponse;
	}
	/**
	 * Formats string to CMGS command for text mode, when Send Unicode Messages
	 * 	is set to <code>false</code>.
	 * @param strDestination the destination address
	 * @param strText the Message text 
	 * @return String command that is applicable for CMGS command
	 */
	private String constructCommandString(String strDestination, String strText){
	
		StringBuffer strBuffer=null;
		char chEnd = 0x1a;
		char chCR = 0x0D;
		strBuffer = new StringBuffer("");
		// The text-mode CMGS argument is the quoted address, CR, the text with CR for newlines,
		// and Ctrl-Z.
		strBuffer.append("\"").append(strDestination).append("\"").append("\r");
		strText = StringUtilities.oldReplace(strText, "\n", "\r");
		strBuffer.append(strText).append(chEnd);
		return strBuffer.toString();
	}
	/**
	 * Formats string to CMGS command for PDU Mode.
	 * @param strDestination the recipient's number
	 * @param bNumberType whether the number is international
	 * @param strText the Message text 
	 * @return String command that is applicable for CMGS command
	 */
	private String constructCommandString(String strDestination,boolean bNumberType, String strText){
	
		StringBuffer strBuffer = null;
		char chEnd = 0x1a;
		char chCR = 0x0D;
		strBuffer = new StringBuffer("");
		if(strDestination.startsWith("+"))
			strDestination = strDestination.substring(1);
		byte[] byPdu = PDUHelper.encodePDU(strDestination,bNumberType, strText);
		// The PDU length excludes the "00" prefix appended next.
		strBuffer.append(byPdu.length).append(chCR);
		strBuffer.append("00");
		strBuffer.append(PDUHelper.toHexString(byPdu));
		strBuffer.append((char)26);
		return strBuffer.toString();
	}
}
