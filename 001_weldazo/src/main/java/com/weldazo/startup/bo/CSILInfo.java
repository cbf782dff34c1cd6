package com.weldazo.startup.bo;

/**
 * Holds one status string; it is null after the no-argument constructor.
 */
public class CSILInfo
{
	//status
	private String m_strStatus;

	public CSILInfo()
	{
		super();
	}
	/**
	 * @param p_strStatus
	 */
	public CSILInfo(String p_strStatus)
	{
		super();
		m_strStatus = p_strStatus;
	}

	/**
	 * @return Returns the m_strStatus.
	 */
	public String getStatus()
	{
		return m_strStatus;
	}
}
