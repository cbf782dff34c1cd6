package com.weldazo.startup.bo;

/**
 * Holds a mode and a buffer value as plain strings, with no parsing or checks.
 */
public class CGEREPInfo
{
	private String m_strMode;
	private String m_strBuffer;
	
public CGEREPInfo(String mode, String buffer)
{
	super();
	m_strMode = mode;
	m_strBuffer = buffer;
}
/**
 * @return Returns the m_strBuffer.
 */
public String getBuffer()
{
	return m_strBuffer;
}
/**
 * @return Returns the m_strMode.
 */
public String getMode()
{
	return m_strMode;
}


}
