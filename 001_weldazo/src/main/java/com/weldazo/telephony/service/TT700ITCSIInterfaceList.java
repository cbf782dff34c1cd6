package com.weldazo.telephony.service;

import java.util.Arrays;
import java.util.List;

/**
 * The interfaces whose incoming call routing (_ITCSI) is read one by one for
 * TT700InterfaceStatusTab: the two wired phones, the Bluetooth handsets and the ISDN ports. Each is sent quoted, as the tab sends them when it sets them.
 */
public class TT700ITCSIInterfaceList
{
	/**
	 * The quotes are part of each string, and the entries are read in this order.
	 */
	private static final String[] INTERFACES = { "\"an0\"", "\"an1\"", "\"bt0\"", "\"bt1\"", "\"bt2\"", "\"bt3\"", "\"bt4\"", "\"bt5\"", "\"bt6\"", "\"isdn1\"", "\"isdn2\"" };

	public static List getITCSIInterfaceList()
	{
		// A fixed-size view backed by INTERFACES: add or remove throws, and set would change the
		// list for every caller.
		return Arrays.asList(INTERFACES);
	}
}
