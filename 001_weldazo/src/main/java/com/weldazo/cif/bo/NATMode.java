package com.weldazo.cif.bo;

/**
 * Holds the NAT mode of one UT interface.
 */
public class NATMode {

	/**
	 * Name of the interface
	 */
	private String m_strInterface;

	/**
	 * NAT status of the interface
	 */
	private String m_strStatus;

	/**
	 * Interface name and status are stored as given text, with no check.
	 */
	public NATMode(String strInterface, String strStatus)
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
