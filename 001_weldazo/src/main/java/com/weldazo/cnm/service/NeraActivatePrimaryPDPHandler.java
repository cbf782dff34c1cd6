/*
 * Activates a primary PDP context on the terminal and reports success as true or false. It first
 * matches the session's connection name to a UT interface and checks startup connectivity, then
 * reads the supported and defined contexts, has PDPContextManager choose one, and defines that
 * context and its QoS. Ethernet, LAN and WiFi sessions then activate the context directly. Other
 * sessions dial up with the APN credentials. Once the context is defined, each failure undefines
 * it through CloseConnectionHandler before returning false or rethrowing a timeout. On success the
 * method logs the connection, configures PEP QoS for streaming, and registers the open context
 * with a ConnectionManager.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.EthernetHelper;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.NATConfigHandler;
import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.bo.CGEQNEGInfo;
import com.weldazo.cnm.bo.OpenPDPContextInfo;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.bo.QOS;
import com.weldazo.cnm.exception.NoPDPContextAvailableException;
import com.weldazo.cnm.service.utility.IPAddressUtility;
import com.weldazo.commonlib.ConstantClass;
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
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.ModemMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This contains the logic and procedures related to
 * user-initiated primary PDP context activation.
 */

public class NeraActivatePrimaryPDPHandler implements ActivatePrimaryPDPHandler {

	/**
	 * Set on each activatePrimaryPDP call and read later by getPrimaryPDPContextObj, so that
	 * method depends on activatePrimaryPDP having run first.
	 */
	private QOS m_qos;
	private ConnectionInfo m_connectionInfo;
	private Map m_screenLabelsMap;
	private String m_strUTName;
	private ConnectionManager m_connHandler;
	private PDPRequestProcessor m_pdpRequestProcessor;
	private LogController m_LogController;
	/**
	 * Id of the context defined during the current call, kept so that every later failure path can
	 * undefine the same context.
	 */
	private String m_strPrimayPDPId;
	/**
	 * Holds the first negotiated QoS entry; it is assigned only when the terminal returns a
	 * non-empty negotiated list.
	 */
	private CGEQNEGInfo m_cgeqnegInfo;
	private CloseConnectionHandler m_closeConnectionHandler;
	private ActivatePDPHelper m_activatePDPHelper;

	/**
	 * The three helpers are created outside the try block, so they exist even when the screen
	 * labels fail to load; the labels map and log controller are assigned only when the load
	 * succeeds.
	 */
	public NeraActivatePrimaryPDPHandler() {
		m_activatePDPHelper = new ActivatePDPHelper();
		m_closeConnectionHandler = new CloseConnectionHandler();
		m_pdpRequestProcessor = new PDPRequestProcessor();
		try {
			m_screenLabelsMap = ScreenResourceManager
					.getScreenElements("CNMMessages");
			m_LogController = LogController.getLogController();
		} catch (IOException e) {
			MessageHandler.displayMessage("MMI_9005");
		}
	}

	/**
	 * Activates a Primary PDP context & returns true if successful, else false.
	 * <P>
	 * @param qos The QoS object decscribing desired traffic class and guaranteed bit rates.
	 * <P>
	 * @param connInfo ConnectionInfo object describing the non-QoS parts
	 * of the desired connection/PDP context.
	 */
    
     public boolean activatePrimaryPDP(QOS qos, ConnectionInfo connInfo)throws UTStateErrorException,
                                                                 UTStateFatalException,
                                                                 TimeOutException,
                                                                 ConnectionException,
                                                                 BusinessException{
             // A fresh ConnectionManager is fetched per activation and used at the end to record
             // the opened context.
             m_connHandler = ConnectionManager.newInstance();
             m_qos = qos;
             System.out.println("In NeraActivatePrimaryPDPHandler , the QoS is " + qos.getTrafficClass());
             m_connectionInfo = connInfo;
             String connectionName = "";
             SecurityManager secManager = SecurityManager.getSecurityManager();
             APNInfo apnInfo = null;
             String apnName = "";
             String username = "";
             String password = "";
             String ipAddress = "";
             String primaryDNS = "";
             String secondaryDNS = "";
             boolean conn = false;
             String osName = "";       
             UTInterface utInterface = null;
             String interfaceName = "";
             InterfaceManager interfaceManager = InterfaceManager.getInstance();
             List interfaces = interfaceManager.getUTInterfaces();
             // Both the interface name and the session connection name map "Ethernet" to "LAN"
             // before comparing, so the two spellings match; the loop stops at the first match,
             // otherwise utInterface holds the last interface examined.
             for(int i=0; i < interfaces.size(); i++)
             {
            	 utInterface = (UTInterface)interfaces.get(i);
            	 interfaceName = (utInterface.getName()).trim();
            	 if(interfaceName.equals("Ethernet"))
            	 {
            		 interfaceName = "LAN";
            	 }
            	 connectionName = (secManager.getSessionInfo().getConnectionName()).trim();
            	 if(connectionName.equals("Ethernet"))
            	 {
            		 connectionName = "LAN";
            	 }
            	 if(interfaceName.equals(connectionName))
            	 {
            		 break;
            	 }     			
             }
           //Get UTName from SecurityManager
                m_strUTName = SecurityManager.getSecurityManager().getSessionInfo()
                                .getUTName();
            // Returns false before any command is sent to the terminal when startup reports no
            // connection.
            if(!StartupManager.isConnectionAvailable())
            {
            	return false;
            }
 		    //STEP 1: Get supported & defined contexts on UT
     		
 			UTResponse utResponse = m_pdpRequestProcessor.processRequest(m_strUTName,
 																"GetPrimaryPDPContext");
 			// GetPrimaryPDPContext yields the supported primary ids and the defined primary
 			// contexts; any error is shown to the user and nothing is defined yet.
 			if (utResponse.hasErrors()) {
 				 MessageHandler.displayMessage((String) utResponse.getError());
				return false;
			}

			// The CGDSCONT read provides the defined secondary contexts, which
			// getPrimaryPDPContextObj parses alongside the primary response.
			UTResponse cgdscontReadResponse = m_pdpRequestProcessor.processRequest(m_strUTName, "CGDSCONT");
			if (cgdscontReadResponse.hasErrors()) {
				MessageHandler.displayMessage((String) cgdscontReadResponse.getError());
				return false;
			}

			//STEP 2: If supported contexts are available on UT
			PDPContext pdpContext = null;
			// NoPDPContextAvailableException means no usable context id was found; its message is
			// displayed and the method ends without touching the terminal.
			try {
				pdpContext = getPrimaryPDPContextObj(utResponse,
													 cgdscontReadResponse);
			}
			catch (NoPDPContextAvailableException e) {
				MessageHandler.displayMessage(e.getMessage());
				return false;
			}
			// Stored before definition so the QoS, activation and dial-up failure paths below can
			// undefine this id.
			m_strPrimayPDPId = pdpContext.getPrimaryPDPContextID();
			//STEP 3: Define PDP context
			if (!m_activatePDPHelper.definePrimaryPDP(pdpContext)) {
				// A failed definition returns false with no undefine call.
				return false;
			}
			//STEP 4: Define QoS
			try {
				// If QoS definition fails, the already defined context is undefined before
				// returning false.
				if (!m_activatePDPHelper.defineQoS(pdpContext)) {
					m_closeConnectionHandler
								.undefinePrimaryPDPContext(m_strPrimayPDPId);
					return false;
				}
			}
			catch (TimeOutException e) {
			    // On timeout the context is undefined first, then a new TimeOutException with the
			    // same message is thrown so the caller still sees a timeout.
			    m_LogController.addLogMsg ("event", "info", "TimeOut occured: Failed to " +
                    "get the response from the Terminal within timeout period.");
                m_LogController.addLogMsg ("event", "info", "Undefining the pdp Id.");
				m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
				throw new TimeOutException(e.getMessage());
			}

          System.out.println("The name of the interface is: "+utInterface.getName());            
          String interfacName = SecurityManager.getSecurityManager().getSessionInfo().getConnectionName().trim();          
          System.out.println("In NeraActivatePrimaryPDPHandler CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC interface name. "+interfacName );          
          m_LogController.addLogMsg ("event", "info", "Connected to Nera UT on interface"
          + interfacName);          
          // Case-insensitive check; only these three connection names take the direct activation
          // path, all other names go to dial-up in the else branch.
          if(interfacName.equalsIgnoreCase("Ethernet")|| interfacName.equalsIgnoreCase("LAN")
                                    || interfacName.equalsIgnoreCase("WiFi")){
                //STEP 5: Activate PDP context
				try {

					// Activation failure and timeout are handled like the QoS step: undefine the
					// context, then return false or rethrow.
					if (!m_activatePDPHelper
								.activatePDPContext(m_strPrimayPDPId)) {
						m_closeConnectionHandler
								.undefinePrimaryPDPContext(m_strPrimayPDPId);
						return false;
					}
				}catch (TimeOutException e) {

	                m_LogController.addLogMsg ("event", "info", "TimeOut occured: Failed to " +
	                "get the response from the Terminal within timeout period.");
	                m_LogController.addLogMsg ("event", "info", "Undefining the pdp Id.");
					m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
					throw new TimeOutException(e.getMessage());
				}
				
				// Modem mode is on when NAT reports modem mode, or when the Ethernet helper
				// reports both Ethernet support and DHCP support.
				EthernetHelper helper = EthernetHelper.getEthernetHelperObject(); 
		        boolean eth_mode = helper.getSupport();
		        boolean dhcp_support = helper.getDHCPSupport();
		        // Modem mode support
		        boolean mode = NATConfigHandler.isModemMode();
		        if(eth_mode && dhcp_support){
		            mode = true;
		        }
		        m_LogController.addLogMsg ("event", "info", "Checking whether the UT is in modem mode");
		        m_LogController.addLogMsg ("event", "info", "Ethernet support " + eth_mode + " DHCP support " + dhcp_support );                
		        if(mode){
                    System.out.println("In the CGACT command class");
                    DisplayPDPStatus.setStopFlag(false);
                    try{
                        
                        // Both IP-change flags are raised, then the thread waits 2000 ms;
                        // ModemMessage starts only if ModemMessage.ipChangeFlag is still true
                        // after the wait. Any exception, including interruption, is only printed.
                        ModemMessage.ipChangeFlag = true;
                        ConstantClass.IPChangeFlag = true;
                        Thread.sleep(2000);
                        if(ModemMessage.ipChangeFlag){
		                    new ModemMessage().start();
		                    System.out.println("In the TTActivatePrimaryPDPHandler");
		                }
                    }catch(Exception e){
                        System.out.println("In the TTActivatePrimaryPDPHandler line num 303");
                    }	                
		        }
          } else {
                try {
	            	// Empty username or password becomes "void". If the APN is set to prompt, both
	            	// are replaced by PD1 and PD2 from the chosen context's connection object.
	            	APNManager apnManager = new APNManager();
		            apnInfo = apnManager.getAPN(connInfo.getActualAPNName());
		            apnName = apnInfo.getAPNName();
		            username = apnInfo.getUserName().trim();
		            if (username.equals("")) {
		            	username = "void";
		            }
		            password = apnInfo.getPassWord().trim();
		            if (password.equals("")) {
		            	password = "void";
		            }
		            if(apnInfo.getPromptStatus()) {
		            	ConnectionInfo cInfo = pdpContext.getConnObject();
		            	username = cInfo.getPD1();
		            	password = cInfo.getPD2();
		            }
		            ipAddress = connInfo.getStaticIPAddress();
		            primaryDNS = connInfo.getPrimaryDNSIPAddress();
		            secondaryDNS = connInfo.getSecondaryDNSIPAddress();
		            // The lower-cased os.name decides the dialer: a name containing "windows" uses
		            // JDUNTrial with APN, credentials, static IP and DNS addresses; any other OS
		            // uses MACDial with only the context id and credentials.
		            osName = System.getProperty("os.name").toLowerCase().trim();
		            if (osName.indexOf("windows") != -1) {
		            	conn = new JDUNTrial().activateDUN(apnName, username, password,						
								ipAddress, primaryDNS, secondaryDNS, m_strPrimayPDPId);
		            }
		            else {
		            	conn = new MACDial().activateDUN(m_strPrimayPDPId, username, password);
		            }
		            // A failed dial-up undefines the context so it is not left defined on the
		            // terminal.
		            if (!conn) {
		            	m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
		            	return false;
		            }
	            }
	            catch (IOException ioe) {
	            	m_LogController.addLogMsg ("event", "info", "APN configuration file is missing.");
	            	MessageHandler.displayMessage("CNM_0560");
	            	m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
	            	return false;
	            }
           }
	          
			// Any QoS name other than "Standard" is logged as streaming with the desired rate;
			// each message goes to both the network and event logs.
			if (!m_connectionInfo.getConnectionQOS().equalsIgnoreCase("Standard")) 
			{
				m_LogController.addLogMsg ("network", "info", 
						"A " + m_connectionInfo.getDesiredRate() + " kb streaming primary connection has been opened.");
				m_LogController.addLogMsg ("event", "info", 
						"A " + m_connectionInfo.getDesiredRate() + " kb streaming primary connection has been opened.");
			} 
			else {
				m_LogController.addLogMsg ("network", "info", "A background primary connection has been opened.");
				m_LogController.addLogMsg ("event", "info", "A background primary connection has been opened.");
			}

			// This test reads the QoS name from the chosen context's connection object, not from
			// m_connectionInfo.
			if (pdpContext.getConnObject().getConnectionQOS().equalsIgnoreCase("Streaming")) 
			{
				List negotiatedBitratesList = m_activatePDPHelper.getNegotiatedQoS(pdpContext);
				if(negotiatedBitratesList.size() > 0)
			    	m_cgeqnegInfo = (CGEQNEGInfo)negotiatedBitratesList.get(0);		
				m_activatePDPHelper.isRequiredBitratesAvailable(pdpContext, negotiatedBitratesList);
	            PEPInterfaceManager pepIntf = PEPInterfaceManager.getInstance();                
	            // PEP QoS is configured only when PEP reports no error and a negotiated entry
	            // exists; the CID string is parsed and cast to byte (for example "1" becomes 1),
	            // and the bit rates are cast to short.
	            if(!pepIntf.hasError() && m_cgeqnegInfo != null)
	            {
	                  int pdpId = Integer.parseInt(m_cgeqnegInfo.getCID());
	                  PEPInterfaceManager.getInstance().configureQoS(
	                               (byte)pdpId, (byte)m_cgeqnegInfo.getQoS(),
	                               (short)m_cgeqnegInfo.getMaxBitRateUpLink(),
	                               (short)m_cgeqnegInfo.getMaxBitRateDownLink());
	            }
			}
			// The record carries both context ids, the icon label, the "This_PC_only" screen
			// label, the QoS and APN names, the current local IP and an empty final field.
			OpenPDPContextInfo openPDPInfo = new OpenPDPContextInfo(pdpContext.getPrimaryPDPContextID(),
																		pdpContext.getSecondaryPDPContextID(),
																		m_connectionInfo.getIconLabel(),
																		(String)m_screenLabelsMap.get("This_PC_only"),
																		m_connectionInfo.getConnectionQOS(),
																		m_connectionInfo.getActualAPNName(),
																		new IPAddressUtility().getIPAddress(), "");
			// The context is recorded first, then listeners are notified, then it becomes the
			// primary PDP id.
			m_connHandler.addOpenPDPContextInfo(pdpContext.getPrimaryPDPContextID(), openPDPInfo);
			m_connHandler.notifyConnectionOpened(pdpContext.getConnObject().getConnectionId(), pdpContext);
			m_connHandler.setPrimaryPDPId(pdpContext.getPrimaryPDPContextID());
			return true;
      }

     /**
      * Builds the inputs for PDPContextManager from the two responses, with PDP type "IP" and an
      * empty list of supported secondary ids.
      */
     public PDPContext getPrimaryPDPContextObj(UTResponse utResponse,
			UTResponse response) throws NoPDPContextAvailableException {

			List pdpList = (List) utResponse.getResponse();

			List supportedPrimaryPDPIdsList = new ArrayList();
			// Element 0 counts as the supported ids only when it is a List; otherwise an empty
			// list is passed on.
			Object supportedPIDResponse = pdpList.get(0);
			if (supportedPIDResponse instanceof List) {
				supportedPrimaryPDPIdsList = (List) pdpList.get(0);
			}

			List definedPrimaryPDPContextsList = null;
			// A bare "OK" at element 1 means no primary contexts are defined, so an empty Vector
			// is parsed instead.
			if (pdpList.get(1).equals("OK")) {
				definedPrimaryPDPContextsList = new Vector();
			}
			else {
				definedPrimaryPDPContextsList = (List) pdpList.get(1);
			}

			// Going in for parsing the response list returned by the model layer
			ParsingList cmdRes = new ParsingList();
			// ParsingList returns a list whose first element holds the defined primary ids.
			List definedPrimaryPDPIdsList = (List) cmdRes.definedPrimaryContexts(
					definedPrimaryPDPContextsList).get(0);

			// Getting the defined secondary PDP context ids
			List definedSecondaryPDPIdsList = new ArrayList();
			// Defined secondary ids are parsed only when the CGDSCONT response is a List;
			// otherwise the empty list stays.
			if (response.getResponse() instanceof List) {
				List pdpList1 = (List) response.getResponse();
				definedSecondaryPDPIdsList = (List) cmdRes.definedSecContexts(pdpList1)
						.get(0);
			}

			List supportedSecondaryPDPIdsList = new ArrayList();

			return new PDPContextManager().getPDPContext(
					m_qos, m_connectionInfo, "IP", definedPrimaryPDPIdsList,
					supportedPrimaryPDPIdsList,	definedSecondaryPDPIdsList,
					supportedSecondaryPDPIdsList);
	}
}
