/*
 * Holds a manufacturer, model, version and file name that are set only at construction and read
 * back through getters, with no setters.
 */
package com.weldazo.startup.bo;

public class UTMapping
{
	private String m_strManufacturer;
	private String m_strModel;
	private String m_strVersion;
	private String m_strFileName;

	//Default constructor
	public UTMapping()
	{
		// All four start as empty strings, so an object built this way returns "" rather than null
		// from every getter.
		m_strManufacturer = "";
		m_strModel        = "";
		m_strVersion      = "";
		m_strFileName     = "";
	}


	/**
	 * Constructor
	 */
	public UTMapping(String p_strManufacturer,
						  String p_strModel,
						  String p_strVersion,
						  String p_strFileName)
	{
		// No null or empty check is made; the four arguments are stored exactly as given.
		m_strManufacturer = p_strManufacturer;
		m_strModel        = p_strModel;
		m_strVersion      = p_strVersion;
		m_strFileName     = p_strFileName;			
	}

	
   /**
	* Get Manufacturer Name
	*/
	public String getManufacturer()
	{
		return m_strManufacturer;
	}


    /**
	 * Get Model
	 */
	public String getModel()
	{
		return m_strModel;
	}

	/**
	 * Get Version
	 */
	public String getVersion()
	{
		return m_strVersion;
	}

	/**
	 * Get File Name
	 */	
	public String getFileName()
	{
		return m_strFileName;
	}	
}
