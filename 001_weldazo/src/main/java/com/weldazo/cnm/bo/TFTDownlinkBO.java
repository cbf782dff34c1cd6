/*
 * Holds one downlink traffic-flow-template packet filter as strings. These are the template name,
 * filter identifier, evaluation precedence, source address and mask, protocol number, port ranges,
 * IPsec security parameter index, TOS and mask, and flow label. A secondary PDP id is attached
 * afterwards through its setter. The filter fields default to empty strings, so the no-argument
 * constructor yields empty text rather than null.
 */
package com.weldazo.cnm.bo;

public class TFTDownlinkBO 
{

	private String m_strTFTName = "";

	private String m_strPacketFilterIdentifier = "";

	private String m_strEvaluationPrecedenceIndex = "";

	private String m_strProtocolNumber = "";

	private String m_strDestinationPortRange = "";

	private String m_strSourcePortRange = "";
    
	private String m_strIpsecSecurityParameterIndex = "";
    
	private String m_strTOSAndMask = "";

    private String m_strSourceAddAndSubnetMask = "";
    
	private String m_strFlowLabel = "";
    
    /**
     * Unlike the filter fields, this has no default, so it reads null until setSecondaryPDPId is
     * called; the uplink class starts the same field as an empty string.
     */
    private String m_secondaryPDPId;
    
	/**
	 * Leaves every filter field as an empty string and the secondary PDP id null.
	 */
	public TFTDownlinkBO()
	{
	}
	
	/**
	 * The source address and mask are passed fourth, between evaluation precedence and protocol
	 * number, even though the field is declared later. Every filter field is assigned here, so
	 * passing null replaces the empty-string default with null.
	 */
	public TFTDownlinkBO(String strTFTName, String strPacketFilterIdentifier,String strEvaluationPrecedenceIndex, String strSourceAddAndSubnetMask, String strProtocolNumber,String strDestinationPortRange, String strSourcePortRange,String strIpsecSecurityParameterIndex,String strTOSAndMask, String strFlowLabel)
	{
		m_strTFTName = strTFTName;
		m_strPacketFilterIdentifier = strPacketFilterIdentifier;
		m_strEvaluationPrecedenceIndex = strEvaluationPrecedenceIndex;
		m_strProtocolNumber = strProtocolNumber;
		m_strDestinationPortRange = strDestinationPortRange;
		m_strSourcePortRange = strSourcePortRange;
		m_strIpsecSecurityParameterIndex = strIpsecSecurityParameterIndex;
		m_strTOSAndMask = strTOSAndMask;
		m_strSourceAddAndSubnetMask = strSourceAddAndSubnetMask;        
		m_strFlowLabel = strFlowLabel;        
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

    public String getSourceAddAndSubnetMask()
    {
        return m_strSourceAddAndSubnetMask;
    }
    
	public String getFlowLabel()
	{
		return m_strFlowLabel;
	}
    
    public String getSecondaryPDPId() {
        return m_secondaryPDPId;
    }
    
    public void setSecondaryPDPId(String pdpId) {
        m_secondaryPDPId = pdpId;
    }
}
