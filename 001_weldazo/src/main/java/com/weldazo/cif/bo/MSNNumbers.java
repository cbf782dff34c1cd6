package com.weldazo.cif.bo;

import java.util.List;

/**
 * Holds the MSN numbers of the ISDN interface.
 */
public class MSNNumbers {

	/**
	 * The MSN numbers
	 */
	private List m_currentMSNList;

	/**
	 * Kept by reference; later changes to the list show through.
	 */
	public MSNNumbers(List currentMSNList)
	{
		m_currentMSNList = currentMSNList;
	}

	public List getCurrentMSNList()
	{
		return m_currentMSNList;
	}

}
