package com.weldazo.cnm.service;

import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.EthernetConfigHelper;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.bo.CGEQNEGInfo;
import com.weldazo.cnm.bo.OpenPDPContextInfo;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.bo.QOS;
import com.weldazo.cnm.exception.NoPDPContextAvailableException;
import com.weldazo.cnm.service.utility.IPAddressUtility;
import com.weldazo.cnm.ui.DisplayMessageDialog;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 
 * This class is used to activate the Primary connection for SERIAL and LAN UT
 */
public class AddValueActivatePrimaryPDPHandler implements ActivatePrimaryPDPHandler
{
	/**
	 * These fields are filled on each activatePrimaryPDP call and read by getPrimaryPDPContextObj,
	 * so one instance should not serve overlapping activations.
	 */
	private QOS m_qos;
	private ConnectionInfo m_connectionInfo;
	private String m_strUTName;
	private ConnectionManager m_connHandler;
	private PDPRequestProcessor m_pdpRequestProcessor;
	private Map m_screenLabelsMap;
	private LogController m_LogController;
	private ActivatePDPHelper m_activatePDPHelper;
	private String m_strPrimayPDPId;
	
	private CGEQNEGInfo m_cgeqnegInfo;
	private CloseConnectionHandler m_closeConnectionHandler = new CloseConnectionHandler();

	/**
	 * This constructor creates an object of AddValueActivatePrimaryPDPHandler and
	 * initializes the instance variable PDPRequestProcessor and
	 * resource bundle for screen messages and gets the
	 * instance of the controller, if any error occurs while getting the
	 * resource bundle then displays the message MMI_9005
	 * 
	 */

	public AddValueActivatePrimaryPDPHandler()
	{
		m_pdpRequestProcessor = new PDPRequestProcessor();
		m_activatePDPHelper = new ActivatePDPHelper();
		try
		{
			m_screenLabelsMap = ScreenResourceManager.getScreenElements("CNMMessages");
			m_LogController = LogController.getLogController();
		}
		catch (IOException e)
		{
			MessageHandler.displayMessage("MMI_9005");
		}
	}
	/**
	 * activatePrimaryPDP method is used to activate primary PDP context.
	 * 1. Read Defined primary PDP context. 
	 * 2. Read defined secondary PDP context.
	 * 3. creates new instance of PDPContext class.
	 * 4. Request UT To define primary PDP context with primary PDP ID returned 
	 * 	from the PDPContext object. 
	 * 5. Request UT To define QOS. 
	 * 6. Request UT To Activate PDP context. 
	 * 7. Nofity the connection manager that connection opened.
	 *  
	 * @param QOS -
	 *            QOS values.
	 * @param ConnectionInfo -
	 *            ConnectionInfo
	 * @return boolean -
	 *             true if all the steps to activate of PDP are performed successfully 
	 *             else false is returned by this method.
	 *          
	 * @throws
	 *            UTStateErrorException -
	 *             if the UT state cannot remain same while performing the steps
	 *          to activate PDP context.
	 * @throws
	 *             UTStateFatalException - if the UT state cannot be changed
	 *          while performing the steps to activate PDP context.
	 * @throws ConnectionException -
	 * 				if there are issues which are dependent on communication
	 *             layer.
	 * @throws TimeOutException -
	 *             if time exceeded while waiting to get the response for the
	 *          request sent in the steps to activate PDP context 
	 * @throws BusinessException - 
	 * 				if any business error occurs with the communication layer
	 * 
	 */
	public boolean activatePrimaryPDP(QOS qos, ConnectionInfo connInfo) throws UTStateErrorException, UTStateFatalException, TimeOutException,
			ConnectionException, BusinessException
	{
		m_qos = qos;
		m_connectionInfo = connInfo;
		// A connection manager instance is obtained on every activation rather than once at
		// construction.
		m_connHandler = ConnectionManager.newInstance();
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		List interfaces 		= interfaceManager.getUTInterfaces();
		UTInterface utInterface = null;
		String interfaceName	= "";
		String connectionName	= "";
		SecurityManager secManager = SecurityManager.getSecurityManager();
		APNInfo apnInfo 			= null;
		String apnName 				= "";
		String username 			= "";
		String password 			= "";
		String ipAddress 			= "";
		String primaryDNS 			= ""; 
		String secondaryDNS 		= "";
		
		boolean conn    			= false;
		String osName				= "";
		// This loop only picks the interface that matches the session connection, with "Ethernet"
		// on either side treated as "LAN". The selected interface is not used later in this
		// method.
		for(int i=0; i<interfaces.size(); i++)
		{
			utInterface 	= (UTInterface)interfaces.get(i);
			interfaceName 	= utInterface.getName().trim();
			if(interfaceName.equals("Ethernet"))
			interfaceName 	= "LAN";
			connectionName 	= secManager.getSessionInfo().getConnectionName().trim();
			if(connectionName.equals("Ethernet"))
		    connectionName 	= "LAN";
			
			if(interfaceName.equals(connectionName))
			break;
		}
		m_strUTName = SecurityManager.getSecurityManager().getSessionInfo().getUTName();
		// check connection
		if (!StartupManager.isConnectionAvailable())
		{
			// No message is shown when the connection is unavailable; the method simply returns
			// false.
			return false;
		}
		
		/* Read the Primary PDP context info.*/
		UTResponse utResponse = m_pdpRequestProcessor.processRequest(m_strUTName, "GetPrimaryPDPContext");
		
		if (utResponse.hasErrors())
		{
			MessageHandler.displayMessage((String)utResponse.getError());
			return false;
		}
		
		/* Read the defined Secondary PDP contexts.*/
		
		UTResponse cgdscontReadResponse = m_pdpRequestProcessor.processRequest(m_strUTName, "CGDSCONT");
		if (cgdscontReadResponse.hasErrors())
		{
			System.out.println((new StringBuffer("CGDSCONT read response ").append(cgdscontReadResponse.getError())).toString());
		
			MessageHandler.displayMessage((String)cgdscontReadResponse.getError());
			return false;
		}
		PDPContext pdpContext = null;
		/* Create the Primary PDP context object */
		try
		{
			pdpContext = getPrimaryPDPContextObj(utResponse, cgdscontReadResponse);
		}
		catch (NoPDPContextAvailableException e)
		{
			MessageHandler.displayMessage(e.getMessage());
			return false;
		}
		m_strPrimayPDPId = pdpContext.getPrimaryPDPContextID();
		/* Request the UT to define the primary context with the PDP ids andPDP type. */
		
		if (!m_activatePDPHelper.definePrimaryPDP(pdpContext))
		{
			// No undefine is done here. From this point on, every failure path undefines the
			// primary id.
			return false;
		}
		/* Request the UT to define the QoS */
		try
		{
			if (!m_activatePDPHelper.defineQoS(pdpContext))
			{
				m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
				return false;
			}
		}
		catch (TimeOutException e)
		{
			m_LogController.addLogMsg("event", "info", "TimeOut occured: Failed to get the response from the Terminal within timeout period.");
			m_LogController.addLogMsg("event", "info", "Undefining the pdp Id.");
			m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
			// Unlike the secondary handler, this keeps the original timeout message when it
			// rethrows.
			throw new TimeOutException(e.getMessage());
		}
		/* Get the interface of the connection */
		String interfacName = SecurityManager.getSecurityManager().getSessionInfo().getConnectionName().trim();
		// The add-value UT mode overrides the session connection name: 1 forces "LAN" (IP mode), 0
		// forces "serial" (DUN). Any other value keeps the session name.
		if (EthernetConfigHelper.s_naddValueUtMode == 1)
		{
			interfacName = "LAN";
		}
		else if (EthernetConfigHelper.s_naddValueUtMode == 0)
		{
			interfacName = "serial";			
		}
		System.out.println((new StringBuffer("In AddValue activate primary pdpd handler the value of interface is MMMMMMMMMMMMMMM").append(interfacName).toString()));
		// Ethernet, LAN or WiFi connections use the IP mode, all others use DUN
		if (interfacName.equalsIgnoreCase("Ethernet") || interfacName.equalsIgnoreCase("LAN") || interfacName.equalsIgnoreCase("WiFi"))
		{
			/* Request the UT to activate the PDP context. */
			try
			{
				if (!m_activatePDPHelper.ipModeActivatePDPContext(m_strPrimayPDPId))
				{
					m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
					return false;
				}
			}
			catch (TimeOutException e)
			{
				m_LogController.addLogMsg("event", "info", "TimeOut occured: Failed to get the response from the Terminal within timeout period.");
				m_LogController.addLogMsg("event", "info", "Undefining the pdp Id.");
				m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
				throw new TimeOutException(e.getMessage());
			}
		}
		else	
		{
			/* Activating DUN connection */
			try
			{
				apnInfo     = new APNManager().getAPN(connInfo.getActualAPNName());
				apnName 	= apnInfo.getAPNName();
				username 	= apnInfo.getUserName().trim();
				password 	= apnInfo.getPassWord().trim();
				// When the APN is set to prompt, the credentials come from the connection instead
				// of the APN file.
				if(apnInfo.getPromptStatus())
				{
					username 	= connInfo.getPD1();
					password 	= connInfo.getPD2();
				}
	
				ipAddress     = connInfo.getStaticIPAddress();
				primaryDNS    = connInfo.getPrimaryDNSIPAddress();
				secondaryDNS  = connInfo.getSecondaryDNSIPAddress();
				osName 	      = System.getProperty("os.name").toLowerCase().trim();
				
				// Windows hosts dial with the full APN, IP and DNS settings. All other hosts only
				// pass the PDP id and the credentials.
				if(osName.indexOf("windows") != -1)
					conn    = new JDUNTrial().activateDUN(apnName, username, password, ipAddress, primaryDNS, secondaryDNS,m_strPrimayPDPId);
				else
					conn    = new MACDial().activateDUN(m_strPrimayPDPId, username, password);
					
				if(!conn)
				{
					m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
					return false;
				}
			}
			catch (IOException ioe)
			{ 
				// This IOException is taken to come from the APN read and is reported as a missing
				// APN configuration file.
				m_LogController.addLogMsg("event", "info", "APN configuration file is missing.");
				MessageHandler.displayMessage("CNM_0560");
				m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
				return false;
		    }
		}
		
		/* Log the appropriate success message */
		if (!m_connectionInfo.getConnectionQOS().equalsIgnoreCase("Standard"))
		{
			m_LogController.addLogMsg("network", "info", (new StringBuffer("A ").append(m_connectionInfo.getDesiredRate()).append(" kb streaming primary connection has been opened.").toString()));
			m_LogController.addLogMsg("event", "info", (new StringBuffer("A ").append(m_connectionInfo.getDesiredRate()).append(" kb streaming primary connection has been opened.").toString()));
		}
		else
		{
			m_LogController.addLogMsg("network", "info", "A background primary connection has been opened.");
			m_LogController.addLogMsg("event", "info", "A background primary connection has been opened.");
		}
		/* Get the negotiated qos values */
		if (pdpContext.getConnObject().getConnectionQOS().equalsIgnoreCase("Streaming"))
		{
			List negotiatedBitratesList = m_activatePDPHelper.getNegotiatedQoS(pdpContext);
        	if (negotiatedBitratesList.size() > 0)
        	{
        		m_cgeqnegInfo = (CGEQNEGInfo)negotiatedBitratesList.get(0);
        	}
        	PEPInterfaceManager pepIntf = PEPInterfaceManager.getInstance();
        	if (!pepIntf.hasError() && m_cgeqnegInfo != null) {
        		// The CID and the rates are narrowed to byte and short, so large values wrap
        		// around, just as in the secondary handler.
        		int pdpId = Integer.parseInt(m_cgeqnegInfo.getCID());
        		PEPInterfaceManager.getInstance().configureQoS((byte) pdpId, (byte) m_cgeqnegInfo.getQoS(), (short) m_cgeqnegInfo.getMaxBitRateUpLink(), (short) m_cgeqnegInfo.getMaxBitRateDownLink());
        	}
		}
		OpenPDPContextInfo openPDPInfo = new OpenPDPContextInfo(pdpContext.getPrimaryPDPContextID(), pdpContext.getSecondaryPDPContextID(), m_connectionInfo.getIconLabel(),
				(String) m_screenLabelsMap.get("This_PC_only"), m_connectionInfo.getConnectionQOS(), m_connectionInfo.getActualAPNName(), new IPAddressUtility().getIPAddress(), "");
		// This entry is keyed by the primary id. The primary id is then stored in the connection
		// manager, and the secondary handler reads it from there to find the primary APN.
		m_connHandler.addOpenPDPContextInfo(pdpContext.getPrimaryPDPContextID(), openPDPInfo);
		
		m_connHandler.notifyConnectionOpened(pdpContext.getConnObject().getConnectionId(), pdpContext);
		/* Setting the Primary PDP Id to the ConnectionManager for Closing the connection */
		m_connHandler.setPrimaryPDPId(pdpContext.getPrimaryPDPContextID());
		
		/* Started a thread for displaying the GPRS/WIFI Public/Private IP assigned message */
		if(ConstantClass.PUBLIC_IP_ASSIGNED)
		{
			DisplayMessageDialog displayMessage = new DisplayMessageDialog();
			displayMessage.start();
		}
	
		return true;
	}
	
	/**
	 * getPrimaryPDPContextObj will take UTResponse object as parameter and transformation of primary pdp and defined secondary pdp list
     * happens in it and creates New PDPContext object with all the parameters defined in it which is passed to @param utResponse and 
	 * @param utResponses and PDPContext class under(HOST/cnm/PDPContext.java) is instanciated form it and return it.
     *
	 * @param utResponse contain Supported Primary PDP Id List/Defined Primary PDP contexts Or OK
	 * @param utResponses contain Defined Secondary PDP contexts
	 * @return pdpContext -
	 *             New Instance of class PDPContext 
	 * @throws NoPDPContextAvailableException -
	 *             if no PDP context is available
	 */
	private PDPContext getPrimaryPDPContextObj(UTResponse utResponse, UTResponse utResponses) throws NoPDPContextAvailableException
	{
		// This assumes the response is a List with at least two entries: the supported ids, then
		// "OK" or the defined contexts. Any other shape throws a runtime exception.
		List pdpList = (List)utResponse.getResponse();
		List supportedPrimaryPDPIdsList = new ArrayList();
		Object supportedPIDResponse = pdpList.get(0);
		if (supportedPIDResponse instanceof List)
		{
			supportedPrimaryPDPIdsList = (List)pdpList.get(0);		
		}
		List definedPrimaryPDPContextsList = null;
		 
		/* Defined Primary PDP Id List */
		if (pdpList.get(1).equals("OK"))
		{
			definedPrimaryPDPContextsList = new Vector();
		}
		else
		{
			definedPrimaryPDPContextsList = (List)pdpList.get(1);
		}		
		/* Get the defined Primary PDP Id List */
		ParsingList cmdRes = new ParsingList();
		List definedPrimaryPDPIdsList = ((List)(cmdRes.definedPrimaryContexts(definedPrimaryPDPContextsList)).get(0));
		List definedSecondaryPDPIdsList = new ArrayList();
		List definedSecondaryPDPContextList = null;
				
		/* Defined Secondary PDP Context List */
		if(utResponses.getResponse() instanceof List)
		{
			definedSecondaryPDPContextList = (List)utResponses.getResponse();		
			/* Get the defined Secondary PDP Id List */
			definedSecondaryPDPIdsList = (List)(cmdRes.definedSecContexts(definedSecondaryPDPContextList)).get(0);
		}
		// The supported secondary list is always empty when a primary context is built.
		List supportedSecondaryPDPIdsList = new ArrayList();
		return new PDPContextManager().getPDPContext(m_qos, m_connectionInfo, "IP", definedPrimaryPDPIdsList,
								supportedPrimaryPDPIdsList, definedSecondaryPDPIdsList, supportedSecondaryPDPIdsList);
	}
}
