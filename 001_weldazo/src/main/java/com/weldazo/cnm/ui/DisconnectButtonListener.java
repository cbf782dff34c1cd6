/*
 * Asks the user to confirm a disconnect and, on Yes, closes a PDP context through
 * ConnectionManager. It then updates the shared map of open contexts and rebuilds the table model
 * from that map. Finally it enables or disables the "close all" menu item and button, depending on
 * whether ConnectionManager still reports open connections. On No it only logs, and any close
 * failure is shown through MessageHandler.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.OpenPDPContextInfo;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.service.utility.IPAddressUtility;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class DisconnectButtonListener implements ActionListener {
    private JTable m_openContextsTable;
    private Map m_openPDPContextsMap;
    private OpenPDPContextInfo m_openPDPContextInfo;
    /**
     * Dialog texts come from the "BGanConnectionsPanel" screen resource; if loading throws, a
     * message is shown and this map stays null.
     */
    private Map m_bganLabelMap;
    /**
     * Looked up by its label when the listener is created; actionPerformed toggles its enabled
     * state after each disconnect.
     */
    JMenuItem m_closeAllSatelliteConnectionsMenu = LaunchPad
	    .getMenuZone()
	    .getMenuItem("Close all satellite connections");
    private BganOpenConnectionsPanel m_bganOpenConnPanel;

    public DisconnectButtonListener(JTable table, Map openPDPMap,
	    OpenPDPContextInfo pdpInfo) {
	m_openContextsTable = table;
	m_openPDPContextsMap = openPDPMap;
	m_openPDPContextInfo = pdpInfo;
	try {
	    m_bganLabelMap = ScreenResourceManager
		    .getScreenElements("BGanConnectionsPanel");
	} catch (IOException e) {
	    MessageHandler.displayMessage("MMI_9005");
	}
    }

    public void actionPerformed(ActionEvent evt) {
	ImageIcon icon = new ImageIcon(
		"com/weldazo/startup/resource/images/Alert.gif");

	int option = JOptionPane.showConfirmDialog(
		BganOpenConnectionsPanel.frame, (String) m_bganLabelMap
			.get("Do_you_want_to_disconnect"), (String) m_bganLabelMap
			.get("Closeconfirmation"), JOptionPane.YES_NO_OPTION,
		JOptionPane.INFORMATION_MESSAGE, icon);
	if (option == JOptionPane.YES_OPTION) {
	    ConnectionManager connHandler = ConnectionManager.newInstance();
	    // The connection id is always taken from the secondary PDP id, even when the primary id is
	    // closed. Wrapped as an Integer, it is the key removed from m_openPDPContextsMap.
	    int connId = connHandler.getConnectionId(m_openPDPContextInfo
		    .getSecondaryPDPId());
	    try {
		// Equal primary and secondary ids close the primary id and may affect every connection.
		// Different ids close only the secondary id and send a single-connection notification.
		if ((m_openPDPContextInfo.getPrimaryPDPId()).equals(m_openPDPContextInfo
			.getSecondaryPDPId())) {
		    boolean closeSuccess = connHandler
			    .closeConnection(m_openPDPContextInfo
				    .getPrimaryPDPId());
		    if (closeSuccess) {
			String m_strUTName = com.weldazo.security.service.SecurityManager
				.getSecurityManager().getSessionInfo()
				.getUTName();
			// For the "HNS" terminal, the context's IP address decides the scope: if it is this
			// machine's context, all connections are reported closed and the whole map is cleared;
			// otherwise only this entry is removed.
			if (m_strUTName.equalsIgnoreCase("HNS")) {
			    String ipAddress = m_openPDPContextInfo
				    .getIPAddress();
			    if (new IPAddressUtility()
				    .isMyPDPContext(ipAddress)) {
				connHandler.notifyAllConnectionsClosed();
				m_openPDPContextsMap.clear();
			    } else {
				m_openPDPContextsMap.remove(new Integer(connId));
			    }
			} else {
			    // For other terminals, the secondary id is checked against ConnectionManager. If
			    // it is open, all connections are reported closed and ConnectionManager's own
			    // context collection is cleared, not the local map.
			    boolean isPDPIdMine = connHandler
				    .isPDPIdOpen(m_openPDPContextInfo
					    .getSecondaryPDPId());
			    System.out
				    .println("RRRRRRRRRRRRRRRRRRRR isPDPIdMine "
					    + isPDPIdMine);
			    if (isPDPIdMine) {
				connHandler.notifyAllConnectionsClosed();
				connHandler.m_openUTPDPContexts.clear();
			    } else {
				m_openPDPContextsMap.remove(new Integer(connId));
			    }

			}
		    }
		    LaunchPad.getLaunchPadFrame().setCursor(null);
		} else {
		    boolean closeSuccess = connHandler
			    .closeConnection(m_openPDPContextInfo
				    .getSecondaryPDPId());
		    if (closeSuccess) {
			connHandler.notifyConnectionClosed(connId);
			m_openPDPContextsMap.remove(new Integer(connId));
		    }
		}
		// The model is rebuilt from the map even when the close returned false, so the table
		// always mirrors the map's current contents.
		m_openContextsTable
			.setModel(new ActiveConnectionsTableModel(
				m_openPDPContextsMap));
	    } catch (UTStateFatalException e) {
		MessageHandler.displayMessage(e.getMessage());
	    } catch (TimeOutException e) {
		MessageHandler.displayMessage(e.getMessage());
	    } catch (ConnectionException e) {
		MessageHandler.displayMessage(e.getMessage());
	    } catch (BusinessException e) {
		MessageHandler.displayMessage(e.getMessage());

	    } finally {
		// Runs after success or any caught exception, so the busy cursor is always reset.
		LaunchPad.getLaunchPadFrame().setCursor(null); // set
		// normal
		// cursor
	    }
	    // Both values hold the isAll...Closed results; only when both are true is there nothing
	    // left to close, so both close-all controls are disabled.
	    boolean mmiConnExist = connHandler.isAllMMIConnectionsClosed();
	    boolean utConnExist = connHandler.isAllConnectionsClosed();
	    if (mmiConnExist && utConnExist) {
		m_closeAllSatelliteConnectionsMenu.setEnabled(false);
		BganOpenConnectionsPanel.m_closeAllConnButton.setEnabled(false);
	    } else {
		m_closeAllSatelliteConnectionsMenu.setEnabled(true);
		BganOpenConnectionsPanel.m_closeAllConnButton.setEnabled(true);
	    }

	} else if (option == JOptionPane.NO_OPTION) {
	    System.out.println("User donot want to close the PDP....");
	}
    }
}
