package com.weldazo.cif.bo;

/**
 * Holds the IP settings of the Ethernet interface.
 */
public class INIPBO {

	/**
	 * IP address
	 */
	private String m_strIPAddress;

	/**
	 * Subnet mask
	 */
	private String m_strMaskAddress;

	/**
	 * Gateway address
	 */
	private String m_strGWAddress;

	/**
	 * Order is address, mask, gateway; all three stay text and are not checked for format.
	 */
	public INIPBO(String strIPAddress, String strMaskAddress, String strGWAddress)
	{
		m_strIPAddress = strIPAddress;
		m_strMaskAddress = strMaskAddress;
		m_strGWAddress = strGWAddress;
	}

	public String getIPAddress()
	{
		return m_strIPAddress;
	}

	public String getMaskAddress()
	{
		return m_strMaskAddress;
	}

	public String getGWAddress()
	{
		return m_strGWAddress;
	}

}
