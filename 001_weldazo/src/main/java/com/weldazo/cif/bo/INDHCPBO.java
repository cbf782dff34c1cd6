package com.weldazo.cif.bo;

/**
 * Holds the DHCP mode.
 */
public class INDHCPBO {

	/**
	 * DHCP mode
	 */
	private String m_strMode;

	/**
	 * The mode stays text; no allowed values are checked here.
	 */
	public INDHCPBO(String strMode)
	{
		m_strMode = strMode;
	}

	public String getMode()
	{
		return m_strMode;
	}

}
