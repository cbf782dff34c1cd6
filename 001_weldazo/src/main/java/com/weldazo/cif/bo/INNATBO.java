package com.weldazo.cif.bo;

/**
 * Holds the NAT mode.
 */
public class INNATBO {

	/**
	 * NAT mode
	 */
	private String m_strMode;

	/**
	 * The mode stays text; allowed values are not checked here.
	 */
	public INNATBO(String strMode)
	{
		m_strMode = strMode;
	}

	public String getMode()
	{
		return m_strMode;
	}

}
