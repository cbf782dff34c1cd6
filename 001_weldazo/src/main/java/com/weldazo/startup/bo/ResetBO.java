package com.weldazo.startup.bo;

/**
 * Holds a functionality value and a reset parameter as plain strings, with no parsing or checks.
 */
public class ResetBO
{
	private String m_strFunctionality;
	private String m_strResetParameter;
	
	/**
	 * @param strFunctionality
	 * @param strResetParameter
	 */
	public ResetBO(String strFunctionality, String strResetParameter)
	{
		super();
		m_strFunctionality = strFunctionality;
		m_strResetParameter = strResetParameter;
	}
	
	/**
	 * @return Returns the m_strFunctionality.
	 */
	public String getFunctionality()
	{
		return m_strFunctionality;
	}
	
	/**
	 * @return Returns the m_strResetParameter.
	 */
	public String getResetParameter()
	{
		return m_strResetParameter;
	}
}
