package com.weldazo.cif.bo;

/**
 * Holds the DHCP address range: start, end, subnet mask and gateway.
 */
public class INDHCPADDRBO {

	/**
	 * First address
	 */
	private String m_strStartAddr;

	/**
	 * Last address
	 */
	private String m_strEndAddr;

	/**
	 * Subnet mask
	 */
	private String m_strMaskAddr;

	/**
	 * Gateway
	 */
	private String m_strGWAddr;

	/**
	 * Order is start, end, mask, gateway; all four stay text and none is checked for format or
	 * null.
	 */
	public INDHCPADDRBO(String strStartAddr, String strEndAddr, String strMaskAddr, String strGWAddr)
	{
		m_strStartAddr = strStartAddr;
		m_strEndAddr = strEndAddr;
		m_strMaskAddr = strMaskAddr;
		m_strGWAddr = strGWAddr;
	}

	public String getSartAddr()
	{
		return m_strStartAddr;
	}

	public String getEndAddr()
	{
		return m_strEndAddr;
	}

	public String getMaskAddr()
	{
		return m_strMaskAddr;
	}

	public String getGWAddr()
	{
		return m_strGWAddr;
	}

}
