/*
 * Holds six strings that one of two constructors sets once; there are no setters, and getters
 * return them as stored. The two constructors fill different subsets, so which getters return null
 * depends on the constructor used.
 */
package com.weldazo.cnm.service;

public class TestResponseConfig {
	private String m_strSupportedCids = null;
	private String m_strActiveCids = null;
	private String m_PDPtype = null;
	private String m_strSupportedDComps = null;
	private String m_strSupportedHComps = null;
	private String m_strSuppPds = null;
	
	/**
	 * This form sets the active list but leaves m_strSupportedHComps and m_strSuppPds null, so
	 * getSuppHComps and getSuppPDN return null for objects built this way.
	 */
	public TestResponseConfig(String m_strSupportedCids, String m_strActiveCids,
			String m_PDPtype, String m_strSupportedDComps)
	{
		this.m_strSupportedCids = m_strSupportedCids;
		this.m_strActiveCids = m_strActiveCids;
		this.m_PDPtype = m_PDPtype;
		this.m_strSupportedDComps = m_strSupportedDComps;
	}

	/**
	 * This form fills m_strSupportedHComps and m_strSuppPds instead and leaves m_strActiveCids
	 * null, so getActiveList returns null.
	 */
	public TestResponseConfig(String m_strSupportedCids, String m_PDPtype, String m_strSupportedDComps, String m_strSupportedHComps, String m_strSuppPds)
	{
		this.m_strSupportedCids = m_strSupportedCids;
		this.m_PDPtype = m_PDPtype;
		this.m_strSupportedDComps = m_strSupportedDComps;
		this.m_strSupportedHComps = m_strSupportedHComps;
		this.m_strSuppPds = m_strSuppPds;
	}
	
	
	public String getSuppList()
	{
		return m_strSupportedCids;
	}
	
	public String getActiveList()
	{
		return m_strActiveCids;
	}
	
	public String getSuppPDPType()
	{
		return m_PDPtype;
	}
	
	public String getSuppDComps()
	{
		return m_strSupportedDComps;
	}
	public String getSuppHComps()
	{
		return m_strSupportedHComps;
	}
	/**
	 * Returns m_strSuppPds, which only the five-argument constructor sets.
	 */
	public String getSuppPDN()
	{
		return m_strSuppPds;
	}
	
}
