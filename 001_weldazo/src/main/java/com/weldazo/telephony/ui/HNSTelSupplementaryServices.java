package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.JTabbedPane;

/**
 * Fills the telephony tabbed pane for HNS terminals: own numbers and caller ID, the services
 * the HNS handlers give.
 */
public class HNSTelSupplementaryServices implements TelSupplementaryServices {

	/**Holds localized values associated with screen elements.*/
	private Map m_screenLabelsHashMap;

	public void addTelSupplementaryServices(JTabbedPane tabbedPane,
			TelephonyWindow telWindow) {
		try {
			// The tab titles come from these labels, so they are loaded first.
			m_screenLabelsHashMap = ScreenResourceManager
					.getScreenElements("telWindow");
		} catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}

		// The order added is the tab order: numbers, then caller ID.
		TelNumbersTab telNumTab = new TelNumbersTab();
		tabbedPane.add((String)m_screenLabelsHashMap.get("telNum"), telNumTab);
		telNumTab.createGUI(telWindow);

		CallerIDTab callerIDTab = new CallerIDTab();
		tabbedPane.add((String)m_screenLabelsHashMap.get("callerId"), callerIDTab);
		callerIDTab.createGUI(telWindow);
	}

}
