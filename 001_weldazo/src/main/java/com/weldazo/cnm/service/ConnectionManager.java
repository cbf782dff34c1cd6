/*
 * Tracks PDP contexts through one shared instance, using two maps and a primary id. One map holds
 * contexts opened by this application, keyed by Integer connection id. The other holds every
 * context the terminal reports, keyed by PDP context id. openConnection routes by requested QoS:
 * with a primary context active, only "Dedicated" opens a secondary context; otherwise it
 * validates the APN, reads a QoS profile and loads a terminal-specific primary handler by
 * reflection. Close methods delegate to CloseConnectionHandler, while the notify callbacks and
 * getOpenPDPContexts keep both maps and the primary id in step.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.EthernetConfigHelper;
import com.weldazo.cnm.bo.OpenPDPContextInfo;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.bo.QOS;
import com.weldazo.cnm.exception.BackgroundPDPRequestException;
import com.weldazo.cnm.exception.PrimaryPDPRequiredException;
import com.weldazo.cnm.exception.QoSConfigurationFileNotFoundException;
import com.weldazo.cnm.exception.StreamingPDPRequestException;
import com.weldazo.cnm.ui.BganOpenConnectionsPanel;
import com.weldazo.cnm.ui.DisplayMessageDialog;
import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.cnm.ui.StartDedicatedConn;
import com.weldazo.commonlib.BackgroundPanel;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.RoundBorder;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.sht.service.ShutdownManager;
import com.weldazo.sht.service.UserUpdator;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
* <b> ConnectionManager </b> is a common entry point for all connection
* management requests. It works as a bridge between the domain objects and the
* CNM handlers which interacts with the Protocol API interface.
* 
*/
public class ConnectionManager {
	/**
	 * Integer connection id to PDPContext for contexts opened through this manager; its emptiness
	 * decides isAllMMIConnectionsClosed and when notifyConnectionClosed clears the primary id.
	 */
	private Map m_openPDPContextsMap; // <ConnectionId,PDPContext>
	/**
	 * PDP context id to OpenPDPContextInfo for all contexts in the terminal; getOpenPDPContexts
	 * replaces this reference outright, so a map obtained earlier from getAllOpenPDPContexts does
	 * not see later refreshes.
	 */
	public Map m_openUTPDPContexts = new HashMap(); // <PDPContextId,OpenPDPContextInfo>
	/**
	 * Non-null only while a primary context is recorded; openConnection uses it to choose between
	 * the secondary and primary flows, and isPrimaryPDPContextOpen tests it.
	 */
	private String m_strPrimayPDPId;
	private String m_strUTName;
	private LogController m_LogController;
	private ActivatePrimaryPDPHandler m_activatePrimaryPDPHandler;
	private ConnectionHandlerHelper m_connectionHandlerHelper;
	/**
	 * Decides creation in newInstance instead of a null check on the instance; once true, every
	 * later call returns the same object.
	 */
	private static boolean singletonFlag;// by default it is false
	private boolean m_bContextsAlreadyOpenInUTFlag;
	public static boolean isVPNOpen;
	private static ConnectionManager connectionManager;
	private Map m_screenLabelsMap;
	private Map m_hmScreenLabels;
	/**
	 * One-shot switch: when true, the next Streaming request skips its confirmation dialog and
	 * openConnection resets it to false at once.
	 */
	public static boolean s_bPDPExitStreamingRequestFlag;
	/**
	 * Static, so each initializeComponents call replaces the dialog every instance sees.
	 */
	public static JDialog m_jDialog;
	ImageIcon m_imageIcon;
	JLabel m_label;
	ScreenResourceManager m_srm;
	JPanel m_imagePanel;
	JLabel m_registerLabel;
	JLabel m_registerLabel1;
	JLabel m_registerLabel2;
	JLabel m_registerLabel3;
	BackgroundPanel m_mainPanel;
	ImageIcon icon2 = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
	ImageIcon icon1 = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
	/**
	 * Cleared by closeConnection(int) after a VPN connection closes over an Ethernet, LAN or WiFi
	 * interface.
	 */
	public static boolean isVPNActive = false;
	
	
	/**
	 * This is a singleton class,newInstance() method is used to get the
	 * instance of the class
	 */
	public static ConnectionManager newInstance() {
		// The first call sets the flag and builds the instance; later calls skip straight to the
		// return.
		if (!singletonFlag) {
			singletonFlag = true;
			connectionManager = new ConnectionManager();

		}
		return connectionManager;

	}

	/**
	 * Loads the CNMMessages label map used for dialog texts and progress labels; on IOException
	 * the stack trace is printed and construction still completes.
	 */
	private ConnectionManager() {
		m_openPDPContextsMap = new HashMap();
		try {
			m_screenLabelsMap = ScreenResourceManager
					.getScreenElements("CNMMessages");
			m_LogController = LogController.getLogController();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * This method prepares all the parameters for requesting to open a
	 * connection.It takes the connectionInfo domain object from UI interface
	 * and it delegates this request to the corresponding handlers which further
	 * interacts with the protocol api interface.
	 * 
	 * @param connInfo
	 *            - The ConnectionInfo object which contains all data pertaining
	 *            to connection type,desired rate etc.
	 * @return boolean: true if the connection was opened
	 */
	public boolean openConnection(ConnectionInfo connInfo)
			throws UTStateErrorException, UTStateFatalException, TimeOutException,
			ConnectionException, BackgroundPDPRequestException,
			StreamingPDPRequestException, PrimaryPDPRequiredException, BusinessException {
		System.out.println("In ConnectionManager the QoS of the connection is "+connInfo.getConnectionQOS());
		System.out.println("In ConnectionManager the primary PDP ID is "+m_strPrimayPDPId);
		
//		 A primary PDP context is already active
		if (m_strPrimayPDPId != null) {
			// Only a Dedicated request opens anything here; Standard and Streaming requests throw
			// exceptions carrying message codes, and any other QoS string reaches the return true
			// below without opening a context.
			if (connInfo.getConnectionQOS().equalsIgnoreCase("Dedicated"
					)) {
				// The cancel choice is read from the static m_cancelButtonFlag after construction,
				// so a cancel returns false with nothing opened.
				new StartDedicatedConn();
				if (StartDedicatedConn.m_cancelButtonFlag) {
						return false;	
				}
				QOS qos = null;
				// The secondary context always uses the Streaming QoS profile; a missing
				// configuration file shows its message and returns false before any progress
				// animation appears.
				QOSManager qosManager = new QOSManager();
				try {
//					Read the Streaming Qos configuration details for the 
					// secondary context
					qos = qosManager
							.getQOS("Streaming");
				} catch (QoSConfigurationFileNotFoundException e) {
					MessageHandler.displayMessage(e.getMessage());
					return false;
				}
				// The progress text is set before activation, so it is visible while the handler
				// waits on the terminal.
				displayConnectionProgressAnimation(connInfo);
				ActivateSecondaryPDPHandler activatePdpHandler = new ActivateSecondaryPDPHandler();
				// Both log channels record the desired rate only on success; a failure is logged
				// to the event channel alone.
				if (activatePdpHandler.activateSecondaryPDP(qos, connInfo)) {
					m_LogController.addLogMsg("network", "info",
							"A " + connInfo.getDesiredRate()
									+ " kb secondary connection has been opened.");
					m_LogController.addLogMsg("event", "info",
							"A " + connInfo.getDesiredRate()
									+ " kb secondary connection has been opened.");
					return true;

				} else {
					m_LogController.addLogMsg("event", "info",
							"Failed to open the secondary PDP context.");
					return false;

				}
			} else if (connInfo.getConnectionQOS().equalsIgnoreCase("Standard"
					)) {
				m_LogController
						.addLogMsg(
								"event",
								"info",
								"A primary PDP context is already active and user requested to open a Background primary pdp context.");
				throw new BackgroundPDPRequestException("CNM_0568");
			} else if (connInfo.getConnectionQOS().equalsIgnoreCase("Streaming"
					)) {
				m_LogController
						.addLogMsg(
								"event",
								"info",
								"A primary PDP context is already active and user requested to open a Streaming primary pdp context.");
				throw new StreamingPDPRequestException("CNM_0567");
			}
			return true;
		}
//		Primary PDP handling	
		else {
			// A secondary context needs a primary, so Dedicated is rejected here before any APN
			// check or dialog.
			if (connInfo.getConnectionQOS().equalsIgnoreCase("Dedicated"
					)) {
				m_LogController
						.addLogMsg(
								"event",
								"info",
								"User requested to open a secondary pdp context but there is no primary PDP is active");
				m_LogController
						.addLogMsg(
								"event",
								"info",
								"Primary PDP context is required to open a secondary PDP.Please open a Primary connection then open the secondary one.");
				throw new PrimaryPDPRequiredException("CNM_0569");
			}

			// APN validation runs before the Streaming question and the QoS read; a false result
			// ends the request with no further prompts.
			APNValidationHandler apnValidationHandler = new APNValidationHandler();
			if (!apnValidationHandler.validateAPN(connInfo)) {
				return false;
			}
			// Any QoS other than Standard is treated as Streaming from here on, since Dedicated
			// has already thrown above.
			String QoSofConnection = "Streaming";
			if (connInfo.getConnectionQOS().equalsIgnoreCase("Standard"
					)) {
				QoSofConnection = "Standard";
			}

			else {
//				ask the user if he wants to go for Streaming
				// The flag skips the question once, for the retry after the user agreed to close
				// the open connections; it is reset so the next request asks again.
				boolean bAskStreaming = !s_bPDPExitStreamingRequestFlag;
				s_bPDPExitStreamingRequestFlag = false;
				if (bAskStreaming) {

					int option = JOptionPane
							.showConfirmDialog(LaunchPad.getLaunchPadFrame(),
									(String) m_screenLabelsMap
											.get("requested_streaming"),
									(String) m_screenLabelsMap
											.get("confirmation"),
									JOptionPane.YES_NO_OPTION,
									JOptionPane.INFORMATION_MESSAGE, icon1);
					// Closing the dialog returns -1 and still proceeds with Streaming.
					if (option == JOptionPane.NO_OPTION) {
						return false;
					}
				}

			}
			// Reading the QOS details
			QOS qos = null;
			// The profile name chosen above selects the QoS settings; a missing configuration file
			// shows its message and returns false.
			QOSManager qosManager = new QOSManager();
			try {
				System.out
						.println("in ConnectionManager , before reading QoS for "
								+ QoSofConnection);
				qos = qosManager.getQOS(QoSofConnection);
			} catch (QoSConfigurationFileNotFoundException e) {
				MessageHandler.displayMessage(e.getMessage());
				return false;
			}
			// Instantiation of the ActivatePrimaryPDPHandler subclass to
			// apply the polymorphism concept for variable policy UT'S
			displayConnectionProgressAnimation(connInfo);

			SessionInfo sessionInfo = SecurityManager.getSecurityManager()
					.getSessionInfo();
			// The UT name is kept in a field and also picks the handler class below.
			m_strUTName = sessionInfo.getUTName();
			// The handler class is chosen by the UT name from the session, e.g. a UT name of
			// "AddValue" loads com.weldazo.cnm.service.AddValueActivatePrimaryPDPHandler, which must
			// subclass ActivatePrimaryPDPHandler.
			String serviceHandlerName = m_strUTName
					+ "ActivatePrimaryPDPHandler";
			// Each reflection failure logs the handler class name and shows message code CNM_0569.
			try {
				m_activatePrimaryPDPHandler = (ActivatePrimaryPDPHandler) Class
						.forName(
								"com.weldazo.cnm.service."
										+ serviceHandlerName).newInstance();

			} catch (InstantiationException e) {
				m_LogController
						.addLogMsg(
								"event",
								"error",
								"Not able to instantiate the "
										+ serviceHandlerName
										+ " class, Please contact the Service provider");
				MessageHandler
						.displayMessage("CNM_0569");
			} catch (IllegalAccessException e) {
				m_LogController
						.addLogMsg(
								"event",
								"error",
								"Not able to instantiate the "
										+ serviceHandlerName
										+ " class, Please contact the Service provider");
				MessageHandler
						.displayMessage("CNM_0569");
			} catch (ClassNotFoundException e) {
				m_LogController
						.addLogMsg(
								"event",
								"error",
								"Not able to instantiate the "
										+ serviceHandlerName
										+ " class, Please contact the Service provider");
				MessageHandler
						.displayMessage("CNM_0569");
				return false;
			}
			// The handler's result is returned as-is; this method does not record the primary id
			// itself, which is held through setPrimaryPDPId.
			return m_activatePrimaryPDPHandler.activatePrimaryPDP(qos,
					connInfo);
		}

	}

	/**
	 * 
	 * @param connId
	 *            - The connection Id which needs to be closed
	 * @return boolean
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 * @throws BusinessException 
	 */
	public boolean closeConnection(int connId) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
		// An id with no stored context counts as already closed and returns true without calling
		// the handler.
		PDPContext pdpContext = (PDPContext) m_openPDPContextsMap.get(new Integer(connId));
		     System.out.println("In closeConnection method of ConnectioManager,pdpcontext to be closed "+pdpContext);
		     if(pdpContext == null) {
		  		return true; /*All connections are closed. */
			}
		// Closing goes through the String overload using the context's secondary PDP id; the map
		// entry is not removed here, notifyConnectionClosed does that.
		boolean connCloseStatus = closeConnection(pdpContext.getSecondaryPDPContextID());
		
		// VPN clean-up runs only after a successful close of a VPN connection on a wired or WiFi
		// interface, e.g. a session connection name of " wifi " trims and matches
		// case-insensitively, so StartupManager is notified and isVPNActive cleared.
		if(connCloseStatus && pdpContext.getConnObject().getConnectionType().equals("VPN"))
		{			
		    String connectionName = SecurityManager.getSecurityManager().getSessionInfo().getConnectionName().trim();
		    System.out.println("In ConnectionManager, checking for the connected interface "+connectionName);	    
		    if(connectionName.equalsIgnoreCase("Ethernet")
			    	||connectionName.equalsIgnoreCase("LAN")
			    	||connectionName.equalsIgnoreCase("WiFi")) 
		     {
		    	StartupManager.notifyVPNDeactivated();
		    	ConnectionManager.isVPNActive= false;
		    }   	 
	     }
	    	
		return connCloseStatus;
		}

	public boolean closeConnection(String PDPId) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
		// Read before the handler runs, so the comparison below uses the primary id as it stood
		// when the close began.
		String primaryPDPID = getPrimaryPDPId();
       
		if (new CloseConnectionHandler().closeConnection(PDPId)) {
			// Only a closed primary on an interface other than Ethernet, LAN or WiFi logs the
			// dial-up entry removal under a wait cursor; the wired branch does nothing.
			if (PDPId.equals(primaryPDPID)) {
				
				String connectionName = SecurityManager.getSecurityManager().getSessionInfo().getConnectionName().trim();
				System.out.println("COnnectionManager, closeConnection.CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC interface name. "+connectionName);
			    if(connectionName.equalsIgnoreCase("Ethernet")
		    	||connectionName.equalsIgnoreCase("LAN")
		    	||connectionName.equalsIgnoreCase("WiFi")) 
			    {
			    	
			    }
			    else {
			    	LaunchPad.getLaunchPadFrame().setCursor(
							new Cursor(Cursor.WAIT_CURSOR));
					m_LogController.addLogMsg("event", "info","Removing DUN entry "+"\""+
							     "BGAN LaunchPad Connection"+"\""+" from My Network Places");
					LaunchPad.getLaunchPadFrame().setCursor(null);
		    }
			
			}
			// The message dialog starts after every successful close while PUBLIC_IP_ASSIGNED is
			// set, whether or not the primary was closed.
			if (ConstantClass.PUBLIC_IP_ASSIGNED){
			   	DisplayMessageDialog msgDialog = new DisplayMessageDialog();
			   	msgDialog.start();
			   }
			return true;
		}
		// A failed close leaves all state here unchanged.
		return false;
	}

	/**
	 * Uses the same interface check as closeConnection(String), but applies it after any
	 * successful close of this application's connections, not only the primary.
	 */
	public boolean closeMMIConnections() throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
		boolean closeMMIConnStatus = new CloseConnectionHandler()
				.closeMMIConnections();
		if(closeMMIConnStatus){
			String connectionName = SecurityManager.getSecurityManager().getSessionInfo().getConnectionName().trim();
			System.out.println("COnnectionManager, closeConnection.CCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCCC interface name. "+connectionName);
		    if(connectionName.equalsIgnoreCase("Ethernet")
	    	||connectionName.equalsIgnoreCase("LAN")
	    	||connectionName.equalsIgnoreCase("WiFi")) 
		    {
		    	
		    }
		    else {
		    	LaunchPad.getLaunchPadFrame().setCursor(
						new Cursor(Cursor.WAIT_CURSOR));
				m_LogController.addLogMsg("event", "info","Removing DUN entry "+"\""+
						     "BGAN LaunchPad Connection"+"\""+" from My Network Places");
				LaunchPad.getLaunchPadFrame().setCursor(null);
	    }
			}
		return closeMMIConnStatus;
	}

	/**
	 * Delegates without touching the maps; notifyAllConnectionsClosed is what clears them.
	 */
	public boolean closeAllConnections() throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException, BusinessException {
		return new CloseConnectionHandler().closeAllConnections();
	}

	/**
	 * 
	 * @param connId
	 *            - the connection
	 */
	public void notifyConnectionClosed(int connId) {
		System.out
				.println("In ConnectionManager,notifyConnectionClosed method, the size of the map before deleting "
						+ m_openPDPContextsMap.size());
		// Removing by Integer key returns the old context, whose secondary PDP id is the key to
		// drop from the terminal map, so both maps lose the same connection.
		Object obj = m_openPDPContextsMap.remove(new Integer(connId));
		 if(obj instanceof PDPContext) /*Remove the TE context from the List of active TE contexts in UT*/
		   {
		   	PDPContext pdpCtx = (PDPContext)obj;
		   Object obj1 =  m_openUTPDPContexts.remove(pdpCtx.getSecondaryPDPContextID());
		   System.out.println("In ConnectionManager, the removed object "+obj1);
		   }
            System.out.println("############ "+obj);
		System.out
				.println("In ConnectionManager,notifyConnectionClosed method, the size of the map after deleting "
						+ m_openPDPContextsMap.size());
		// The primary id is cleared only when no local context remains, e.g. with a primary and
		// one secondary open, closing the secondary leaves size 1 and keeps the id; closing the
		// last clears it.
		if (m_openPDPContextsMap.size() == 0) {
			m_strPrimayPDPId = null;
		}
	}

	/**
	 * 
	 * This method notifies that all the connection Objects are closed
	 * 
	 */
	public void notifyAllConnectionsClosed() {
   


	   // The map is only read during iteration and cleared afterwards, so iterating the key set
	   // does not hit a ConcurrentModificationException.
	   Set keys = m_openPDPContextsMap.keySet();
		Iterator it = keys.iterator();
		while (it.hasNext()){ /*Get each PDPContext, get its secondaryPDPID
		                        and remove it from m_openUTPDPContexts*/
			PDPContext pdpCtx = (PDPContext)m_openPDPContextsMap.get(it.next()); 				
		   Object obj1 =  m_openUTPDPContexts.remove(pdpCtx.getSecondaryPDPContextID());
		   System.out.println("In ConnectionManager, the removed object "+obj1);
			}
	   	System.out
				.println("In ConnectionManager,notifyAllConnectionClosed method");
		m_openPDPContextsMap.clear();
		// Clearing the primary id lets the next openConnection take the primary flow.
		m_strPrimayPDPId = null;

	}

    /**
     * Does the same map clean-up as notifyAllConnectionsClosed but leaves the primary id as it is.
     */
    public void removeTEContextFromUTActiveList(){
      
       Set keys = m_openPDPContextsMap.keySet();
		Iterator it = keys.iterator();
		while (it.hasNext()){ /*Get each PDPContext, get its secondaryPDPID
		                        and remove it from m_openUTPDPContexts*/
			PDPContext pdpCtx = (PDPContext)m_openPDPContextsMap.get(it.next()); 				
		   Object obj1 =  m_openUTPDPContexts.remove(pdpCtx.getSecondaryPDPContextID());
		   System.out.println("In ConnectionManager, the removed object "+obj1);
			}
	   	m_openPDPContextsMap.clear();
		
    
    }

	/**
	 * 
	 * @param connId
	 *            - the connection
	 * @param pdpContext
	 *            - the PDP context
	 */
	public void notifyConnectionOpened(int connId, PDPContext pdpContext) {
		// A second call with the same id replaces the earlier context.
		m_openPDPContextsMap.put(new Integer(connId), pdpContext);
	}

	/**
	 * This method returns the PDPContext corresponding to the connId
	 * 
	 * @param connId -
	 *            connection id
	 * @return PDP Context
	 */
	public PDPContext getPDPContext(int connId) {
		return (PDPContext) m_openPDPContextsMap.get(new Integer(connId));

	}

	/**
	 * Get the map of all Open PDP Contexts in the system (belonging to this
	 * Launchpad)
	 * 
	 * @return All open PDP Contexts
	 */

	public Map getMyPDPContexts() {
		// Returns the live map, not a copy, so changes made by callers alter this manager's state.
		return m_openPDPContextsMap;
	}

	/**
	 * Get the map of all PDP Contexts in the UT
	 * 
	 * @return All open PDP Contexts in the UT
	 */

	public Map getAllOpenPDPContexts() {
		return m_openUTPDPContexts;
	}

	/**
	 * Adds an Object to the list of currently open pdp contexts
	 * 
	 * @param key
	 * @param value
	 */
	public void addOpenPDPContextInfo(String key, OpenPDPContextInfo value) {
		// The key must be the PDP context id, since the notify methods remove entries using a
		// context's secondary PDP id.
		m_openUTPDPContexts.put(key, value);
	}

	/**
	 * Scans for the first context whose secondary PDP id matches and returns its connection id;
	 * with no match the result is 0.
	 */
	public int getConnectionId(String PDPId) {
		int connId = 0;
		Set keyset = m_openPDPContextsMap.keySet();
		Iterator keys = keyset.iterator();
		while (keys.hasNext()) {
			PDPContext pdpContext = (PDPContext) m_openPDPContextsMap
					.get(keys.next());
			if (pdpContext.getSecondaryPDPContextID().equals(PDPId)) {
				connId = pdpContext.getConnObject().getConnectionId();
				break;
			}
		}
		return connId;
	}

	public boolean isPDPIdOpen(String  pdpId) {
		int connid = getConnectionId(pdpId);
		
		// Because an unknown id yields 0 from getConnectionId, the answer comes from whether a
		// context is stored under key 0.
		if (connid == -1 || m_openPDPContextsMap.get(new Integer(connid)) == null) {
			return false;
		}
		return true;
	}

	/**
	 * This method returns the primary PDP ID associated with the connection
	 * 
	 * @return String - The Primary PDP ID
	 */
	public String getPrimaryPDPId() {
		return m_strPrimayPDPId;
	}

	/**
	 * The same non-null test openConnection uses to choose the secondary flow.
	 */
	public boolean isPrimaryPDPContextOpen() {
		if (m_strPrimayPDPId != null) {
			return true;
		}
		return false;
	}

	/**
	 * This method set the PDP ID associated with the primary PDP.
	 * 
	 * @param pdpId
	 *            The m_strPrimayPDPId to set.
	 */
	void setPrimaryPDPId(String pdpId) {
		// Package-private, so only classes in this package can set the primary id.
		m_strPrimayPDPId = pdpId;
	}

	/**
	 * Queries the terminal through a new helper and replaces the terminal map; an empty result
	 * also clears the local map and primary id so local state matches the terminal.
	 */
	public Map getOpenPDPContexts() {
		m_connectionHandlerHelper = new ConnectionHandlerHelper();

		try {
			m_LogController.addLogMsg("event", "info",
					"Reading the status of the PDP contexts in the UT");
			m_openUTPDPContexts = m_connectionHandlerHelper
					.getOpenPDPContextsMap();
			if (m_openUTPDPContexts.isEmpty()) {
				m_openPDPContextsMap.clear();
				m_strPrimayPDPId = null;
			}
		} catch (UTStateFatalException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (TimeOutException e) {
			MessageHandler.displayMessage(e.getMessage());
			// During shutdown a timeout asks whether to close; YES runs UserUpdator.update and
			// then exits the JVM with status 0.
			if(ShutdownManager.shutDownInitiated){
			int option = JOptionPane
					.showConfirmDialog(LaunchPad.getLaunchPadFrame(),
							(String) m_screenLabelsMap.get("closeLP"),
							(String) m_screenLabelsMap.get("confirmation"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE, icon1);

			System.out.println("Option=" + option);
			if (option == JOptionPane.YES_OPTION) {
				UserUpdator userUpdator = new UserUpdator();
				userUpdator.update();
				System.out
						.println("ConnectionManager.getOpenPDPContexts() Exiting");
				System.exit(0);
			}
			}
		} catch (ConnectionException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (BusinessException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
		return m_openUTPDPContexts;
	}

	/**
	 * @param openUTPDPCtxs
	 */
	public void highlightOpenConnectionIcons(Map openUTPDPCtxs) {
		System.out.println("in ConnectionManager, highlightOpenConnectionIcons ");
		new OpenConnectionHandler().highlightOpenConnectionIcons(openUTPDPCtxs);
	}

	/**
	 * @return Returns the m_bContextsAlreadyOpenInUTFlag.
	 */
	public boolean isAnyContextOpen() {
		// Returns the externally set flag, not a value computed from either map.
		return m_bContextsAlreadyOpenInUTFlag;
	}

	/**
	 * @param flag
	 *            The m_bContextsAlreadyOpenInUTFlag to set.
	 */
	public void setContextsAlreadyOpenInUTFlag(boolean flag) {
		m_bContextsAlreadyOpenInUTFlag = flag;
	}

	/*
	 * Returns true if all connections in the UT are closed
	 */
	public boolean isAllConnectionsClosed(){
	    	// Checks the terminal map, which includes contexts opened outside this application.
	    	if(m_openUTPDPContexts.isEmpty()){
	    		return true;
	    	}else
	    		return false;
	    }
    /*Returns true if all MMI connections are closed*/
  public boolean isAllMMIConnectionsClosed(){
    	// Checks only the contexts opened through this manager.
    	if(m_openPDPContextsMap.isEmpty()){
    		return true;
    	}else
    		return false;
    }
  
  
  public void displayConnectionProgressAnimation(ConnectionInfo m_connectionInfo) {
  	
		
		// run() is called directly, so it executes on the calling thread rather than starting a
		// new one.
		DisplayPDPStatus displayStatus = new DisplayPDPStatus();
		displayStatus.run();
		
		    
		
		 // Standard shows the standard label; any other QoS, Dedicated included, shows the
		 // streaming label.
		 String QOS = (String)m_screenLabelsMap.get("streaming");
		 if(m_connectionInfo.getConnectionQOS().equalsIgnoreCase("Standard")) {
			QOS = (String)m_screenLabelsMap.get("standard");
		 }
		 
			
		
		// Non-Standard text includes the rate, e.g. rate "64" gives Requestinga + " 64 " + kb + "
		// " + streaming + " " + ipdata, while Standard omits the rate and kb parts.
		if(!m_connectionInfo.getConnectionQOS().equalsIgnoreCase("Standard")){
			
			String bitrate = m_connectionInfo.getDesiredRate();
			System.out.println("in launchtab listener desired bit rate is in animaation screenjjjjjjjjjjj" +bitrate);
			String regLabel = (String)m_screenLabelsMap.get("Requestinga");
			regLabel += " " ;
			regLabel += bitrate;
			regLabel += " ";
			regLabel += (String)m_screenLabelsMap.get("kb");
			regLabel += " ";
			regLabel += QOS;
			regLabel += " ";
			regLabel += (String)m_screenLabelsMap.get("ipdata");
			
			// regAnm is a static field of DisplayPDPStatus, read after run() has returned.
			DisplayPDPStatus.regAnm.m_registerLabel.setText(regLabel);
			}
		 else {
			 System.out.println("in launchtab listener desired bit rate is in animaation  for standrad" );
				String regLabel = (String)m_screenLabelsMap.get("Requestinga");
				regLabel += " " ;
				regLabel += QOS;
				regLabel += " ";
				regLabel += (String)m_screenLabelsMap.get("ipdata");
				
				
				DisplayPDPStatus.regAnm.m_registerLabel.setText(regLabel);
		  
		 }
  	
  }
  public void startAutoBackground()
  {
	  // Nothing happens unless the MapHandler exit-pointing flag is set.
	  if(MapHandler.getIsExitPointingFlag())
	  {
		  SessionInfo sessionInfo = SecurityManager.getSecurityManager().getSessionInfo();
		  String m_utName = sessionInfo.getUTName();
		  // The auto connection uses the connection info held by the launch tab under key 1.
		  ConnectionInfo uiInfo = LaunchTab.getUIInfo(new Integer(1));
		  
		  System.out.println("The value of s_nAutoContextValue issssssssssssssssss"+EthernetConfigHelper.s_nAutoContextValue+"and the value of s_naddValueUtModevvvvvvvvvvvvvvvvvvvv"+EthernetConfigHelper.s_naddValueUtMode);
		  // An AddValue terminal with auto context value 0 in mode 1 skips the automatic
		  // connection entirely.
		  if(m_utName.equalsIgnoreCase("AddValue")&& EthernetConfigHelper.s_nAutoContextValue == 0 && EthernetConfigHelper.s_naddValueUtMode == 1) {
		  	 return;
		  }
		  else
		  if(sessionInfo.getAutoConnectionStatus()){
				try{
					LaunchPad.getLaunchPadFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
					m_LogController.addLogMsg("event", "info","Opening LaunchPad auto background data connection");
					// newInstance() returns this same shared instance, so the open runs against
					// the maps of this object.
					boolean connSuccess = newInstance().openConnection(uiInfo);
					if(connSuccess) {
						// The tab is told connection 1 opened only when openConnection returned
						// true.
						LaunchTab.getLaunchTab().notifyConnectionOpened(1);	
					}		
					LaunchPad.getLaunchPadFrame().setCursor(null);
					DisplayPDPStatus.setStopFlag(false);
				} catch(UTStateFatalException e){
					String errCode = e.getMessage();
					MessageHandler.displayMessage(errCode);
				}catch(TimeOutException e){
					String errCode = e.getMessage();
					MessageHandler.displayMessage(errCode);					
				}catch(ConnectionException e){
					String errCode = e.getMessage();
					MessageHandler.displayMessage(errCode);					
				}catch(BackgroundPDPRequestException e){
				} catch(StreamingPDPRequestException e){
				} catch (BusinessException e) {
					String errCode = e.getMessage();
					MessageHandler.displayMessage(errCode);					
				}finally {
					System.out.println("In MapHandler,finally block888 disposing the ANIMATION DIALOG***");
					// The stop flag is reset to false whether the open succeeded or threw.
					DisplayPDPStatus.setStopFlag(false);
				}
			}
	  }
		
	}
  public void popUpDataConnections(){
  	
  	System.out.println("in conn mabager first statement of popup data conns");
  	// The tab is reset first, so the highlight below marks only contexts found by the refresh.
  	LaunchTab.getLaunchTab().notifyAllConnectionsAvailable();
	// This local shadows the field but holds the same map that getOpenPDPContexts has just stored.
	Map m_openUTPDPContexts = getOpenPDPContexts();
	System.out.println("Inside the Connection Manager popUpDataConnections ----- >>>> "+m_openUTPDPContexts.size());
	// The open-connections panel appears only outside AddValue mode 1 and only when the terminal
	// reports contexts.
	if (EthernetConfigHelper.s_naddValueUtMode != 1)
	{
		if (m_openUTPDPContexts.size() != 0)
		{ 
			BganOpenConnectionsPanel bganOpenConPanel = new BganOpenConnectionsPanel(false,m_openUTPDPContexts);
		}
	}
	else
	{
			if (m_openUTPDPContexts.size() == 0)
			{				
					int m_nAutoContext = EthernetConfigHelper.s_nAutoContextValue;
			} 
		
	}
	System.out.println("in conn mabager befre highlightOpenConnectionIcons"+m_openUTPDPContexts.size());
	// Icons are highlighted only when the refresh found at least one context.
	if(m_openUTPDPContexts.size() != 0)
   {
   	highlightOpenConnectionIcons(m_openUTPDPContexts);
   }
	
	// Enable the view connections button
	LaunchTab.getLaunchTab().m_viewConnButton.setBackground(new Color(237, 237, 237));
	LaunchTab.getLaunchTab().m_viewConnButton.setEnabled(true);
	
	// The auto background connection depends on the flag from setContextsAlreadyOpenInUTFlag, not
	// on the refreshed map.
	if(!isAnyContextOpen()){
		startAutoBackground();
		
	}
	
}
  public void setLocation(JDialog dialog) {
			Toolkit toolkit = null;
			Dimension dimension = null;
			toolkit = Toolkit.getDefaultToolkit();
			dimension = toolkit.getScreenSize();

			int nScreenHeight = (int)dimension.getHeight();
			int nScreenWidth = (int)dimension.getWidth();
			int nFrameHeight = dialog.getHeight();
			int nFrameWidth = dialog.getWidth();
			// Centers the dialog, e.g. a 600x180 dialog on a 1024x768 screen lands at (212, 294).
			dialog.setLocation((nScreenWidth - nFrameWidth)/2, (nScreenHeight - nFrameHeight)/2);
		}
  private void initializeComponents() {
		
		m_hmScreenLabels = null;
		m_mainPanel = new BackgroundPanel();
		m_imagePanel = new JPanel();
		m_imageIcon = new ImageIcon("com/weldazo/gps/resource/image/Registering-popup.gif");
		m_label = new JLabel(m_imageIcon);
		m_registerLabel = new JLabel();
		m_registerLabel1 = new JLabel();
		m_registerLabel2 = new JLabel();
		m_registerLabel3 = new JLabel();
		// A new dialog replaces the static m_jDialog each time this runs.
		m_jDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		
	}
  private void createGUI() {
		initializeComponents();
		try{
			// Loads its own label map, separate from the CNMMessages map used elsewhere in this
			// class.
			m_hmScreenLabels = (HashMap)ScreenResourceManager.getScreenElements("ThraneModemMsgScreen");
		}catch(Exception e) {
			System.out.println("File not found ThraneModemMsgScreen");
		}
		m_jDialog.setTitle((String)m_hmScreenLabels.get("title"));
	    m_mainPanel.setLayout(null);
	    m_mainPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.black,Color.black));
	    // This second setBorder replaces the etched border set just above, so the panel ends with
	    // the RoundBorder.
	    m_mainPanel.setBorder(new RoundBorder(0,0,0,0,10)); 
		m_mainPanel.setBounds(12,17,512,83);
		m_imagePanel.setLayout(null);
		m_imagePanel.setBackground(Color.white);
		m_imagePanel.setBorder(new RoundBorder(0,0,0,0,10));
		m_imagePanel.setBounds(12,17,500,83);
		m_label.setBounds(7,3,78,78);
		m_imagePanel.add(m_label);
		String connDisconnLabel = "";
		connDisconnLabel = (String)m_hmScreenLabels.get("pleaseWait5");
		SecurityManager.getSecurityManager().getSessionInfo().getUTName();
		
		m_registerLabel.setText(connDisconnLabel);
		m_registerLabel.setBounds(90,-20,500,78);
		m_imagePanel.add(m_registerLabel);
		m_registerLabel2.setText((String)m_hmScreenLabels.get("pleaseWait2")+ " "+(String)m_hmScreenLabels.get("pleaseWait3"));
		m_registerLabel2.setBounds(90,-10,500,78);
		m_imagePanel.add(m_registerLabel2);
		m_mainPanel.add(m_imagePanel);
		m_jDialog.getContentPane().add(m_mainPanel);
		m_jDialog.setSize(new Dimension(600,180));
		// Centering follows setSize, so it uses the 600x180 size.
		setLocation(m_jDialog);
		m_jDialog.setResizable(false);
		m_jDialog.setModal(true);
		m_jDialog.repaint();
		// The dialog is modal, so show() blocks the caller until the dialog is closed.
		m_jDialog.show();
		
		
	}

}
