package com.weldazo.plugin.bo;

/**
 * The AT command text typed on the AT command test screen, as handed to ATServiceProcessor.
 */
public class InitAT
{
	private String m_strATCommand;

	/**
	 * Stored as given; null or empty text is not checked here.
	 */
	public InitAT(String atCommand)
	{
		m_strATCommand = atCommand;
	}

	public String getATCommand()
	{
		return m_strATCommand;
	}
}
