package com.weldazo.cif.bo;

import java.util.List;

/**
 * Holds identity data for one UT; software versions and MSISDNs are lists, so one device can
 * report several of each.
 */
public class UTProperties {
	/**
	 * Private String Variable to store ManufacturerName
	 */
	private String m_strManufacturerName;
	
	/**
	 * Private String List Variable to store SoftwareVersion
	 */
	private List m_SoftwareVersionList;
	
	/**
	 * Private String Variable to store HardwareVersion
	 */
	private String m_strHardwareVersion;
	
	/**
	 * Private String Variable to store IMEI Number
	 */
	private String m_strIMEI;
	
	/**
	 * Private String List Variable to store MSISDN Number
	 */
	private List m_MSISDNList;
	
	/**
	 * Private String Variable to store IMSI
	 */
	private String m_strIMSI;
	
	/**
	 * Private String Variable to store MMISoftwareVersion
	 */
	private String m_strMMISoftwareVersion;
	
	/**
	 * UT Properties constructor
	 */
	public UTProperties(String name, List sftVersion, String hrdVersion, String imei, List msisdn,
			String imsi, String mmiSftVersion) {
		this.m_strManufacturerName = name;
		this.m_SoftwareVersionList = sftVersion;
		this.m_strHardwareVersion = hrdVersion;
		this.m_strIMEI = imei;
		this.m_MSISDNList = msisdn;
		this.m_strIMSI = imsi;
		this.m_strMMISoftwareVersion = mmiSftVersion;		
	}
	
	/**
	 * Public Method to return the Manufacturer Name
	 * @return	String
	 */
	public String getManufacturerName()
	{
		return this.m_strManufacturerName;
	}
	
	/**
	 * Public Method to return the Software Version List
	 * @return	List
	 */
	public List getSoftwareVersion()
	{
		// Returns the stored list itself, so a caller that changes it also changes this object.
		return this.m_SoftwareVersionList;
	}
	
	/**
	 * Public Method to return the Hardware Version
	 * @return	String
	 */
	public String getHardwareVersion()
	{
		return this.m_strHardwareVersion;
	}
	
	/**
	 * Public Method to return the IMEI Number
	 * @return	String
	 */
	public String getIMEI()
	{
		return this.m_strIMEI;
	}
	
	/**
	 * Public Method to return the MSISDN Number List
	 * @return	List
	 */
	public List getMSISDNList()
	{
		// Returns the stored list itself, and may be null if null was passed in.
		return this.m_MSISDNList;
	}
	
	/**
	 * Public Method to return the IMSI Number
	 * @return	String
	 */
	public String getIMSI()
	{
		return this.m_strIMSI;
	}
	
	/**
	 * Public Method to return the MMI Software Version
	 * @return	String
	 */
	public String getMMISoftwareVersion()
	{
		return this.m_strMMISoftwareVersion;
	}
}
