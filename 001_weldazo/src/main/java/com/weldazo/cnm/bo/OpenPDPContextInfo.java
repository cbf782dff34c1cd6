/*
 * Holds the identifiers, IP address, APN name, QoS and negotiated uplink rates of an open PDP
 * context, along with name, owner, service and time text. The three constructors each fill a
 * different subset of these fields and leave the rest null. Getters and setters then read or
 * overwrite single fields with no checks, so any field can be null when read.
 */
package com.weldazo.cnm.bo;

public class OpenPDPContextInfo
{
	private String m_strPrimaryPDPId;
	private String m_strSecondaryPDPId;
	private String m_strIPAddress;
	private String m_strQoS;
	/**
	 * No constructor fills the negotiated uplink rates; they stay null until
	 * setNegotiatedMaxUpLink or setNegotiatedMinUplink is called.
	 */
	private String m_strMaxUplink;
	private String m_strMinUplink;
	
	private String m_strName;    
	private String m_strOwner;          
	private String m_strService;    
	/**
	 * Only the eight-argument constructor assigns this, and there is no setter, so instances built
	 * any other way return null from getTime_Data.
	 */
	private String m_strTime_Data;
	
	private String m_strAPNName;
	
	/**
	 * The IP address comes before the APN name here, while the eight-argument form takes the APN
	 * first, so take care with argument order when switching constructors.
	 */
	public OpenPDPContextInfo( String strPrimaryPDPId, String strSecondaryPDPId, String strIpAddress, String strAPNName )
	{
		this.m_strPrimaryPDPId = strPrimaryPDPId;
		this.m_strSecondaryPDPId = strSecondaryPDPId;		
		this.m_strIPAddress = strIpAddress;
		this.m_strAPNName = strAPNName;
	}
	
    /**
     * This is the only constructor that fills name, owner, service and time text; QoS and the
     * uplink rates still stay null.
     */
    public OpenPDPContextInfo( String primaryPDPId, String secondaryPDPId, String strName, String strOwner,
                               String strService, String strAPNName, String strIpAddress, String strTime_Data )
    {
        this.m_strPrimaryPDPId = primaryPDPId;
        this.m_strSecondaryPDPId = secondaryPDPId;      
        this.m_strName = strName;
        this.m_strOwner = strOwner;
        this.m_strService = strService;
        this.m_strAPNName = strAPNName;
        this.m_strIPAddress = strIpAddress;
        this.m_strTime_Data = strTime_Data;
    }
	
	/**
	 * Also leaves the APN name null; setAPNName can fill it later.
	 */
	public OpenPDPContextInfo( String strPrimaryPDPId, String strSecondaryPDPId, String strIpAddress)
	{
		this.m_strPrimaryPDPId = strPrimaryPDPId;
		this.m_strSecondaryPDPId = strSecondaryPDPId;		
		this.m_strIPAddress = strIpAddress;
	}

    public String getContextName()
    {
        return this.m_strName;
    }
    
    public void setContextName( String strName )
    {
        this.m_strName = strName;
    }
    
    public String getOwner()
    {
        return this.m_strOwner;
    }
    
    public void setOwner( String strOwner )
    {
        this.m_strOwner = strOwner;
    }
    
    public String getService()
    {
        return this.m_strService;
    }
    
    public void setService( String strService )
    {
        this.m_strService = strService;
    }
    
    public String getTime_Data()
    {
        return this.m_strTime_Data;
    }
    
	public void setPrimaryPDPId(String strPrimaryPDPId)	
	{
		this.m_strPrimaryPDPId = strPrimaryPDPId;		
	}
	
    public void setSecondaryPDPId(String strSecondaryPDPId)	
    {
        this.m_strSecondaryPDPId = strSecondaryPDPId;		
    }
	
	public void setIPAddress(String strIPAddress)	
	{
		this.m_strIPAddress = strIPAddress;
	}
	
	public void setQoS(String strQoS)	
	{
		this.m_strQoS = strQoS;		
	}
	
	/**
	 * Returns null until setQoS has been called, because no constructor assigns QoS.
	 */
	public String getQoS()
	{
		return m_strQoS;
	}
		
	public String getPrimaryPDPId()
	{
		return m_strPrimaryPDPId;
	}
	
    public String getSecondaryPDPId()
    {
        return m_strSecondaryPDPId;
    }
	
	public String getIPAddress()
	{
		return m_strIPAddress;
	}

	public void setNegotiatedMaxUpLink(String strMaxUplink)	
	{
		this.m_strMaxUplink = strMaxUplink;		
	}
	
	public String getNegotiatedMaxUpLink()	
	{
		return this.m_strMaxUplink;		
	}

	/**
	 * The parameter has the same name as the field, so the this prefix is what makes the
	 * assignment reach the field instead of the parameter.
	 */
	public void setNegotiatedMinUplink(String m_strMinUplink)	
	{
		this.m_strMinUplink = m_strMinUplink;		
	}	
	
	public String getNegotiatedMinUplink()	
	{
		return this.m_strMinUplink;		
	}

	public String getAPNName() {
		return m_strAPNName;
	}

	public void setAPNName(String mStrAPNName) {
		m_strAPNName = mStrAPNName;
	}
	
}
