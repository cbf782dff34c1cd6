/*
 * Reads, tests and sets a WLAN configuration. set joins the strings in a WIFISettings' current
 * list after "AT_ITWLAN=", and read and test send fixed queries. processResponse uses m_strMode
 * from the last execute to decide how to parse an "_ITWLAN:" reply, so execute must run before
 * processResponse on the same instance. In read mode the reply becomes a list of unquoted values.
 * In test mode, parseString and makeStringList split it into parenthesised groups and pick three
 * of them.
 */
package com.weldazo.command.ut.tt;

import com.weldazo.cif.bo.WIFISettings;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class ITWLAN implements Command {

	private UTState m_UTState;
	private String m_strMode;
	private Response m_response;
	private boolean m_bSuccess = true;
	private String m_strErrorCode = "";
	/**
	 * This field persists between calls. A set with an argument that is not a WIFISettings
	 * therefore sends the command built by the previous set, or "" on the first call.
	 */
	private String strCommand = "";
	StringTokenizer st = null;
	Vector vectorWhiteList = null;

	public void execute(String mode, Object obj, UTState utState) throws ConnectionException {
		m_UTState = utState;
		m_strMode = mode;

		// The else-if chain means an "exec" mode, or any unknown mode, sends nothing.
		if (mode.equalsIgnoreCase("read"))
			read();
		else if (mode.equalsIgnoreCase("set"))
			set(obj);
		else if (mode.equalsIgnoreCase("test"))
			test();
	}

	private void set(Object info) throws ConnectionException {
		if (info instanceof WIFISettings) {
			WIFISettings wifiListSetting = (WIFISettings) info;
			List wifiList = wifiListSetting.getCurrentWIFISettings();
			strCommand = "AT_ITWLAN=";
			// Commas go between elements but not after the last one, so ["1","6","WPA"] gives
			// "AT_ITWLAN=1,6,WPA". An empty list gives "AT_ITWLAN=".
			for (int i = 0; i < wifiList.size(); i++) {
				String tempVar = (String) wifiList.get(i);
				if (i == wifiList.size() - 1)
					strCommand = new StringBuffer().append(strCommand).append(tempVar).toString();
				else
					strCommand = new StringBuffer().append(strCommand).append(tempVar).append(",").toString();
			}
		}
		System.out.println(new StringBuffer().append("Command sent is").append(strCommand).toString());
		m_UTState.sendData(strCommand);
	}

	private void read() throws ConnectionException {
		String strCommand = "";
		strCommand = "AT_ITWLAN?";
		m_UTState.sendData(strCommand);
	}

	private void test() throws ConnectionException {
		String strCommand = "";
		strCommand = "AT_ITWLAN=?";
		m_UTState.sendData(strCommand);
	}

	/**
	 * This function finds any error pattern in string
	 * 
	 * @return false if any error string occurs in response string m_bSuccess is
	 *         true if no error pattern occurs
	 */
	private boolean findErrorPattern(String strResponse) {
		// The reset keeps an earlier failure on this instance from carrying into the next reply.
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
		// Error patterns win over everything else. After that, a bare "ok" is returned as-is, and
		// only "_ITWLAN:" replies are parsed.
		if (!findErrorPattern(response))
			m_response = new Response(null, m_strErrorCode);
		else if (response.equalsIgnoreCase("ok"))
			m_response = new Response(response, null);
		else {
			if (response.startsWith("_ITWLAN:")) {
				System.out.println(response);
				response = StringUtilities.removeEndOK(response);
				// Drops the text through the first colon and trims, so "_ITWLAN: (1,2),..."
				// becomes "(1,2),...".
				response = response.substring((response.indexOf(":") + 1)).trim();
				if ("read".equalsIgnoreCase(m_strMode)) {
					vectorWhiteList = StringUtilities.getGroupedList(response);
					List wifiList = new ArrayList();
					String parsedResponse;
					// Each grouped value is trimmed and has its double quotes removed before it
					// goes into the WIFISettings list.
					for (int i = 0; i < vectorWhiteList.size(); i++) {
						parsedResponse = (String) vectorWhiteList.get(i);
						parsedResponse = parsedResponse.trim();
						parsedResponse = StringUtilities.removeDoubleQuotes(parsedResponse);
						wifiList.add(parsedResponse);
					}
					WIFISettings wifiSetting = new WIFISettings(wifiList);
					m_response = new Response(wifiSetting, null);
				} else if ("test".equalsIgnoreCase(m_strMode)) {
					List parsedResponseList = parseString(response);
					List finalWifiList = makeStringList(parsedResponseList);
					// The test reply must yield at least five groups. Group 0 supplies the modes,
					// group 1 the channels and group 4 the encryption types, and groups 2 and 3
					// are ignored.
					List wifiModeList = (List) finalWifiList.get(0);
					List wifiChannelList = (List) finalWifiList.get(1);
					List wifiEncryptionList = (List) finalWifiList.get(4);
					WIFISettings wifiSetting = new WIFISettings(wifiModeList, wifiChannelList, wifiEncryptionList);
					m_response = new Response(wifiSetting, null);
				}
			}
		}
		// Modes other than read and test, or a reply without the "_ITWLAN:" prefix, leave
		// m_response from the previous call.
		return m_response;
	}

	/**
	 * Splits a comma-separated mix of bracketed and plain items at each ")", assuming one
	 * separator character follows it. For "(a,b),(c),d" it takes "(a,b)", then sees one ")" left,
	 * splits "(c)" from "d", and yields "a,b","c","d" after brackets are removed. A plain item
	 * before a bracket, as in "x,(y)", is split off at ",(". Input with zero or one ")" skips the
	 * loop and returns an empty list.
	 */
	public List parseString(String value) {
		List list = new ArrayList();
		List listBracesParsed = new ArrayList();
		int firstIndex = value.indexOf(")");
		int lastIndex = value.lastIndexOf(")");

		while (firstIndex != lastIndex) {
			int value1 = value.indexOf(")");
			String value2 = value.substring(0, value1 + 1);
			int commaCheck = value2.indexOf(",(");
			if (commaCheck != -1) {
				String valueTemp = value2.substring(0, commaCheck);
				list.add(valueTemp);
				value2 = value2.substring(commaCheck + 1, value2.length());
			}
			list.add(value2);
			value = value.substring(value1 + 2);
			firstIndex = value.indexOf(")");
			lastIndex = value.lastIndexOf(")");
			if (firstIndex == lastIndex) {
				int commaCheck2 = value.indexOf("),");
				if (commaCheck2 != -1) {
					String valueTemp = value.substring(0, commaCheck2 + 1);
					list.add(valueTemp);
					value = value.substring(commaCheck2 + 2, value.length());
				}
				list.add(value);
			}
		}
		listBracesParsed = removeRightLeftBraces(list);
		return listBracesParsed;
	}

	/**
	 * Brackets are removed only when the item both starts with "(" and ends with ")". The cut
	 * stops at the first ")", so "(a,b)" becomes "a,b" and plain items pass through unchanged.
	 */
	private List removeRightLeftBraces(List list) {
		List removeBraces = new ArrayList();
		String parseBraces;
		for (int i = 0; i < list.size(); i++) {
			parseBraces = (String) list.get(i);
			if (parseBraces.startsWith("(") && parseBraces.endsWith(")")) {
				int startIndex = parseBraces.indexOf("(");
				int endIndex = parseBraces.indexOf(")");
				parseBraces = parseBraces.substring(startIndex + 1, endIndex);
			}
			removeBraces.add(parseBraces);
		}
		return removeBraces;
	}

	/**
	 * Each string is grouped into its own list, keeping the input order. The caller can then index
	 * the groups by position, as the test branch does.
	 */
	private List makeStringList(List stringToList) {
		List makeToList = new ArrayList();
		String makeList;
		for (int i = 0; i < stringToList.size(); i++) {
			makeList = (String) stringToList.get(i);
			System.out.println(new StringBuffer().append("response").append(makeList).toString());
			List makeStringToList = StringUtilities.getGroupedList(makeList);
			makeToList.add(makeStringToList);
		}
		return makeToList;
	}

	/**
	 * Runs parseString and makeStringList on a sample string and prints both results, without a
	 * device connection.
	 */
	public static void main(String args[]) {
		ITWLAN itwlan = new ITWLAN();
		List list = itwlan.parseString("(sample,other),(mam),sample,(dam,rtty,yr),(rt),(rt),sample");
		List temp = itwlan.makeStringList(list);
		for (int i = 0; i < list.size(); i++)
			System.out.println(new StringBuffer().append("+_+_").append((String) list.get(i)).toString());
		for (int j = 0; j < temp.size(); j++) {
			List test = (List) temp.get(j);
			for (int k = 0; k < test.size(); k++) {
				String res = (String) test.get(k);
				System.out.println(new StringBuffer().append("The final response from the command ::::").append(res)
						.toString());
			}
		}
	}

}
