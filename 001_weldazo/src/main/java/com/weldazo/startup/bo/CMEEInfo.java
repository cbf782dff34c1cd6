package com.weldazo.startup.bo;

/**
 * Holds a single mode string as given; nothing is validated.
 */
public class CMEEInfo
{
	//mode
	private String m_strMode;

	/**
	 * @param p_strMode
	 */
	public CMEEInfo(String p_strMode)
	{
		super();
		m_strMode = p_strMode;
	}

	/**
	 * @return Returns the m_strMode.
	 */
	public String getMode()
	{
		return m_strMode;
	}
}
