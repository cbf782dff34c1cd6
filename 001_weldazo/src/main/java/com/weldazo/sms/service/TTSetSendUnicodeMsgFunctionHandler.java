package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CSMPCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;

/**
* FunctionHandler for Set Unicode Status
*/
public class TTSetSendUnicodeMsgFunctionHandler implements FunctionHandler {

	/**
	 * Reads AT+CSMP, flips only the DCS alphabet bits, and writes all four fields back so FO, VP
	 * and PID stay as read.
	 */
	private CSMPCommand m_csmp;
	private UTResponse m_utResponse;
	private final int UPPER_2_BITS = 0xC0;
	private final int BIT_3_2_MASK = 0xF3;
	private final int UCS2_DCS = 0x08;
	private final int DEF_ALPHA_DCS = 0x0;

	// Constructor
	public TTSetSendUnicodeMsgFunctionHandler() {
		m_csmp = new CSMPCommand();
	}

	/**
	 * Process Request
	 */
	public UTResponse processRequest(Object params)
		throws
			UTStateErrorException,
			UTStateFatalException,
			TimeOutException,
			ConnectionException {

		// params must be a Boolean; null fails when unboxed.
		boolean bSendUnicode = ((Boolean) params).booleanValue();

		//Get the Current FO, VP, DCS and PID
		String strFO = "";
		String strVP = ""; //Validity Period
		String strDCS = "";
		String strPID = "";

		String strResponse = "";
		String strErrorCode = "";
		List lstResponseList = null;

		//Read the values of FO,VP,PID,DCS using AT+CSMP command.
		strResponse =
			new FunctionHandlerHelper().sendCommand(m_csmp, "read", null, "CSMP");
		Response cmdResponse = m_csmp.processResponse(strResponse);
		if (cmdResponse.hasErrors()) {
			strErrorCode = (String) cmdResponse.getError();
			m_utResponse = new UTResponse(null, strErrorCode);
		} else {
			lstResponseList = (List) cmdResponse.getResponse();
			strFO = (String) lstResponseList.get(0);
			strVP = (String) lstResponseList.get(1);
			strPID = (String) lstResponseList.get(2);
			strDCS = (String) lstResponseList.get(3);
			strDCS = modifyDCS(bSendUnicode, strDCS);

			//Set the new CSMP values
			String strParam =
				strFO + "," + strVP + "," + strPID + "," + strDCS;
			strResponse =
				new FunctionHandlerHelper().sendCommand(
					m_csmp,
					"set",
					strParam,
					"CSMP");
			cmdResponse = m_csmp.processResponse(strResponse);
			if (cmdResponse.hasErrors()) {
				strErrorCode = (String) cmdResponse.getError();
				m_utResponse = new UTResponse(null, strErrorCode);
			} else {
				m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
			}
		} //Else of if/do read
		return m_utResponse;
	}

	/**
	 * Sets the character set bits of the DCS to UCS2 or default alphabet.
	 * @param bSendUnicode true for UCS2, false for default alphabet
	 * @param strDCS current DCS value
	 * @return String the modified DCS value
	 */
	private String modifyDCS(boolean bSendUnicode, String strDCS) {
		short shDCS = Short.parseShort(strDCS);
		//Change DCS bits 3 and 2 to UCS2 or default alphabet
		if (bSendUnicode) {
			//Check if UPPER 2 bits are zero i.e Coding Group = "00XX"
			if ((shDCS & UPPER_2_BITS) == 0){
				// Set Message Coding to UCS2
				shDCS &= BIT_3_2_MASK;  // clear bit 3,2
			    shDCS |= UCS2_DCS;   	// 0000 1000
			}
		}
		else {
			if ((shDCS & UPPER_2_BITS) == 0 ) {
				// Set Message Coding to Default Alphabet
				shDCS &= BIT_3_2_MASK;  // clear bit 3,2
				shDCS |= DEF_ALPHA_DCS; //0000 0000
			}
		}
		return String.valueOf(shDCS);
	}
}
