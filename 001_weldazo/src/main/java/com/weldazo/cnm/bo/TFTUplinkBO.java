/*
 * Holds one uplink traffic-flow-template packet filter as strings, matching the downlink form
 * except that it stores a destination address and mask and a flow level. The single constructor
 * sets every filter field. The secondary PDP id starts as an empty string and is filled in later
 * through its setter.
 */
package com.weldazo.cnm.bo;

public class TFTUplinkBO 
{

	private String m_strTFTName = "";

	private String m_strPacketFilterIdentifier = "";

	private String m_strEvaluationPrecedenceIndex = "";

	private String m_strProtocolNumber = "";

	private String m_strDestinationPortRange = "";

	private String m_strSourcePortRange = "";
    
	private String m_strIpsecSecurityParameterIndex = "";
    
	private String m_strTOSAndMask = "";

    /**
     * Uplink filters keep the destination address rather than the source; it is the fourth
     * constructor argument, after evaluation precedence.
     */
    private String m_strDestinationAddAndSubnetMask = "";
    
	private String m_strFlowLevel = "";    

    /**
     * Starts as an empty string rather than null, so a null check cannot tell whether the id has
     * been set.
     */
    private String m_secondaryPDPId = "";

	/**
	 * This is the only constructor and it assigns every filter field, so the empty-string defaults
	 * above are always replaced by the arguments, null included; only the secondary PDP id keeps
	 * its default.
	 */
	public TFTUplinkBO( String strTFTName, String strPacketFilterIdentifier,
	                    String strEvaluationPrecedenceIndex, String strDestinationAddAndSubnetMask,
	                	String strProtocolNumber, String strDestinationPortRange,
                    	String strSourcePortRange, String strIpsecSecurityParameterIndex,
                    	String strTOSAndMask, String strFlowLevel )
	{
		m_strTFTName = strTFTName;
		m_strPacketFilterIdentifier = strPacketFilterIdentifier;
		m_strEvaluationPrecedenceIndex = strEvaluationPrecedenceIndex;
		m_strProtocolNumber = strProtocolNumber;
		m_strDestinationPortRange = strDestinationPortRange;
		m_strSourcePortRange = strSourcePortRange;
		m_strIpsecSecurityParameterIndex = strIpsecSecurityParameterIndex;
		m_strTOSAndMask = strTOSAndMask;
		m_strDestinationAddAndSubnetMask = strDestinationAddAndSubnetMask;        
		m_strFlowLevel = strFlowLevel;        
	}
	
	public String getTFTName()
	{
		return m_strTFTName;
	}

	public String getPacketFilterIdentifier()
	{
		return m_strPacketFilterIdentifier;
	}
	
	public String getEvaluationPrecedenceIndex()
	{
		return m_strEvaluationPrecedenceIndex;
	}

	public String getProtocolNumber()
	{
		return m_strProtocolNumber;
	}

	public String getSourcePortRange()
	{
		return m_strSourcePortRange;
	}

	public String getDestinationPortRange()
	{
		return m_strDestinationPortRange;
	}
    
	public String getIpsecSecurityParameterIndex()
	{
		return m_strIpsecSecurityParameterIndex;
	}
    
	public String getTOSAndMask()
	{
		return m_strTOSAndMask;
	}

    public String getDestinationAddAndSubnetMask()
    {
        return m_strDestinationAddAndSubnetMask;
    }
    
	public String getFlowLevel()
	{
		return m_strFlowLevel;
	}
    
    public String getSecondaryPDPId() {
        return m_secondaryPDPId;
    }
    
    public void setSecondaryPDPId(String pdpId) {
        m_secondaryPDPId = pdpId;
    }
}
