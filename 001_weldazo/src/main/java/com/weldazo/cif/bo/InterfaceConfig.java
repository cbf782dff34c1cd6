package com.weldazo.cif.bo;

/**
 * Holds one UT interface name (eth, isdn, bt, wlan...) and its status ("1" enabled, "0" disabled).
 */
public class InterfaceConfig {

	/**
	 * Name of the interface
	 */
	private String m_strInterface;

	/**
	 * Status of the interface
	 */
	private String m_strStatus;

	/**
	 * The status is stored as given; nothing here forces it to be "1" or "0".
	 */
	public InterfaceConfig(String strInterface, String strStatus)
	{
		m_strInterface = strInterface;
		m_strStatus = strStatus;
	}

	public String getInterface()
	{
		return m_strInterface;
	}

	public String getStatus()
	{
		return m_strStatus;
	}

}
