package com.weldazo.cif.bo;

/**
 * Holds one IP parameter of the UT (for example "DNS") and its address.
 */
public class IPConfig {

	/**
	 * Name of the parameter
	 */
	private String m_strParameter;

	/**
	 * Address given for the parameter
	 */
	private String m_strValue;

	/**
	 * Parameter name and address are stored as given; the address is not validated.
	 */
	public IPConfig(String strParameter, String strValue)
	{
		m_strParameter = strParameter;
		m_strValue = strValue;
	}

	public String getParameter()
	{
		return m_strParameter;
	}

	public String getValue()
	{
		return m_strValue;
	}

}
