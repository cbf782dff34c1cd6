/*
 * Builds the map of open PDP contexts from three read lists: context statuses, primary definitions
 * and secondary definitions. getOpenPDPContexts runs the steps in a fixed order, because each one
 * reads state that the step before it filled. First it collects the active ids, then it adds
 * entries for the active primaries, and last it adds entries for the active secondaries, which
 * look up their primary's entry.
 */
package com.weldazo.cnm.service;

import com.weldazo.cnm.bo.OpenPDPContextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PDPContextFilter {
	/**
	 * Keyed by PDP id, and put replaces an existing entry, so a later config with the same id
	 * wins.
	 */
	private Map m_openPDPObjMap = new HashMap();	
	private List activePDPIdsList = new ArrayList();
	private String m_strPD3;
	private String m_strAPNName;
	
	private void getActivePDPIds(List cgactReadList) {
		
		Iterator it = cgactReadList.iterator();
		PDPStatus pdpStatus;
		while(it.hasNext()){
			pdpStatus = (PDPStatus)it.next();		
			// A context counts as active only when its status is exactly 1 after trimming. The id
			// recorded is the status entry's primary context id.
			if(pdpStatus.getStatus().trim().equals("1")){
				activePDPIdsList.add(pdpStatus.getPrimaryPDPContextID());
			}
		}
	}
	
	private void getDefinedPrimaryIds(List cgdcontReadList){
		
		Iterator it = cgdcontReadList.iterator();
		PDPConfig pdpConfig;
		OpenPDPContextInfo pdpInfo;
		while(it.hasNext()){
			pdpConfig = (PDPConfig)it.next();
			// These fields take the values of every config read, active or not, and are used only
			// for the entry built just below.
			m_strPD3 = pdpConfig.getPD3();
			m_strAPNName = pdpConfig.getApnName();
			if(activePDPIdsList.contains(pdpConfig.getPDPId())){
				
				// A primary entry uses its own id as both primary and secondary id, which is how
				// OpenConnectionHandler tells primaries apart. PD3 fills the same slot that
				// secondary entries fill from getIPAddress.
				pdpInfo = new OpenPDPContextInfo(
							pdpConfig.getPDPId(), pdpConfig.getPDPId(), m_strPD3, m_strAPNName);
				
				m_openPDPObjMap.put(pdpConfig.getPDPId(), pdpInfo);
			}
		}
	}	
		
    private void getDefinedSecondaryIds(List cgdscontReadList){
		
		Iterator it = cgdscontReadList.iterator();
		PDPConfig pdpConfig;
		OpenPDPContextInfo pdpInfo;
		while(it.hasNext()){
			pdpConfig = (PDPConfig)it.next();
		    System.out.println("********PRimary Id in PDPCONTEXTFILTER******* "+pdpConfig.getPDPId()+" *********SEcondary Id in networktab***** "+pdpConfig.getSid());
			// A secondary counts as open when its sid is active. It takes the IP address and APN
			// from its primary's entry, or empty strings if that primary is not in the map, and is
			// keyed by sid.
			if(activePDPIdsList.contains(pdpConfig.getSid())){
				OpenPDPContextInfo info = (OpenPDPContextInfo)m_openPDPObjMap.get(pdpConfig.getPDPId());
				String ipAddr = "";
				String apn = "";
				if(info != null){
					ipAddr = info.getIPAddress();
					apn = info.getAPNName();
				}
				pdpInfo = new OpenPDPContextInfo(
							pdpConfig.getPDPId(), pdpConfig.getSid(), ipAddr, apn);
				System.out.println("********AfterPRimary Id in PDPCONTEXTFILTER******* "+pdpInfo.getPrimaryPDPId()+" *********After Id in networktab***** "+pdpInfo.getSecondaryPDPId() + " APN "+apn);
				m_openPDPObjMap.put(pdpConfig.getSid(), pdpInfo);
			}
		}
	}
	
	public Map getOpenPDPContexts(List cgdcontReadList, List cgdscontReadList, List cgactReadList) {
		
		// The order matters: primary entries need the active ids, and secondary entries need the
		// primary entries.
		getActivePDPIds(cgactReadList);
		getDefinedPrimaryIds(cgdcontReadList);
		getDefinedSecondaryIds(cgdscontReadList);	
		return m_openPDPObjMap;
	}
	
	
}
