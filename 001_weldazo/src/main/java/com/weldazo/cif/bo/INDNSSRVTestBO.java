package com.weldazo.cif.bo;

import java.util.List;

/**
 * Holds the ranges of the DNS server addresses read by the INDNSSRV test command.
 * The last list given to the constructor is what getList() returns.
 */
public class INDNSSRVTestBO {

	/**
	 * The list stored by the last constructor
	 */
	private static List s_list;

	public INDNSSRVTestBO(List list)
	{
		// Shared by all instances: the newest construction wins; getList is null before any.
		s_list = list;
	}

	public static List getList()
	{
		return s_list;
	}
}
