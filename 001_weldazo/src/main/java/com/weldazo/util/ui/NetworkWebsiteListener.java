package com.weldazo.util.ui;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.startup.service.StartupManager;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileNotFoundException;

/**
 * This class is responsible for hyper link functionality of Network
 * Website label.
 */
public class NetworkWebsiteListener implements MouseListener {

	/**
	 * The connection status is sampled once when the listener is created and is not refreshed on
	 * click.
	 */
	SupportUI m_supportUI;

	Color color;

	ConnectionManager connHandler;

	/**
	 * The exit colour is taken from the support website label, not this label, on each enter.
	 */
	boolean bConnectionStatus = StartupManager.isConnectionAvailable();

	/** Constructs NetworkWebsiteListener */
	public NetworkWebsiteListener(SupportUI supportUI) {
		/** Get reference of Support UI */
		m_supportUI = supportUI;
	}

	public void mousePressed(MouseEvent e) {

	}

	public void mouseReleased(MouseEvent e) {

	}

	/** On Mouse Click event opens the network website in the browser */
	public void mouseClicked(MouseEvent e) {
		Color color = null;
		/** Set the flag to pass Public or Private ip Website URL */
		SupportUI.s_bNetworkFlag = true;
		/** Retrieve the server Internet site info */
		String networkWebsite = SupportUI.s_networkWebsite;
		// A fresh connection manager is obtained on every click, so the PDP status is current.
		connHandler = ConnectionManager.newInstance();
		
		/**  Retrieve primary PDP Context status */
		boolean isPDPOpen = connHandler.isPrimaryPDPContextOpen();
		/** Check the exit pointing flag */
		if (MapHandler.getIsExitPointingFlag()) {
			/** Check primary PDP context status */
			if (!isPDPOpen) {
				// When exit pointing is enabled but the primary PDP context is closed, the user is
				// prompted to open it instead of launching the browser.
				try {
					OpenPDPConnectionMessageUI openConn = new OpenPDPConnectionMessageUI();
					openConn.start();
				} catch (FileNotFoundException t) {
					MessageHandler.displayMessage("MMI_9001");
				}
			} else
				try 
				{
					new BrowserDisplay(networkWebsite);
				}
				catch(NomailerFoundException nmfe)
				{
					MessageHandler.displayMessage(nmfe.getMessage());
				}
			}
			else {
				// With exit pointing disabled, the site cannot be reached, so an explanatory
				// screen is shown.
				try {
					ExitPointingCheckScreen exitPointing = new ExitPointingCheckScreen();
					exitPointing.start();
				} catch (FileNotFoundException r) {
					MessageHandler.displayMessage("MMI_9001");
				}
			}

	}

	/** On Mouse Enter event set Cursor and Font color */
	public void mouseEntered(MouseEvent e) {
		/** Retrieve default Font color */
		color = m_supportUI.m_supportWebsiteLabel.getForeground();

		/** Set hand shape Cursor and Font color to blue */
		m_supportUI.m_networkWebsiteLabel.setCursor(new Cursor(
				Cursor.HAND_CURSOR));
		m_supportUI.m_networkWebsiteLabel.setForeground(Color.blue);
	}

	/** On Mouse Exit event set default Cursor, font color */
	public void mouseExited(MouseEvent e) {
		/** Set default color and Cursor */
		m_supportUI.m_networkWebsiteLabel.setForeground(color);
		m_supportUI.m_networkWebsiteLabel.setCursor(new Cursor(
				Cursor.DEFAULT_CURSOR));
	}
}
