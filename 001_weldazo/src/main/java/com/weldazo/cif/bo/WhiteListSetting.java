/*
 * Holds a MAC address whitelist in one of two forms: a filter status plus ten separate MAC
 * strings, or a ready-made list. Each constructor sets only its own form and leaves the other at
 * its defaults.
 */
package com.weldazo.cif.bo;

import java.util.List;

public class WhiteListSetting {
	

	private String m_strFilterStatus="";
	private String m_strMAC1="";
	private String m_strMAC2="";
	private String m_strMAC3="";
	private String m_strMAC4="";
	private String m_strMAC5="";
	private String m_strMAC6="";
	private String m_strMAC7="";
	private String m_strMAC8="";
	private String m_strMAC9="";
	private String m_strMAC10="";
	/**
	 * Stays null unless the single-list constructor is used.
	 */
	private List m_whiteList=null;
	
	public WhiteListSetting(String filterStatus, String mac1, String mac2, String mac3,
							String mac4, String mac5, String mac6, String mac7, 
							String mac8, String mac9, String mac10) {
		
		this.m_strFilterStatus = filterStatus;
		this.m_strMAC1 = mac1;	
		this.m_strMAC2 = mac2;
		this.m_strMAC3 = mac3;
		this.m_strMAC4 = mac4;	
		this.m_strMAC5 = mac5;
		this.m_strMAC6 = mac6;
		this.m_strMAC7 = mac7;
		this.m_strMAC8 = mac8;	
		this.m_strMAC9 = mac9;
		this.m_strMAC10 = mac10;	
	}
	public WhiteListSetting( List whiteList ) {
		this.m_whiteList = whiteList;	

	}
	
	
	/**
     * public List getWiteListSetting() <br>
     *   <In this method we are getting the whitelist settings>
     * @return m_whiteList
     */
	public List getWiteListSetting()
	{
		// Returns null for objects built with the filter-status and MAC constructor.
		return m_whiteList;
	}
	
}
