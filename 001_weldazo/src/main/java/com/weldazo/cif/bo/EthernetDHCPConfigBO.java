package com.weldazo.cif.bo;

/**
 * Holds the DHCP server settings of the Ethernet interface.
 */
public class EthernetDHCPConfigBO {

	/**
	 * DHCP server on ("1") or off ("0")
	 */
	private String m_strDHCPServerStatus;

	/**
	 * First address of the pool
	 */
	private String m_strAddRangeFrom;

	/**
	 * Last address of the pool
	 */
	private String m_strAddRangeTo;

	/**
	 * Primary DNS server
	 */
	private String m_strDNSServerI;

	/**
	 * Secondary DNS server
	 */
	private String m_strDNSServerII;

	/**
	 * Five strings in a fixed order; addresses are not checked for format, nor that the pool start
	 * lies before its end.
	 */
	public EthernetDHCPConfigBO(String strDHCPServerStatus, String strAddRangeFrom, String strAddRangeTo, String strDNSServerI, String strDNSServerII)
	{
		m_strDHCPServerStatus = strDHCPServerStatus;
		m_strAddRangeFrom = strAddRangeFrom;
		m_strAddRangeTo = strAddRangeTo;
		m_strDNSServerI = strDNSServerI;
		m_strDNSServerII = strDNSServerII;
	}

	/**
	 * Returns the status text as given, not a boolean; compare it with "1" or "0".
	 */
	public String getDHCPSreverStatus()
	{
		return m_strDHCPServerStatus;
	}

	public String getDHCPAddRangeFrom()
	{
		return m_strAddRangeFrom;
	}

	public String getDHCPAddRangeTo()
	{
		return m_strAddRangeTo;
	}

	public String getDNSServerI()
	{
		return m_strDNSServerI;
	}

	public String getDNSServerII()
	{
		return m_strDNSServerII;
	}

}
