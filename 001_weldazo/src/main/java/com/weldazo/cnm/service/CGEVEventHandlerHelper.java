/*
 * Reacts to unsolicited PDP context and packet-service events reported by the UT by logging them
 * and, for deactivation and detach events, tearing down the client's connection state. Each
 * handler writes the same event text to both the "network" and "event" logs, then works with
 * ConnectionManager for open contexts, LaunchTab for connection icons and CloseConnectionHandler
 * to undefine contexts on the UT. The deactivation handlers choose a path from the session's
 * interface name and UT name and from whether the reported cid is one this client opened. For
 * Ethernet or LAN with the UT name tested in the code, a modem-mode check may start a ModemMessage
 * thread and wait for it. Static flags are shared with other classes:
 * ConnectionManager.isVPNActive, ModemMessage.ipChangeFlag, ConstantClass.IPChangeFlag and this
 * class's m_bDisplayPOPUP.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.EthernetConfigHelper;
import com.weldazo.cif.service.EthernetHelper;
import com.weldazo.cif.service.NATConfigHandler;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.ModemMessage;

import java.io.IOException;
import java.util.Map;

/**
 * Stateless apart from the log controller, so one instance can serve every event type; each
 * handler fetches the connection manager, tab and session it needs at call time.
 */
public class CGEVEventHandlerHelper {
    /**
     * Set once in the constructor from LogController.getLogController(); every handler writes
     * through it, usually one "network" entry and one "event" entry per notification.
     */
    private LogController m_logController;

    /**
     * Public static flag shared with other classes; within this class it is only ever reset to
     * false, at the end of both deactivation handlers.
     */
    public static boolean m_bDisplayPOPUP = false;

    /**
     * @param pdpType
     *            PDP type
     * @param pdpAddr
     *            PDP address
     */
    public void notifyRejection(String pdpType, String pdpAddr)
    {
        /*
         * Log the notification in the log files.
         */
        m_logController.addLogMsg("network", "info",
                "UT has sent the unsolic notification for NETWORK REJECT ");
        // The same text goes to the event log as well as the network log; a network reject changes
        // no connection state here.
        m_logController.addLogMsg("event", "info",
                "UT has sent the unsolic notification for NETWORK REJECT ");
    }

    /**
     * Reactivation is only recorded, in both logs and on standard output; no connection or icon
     * state is touched.
     */
    public void notifyNetworkReactivation(String pdpType, String pdpAddr, String cid)
    {
        m_logController.addLogMsg("network", "info",
                "UT has sent the unsolic notification for NW REACT   ");
        m_logController.addLogMsg("event", "info",
                "UT has sent the unsolic notification for NW REACT   ");
        // The type, address and cid are printed here only, not written to the log files.
        System.out.println("In CGEVEventHandlerHelper, got notifyNetworkReactivation notification. "
                + "pdpType is " + pdpType + " PDPAddress " + pdpAddr + " PDP id is: " + cid);
    }

    /**
     * Handles a context deactivation forced by the network. If the cid belongs to this client, its
     * PDPContext decides between a primary path, which closes every connection and undefines the
     * primary context, and a secondary path, which closes only that connection. If the cid is not
     * this client's, only the Ethernet/LAN case for the tested UT name does any work. UT and
     * connection exceptions are shown to the user through MessageHandler, and m_bDisplayPOPUP is
     * cleared at the end of every normal return.
     */
    public void notifyNetworkDeactivation(String pdpType, String pdpAddr, String cid)
    {
        m_logController
                .addLogMsg(
                        "network",
                        "info",
                        "UT has sent an unsolic notification NW DEACT, The network has forced a context deactivation. ");
        m_logController
                .addLogMsg(
                        "event",
                        "info",
                        "UT has sent an unsolic notification NW DEACT, The network has forced a context deactivation.");
        System.out
                .println("In CGEVEventHandlerHelper, got notifyNetworkDeactivation notification."
                        + " pdpType is: " + pdpType + " PDPAddress: " + pdpAddr + " PDP id is: "
                        + cid);

        // The connection manager answers whether the cid is among the contexts this client opened,
        // which selects the two main branches below.
        ConnectionManager m_connectionHandler = ConnectionManager.newInstance();
        boolean isPDPIdMine = m_connectionHandler.isPDPIdOpen(cid);
        System.out.println("CID Passed in CGEV " + cid + " PDP ID belongs to me " + isPDPIdMine);
        m_logController.addLogMsg("event", "info",
                "Checking whether this PDP Id is open by me(true/false) " + isPDPIdMine);
        // Interface name and UT name are read from the current session before branching, because
        // both branches test them; the name is trimmed so padded values still match the
        // case-insensitive checks.
        SessionInfo sessionInfo = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
        String connectionName = sessionInfo.getConnectionName().trim();
        String utName = sessionInfo.getUTName();
        if (isPDPIdMine == true)
        {
            // The cid maps to a connection id, and that id to the PDPContext holding both context
            // ids and the ConnectionInfo.
            int connId = m_connectionHandler.getConnectionId(cid);
            PDPContext pdpContext = m_connectionHandler.getPDPContext(connId);
            // Both ids are trimmed so that padding does not change the equality test that follows.
            String primaryPDPId = pdpContext.getPrimaryPDPContextID().trim();
            String secondaryPDPId = pdpContext.getSecondaryPDPContextID().trim();
            ConnectionInfo connectionInfo = pdpContext.getConnObject();
            try
            {
                System.out.println("In CGEVEventHandlerHelper, the primaryPDPId " + primaryPDPId
                        + " secondaryPDPId " + secondaryPDPId);

                // A context counts as primary when its primary and secondary ids are equal. For
                // example, primary "1" and secondary "1" take the primary path, while primary "1"
                // and secondary "3" take the secondary path and only undefine "3".
                boolean isPrimary = primaryPDPId.equals(secondaryPDPId);

                m_logController.addLogMsg("event", "info",
                        "Checking whether this PDP Id belongs to primary(true/false) "
                                + isPrimary);
                if (isPrimary == true) // primary pdp context
                {
                    // The VPN handling applies only to a VPN connection type on Ethernet, LAN or
                    // WiFi; on any other interface isVPNActive is left unchanged.
                    if (connectionInfo.getConnectionType().equals("VPN")) {
                        System.out.println("After getSessionInfo, in Launchtab.");
                        if (connectionName.equalsIgnoreCase("Ethernet") || connectionName.equalsIgnoreCase("LAN") || connectionName.equalsIgnoreCase("WiFi")) {
					/*
					 * This will help in checking for the value of this
					 * variable when the use tries to be authenticated to the
					 * UT, if the result of this vairable is true then we need
					 * to confirm from the user whether to bring up the VPN
					 * tunnel again and take action accordingly.
					 */
                            StartupManager.notifyVPNDeactivated();
                            ConnectionManager.isVPNActive = false;
                        }
                    }

                    // For Ethernet or LAN with the tested UT name, the manager is not told here;
                    // that branch tells it at the end, after the modem refresh and the two-second
                    // pause.
                    if((connectionName.equalsIgnoreCase("Ethernet") || connectionName.equalsIgnoreCase("LAN")) && (utName.equalsIgnoreCase("nera"))){
                    }
                    else{
                        System.out.println("CGEVEventHandlerHelper: Before calling m_connectionHandler.notifyAllConnectionsClosed()");
                        m_connectionHandler.notifyAllConnectionsClosed();
                    }

                    m_logController
                            .addLogMsg(
                                    "network",
                                    "info",
                                    "PDP Id "
                                            + primaryPDPId
                                            + " need to be undefined since it has been deactivated. ");
                    m_logController.addLogMsg(
                            "event",
                            "info",
                            "PDP Id " + primaryPDPId
                                    + " need to be undefined since it has been deactivated.");

                    // The primary context is undefined on the UT only after the close
                    // notifications above; any of the four checked exceptions it throws skips the
                    // rest of this block and goes to the matching catch.
                    CloseConnectionHandler closeConnHandler = new CloseConnectionHandler();
                    closeConnHandler.undefinePrimaryPDPContext(primaryPDPId);

                    System.out.println(" !!!!!!!!!!!!!!!!!!!!!!!!!!!! In CGEVEventHandlerHelper, before NERA Modem mode Check");
                    System.out.println(" Interface " + connectionName + " utName " + utName);
                    m_logController.addLogMsg("event", "info", "Connected to " + utName
                                    + " UT on interface" + connectionName);

                    // Ethernet or LAN with the tested UT name: the TE context leaves the UT active
                    // list and the tab icons are cleared before the modem-mode check runs.
                    if(((connectionName.equalsIgnoreCase("Ethernet") || connectionName.equalsIgnoreCase("LAN")) && (utName.equalsIgnoreCase("nera")))){
                        m_connectionHandler.removeTEContextFromUTActiveList();
                        LaunchTab.getLaunchTab().notifyAllConnectionsClosed();
                        boolean mode = false;
                        EthernetHelper helper = EthernetHelper.getEthernetHelperObject();
                        boolean eth_mode = helper.getSupport();
                        boolean dhcp_support = helper.getDHCPSupport();
                        // Modem mode is true if NATConfigHandler reports it, or if Ethernet
                        // support and DHCP support are both on. For example, isModemMode false
                        // with Ethernet true and DHCP true gives true, while Ethernet true with
                        // DHCP false leaves it false.
                        mode = NATConfigHandler.isModemMode();
                        System.out.println("Ethernet support " + eth_mode + " dhcp support " + dhcp_support + " isModemMode " + mode);
                        if (eth_mode && dhcp_support) {
                            mode = true;
                        }
                        m_logController.addLogMsg("event", "info", "Checking whether the UT is in modem mode");
                        m_logController.addLogMsg("event", "info", "Ethernet support "
                                + eth_mode + " DHCP support " + dhcp_support);
                        if (mode) {
                            try {
                                // Both static IP-change flags are raised before the ModemMessage
                                // thread starts, and join() blocks this handler until that thread
                                // ends; any exception, including an interrupt during join, is only
                                // printed, and the method carries on.
                                ModemMessage.ipChangeFlag = true;
                                ConstantClass.IPChangeFlag = true;
                                if (ModemMessage.ipChangeFlag) {
                                    Thread t = new ModemMessage(true);
                                    t.start();
                                    System.out.println("BEFORE JOIN");
                                    t.join();
                                    System.out.println("AFTER JOIN");
                                }
                            } catch (Exception e) {
                                System.out.println("In the CGEVEventHandlerHelper line num 226");
                            }
                        }
                        try {
                            // A fixed two-second pause comes before the final manager
                            // notification; an interrupt just ends the pause early.
                            Thread.sleep(2000);
                        } catch (Exception e) {
                        }

                        m_connectionHandler.notifyAllConnectionsClosed();
                    }
                    else {
                        // On other interfaces or UTs the tab is cleared and then the manager is
                        // told that all connections are closed.
                        LaunchTab.getLaunchTab().notifyAllConnectionsClosed();
                        m_connectionHandler.notifyAllConnectionsClosed();
                    }

                }
                else
                {
                    // Secondary context: only this connection id is closed in the manager and on
                    // the tab, the primary stays up, and only the secondary id is undefined.
                    m_connectionHandler.notifyConnectionClosed(connId);
                    LaunchTab.getLaunchTab()
                            .notifyConnectionClosed(connId);
                    CloseConnectionHandler closeConnHandler = new CloseConnectionHandler();
                    closeConnHandler.undefineSecondaryPDPContext(secondaryPDPId);
                }

            }
            catch (UTStateFatalException e)
            {

                // Each caught exception only shows its message; the method then continues to the
                // flag reset at the end.
                MessageHandler.displayMessage(e.getMessage());
            }
            catch (TimeOutException e)
            {
                MessageHandler.displayMessage(e.getMessage());
            }
            catch (ConnectionException e)
            {
                MessageHandler.displayMessage(e.getMessage());
            }
            catch (BusinessException e)
            {
                MessageHandler.displayMessage(e.getMessage());
            }
        }
        else {
            // The cid was not opened by this client, so no context is undefined here; only the
            // Ethernet/LAN case for the tested UT name updates local state.
            m_logController.addLogMsg(
                    "event",
                    "info",
                    "Connected to " + utName
                            + " UT on interface" + connectionName);

            if(((connectionName.equalsIgnoreCase("Ethernet") || connectionName.equalsIgnoreCase("LAN")) && (utName.equalsIgnoreCase("nera")))){
                //Remove the PDP context from the table of open contexts so that the icon does not appear highlighted
                m_connectionHandler.getAllOpenPDPContexts().remove(cid);

                m_logController.addLogMsg("event", "info", "Check whether the CID belongs to primary or secondary");
                // Whether the UT still has this cid defined as a primary context decides whether
                // every icon is cleared or the secondary is only logged.
                boolean isPrimary = new CloseConnectionHandler().isPrimaryPDPDefined(cid);
                if(isPrimary == true){
                    m_logController.addLogMsg("event", "info", " CID " + cid + " belongs to primary. So, refresh all the connection icons");
                    LaunchTab.getLaunchTab().notifyAllConnectionsClosed();
                }
                else{
                    m_logController.addLogMsg("event", "info", " CID " + cid + " belongs to secondary.");
                }

                // Same modem-mode rule as the owned-primary path, but here no two-second pause or
                // manager notification follows the ModemMessage thread.
                boolean mode = false;
                EthernetHelper helper = EthernetHelper.getEthernetHelperObject();
                boolean eth_mode = helper.getSupport();
                boolean dhcp_support = helper.getDHCPSupport();
                mode = NATConfigHandler.isModemMode();
                System.out.println("Ethernet support " + eth_mode + " dhcp support " + dhcp_support + " isModemMode " + mode);
                if (eth_mode && dhcp_support) {
                    mode = true;
                }
                m_logController.addLogMsg("event", "info", "Checking whether the UT is in modem mode");
                m_logController.addLogMsg("event", "info", "Ethernet support "
                        + eth_mode + " DHCP support " + dhcp_support);
                if (mode) {
                    try {
                        ModemMessage.ipChangeFlag = true;
                        ConstantClass.IPChangeFlag = true;
                        if (ModemMessage.ipChangeFlag) {
                            Thread t = new ModemMessage(true);
                            t.start();
                            System.out.println("BEFORE JOIN");
                            t.join();
                            System.out.println("AFTER JOIN");
                        }
                    } catch (Exception e) {
                        System.out.println("In the CGEVEventHandlerHelper line num 226");
                    }
                }
            }
        }
        // Reached after either branch and after any of the four caught exceptions, so the flag is
        // false once the handler returns normally.
        m_bDisplayPOPUP = false;
    }

    /**
     * Handles a deactivation forced by the mobile equipment. Apart from its log and console text
     * it follows the same steps as notifyNetworkDeactivation: ownership check, primary or
     * secondary path, modem-mode handling for Ethernet or LAN with the tested UT name, and a final
     * reset of m_bDisplayPOPUP.
     */
    public void notifyMEDeactivation(String pdpType, String pdpAddr, String cid)
    {
        m_logController
                .addLogMsg(
                        "network",
                        "info",
                        "UT has sent an unsolic notification ME DEACT, The network has forced a context deactivation. ");
        m_logController
                .addLogMsg(
                        "event",
                        "info",
                        "UT has sent an unsolic notification ME DEACT, The network has forced a context deactivation.");

        System.out
                        .println("In CGEVEventHandlerHelper,notifyMEDeactivation method,PDP ID " + cid
                        + " PDP ADDR " + pdpAddr + " PDP TYPE " + pdpType);

        // Ownership of the cid in the connection manager again decides whether the PDPContext is
        // looked up and a context undefined.
        ConnectionManager m_connectionHandler = ConnectionManager.newInstance();
        boolean isPDPIdMine = m_connectionHandler.isPDPIdOpen(cid);
        System.out.println("CID Passed in CGEV " + cid + " PDP ID belongs to me " + isPDPIdMine);
        m_logController.addLogMsg("event", "info",
                "Checking whether this PDP Id is open by me(true/false) " + isPDPIdMine);
        SessionInfo sessionInfo = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
        String connectionName = sessionInfo.getConnectionName().trim();
        String utName = sessionInfo.getUTName();
        if (isPDPIdMine == true)
        {
            int connId = m_connectionHandler.getConnectionId(cid);
            PDPContext pdpContext = m_connectionHandler.getPDPContext(connId);
            String primaryPDPId = pdpContext.getPrimaryPDPContextID().trim();
            String secondaryPDPId = pdpContext.getSecondaryPDPContextID().trim();
            ConnectionInfo connectionInfo = pdpContext.getConnObject();
            try
            {
                System.out.println("In CGEVEventHandlerHelper, the primaryPDPId " + primaryPDPId
                                + " secondaryPDPId " + secondaryPDPId);
                // Equal trimmed primary and secondary ids mark the primary context; any other pair
                // means only the secondary is torn down.
                boolean isPrimary = primaryPDPId.equals(secondaryPDPId);

                m_logController.addLogMsg("event", "info",
                        "Checking whether this PDP Id belongs to primary(true/false) "
                                + isPrimary);
                if (isPrimary == true) // primary pdp context
                {
                    if (connectionInfo.getConnectionType().equals("VPN")) {
                        System.out.println("After getSessionInfo, in Launchtab.");
                        if (connectionName.equalsIgnoreCase("Ethernet") || connectionName.equalsIgnoreCase("LAN") || connectionName.equalsIgnoreCase("WiFi")) {
					/*
					 * This will help in checking for the value of this
					 * variable when the use tries to be authenticated to the
					 * UT, if the result of this vairable is true then we need
					 * to confirm from the user whether to bring up the VPN
					 * tunnel again and take action accordingly.
					 */
                            StartupManager.notifyVPNDeactivated();
                            ConnectionManager.isVPNActive = false;
                        }
                    }

                    // As in the network case, the manager notification is held back for Ethernet
                    // or LAN with the tested UT name until after the modem wait further down.
                    if((connectionName.equalsIgnoreCase("Ethernet") || connectionName.equalsIgnoreCase("LAN")) && (utName.equalsIgnoreCase("nera"))){
                    }
                    else{
                        System.out.println("CGEVEventHandlerHelper: Before calling m_connectionHandler.notifyAllConnectionsClosed()");
                        m_connectionHandler.notifyAllConnectionsClosed();
                    }

                    m_logController
                            .addLogMsg(
                                    "network",
                                    "info",
                                    "PDP Id "
                                            + primaryPDPId
                                            + " need to be undefined since it has been deactivated. ");
                    m_logController
                            .addLogMsg("event",
                                    "info",
                                    "PDP Id "
                                            + primaryPDPId
                                            + " need to be undefined since it has been deactivated.");

                    // The primary context is undefined only after the close notifications, so the
                    // icons and manager state are already cleared if the UT call fails.
                    CloseConnectionHandler closeConnHandler = new CloseConnectionHandler();
                    closeConnHandler.undefinePrimaryPDPContext(primaryPDPId);

                    System.out.println(" !!!!!!!!!!!!!!!!!!!!!!!!!!!! In CGEVEventHandlerHelper, before NERA Modem mode Check");
                    System.out.println(" Interface " + connectionName + " utName " + utName);
                    m_logController.addLogMsg("event", "info", "Connected to " + utName
                                    + " UT on interface" + connectionName);

                    // The TE context removal and tab refresh happen before the modem thread is
                    // started and joined.
                    if(((connectionName.equalsIgnoreCase("Ethernet") || connectionName.equalsIgnoreCase("LAN")) && (utName.equalsIgnoreCase("nera")))){
                        m_connectionHandler.removeTEContextFromUTActiveList();
                        LaunchTab.getLaunchTab().notifyAllConnectionsClosed();
                        boolean mode = false;
                        EthernetHelper helper = EthernetHelper.getEthernetHelperObject();
                        boolean eth_mode = helper.getSupport();
                        boolean dhcp_support = helper.getDHCPSupport();
                        mode = NATConfigHandler.isModemMode();
                        System.out.println("Ethernet support " + eth_mode + " dhcp support " + dhcp_support + " isModemMode " + mode);
                        // Either a modem-mode report or Ethernet plus DHCP support together is
                        // enough to start the ModemMessage thread.
                        if (eth_mode && dhcp_support) {
                            mode = true;
                        }
                        m_logController.addLogMsg("event", "info", "Checking whether the UT is in modem mode");
                        m_logController.addLogMsg("event", "info", "Ethernet support "
                                + eth_mode + " DHCP support " + dhcp_support);
                        if (mode) {
                            try {
                                ModemMessage.ipChangeFlag = true;
                                ConstantClass.IPChangeFlag = true;
                                if (ModemMessage.ipChangeFlag) {
                                    Thread t = new ModemMessage(true);
                                    t.start();
                                    System.out.println("BEFORE JOIN");
                                    t.join();
                                    System.out.println("AFTER JOIN");
                                }
                            } catch (Exception e) {
                                System.out.println("In the CGEVEventHandlerHelper line num 226");
                            }
                        }
                        // A two-second pause comes before the last manager close notification;
                        // interrupts are ignored.
                        try {
                            Thread.sleep(2000);
                        } catch (Exception e) {
                        }

                        m_connectionHandler.notifyAllConnectionsClosed();
                    }
                    else {
                        LaunchTab.getLaunchTab().notifyAllConnectionsClosed();
                        m_connectionHandler.notifyAllConnectionsClosed();
                    }

                }
                else
                {
                    // A secondary deactivation leaves other connections open and undefines only
                    // the secondary id.
                    m_connectionHandler.notifyConnectionClosed(connId);
                    LaunchTab.getLaunchTab()
                            .notifyConnectionClosed(connId);
                    CloseConnectionHandler closeConnHandler = new CloseConnectionHandler();
                    closeConnHandler.undefineSecondaryPDPContext(secondaryPDPId);
                }

            }
            catch (UTStateFatalException e)
            {

                // Errors are shown to the user, and the method still reaches the flag reset below.
                MessageHandler.displayMessage(e.getMessage());
            }
            catch (TimeOutException e)
            {
                MessageHandler.displayMessage(e.getMessage());
            }
            catch (ConnectionException e)
            {
                MessageHandler.displayMessage(e.getMessage());
            }
            catch (BusinessException e)
            {
                MessageHandler.displayMessage(e.getMessage());
            }
        }
        else {
            m_logController.addLogMsg(
                    "event",
                    "info",
                    "Connected to " + utName
                            + " UT on interface" + connectionName);

            // For a cid this client did not open, only Ethernet or LAN with the tested UT name
            // removes the cid from the open-context table and may refresh modem state.
            if(((connectionName.equalsIgnoreCase("Ethernet") || connectionName.equalsIgnoreCase("LAN")) && (utName.equalsIgnoreCase("nera")))){
                //Remove the PDP context from the table of open contexts so that the icon does not appear highlighted
                m_connectionHandler.getAllOpenPDPContexts().remove(cid);

                m_logController.addLogMsg("event", "info", "Check whether the CID belongs to primary or secondary");
                // If the UT still has this cid defined as a primary, every connection icon is
                // cleared; a secondary is only logged.
                boolean isPrimary = new CloseConnectionHandler().isPrimaryPDPDefined(cid);
                if(isPrimary == true){
                    m_logController.addLogMsg("event", "info", " CID " + cid + " belongs to primary. So, refresh all the connection icons");
                    LaunchTab.getLaunchTab().notifyAllConnectionsClosed();
                }
                else{
                    m_logController.addLogMsg("event", "info", " CID " + cid + " belongs to secondary.");
                }

                boolean mode = false;
                EthernetHelper helper = EthernetHelper.getEthernetHelperObject();
                boolean eth_mode = helper.getSupport();
                boolean dhcp_support = helper.getDHCPSupport();
                mode = NATConfigHandler.isModemMode();
                System.out.println("Ethernet support " + eth_mode + " dhcp support " + dhcp_support + " isModemMode " + mode);
                if (eth_mode && dhcp_support) {
                    mode = true;
                }
                m_logController.addLogMsg("event", "info", "Checking whether the UT is in modem mode");
                m_logController.addLogMsg("event", "info", "Ethernet support "
                        + eth_mode + " DHCP support " + dhcp_support);
                if (mode) {
                    try {
                        ModemMessage.ipChangeFlag = true;
                        ConstantClass.IPChangeFlag = true;
                        if (ModemMessage.ipChangeFlag) {
                            Thread t = new ModemMessage(true);
                            t.start();
                            System.out.println("BEFORE JOIN");
                            t.join();
                            System.out.println("AFTER JOIN");
                        }
                    } catch (Exception e) {
                        System.out.println("In the CGEVEventHandlerHelper line num 226");
                    }
                }
            }
        }

        // Cleared on every normal return, including after a handled exception.
        m_bDisplayPOPUP = false;
    }

    /**
     * A context activation is only logged unless the UT name, interface and s_naddValueUtMode all
     * match the test below; in that case the icons of contexts already open are highlighted again.
     */
    public void notifyMEActiv(String pdpType, String pdpAddr, String cid)
    {
        m_logController
                .addLogMsg("network", "info",
                        "UT has sent an unsolic notification ME ACTIV, A PDP context has been activated. ");
        m_logController
                .addLogMsg("event", "info",
                        "UT has sent an unsolic notification ME ACTIV, A PDP context has been activated. ");

        com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        SessionInfo sessionInfo = secManager.getSessionInfo();
        String strUTName = sessionInfo.getUTName();
        // Trimmed so a padded interface name still matches the Ethernet or LAN comparison.
        String interfacName = sessionInfo.getConnectionName().trim();
        System.out.println("In LaunchTab CCCCCCCCCCCCCCCCCCCCCCCCCCCCC interface name. " + interfacName);

        // All three conditions must hold: the tested UT name, Ethernet or LAN as the interface,
        // and s_naddValueUtMode equal to 1. Any other value of that mode skips the icon work.
        if (strUTName.equalsIgnoreCase("AddValue")
                && (interfacName.equalsIgnoreCase("Ethernet") || interfacName
                .equalsIgnoreCase("LAN"))
                && EthernetConfigHelper.s_naddValueUtMode == 1) {
            ConnectionManager connManager = ConnectionManager.newInstance();
            Map m_openUTPDPContexts = connManager.getOpenPDPContexts();
            // With no open contexts nothing is highlighted and the tab is not refreshed.
            if (m_openUTPDPContexts.size() != 0) {
                connManager
                        .highlightOpenConnectionIcons(m_openUTPDPContexts);
                LaunchTab.getLaunchTab().refreshIcons();
            }
        }
    }

    /**
     * Handles a packet-service detach forced by the network. Every connection is reported closed
     * in the manager and on the tab, and then the primary context is undefined if the UT still has
     * it defined.
     */
    public void notifyNetworkDetach()
    {
        m_logController
                .addLogMsg(
                        "network",
                        "info",
                        "UT has sent an unsolic notification NW DETACH, The network has forced a PS detach. ");
        m_logController
                .addLogMsg(
                        "event",
                        "info",
                        "UT has sent an unsolic notification NW DETACH, The network has forced a PS detach.");
        System.out.println("In CGEVEventHandlerHelper, got notifyNetworkDetach notification.");
        ConnectionManager m_connectionHandler = ConnectionManager.newInstance();
        // The primary id is read before any connection is reported closed; if it is null, the
        // undefine step is skipped.
        String primaryID = m_connectionHandler.getPrimaryPDPId();

        // The manager is told before the tab, and both are told before any UT call, so local state
        // is cleared even if the undefine fails.
        m_connectionHandler.notifyAllConnectionsClosed();

        LaunchTab.getLaunchTab().notifyAllConnectionsClosed();

        CloseConnectionHandler closeConnHandler = new CloseConnectionHandler();
        try
        {
            // Undefining only happens when an id exists and the UT still reports it as a defined
            // primary, which avoids undefining a context the UT no longer has.
            if (primaryID != null && closeConnHandler.isPrimaryPDPDefined(primaryID))
                closeConnHandler.undefinePrimaryPDPContext(primaryID);
        }
        catch (UTStateFatalException e)
        {

            // Each handled exception shows its message; the returns in the other catches end the
            // method just as falling through would, since nothing follows the try.
            MessageHandler.displayMessage(e.getMessage());
        }
        catch (TimeOutException e)
        {
            MessageHandler.displayMessage(e.getMessage());
            return;
        }
        catch (ConnectionException e)
        {
            MessageHandler.displayMessage(e.getMessage());
            return;
        }
        catch (BusinessException e)
        {
            MessageHandler.displayMessage(e.getMessage());
            return;
        }
    }
    /**
     * Handles a packet-service detach forced by the mobile termination, with the same steps as
     * notifyNetworkDetach: read the primary id, report every connection closed, then undefine the
     * primary if the UT still has it defined.
     */
    public void notifyMEDetach()
    {

        // Two entries go to each log: the notification itself, then what it implies, namely that
        // all active contexts are gone.
        m_logController.addLogMsg("network", "info",

        "UT has sent an unsolic notification ME DETACH");

        m_logController
                .addLogMsg(
                        "network",
                        "info",
                        "The mobile termination has forced a PS detach. This implies that all active contexts have been deactivated.");

        m_logController.addLogMsg("event", "info",
                "UT has sent an unsolic notification ME DETACH");

        m_logController
                .addLogMsg(
                        "event",
                        "info",
                        "The mobile termination has forced a PS detach. This implies that all active contexts have been deactivated.");

        // The primary id is taken from the manager before its connections are reported closed.
        ConnectionManager m_connectionHandler = ConnectionManager.newInstance();
        String primaryID = m_connectionHandler.getPrimaryPDPId();
        m_connectionHandler.notifyAllConnectionsClosed();

        LaunchTab.getLaunchTab().notifyAllConnectionsClosed();

        CloseConnectionHandler closeConnHandler = new CloseConnectionHandler();
        System.out.println("In CGEVEventHandlerHelper, got notifyMEDetach notification.");
        try
        {
            // Null-id and still-defined checks guard the undefine, so a detach with no primary
            // context makes no UT call.
            if (primaryID != null && closeConnHandler.isPrimaryPDPDefined(primaryID))
                closeConnHandler.undefinePrimaryPDPContext(primaryID);
        }
        catch (UTStateFatalException e)
        {

            MessageHandler.displayMessage(e.getMessage());
        }
        catch (TimeOutException e)
        {
            MessageHandler.displayMessage(e.getMessage());
            return;
        }
        catch (ConnectionException e)
        {
            MessageHandler.displayMessage(e.getMessage());
            return;
        }
        catch (BusinessException e)
        {
            MessageHandler.displayMessage(e.getMessage());

            return;
        }
    }

    /**
     * Default constructor
     */
    public CGEVEventHandlerHelper()
    {
        // Fetches the shared LogController that every handler writes to; any IOException from that
        // call is ignored.
        try
        {
            m_logController = LogController.getLogController();
        }
        catch (IOException e)
        {
        }
    }
}
