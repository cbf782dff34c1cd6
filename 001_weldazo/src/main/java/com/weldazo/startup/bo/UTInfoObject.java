package com.weldazo.startup.bo;

/**
 * This class holds Terminal's Information.
 * This class is used to store the Manufacturer Name,
 * Model,Revision, Shared Information No and Subsctibers
 * Identity
 */
public class UTInfoObject
{
	private String m_strManuName;
	private String m_strModel;
	private String m_strRevision;
	private String m_strSINo;
	private String m_strSubsIdentity;
	
	/**
	 * Constructor
	 */
	public UTInfoObject(String p_strManuName, String p_strModel,
						String p_strRevision, String p_strSINo,
						String p_strSubsID)
	{
		super();
		m_strManuName = p_strManuName;
		m_strModel = p_strModel;
		m_strRevision = p_strRevision;
		m_strSINo = p_strSINo;
		m_strSubsIdentity = p_strSubsID;
	}
	
	/**
	 * Get Manufacturer name
	 */
	public String getManuName()
	{
		return m_strManuName;
	}

	/**
	 * Get Model
	 */
	public String getModel()
	{
		return m_strModel;
	}

	/**
	 * Get Revision info
	 */
	public String getRevision()
	{
		return m_strRevision;
	}

	/**
	 * Get Shared Information Copy No.
	 */
	public String getSINo()
	{
		return m_strSINo;
	}

	/**
	 * Get Subscribers Identity No.
	 */
	public String getSubsIdentity()
	{
		return m_strSubsIdentity;
	}

	/**
	 * Sets Manufacturer Name
	 */
	public void setManuName(String p_strValue)
	{
		m_strManuName = p_strValue;
	}

	/**
	 * Sets Model
	 */
	public void setModel(String p_strValue)
	{
		this.m_strModel = p_strValue;
	}

	/**
	 * Sets Revision Info.
	 */
	public void setRevision(String p_strValue)
	{
		m_strRevision = p_strValue;
	}

	/**
	 * Sets Shared Information No. 
	 */
	public void setSINo(String p_strValue)
	{
		m_strSINo = p_strValue;
	}

	/**
	 * Sets Subscriber Identity No.
	 */
	public void setSubsIdentity(String p_strValue)
	{
		m_strSubsIdentity = p_strValue;
	}
}
