/*
 * Bundles what describes one PDP context: primary and secondary ids, connection info, context and
 * PDP types, uplink and downlink TFT lists, QoS, PDP address, APN info and an undefine flag. Five
 * constructors each fill a different subset, and any field a constructor skips stays null or
 * false. No method changes the fields afterwards, so the constructor chosen fixes what the getters
 * can return. Getters hand back the stored objects themselves, so a change made through a returned
 * list or QOS is seen by every holder of this context.
 */
package com.weldazo.cnm.bo;

import com.weldazo.resourcemgt.ConnectionInfo;

import java.util.List;

public class PDPContext 
{
    private String m_strPrimaryPDPContextId;

    private String m_strSecondaryPDPcontextId;

    private ConnectionInfo m_ConnectionInfo;

    private String m_strContextType;
    
    private String m_strPDPType;
    
    /**
     * This is a raw List, so nothing here checks the element type; producers and consumers must
     * agree on what the TFT lists hold.
     */
    private List m_TFTUp;
    
    private List m_TFTDn;

    private QOS m_QOS;    
    
    private String m_strPDPAddress;
    
 
    private APNInfo m_apnInfo;
    /**
     * True only when the boolean constructor is given true; every other constructor leaves it
     * false.
     */
    private boolean m_bUndefinePDP;
    
    /**
     * The only constructor that sets the PDP address, which it takes just before the downlink TFT
     * list; APN info stays null.
     */
    public PDPContext( String strPrimaryPDPContextId, String strSecondaryPDPcontextId,
                       ConnectionInfo connectionInfo, String strContextType, String strPDPType,
                       List TFTUp, QOS QOS, String strPDPAddress, List TFTDn)
    {
        m_strPrimaryPDPContextId = strPrimaryPDPContextId;
        m_strSecondaryPDPcontextId = strSecondaryPDPcontextId;
        m_ConnectionInfo = connectionInfo;
        m_strContextType = strContextType;
        m_strPDPType = strPDPType;
        m_TFTUp = TFTUp;
        m_QOS = QOS;
        m_strPDPAddress = strPDPAddress;
        m_TFTDn = TFTDn;
    }

    /**
     * Keeps only the two ids and the undefine flag; connection info, types, TFTs, QoS, address and
     * APN info all stay null.
     */
    public PDPContext( String strPrimaryPDPContextId, String strSecondaryPDPcontextId,
            boolean undefinePDP)
    {
		m_strPrimaryPDPContextId = strPrimaryPDPContextId;
		m_strSecondaryPDPcontextId = strSecondaryPDPcontextId;
		m_bUndefinePDP = undefinePDP;
    }
    
    /**
     * Keeps the ids and connection info only; the type, TFT, QoS, address and APN fields stay null
     * and the undefine flag stays false.
     */
    public PDPContext( String strPrimaryPDPContextId, String strSecondaryPDPcontextId,
    		ConnectionInfo connInfo)
    {
    	m_strPrimaryPDPContextId = strPrimaryPDPContextId;
    	m_strSecondaryPDPcontextId = strSecondaryPDPcontextId;
    	m_ConnectionInfo = connInfo;
    }
    
    /**
     * Same as the nine-argument address form but without the PDP address, which stays null here.
     */
    public PDPContext( String strPrimaryPDPContextId, String strSecondaryPDPcontextId,
            ConnectionInfo connectionInfo, String strContextType, String strPDPType,
            List TFTUp, QOS QOS, List TFTDn)
    {
        m_strPrimaryPDPContextId = strPrimaryPDPContextId;
        m_strSecondaryPDPcontextId = strSecondaryPDPcontextId;
        m_ConnectionInfo = connectionInfo;
        m_strContextType = strContextType;
        m_strPDPType = strPDPType;
        m_TFTUp = TFTUp;
        m_QOS = QOS;
        m_TFTDn = TFTDn;
    }

    /**
     * The only constructor that stores APN info, leaving the PDP address null. Its ninth parameter
     * is an APNInfo rather than a List, which is how it is told apart from the address form with
     * the same argument count.
     */
    public PDPContext( String strPrimaryPDPContextId, String strSecondaryPDPcontextId,
            ConnectionInfo connectionInfo, String strContextType, String strPDPType,
            List TFTUp, QOS QOS, List TFTDn, APNInfo apnInfo)
    {
        m_strPrimaryPDPContextId = strPrimaryPDPContextId;
        m_strSecondaryPDPcontextId = strSecondaryPDPcontextId;
        m_ConnectionInfo = connectionInfo;
        m_strContextType = strContextType;
        m_strPDPType = strPDPType;
        m_TFTUp = TFTUp;
        m_QOS = QOS;
        m_TFTDn = TFTDn;
        m_apnInfo = apnInfo;
    }
        
	public String getPrimaryPDPContextID()				
	{
		return m_strPrimaryPDPContextId;
	}
	public String getSecondaryPDPContextID()				
	{
		return m_strSecondaryPDPcontextId;
	}

	public ConnectionInfo getConnObject()				
	{
		return m_ConnectionInfo;
	}

	/**
	 * Returns the list given to the constructor, not a copy, or null when the chosen constructor
	 * took no TFTs.
	 */
	public List getUplinkTFT()				
	{
		return m_TFTUp;
	}

	public List getDownlinkTFT()				
	{
		return m_TFTDn;
	}

	public QOS getQOS()				
	{
		return m_QOS;
	}

	public String getContextType()			
	{
		return m_strContextType;
	}

	public String getPDPType()			
	{
		return m_strPDPType;
	}

	public String getPDPAddress()			
	{
		return m_strPDPAddress;
	}
	
	public APNInfo getAPNInfo()
    {
        return m_apnInfo;
    }	

	public boolean isUndefinePDP() {
		return m_bUndefinePDP;
	}

	
}
