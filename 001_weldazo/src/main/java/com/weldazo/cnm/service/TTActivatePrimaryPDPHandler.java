/*
 * Activates a primary PDP context on the terminal and reports success as a boolean. It first picks
 * a context id. If the connection is serial, it reads CGDCONT and CGDSCONT and chooses among ids 1
 * to 10. Otherwise it checks CGACT and uses the fixed id 11. ActivatePDPHelper then defines the
 * context and its QoS, after which the context is either activated directly (Ethernet, LAN or WiFi
 * sessions) or dialled up through JDUNTrial or MACDial. Failures after a successful definition
 * undefine the context through CloseConnectionHandler. On success the handler logs the connection,
 * configures PEP QoS for streaming connections and registers the open context with
 * ConnectionManager.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.exception.ConnectionException;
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
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.ModemMessage;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * This is the TT Modem specific class. 
 * This class implements ActivatePrimaryPDPHandler. 
 * This class handles requests to activate a primary PDP context.
 */
public class TTActivatePrimaryPDPHandler extends JDialog implements
		ActivatePrimaryPDPHandler {
	/** References QOS object, which specifies service parameters to be negotiated */
	private QOS m_qos;

	/** This specifies the conneection information required to activate PDP  */
	private ConnectionInfo m_connectionInfo;
	
	/**
	 * Terminal name from the session, set on each activatePrimaryPDP call and passed as the target
	 * of the CGDCONT, CGDSCONT and CGACT requests.
	 */
	private String m_strUTName;
	
	/** This is ConnectionManager object, which is notified about the opened connection */
	private ConnectionManager m_connHandler;
	
	/** Reference to PDPRequestProcessor which sends request to UT to perform the PDP
	 * operations */
	private PDPRequestProcessor m_pdpRequestProcessor;
	
	/**
	 * Loaded once in the constructor from the "CNMMessages" resource; dialog titles and message
	 * texts are looked up here by key.
	 */
	private Map m_screenLabelsMap;
	
	/**
	 * Loaded from the "PrimaryConnectionTab" resource only on the non-serial path when context 11
	 * is already active, just to get the OK button text.
	 */
	private Map m_connectionMap;
	
	/**
	 * Assigned in the constructor after the screen labels load, so it is skipped when that load
	 * throws IOException.
	 */
	private LogController m_LogController;
	/**
	 *  Id of the primary PDP context being activated
	 */
	private String m_strPrimayPDPId;
	
	/**
	 * First entry of the negotiated bitrate list, set only for streaming connections whose list is
	 * non-empty; it supplies the CID and rates given to PEPInterfaceManager.configureQoS.
	 */
	private CGEQNEGInfo m_cgeqnegInfo;
	
	/**
	 * Instance of CloseConnectionHandler
	 */
	private CloseConnectionHandler m_closeConnectionHandler;
	
	/**
	 * Held in a field rather than a local so the OK button's anonymous listener can dispose it.
	 */
	private JDialog m_dialog;
	
	/**
	 * helper file to activate pdp
	 */
	private ActivatePDPHelper m_activatePDPHelper = new ActivatePDPHelper();
		
	/**
	 * TTActivatePrimaryPDPHandler constructor
	 */
	public TTActivatePrimaryPDPHandler() {
		
		m_closeConnectionHandler = new CloseConnectionHandler(); 
		m_pdpRequestProcessor = new PDPRequestProcessor();
		try {
			
			// If the resource cannot be read, message MMI_9005 is shown and construction continues
			// without labels or logger.
			m_screenLabelsMap = ScreenResourceManager
					.getScreenElements("CNMMessages");
			m_LogController = LogController.getLogController();
		} catch (IOException e) {
			MessageHandler.displayMessage("MMI_9005");
		}
		
	}
	
	/**
	 * This method activates primary PDP context object, by defining PDP and
	 * setting its parameters
	 * 
	 * @param qos
	 *            Reference to QoS object, which this instance gets from
	 *            caller
	 * @param connInfo
	 *            Reference to ConnectionInfo, which this instance gets from
	 *            caller
	 * @return boolean Staus of activation PDP operation, by this instance
	 */
	
	public boolean activatePrimaryPDP(QOS qos, ConnectionInfo connInfo)
	throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException, BusinessException {
		
		// Fetched on each activation; it is used only at the end, to record and announce the
		// opened context.
		m_connHandler = ConnectionManager.newInstance();		
		m_qos = qos;
		// qos must not be null, because it is dereferenced here before anything else is checked.
		System.out.println("In TTActivatePrimaryPDPHandler , the QoS is " + m_qos.getTrafficClass());
		m_connectionInfo = connInfo;
		
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		List interfaces = interfaceManager.getUTInterfaces();
		UTInterface utInterface = null;
		String interfaceName = "";
		String connectionName = "";
		com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		APNInfo apnInfo = null;
		String apnName = "";
		String username = "";
        String password = "";
        String ipAddress = "";
        String primaryDNS = "";
        String secondaryDNS = "";
        boolean isSerialFlag = true;
        String osName = "";
        boolean conn = false;
        // isSerialFlag ends up as the isSerial() value of the last interface examined. It is
        // forced to false, and the loop stops, when an interface named Ethernet or LAN is found
        // while the session connection name is also Ethernet or LAN. For example, interfaces
        // [USB(serial), LAN] with session "lan" give false; an empty interface list leaves it
        // true.
        for(int i=0; i<interfaces.size() ; i++){
        	utInterface = (UTInterface) interfaces.get(i);
        	isSerialFlag = utInterface.isSerial();
        	interfaceName = utInterface.getName().trim();
        	connectionName = secManager.getSessionInfo().getConnectionName().trim();
        	if((interfaceName.equalsIgnoreCase("Ethernet") || interfaceName.equalsIgnoreCase("LAN"))
        			&& (connectionName.equalsIgnoreCase("Ethernet") || connectionName.equalsIgnoreCase("LAN"))){
        		isSerialFlag = false;
        		break;
        	}
        }
        
		m_strUTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();

		// Returns false before any terminal command is sent when no connection is available.
		if (!StartupManager.isConnectionAvailable()) {
			return false;
		}		
		PDPContext pdpContext = null;	
		if(isSerialFlag){
			// Serial path: both reads must succeed, and the first error response is shown and ends
			// activation with false.
			UTResponse cgdcontReadResponse = m_pdpRequestProcessor.processRequest(m_strUTName, "CGDCONT");
			if (cgdcontReadResponse.hasErrors()) {
				MessageHandler.displayMessage((String)cgdcontReadResponse.getError());
				return false;
			}
			
			UTResponse cgdscontReadResponse = m_pdpRequestProcessor.processRequest(m_strUTName, "CGDSCONT");
			
			if (cgdscontReadResponse.hasErrors()) {
				MessageHandler.displayMessage((String)cgdscontReadResponse.getError());
				return false;
			}
			
			
			try {
				// Chooses a free context id from the ids already defined on the terminal; if none
				// is available, the exception message is shown and activation fails.
				pdpContext = getPrimaryPDPContextObj(cgdcontReadResponse,cgdscontReadResponse);
			} catch (NoPDPContextAvailableException e) {
				MessageHandler.displayMessage(e.getMessage());
				return false;
			}
		}else{
			// Get status of PDP contexts currently active, by sending GSM command CGACT
			UTResponse cgactReadResponse = null;
			
			// Non-serial path: CGACT reports which contexts are active, and id 11 is the only one
			// checked.
			cgactReadResponse = m_pdpRequestProcessor.processRequest(m_strUTName, "CGACT");

			// Check if the response has errors

			if (cgactReadResponse.hasErrors()) {
				
				MessageHandler.displayMessage((String)cgactReadResponse.getError());
				return false;
			}
			
			// If context 11 is already active, the user is told so and false is returned without
			// defining or touching any context.
			if(isPDPIDActive(cgactReadResponse)){
				try {
					ScreenResourceManager screenResource = new ScreenResourceManager();
					m_connectionMap = screenResource
							.getScreenElements("PrimaryConnectionTab");
				} catch (IOException e) {
					MessageHandler.displayMessage("MMI_9005");
				}
				new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");			
				// Modal dialog owned by the launch pad frame, with its title taken from the "info"
				// label.
				m_dialog = new JDialog(LaunchPad.getLaunchPadFrame(),(String) m_screenLabelsMap.get("info"),true);
				JPanel m_panel = new JPanel();
				// The message key is built by concatenation as "CID_11_alreadyActive".
				JTextArea m_dispalyMessage = new JTextArea((String) m_screenLabelsMap.get("CID_" + 11+ "_" + "alreadyActive"),1,3);
	            m_dispalyMessage.setPreferredSize(new Dimension(570, 40));
				m_dispalyMessage.setMaximumSize(new Dimension(570, 40));
	            m_dispalyMessage.setFont(ConstantClass.T2FONT);
	            m_dispalyMessage.setLineWrap(true);
				m_dispalyMessage.setEditable(false);
				m_dispalyMessage.setBackground(m_dialog.getBackground());
				m_dispalyMessage.setWrapStyleWord(true);				
				JButton m_okButton = new JButton((String) m_connectionMap.get("ok"));
				m_okButton.setFont(ConstantClass.T2FONT);
				m_okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ae) {
						System.out.println("Clcicked Ok ");
						m_dialog.dispose();
					}
				});		
				m_panel.add(m_dispalyMessage);
				m_panel.add(m_okButton);
				m_dialog.getContentPane().add(m_panel);
				m_dialog.setSize(new Dimension(600, 120));
				m_dialog.setResizable(false);
				// Called after setSize so that the centering uses the final 600 by 120 size.
				setLocation(m_dialog);
				// Because the dialog is modal, this call blocks until the OK listener disposes it,
				// and only then is false returned.
				m_dialog.setVisible(true);				
				return false;
			}
			try { 
				// Builds the context for the fixed id 11; when it cannot, an information dialog is
				// shown and false is returned.
				pdpContext = getPrimaryPDPContextObj();
			} catch (NoPDPContextAvailableException e) {
				ImageIcon icon2 = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsMap.get("No_PDP_available"),(String)m_screenLabelsMap.get("info"), JOptionPane.INFORMATION_MESSAGE, icon2);
				return false;
			}
			
		}
		// Kept in a field so every later failure branch can undefine the same context.
		m_strPrimayPDPId = pdpContext.getPrimaryPDPContextID();
		
		// Define the PDP context
		if(! m_activatePDPHelper.definePrimaryPDP(pdpContext)){
			// Nothing has been defined yet, so there is nothing to undo here.
			return false;
		}
		// From here on the context exists on the terminal, so each failure path undefines it
		// before leaving.
		try{
		// Setting parameter for the PDP context
			if(! m_activatePDPHelper.defineQoS(pdpContext)){
				m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
				return false;
			}
		}catch (TimeOutException e) {
			m_LogController.addLogMsg("event","info",
					"TimeOut occured: Failed to get the response from the Terminal within timeout period.");
			m_LogController.addLogMsg("event",
					"info", "Undefining the pdp Id.");
			m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
			throw new TimeOutException(e.getMessage());
		}
		// The session connection name decides the activation route: Ethernet, LAN or WiFi activate
		// the context directly, and any other name dials up.
		String interfacName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getConnectionName().trim();
		System.out.println("In TTActivatePrimaryPDPHandler CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC interface name. " + interfacName);
		if(interfacName.equalsIgnoreCase("Ethernet") || interfacName.equalsIgnoreCase("LAN") || interfacName.equalsIgnoreCase("WiFi")){
			try{
			// Activate the PDP context
				if( ! m_activatePDPHelper.activatePDPContext(m_strPrimayPDPId)){
					m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
					return false;
				}
			}catch (TimeOutException e) {
				m_LogController.addLogMsg("event","info",
						"TimeOut occured: Failed to get the response from the Terminal within timeout period.");
				m_LogController.addLogMsg("event",
						"info", "Undefining the pdp Id.");
				m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
				throw new TimeOutException(e.getMessage());
			}
			com.weldazo.security.service.SecurityManager  securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
			SessionInfo sessionInfo  =  securityManager.getSessionInfo();			
			String utName            =   sessionInfo.getUTName();
			String profileName       =   sessionInfo.getUTProfileName();
			// Modem mode comes from the NAT configuration, but a "TT300" profile forces it on.
			boolean mode = NATConfigHandler.isModemMode();
			if(profileName.equalsIgnoreCase("TT300"))
				mode =  true;	
			// Only for UT name "tt" in modem mode: both IP-change flags are raised, and after a
			// 2000 ms pause ModemMessage is started if ModemMessage.ipChangeFlag is still set.
			// Exceptions in this block are printed and swallowed, so activation still succeeds.
			if(utName.equalsIgnoreCase("tt") && mode){
				System.out.println("In the CGACT command class")	;
				DisplayPDPStatus.setStopFlag(false);
				try{
					ModemMessage.ipChangeFlag = true;
					ConstantClass.IPChangeFlag = true;
					Thread.sleep(2000);
					if(ModemMessage.ipChangeFlag) {
						new ModemMessage().start();	
						System.out.println("In the TTActivatePrimaryPDPHandler");
					}
				}catch (Exception e){
					System.out.println("In the TTActivatePrimaryPDPHandler line num 303");
				}
			}
		}else{
			try{
				// APN settings come from the connection's actual APN name. An APN lookup that
				// throws IOException is handled by the catch below.
				apnInfo = new APNManager().getAPN(connInfo.getActualAPNName());
				apnName = apnInfo.getAPNName();
				username = apnInfo.getUserName().trim();
				// Blank credentials become "void" after trimming; for example, a user name of "  "
				// becomes "void".
				if(username.equals("")){
					username = "void";
				}
				password = apnInfo.getPassWord().trim();
				if(password.equals("")){
					password = "void";
				}
				// When the APN prompts for credentials, the values from the connection info
				// replace the stored ones.
				if(apnInfo.getPromptStatus()){
					username = connInfo.getPD1();
					password = connInfo.getPD2();
				}
				ipAddress = connInfo.getStaticIPAddress();
				primaryDNS = connInfo.getPrimaryDNSIPAddress();
				secondaryDNS = connInfo.getSecondaryDNSIPAddress();
				// An os.name containing "windows" uses JDUNTrial with the APN, credentials, static
				// IP and DNS settings; any other OS uses MACDial with only the context id and
				// credentials.
				osName = System.getProperty("os.name").toLowerCase().trim();
				if(osName.indexOf("windows") != -1)
					conn = new JDUNTrial().activateDUN(apnName,username,password,ipAddress,primaryDNS,secondaryDNS,m_strPrimayPDPId);
				else
					conn = new MACDial().activateDUN(m_strPrimayPDPId,username,password);
				// A failed dial undefines the context and returns false.
				if(!conn){
					m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
					return false;
				}
			}catch(IOException ioe){
				// An IOException during APN lookup or dialling is logged as a missing
				// configuration file, shown as CNM_0560, and the context is undefined.
				m_LogController.addLogMsg("event","info",
				"APN configuration file is missing.");
				MessageHandler.displayMessage("CNM_0560");	
				m_closeConnectionHandler.undefinePrimaryPDPContext(m_strPrimayPDPId);
				return false;
			}
		}
		

		// Log the kind of primary connection that has been opened
		if(!m_connectionInfo.getConnectionQOS().equalsIgnoreCase("Standard")){
			
			// Any connection QoS other than "Standard", ignoring case, is logged as streaming with
			// the desired rate. For example, a rate of 64 gives "A 64 kb streaming primary
			// connection has been opened."; the message goes to both the network and event logs.
			m_LogController.addLogMsg("network","info",
					"A "+m_connectionInfo.getDesiredRate()+" kb streaming primary connection has been opened.");
			m_LogController.addLogMsg("event","info",
			"A "+m_connectionInfo.getDesiredRate()+ " kb streaming primary connection has been opened.");
		}
		else{
			m_LogController.addLogMsg("network","info",
			"A background primary connection has been opened.");
			m_LogController.addLogMsg("event","info",
			"A background primary connection has been opened.");
		}
			
		// This check reads the QoS from the context's own connection object and compares it with
		// "Streaming", independently of the logging test above.
		if(pdpContext.getConnObject().getConnectionQOS().equalsIgnoreCase("Streaming")){
			List negotiatedBitratesList = m_activatePDPHelper.getNegotiatedQoS(pdpContext);
			if(negotiatedBitratesList.size()>0)
				m_cgeqnegInfo = (CGEQNEGInfo)negotiatedBitratesList.get(0);
			m_activatePDPHelper.isRequiredBitratesAvailable(pdpContext,negotiatedBitratesList);
			PEPInterfaceManager pepIntf = PEPInterfaceManager.getInstance();
			// PEP is configured only when it reports no error and negotiated data exists. The CID
			// string is parsed as an int, so a non-numeric value throws NumberFormatException; the
			// casts narrow each value to the type that configureQoS takes, for example CID "11"
			// becomes byte 11.
			if (!pepIntf.hasError() && m_cgeqnegInfo != null) {
				int pdpId = Integer.parseInt(m_cgeqnegInfo.getCID()); 
				PEPInterfaceManager.getInstance().configureQoS((byte) pdpId,(byte) m_cgeqnegInfo.getQoS(),(short) m_cgeqnegInfo.getMaxBitRateUpLink(),(short) m_cgeqnegInfo.getMaxBitRateDownLink());
			}
		}		
		// Store the info object regarding open PDP context
		OpenPDPContextInfo openPDPInfo = new OpenPDPContextInfo(pdpContext.getPrimaryPDPContextID(),pdpContext.getSecondaryPDPContextID(),m_connectionInfo.getIconLabel()
			,(String)m_screenLabelsMap.get("This_PC_only"), 
			m_connectionInfo.getConnectionQOS(), 
			m_connectionInfo.getActualAPNName(), 
			(new IPAddressUtility()).getIPAddress(),"");
		
		// The open-context record is stored under the primary id before listeners are notified,
		// and the primary id is set last.
		m_connHandler.addOpenPDPContextInfo(pdpContext.getPrimaryPDPContextID(),openPDPInfo);
		// start processing connection
		m_connHandler.notifyConnectionOpened(pdpContext.getConnObject().getConnectionId(),pdpContext);
		m_connHandler.setPrimaryPDPId(pdpContext.getPrimaryPDPContextID());
		return true;
	}

	/**
	 * Serial-path selection. The supported primary ids are "1" to "10". The defined ids are parsed
	 * from the CGDCONT response, and a plain String response such as "OK" counts as no contexts
	 * defined. The defined secondary ids come from CGDSCONT only when its response is a List. It
	 * relies on m_qos and m_connectionInfo having been set by activatePrimaryPDP.
	 */
	private PDPContext getPrimaryPDPContextObj(UTResponse cgdcontReadResponse,UTResponse cgdscontReadResponse) throws NoPDPContextAvailableException{
		
		List supportedPrimaryPDPIdsList = new ArrayList();
		for(int i=1; i<=10; i++)
			supportedPrimaryPDPIdsList.add(new String("" + i).trim());
		List definedPrimaryPDPContextsList = null;
		
		// get List object from UTResponse
		Object obj = cgdcontReadResponse.getResponse();
		if(obj instanceof String){
			 definedPrimaryPDPContextsList = new Vector();
		}else if ( obj instanceof List){
			 // For a response that is neither a String nor a List, the list stays null when it is
			 // handed to the parser.
			 definedPrimaryPDPContextsList = (List)obj;
		}
		
		ParsingList cmdRes = new ParsingList();
		// The parser returns a list whose first element is the list of defined primary ids.
		List definedPrimaryPDPIdsList = (List)cmdRes.definedPrimaryContexts(definedPrimaryPDPContextsList).get(0); 
		
		// create List object for holding defined secondary PDP Ids 
		List definedSecondaryPDPIdsList = new ArrayList();
		
		// get List object from UTResponse
		if (cgdscontReadResponse.getResponse() instanceof List) {
			List pdpList1  = (List)cgdscontReadResponse.getResponse();
			definedSecondaryPDPIdsList = (List)cmdRes.definedSecContexts(pdpList1).get(0);
		}
		// create list object for holding supported secondary PDP ids
		List supportedSecondaryPDPIdsList = new ArrayList();
		
		PDPContextManager pdpContextManager = new PDPContextManager();
		
		// PDPContextManager picks the context for PDP type "IP" from these lists; no secondary ids
		// are offered as supported.
		return pdpContextManager.getPDPContext(m_qos, m_connectionInfo, "IP", definedPrimaryPDPIdsList,
						supportedPrimaryPDPIdsList, definedSecondaryPDPIdsList, supportedSecondaryPDPIdsList);
		
	}
	/**
	 * This method builds the primary PDP context object for the fixed context id 11
	 * @return PDPContext for context id 11
	 */
	private PDPContext getPrimaryPDPContextObj() throws NoPDPContextAvailableException{
		
		// Only "11" is offered, and no ids are marked as defined, so PDPContextManager has a
		// single candidate regardless of what the terminal holds.
		List supportedPrimaryPDPIdsList = new ArrayList();
		supportedPrimaryPDPIdsList.add(new String("" + "11"));
		List definedPrimaryPDPIdsList = new ArrayList();
		// create List object for holding defined secondary PDP Ids 
		List definedSecondaryPDPIdsList = new ArrayList();
		// create list object for holding supported secondary PDP ids
		List supportedSecondaryPDPIdsList = new ArrayList();
		
		PDPContextManager pdpContextManager = new PDPContextManager();
		
		return pdpContextManager.getPDPContext(m_qos, m_connectionInfo, "IP", definedPrimaryPDPIdsList,
						supportedPrimaryPDPIdsList, definedSecondaryPDPIdsList, supportedSecondaryPDPIdsList);
		
	}
	/**
	 * Centers the dialog on the screen. For example, a 1920 by 1080 screen and a 600 by 120 dialog
	 * give the position (660, 480), so the dialog must be sized before this is called.
	 */
	public void setLocation(JDialog dialog){
    	Toolkit toolkit      = null ;
    	Dimension dimension  = null ;
    	toolkit              = Toolkit.getDefaultToolkit();
    	dimension            = toolkit.getScreenSize();
    	int nScreenHeight    = (int) dimension.getHeight();
        int nScreenWidth     = (int) dimension.getWidth();
        int nFrameHeight     = dialog.getHeight();
        int nFrameWidth      = dialog.getWidth();    
        dialog.setLocation((nScreenWidth-nFrameWidth)/2,(nScreenHeight-nFrameHeight)/2);    	
    }
	
	/**
	 * Returns true only when a List response holds an entry whose trimmed id is "11" and whose
	 * trimmed status is "1". A String response such as "OK", or any other response type, yields
	 * false.
	 */
	private boolean isPDPIDActive(UTResponse response) {
		 Object cgactObj=response.getResponse();
	        if(cgactObj instanceof List){
	            for (Iterator<PDPStatus> iterator = ((List) cgactObj).iterator(); iterator.hasNext();) {
	                PDPStatus pdpStatus = iterator.next();
	                String pdpId=pdpStatus.getPrimaryPDPContextID().trim();
	                String status=pdpStatus.getStatus().trim();
	                System.out.println("In TTActivatePrimaryPDPHandler isPDPIDActive() method, the PDP ID "+pdpId+" PDP Status "+status);
	                if(pdpId.equals("11") && status.equals("1")){
	                	return true;
	                }
	            }
	        }else if(cgactObj instanceof String){
	            String response1=(String)cgactObj;
	            if(response1.equalsIgnoreCase("OK")){
	            	return false;
	            }
	        }
		return false;		
	}
	
	
}
