package com.weldazo.cif.bo;

import java.util.List;

/**
 * Holds the ranges of the Ethernet IP settings read by the INIP test command.
 * The last list given to the constructor is what getList() returns.
 */
public class INIPTestBO {

	/**
	 * The list stored by the last constructor
	 */
	private static List s_list;

	public INIPTestBO(List list)
	{
		// Static: the last constructed instance sets the list every caller of getList sees.
		s_list = list;
	}

	public static List getList()
	{
		return s_list;
	}
}
