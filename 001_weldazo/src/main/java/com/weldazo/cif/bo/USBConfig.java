package com.weldazo.cif.bo;

/**
 * Holds the USB mode of the UT.
 */
public class USBConfig {

	/**
	 * USB mode
	 */
	private String m_strMode;

	/**
	 * The mode stays text; no allowed values are checked here.
	 */
	public USBConfig(String strMode)
	{
		m_strMode = strMode;
	}

	public String getMode()
	{
		return m_strMode;
	}

}
