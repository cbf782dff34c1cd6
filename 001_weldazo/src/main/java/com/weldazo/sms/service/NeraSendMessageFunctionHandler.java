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
 * Implement the Send Message method to be implemented as per Function Handler Interface
 */
public class NeraSendMessageFunctionHandler implements FunctionHandler
{
	/*
	 * Store the reference of various SMS UT - Commands to be used
	 * eg : CMGS, CPMS, CSCA etc
	 */
	private CMGSCommand m_cmgs;
	private UTResponse m_utResponse; //Variable to store the UTResponse Object to be returned
	private String m_strResponse 		= ""; //Variable to store the raw response from SMS Engine
	private final String SET 				= "";
	private final boolean m_bSMSMode;
	private String m_strErrorCode 		= "";  //variable to store the error code

	/**
	 * Create a new NeraSendMessageFunctionHandler object.
	 */
	public NeraSendMessageFunctionHandler()
	{
		m_bSMSMode = SMSManager.getSMSMode(); //true == SMS, false == PDU
		m_cmgs = new CMGSCommand(m_bSMSMode);
		m_strResponse 		= "";  //Initially comand response field is empty

	}

	/**
	 * Function which handles teh request for sending SMSs on the network
	 * @param params  An list coniaining the array of SMS messages
	 * @return  UTResponse - AN object of UTResponse containing either the list of messages sent successfully or containing the error string
	 */
	public UTResponse processRequest(Object params)
		throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		Message msg = null; //For Text Type SMS
		String strCommand = ""; //Required command to be sent
		List lstResponseList = null;
		CMGFCommand cmgf = null;
		List lstMessageList = new ArrayList();

		// When text mode is configured but unicode sending is on, the phone is switched to PDU
		// mode (CMGF=0) for the batch and back afterwards.
		boolean unicodeCheck = SettingsManager.settingsFromFile().isSendUnicodeMessage();

		//Get the array of Object of type - Message as parameter
		List msgList = (List)params;

		//First message, reported if switching the format fails
		msg = (Message)msgList.get(0);

		if( m_bSMSMode && unicodeCheck ){
			//Switch to PDU mode to send unicode
			cmgf = new CMGFCommand();
			m_strResponse = new FunctionHandlerHelper().sendCommand(cmgf,"set","0","CMGF");
			Response cmdResponse = cmgf.processResponse(m_strResponse);
			if(cmdResponse.hasErrors())
			{
				String strErrorCode = (String)cmdResponse.getError();
				lstMessageList.add(msg);
				// The batch is not sent if the switch to PDU mode failed.
				m_utResponse	=	new UTResponse(lstMessageList, strErrorCode);
				return m_utResponse;
			}
			else
			{
				m_utResponse	=	new UTResponse(lstMessageList, null);
			}


		}


		/*
		 * Get each Message one by one out of list and then processand send the command
		 */
		for (int i = 0; i < msgList.size(); i++)
		{
			//Get the Message Object
			msg = (Message)msgList.get(i);

			if(m_bSMSMode && !unicodeCheck){
				//Construct the commnad to be executed in the String Form
				strCommand = constructCommandString(msg.getAddress(),msg.getText());
			}
			else if(!m_bSMSMode || (m_bSMSMode && unicodeCheck)){
				//Construct the commnad to be executed in the String Form
				strCommand = constructCommandString(msg.getAddress(),msg.isInternationalNumber(),msg.getText());
			}

			m_strResponse = new SampleFunctionHandlerHelper().sendCommand(m_cmgs,"set",strCommand,"CMGS");
			Response cmdResponse = m_cmgs.processResponse(m_strResponse);

			if(cmdResponse.hasErrors())
			{
				m_strErrorCode = (String)cmdResponse.getError();

				lstMessageList.add(msg);

				// Stops at the first failure; the failed message is the last entry of the returned
				// list, after those already sent.
				break; //CMGS not executed, stop execution
			}
			else
			{
				//constrct a list of sent messages
				//set status, referenceno, storage type
				lstResponseList = (List)cmdResponse.getResponse();
				String strMsgRef = (String)lstResponseList.get(0);

				msg.setReference(strMsgRef); //Set the Reference Number
				msg.changeToSent(); //Change status to sent
				// Every sent message is marked with storage type "SM".
				msg.setStorageType("SM"); //Set Message Storage type
				lstMessageList.add(msg); //add the message to the list

				lstResponseList.clear();  //clear the response list
			}

		}

		// Once the mode was switched, this branch alone decides the result, including any CMGS
		// error recorded in m_strErrorCode.
		if(cmgf!=null){
			//Switch back to text mode
			m_strResponse = new FunctionHandlerHelper().sendCommand(cmgf,"set","1","CMGF");
			Response cmdResponse = cmgf.processResponse(m_strResponse);
			if(cmdResponse.hasErrors())
			{
				String strErrorCode = (String)cmdResponse.getError();
				m_utResponse	=	new UTResponse(null, strErrorCode);
				// If switching back to text mode fails, the global mode is set to PDU so that
				// later handlers match the phone's mode.
				SMSManager.setSMSMode(false);
			}
			else{
				m_utResponse	=	new UTResponse(lstMessageList, m_strErrorCode.equals("") ? null : m_strErrorCode);
			}
		}
		else if (	!m_strErrorCode.equals("")	){
			m_utResponse = new UTResponse(lstMessageList , m_strErrorCode );
		}
		else		{
			m_utResponse = new UTResponse(lstMessageList, null);
		}
		return m_utResponse;

	}

	/**
	 * Function to construct the parameter string required for execution of the command
	 * @param strDestination  Destination string in home form
	 * @param strText String representing the message text
	 * @return String   Parameter string for command in text mode
	 */
	private String constructCommandString(String strDestination,String strText)
	{
		//StringBuffer object used to formulate the parameter string
		StringBuffer formatter = null;
		char chEnd = 0x1A;
		char chCR = 0x0D;
		formatter = new StringBuffer("");

		// In text mode the quoted destination is followed by CR, then the text with newlines
		// turned into CR, ended by 0x1A.
		formatter.append("\"").append(strDestination).append("\"").append("\r");
		strText = StringUtilities.oldReplace(strText, "\n", "\r");
		formatter.append(strText).append(chEnd);


		return formatter.toString();
	}

	/**
	 * Function handling the construction of the PDU String for sending the message in PDU mode.
	 * @param strDestination The string representing address of the destination in home format
	 * @param bNumberType whether the destination number is international (true) or national
	 * @param strText  String representing the text to be sent on the network
	 * @return String 	The actual PDU String for sending which is to be used
	 */
	private String constructCommandString(String strDestination,boolean bNumberType,String strText)
	{
		char chEnd 					= 0x1A;
		char chCR  					= 0x0D;
		StringBuffer formatter 	= new StringBuffer("");

		// A leading "+" is removed; whether the number is international is carried separately by
		// bNumberType.
		if (strDestination.startsWith("+"))
		{
			strDestination = strDestination.substring(1);
		}

		byte[] byPdu = PDUHelper.encodePDU(strDestination, bNumberType, strText);
		// Length excludes the leading SMSC octet "00"
		formatter.append(byPdu.length).append(chCR);
		formatter.append("00");
		formatter.append(PDUHelper.toHexString(byPdu));
		formatter.append(chEnd);

		return formatter.toString();
	}
}
