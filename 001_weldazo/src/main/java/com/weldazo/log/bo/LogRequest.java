package com.weldazo.log.bo;

/**
 * One request to the terminal's logs: the request type ("Get All Log Files", "Get Log File",
 * "Clear Log File" or "test"), the log file it is about and how many of its lines to bring back.
 */
public class LogRequest
{
	private String m_strRequestType;
	private String m_strSelectedFileName;
	private boolean m_bAllLinesOption;
	private int m_nLinesToRetrieve;

	/**
	 * Callers in BGANLogHandler pass true and -1 except when reading a file, and a null file name
	 * for the list and "test" requests.
	 */
	public LogRequest(String requestType, String selectedFileName, boolean allLinesOption, int linesToRetrieve)
	{
		m_strRequestType = requestType;
		m_strSelectedFileName = selectedFileName;
		m_bAllLinesOption = allLinesOption;
		m_nLinesToRetrieve = linesToRetrieve;
	}

	public String getRequestType()
	{
		return m_strRequestType;
	}

	public String getSelectedFileName()
	{
		return m_strSelectedFileName;
	}

	public boolean isAllLinesOption()
	{
		return m_bAllLinesOption;
	}

	public int getLinesToRetrieve()
	{
		return m_nLinesToRetrieve;
	}
}
