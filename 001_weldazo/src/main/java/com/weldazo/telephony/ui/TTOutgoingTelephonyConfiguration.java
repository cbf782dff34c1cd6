/*
 * Builds a tab where the user picks standard or premium quality for outgoing calls, with Apply,
 * Save, Cancel, Help and Current Values buttons at fixed pixel positions. The constructor loads
 * the screen labels and createGUI builds the widgets from them, so the two must run in that order.
 * A TTOutgoingTelephonyConfigurationListener receives the button events, reads the choice through
 * getData and writes service replies back through refresh. The radio buttons and three of the
 * action buttons are static, so notifyUTDisconnected, getData and refresh act on those most
 * recently created by createGUI.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class TTOutgoingTelephonyConfiguration extends JPanel implements TelSupplementaryServicesUI  {

	private JLabel m_faxLabel;

	private JLabel m_outgoingLabel;

	private JLabel m_incomingLabel;

		/**
		 * Static, so all instances share the radio buttons from the latest createGUI call; getData
		 * and refresh read these shared references.
		 */
		public static JRadioButton m_standardQltyBtn;

	public static JRadioButton m_premiumQltyBtn;

	/**
	 * Bottom panel contains Apply and Save button
	 */
	public JPanel m_bottomPanel;

	/**
	 * Apply Button
	 */
	private static JButton s_applyButton;

	/**
	 * Save Button
	 */
	private static JButton s_saveButton;

	/**
	 * currentValues Button
	 */
	private static JButton s_currentValuesButton;

	/**
	 * Cancel Button
	 */
	public JButton m_cancelButton;

	/**
	 * Log Controller.
	 */
	public LogController m_logController;

	/**
	 * Holds Screen Labels
	 */
	public Map m_screenLabelsHashMap;

	/**
	 * Telephony Window Instance.
	 */
	public TelephonyWindow m_telWindow;

	private JButton m_helpButton;

	/**
	 * Event Handler instance.
	 */
	public TTOutgoingTelephonyConfigurationListener m_ttInterfaceStatusEventHandler;

	/**
	 * Help topic key handed to the help broker when the Help button is pressed.
	 */
	private String m_smyAliasName = "TTOutgoingTelephonyConfiguration";

	/**
	 * Constructor
	 *  
	 */
	public TTOutgoingTelephonyConfiguration() {
		// Get Screen Labels
		try {
			// If loading fails, only a message is shown and the map stays null. createGUI reads
			// every label from this map, so it needs the load to have worked.
			m_screenLabelsHashMap = ScreenResourceManager
					.getScreenElements("ttInterface");

		} catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
	}// END Intiator

	/**
	 * createGUI is a mandatory implementation for
	 * TelSupplementaryServicesUI. This method provides user selection options
	 * for the quality of outgoing calls, standard or premium.
	 */
	public void createGUI(TelephonyWindow telWindow) {
		m_telWindow = telWindow;

		// Create handler obj
		m_ttInterfaceStatusEventHandler = new TTOutgoingTelephonyConfigurationListener(
				this);

		// Null layout: every component is placed by the setBounds calls below, and nothing resizes
		// with the panel.
		setLayout(null);

		m_faxLabel = new JLabel( (String)m_screenLabelsHashMap.get("title"));
		m_faxLabel.setBounds(70, 20, 230, 20);

		m_outgoingLabel = new JLabel((String)m_screenLabelsHashMap.get("outgoingCallQuality"));
		m_outgoingLabel.setBounds(70, 40, 200, 20);

		m_incomingLabel = new JLabel((String)m_screenLabelsHashMap.get("incomingTitle"));
		m_incomingLabel.setBounds(420, 30, 200, 20);

		JLabel stdOutgoingCallsLabel = new JLabel((String)m_screenLabelsHashMap.get("outCallsStandQlty"));
		stdOutgoingCallsLabel.setBounds(70, 80, 300, 20);
		m_standardQltyBtn = new JRadioButton();
		m_standardQltyBtn.setBounds(350, 80, 100, 20);
		// The listener handles only Apply, Save, CurrentValues and Cancel. The commands set on the
		// two radio buttons match none of these, so a click only changes the selection.
		m_standardQltyBtn.setActionCommand("wired");
		m_standardQltyBtn.addActionListener(m_ttInterfaceStatusEventHandler);


		JLabel premiumOutgoingCallsLabel = new JLabel((String)m_screenLabelsHashMap.get("outCallsPremQlty"));
		premiumOutgoingCallsLabel.setBounds(70, 110, 300, 20);
		m_premiumQltyBtn = new JRadioButton();
		m_premiumQltyBtn.setBounds(350, 110, 150, 20);
		m_premiumQltyBtn.setActionCommand("bt1");
		m_premiumQltyBtn.addActionListener(m_ttInterfaceStatusEventHandler);

		m_bottomPanel = new JPanel();
		m_bottomPanel.setLayout(null);

		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager
				.getSecurityManager();

		// Gets the session information
		SessionInfo sessionInfo = securityManager.getSessionInfo();

		String m_strLastUTName = sessionInfo.getUTProfileName();

		// Case-insensitive profile check. For TT700 the button bar sits lower (y 410) than for any
		// other profile (y 310).
		if (m_strLastUTName.equalsIgnoreCase("TT700")) {
			m_bottomPanel.setBounds(30, 410, 580, 50);
		} else {
			m_bottomPanel.setBounds(30, 310, 580, 50);
		}
		m_bottomPanel.setBorder(BorderFactory.createEtchedBorder());

		s_applyButton = new JButton((String)m_screenLabelsHashMap.get("apply"));
		s_applyButton.setBounds(300, 10, 80, 20);
		s_applyButton.setActionCommand("Apply");
		s_applyButton.addActionListener(m_ttInterfaceStatusEventHandler);

		s_saveButton = new JButton((String)m_screenLabelsHashMap.get("save"));
		s_saveButton.setBounds(390, 10, 80, 20);
		s_saveButton.setActionCommand("Save");
		s_saveButton.addActionListener(m_ttInterfaceStatusEventHandler);

		m_cancelButton = new JButton((String)m_screenLabelsHashMap.get("cancel"));
		m_cancelButton.setBounds(480, 10, 80, 20);
		m_cancelButton.setActionCommand("Cancel");
		m_cancelButton.addActionListener(m_ttInterfaceStatusEventHandler);

		m_helpButton = new JButton((String)m_screenLabelsHashMap.get("help"));
		m_helpButton.setBounds(10, 10, 80, 20);

		// Help uses its own listener rather than the shared one, and has no action command.
		m_helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null,
						m_smyAliasName);
			}
		});

		m_bottomPanel.add(m_helpButton);
		m_bottomPanel.add(s_applyButton);
		m_bottomPanel.add(s_saveButton);
		m_bottomPanel.add(m_cancelButton);

		add(m_bottomPanel);

		add(m_faxLabel);
		add(m_outgoingLabel);
		add(m_incomingLabel);

		// Group the radio buttons.
		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(m_standardQltyBtn);
		btnGroup.add(m_premiumQltyBtn);

		s_currentValuesButton = new JButton((String)m_screenLabelsHashMap.get("currValues"));
		s_currentValuesButton.setBounds(150, 230, 150, 20);
		s_currentValuesButton.setActionCommand("CurrentValues");
		s_currentValuesButton.addActionListener(m_ttInterfaceStatusEventHandler);

		add(s_currentValuesButton);

		add(m_standardQltyBtn);
		add(m_premiumQltyBtn);

		add(premiumOutgoingCallsLabel);
		add(stdOutgoingCallsLabel);

	}// End of method createGUI

	/**
	 * @return Will send outgoing coding encoding.
	 */
	public String getData() {

		String faxDestination = null;

		// Returns null when neither button is selected, and the listener's Apply then shows an
		// information dialog instead of sending. The returned value carries literal double quotes:
		// standard gives ambe wrapped in quotes, six characters in all.
		if (m_standardQltyBtn.isSelected()) {
			faxDestination = "\"ambe\"";
		}
		if (m_premiumQltyBtn.isSelected()) {
			faxDestination = "\"isdn64\"";
		}

		return faxDestination;
	}// End of method getData

	/**
	 * Refresh the screen with provided value.
	 * @param coding UT outcoming calls coding.
	 */
	public void refresh(String coding) {
		// Matches without regard to case and without quotes. Any other text, including the empty
		// string the listener passes for a non-String reply, leaves the selection as it is. That
		// listener always passes a non-null string.
		if (coding.equalsIgnoreCase("ambe")) {
			m_standardQltyBtn.setSelected(true);
			m_premiumQltyBtn.setSelected(false);
		} else if (coding.equalsIgnoreCase("isdn64")) {
			m_premiumQltyBtn.setSelected(true);
			m_standardQltyBtn.setSelected(false);
		}						
		
	}// End of method refresh

	/**
	 * @return Will return TelephonyWindow instance.
	 */
	public TelephonyWindow getTelephonyWindow() {
		return m_telWindow;
	}

	/**
	 * This will enable or disable the buttons state.
	 * @param status boolean true or false
	 */
	public static void notifyUTDisconnected(boolean status) {
		// Acts on the static buttons of the most recently built panel. It must follow a createGUI
		// call, since these fields are null before it. Cancel and Help are instance fields and are
		// not touched.
		s_applyButton.setEnabled(status);
		s_saveButton.setEnabled(status);
		s_currentValuesButton.setEnabled(status);
	}// End of notifyUTDisconnected method.

}// End of TTOutgoingTelephonyConfiguration class
