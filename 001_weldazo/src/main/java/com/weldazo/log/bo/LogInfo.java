package com.weldazo.log.bo;

/**
 * What the terminal tells of one of its log files in reply to AT_ILOG=?: the file name, the range
 * of lines it can return, the actions it allows on the file ("1" is erase) and the start offsets.
 */
public class LogInfo
{
	private String m_strName;
	private String m_strRangeOfLines;
	private String m_strRangeOfActions;
	private String m_strRangeOfStartOffsets;

	/**
	 * All ranges are kept as the strings the terminal sent, without parsing.
	 */
	public LogInfo(String name, String rangeOfLines, String rangeOfActions, String rangeOfStartOffsets)
	{
		m_strName = name;
		m_strRangeOfLines = rangeOfLines;
		m_strRangeOfActions = rangeOfActions;
		m_strRangeOfStartOffsets = rangeOfStartOffsets;
	}

	/**
	 * Contains "1" when the file may be erased.
	 */
	public String getRangeOfActions()
	{
		return m_strRangeOfActions;
	}
}
