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
 * Writes each given message to phone storage with CMGW, after selecting storage with CPMS, and
 * records the returned storage index on the message.
 */
public class NeraSaveMessageFunctionHandler implements FunctionHandler
{
	// Objects of various UT - Commands required to execute commands
	private CMGWCommand m_cmgw;
	private CPMSCommand m_cpms;
	private UTResponse m_utResponse;

	private boolean m_bSMSMode;

	 /**
	 * Creates a new NeraSaveMessageFunctionHandler object.
	 */
	public NeraSaveMessageFunctionHandler()
	{
		m_bSMSMode = SMSManager.getSMSMode();
		m_cmgw = new CMGWCommand(m_bSMSMode);
		m_cpms = new CPMSCommand();
	}

	/**
	 * The processRequest function which performs calling of a fuction to ceonstrsuct the actual command parameter by
	 * enapsulating the applicable command
	 * @param objParam ArrayList Object reference which contains an ArrayList of messsages to be saved
	 * @return  UTResponse - A UTResponse object which contains in errorString if error occurs else contains the Object
	 * 									reference to a Array list of Messages which were aved indicating the location in storage
	 */
	public UTResponse processRequest(Object objParam)
		throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		String 	strResponse		= "";
		List		lstResponseList	=	null;
		String		strErrorCode	=	""; //Variable to store the error code
		String   	strIndex		=	"";

		List lstMessageList	=	new ArrayList();

		// The parameter must be a List of Message; an empty list yields a successful response with
		// an empty list.
		List lstSavedMsgs		=	(List)objParam;

		for(int i = 0; i < lstSavedMsgs.size(); i++)
		{
			Message savedMsg = (Message)lstSavedMsgs.get(i);
			// Storage is reselected before every message, so each write goes to the storage list
			// from StorageInfo.
			strResponse	=	 new FunctionHandlerHelper().sendCommand(m_cpms,"set",new StorageInfo().getMemoryList(),"CPMS");
			Response cmdResponse = m_cpms.processResponse(strResponse);
			if(cmdResponse.hasErrors())
			{
				strErrorCode	=	(String)cmdResponse.getError();
				break;

			}
			else
			{
				lstResponseList = (List) cmdResponse.getResponse();
			}

			// Only reached on success, since the error branch breaks out first; this discards the
			// CPMS result.
			lstResponseList.clear();

			strResponse		=	 new SampleFunctionHandlerHelper().sendCommand(m_cmgw,"set",constructCommandString(savedMsg),"CMGW");
			cmdResponse			=	m_cmgw.processResponse(strResponse);
			if(cmdResponse.hasErrors())
			{
				strErrorCode	=	(String)cmdResponse.getError();
				break;
			}
			else
			{
				lstResponseList	=	(List)cmdResponse.getResponse();
				strIndex			=	(String)lstResponseList.get(0);

				//Set the storage index of the saved message
				savedMsg.setStorageIndex(Integer.parseInt(strIndex));

				lstMessageList.add(savedMsg);
			}
		}

		//Now prepare the utResponse for returning data to Middleware
		if(!strErrorCode.equals("")	)
		{
			// On any error the messages already saved are not returned, only the error code.
			m_utResponse	=	new UTResponse(null, strErrorCode);

		}
		else
		{
			m_utResponse	=	new UTResponse(lstMessageList,null);
		}

		return m_utResponse;
	}

	private String constructCommandString(Message msg)
	{
		char chEnd 				=	0x1A;
		char chCR  				=	0x0D;
		String strDestination 	=	"";
		String addressType			=	"";

		StringBuffer formatter	=	new StringBuffer("");

		String address = msg.getAddress();

		// An address starting with "+" or "145" gets type 145, any other gets 129.
		if((address.startsWith("+")) || (address.startsWith("145")))
		{
			addressType = "145";
		}
		else
		{
			addressType = "129";
		}

		if(m_bSMSMode)
		{
			formatter.append("\"").append(address).append(new StringBuffer("\",").append(addressType).append(",").toString());
			formatter.append(new StringBuffer("\"").append(msg.getStatus()).append("\"").toString()).append(chCR);
			// Newlines become carriage returns in the text, and 0x1A (Ctrl-Z) ends the text in
			// both modes.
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
			// The length counts only the encoded PDU bytes; the "00" prefix appended next is not
			// included. For example, a 20-byte PDU gives "20,<stat>" followed by CR.
			formatter.append(byPdu.length).append(",").append(interpretStatusForPDU(msg.getStatus())).append(chCR);
			formatter.append("00");
			formatter.append(PDUHelper.toHexString(byPdu));
			formatter.append(chEnd);
		}
		return formatter.toString();
	}

	/**
	 * Maps the text status to its PDU number; an unknown status falls back to 3, the same as "STO
	 * SENT".
	 */
	private int interpretStatusForPDU(String status){
		int stat = 3;
		if(status.equals("REC UNREAD")){
			stat = 0;
		}
		else if (status.equals("REC READ")){
			stat  = 1;
		}
		else if (status.equals("STO UNSENT")){
			stat  = 2;
		}
		else if (status.equals("STO SENT")){
			stat  = 3;
		}
		return stat;
	}
}
