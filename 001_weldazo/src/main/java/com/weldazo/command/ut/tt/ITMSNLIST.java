/*
 * Sends a query for an MSN list and turns the device reply into a Response. execute keeps the
 * UTState and, in "read" mode, sends "AT_ITMSNLIST?" followed by an interface name and a coding
 * name taken from a List. The reply later passed to processResponse is trimmed of line breaks and
 * checked by findErrorPattern. A reply with no error pattern is either a bare "ok" or an
 * "_ITMSNLIST:" payload, and the payload is grouped into an MSNNumbers object.
 */
package com.weldazo.command.ut.tt;

import com.weldazo.cif.bo.MSNNumbers;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class ITMSNLIST implements Command {

	private UTState m_UTState;
	private String m_strMode;
	private Response m_response;
	private boolean m_bSuccess = true;
	private String m_strErrorCode = "";
	StringTokenizer st = null;
	Vector vectorListMSN = null;

	public void execute(String mode, Object obj, UTState utState) throws ConnectionException {
		m_UTState = utState;
		m_strMode = mode;
		if (mode.equalsIgnoreCase("read"))
			read(obj);
	}

	private void read(Object info) throws ConnectionException {
		String strCommand = "";
		String interfaceName = "";
		String codingName = "";
		// The List must hold the interface name at index 0 and the coding name at index 1, both
		// Strings. Any other argument leaves both empty, so the command goes out as
		// "AT_ITMSNLIST?,".
		if (info instanceof List) {
			List objectList = (List) info;
			interfaceName = (String) objectList.get(0);
			codingName = (String) objectList.get(1);
		}
		strCommand = new StringBuffer().append("AT_ITMSNLIST?").append(interfaceName).append(",").append(codingName)
				.toString();
		m_UTState.sendData(strCommand);
	}

	/**
	 * Specific prefixes are tested before the generic "ERROR", because each of them also contains
	 * "ERROR". "+CME ERROR: 10" keeps the whole reply as the code, while a plain "ERROR", a "NOK"
	 * or a null reply gives "MMI_9999".
	 */
	private boolean findErrorPattern(String strResponse) {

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
		if (!findErrorPattern(response)) {
			m_response = new Response(null, m_strErrorCode);
		} else if (response.equalsIgnoreCase("ok"))
			m_response = new Response(response, null);
		else if (response.startsWith("_ITMSNLIST:")) {
			response = StringUtilities.removeEndOK(response);
			// Cuts through the first colon, so "_ITMSNLIST: a,b" becomes " a,b" before grouping.
			response = response.substring((response.indexOf(":") + 1));
			vectorListMSN = StringUtilities.getGroupedList(response);
			MSNNumbers msnNumbersList = new MSNNumbers(vectorListMSN);
			m_response = new Response(msnNumbersList, null);
		}
		// A reply that is neither an error, "ok" nor "_ITMSNLIST:" leaves m_response as the
		// previous call set it, or null on the first call.
		return m_response;

	}

}
