package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.JTabbedPane;

/**
 * Fills the telephony tabbed pane for AddValue terminals: own numbers, caller ID and the
 * caller line protocol of the phone interface.
 */
public class AddValueTelSupplementaryServices implements TelSupplementaryServices {

	/**Holds localized values associated with screen elements.*/
	private Map m_screenLabelsHashMap;

	public void addTelSupplementaryServices(JTabbedPane tabbedPane,
			TelephonyWindow telWindow) {
		try {
			// The tab titles come from these labels, so they are loaded before any tab is added.
			m_screenLabelsHashMap = ScreenResourceManager
					.getScreenElements("telWindow");
		} catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}

		// Tabs appear in the order they are added: numbers, caller ID, interfaces.
		TelNumbersTab telNumTab = new TelNumbersTab();
		tabbedPane.add((String)m_screenLabelsHashMap.get("telNum"), telNumTab);
		// createGUI runs after the tab is in the pane.
		telNumTab.createGUI(telWindow);

		CallerIDTab callerIDTab = new CallerIDTab();
		tabbedPane.add((String)m_screenLabelsHashMap.get("callerId"), callerIDTab);
		callerIDTab.createGUI(telWindow);

		AVInterfaceStatusTab interfaceStatusTab = new AVInterfaceStatusTab();
		tabbedPane.add((String)m_screenLabelsHashMap.get("interfaces"), interfaceStatusTab);
		interfaceStatusTab.createGUI(telWindow);
	}

}
