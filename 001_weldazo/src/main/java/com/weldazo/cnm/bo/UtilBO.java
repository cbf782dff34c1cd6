/*
 * Pairs a location string with a command string, both fixed at construction and read through
 * getters.
 */
package com.weldazo.cnm.bo;

public class UtilBO
{       
	private String m_strLocation;
	private String m_strCommand;
	
	public UtilBO( String strLocation,String strCommand )
	{
		m_strLocation = strLocation;
		m_strCommand = strCommand;
	}
	
	public String getLocation()
	{
		return m_strLocation;
	}
	
	public String getCommand()
	{
		return m_strCommand;
	}
}
