/*
 * Static helpers that split a string into tokens and trim the leading and trailing line breaks and
 * the closing OK from a command reply.
 */
package com.weldazo.contacts.service;

import java.util.StringTokenizer;

public class StringUtilities {

	public static String[] split(String str, String delim) {
		// Each character of delim is a separate delimiter and empty tokens are skipped, so
		// countTokens sizes the array exactly.
		StringTokenizer st = new StringTokenizer(str, delim);
		String[] tokensArray = new String[st.countTokens()];

		int i = 0;
		while (st.hasMoreTokens()) {
			tokensArray[i++] = st.nextToken();
		}

		return tokensArray;
	}

	public static String removeBeginNewLine(String str) {
		String strDelim = "\r\n";

		if (str != null && str.startsWith(strDelim)) {
			int nPos = str.indexOf(strDelim);

			if (nPos != -1)
				str = str.substring(2, str.length()).trim();
		}
		return str;
	}

	public static String removeEndNewLine(String str) {
		String strDelim = "\r\n";

		if (str != null) {
			// Everything from the last CRLF on is cut, so "a\r\nb" becomes "a".
			int nPos = str.lastIndexOf(strDelim);

			if (nPos != -1) {
				str = str.substring(0, nPos).trim();
			}

		}
		return str;
	}

	public static String removeEndOK(String str) {
		if (str != null) {
			int len;
			if (str.endsWith("OK") || str.endsWith("ok")) {
				len = str.length();
				str = str.substring(0, len - 2);

			}

			// After the OK is removed, every trailing CRLF pair is stripped, so "abc\r\n\r\nOK"
			// becomes "abc".
			while (str.endsWith("\r\n")) {
				len = str.length();
				str = str.substring(0, len - 2);
			}
			return str;
		} else
			return str;

	}
}
