package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.contacts.service.StringUtilities;
import com.weldazo.telephony.bo.CallTransferInfo;

/**
 * Command for AT+CTFR command
 */

public class CTFRCommand implements Command{
	private  static final String RESPONSE_PREFIX = "+CTFR:";
	private  static final String ERROR_PREFIX = "+CME ERROR:" ;
	private  static final String CMS_ERROR = "+CMS ERROR";
	private  static final String GENERIC_ERROR = "ERROR";
	private  static final String ADDVALUE_ERROR = "IAERROR";
	private  static final String TT_ERROR = "ITERROR";
	private  static final String NERA_ERROR = "INERROR";
	private  static final String HNS_ERROR = "IHERROR";
	private  static final String INMARSAT_ERROR = "IERROR";

    private boolean m_bSuccess = true;
	private String strErrorCode = "";
	private Response m_response ;
	private String m_strMode = "";

	/**
	 * Executing the AT+CTFR command
	 *
	 * @param mode indiacates mode of operaion such as read, write, test, execute
	 * @param obj  specifies the part of command
	 * @param state instance of UTStaet for sending data to the device
	 * @throws ConnectionException
	 */
	public void execute(String mode, Object obj, UTState state) throws ConnectionException {
		String strCommand = "";
		// The mode is kept so processResponse can tell a set reply from the others.
		m_strMode = mode;
		if (mode.equalsIgnoreCase("set")) {
			CallTransferInfo info = (CallTransferInfo) obj;
			strCommand = createCommandString(info);
		} else	if (mode.equalsIgnoreCase("read")) {
		} else	if (mode.equalsIgnoreCase("test"))	{
		}
		state.sendData(strCommand);
	}

	/**
	 * Checks the response for error patterns and records the error code
	 *
	 * @param strResponse response string
	 * @return         false if an error was found
	 */
    private boolean findErrorPattern(String strResponse) {

		if ( strResponse != null)
		{
			if (strResponse.indexOf(ERROR_PREFIX) != -1){
	            m_bSuccess = false;
				strErrorCode = strResponse;
	        }
			else if (strResponse.indexOf(CMS_ERROR) != -1){
	            m_bSuccess = false;
				strErrorCode = strResponse;
	        } else if (strResponse.indexOf(ADDVALUE_ERROR) != -1){
	            m_bSuccess = false;
				strErrorCode = strResponse;

	        } else if (strResponse.indexOf(NERA_ERROR) != -1){
	            m_bSuccess = false;
				strErrorCode = strResponse;

	        } else if (strResponse.indexOf(TT_ERROR) != -1){
	            m_bSuccess = false;
				strErrorCode = strResponse;
	        }
			else if (strResponse.indexOf(HNS_ERROR) != -1){
	            m_bSuccess = false;
				strErrorCode = strResponse;
	        }
			else if (strResponse.indexOf(INMARSAT_ERROR) != -1){
	            m_bSuccess = false;
				strErrorCode = strResponse;
	        }
			else if (strResponse.indexOf(GENERIC_ERROR) != -1){
	            m_bSuccess = false;
				strErrorCode = "MMI_9999";
			}
		}
		else
		{
			m_bSuccess = false;
			strErrorCode = "MMI_9999";
		}
		return m_bSuccess ;
	}
	/**
	 * processes response for AT+CTFR command
	 *
	 * @param response
	 * @return m_response which is an instance of Response class
	 */
	public Response processResponse(String response) {
        String strTemp = response;

        //  Remove the initial and final new lines
        strTemp = StringUtilities.removeBeginNewLine(strTemp);
        strTemp = StringUtilities.removeEndNewLine(strTemp);

        // For read or test modes with a non-OK reply, no branch assigns a response, so the
        // previous m_response is returned, which may be null.
        if(!findErrorPattern(strTemp))
		{
			m_response = new Response(null, strErrorCode);
		}
		else if(strTemp.equalsIgnoreCase("ok"))
		{
			m_response = new Response(strTemp, null);
		}
		else if(m_strMode.equalsIgnoreCase("set")) {
			// Drops the "+CTFR:" length (6 characters) from the start, with no check that the
			// prefix is actually there.
			strTemp = strTemp.substring(RESPONSE_PREFIX.length());
			strTemp = strTemp.trim();
			m_response = new Response(strTemp, null);
		}
		return m_response;
	}

	/**
	 * Builds AT+CTFR with its optional fields chained. The type is appended only if it is nonzero,
	 * the subaddress only after a type, and the subaddress type only after a subaddress. Example:
	 * number 123, type 129, no subaddress gives AT+CTFR="123",129.
	 */
	private String createCommandString(CallTransferInfo info)
	{
		CallTransferInfo callinfo = info;
		String strCommand = "";
		// Reads the number through info. callinfo refers to the same object.
		strCommand = new StringBuffer("AT+CTFR=\"").append(info.getNumber()).append("\"").toString();
		if(callinfo.getType() != 0)
		{
			strCommand = new StringBuffer(strCommand).append(",").append(callinfo.getType()).toString();
			if(callinfo.getSubAddr() != null)
			{
				strCommand = new StringBuffer(strCommand).append(",").append("\"").append(callinfo.getSubAddr()).append("\"").toString();
				if(callinfo.getSubType() != 0)
				{
					strCommand = new StringBuffer(strCommand).append(",").append(callinfo.getSubType()).toString();
				}
			}
		}
		return strCommand;
	}

}
