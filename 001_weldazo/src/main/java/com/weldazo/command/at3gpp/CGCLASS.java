package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.sms.service.StringUtilities;

import java.io.IOException;
import java.util.List;

/**
 * This class is the implementation of Command interface and represents
 * the AT3GPP CGCLASS command.
 */
public class CGCLASS implements Command {

	private static final String RESPONSE_PREFIX = "+CGCLASS: ";

	private static final String ERROR_PREFIX = "+CME ERROR:";

	private static final String CMS_ERROR = "+CMS ERROR";

	private static final String GENERIC_ERROR = "ERROR";

	private static final String ADDVALUE_ERROR = "IAERROR";

	private static final String TT_ERROR = "ITERROR";

	private static final String NERA_ERROR = "INERROR";

	private static final String HNS_ERROR = "IHERROR";

	private static final String INMARSAT_ERROR = "IERROR";

	private String m_strResponse;

	private Response m_response;

	private LogController m_logController;

	/**
	 * This is a field and is set back to true at the start of each findErrorPattern call, so each
	 * response is judged on its own.
	 */
	private boolean m_bSuccess = true;

	private List m_lstResponseList = null;

	private String m_strMode;
	
	/**
	 * Holds the last error text found by findErrorPattern; it is kept between calls and reported
	 * by processResponse.
	 */
	private String m_strErrorCode =   "";


	/**
	 *Constructor for CGCLASS
	 */
	public CGCLASS() {
		try {
			m_logController = LogController.getLogController();
		} catch (IOException ex) {
			MessageHandler.displayMessage(ex.getMessage());
		}
	}

	/**
	 *This method generates the AT command for CGCLASS and sends it to UT.
	 *
	 * @param strMode
	 * @param objParam
	 * @param utState
	 * @throws ConnectionException
	 */
	public void execute(String strMode, Object objParam, UTState utState)
			throws ConnectionException {

		String strParam = (String) objParam;
		String strCommand = new String();
		m_strMode = strMode;
		if (strMode.equalsIgnoreCase("test")) {
			strCommand = "AT+CGCLASS=?";

		}
		if (strMode.equalsIgnoreCase("read")) {
			strCommand = "AT+CGCLASS?";

		}
		if (strMode.equalsIgnoreCase("set")) {
			// The parameter is appended as given, so the caller must supply it already formatted
			// for the terminal.
			strCommand = new StringBuffer().append("AT+CGCLASS=").append(strParam).toString();

		}
		if (strMode.equalsIgnoreCase("exec")) {

		}

		// For "exec" or an unknown mode the command stays an empty string and that empty string is
		// still sent.
		utState.sendData(strCommand);
	}

	/**
	 *This method process the data sent by UT and return required data back
	 * 
	 * @param strResponse
	 */
	public Response processResponse(String strResponse) {
        strResponse = StringUtilities.removeBeginNewLine(strResponse);
        strResponse = StringUtilities.removeEndNewLine(strResponse);
        if (!findErrorPattern(strResponse)) {
            // findErrorPattern returns true on success, so this branch is the error case and
            // carries only the error code.
            m_response = new Response(null, m_strErrorCode);
        } else {            
            // The trailing OK is stripped before the prefix is cut, so it never ends up in the
            // returned value.
            strResponse = StringUtilities.removeEndOK(strResponse);
            int beginIndex = strResponse.indexOf(RESPONSE_PREFIX);
            if (beginIndex != -1) {
                // Keeps only the text after "+CGCLASS: ", so a read reply like "+CGCLASS: A"
                // yields "A"; if the prefix is absent the text is passed through unchanged.
                strResponse = strResponse.substring(beginIndex + RESPONSE_PREFIX.length());
            }
            m_response = new Response(strResponse, null);
        }
        return m_response;
	}

	/**
	 * This function finds error patterns in the AT Response
	 * 
	 */
	public boolean findErrorPattern(String strResponse) {

		m_bSuccess = true;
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

			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}
		return m_bSuccess;
	}

	/**
	 * Empty entry point; running the class directly does nothing.
	 */
	public static void main(String[] args) {
	}
}
