/*
 * Fills the telephony window's tabbed pane with the supplementary-service tabs in a fixed order.
 * Telephone numbers, call forwarding, call barring, caller ID and call waiting come first for
 * every profile. Incoming and outgoing call tabs follow, chosen by the session's UT profile name.
 * Each tab is added to the pane under a label from the telWindow screen resources before its
 * createGUI builds its contents.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;

import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.JTabbedPane;

public class TTTelSupplementaryServices implements TelSupplementaryServices {

	/**Holds localized values associated with screen elements.*/
	private Map m_screenLabelsHashMap;

	public void addTelSupplementaryServices(JTabbedPane tabbedPane,
			TelephonyWindow telWindow) {
		try {
			// Tab titles come from this map. If loading fails, a message is shown and the map
			// stays null, so the tab additions below depend on it having loaded.
			m_screenLabelsHashMap = ScreenResourceManager
					.getScreenElements("telWindow");
		} catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}

		TelNumbersTab telNumTab = new TelNumbersTab();
		tabbedPane.add((String)m_screenLabelsHashMap.get("telNum"), telNumTab);
		telNumTab.createGUI(telWindow);

		CallForwardingTab callForwardTab = new CallForwardingTab();
		tabbedPane.add((String)m_screenLabelsHashMap.get("callForward"), callForwardTab);
		callForwardTab.createGUI(telWindow);

		CallBarringTab callBarrTab = new CallBarringTab();
		tabbedPane.add((String)m_screenLabelsHashMap.get("callBarring"), callBarrTab);
		callBarrTab.createGUI(telWindow);

		CallerIDTab callerIDTab = new CallerIDTab();
		tabbedPane.add((String)m_screenLabelsHashMap.get("callerId"), callerIDTab);
		callerIDTab.createGUI(telWindow);

		CallWaitingTab callWaitingTab = new CallWaitingTab();
		tabbedPane.add((String)m_screenLabelsHashMap.get("callWaiting"), callWaitingTab);
		callWaitingTab.createGUI(telWindow);

		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager
				.getSecurityManager();

		// Gets the session information
		SessionInfo sessionInfo = securityManager.getSessionInfo();

		String m_strLastUTName = sessionInfo.getUTProfileName();

		System.out
				.println("************************ The UTProfile name is "
						+ m_strLastUTName);

		// Profile names are compared without regard to case. TT700 gets the TT700 incoming tab,
		// TT300 gets neither extra tab, and any other name gets the general incoming tab. Both
		// non-TT300 paths add the same outgoing configuration tab.
		if (m_strLastUTName.equalsIgnoreCase("TT700")) {
			TT700InterfaceStatusTab interfaceStatusTab = new TT700InterfaceStatusTab();
	    	tabbedPane.add((String)m_screenLabelsHashMap.get("incomingCalls"), interfaceStatusTab);
	    	interfaceStatusTab.createGUI(telWindow);

	    	TTOutgoingTelephonyConfiguration ttOutgoingTelConfig = new TTOutgoingTelephonyConfiguration();
	    	tabbedPane.add((String)m_screenLabelsHashMap.get("outgoingCalls"), ttOutgoingTelConfig);
	    	ttOutgoingTelConfig.createGUI(telWindow);
		} else if (!m_strLastUTName.equalsIgnoreCase("TT300")) {
			TTInterfaceStatusTab interfaceStatusTab = new TTInterfaceStatusTab();
	    	tabbedPane.add((String)m_screenLabelsHashMap.get("incomingCalls"), interfaceStatusTab);
	    	interfaceStatusTab.createGUI(telWindow);

	    	TTOutgoingTelephonyConfiguration ttOutgoingTelConfig = new TTOutgoingTelephonyConfiguration();
	    	tabbedPane.add((String)m_screenLabelsHashMap.get("outgoingCalls"), ttOutgoingTelConfig);
	    	ttOutgoingTelConfig.createGUI(telWindow);
		}
	}

}
