/*
 * Builds the map of open PDP contexts for the UT of the current session, keyed by CID string, with
 * an OpenPDPContextInfo for each CID. getOpenPDPContextsMap sends a "ShowOpenContext" request
 * through PDPRequestProcessor. On success it passes the result through three steps in order:
 * getOpenPDPContextIds filters out closed contexts and undefines stale primary contexts,
 * getPDPContextsQoSInfo adds negotiated QoS, and getPDPContextsUtilities adds the name and owner.
 * The UT name, logger and label map are instance fields set in getOpenPDPContextsMap, and the
 * private steps rely on them, so those steps only work after it has run.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.CGEQNEGInfo;
import com.weldazo.cnm.bo.OpenPDPContextInfo;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.service.utility.IPAddressUtility;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class  ConnectionHandlerHelper 
{
	/**
	 * Obtained in getOpenPDPContextsMap and used by the later private steps to write to the
	 * "event" and "network" logs.
	 */
	private LogController m_LogController;
	/**
	 * Session UT name, refreshed on each getOpenPDPContextsMap call; its case-insensitive value
	 * selects which CIDs getOpenPDPContextIds must keep.
	 */
	private String m_strUTName;
	/**
	 * Labels from the "ConnectionMessages" screen resource; these supply dialog texts and the
	 * "unknown" and "This_PC_only" values written into context info.
	 */
	private Map  m_screenLabelsMap;
	private com.weldazo.security.service.SecurityManager m_securityManager;
	private PDPRequestProcessor m_pdpRequestProcessor;
	/**
	 * Static and shared by all instances; while true, CID 1 is kept by getOpenPDPContextIds when
	 * the UT name is "HNS".
	 */
	public static boolean s_bHNSTerminalAutoContextEnable = false;
	/**
	 * Icon shown on the error dialogs of this class.
	 */
	ImageIcon icon2=new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
	
	
	/**
	 * The processor is created once per helper and reused for both requests: the open-context list
	 * and the negotiated QoS.
	 */
	public ConnectionHandlerHelper()
	{
		m_pdpRequestProcessor = new PDPRequestProcessor();
		m_securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	}
	
	/**
	 * Returns an empty map when the response is null or has errors, so callers cannot tell "no
	 * open contexts" apart from a failed query by the result alone.
	 */
	public Map getOpenPDPContextsMap() throws UTStateFatalException, 
															TimeOutException, 
															 ConnectionException, 
															 BusinessException
	{
		try
		{
			// Reloaded on every call; if loading throws IOException, only message MMI_9005 is
			// shown and execution continues.
			m_screenLabelsMap = ScreenResourceManager.getScreenElements("ConnectionMessages");
			m_LogController = LogController.getLogController();
		}
		catch(IOException e)
		{
			MessageHandler.displayMessage("MMI_9005");
		}
		
		Map openPDPContextObjMap = new HashMap();
		// Read before any request, because both this request and the later QoS request are
		// addressed by this UT name.
		m_strUTName= m_securityManager.getSessionInfo().getUTName();
		UTResponse utResponse = null;
		utResponse = m_pdpRequestProcessor.processRequest(m_strUTName,"ShowOpenContext");

		if(utResponse != null)
		{
			// On error the user sees a dialog, both logs get an entry, and the map stays empty.
			if(utResponse.hasErrors())
			{
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
						(String)m_screenLabelsMap.get("error_getting_list"), (String)m_screenLabelsMap.get("info"), JOptionPane.INFORMATION_MESSAGE,icon2);
				m_LogController.addLogMsg("network", "error","An error has occurred while retrieving the list of open connections");
				m_LogController.addLogMsg("event", "error","An error has occurred while retrieving the list of open connections");
				
				MessageHandler.displayMessage((String)utResponse.getError());
			}
			else
			{
				//This filters out all closed contexts from the responses
				//and provides only open contexts
				openPDPContextObjMap = getOpenPDPContextIds(utResponse);
				// Order matters: the QoS and utility steps only walk the keys that this filter
				// produced.
				System.out.println("In COnnectionHandlerHelper, NO OF OPEN CONN "+openPDPContextObjMap.size());
				//Add Qos Information to each context
				openPDPContextObjMap = getPDPContextsQoSInfo(openPDPContextObjMap);
				//Add other utilities information to the contexts objects
				openPDPContextObjMap = getPDPContextsUtilities(openPDPContextObjMap);
			}
		}
		return openPDPContextObjMap;
	}

	//This method returns a map , which is nothing but a filtered map
	//of CID numbers mapped to OpenPDPContextInfo containing only open PDP context.
	//Defined but inactive primary PDP Ids are undefined on the way.
	
	private Map getOpenPDPContextIds(UTResponse utResponse)
	{
		// Re-set to true for each CID inside both loops, so a keep decision never carries over to
		// the next CID.
		boolean undefineContext=true;
		// Expected to hold three entries: defined primary contexts (index 0), defined secondary
		// contexts (1) and activation states (2). An entry that is null, "OK" or not a List leaves
		// the matching list empty.
		List activatedPDPList = (List)utResponse.getResponse(); 

		List cgdcontReadResponseList = new ArrayList();

		//got defined contexts
		if(activatedPDPList.get(0)!=null && !activatedPDPList.get(0).equals("OK"))
			if(activatedPDPList.get(0) instanceof List)
				cgdcontReadResponseList = (List)activatedPDPList.get(0);
		//got defined secondary contexts
		List cgdscontReadResponseList = new ArrayList();

		if(activatedPDPList.get(1)!=null && !activatedPDPList.get(1).equals("OK"))
			if(activatedPDPList.get(1) instanceof List)
				cgdscontReadResponseList = (List)activatedPDPList.get(1);
		List cgactReadResponseList = new ArrayList();

		if(activatedPDPList.get(2)!=null && !activatedPDPList.get(2).equals("OK"))
			if(activatedPDPList.get(2) instanceof List)
				cgactReadResponseList = (List)activatedPDPList.get(2);

		// PDPContextFilter alone decides which contexts count as open; the rest of this method
		// only cleans up defined but inactive primaries.
		PDPContextFilter pdpContextFilterObj = new PDPContextFilter();
		Map openPDPContextObjMap = pdpContextFilterObj.getOpenPDPContexts(cgdcontReadResponseList,cgdscontReadResponseList,cgactReadResponseList);

		// First case: nothing is open but primaries are defined. Every defined CID is then
		// undefined, without any activation-state check, unless one of the keep rules below
		// applies.
		if(openPDPContextObjMap.isEmpty() && !cgdcontReadResponseList.isEmpty()){
			m_LogController.addLogMsg("event", "info", "No PDP context is active but some primary PDP Ids are in defined state"); 
			m_LogController.addLogMsg("event", "info", "PDP Ids cleanup will be done here if the CIDs are in defined state and not in active state.");
			Iterator it = cgdcontReadResponseList.iterator();
			while(it.hasNext())
			{
				undefineContext=true;
				
				// Elements of the defined list are cast to PDPConfig; an element of any other type
				// throws ClassCastException.
				PDPConfig pdpConfig=(PDPConfig)it.next();
				String primaryPDPId=pdpConfig.getPDPId();
				// Keep rule: CID 1 stays defined for this UT name.
				if(m_strUTName.equalsIgnoreCase("AddValue") && primaryPDPId.equals("1"))
				{
					undefineContext = false;
				}
			if(m_strUTName.equalsIgnoreCase("HNS") && primaryPDPId.equals("1") && s_bHNSTerminalAutoContextEnable == true)
			{
				m_LogController.addLogMsg("event","info", "The connected UT is HNS, Not undefining the CID 1 since terminal auto context has enabled.");
				System.out.println("In ConnectionHandlerHelper, ACA status is "+s_bHNSTerminalAutoContextEnable);
				undefineContext = false;
			}
			// Owner check: when the address in PD3 does not belong to this machine, continue skips
			// the CID at once, so the later keep rule is never reached.
			if(m_strUTName.equalsIgnoreCase("HNS"))
			{
				m_LogController.addLogMsg("event", "info", "Get the IP address of the PDP Id and the IP address of the machine  to check the owner of it."); 
				String ipAddr=pdpConfig.getPD3();
				IPAddressUtility ipAddressUtility=new IPAddressUtility();
				if(ipAddressUtility.isMyPDPContext(ipAddr))
				{
					m_LogController.addLogMsg("event", "info", "The primary pdp id " + primaryPDPId + " is defined by this TE and is not active" + " So undefining it");
				}
				else
				{
					m_LogController.addLogMsg("event", "info", "The primary pdp id " + primaryPDPId + " is not defined by this TE," + " So not undefining it");
					System.out.println("IP NNNNNNNNNNNNNNNNOT BELONGS TO THIS PC, NOT UNDEFINING^^^^^^^^^^^^^^^^"+primaryPDPId);
					continue;
				}
			}				
			System.out.println("undefining primary PDP id:"+primaryPDPId);
			
			// In this branch the keep rule for CIDs 1 to 3 is checked after the owner check; in
			// the third branch it is checked before.
			if(m_strUTName.equalsIgnoreCase("Nera") && (primaryPDPId.equals("1") || primaryPDPId.equals("2") || primaryPDPId.equals("3")))
			{
				m_LogController.addLogMsg("event", "info", "The connected UT is Nera, CIDs 1,2 and 3 are default to the UT, so these IDs will not be undefined.");
				undefineContext = false;
			}
					// Undefining is followed by a close notification to ConnectionManager, which
					// uses the connection id it maps from the CID.
					if(undefineContext)
					{
						undefinePrimaryPDP(primaryPDPId);
						ConnectionManager connHandler=ConnectionManager.newInstance();
				   	    int connId=connHandler.getConnectionId(primaryPDPId);
				   	    connHandler.notifyConnectionClosed(connId);
					}
			}
		}
		else if(cgdcontReadResponseList.isEmpty() || cgactReadResponseList.isEmpty())
		  {
		   
		   	// Second case: no defined primaries, or no activation states. The filtered map is
		   	// returned without any cleanup.
		   	return openPDPContextObjMap;
		  }
		else {
			// Third case: some contexts are open. A CID is undefined only if its activation state
			// is "0". Example: with CIDs 1, 2 and 3 defined and states 1→"1", 2→"0", 3→"0", CIDs 2
			// and 3 are undefined for a UT name without keep rules.
			Iterator it= cgdcontReadResponseList.iterator();
			while(it.hasNext()){
				undefineContext=true;
				
				PDPConfig pdpConfig=(PDPConfig)it.next();
				String primaryPDPId=pdpConfig.getPDPId();
				if(m_strUTName.equalsIgnoreCase("AddValue") && primaryPDPId.equals("1"))
				{
					undefineContext = false;
				}
				if(m_strUTName.equalsIgnoreCase("Nera") && (primaryPDPId.equals("1") || primaryPDPId.equals("2") || primaryPDPId.equals("3")))
				{
					m_LogController.addLogMsg("event", "info", "The connected UT is Nera, CIDs 1,2 and 3 are default to the UT, so these IDs will not be undefined.");
					undefineContext = false;
				}
				if(m_strUTName.equalsIgnoreCase("HNS") && primaryPDPId.equals("1") && s_bHNSTerminalAutoContextEnable == true)
				{
					m_LogController.addLogMsg("event","info", "The connected UT is HNS, Not undefining the CID 1 since terminal auto context has enabled.");
					System.out.println("In ConnectionHandlerHelper, ACA status is "+s_bHNSTerminalAutoContextEnable);
					undefineContext = false;
				}
				if(m_strUTName.equalsIgnoreCase("HNS"))
				{
					m_LogController.addLogMsg("event", "info", "Get the IP address of the PDP Id and the IP address of the machine  to check the owner of it."); 
					String ipAddr=pdpConfig.getPD3();
					IPAddressUtility ipAddressUtility=new IPAddressUtility();
					if(ipAddressUtility.isMyPDPContext(ipAddr))
					{
						m_LogController.addLogMsg("event", "info", "The primary pdp id " + primaryPDPId + " is defined by this TE and is not active" + " So undefining it");
					}
					else
					{
						m_LogController.addLogMsg("event", "info", "The primary pdp id " + primaryPDPId + " is not defined by this TE," + " So not undefining it");
						System.out.println("IP NNNNNNNNNNNNNNNNOT BELONGS TO THIS PC, NOT UNDEFINING^^^^^^^^^^^^^^^^"+primaryPDPId);
						continue;
					}
				}				
				System.out.println("IP NNNNNNNNNNNNNNNNOT BELONGS TO THIS PC, NOT UNDEFINING^^^^^^^^^^^^^PROCESS SKIPPED^^"+primaryPDPId);
				
				// Scans every status entry for each defined CID, so duplicate status entries for
				// one CID would undefine it more than once.
				Iterator cgactIterator=cgactReadResponseList.iterator();
				while(cgactIterator.hasNext()){
					
					PDPStatus pdpStatus=(PDPStatus)cgactIterator.next();
					String pid=pdpStatus.getPrimaryPDPContextID();
					String status=pdpStatus.getStatus().trim();
					
					// The CID must match exactly as a string, and the status is trimmed before it
					// is compared with "0".
					if(pid.equals(primaryPDPId)&&status.equals("0"))
						{
						 if(undefineContext){
						 m_LogController.addLogMsg("event", "info", "Undefining the CID "+primaryPDPId +" since it is defined and not active.");
						 System.out.println("The Primary PDP Id "+primaryPDPId+" is defined but not activated, so undefining it");
						 undefinePrimaryPDP(primaryPDPId);
						 
						 ConnectionManager connHandler=ConnectionManager.newInstance();
						    int connId=connHandler.getConnectionId(primaryPDPId);
						    connHandler.notifyConnectionClosed(connId);
						 }
						}
				}//Inner while ends
				}//Outer while ends
			
			return openPDPContextObjMap ;
		}
		
		// Reached only from the first case, after its cleanup loop.
		return openPDPContextObjMap ;
	}

	//The following method returns a map , similar to the above one but 
	//with CGEQNEG responses added to the corresponding CID number.
	
	private Map getPDPContextsQoSInfo(Map openPDPIdsMap)throws UTStateErrorException, 
	 														   UTStateFatalException, 
	 														   TimeOutException, 
	 														   ConnectionException, 
	 														   BusinessException
	{
		//First get a List containing list of all key elements of map i.e list of CID nos
		//e.g List will contain {"1","2"}
		List pdpIdsList = new ArrayList();
		// Returns at once when the map is empty, so no QoS request is sent.
		if(openPDPIdsMap.size()==0)
			return openPDPIdsMap;
		// The request takes a list, so the CID keys are copied into one; their order follows the
		// HashMap's iteration order.
		Set keyset = openPDPIdsMap.keySet();
		Iterator it  = keyset.iterator();
		while(it.hasNext())
		{
			String key =  (String)it.next();
			pdpIdsList.add(key);
		}

		//get AT+CGEQNEG responses for each of the open pdp contexts CID
		UTResponse utResponse = m_pdpRequestProcessor.processRequest(m_strUTName,"NegotiatedQoS",pdpIdsList);

		// On error the map is returned as it is, with no QoS fields set.
		if(utResponse.hasErrors())
		{
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
										  (String)m_screenLabelsMap.get("Error_CGEQNEG"), (String)m_screenLabelsMap.get("info"), JOptionPane.INFORMATION_MESSAGE,icon2);
			m_LogController.addLogMsg("network", "error","Error in CGEQNEG response");
			MessageHandler.displayMessage((String)utResponse.getError());
		}
		else if(utResponse.getResponse() instanceof List)
		{
			// Each entry is matched to the map by its CID; entries for CIDs that are not in the
			// map are skipped by the null check.
			List cgeqnegResponse = (List)utResponse.getResponse();
			Iterator iterator = cgeqnegResponse.iterator();

			while(iterator.hasNext())
			{
				CGEQNEGInfo cgeqnegInfo = (CGEQNEGInfo)iterator.next();
				System.out.println("***************QOS******* "+cgeqnegInfo.getQoS());
				OpenPDPContextInfo pdpInfo = (OpenPDPContextInfo)openPDPIdsMap.get(cgeqnegInfo.getCID());
				
				if(pdpInfo != null)
				{
					// QoS receives the class name. For "Streaming" only, the service text gets the
					// uplink maximum bit rate as a prefix. Example: a maximum of 64 gives QoS
					// "Streaming" and service "64Streaming".
					String service = getQoS(cgeqnegInfo.getQoS());
					pdpInfo.setQoS(service);
					if(service.equalsIgnoreCase("Streaming")) {
service = String.valueOf(cgeqnegInfo.getMaxBitRateUpLink()) + service;
					}
					pdpInfo.setService(service);
					// Bit rates are stored as their decimal string form.
					pdpInfo.setNegotiatedMinUplink(new StringBuffer().append(cgeqnegInfo.getGuaranteedBitRateUpLink()).toString());
					pdpInfo.setNegotiatedMaxUpLink(new StringBuffer().append(cgeqnegInfo.getMaxBitRateUpLink()).toString());
				}
			}

			return openPDPIdsMap;
		}

		// Also reached when the response is not a List; the map then comes back unchanged.
		return openPDPIdsMap;
	}
	
	/**
	 * Maps traffic classes 0 to 3 to names; any other value gives "". Example: 2 returns
	 * "interactive". Only class 1 can match the "Streaming" check in the caller.
	 */
	private  String getQoS(int QoSClass){
		String QoS = "";
		switch(QoSClass){
		
		case 0 : 
			QoS ="conversational";
			break;
		case 1 : 
			QoS ="Streaming";
			break;
		case 2 : 
			QoS ="interactive";
			break;
		case 3: 
			QoS ="Standard";
			break;
		
	}
		System.out.println("****************in getQoS() method of ConnectionhandlerHelper "+QoS);
		return QoS;
	}
	/**
	 * Delegates to CloseConnectionHandler. A false result is only printed, and each listed
	 * exception is shown through MessageHandler and not rethrown, so the caller's loop goes on to
	 * the next CID.
	 */
	private void undefinePrimaryPDP(String primaryPDPId){
		
	 try{
	CloseConnectionHandler closeConnHandlerObj = new CloseConnectionHandler();
	boolean undefineSuccess=closeConnHandlerObj.undefinePrimaryPDPContext(primaryPDPId);
	
	if(undefineSuccess){
		System.out.println("Successfully undefined primary PDP with id"+primaryPDPId);
	    }
	else{
		System.out.println("Failed to undefined primary PDP with id"+primaryPDPId);
	}
	}
	 catch(UTStateFatalException utFtlExObj){
			
			MessageHandler.displayMessage(utFtlExObj.getMessage());
		}
		catch(TimeOutException toExObj){
			MessageHandler.displayMessage(toExObj.getMessage());
		}
		catch(ConnectionException cnExObj){
			MessageHandler.displayMessage(cnExObj.getMessage());
		}
		catch(BusinessException bsExObj){
			MessageHandler.displayMessage(bsExObj.getMessage());
		}
	}
	//Fills in the context name and owner of each open context

	private Map getPDPContextsUtilities(Map openPDPMap)
	{
		try
		{
			// Loaded again here, so this step does not depend on the earlier load having worked.
			m_screenLabelsMap = ScreenResourceManager.getScreenElements("ConnectionMessages");
		}
		catch(IOException e)
		{
			MessageHandler.displayMessage("MMI_9005");
		}
		Set keyset = openPDPMap.keySet();
		Iterator it  = keyset.iterator();

		while(it.hasNext())
		{
			String key = (String)it.next();
			OpenPDPContextInfo info = (OpenPDPContextInfo)openPDPMap.get(key);

			// The address read here is used as the owner when ConnectionManager has no record, and
			// it is written back at the end of the loop.
			String ipAddress = info.getIPAddress();

			if(new IPAddressUtility().isMyPDPContext(ipAddress))
				info.setIPAddress((String)m_screenLabelsMap.get("This_PC_only"));

			// Translates the CID into this client's connection id to look up the PDPContext kept
			// by ConnectionManager.
			ConnectionManager connManager = ConnectionManager.newInstance();
			int connId = connManager.getConnectionId(key.toString());
			PDPContext pdpInfo = connManager.getPDPContext(connId);
			
			System.out.println("IN ConnectionHandlerHelper, the PDPInfo fro ConnManager "+pdpInfo+" CONN ID "+connId);
			// No PDPContext: the name becomes the "unknown" label and the owner becomes the raw
			// address. Otherwise the owner is the "This_PC_only" label.
			if(pdpInfo == null)
			{
				info.setContextName((String)m_screenLabelsMap.get("unknown"));
				info.setOwner(ipAddress);
			}
			else
			{
				String contextName = pdpInfo.getConnObject().getIconLabel();
				info.setContextName(contextName);

				// A null or empty icon label also falls back to "unknown".
				if(contextName == null || contextName.equals(""))
					info.setContextName((String)m_screenLabelsMap.get("unknown"));

				info.setOwner((String)m_screenLabelsMap.get("This_PC_only"));
			}



			// Writes back the address read at the start of the loop, so the IPAddress field leaves
			// this method with that value, even if the label was set earlier in the loop.
			info.setIPAddress(ipAddress);
		}
		return openPDPMap;
	}
}
