/*
 * Loads the localized labels of "telWindow", then adds the Nera tabs one by one, each put in the
 * pane under its label before its contents are built with the window.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.JTabbedPane;

/**
 * Fills the telephony tabbed pane for Nera terminals: the common tabs, the closed user group
 * and the interface (Bluetooth, ISDN) status.
 */
public class NeraTelSupplementaryServices implements TelSupplementaryServices {

	/**Holds localized values associated with screen elements.*/
	private Map m_screenLabelsHashMap;

	public void addTelSupplementaryServices(JTabbedPane tabbedPane,
			TelephonyWindow telWindow) {
		try {
			// A failed load only shows a message; the label lookups below then run on whatever map
			// is held.
			m_screenLabelsHashMap = ScreenResourceManager
					.getScreenElements("telWindow");
		} catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}

		// Tabs appear in the order they are added here.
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

		CUGTab cugTab = new CUGTab();
		tabbedPane.add((String)m_screenLabelsHashMap.get("cug"), cugTab);
		cugTab.createGUI(telWindow);

		// Viasat terminals have no Bluetooth interface
		NeraInterfaceStatusTab interfaceStatusTab = new NeraInterfaceStatusTab();
		// Set before createGUI so the tab sees it while building; the brand name is matched
		// ignoring case.
		interfaceStatusTab.isViasat = com.weldazo.security.service.SecurityManager.getSecurityManager()
				.getSessionInfo().getBrandName().equalsIgnoreCase("Viasat");
		tabbedPane.add((String)m_screenLabelsHashMap.get("interfaces"), interfaceStatusTab);
		interfaceStatusTab.createGUI(telWindow);
	}

}
