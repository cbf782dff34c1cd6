/*
 * Sends an AT_IMETER set command built from a UsageBO and turns the terminal's reply into a
 * Response that holds either a parsed value or an error code. Only set mode sends anything; read,
 * test and exec do nothing. execute must run first, because it stores the UTState that set sends
 * through.
 */
package com.weldazo.command.inmarsat;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.bo.UsageBO;
import com.weldazo.util.service.StringUtilities;

public class IMETER implements Command {

	private UTState m_UTState;
	private String m_strMode;
	/**
	 * Starts true; findErrorPattern only ever sets it to false.
	 */
	private boolean m_bSuccess = true;
	private String m_strErrorCode = "";
	Response cmdResponse;

	public void execute(String mode, Object obj, UTState utState)
			throws ConnectionException {
		this.m_UTState = utState;
		this.m_strMode = mode;

		if (mode.equalsIgnoreCase("read")) {
			read();
		}

		if (mode.equalsIgnoreCase("test")) {
			test();
		}

		if (mode.equalsIgnoreCase("set")) {
			set(obj);
		}

		if (mode.equalsIgnoreCase("exec")) {
			exec();
		}

	}

	private void read() throws ConnectionException {
	}

	private void test() throws ConnectionException {
	}

	private void set(Object obj) throws ConnectionException {
		UsageBO usage = (UsageBO) obj;
		String strCommand = null;
		String counter = usage.getCounter();
		String mode = usage.getMode();
		// The counter is quoted and the mode is not, so counter TX and mode 1 give
		// AT_IMETER="TX",1.
		strCommand = "AT_IMETER=\"" + counter + "\"" + "," + mode;
		this.m_UTState.sendData(strCommand);
	}

	private void exec() {
	}

	/**
	 * Marks failure when the reply carries an error token. A specific token such as +CME ERROR:
	 * keeps the whole reply as the code, and the plain word ERROR or NOK maps to MMI_9999. The
	 * specific checks come first because each of them also contains ERROR.
	 */
	private boolean findErrorPattern(String strResponse) {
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
			this.m_strErrorCode = "MMI_9999";
		} else if (strResponse.indexOf("_IERROR:") != -1) {
			this.m_bSuccess = false;
			this.m_strErrorCode = strResponse
					.substring("_IERROR:".length()).trim();
		} else if (strResponse.indexOf("NOK") != -1) {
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
			response = StringUtilities.removeEndOK(response);
			response = StringUtilities.removeDoubleQuotes(response);
			response = parseResponse(response);
			cmdResponse = new Response(response, null);

		}
		return cmdResponse;
	}

	/**
	 * Takes the text after the first comma of the whole reply, so _IMETER: TX,120 gives 120. The
	 * _IMETER: prefix only decides the result when there is no comma, and with neither the result
	 * is empty.
	 */
	private String parseResponse(String response) {
		String parseRes = "";
		int beginIndex = response.indexOf("_IMETER: ");
		if (beginIndex != -1) {
			parseRes = response.substring(beginIndex + "_IMETER: ".length());
		}
		beginIndex = response.indexOf(",");
		if (beginIndex != -1) {
			parseRes = response.substring(beginIndex + ",".length());
		}
		parseRes = parseRes.trim();
		return parseRes;

	}
}
