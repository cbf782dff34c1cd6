package com.weldazo.telephony.service;

import java.util.Arrays;
import java.util.List;

/**
 * The interfaces whose incoming call routing (_ITCSI) is read one by one for
 * TTInterfaceStatusTab: the wired phone and the Bluetooth handsets. Each is sent quoted, as the tab sends them when it sets them.
 */
public class ITCSIInterfaceList
{
	private static final String[] INTERFACES = { "\"an\"", "\"bt0\"", "\"bt1\"", "\"bt2\"", "\"bt3\"", "\"bt4\"", "\"bt5\"", "\"bt6\"" };

	public static List getITCSIInterfaceList()
	{
		// Returns a fixed-size view over the static array: add and remove throw, and set writes
		// into INTERFACES.
		return Arrays.asList(INTERFACES);
	}
}
