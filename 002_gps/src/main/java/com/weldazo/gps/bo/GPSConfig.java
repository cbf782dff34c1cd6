package com.weldazo.gps.bo;

/**
 * This structure holds value of +IGPS responce
 *
 */
public class GPSConfig
{
	/** It holds latitude value.*/
	private String m_strLatitude;
	
	/** It holds longitude value.*/
	private String m_strLongitude;
	
	/** It holds Type value.*/
	private String m_strType;
	
	/** It holds Status value.*/
	private String m_strStatus;
	
	/** It holds GPS time.*/
	private String m_strTime = "";

	/**
	 * Constructor
	 * @param time 
	 * @param status 
	 * @param type 
	 * @param longitude 
	 * @param latitude 
	 */
	public GPSConfig(String time, String status, String type, String longitude, 
			String latitude)
	{
		// Stores the fields in the order time, status, type, longitude, latitude; callers must
		// pass them in that order.
		super();
		// Time replaces the empty default, so a null argument leaves getTime returning null.
		m_strTime = time;
		m_strStatus = status;
		m_strType = type;
		m_strLongitude = longitude;
		m_strLatitude = latitude;
	}
	/**
	 * @return Returns the latitude.
	 */
	public String getLatitude()
	{
		return m_strLatitude;
	}


	/**
	 * @return Returns the longitude.
	 */
	public String getLongitude()
	{
		return m_strLongitude;
	}
	
	/**
	 * @return Returns the type.
	 */
	public String getType()
	{
		return m_strType;
	}
	/**
	 * @return Returns the status.
	 */
	public String getStatus()
	{
		return m_strStatus;
	}
	/**
	 * @return Returns the GPS time.
	 */
	public String getTime()
	{
		return m_strTime;
	}
}
