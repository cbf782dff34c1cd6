package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.EthernetConfigHelper;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Cursor;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class provides a way to process the requests to close the connections.
 * On user request this class interacts with PDPRequestProcessor to initiate
 * the PDP context related AT commands.
 */
public class CloseConnectionHandler
{
	private PDPRequestProcessor m_pdpRequestProcessor = new PDPRequestProcessor();
	private com.weldazo.security.service.SecurityManager m_securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	private Map m_screenLabelsMap;
	private LogController m_LogController;
	/**
	 * Resolved once, when the handler is built; a later change of session does not reach an
	 * existing handler.
	 */
	private String m_strUTName = m_securityManager.getSessionInfo().getUTName();

    /**
     * Shared by every handler instance, since it is static; each public entry point sets it to
     * true before talking to the UT, and nothing in this class ever clears it.
     */
    private static boolean closeThraneModemFlag = false;

	
	/**
	 * Constructor.
	 */
	public CloseConnectionHandler()
	{
		// If the labels cannot be loaded, only a message is shown and m_screenLabelsMap and
		// m_LogController stay null, so later calls that log or look up labels will fail with a
		// NullPointerException.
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
	 * Deactivates the primary PDP context if it is open; otherwise reads
	 * the active connections of the Terminal.
	 * 
	 * @return Returns true if the primary PDP context was deactivated or
	 * 		   connections are (or may be) still active in the Terminal,
	 * 		   and false otherwise.
	 * 
	 * @throws UTStateErrorException Thrown if the UT is in a state not to process
     * 						    the command.
     * 
     * @throws UTStateFatalException Thrown if the UT is in a fatal state not to
     *                            process the command.
     * 
     * @throws TimeOutException Thrown if the response is not received within the
     * 						time specified.
     * 
     * @throws ConnectionException Thrown if Launchpad lost the connection with UT.
     * 
     * @throws BusinessException Business Logic Exceptions
	 * 
	 */
	public boolean closeMMIConnections()throws UTStateErrorException,
                                               UTStateFatalException,
                                               TimeOutException,
                                               ConnectionException,
                                               BusinessException {
        // This instance is replaced a few lines below by a second newInstance() call; only the
        // second one is used.
        ConnectionManager m_connectionHandler =
            ConnectionManager.newInstance();
        com.weldazo.cnm.service.CloseConnectionHandler.setCloseModemFlag(true);
		System.out.println("CloseConnectionHandler: closeMMIConnections");
        m_connectionHandler = ConnectionManager.newInstance();

        // With no primary context open, nothing is deactivated; the method only reads CGACT to
        // report whether the terminal still has active contexts.
        if (!m_connectionHandler.isPrimaryPDPContextOpen()) {
            try {
                m_LogController.addLogMsg("event", "info", "Reading active " +
                                          "connections information from " +
                                          "the terminal");

                //				CALL CGACT command from here
                UTResponse cgactReadResponse = m_pdpRequestProcessor.processRequest(m_strUTName, "CGACT");
                // The read result must be a List to count connections; any other payload is
                // treated as "nothing active".
                if (!cgactReadResponse.hasErrors()) {
                    Object obj = cgactReadResponse.getResponse();
                    if (obj instanceof List) {
                        List activeConnectionsList = (List) obj;
                        if (activeConnectionsList.isEmpty()) {
                            m_LogController.addLogMsg("event", "info",
                                                      "No PDP connection is " +
                                                      "active in the Terminal");
                            return false;
                        } else {
                            m_LogController.addLogMsg("event", "info",
                                                      activeConnectionsList.size() +
                                                      " Connections are " +
                                                      "active in the terminal");
                            return true;
                        }
                    } else {
                        m_LogController.addLogMsg("event", "info", "No PDP connection is " +
                                                  "active in the Terminal");
                        return false;

                    }
                } else {
                    m_LogController.addLogMsg("event", "info", "Failed to read the active CIDs, " +
                                              "response from UT is " +
                                              cgactReadResponse.getError());
                    // A failed read cannot prove the terminal is idle, so this reports connections
                    // as possibly still active.
                    return true;
                }


            } catch (UTStateFatalException e) {
                MessageHandler.displayMessage(e.getMessage());
                return true;
            } catch (TimeOutException e) {
                MessageHandler.displayMessage(e.getMessage());
                return true;
            } catch (ConnectionException e) {
                MessageHandler.displayMessage(e.getMessage());
                return true;
            } catch (BusinessException be) {
                MessageHandler.displayMessage(be.getMessage());
                return true;
            }
        }


        //		just deactivate primary id.
        LaunchPad.getLaunchPadFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));

        String primaryPid = m_connectionHandler.getPrimaryPDPId();

        // Only the primary CID is sent for deactivation here; any secondary contexts are left to
        // deactivatePDPContext and the terminal.
        if (!deactivatePDPContext(primaryPid)) {
            m_LogController.addLogMsg("network", "info",
                                      (String) m_screenLabelsMap.get("Error_Closing_PDP"));
            LaunchPad.getLaunchPadFrame().setCursor(null);
            return false;
        }

        LaunchPad.getLaunchPadFrame().setCursor(null);

        return true;

    }
	

	/**
     * Deactivates a given PDP context from the Terminal. 
     * 
     * @param pdpId PDPContext Identifier.
     * @return	True on successful deactivation of the PDPContext and false
     *  otherwise.
     * 
     * @throws UTStateErrorException Thrown if the UT is in a state not to process
     * 						    the command.
     * 
     * @throws UTStateFatalException Thrown if the UT is in a fatal state not to
     *                            process the command.
     * 
     * @throws TimeOutException Thrown if the response is not received within the
     * 						time specified.
     * 
     * @throws ConnectionException Thrown if Launchpad lost the connection with UT.
     * 
     * @throws BusinessException Business Logic Exceptions
	 */


    boolean deactivatePDPContext(String pdpId) throws
            UTStateErrorException, UTStateFatalException,
            TimeOutException, ConnectionException, BusinessException {

        // Set before any check, so the flag is true even when the method returns early without
        // sending a command.
        com.weldazo.cnm.service.CloseConnectionHandler.setCloseModemFlag(true);

        System.out.println("CloseConnectionHandler: deactivatePDPContext");

        // The check is skipped when a VPN is active, so the CGACT commands below can still be sent
        // without a UT connection.
        if (!StartupManager.isConnectionAvailable() && !ConnectionManager.isVPNActive) {
            m_LogController.addLogMsg("event", "info",
                    "User has requested to deactivate the CID " + pdpId +
                    " but LaunchPad lost the connection with UT");

            return false;
        }
        m_LogController.addLogMsg("event", "info",
                                  "User has requested to deactivate the " +
                                  "CID " + pdpId + ", So Checking whether" +
                                  " this CID is active or not");


        //		Connect to terminal and read CID data if present
        UTResponse cgactReadResponse = m_pdpRequestProcessor.
                                       processRequest(m_strUTName, "CGACT");

        // If the read fails, the code does not know whether the CID is active and falls through to
        // send the deactivate command anyway.
        if (!cgactReadResponse.hasErrors()) {
            Object obj = cgactReadResponse.getResponse();
            // true when the given CID is reported active
            boolean noPDPActive = false;
            if (obj instanceof List) {
                System.out.println("In CLoseConnectionHandler: deactivatePDpContext() method, cgact read response");
                List cgactRead = (List) obj;
                Iterator it = cgactRead.iterator();
                // Every entry is scanned without stopping, so a duplicate CID reported active
                // anywhere in the list still sets the flag.
                while (it.hasNext()) {
                    System.out.println("In CLoseConnectionHandler: deactivatePDpContext() method,response is not empty");
                    PDPStatus pdpStat = (PDPStatus) it.next();
                    System.out.println("In CLoseConnectionHandler: deactivatePDpContext() method" +
                                       ",PDPID " +
                                       pdpStat.getPrimaryPDPContextID() +
                                       " status " +
                                       pdpStat.getStatus() +
                                       " PDP ID Passed " +
                                       pdpId);
                    // Both fields are trimmed because the UT reply may carry padding; the CID is
                    // compared case-insensitively and the status must be exactly "1" to count as
                    // active.
                    String pID = pdpStat.getPrimaryPDPContextID().
                                 trim();
                    String pIDStatus = pdpStat.getStatus().trim();
                    if (pID.equalsIgnoreCase(pdpId) &&
                        pIDStatus.equals("1")) {
                        noPDPActive = true;
                    }
                }
                // The CID is not active, so instead of deactivating it the method undefines it,
                // trying the primary list first and then the secondary list, and returns true even
                // if neither list holds it.
                if (!noPDPActive) {
                    m_LogController.addLogMsg("event", "info", "No PDP connection is active ");

                    m_LogController.addLogMsg("event", "info", "Check to see whether the " +
                                              "CID " + pdpId +
                                              " is in defined Primary CIDs list of UT");
                    if (isPrimaryPDPDefined(pdpId)) {
                        m_LogController.addLogMsg("event", "info", "The primary ID " +
                                                  pdpId +
                                                  " is in defined state and not in active state, " + "So undefining it");
                        undefinePrimaryPDPContext(pdpId);

                        // Undefining a primary CID tears down every connection on it, so all
                        // connections are reported closed, not just one.
                        ConnectionManager.newInstance().
                                notifyAllConnectionsClosed();

                    } else {
                        m_LogController.addLogMsg("event", "info", "Check to see whether the " +
                                                  "CID " + pdpId +
                                                  " is in defined Secondary CIDs list of UT");

                        if (isSecondaryPDPDefined(pdpId)) {
                            m_LogController.addLogMsg("event", "info", "The secondary ID " +
                                                      pdpId +
                                                      " is in defined state and not in active state, " + "So undefining it");
                            undefineSecondaryPDPContext(pdpId);
                            ConnectionManager m_connectionHandler =
                                    ConnectionManager.newInstance();
                            // A connection id of 0 means no connection is mapped to this CID, so
                            // no close notification is sent.
                            int connIdOfPDP = m_connectionHandler.
                                              getConnectionId(pdpId);
                            System.out.println("In Deactivate pdp context methoddddddddddddddddddddd" +
                                               connIdOfPDP);
                            if (connIdOfPDP != 0)
                                m_connectionHandler.
                                        notifyConnectionClosed(connIdOfPDP);
                        }


                    }
                    LaunchPad.getLaunchPadFrame().setCursor(null);

                    return true;
                }
            } else {
                m_LogController.addLogMsg("event", "info", "No PDP Context is active ");

                m_LogController.addLogMsg("event", "info", "Check to see whether the " +
                                          "CID " + pdpId +
                                          " is in defined Primary CIDs list of UT");
                if (isPrimaryPDPDefined(pdpId)) {
                    m_LogController.addLogMsg("event", "info", "The primary ID " +
                                              pdpId +
                                              " is in defined state and not in active state, " + "So undefining it");
                    undefinePrimaryPDPContext(pdpId);

                    ConnectionManager.newInstance().
                            notifyAllConnectionsClosed();
                } else {
                    m_LogController.addLogMsg("event", "info", "Check to see whether the " +
                                              "CID " + pdpId +
                                              " is in defined Secondary CIDs list of UT");

                    if (isSecondaryPDPDefined(pdpId)) {
                        m_LogController.addLogMsg("event", "info", "The secondary ID " +
                                                  pdpId +
                                                  " is in defined state and not in active state, " + "So undefining it");
                        undefineSecondaryPDPContext(pdpId);
                        ConnectionManager m_connectionHandler =
                                ConnectionManager.newInstance();
                        int connIdOfPDP = m_connectionHandler.
                                          getConnectionId(pdpId);
                        System.out.println("secondddddddddddddddddddddddIn Deactivate pdp context methoddddddddddddddddddddd" +
                                           connIdOfPDP);
                        if (connIdOfPDP != 0)
                            m_connectionHandler.
                                    notifyConnectionClosed(connIdOfPDP);
                    }
                }
                LaunchPad.getLaunchPadFrame().setCursor(null);
                return true;
            }
            // Only reached when the CID was found active; the method then falls through to the
            // deactivation below.
            if (noPDPActive) {
                m_LogController.addLogMsg("event", "info",
                                          "CID " + pdpId + " is " +
                                          "in active state, So" +
                                          " deactivating.");
                m_LogController.addLogMsg("network", "info",
                                          "CID " + pdpId + " is " +
                                          "in active state, So" +
                                          " deactivating.");
            }

        } else {
            m_LogController.addLogMsg("event", "info", "Failed to read the active CIDs, " +
                                      "response from UT is " +
                                      cgactReadResponse.getError());

        }
        //		Send CGACT with 0 again
        PDPStatus pdpStatus = new PDPStatus("0", pdpId);

        UTResponse utResponse;
        System.out.println("UTMODE: " + EthernetConfigHelper.
                    s_naddValueUtMode + " UTNAME: " + m_strUTName);
        // AddValue terminals in mode 1 close a defined primary CID through IAPPPCONNECT; every
        // other case uses a plain CGACT.
        if ((m_strUTName.equalsIgnoreCase("AddValue")) &&
            (EthernetConfigHelper.s_naddValueUtMode == 1)) {
            System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX" +
                               pdpId);
            if (isPrimaryPDPDefined(pdpId))
                utResponse = m_pdpRequestProcessor.
                             processRequest(m_strUTName, "IAPPPCONNECT",
                                            pdpStatus);
            else
                utResponse = m_pdpRequestProcessor.processRequest(m_strUTName,
                        "CGACT", pdpStatus);

        } else {
            utResponse = m_pdpRequestProcessor.processRequest(m_strUTName,
                    "CGACT", pdpStatus);

        }
        // On this error path the wait cursor set by the caller is not reset here.
        if (utResponse.hasErrors()) {
            m_LogController.addLogMsg("event", "info",
                                      "Failed to deactivate the PDPId " + pdpId +
                                      ". Response from UT is " +
                                      utResponse.getError());
            m_LogController.addLogMsg("network", "info",
                                      "Failed to deactivate the PDPId " + pdpId +
                                      ". Response from UT is " +
                                      utResponse.getError());
            MessageHandler.displayMessage( (String) utResponse.getError());
            return false;
        }
        LaunchPad.getLaunchPadFrame().setCursor(null);
        return true;
    }

    
    
    /**
	 * Closes all remaining opened connections from the 
	 * Terminal.
	 * 
	 * @return Returns true if closing all connection is successful
	 * 		   and false otherwise.
	 * 
	 * @throws UTStateErrorException Thrown if the UT is in a state not to process
     * 						    the command.
     * 
     * @throws UTStateFatalException Thrown if the UT is in a fatal state not to
     *                            process the command.
     * 
     * @throws TimeOutException Thrown if the response is not received within the
     * 						time specified.
     * 
     * @throws ConnectionException Thrown if Launchpad lost the connection with UT.
     * 
     * @throws BusinessException Business Logic Exceptions
	 * 
	 */
	boolean closeAllConnections()throws
	                                 UTStateErrorException,
	                                 UTStateFatalException,
	                                 TimeOutException,
	                                 ConnectionException,
	                                 BusinessException{            

        // Set first, so it is true even if the close request fails.
        com.weldazo.cnm.service.CloseConnectionHandler.setCloseModemFlag(true);

		System.out.println("CloseConnectionHandler: closeAllConnections2");
		m_LogController.addLogMsg("network", "info", "User has requested to close all the active connections in the Terminal");
		m_LogController.addLogMsg("event", "info", "User has requested to close all the active connections in the Terminal ");
		LaunchPad.getLaunchPadFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		// An empty CID together with status "0" asks the terminal to deactivate every context at
		// once.
		PDPStatus pdpStatus = new PDPStatus("0", "");

        UTResponse utResponse;
        if ((m_strUTName.equalsIgnoreCase("AddValue")) &&
                    (EthernetConfigHelper.s_naddValueUtMode == 1))
                utResponse = m_pdpRequestProcessor.processRequest(m_strUTName,
                        "IAPPPCONNECT", pdpStatus);
        else
                utResponse = m_pdpRequestProcessor.processRequest(m_strUTName,
                        "CGACT", pdpStatus);

        if(utResponse.hasErrors())
		{
			MessageHandler.displayMessage( (String) utResponse.getError());
			m_LogController.addLogMsg("network", "info", "Failed to close all PDP contexts,The response got from UT is " + (String)utResponse.getError());
			m_LogController.addLogMsg("event", "info", "Failed to close all PDP contexts,The response got from UT is " + (String)utResponse.getError());
			LaunchPad.getLaunchPadFrame().setCursor(null);
			return false;

		}
		
		// Fixed three-second pause after a successful request, so the terminal has time to drop
		// its contexts before the caller continues; an interrupt just ends the wait early and the
		// interrupt flag is not restored.
		try
		{
			Thread.sleep(3000);
		}
		catch (InterruptedException e)
		{
		}   
		LaunchPad.getLaunchPadFrame().setCursor(null);
        return true;

		
	}
	
	/**
     * Deactivates a given PDP context from the Terminal. 
     * 
     * @param pdpId PDPContext Identifier.
     * @return	True on successful deactivation of the PDPContext and false
     *  otherwise.
     * 
     * @throws UTStateErrorException Thrown if the UT is in a state not to process
     * 						    the command.
     * 
     * @throws UTStateFatalException Thrown if the UT is in a fatal state not to
     *                            process the command.
     * 
     * @throws TimeOutException Thrown if the response is not received within the
     * 						time specified.
     * 
     * @throws ConnectionException Thrown if Launchpad lost the connection with UT.
     * 
     * @throws BusinessException Business Logic Exceptions
	 */
	
	boolean closeConnection(String pdpId)
							throws UTStateErrorException,
						           UTStateFatalException,
						           TimeOutException,
						           ConnectionException,
						           BusinessException
    {
//      Deactivate the specified PDPContext.
		if (!deactivatePDPContext(pdpId)){
			return false;
		}
		
        return true;
	}
	
	
	/**
     * Undefines a given PDP context from the Terminal. 
     * 
     * @param pdpId PDPContext Identifier.
     * @return	True on successful undefining of the PDPContext and false
     *  otherwise.
     * 
     * @throws UTStateErrorException Thrown if the UT is in a state not to process
     * 						    the command.
     * 
     * @throws UTStateFatalException Thrown if the UT is in a fatal state not to
     *                            process the command.
     * 
     * @throws TimeOutException Thrown if the response is not received within the
     * 						time specified.
     * 
     * @throws ConnectionException Thrown if Launchpad lost the connection with UT.
     * 
     * @throws BusinessException Business Logic Exceptions
	 */
	public boolean undefinePrimaryPDPContext(String pdpId) throws UTStateErrorException,
												                   UTStateFatalException,
												                   TimeOutException,
												                   ConnectionException,
												                   BusinessException
    {
		// On AddValue terminals CID "1" is never undefined; the method returns true for it without
		// sending anything.
		if (!m_strUTName.equalsIgnoreCase("AddValue")  ||  !pdpId.equals("1"))
		{				
			// A null secondary id together with true builds the CGDCONT request that undefines
			// this primary CID.
			PDPContext pdpContext = new PDPContext(pdpId, null, true);
	
			if (!StartupManager.isConnectionAvailable())
			{   
				m_LogController.addLogMsg("event", "info", 
										  "User has requested" +
										  " to undefine the CID " + pdpId +
										  " but LaunchPad lost" +
										  " the connection with UT");
				return false;
			}
	
			UTResponse utReponse = m_pdpRequestProcessor.processRequest(m_strUTName,
																		"CGDCONT",
																		pdpContext);	            
			if(utReponse.hasErrors())
			{
				m_LogController.addLogMsg("event", "info", "Failed to undefine the CID " + pdpId +
										  " The response from the UT is " + 
										  (String)utReponse.getError());
				m_LogController.addLogMsg("network", "info", "Failed to undefine the CID " + pdpId +
										  " The response from the UT is " + 
										  (String)utReponse.getError());
		        MessageHandler.displayMessage( (String) utReponse.getError());
				return false;
		
			}
			m_LogController.addLogMsg("event", "info", 
					  				  "CID " + pdpId + " has been undefined successfully");
			m_LogController.addLogMsg("network", "info", 
			  						  "CID " + pdpId + " has been undefined successfully");
		}
        return true;
    }

    /**
    * Undefines a given PDP context from the Terminal.
    *
    * @param pdpId PDPContext Identifier.
    * @return   True on successful undefining of the PDPContext and false
    *  otherwise.
    *
    * @throws UTStateErrorException Thrown if the UT is in a state not to process
    * 						    the command.
    *
    * @throws UTStateFatalException Thrown if the UT is in a fatal state not to
    *                            process the command.
    *
    * @throws TimeOutException Thrown if the response is not received within the
    * 						time specified.
    *
    * @throws ConnectionException Thrown if Launchpad lost the connection with UT.
    *
    * @throws BusinessException Business Logic Exceptions
    */
   public boolean undefineSecondaryPDPContext(String pdpId) throws
           UTStateErrorException,
           UTStateFatalException,
           TimeOutException,
           ConnectionException,
           BusinessException {

       ConnectionManager m_connectionHandler = ConnectionManager.newInstance();

       System.out.println("CloseConnectionHandler: undefineSecondaryPDPContext");
       // The secondary CID is undefined relative to the primary CID that ConnectionManager
       // currently holds.
       PDPContext pdpContext = new PDPContext(m_connectionHandler.getPrimaryPDPId(), pdpId, true);
       if (!StartupManager.isConnectionAvailable()) {
           m_LogController.addLogMsg("event", "info",
                                     "User has requested" + " to undefine the CID " + pdpId +
                                     " but LaunchPad lost" + " the connection with UT");

           return false;
       }

       UTResponse utReponse = m_pdpRequestProcessor.processRequest(m_strUTName,
               "CGDSCONT",
               pdpContext);

       if (utReponse.hasErrors()) {
           m_LogController.addLogMsg("event", "info",
                                     "Failed to undefine the CID " + pdpId +
                                     " The response from the UT is " +
                                     (String) utReponse.getError());
           m_LogController.addLogMsg("network", "info",
                                     "Failed to undefine the  CID " + pdpId +
                                     " The response from the UT is " +
                                     (String) utReponse.getError());
           MessageHandler.displayMessage( (String) utReponse.getError());
           return false;

       }
       m_LogController.addLogMsg("event", "info",
                                 "CID " + pdpId +
                                 " has been undefined successfully");
       m_LogController.addLogMsg("network", "info",
                                 "CID " + pdpId +
                                 " has been undefined successfully");

       return true;

   }
	
	/**
	 * Undefines all the primary PDP context ids defined on the UT.
	 * 
	 * @throws UTStateErrorException Thrown if the UT is in a state not to process
     * 						    the command.
     * 
     * @throws UTStateFatalException Thrown if the UT is in a fatal state not to
     *                            process the command.
     * 
     * @throws TimeOutException Thrown if the response is not received within the
     * 						time specified.
     * 
     * @throws ConnectionException Thrown if Launchpad lost the connection with UT.
     * 
     * @throws BusinessException Business Logic Exceptions.
	 */
	public void undefineAllPrimaryPDPIds() throws UTStateErrorException,
				                                  UTStateFatalException,
				                                  TimeOutException,
				                                  ConnectionException,
				                                  BusinessException
	{   
		String primaryPDPId = "";
		UTResponse cgdcontReadResponse = m_pdpRequestProcessor.
		    							 processRequest(m_strUTName, "CGDCONT");
       
        // If the read fails, an error message is shown and no CID is undefined.
        if (!cgdcontReadResponse.hasErrors())
		{	        
	        if (cgdcontReadResponse.getResponse() instanceof List)
			{			
		        List definedPrimaryPDPContextList = (List) cgdcontReadResponse.
		        										getResponse();
				System.out.println("in close connection handler in undefine pdp contexts list size" +
						definedPrimaryPDPContextList.size() );
		        if (definedPrimaryPDPContextList!= null) 
				{					
                    Iterator it = definedPrimaryPDPContextList.iterator();
					
					PDPConfig pdpConfig;
					
					while (it.hasNext()) 
					{ 
						pdpConfig = (PDPConfig)it.next();
						primaryPDPId = pdpConfig.getPDPId().trim();
                        
                        System.out.println("IN close connectionhandler in undefineall primary pdp ids...................." + 
                                        primaryPDPId);
                        // For Nera, the CID 1 is kept defined
                        if (m_strUTName.equalsIgnoreCase("Nera") && primaryPDPId.equals("1"));
                        else {
                            // Checked before each CID; losing the connection stops the loop
                            // silently and leaves the remaining CIDs defined.
                            if (!StartupManager.isConnectionAvailable()) {
                                return;
                            }
                            // A failed undefine only logs and shows a message; the loop carries on
                            // with the next CID.
                            undefinePrimaryPDPContext(primaryPDPId);
                        }
                    }
				}
			}
		}
		else
		{
			MessageHandler.displayMessage( (String) cgdcontReadResponse.getError());
		}
	}

    public static boolean getCloseModemFlag() {
        return closeThraneModemFlag;
    }


    public static void setCloseModemFlag(boolean closeModemFlag) {
        closeThraneModemFlag = closeModemFlag;
    }

    /**
     * Any exception, a failed read, a String reply or no connection all give false, so "not
     * defined" also covers "could not tell".
     */
    public boolean isPrimaryPDPDefined(String pdpId) {
        boolean defined = false;
        try {
            if (StartupManager.isConnectionAvailable()) {
                UTResponse cgdcontReadResponse = m_pdpRequestProcessor.
                                                 processRequest(m_strUTName,
                        "CGDCONT");

                if (!cgdcontReadResponse.hasErrors()) {

                    if (cgdcontReadResponse.getResponse() instanceof List) {
                        List cgdcontRead = (List) cgdcontReadResponse.
                                           getResponse();
                        int size = cgdcontRead.size();
                        for (int i = 0; i < size; i++) {
                            PDPConfig pdpconfig = ( (PDPConfig) cgdcontRead.get(i));
                            // The stored CID is compared without trimming, while the given CID is
                            // trimmed; a padded stored value will not match.
                            if (pdpconfig.getPDPId().equals(pdpId.trim())) {
                                defined = true;
                            }
                        }
                    } else if (cgdcontReadResponse.getResponse() instanceof String) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
                catch(Exception e) {
            return false;
        }
        System.out.println("In CloseConnectionHandler, in isPrimaryPDPDefined method, the pdp defined status is " +
                           defined);
        return defined;
    }

    public boolean isSecondaryPDPDefined(String pdpId) {
        boolean defined = false;
        try {
            if (StartupManager.isConnectionAvailable()) {
                UTResponse cgdcontReadResponse = m_pdpRequestProcessor.
                                                 processRequest(m_strUTName,
                        "CGDSCONT");

                if (!cgdcontReadResponse.hasErrors()) {

                    if (cgdcontReadResponse.getResponse() instanceof List) {
                        List cgdcontRead = (List) cgdcontReadResponse.
                                           getResponse();
                        int size = cgdcontRead.size();
                        for (int i = 0; i < size; i++) {
                            PDPConfig pdpconfig = ( (PDPConfig) cgdcontRead.get(i));
                            System.out.println("In CloseConnectionHandler, in isSecondaryPDPDefined method, the Secondary defined ids are " +
                                               pdpconfig.getPDPId());
                            // Matches on the secondary id from getSid(), while the log line above
                            // prints getPDPId().
                            if (pdpconfig.getSid().equals(pdpId.trim())) {
                                defined = true;
                            }
                        }
                    } else if (cgdcontReadResponse.getResponse() instanceof String) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
                catch(Exception e) {
            return false;
        }
        System.out.println("In CloseConnectionHandler, in isSecondaryPDPDefined method, the pdp defined status is " +
                           defined);

        return defined;
    }
}
