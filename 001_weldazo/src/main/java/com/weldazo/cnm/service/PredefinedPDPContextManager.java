/*
 * Builds the list of predefined PDP contexts for the UT named in the current session from two
 * reads sent through one PDPRequestProcessor: CGDCONT first, then CGEQREQ. Only PDPConfig entries
 * whose PDP id is "1", "2" or "3" are kept. Each kept entry is paired with every QOSConfig whose
 * context id equals its PDP id. An error response, a String-only response or no kept ids ends the
 * method early with the list still empty, so callers get an empty list rather than null on those
 * paths.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.PreDefinedPDPContextInfo;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.ArrayList;
import java.util.List;

/** <class>PredefinedPDPContextManager</class> is the class which reads all the predefined PDP contexts. 
 */
 
public class PredefinedPDPContextManager
{
	
	public PredefinedPDPContextManager()
	{
		
	}
	/**
	 * This method will read the Predefined PDP contexts.
	 * 
	 * <code>
	 *     PredefinedPDPContextManager predefinedPDPContextManager = new PredefinedPDPContextManager();
		  	
			List preDefinedPDPContextList = predefinedPDPContextManager.getPredefinedPDPInfo();
			</code>
	 * 
	 */
	public List getPredefinedPDPInfo()throws UTStateErrorException, UTStateFatalException, TimeOutException ,ConnectionException, BusinessException
	{
		List predefinedPDPList = new ArrayList();
		
		// The session's UT name and the service name together select the function handler that
		// processRequest calls.
		com.weldazo.security.service.SecurityManager m_securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		String m_strUTName = m_securityManager.getSessionInfo().getUTName();
		
		// One processor serves both reads; its stored response is replaced by the second call.
		PDPRequestProcessor m_pdpRequestProcessor = new PDPRequestProcessor();
		
		//------------------CGDCONT Read ---------------------------------
		
		UTResponse cgdcontReadResponse =	m_pdpRequestProcessor.processRequest(m_strUTName, "CGDCONT");
		
		// An error on the CGDCONT read returns before CGEQREQ is ever sent.
		if ( cgdcontReadResponse.hasErrors())
		{
			MessageHandler.displayMessage((String)cgdcontReadResponse.getError());
			return predefinedPDPList;
		}
		
		//-------------------END----------------------------------------
		
		
		List qosOfCIDsList = new ArrayList();
		
		
		//------------------CGEQREQ Read ---------------------------------
		
		UTResponse cgeqreqReadResponse =	m_pdpRequestProcessor.processRequest(m_strUTName, "CGEQREQ");
		
		if ( cgeqreqReadResponse.hasErrors())
		{
			MessageHandler.displayMessage((String)cgeqreqReadResponse.getError());
			return predefinedPDPList;
		}
		
		// If the response is neither a List nor a String, qosOfCIDsList stays empty and no context
		// can match, so the result is still empty.
		if ( cgeqreqReadResponse.getResponse() instanceof List)
		{
			qosOfCIDsList = (List)cgeqreqReadResponse.getResponse();
		}
		else if (cgeqreqReadResponse.getResponse() instanceof String)      //ie .. empty list is there so returns only 'OK' from the GSM
		{
			return predefinedPDPList ;
		}
		
		//-----------------------END-----------------------------------------
		if ( cgdcontReadResponse.getResponse() instanceof List)
		{
			//When there are cgdconts configured.
			List cgdcontRead = (List)cgdcontReadResponse.getResponse();
			
			List predefinedCIDsList = new ArrayList ();
			
			// Every element is cast to PDPConfig; unlike the ParsingList loops, this loop does not
			// stop at an "OK" entry.
			int size = cgdcontRead.size();
		
			for (int i=0 ; i < size; i++)
			{
				PDPConfig pdpconfig = (PDPConfig)cgdcontRead.get(i);	
				System.out.println("In PredefinedPDPContextManager,getPredefinedPDPInfo  " + pdpconfig.getPDPId());
				
				//Predefined PDP Id's are 1,2,3.
				
				if ( pdpconfig.getPDPId().equals("1") || pdpconfig.getPDPId().equals("2") || pdpconfig.getPDPId().equals("3") )
					predefinedCIDsList.add(pdpconfig);
			}
			
			int noOfCIDs = predefinedCIDsList.size();
			
			
			// None of ids 1, 2 or 3 is defined, so the QoS list is not searched.
			if( noOfCIDs == 0 )
			{
				return predefinedPDPList;
			}
			
			int qosListSize = qosOfCIDsList.size();
						
			// A context matching two QoS entries yields two results, and one matching none yields
			// nothing; for example, ids 1 and 2 kept with QoS entries for 1 and 3 give one entry,
			// for id 1.
			for (int i=0 ; i < noOfCIDs; i++)
			{
				PDPConfig pdpconfig = (PDPConfig)predefinedCIDsList.get(i);
				for ( int j = 0; j < qosListSize ; j++)
				{
					QOSConfig qosConfig = (QOSConfig)qosOfCIDsList.get(j);
					
					//predefined PDP Id's will have predefined CID
					//so get the QOS for each PDP id.
					if ( pdpconfig.getPDPId().equals(qosConfig.getPrimaryPDPContextID()) )
					{
						PreDefinedPDPContextInfo preDefinedPDPContextInfo = new PreDefinedPDPContextInfo(pdpconfig.getPDPId(), pdpconfig.getApnName() , true, qosConfig);
				
						predefinedPDPList.add(preDefinedPDPContextInfo);
					}
				}	
			}
		}
		else if (cgdcontReadResponse.getResponse() instanceof String)
		{
			return predefinedPDPList ;
		}
				
		return predefinedPDPList;
	}
}
