package com.weldazo.cif.bo;

/**
 * Holds one alarm of the terminal: error code, time, message and alarm type.
 */
public class ActiveAlarm {

	/**
	 * Error code
	 */
	private String m_strErrorCode;

	/**
	 * Time and date of the alarm
	 */
	private String m_strTimeDate;

	/**
	 * Text of the alarm
	 */
	private String m_strAlarmMessage;

	/**
	 * Alarm type (raised or cleared)
	 */
	private String m_strAlarmType;

	/**
	 * Values are stored as given with no check, so any may be null.
	 */
	public ActiveAlarm(String strErrorCode, String strTimeDate, String strAlarmMessage, String strAlarmType)
	{
		m_strErrorCode = strErrorCode;
		m_strTimeDate = strTimeDate;
		m_strAlarmMessage = strAlarmMessage;
		m_strAlarmType = strAlarmType;
	}

	public String getErrorCode()
	{
		return m_strErrorCode;
	}

	public String getAlarmMessage()
	{
		return m_strAlarmMessage;
	}

	public String getAlarmType()
	{
		return m_strAlarmType;
	}

	/**
	 * Writes the alarm to the console
	 */
	public void displayInfo()
	{
		// A null field prints as the word null; the time appears only here, as no getter returns
		// it.
		System.out.println("Alarm " + m_strErrorCode + " at " + m_strTimeDate + " type " + m_strAlarmType + ": " + m_strAlarmMessage);
	}

}
