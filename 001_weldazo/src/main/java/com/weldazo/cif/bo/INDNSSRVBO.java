package com.weldazo.cif.bo;

/**
 * Holds the two DNS server addresses.
 */
public class INDNSSRVBO {

	/**
	 * Primary DNS server
	 */
	private String m_strDnsAddr1;

	/**
	 * Secondary DNS server
	 */
	private String m_strDnsAddr2;

	/**
	 * Both addresses are stored as text, unchecked; either may be null.
	 */
	public INDNSSRVBO(String strDnsAddr1, String strDnsAddr2)
	{
		m_strDnsAddr1 = strDnsAddr1;
		m_strDnsAddr2 = strDnsAddr2;
	}

	public String getDnsAddr1()
	{
		return m_strDnsAddr1;
	}

	public String getDnsAddr2()
	{
		return m_strDnsAddr2;
	}

}
