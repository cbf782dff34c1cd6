package com.weldazo.sht.service;

import com.weldazo.cnm.service.ConnectionHandlerHelper;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.ui.BganOpenConnectionsPanel;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.log.service.LogController;

import java.io.IOException;
import java.util.Map;

public class ApplicationHandler {


	/** Represents LogController Object */
    private LogController m_logController;


	/** Represents ConnectionHandlerHelper Object */
    private ConnectionHandlerHelper m_connectionHandlerHelper;


	/**
	 * Constructor 	 
	*/
	public  ApplicationHandler() {
		try {
			m_logController = LogController.getLogController();
		} catch(IOException ioe) {
			ioe.printStackTrace();
			MessageHandler.displayMessage(ioe.getMessage(),"event");
		}
	}


	/**
	 * It gets all open connections in UT and shows them in a panel if there are any.
	 * Returns whether all connections are closed.
	 *
	*/

	public boolean showAvailableConnections() {
		UTResponse utResponse = null;
		ConnectionManager connectionManager = ConnectionManager.newInstance();
		// A null or empty map means no panel is shown, but the closed state is still asked of the
		// manager.
		Map openPDPContextsMap = connectionManager.getOpenPDPContexts();
		if(openPDPContextsMap != null && openPDPContextsMap.size() != 0) {
			new BganOpenConnectionsPanel(true,openPDPContextsMap);
		}
		
		// The result is read after the panel is created, so connections the panel closes can count
		// as closed.
		return connectionManager.isAllConnectionsClosed();
	}

}
