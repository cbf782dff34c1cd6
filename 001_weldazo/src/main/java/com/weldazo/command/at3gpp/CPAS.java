package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

/**
 * Class for CPAS
 */
public class CPAS implements Command {

	private UTState m_UTState;

	/**
	 * Stores the mode type for which the command is fired.
	 */
	private String m_strMode;

	/**
	 * Response of the command is being assigned to m_response variable.
	 */
	private Response m_response;

	/**
	 * Default value for the flag m_bSuccess is true.
	 */
	private boolean m_bSuccess;

	/**
	 * Default value for the flag m_strErrorcode.
	 */
	private String m_strErrorCode;

	public CPAS() {
		// Set here rather than at the field declaration; reset again for each response
		// checked in findErrorPattern.
		m_bSuccess = true;
		m_strErrorCode = "";
	}

	/*
	 * Each of the functions (read, set, test, exec) accepts the m_UTState
	 * object and m_strMode as arguments and fires the command.
	 */
	public void execute(String mode, Object obj, UTState utState)
			throws ConnectionException {
		m_UTState = utState;
		// Only exec sends anything. read, test and set are no-ops.
		m_strMode = mode;
		/**
		 * Function for CPAS- read mode
		 */
		if (mode.equalsIgnoreCase("read"))
			read();
		/**
		 * Function for CPAS- test mode
		 */
		if (mode.equalsIgnoreCase("test"))
			test();
		/**
		 * Function for CPAS- set mode
		 */
		if (mode.equalsIgnoreCase("set"))
			set(obj);
		/**
		 * Function for CPAS- execute mode
		 */
		if (mode.equalsIgnoreCase("exec"))
			exec();
	}

	private void read() throws ConnectionException {
		return;
	}

	private void test() throws ConnectionException {
		return;
	}

	private void set(Object info) throws ConnectionException {
		return;
	}

	/**
	 * AT+CPAS portion of the command. CPAS is short for CP Activity Status. It
	 * is used to find out if any of the commands are in a stage that can be
	 * interrupted, cancelled or cause execution failure. The mobile responds
	 * +CPAS: < pas > indicating the present state.
	 */
	private void exec() throws ConnectionException {
		String strCommand = null;

		strCommand = "AT+CPAS";

		m_UTState.sendData(strCommand);
	}

	/**
	 * Checks the response string for error pattern eg "+CME ERROR:" , "ERROR",
	 * etc.
	 * 
	 * @param strResponse
	 *            Response string to be searched.
	 * 
	 * @return returns true if no error pattern is found else false.
	 */
	private boolean findErrorPattern(String strResponse) {
		m_bSuccess = true;
		if (strResponse != null) {
			// Markers are checked in order and the first match wins. The generic "ERROR" test must
			// stay after the specific ones.
			if (strResponse.indexOf("+CME ERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("+CMS ERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse
					.indexOf("IHERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse
					.indexOf("_ITERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse
					.indexOf("_INERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse
					.indexOf("_IAERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse
					.indexOf("_IERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("ERROR") != -1) {
				m_bSuccess = false;
				// Getting the error code by neglecting the 'ERROR' string if
				// any
				m_strErrorCode = strResponse.substring(
						"ERROR".length()).trim();
				// This overwrites the trimmed code computed just above, so a bare ERROR always
				// reports "MMI_9999".
				m_strErrorCode = "MMI_9999";
			} else if (strResponse.indexOf("NOK") != -1) {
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
	 * This method processes the response sent by the command. It takes the
	 * string response as an argument, finds the error pattern in that response
	 * and assigns the value of response or error to m_response accordingly.
	 */
	public Response processResponse(String response) {

		response = StringUtilities.removeBeginNewLine(response);
		response = StringUtilities.removeEndNewLine(response);

		if (!findErrorPattern(response))
			m_response = new Response(null, m_strErrorCode);
		else {
			/* Response String is free of all errors */
			response = StringUtilities.removeEndOK(response);
			if (response.startsWith("+CPAS")) {
				// The offset + 2 skips ": ". For example "+CPAS: 0" yields "0".
				response = (response.substring("+CPAS"
						.length() + 2)).trim();
				m_response = new Response(response, null);
			} else if (response.startsWith("OK")) {
				m_response = new Response(response, null);
			}

		}
		return m_response;
	}
}
