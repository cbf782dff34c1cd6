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
 * This is the concrete class which is processing the /setting the send unicode 
 * message Request. 
 * Operation 		: Send UnicodeMsgs Modify
 * Description		: This concrete class implements the functionality of
 * 					  switching the data coding scheme used for sending
 * 					  messages between UCS2 and the default alphabet.
 */
public class AddValueSetSendUnicodeMsgFunctionHandler implements FunctionHandler
{
	private CSMPCommand m_csmp;
    private UTResponse m_utResponse;
    /**
     * A DCS whose top two bits are zero is in the general data coding group; only such values are
     * rewritten, others pass through unchanged.
     */
    private final int UPPER_2_BITS = 0xC0;
    /**
     * Clearing bits 3 and 2 removes the alphabet field before the new alphabet is OR-ed in.
     */
    private final int BIT_3_2_MASK = 0xF3;
    private final int UCS2_DCS = 0x08;
    private final int DEF_ALPHA_DCS = 0x00;
    
    public AddValueSetSendUnicodeMsgFunctionHandler()
    {
    	m_csmp = new CSMPCommand();
    }
	/**
	 * This method reads the current text mode parameters, modifies the
	 * data coding scheme and writes the parameters back to the UT.
	 * 
	 */
	public UTResponse processRequest(Object objParam) throws UTStateErrorException, UTStateFatalException, TimeOutException, 				ConnectionException
	{
		// The parameter must be a Boolean; any other type fails the cast with ClassCastException.
		boolean bSendUnicode = ((Boolean)objParam).booleanValue();
		String strFO = "";
		String strVP = "";
		String strDCS = "";
		String strPID = "";
		String strResponse = "";
		String strErrorCode = "";
		List lstResponseList = null;
		
		/*
		 * Get the DCS coding, FO and VP
		 */
		strResponse = new FunctionHandlerHelper().sendCommand(m_csmp,"read",null ,"CSMP");
        // The read must succeed first, because the set below writes back the same FO, VP and PID
        // together with the new DCS.
        Response cmdResponse = m_csmp.processResponse(strResponse);
        if (cmdResponse.hasErrors())
        {
        	strErrorCode = (String)cmdResponse.getError();
        	m_utResponse = new UTResponse(null,strErrorCode);
        }
        else
        {
        	lstResponseList = (List)cmdResponse.getResponse();
			// The read response is taken as four strings in the order FO, VP, PID, DCS.
			strFO = (String)lstResponseList.get(0);
			strVP = (String)lstResponseList.get(1);
			strPID = (String)lstResponseList.get(2);
			strDCS = (String)lstResponseList.get(3);
			
			/*
			 * Modify the fields and send the new CS message set request to UT
			 */
			strDCS = modifyDCS(bSendUnicode,strDCS);
			// The four values are sent in the same order they were read, separated by commas.
			String strParam = strFO + "," + strVP + "," + strPID + "," + strDCS;
			strResponse = new FunctionHandlerHelper().sendCommand(m_csmp,"set",strParam,"CSMP");
			cmdResponse = m_csmp.processResponse(strResponse);
			
			/*
			 * Get final response
			 */
			if (cmdResponse.hasErrors())
			{
				strErrorCode = (String)cmdResponse.getError();
				m_utResponse = new UTResponse(null,strErrorCode);
			}
			else
			{
				m_utResponse = new UTResponse(cmdResponse.getResponse(),null);
			}
        } 
		return m_utResponse;
	}
	
	private String modifyDCS(boolean bSendUnicode,String strDCS)
	{
		// The DCS arrives as a decimal string, so parseShort throws on hex or empty input.
		short shDCS = Short.parseShort(strDCS);
		
		//	If Default Valphabet is used, change it !
		if (bSendUnicode)
		{
			if ( (shDCS & UPPER_2_BITS) == DEF_ALPHA_DCS)
			{
				// Example: 0x04 (8-bit data) becomes 0x00 after masking and then 0x08 for UCS2.
				shDCS &= BIT_3_2_MASK;
				shDCS |= UCS2_DCS;
			}
		}
		else
		{
			if ( (shDCS & UPPER_2_BITS) == DEF_ALPHA_DCS)
			{
				shDCS &= BIT_3_2_MASK;
				// OR-ing zero leaves the masked value, so this branch only clears the alphabet
				// bits.
				shDCS |= DEF_ALPHA_DCS;
			}
		}
		return String.valueOf(shDCS);
	}
	
}
