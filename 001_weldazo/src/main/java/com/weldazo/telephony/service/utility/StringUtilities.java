package com.weldazo.telephony.service.utility;

/**
 * String manipulation for the telephony commands: the same operations as
 * com.weldazo.util.service.StringUtilities (oldReplace, removeDoubleQuotes, getGroupedList).
 */
public class StringUtilities extends com.weldazo.util.service.StringUtilities {
}
