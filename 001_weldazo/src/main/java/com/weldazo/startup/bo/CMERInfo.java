package com.weldazo.startup.bo;

/**
 * Holds the BCS value, exposed through getStatus, and a mode string.
 */
public class CMERInfo
{
	// BCS
	private String m_strBCS;
	private String m_strMode;

	/**
	 * @param strStatus
	 * @param strMode
	 */
	public CMERInfo(String strStatus, String strMode)
	{
		super();
		this.m_strBCS = strStatus;
		this.m_strMode = strMode;
	}
	
	/**
	 * @return Returns the m_strBCS.
	 */
	public String getStatus()
	{
		return m_strBCS;
	}
	/**
	 * @return Returns the m_strMode.
	 */
	public String getMode()
	{
		return m_strMode;
	}
}
