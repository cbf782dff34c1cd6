/*
 * Sends an AT_ISIG set command built from an ISIGInfo and reports the terminal's reply as a
 * Response, holding either the reply text itself or an error code. Only set sends anything; read,
 * test and exec do nothing. execute stores the UTState and the mode and must run before set, and
 * each reply goes through findErrorPattern before it is accepted.
 */
package com.weldazo.command.inmarsat;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.startup.bo.ISIGInfo;
import com.weldazo.util.service.StringUtilities;

public class ISIG implements Command {

	private UTState m_UTState;
	private String m_strMode;
	Response cmdResponse;
	private String m_strErrorCode;
	/**
	 * Reset to true at the start of each reply check, so each reply is judged on its own.
	 */
	boolean m_bSuccess = true;

	public void execute(String mode, Object ent, UTState UTState)
			throws ConnectionException {
		this.m_UTState = UTState;
		this.m_strMode = mode;

		if (mode.equalsIgnoreCase("read")) {
			read();
		}

		if (mode.equalsIgnoreCase("test")) {
			test();
		}

		if (mode.equalsIgnoreCase("set")) {
			set(ent);
		}

		if (mode.equalsIgnoreCase("exec")) {
			exec();
		}

	}

	private void read() throws ConnectionException {
	}

	private void test() throws ConnectionException {
	}

	/**
	 * The argument must be an ISIGInfo, and its mode is appended without quotes, so mode 1 gives
	 * AT_ISIG=1.
	 */
	private void set(Object obj) throws ConnectionException {
		String strCommand = null;
		ISIGInfo isigInfo = (ISIGInfo) obj;
		String mode = isigInfo.getMode();
		strCommand = "AT_ISIG=" + mode;
		this.m_UTState.sendData(strCommand);
	}

	private void exec() {
	}

	/**
	 * A specific error token keeps the whole reply as the code, while the plain word ERROR, NOK or
	 * a null reply give MMI_9999. The specific checks come first because each of them also
	 * contains ERROR. A reply with none of these counts as success.
	 */
	private boolean findErrorPattern(String strResponse) {
		this.m_bSuccess = true;
		if (strResponse != null) {
			if (strResponse.indexOf("+CME ERROR:") != -1) {
				this.m_bSuccess = false;
				this.m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("+CMS ERROR:") != -1) {
				this.m_bSuccess = false;
				this.m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("IHERROR:") != -1) {
				this.m_bSuccess = false;
				this.m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_ITERROR:") != -1) {
				this.m_bSuccess = false;
				this.m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_INERROR:") != -1) {
				this.m_bSuccess = false;
				this.m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_IAERROR:") != -1) {
				this.m_bSuccess = false;
				this.m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_IERROR:") != -1) {
				this.m_bSuccess = false;
				this.m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("ERROR") != -1) {
				this.m_bSuccess = false;
				this.m_strErrorCode = strResponse
						.substring("ERROR".length()).trim();
				this.m_strErrorCode = "MMI_9999";
			} else if (strResponse.indexOf("NOK") != -1) {
				this.m_bSuccess = false;
				this.m_strErrorCode = "MMI_9999";
			}
		} else {
			this.m_bSuccess = false;
			this.m_strErrorCode = "MMI_9999";
		}
		return this.m_bSuccess;

	}

	public Response processResponse(String response) {
		response = StringUtilities.removeBeginNewLine(response);
		response = StringUtilities.removeEndNewLine(response);

		if (!findErrorPattern(response)) {
			cmdResponse = new Response(null, m_strErrorCode);

		} else {
			// A successful reply is passed on whole after the newline helpers; no value is
			// extracted from it.
			cmdResponse = new Response(response, null);
		}
		return cmdResponse;
	}
}
