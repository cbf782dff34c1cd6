package com.weldazo.command.ut.tt;

import com.weldazo.cif.bo.NATMode;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.ParameterExtractor;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.util.List;
import java.util.Vector;

/**
 * Builds the AT_ITNAT read, test and set commands and parses the "_ITNAT:" reply into a list of
 * two lists: interfaces first, modes second.
 */
public class ITNAT implements Command {

	UTState m_UTState;

	public ITNAT() {
	}

	/**
	 * This method is responsible to call appropriate method on the basis of mode.
	 */
	public void execute(String mode, Object obj, UTState state) throws ConnectionException {
		m_UTState = state;
		// These are separate ifs, not else-ifs, but mode can equal only one of the strings, so at
		// most one command is sent.
		if (mode.equalsIgnoreCase("read"))
			read(obj);
		if (mode.equalsIgnoreCase("test"))
			test();
		if (mode.equalsIgnoreCase("set"))
			set(obj);
		if (mode.equalsIgnoreCase("exec"))
			exec();
	}

	/**
	 * This method is used to generate the read command
	 */
	private void read(Object obj) throws ConnectionException {

		String name = (String) obj;
		String command = new StringBuffer("AT_ITNAT?").append(name).toString();
		m_UTState.sendData(command);
	}

	/**
	 * This method is used to generate the test command "ITNAT=?"
	 */
	private void test() throws ConnectionException {

		String command = "AT_ITNAT=?";
		m_UTState.sendData(command);
	}

	private void exec() {
	}

	private void set(Object obj) throws ConnectionException {

		NATMode natMode = (NATMode) obj;
		String interfaceName = natMode.getInterface();
		String status = natMode.getStatus();

		// Only the interface name is quoted, e.g. interface eth0 and status 1 give
		// AT_ITNAT="eth0",1.
		String command = new StringBuffer("AT_ITNAT=\"").append(interfaceName).append("\"").append(",").append(status)
				.toString();
		m_UTState.sendData(command);
	}

	public Response processResponse(String receivedData) {

		String parsedResponse = "";
		String interfaces = "";
		String modes = "";
		String errorCode = "";
		Response response = null;
		int okIndex = 0;
		int listIndex = 0;
		int closeIndex = 0;
		int colonIndex = 0;
		int commaIndex = 0;
		int quoteIndex = 0;
		boolean listPresent = false;
		boolean itnatPresent = false;
		List interfaceList = null;
		List modeList = null;
		ParameterExtractor paramEx = new ParameterExtractor();

		// The error check searches the raw reply before any line breaks are removed. "+CME
		// ERROR", or a reply starting with "ERROR", "_ITERROR" or "_IERROR", leads to the error
		// branch below.
		int index = receivedData.indexOf("+CME ERROR");

		parsedResponse = StringUtilities.oldReplace(receivedData, "\r\n", "").trim();
		if (parsedResponse.startsWith("ERROR") || parsedResponse.startsWith("_ITERROR")
				|| parsedResponse.startsWith("_IERROR"))
			index = 0;
		if (index == -1) { // if its not error

			if (parsedResponse.startsWith("_ITNAT:"))
				itnatPresent = true;

			if (itnatPresent) {

				// Cuts everything from the last "OK" onward. If "OK" is missing, lastIndexOf
				// returns -1 and substring throws.
				okIndex = parsedResponse.lastIndexOf("OK");
				parsedResponse = parsedResponse.substring(0, okIndex);

				listIndex = parsedResponse.indexOf("(");

				if (listIndex != -1)
					listPresent = true;
			}

			// The list form is assumed to be "(ifaces),(modes)". The +2 skips the closing
			// parenthesis and the comma between the groups.
			if (itnatPresent && listPresent) { // if list

				parsedResponse = parsedResponse.substring(listIndex);

				closeIndex = parsedResponse.indexOf(")");

				interfaces = parsedResponse.substring(1, closeIndex);
				interfaceList = paramEx.getParameterList(interfaces);

				parsedResponse = parsedResponse.substring(closeIndex + 2);

				closeIndex = parsedResponse.indexOf(")");
				modes = parsedResponse.substring(1, closeIndex);
				modeList = paramEx.getParameterList(modes);

				List interfaceModeList = new java.util.Vector();
				interfaceModeList.add(interfaceList);
				interfaceModeList.add(modeList);

				response = new Response(interfaceModeList, null);

			}

			if (itnatPresent && !listPresent) {

				colonIndex = parsedResponse.indexOf(":");
				commaIndex = parsedResponse.indexOf(",");

				// The single form is assumed to be "_ITNAT: "iface",mode". The +2 skips the colon
				// and the space after it. Quotes are stripped only when a closing quote is
				// present.
				interfaces = parsedResponse.substring(colonIndex + 2, commaIndex);
				quoteIndex = interfaces.lastIndexOf('\"');
				if (quoteIndex != -1)
					interfaces = interfaces.substring(1, quoteIndex); // strip
																		// double
																		// quotes
				interfaceList = new java.util.Vector();
				interfaceList.add(interfaces);

				modes = parsedResponse.substring(commaIndex + 1);

				modeList = new java.util.Vector();
				modeList.add(modes);

				List interfaceModeList = new java.util.Vector();
				interfaceModeList.add(interfaceList);
				interfaceModeList.add(modeList);

				response = new Response(interfaceModeList, null);

			}

			// A non-error reply without "_ITNAT:", such as a plain "OK", is returned as data, not
			// as an error.
			if (!itnatPresent) {
				response = new Response(parsedResponse, null);
			}
		} // end of if -1

		else {
			// In this branch the reply contains "+CME ERROR" or starts with an error line, so a
			// reply that merely starts with something else still ends as an error holding the
			// whole flattened text.
			if (parsedResponse.startsWith("_ITERROR"))
				response = new Response(null, parsedResponse);
			else if (parsedResponse.startsWith("ERROR"))
				response = new Response(null, "MMI_9999");
			else if (parsedResponse.startsWith("_IERROR"))
				response = new Response(null, parsedResponse);
			else if (parsedResponse.startsWith("OK"))
				response = new Response(parsedResponse, null);
			else {
				parsedResponse = StringUtilities.oldReplace(receivedData, "\r\n", "").trim();
				response = new Response(null, parsedResponse);

			}
		}
		return response;
	}
}
