package com.weldazo.command.ut.nera;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

/**
 * @Purpose : send an AT command  _INIPAVAIL and pass mode and values
 * selected Programmatically
 */

public class INIPAVAIL implements Command {
	
	
	/**
	 * Only ever changes from true to false, so after one error every later reply on this instance
	 * is reported as an error.
	 */
	private boolean m_bSuccess = true;
	private String m_strErrorCode = ""; // Info of the error
	private static final String RESPONSE_PREFIX = "_INIPAVAIL:";

	private static final String ERROR_PREFIX = "+CME ERROR:";
	private static final String CMS_ERROR = "+CMS ERROR";
	private static final String GENERIC_ERROR = "ERROR";
	private static final String ADDVALUE_ERROR = "IAERROR";
	private static final String TT_ERROR = "ITERROR";
	private static final String NERA_ERROR = "INERROR";
	private static final String HNS_ERROR = "IHERROR";
	private static final String INMARSAT_ERROR = "IERROR";

	private String m_strMode;
	Response cmdResponse;

	/**
	 * Process the command and sends it to Nera Unit
	 */

	public void execute(String strMode, Object objParam,
			UTState utState) throws ConnectionException {

		String strCommand = "";
		m_strMode = strMode;
		System.out.println("mode is ***"+m_strMode);
		if (m_strMode.equals("test")) {
			strCommand = "AT_INIPAVAIL=?";
		} else if (m_strMode.equals("read")) {
			strCommand = "AT_INIPAVAIL?";
		} else if (m_strMode.equals("set")) {
			// Set mode sends the command with an empty argument. No parameter object is read, so
			// objParam is ignored in every mode.
			strCommand = "AT_INIPAVAIL=";
		}
				
		// Send the command
		System.out.println("before sending data**********"+strCommand);
		  utState.sendData(strCommand);

	}

	/**
	 * Process the response and gives to to upper layer
	 */

	public Response processResponse(String response) {

		// Remove unwanted chars
		response = StringUtilities.removeBeginNewLine(response);
		response = StringUtilities.removeEndNewLine(response);

		// Find whether the string contains somekind of Errorpatterns
		if (!findErrorPattern(response)) {
			cmdResponse = new Response(null, m_strErrorCode);
		} else {
			//It's a OK response. Process further.
			//Step1. Remove trailing OK String
			//Step2. Remove un wanted Double quotes
			//Step3. Remove CMD response prefix
			response = StringUtilities.removeEndOK(response);
			response = StringUtilities.removeDoubleQuotes(response);
			// This happens after quote removal, so the comma search below never sees quoted text.
			response = parseResponse(response);

			

			// The value is returned as the trimmed text. No number parsing happens here.
			cmdResponse = new Response(response, null);
		}
		return cmdResponse;

	}
	/**
	 * Returns the text after the response prefix, or after the first comma if there is one.
	 * @param response
	 * @return
	 */
	private String parseResponse(String response) {
		
		String parseRes = "";
		// With neither a prefix nor a comma, the result is an empty string.
		int beginIndex = response.indexOf(RESPONSE_PREFIX);

		if (beginIndex != -1) {
			parseRes = response.substring(beginIndex
					+ RESPONSE_PREFIX.length());
		}
		
		// A comma overrides the prefix result: everything after the first comma is kept, e.g.
		// _INIPAVAIL: 1,15 gives 15. The search runs over the whole reply, not just the text after
		// the prefix.
		beginIndex=response.indexOf(",");
		if(beginIndex!=-1){
			parseRes= response.substring(beginIndex + ",".length());
		}
		// Trimming removes the space that usually follows the colon, e.g. _INIPAVAIL: 15 gives 15.
		parseRes = parseRes.trim();
		return parseRes;
	}

	/**
	 * Find pattern for error messages found
	 * @param strResponse
	 * @return
	 */

	public boolean findErrorPattern(String strResponse) {
		if (strResponse != null) {
			if (strResponse.indexOf(ERROR_PREFIX) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(CMS_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(ADDVALUE_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(NERA_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(TT_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(HNS_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(INMARSAT_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(GENERIC_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}
		} else {
			// A null reply counts as a failure with the generic code, so processResponse never
			// dereferences it.
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}

		return m_bSuccess;
	}
	
	public static void main(String[] args) {
			
		INIPAVAIL ini = new INIPAVAIL();
		
		// With no comma the prefix rule alone applies, so this prints 15.
		String test = ini.parseResponse("_INIPAVAIL: 15");
		System.out.println("Value is "+test);
		

	}

}
