package com.weldazo.util.bo;

/**
 * This class acts as POJO class,
 * which stores the Data and Call Information
 */
public class UsageCounterBO
{
	/**
	 * Static, so every instance and every caller shares one pair of stored values; the last
	 * constructor call or setter wins.
	 */
	public static String m_strData;
	public static String m_strCall;
    
	/**
	 * Constructor for storing the Data and Call Usage
	 * @param data
	 * @param call
	 */
	public UsageCounterBO(String data, String call) {
		// Constructing an instance replaces the values seen by all other users of this class.
		m_strData=data;
		m_strCall=call;

	}
	
	/**
	 * Gets the Data Usage Value
	 * @return m_strData
	 */
	public static String getDataUsage()
	{
		return m_strData;
	}
	
	/**
	 * Gets the Call Usage Value
	 * @return m_strCall
	 */
	public static String getCallUsage()
	{
		return m_strCall;
	}
	
	/**
	 * Sets the Data Usage Value
	 * @param data
	 */
	public static void setDataUsage(String data)
	{
		m_strData=data;
	}
	
	/**
	 * Sets the Call Usage Value
	 * @param call
	 */
	public static void setCallUsage(String call)
	{
		m_strCall=call;
	}
	
}
