package com.weldazo.cif.bo;

/**
 * Holds the Bluetooth interface settings of the UT.
 */
public class BTConfig {

	/**
	 * Bluetooth on or off
	 */
	private String m_strStatus;

	/**
	 * Discoverable mode
	 */
	private String m_strDiscoverMode;

	/**
	 * Security mode
	 */
	private String m_strSecurityMode;

	/**
	 * Bluetooth name of the UT
	 */
	private String m_strName;

	/**
	 * Passkey
	 */
	private String m_strPasskey;

	/**
	 * Five strings in a fixed order; all have the same type, so swapped arguments still compile.
	 * None is parsed or checked.
	 */
	public BTConfig(String strStatus, String strDiscoverMode, String strSecurityMode, String strName, String strPasskey)
	{
		m_strStatus = strStatus;
		m_strDiscoverMode = strDiscoverMode;
		m_strSecurityMode = strSecurityMode;
		m_strName = strName;
		m_strPasskey = strPasskey;
	}

	public String getStatus()
	{
		return m_strStatus;
	}

	public String getDiscoverMode()
	{
		return m_strDiscoverMode;
	}

	public String getSecurityMode()
	{
		return m_strSecurityMode;
	}

	public String getName()
	{
		return m_strName;
	}

	public String getPasskey()
	{
		// Returns the passkey as the text it was given.
		return m_strPasskey;
	}

}
