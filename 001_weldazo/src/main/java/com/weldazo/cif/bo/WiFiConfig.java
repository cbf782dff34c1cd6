package com.weldazo.cif.bo;

/**
 * Holds one parameter name and its value as text, stored as passed.
 */
public class WiFiConfig {
	
	/**
	 * Private String Variable to store parameter
	 */
	private String m_strParameter;
	
	/**
	 * Private String Variable to store Value
	 */
	private String m_strValue;
	
	public WiFiConfig(String parameter, String value)
	{
		m_strParameter=parameter;
		m_strValue=value;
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
