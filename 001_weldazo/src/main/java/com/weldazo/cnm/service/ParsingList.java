package com.weldazo.cnm.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * <class>ParsingList</class> is the common class to take the responnse of a command from the GSM and
 * returns the corresponding List of the particular command response
 */
public class ParsingList 
{
	/**
	 * Reads PDPConfig entries until the end of the list or an "OK" element. It returns a list of
	 * two lists: [0] holds the secondary ids and [1] holds the matching PDP ids, index-aligned.
	 */
	public List definedSecContexts(List responseList)
	{
		List secDefined=new Vector();
		List secondaryList=new Vector();
		List PDPIdList=new Vector();
		
		int i;
		//getting the CIDs of the secondary contexts.
		for (i=0; (i < responseList.size() && !responseList.get(i).equals("OK")) ; i++)
		{
			//PDPConfig may contains Primary and secondary contexts
			PDPConfig pDPConfig = (PDPConfig)responseList.get(i);
			secDefined.add(pDPConfig.getSid());
			PDPIdList.add(pDPConfig.getPDPId());
		}
		
		secondaryList.add(secDefined);
		secondaryList.add(PDPIdList);
	
		return secondaryList;
	}
	
	/**
	 * Returns [0] the PDP ids and [1] the matching getPD values, index-aligned, reading up to an
	 * "OK" element.
	 */
	public List definedPrimaryContexts(List responseList)
	{  
		List primaryDefined = new ArrayList();
		List pdpAddList = new ArrayList();
		List primaryAddList = new ArrayList();
		
		int i;
		
		for (i=0; (i < responseList.size() && !responseList.get(i).equals("OK")) ; i++)
		{
			PDPConfig pDPConfig = (PDPConfig)responseList.get(i);
			primaryDefined.add(pDPConfig.getPDPId());
			pdpAddList.add(pDPConfig.getPD());
			
		}
		primaryAddList.add(primaryDefined);
		primaryAddList.add(pdpAddList);
		return primaryAddList;
		
	}
	
	/**
	 * Every element must be a PDPStatus, since there is no "OK" stop here. Only status "1", after
	 * trimming, counts as active.
	 */
	public List activeContexts(List responseList)
	{
		List active = new Vector();
		for(int i=0; i<responseList.size(); i++ )
		{
			PDPStatus pDPStatus = (PDPStatus)responseList.get(i);
		if( (pDPStatus.getStatus()).trim().equals( "1" ))
		{
			active.add(pDPStatus.getPrimaryPDPContextID());
		}
		
		}
		
		return active;
	}
}
