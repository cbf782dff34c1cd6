/*
 * Holds the two connection lists given to its constructor and returns the same references from its
 * getters.
 */
package com.weldazo.cnm.service;

import java.util.List;

public class Display {

	private List m_OpenPrConn;
	private List m_OpenSrConn;
	public Display(List openPrConn,List openSrConn){
		m_OpenPrConn = openPrConn;
		m_OpenSrConn = openSrConn;
	}
	
	public List getOpenPrConn(){
		return m_OpenPrConn;
	}
	
	public List getOpenSrConn(){
		return m_OpenSrConn;
	}
}
