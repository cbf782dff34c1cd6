/*
 * Opens a primary PDP context on the terminal for the QoS and connection passed to
 * activatePrimaryPDP. That method first confirms the link is up, then reads the primary context
 * state and the CGDSCONT secondary state. It hands both replies to getPrimaryPDPContextObj, which
 * picks a context through PDPContextManager. It then defines the context, defines QoS and
 * activates it, undefining the context again if either later step fails or times out. On success
 * it logs the connection, configures PEP QoS for streaming links and registers the open context
 * with ConnectionManager.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.CGEQNEGInfo;
import com.weldazo.cnm.bo.OpenPDPContextInfo;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.bo.QOS;
import com.weldazo.cnm.exception.NoPDPContextAvailableException;
import com.weldazo.cnm.exception.UnknownContextActiveException;
import com.weldazo.cnm.service.utility.IPAddressUtility;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.pep.service.PEPInterfaceManager;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class is responsible to activate primary PDP context.
 * 
 * 
 */
public class HNSActivatePrimaryPDPHandler implements ActivatePrimaryPDPHandler{

	/**
	 * Set from the arguments at the start of each activatePrimaryPDP call and read later by
	 * getPrimaryPDPContextObj, so that method relies on activatePrimaryPDP having stored them
	 * first.
	 */
	private QOS m_qos;	
	private ConnectionInfo m_connectionInfo;
	/**
	 * Session UT name, refreshed on every activation and passed as the first argument of each
	 * processRequest call.
	 */
	private String m_strUTName;
	private ConnectionManager m_connHandler;	
	private Map m_screenLabelsMap;
	private PDPRequestProcessor m_pdpRequestProcessor;
	private LogController m_LogController;
	/**
	 * ID of the chosen primary context; used for activation and for every undefine on failure.
	 */
	private String m_strPrimayPDPId;
	private CGEQNEGInfo m_cgeqnegInfo;
	/**
	 * Used only to undo the define step when QoS definition or activation fails.
	 */
	private CloseConnectionHandler m_closeConnectionHandler = new CloseConnectionHandler();		
	private ActivatePDPHelper m_activatePDPHelper;


	/**
	 * If the screen labels cannot be loaded, MMI_9005 is shown and both m_screenLabelsMap and
	 * m_LogController remain null, because the logger is fetched after the label lookup in the
	 * same try block.
	 */
	public HNSActivatePrimaryPDPHandler()
	{		
		m_pdpRequestProcessor = new PDPRequestProcessor();			
		m_activatePDPHelper= new ActivatePDPHelper();			
		try {
			m_screenLabelsMap =  ScreenResourceManager.getScreenElements("CNMMessages");
			m_LogController = LogController.getLogController();
		} catch (IOException e) 
		{			
			MessageHandler.displayMessage("MMI_9005");					
		}
		
	}


	/**
	 * Returns false after showing a message for failures the user can act on. Terminal state
	 * errors, timeouts and connection errors propagate as exceptions. It returns true only after
	 * the context is activated and registered with ConnectionManager.
	 */
	public boolean activatePrimaryPDP(QOS qos , ConnectionInfo connInfo )
	throws UTStateErrorException, UTStateFatalException,
		TimeOutException, ConnectionException, BusinessException
	{			
		m_connectionInfo=connInfo;			
		m_qos = qos;							
		m_connHandler = ConnectionManager.newInstance();		
		m_strUTName=com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();		

		// A lost link returns false without any message.
		boolean connectionAvailable = StartupManager.isConnectionAvailable();
		if(!connectionAvailable)
		{			
			return false;
		}
		
			// Element 0 of this reply holds the supported primary IDs and element 1 holds the
			// defined contexts or "OK"; getPrimaryPDPContextObj relies on that layout.
			UTResponse utResponse = m_pdpRequestProcessor.processRequest(m_strUTName,"GetPrimaryPDPContext");			
			if(utResponse.hasErrors())
			{
				MessageHandler.displayMessage((String)utResponse.getError());					
				return false;
			}
			
			// Checked again so that a link lost during the first request also ends here with
			// false.
			connectionAvailable = StartupManager.isConnectionAvailable();
			if(!connectionAvailable)
			{			
				return false;
			}
			
			// The CGDSCONT read supplies the defined secondary contexts.
			UTResponse cgdscontReadResponse = m_pdpRequestProcessor.processRequest(m_strUTName,"CGDSCONT");			
			if(cgdscontReadResponse.hasErrors())
			{
				MessageHandler.displayMessage((String)cgdscontReadResponse.getError());					
				return false;
			}
			
			PDPContext pdpContext = null;
			// Both checked exceptions carry a message key that is displayed before returning
			// false. Any other exception from the lookup propagates.
			try {
				pdpContext = getPrimaryPDPContextObj(utResponse,cgdscontReadResponse);
			} catch (UnknownContextActiveException e)
			{				
				MessageHandler.displayMessage(e.getMessage());					
				return false;
			} catch (NoPDPContextAvailableException e) {
								
				MessageHandler.displayMessage(e.getMessage());					
				return false;
			}						
			
			m_strPrimayPDPId = pdpContext.getPrimaryPDPContextID();
			
			System.out.println("PPPPPPPPPPPPPPpp Primary ID generated is "+m_strPrimayPDPId);
						 							
			//Define the Primary PDP
			if(!m_activatePDPHelper.definePrimaryPDP(pdpContext))
			{					
				// Nothing has been defined yet at this point, so there is nothing to undo.
				return false;				
			}
			
			//QoS negotiation and activation; the PDP is undefined again on failure
			try
			{
				if(!m_activatePDPHelper.defineQoS(pdpContext))
				{
					// The context was defined successfully just before, so it is undefined here to
					// avoid leaving it on the terminal.
					m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);										
					return false;	
				} 
				if(!m_activatePDPHelper.activatePDPContext(m_strPrimayPDPId))
				{					
					m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);										
					return false;
				}
			}
			catch(TimeOutException e)
			{				
				// The context is undefined before the timeout is rethrown with the same message,
				// so the caller still sees a TimeOutException.
				m_LogController.addLogMsg("event","info","TimeOut occured: Failed to get the response from the Terminal within timeout period.");
				m_LogController.addLogMsg("event","info","Undefining the pdp Id.");
				m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);				
				throw new TimeOutException(e.getMessage());
			}
			
			// Show in the log file			
			if(!m_connectionInfo.getConnectionQOS().equalsIgnoreCase("Standard"))
			{				
				// Any QoS other than "Standard" is logged as streaming with the desired rate; for
				// example, a rate of 64 gives "A 64 kb streaming primary connection has been
				// opened."
				m_LogController.addLogMsg("network","info","A "+m_connectionInfo.getDesiredRate()+ " kb streaming primary connection has been opened.");
				m_LogController.addLogMsg("event","info","A "+m_connectionInfo.getDesiredRate()+ " kb streaming primary connection has been opened.");
			}
			else{				
				m_LogController.addLogMsg("network","info","A background primary connection has been opened.");
				m_LogController.addLogMsg("event","info","A background primary connection has been opened.");
			}			
			
			// This test reads the QoS from the context's own connection object and matches only
			// "Streaming", ignoring case.
			if(pdpContext.getConnObject().getConnectionQOS().equalsIgnoreCase("Streaming"))
			{
				List negotiatedBitratesList = m_activatePDPHelper.getNegotiatedQoS(pdpContext);
				if(negotiatedBitratesList.size()>0)
				{																		
					// Only the first negotiated entry is kept.
					m_cgeqnegInfo = (CGEQNEGInfo)negotiatedBitratesList.get(0);
				}		
				PEPInterfaceManager pepIntf = PEPInterfaceManager.getInstance();
				
				if( !pepIntf.hasError() && m_cgeqnegInfo != null )
				{
					// The CID string is parsed and narrowed to byte, and the bitrates to short, to
					// match configureQoS; for example, CID "3" becomes byte 3.
					int pdpId = Integer.parseInt(m_cgeqnegInfo.getCID());					
					PEPInterfaceManager.getInstance().configureQoS((byte)pdpId,(byte)m_cgeqnegInfo.getQoS(),(short)m_cgeqnegInfo.getMaxBitRateUpLink(),					
					(short)m_cgeqnegInfo.getMaxBitRateDownLink());			
				}				
				
			}					
			
												
			// The last constructor argument is an empty string, and the label comes from the
			// "This_PC_only" screen entry.
			OpenPDPContextInfo openPDPInfo = new OpenPDPContextInfo(pdpContext.getPrimaryPDPContextID(),
					pdpContext.getSecondaryPDPContextID(),m_connectionInfo.getIconLabel(),
					(String)m_screenLabelsMap.get("This_PC_only"),
					m_connectionInfo.getConnectionQOS(),m_connectionInfo.getActualAPNName(),
					new IPAddressUtility().getIPAddress(),"");
			// The open-context info is stored under the primary ID before listeners are notified
			// and the primary ID is recorded.
			m_connHandler.addOpenPDPContextInfo(pdpContext.getPrimaryPDPContextID(),openPDPInfo);				
			m_connHandler.notifyConnectionOpened(pdpContext.getConnObject().getConnectionId(),pdpContext);
			m_connHandler.setPrimaryPDPId(pdpContext.getPrimaryPDPContextID());							
			return true;
	
	}


	/**
	 * This method calculates the primary PDP context object
	 * @param utResponse1
	 * @param response2
	 * @return PDPContext
	 * @throws NoPDPContextAvailableException
	 * @throws UnknownContextActiveException
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 * @throws BusinessException
	 */
	public PDPContext getPrimaryPDPContextObj(UTResponse utResponse1,UTResponse response2) throws NoPDPContextAvailableException, UnknownContextActiveException, UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException, BusinessException
	{
		
			// A non-list element 0 leaves the supported primary list empty.
			List pdpList = (List)utResponse1.getResponse();
			List supportedPrimaryPDPIdsList= new ArrayList();
			Object supportedPIDResponse= pdpList.get(0);
			if(supportedPIDResponse instanceof List)
			{
				supportedPrimaryPDPIdsList = (List)pdpList.get(0);	
			}						
			
			// An "OK" in element 1 means no primary context is defined, so an empty Vector is
			// used.
			List definedPrimaryPDPContextsList=null;
			if(pdpList.get(1).equals("OK"))
				definedPrimaryPDPContextsList  = new Vector();
			else
				definedPrimaryPDPContextsList = (List)pdpList.get(1);	
							
			//Check whether unknown primary context is in ACTIVE state.
			int noOfDefinedPrimaryPDPIds = definedPrimaryPDPContextsList.size();

			// Each defined context whose PD3 value isMyPDPContext accepts is checked with a CGACT
			// read. An active one aborts the activation, and an inactive one is undefined.
			IPAddressUtility ipAddrUtility = new IPAddressUtility();
			if(noOfDefinedPrimaryPDPIds>0)
			{
				for(int i =0;i<noOfDefinedPrimaryPDPIds;i++)
				{
					PDPConfig pdpConfig = (PDPConfig)definedPrimaryPDPContextsList.get(i);	
					if(ipAddrUtility.isMyPDPContext(pdpConfig.getPD3()))
					{
						System.out.println("PDPContext was opened by Me");
						// A CGACT read that returns errors skips this context without checking or
						// undefining it.
						UTResponse cgactReadResponse = m_pdpRequestProcessor.processRequest(m_strUTName,"CGACT");
						if(!cgactReadResponse.hasErrors())
						{
							if(isPDPIDActive(pdpConfig.getPDPId(),cgactReadResponse))
							{
								System.out.println("Unknown pdp context is active");
								// CNM_0565 reaches activatePrimaryPDP, which displays it and
								// returns false.
								throw new UnknownContextActiveException("CNM_0565");
							}
							else
							{
								System.out.println("Primary PDP ID "+pdpConfig.getPDPId()+" is defined by this TE and is not active."+
									"Undefining it inorder to define and activate new one");
								m_LogController.addLogMsg("event","info","Primary PDP ID "+pdpConfig.getPDPId()+" is defined by this TE and is not active."+
											"Undefining it inorder to define and activate new one");
								CloseConnectionHandler closeConnHandler = new CloseConnectionHandler();											
								// Undefining frees the ID so that PDPContextManager can pick it
								// again.
								closeConnHandler.undefinePrimaryPDPContext(pdpConfig.getPDPId());
							}
						}	
					}
				}
			}						
			
			ParsingList parsingListObj = new ParsingList();						
			// Only element 0 of the parsed result, the list of defined primary IDs, is used.
			List definedPrimaryPDPIdsList=(List)parsingListObj.definedPrimaryContexts(definedPrimaryPDPContextsList).get(0);
			
			List definedSecondaryPDPIdsList=new ArrayList();	
			// A non-list CGDSCONT reply, such as a plain "OK", leaves the secondary list empty.
			if(response2.getResponse() instanceof List)
			{
				List pdpList1=(List)response2.getResponse();			
				definedSecondaryPDPIdsList=(List)parsingListObj.definedSecContexts(pdpList1).get(0);		
			}				
			// The supported secondary list is always passed empty.
			List supportedSecondaryPDPIdsList= new ArrayList();			
			PDPContextManager pdpContextManager= new PDPContextManager(); 
			
			return pdpContextManager.getPDPContext(m_qos,m_connectionInfo,"IP",
						definedPrimaryPDPIdsList,supportedPrimaryPDPIdsList,definedSecondaryPDPIdsList,supportedSecondaryPDPIdsList);			
		
	}
	
	
	/**
	 * This function returns true if the pdpId is active
	 * @param pdpId
	 * @param response
	 * @return true if pdp id is active
	 */
	private boolean isPDPIDActive(String pdpId,UTResponse response)
	{
		// Returns true only when a PDPStatus entry matches pdpId and has status "1". For example,
		// entries (1,"0") and (2,"1") with pdpId "2" give true. Any reply that is not a list,
		// including "OK", gives false.
		Object obj=response.getResponse();
		if (obj instanceof List)
		{
			
			List responseLst = (List) obj;
			
			Iterator responseIterator = responseLst.iterator();
			PDPStatus pdpStatus = null;
			while(responseIterator.hasNext())
			{
				pdpStatus = (PDPStatus)responseIterator.next();		
				if(pdpStatus.getPrimaryPDPContextID().equals(pdpId) && pdpStatus.getStatus().equals("1"))
				{			
					return true;
				}
			}										
		}
		else
		{
			if(obj instanceof String)
			{
				String str =(String)obj;
				if(str.equalsIgnoreCase("OK"))
				{
					return false;
				}							
					
			}		
		}					
		return false;		
	}
}
