/*
 * Sends a set command and parses its reply. Only "set" mode sends anything: "AT_ITSGLUSER="
 * followed by the String argument. read, test and exec have empty bodies. processResponse trims
 * line breaks and runs findErrorPattern, then either returns an error code or returns the reply
 * text with its trailing OK and double quotes removed.
 */
package com.weldazo.command.ut.tt;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

public class ITSGLUSER implements Command {

	private UTState m_UTState;
	private String m_strMode;
	private Response m_response;
	private boolean m_bSuccess = true;
	private String m_strErrorCode = "";

	public void execute(String mode, Object obj, UTState utState) throws ConnectionException {
		m_UTState = utState;
		m_strMode = mode;

		// Modes are compared case-insensitively in separate tests, so any mode other than "set"
		// sends nothing.
		if (mode.equalsIgnoreCase("read"))
			read();

		if (mode.equalsIgnoreCase("test"))
			test();

		if (mode.equalsIgnoreCase("exec"))
			exec();

		if (mode.equalsIgnoreCase("set"))
			set(obj);
	}

	private void read() throws ConnectionException {
	}

	private void test() throws ConnectionException {
	}

	private void exec() throws ConnectionException {
	}

	private void set(Object info) throws ConnectionException {

		// The argument must be a String, or the cast throws. For example "1" gives
		// "AT_ITSGLUSER=1", and a null String is appended as the text "null".
		String strMode = (String) info;

		String strCommand = null;
		strCommand = new StringBuffer("AT_ITSGLUSER=").append(strMode).toString();

		m_UTState.sendData(strCommand);
	}

	/**
	 * This function finds any error pattern in string
	 * 
	 * @return false if any error string occurs in response string m_bSuccess is
	 *         true if no error pattern occurs
	 */
	private boolean findErrorPattern(String strResponse) {
		// The reset keeps an error from an earlier reply on the same instance from failing the
		// next reply.
		m_bSuccess = true;

		if (strResponse != null) {
			if (strResponse.indexOf("+CME ERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("+CMS ERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("IHERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_ITERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_INERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_IAERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_IERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("ERROR") != -1) {
				m_bSuccess = false;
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

	public Response processResponse(String response) {
		response = StringUtilities.removeBeginNewLine(response);
		response = StringUtilities.removeEndNewLine(response);

		// Any non-null reply without an error pattern counts as success, including an empty
		// string. The returned value is the reply text itself, not a parsed object.
		if (!findErrorPattern(response))
			m_response = new Response(null, m_strErrorCode);
		else {
			response = StringUtilities.removeEndOK(response);
			response = StringUtilities.removeDoubleQuotes(response);
			m_response = new Response(response, null);
		}
		return m_response;
	}

	public static void main(String args[]) {
	}
}
