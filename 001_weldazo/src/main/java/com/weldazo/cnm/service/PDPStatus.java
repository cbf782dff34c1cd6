package com.weldazo.cnm.service;

/**
 * 
 * <class>PDPStatus</class> is the class which will contain the status of the
 * context id. 
 *  
 */
public class PDPStatus
{
	/**
	 * This is the context id the status belongs to.
	 */
	private String m_strCid;
	private String m_strStatus;
	
	/**
	 * The parameter order is status first, then cid, which is the reverse of the field order.
	 */
	public PDPStatus(String m_strStatus,String m_strCid)
	{
		this.m_strCid = m_strCid;
		this.m_strStatus=m_strStatus;
	}
	
	public String getStatus()
	{
		return m_strStatus;
	}
	
	public String getPrimaryPDPContextID()
	{
		return m_strCid;
	}

}
