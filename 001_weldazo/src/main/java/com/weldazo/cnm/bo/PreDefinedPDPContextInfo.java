/*
 * Records a predefined PDP context: its id, APN name, whether it is primary, and the QOSConfig to
 * use. The constructor sets all four values, and none of them is changed afterwards.
 */
package com.weldazo.cnm.bo;

import com.weldazo.cnm.service.QOSConfig;

public class PreDefinedPDPContextInfo
{
	private String m_strPDPId;
	private QOSConfig m_QOSConfig;
	private String m_strAPNName;
	private boolean m_bIsPrimary;
	
	public PreDefinedPDPContextInfo( String CID, String apn, boolean isPrimary,QOSConfig QOSConf )
	{
		m_strPDPId = CID;
		m_QOSConfig = QOSConf;
		m_strAPNName = apn;
		m_bIsPrimary = isPrimary;		
	}
	
	public String getPDPId()
	{
		return m_strPDPId;
	}
	
	public QOSConfig getQoS()
	{
		return m_QOSConfig;
	}

	public String getAPNName()
	{
		return m_strAPNName;
	}

	public boolean isPrimary()
	{
		return m_bIsPrimary;
	}

}
