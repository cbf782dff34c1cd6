package com.weldazo.cif.bo;

import java.util.List;

/**
 * Holds the ranges of the DHCP addresses read by the INDHCPADDR test command.
 * The last list given to the constructor is what getList() returns.
 */
public class INDHCPADDRTestBO {

	/**
	 * The list stored by the last constructor
	 */
	private static List s_list;

	public INDHCPADDRTestBO(List list)
	{
		// Static: each new instance replaces the list for all readers; null before the first.
		s_list = list;
	}

	public static List getList()
	{
		return s_list;
	}
}
