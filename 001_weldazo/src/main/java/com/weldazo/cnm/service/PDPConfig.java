/*
 * Holds one PDP context definition as plain strings, read back only through getters.
 * PDPContextFilter matches its ids against the active list and copies its APN and getPD3 value
 * into OpenPDPContextInfo entries.
 */
package com.weldazo.cnm.service;

public class PDPConfig {
   
	private String m_strPDPId;
	private String m_strSid;	
	private String m_strPDPType;
	private String m_strApnName;
	private String m_strPDPAdd;
	private String m_strDComp;
	private String m_strHComp;
	private String m_strPD1;
	private String m_strPD2;
	private String m_strPD3;	
		
	/**
	 * Primary form with seven values, which leaves sid, pd2 and pd3 null, so getPD3 returns null
	 * for configs built this way.
	 */
	public PDPConfig(String pdpId, String type, String apnName, String pdpAddr,
					String dcomp, String hcomp, String pd1) {
		m_strPDPId = pdpId; 
		m_strPDPType = type;
		m_strApnName = apnName;
		m_strPDPAdd = pdpAddr;
		m_strDComp = dcomp;
		m_strHComp = hcomp;
		m_strPD1 = pd1;
		
	}
	
	public PDPConfig(String pdpId, String type, String apnName, String pdpAddr,
					String dcomp, String hcomp, String pd1, String pd2, String pd3) {
		m_strPDPId = pdpId; 
		m_strPDPType = type;
		m_strApnName = apnName;
		m_strPDPAdd = pdpAddr;
		m_strDComp = dcomp;
		m_strHComp = hcomp;
		m_strPD1 = pd1;
		m_strPD2 = pd2;
		m_strPD3 = pd3;		
	}
	
	/**
	 * Secondary form: PDPContextFilter reads sid as the secondary context's id and pdpId as its
	 * primary's id. Type, APN, address and all pd fields stay null.
	 */
	public PDPConfig(String sid, String pdpId, String dcomp, String hcomp){
		m_strPDPId = pdpId;	
		m_strSid = sid;
		m_strDComp = dcomp;
		m_strHComp = hcomp;
	}
	
	public String getPDPId() {
		return m_strPDPId;
	}
	
	public String getSid(){
		return m_strSid;
	}
	
	
	public String getPDPType(){
		return m_strPDPType;
	}
	
	
	public String getApnName(){
		return m_strApnName;
	}
	
	
	public String getPDPAdd(){
		return m_strPDPAdd;
	}
	
	
	public String getDComp(){
		return m_strDComp;
	}
	
	
	public String getHComp(){
		return m_strHComp;
	}
	
	/**
	 * Returns the pd1 value.
	 */
	public String getPD(){
		return m_strPD1;
	}
	
	public String getPD2(){
		return m_strPD2;
	}
	
	public String getPD3(){
		return m_strPD3;
	}
	
}
