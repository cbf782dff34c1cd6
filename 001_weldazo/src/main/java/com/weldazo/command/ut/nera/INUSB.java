/*
 * Sends AT_INUSB commands through a UTState passed in on each call and turns the reply into a
 * Response. A successful _INUSB reply is parsed into a USBConfig that holds its mode.
 */
package com.weldazo.command.ut.nera;

import com.weldazo.cif.bo.USBConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

public class INUSB implements Command {
	UTState m_UTState;

	public INUSB() {
	}

	public void execute(String mode, Object obj, UTState state)
			throws ConnectionException {
		m_UTState = state;
		// Modes are matched case-insensitively; exec and unknown modes send nothing.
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
		String command = "AT_INUSB?";
		m_UTState.sendData(command);
	}

	private void test() throws ConnectionException {
		String command = "AT_INUSB=?";
		m_UTState.sendData(command);
	}

	private void exec() throws ConnectionException {

	}

	private void set(Object info) throws ConnectionException {
		String mode = "";
		String command = "";
		// The parameter must be a USBConfig, and its mode is appended as is, e.g. mode 1 sends
		// AT_INUSB=1.
		USBConfig usbConfig = (USBConfig) info;
		mode = usbConfig.getMode();

		command = "AT_INUSB=" + mode;
		m_UTState.sendData(command);
	}

	public Response processResponse(String receivedData) {
		String parsedResponse = "";
		String errorCode = "";
		String mode = "";
		int colonIndex = 0;
		int okIndex = 0;
		Response response = null;
		USBConfig usbConfig = null;

		parsedResponse = StringUtilities.oldReplace(receivedData, "\r\n", "");
		parsedResponse = parsedResponse.trim();

		// Each error form is matched only at the start of the trimmed reply and keeps its full
		// text as the error code.
		if (parsedResponse.startsWith("+CME ERROR")) {
			response = new com.weldazo.command.Response(null, parsedResponse);
		} else if (parsedResponse.startsWith("ERROR")) {
			response = new com.weldazo.command.Response(null, parsedResponse);
		} else if (parsedResponse.startsWith("_INUSB:")) {
			// A trailing OK, when present, is removed before the mode is read.
			okIndex = parsedResponse.lastIndexOf("OK");
			if (okIndex >= 0) {
				parsedResponse = parsedResponse.substring(0, okIndex);
			}
			// The mode starts two characters after the colon, so one separator such as a space is
			// expected. For example, "_INUSB: 2OK" is cut to "_INUSB: 2", the colon is at index 6,
			// and substring(8) gives "2".
			colonIndex = parsedResponse.indexOf(":");
			mode = parsedResponse.substring(colonIndex + 2);
			usbConfig = new USBConfig(mode);
			response = new com.weldazo.command.Response(usbConfig, null);
		} else if (parsedResponse.startsWith("_INERROR")) {
			response = new com.weldazo.command.Response(null, parsedResponse);
		} else if (parsedResponse.startsWith("OK")) {
			// A reply beginning with OK is returned as plain data text rather than as a USBConfig.
			response = new com.weldazo.command.Response(parsedResponse, null);
		} else if (parsedResponse.startsWith("_IERROR")) {
			response = new com.weldazo.command.Response(null, parsedResponse);
		}
		// A reply that matches no branch leaves response null, and null is what the caller
		// receives.
		return response;
	}
}
