/*
 * Builds query, test and set commands for a PIN setting and parses the device reply. execute
 * dispatches on mode. read and test send fixed strings, and set composes a command from a
 * FirstPIN. processResponse flattens line breaks and classifies the reply by its prefix, returning
 * a FirstPIN that carries only the status for a "_ITPIN:" reply.
 */
package com.weldazo.command.ut.tt;

import com.weldazo.cif.bo.FirstPIN;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

public class ITPIN implements Command {

	UTState m_UTState;

	public ITPIN() {
	}

	/**
	 * Method responsible to call to execute the commands
	 */
	public void execute(String mode, Object obj, UTState state) throws ConnectionException {

		m_UTState = state;

		// Modes are compared case-insensitively. An unknown mode sends nothing, and "exec" also
		// sends nothing because exec is empty.
		if (mode.equalsIgnoreCase("read"))
			read();

		if (mode.equalsIgnoreCase("test"))
			test();

		if (mode.equalsIgnoreCase("set"))
			set(obj);

		if (mode.equalsIgnoreCase("exec"))
			exec();

	}

	/**
	 * This method is used to generate the read command "ITPIN?"
	 */
	private void read() throws ConnectionException {

		String command = "AT_ITPIN?";
		m_UTState.sendData(command);

	}

	/**
	 * This method is used to generate the test command "ITPIN=?"
	 */
	private void test() throws ConnectionException {

		String command = "AT_ITPIN=?";
		m_UTState.sendData(command);

	}

	private void exec() {
	}

	/**
	 * 
	 * @param info
	 * @throws ConnectionException
	 *             This method is used to generate the set command "ITPIN="
	 */
	private void set(Object info) throws ConnectionException {

		FirstPIN firstPIN = (FirstPIN) info;

		String status = firstPIN.getStatus();
		String oldPIN = firstPIN.getOldPIN();
		String newPIN = firstPIN.getNewPIN();

		// The old PIN comes before the status. The new PIN is appended only when it is non-null
		// and non-empty, so old "1234", status "1" and new "" give "AT_ITPIN=1234,1".
		String command = new StringBuffer("AT_ITPIN=").append(oldPIN).append(",").append(status).toString();
		if (newPIN != null && !newPIN.equals(""))
			command = new StringBuffer().append(command).append(",").append(newPIN).toString();

		m_UTState.sendData(command);
	}

	public Response processResponse(String receivedData) {

		String parsedResponse = "";
		String errorCode = "";
		String status = "";
		FirstPIN firstPIN = null;
		int colonIndex = 0;
		int okIndex = 0;
		Response response = null;

		// Removing CRLF joins lines, so "_ITPIN: 1\r\n\r\nOK" becomes "_ITPIN: 1OK".
		parsedResponse = StringUtilities.oldReplace(receivedData, "\r\n", "").trim();

		if (parsedResponse.startsWith("+CME ERROR"))
			response = new Response(null, parsedResponse);

		else if (parsedResponse.startsWith("ERROR"))
			response = new Response(null, parsedResponse);

		else if (parsedResponse.startsWith("_IERROR"))
			response = new Response(null, parsedResponse);

		else if (parsedResponse.startsWith("_ITPIN:")) {

			// Expects a trailing OK. With "_ITPIN: 1OK", okIndex is 9, which leaves "_ITPIN: 1".
			// The colon is at 6, so the status is read from index 8 as "1", skipping the space.
			okIndex = parsedResponse.lastIndexOf("OK");
			parsedResponse = parsedResponse.substring(0, okIndex);
			colonIndex = parsedResponse.indexOf(":");
			status = parsedResponse.substring(colonIndex + 2);

			firstPIN = new FirstPIN(status, "", "");
			response = new Response(firstPIN, null);
		}

		else if (parsedResponse.startsWith("_ITERROR"))
			response = new Response(null, parsedResponse);

		else if (parsedResponse.startsWith("OK"))
			response = new Response(parsedResponse, null);

		// A reply matching none of the prefixes returns null.
		return response;
	}
}
