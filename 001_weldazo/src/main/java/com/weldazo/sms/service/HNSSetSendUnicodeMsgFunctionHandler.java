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
 * Switches the DCS in the CSMP parameters between UCS2 and the default alphabet, keeping the other
 * three values.
 */
public class HNSSetSendUnicodeMsgFunctionHandler implements FunctionHandler {
	private UTResponse m_utResponse;
	private CSMPCommand m_csmp;
	//TO select bit 7 and bit 6
	private final int UPPER_2_BITS = 0xC0;
	//TO reset bit 3 and bit2
	private final int BIT_3_2_MASK = 0xF3;
	//actual value to be set in the DCS bit 3 and bit 2 for UCS2(16-bit) data
	private final int UCS2_DCS = 0x08;
	//actual value to be set in the DCS bit 3 and bit 2 for 7 bit Default Alphabet
	private final int DEF_ALPHA_DCS = 0x00;

	public HNSSetSendUnicodeMsgFunctionHandler() {
		m_csmp = new CSMPCommand();
	}
	/**
	 * Used to set send Unicode or Default Messages
	 * According to the parameter passed set the values of the variables
	 * accordingly, and call CSMP command using <code>FunctionHandlerHelper</code>
	 * object.
	 * @param objParam Boolean object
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
		boolean bSendUnicode = ((Boolean)objParam).booleanValue();	//true sends Unicode false sends Default Alphabet
		/*CSMP command parameters*/
		String strFO = "";
		String strVP = "";
		String strDCS = "";
		String strPID = "";
		/*Command Response string*/
		String strResponse = "";
		String strErrorCode = "";
		Response cmdResponse = null;
		List lstResponseList = null;
		strResponse = (new FunctionHandlerHelper()).sendCommand(m_csmp,
								"read",
								null, "CSMP");
		
		cmdResponse = m_csmp.processResponse(strResponse); 
		if(cmdResponse.hasErrors()){
			strErrorCode = (String)cmdResponse.getError();
			m_utResponse = new UTResponse(null,strErrorCode);
		}
		else{
			lstResponseList = (List)cmdResponse.getResponse();
			strFO = (String)lstResponseList.get(0);
			strVP = (String)lstResponseList.get(1);
			strPID = (String)lstResponseList.get(2);			
			strDCS = (String)lstResponseList.get(3);
			strDCS = modifyDCS(bSendUnicode, strDCS);
			String strParam = new StringBuffer(String.valueOf(strFO)).append(",").
									append(strVP).append(",").append(strPID).append(",").
									append(strDCS).toString();
			strResponse = (new FunctionHandlerHelper()).sendCommand(m_csmp,
									"set",
									strParam, "CSMP");
			cmdResponse = m_csmp.processResponse(strResponse);
			if(cmdResponse.hasErrors()){
				strErrorCode = (String)cmdResponse.getError();
				m_utResponse = new UTResponse(null,strErrorCode);
			}
			else
				m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
		}
		return m_utResponse;
	}
	/**
	 * @param bSendUnicode boolean whether the messages to be send are unicode, if not default 
	 * messages are sent
	 * @param strDCS String representation of DCS value of CSMP command
	 * @return String modified DCS value according to the unicode setting
	 */
	private String modifyDCS(boolean bSendUnicode, String strDCS){
		// Only the general coding group, where bits 7 and 6 are 0, is changed; other groups keep
		// their DCS as read.
		short shDCS = Short.parseShort(strDCS);
		if(bSendUnicode ){
			if( ( shDCS & UPPER_2_BITS) == 0x00){
				//bits 7,6 are cleared, so message class not specified
				shDCS = (short)(shDCS & BIT_3_2_MASK);	//clear bits 3 and bit 2
				// Example: DCS 0 becomes 8 for UCS2, and DCS 8 becomes 0 for the default alphabet.
				shDCS = (short)(shDCS | UCS2_DCS);	//set bits 3,2 to 0x08 for UCS2(16-bit) data
			}
		}
		else{
			if( ( shDCS & UPPER_2_BITS) == 0x00){
				//bits 7,6 are cleared, so message class not specified
				shDCS = (short)(shDCS & BIT_3_2_MASK);	//clear bits 3 and bit 2
				shDCS = (short)(shDCS | DEF_ALPHA_DCS);	//set bits 3,2 to 0x00 for 7 bit Default Alphabet
			}
		}
		return String.valueOf(shDCS);
	}
}
