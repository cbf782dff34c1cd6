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
 * Switches the DCS in the CSMP settings between UCS2 and the default alphabet, using
 * read-modify-write.
 */
public class NeraSetSendUnicodeMsgFunctionHandler implements FunctionHandler
{
	private CSMPCommand m_csmp;			//Command block relating to CSMP
	private UTResponse m_utResponse;	//UTResponse to be returned to the caller

	private final int UPPER_2_BITS 	= 0xC0; //1100 0000
	private final int BIT_3_2_MASK	= 0xF3; //1111 0011
	private final int UCS2_DCS		= 0x08; //0x08
	private final int DEF_ALPHA_DCS = 0x00; //0x00

	/**
	 * Creates a new NeraSetSendUnicodeMsgFunctionHandler object.
	 */
	public NeraSetSendUnicodeMsgFunctionHandler()
	{
		m_csmp = new CSMPCommand();
	}

	/**
	 * This method captures the entry into processRequest
	 * @param objParam Boolean, whether messages are to be sent as unicode
	 * @return  UTResponse
	 */
	public UTResponse processRequest(Object objParam)
			   				throws UTStateErrorException, UTStateFatalException,
							TimeOutException, ConnectionException
	{
		//Retrieve out parameter - send unicode flag
		boolean bSendUnicode = ((Boolean)objParam).booleanValue();

		String strFO = "";		//1st octet - CSMP <Param1>
		String strVP = "";		//Validity - CSMP <Param2>
		String strDCS = "";		//DCS - CSMP <Param4>
		String strPID = ""; 	//PID = CSMP <Param3>
		String strResponse = "";//Raw response
		String strErrorCode = "";	//To 'save' error information
		List lstResponseList = null;

		//We use Read-Modify-Write, therefore we need to read to start with
		strResponse =
			new FunctionHandlerHelper().sendCommand(m_csmp, "read", null, "CSMP");
		Response cmdResponse = m_csmp.processResponse(strResponse);
		if(cmdResponse.hasErrors())
		{
			//Error handling here
			strErrorCode	= (String)cmdResponse.getError();
			m_utResponse	= new UTResponse(null, strErrorCode);
		}
		else
		{
			//Now, we read response - list of fouur items
			//The sequence of items from response is : First octet, VP, PID, DCS
			lstResponseList	=	(List)cmdResponse.getResponse();

			strFO  =	(String)lstResponseList.get(0);
			strVP  = 	(String)lstResponseList.get(1);
			strPID =	(String)lstResponseList.get(2);
			strDCS =	(String)lstResponseList.get(3);

			/* Modification starts here */
			strDCS = modifyDCS(bSendUnicode, strDCS);


			/* Modification over. Now write back */
			String strParam = new StringBuffer(String.valueOf(strFO)).append(",").
								append(strVP).append(",").
								append(strPID).append(",").
								append(strDCS).toString();

			strResponse	=	new FunctionHandlerHelper().sendCommand(m_csmp, "set", strParam, "CSMP");
			cmdResponse	=	m_csmp.processResponse(strResponse);

			if(cmdResponse.hasErrors())
			{
				strErrorCode	=	(String)cmdResponse.getError();
				m_utResponse	=	new UTResponse(null, strErrorCode);
			}
			else
			{
				m_utResponse	=	new UTResponse(cmdResponse.getResponse(),null);
			}

		}

		return m_utResponse;
	}

	private String modifyDCS(boolean bSendUnicode, String strDCS){
		// The DCS must be a decimal string within short range, otherwise NumberFormatException is
		// thrown.
		short shDCS = Short.parseShort(strDCS);

		if(bSendUnicode)
		{
			// Only the general coding group (top two bits 00) is changed; any other DCS is written
			// back as read.
			if(((shDCS) & UPPER_2_BITS) == 0) //Default Alphabet
			{
				// Clears bits 2 and 3, the alphabet, and sets 0x08 (UCS2) while keeping the class
				// bits. For example, 0x11 becomes 0x19.
				shDCS = (short)((shDCS & BIT_3_2_MASK) | UCS2_DCS);
			}
		}
		else
		{
			if(((shDCS) & UPPER_2_BITS) == 0) //Default Alphabet - Remove all alpha
			{
				// Clearing bits 2 and 3 alone gives the default alphabet; for example, 0x19
				// becomes 0x11.
				shDCS = (short)((shDCS & BIT_3_2_MASK) | DEF_ALPHA_DCS);
			}
		}

		return String.valueOf(shDCS);
	}
}
