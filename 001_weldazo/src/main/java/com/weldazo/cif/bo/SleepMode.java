package com.weldazo.cif.bo;

/**
 * Holds the sleep mode of the UT: the mode, the idle time and the condition.
 */
public class SleepMode {

	/**
	 * Sleep mode on or off
	 */
	private String m_strMode;

	/**
	 * Idle time before sleep
	 */
	private String m_strIdleTime;

	/**
	 * Condition for sleeping
	 */
	private String m_strCondition;

	/**
	 * Mode, idle time and condition stay text; the idle time's unit and range are not checked
	 * here.
	 */
	public SleepMode(String strMode, String strIdleTime, String strCondition)
	{
		m_strMode = strMode;
		m_strIdleTime = strIdleTime;
		m_strCondition = strCondition;
	}

	public String getMode()
	{
		return m_strMode;
	}

	public String getIdleTime()
	{
		return m_strIdleTime;
	}

	public String getCondition()
	{
		return m_strCondition;
	}

}
