package com.weldazo.command.ut.nera;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

/**
 * This class implements INANTP functionality Implements all the methods of
 * Command class
 * 
 */

public class INANTP implements Command {
	
	UTState m_UTState;

	/**
	 * Method to process INANTP functionality modes.
	 * 
	 * @param mode
	 *            String for Input command mode
	 * @param obj
	 *            Object is used for input parameter of command
	 * @param uts
	 *            UTState used to send the command
	 * @throws ConnectionException
	 *             ,if data transmission is unsuccessful
	 */
	public void execute(String mode, Object obj, UTState uts)
			throws ConnectionException {
		// The state is kept in a field so the private mode handlers can send without taking it as
		// a parameter; it is replaced on every call.
		m_UTState = uts;
		// Mode names match case-insensitively; an unknown mode sends nothing, and a null mode
		// throws NullPointerException.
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

	/**
	 * Method to do the basic process for read mode
	 * 
	 * @throws ConnectionException
	 */
	private void read() throws ConnectionException {
		String command = "AT_INANTP?";
		m_UTState.sendData(command);
	}

	/**
	 * Method to do the basic process for test mode
	 * 
	 * @throws ConnectionException
	 */
	private void test() throws ConnectionException {
		String command = "AT_INANTP=?";
		m_UTState.sendData(command);
	}

	/**
	 * Method to do the basic process for exec mode
	 */
	private void exec() throws ConnectionException {
		// Exec mode sends no command for INANTP.
		return;
	}

	/**
	 * Method to do the basic process for set mode
	 * 
	 * @param info
	 * @throws ConnectionException
	 */
	private void set(Object info) throws ConnectionException {
		String mode = "";
		String command = "";

		// The set parameter must be a String; any other type throws ClassCastException, and a null
		// is appended as the text "null".
		mode = ((String) info);
		command = new StringBuffer("AT_INANTP=")
				.append(mode)
				.toString();
		m_UTState.sendData(command);
	}

	/**
	 * Method to process response for INANTP command
	 * 
	 * @param receivedData
	 *            response data
	 * @return Response
	 */
	public Response processResponse(String receivedData) {
		String parsedResponse = "";
		Response response = null;
		int okIndex = 0;
		String mode = "";
		int colonIndex = 0;

		parsedResponse = StringUtilities.oldReplace(receivedData, "\r\n", "");
		parsedResponse = parsedResponse.trim();

		// Any of these error prefixes returns the whole trimmed text as the error part of the
		// Response.
		if (parsedResponse.startsWith("+CME ERROR")
				|| parsedResponse.startsWith("ERROR")
				|| parsedResponse.startsWith("_INERROR")
				|| parsedResponse.startsWith("_IERROR")) {
			response = new Response(null, parsedResponse);
		} else {
			// A reply without the "_INANTP:" prefix still counts as success, but with an empty
			// mode.
			if (parsedResponse.startsWith("_INANTP:")) {
				// The last "OK" is cut off first so it does not end up in the mode; for example
				// "_INANTP: 2OK" gives "2".
				okIndex = parsedResponse.lastIndexOf("OK");
				if (okIndex != -1) {
					parsedResponse = parsedResponse.substring(0, okIndex);
				}
				colonIndex = parsedResponse.indexOf(":");
				if (colonIndex != -1) {
					mode = parsedResponse.substring(colonIndex + 1).trim();
				}
			}
			response = new Response(mode, null);
		}
		return response;
	}


}
