package com.weldazo.cif.bo;

import java.util.List;

/**
 * Holds the Ethernet features the terminal offers (read from INIPAVAIL).
 * The last list given to the constructor is what getFeatureList() returns.
 */
public class EthernetFeatureHolder {

	/**
	 * The list stored by the last constructor
	 */
	private static List s_list;

	public EthernetFeatureHolder(List list)
	{
		// Static: each new holder replaces the list for every reader; null before the first.
		s_list = list;
	}

	public static List getFeatureList()
	{
		return s_list;
	}
}
