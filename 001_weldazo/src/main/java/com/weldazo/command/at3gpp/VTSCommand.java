package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.contacts.service.StringUtilities;

/**
 * Command for AT+VTS command
 */

public class VTSCommand implements Command
{
	private  static final String RESPONSE_PREFIX = "+VTS:";
	private  static final String ERROR_PREFIX = "+CME ERROR:" ;
	private  static final String CMS_ERROR = "+CMS ERROR";
	private  static final String GENERIC_ERROR = "ERROR";
	private  static final String ADDVALUE_ERROR = "IAERROR";
	private  static final String TT_ERROR = "ITERROR";
	private  static final String NERA_ERROR = "INERROR";
	private  static final String HNS_ERROR = "IHERROR";
	private  static final String INMARSAT_ERROR = "IERROR";

    private boolean m_bSuccess = true;

	private String strErrorCode = "" ;
	private Response m_response ;

	/**
	 * Executing the AT+VTS command
	 *
	 * @param mode indiacates mode of operaion such as read, write, test, execute
	 * @param obj  specifies the part of command
	 * @param state instance of UTStaet for sending data to the device
	 * @throws ConnectionException
	 */
	public void execute(String mode, Object obj, UTState state) throws ConnectionException {
        String strCommand = "";
	    if (mode.equals("set")) {
			String str = (String) obj;
			// A DTMF string is quoted and sent with a fixed duration field of 0. Example: "5"
			// gives AT+VTS="5",0. Other modes send an empty string.
			strCommand = new StringBuffer("AT+VTS=\"").append(str).append("\"").append(",").append("0").toString();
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
		m_bSuccess = true;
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
	 * processes response for AT+VTS command
	 *
	 * @param response
	 * @return m_responsel which is an instance of Response class
	 */
	public Response processResponse(String response) {
		String strTemp = response;

		//  Remove the initial and final new lines
		strTemp = StringUtilities.removeBeginNewLine(strTemp);
		strTemp = StringUtilities.removeEndNewLine(strTemp);
		// m_bSuccess is reset for each reply, so an earlier error does not affect
		// later replies on this instance.
		if(!findErrorPattern(strTemp))
		{
			m_response = new Response(null, strErrorCode);
		}
		else
		{
			if(strTemp.equalsIgnoreCase("ok")){
				m_response = new Response(strTemp, null);
			}
			else
			{
				// Assumes a "+VTS:" prefix of 5 characters, which is not checked. A shorter reply
				// throws StringIndexOutOfBoundsException.
				strTemp = strTemp.substring(RESPONSE_PREFIX.length());
				strTemp = strTemp.trim();
				m_response = new Response(strTemp,null);
			}

		}
		return m_response;
	}
}
