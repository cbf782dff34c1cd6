package com.weldazo.cif.bo;

/**
 * Holds one start-up parameter of the UT and its value, as sent or read.
 */
public class InitConfig {

	/**
	 * Name of the parameter
	 */
	private String m_strParameter;

	/**
	 * Value of the parameter
	 */
	private String m_strValue;

	/**
	 * Name and value are kept as text; the value is not parsed or checked.
	 */
	public InitConfig(String strParameter, String strValue)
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
