/*
 * Builds the caller ID settings panel, with two checkboxes for the CLIR and CLIP modes, a button
 * that fetches the current values, and an Apply/Save/Cancel/Help bar. Every control is placed with
 * absolute bounds. Button clicks go to a CallerIDEventHandler; refresh loads modes into the
 * checkboxes, and getData reads them back as a CallerIDInfo. The checkboxes, three of the buttons
 * and the four flags are static, so all instances share them and they always belong to the panel
 * built by the latest createGUI call.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.telephony.bo.CLIPInfo;
import com.weldazo.telephony.bo.CLIRInfo;
import com.weldazo.telephony.bo.CallerIDInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CallerIDTab extends JPanel implements TelSupplementaryServicesUI {
	private static JCheckBox s_stAllowCalleridCB;
	private static JCheckBox s_stShowAlertCB;
	private JLabel m_titleLabel;
	private JPanel m_bottomPanel;
	/**
	 * These are static so that the static notifyUTDisconnected can reach them, and each createGUI
	 * call replaces them.
	 */
	private static JButton s_applyButton, s_saveButton, s_currentValuesButton;
	private CallerIDEventHandler m_callerIdEventHandler;
	private Map m_screenLabelsHashMap;
	private TelephonyWindow m_telWindow;
	/**
	 * Set to true when the user clicks the CLIP checkbox and reset to false by refresh(CLIPInfo).
	 * It therefore shows whether the box was clicked since the last refresh.
	 */
	public static boolean s_bClipFlag = false;
	public static boolean s_bClipStatus = false;
	/**
	 * The CLIR counterpart of s_bClipFlag: set by a click on the allow caller ID box and cleared
	 * by refresh(CLIRInfo).
	 */
	public static boolean s_bClirFlag = false;
	public static boolean s_bClirStatus = false;
	/**
	 * Help key that the Help button passes to the help broker.
	 */
	private String m_smyAliasName = "CallerIDTab";
	private JButton m_cancelButton;
       private JButton m_helpButton;


	public CallerIDTab() {
		try {
			// Every control's label comes from the callerID screen resource, and createGUI reads
			// this map for each one. On failure the message is shown and the map stays unset.
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("callerID");
		}
		catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
	}

	public void createGUI(TelephonyWindow telWindow) {
		// Created before any button, so one handler instance can be registered on Current Values,
		// Apply, Save and Cancel, each with its own action command string.
		m_callerIdEventHandler = new CallerIDEventHandler(this);
		m_telWindow = telWindow;
		// With a null layout, every component needs explicit bounds, and all the positions below
		// are absolute pixels.
		setLayout(null);
		m_titleLabel = new JLabel((String) m_screenLabelsHashMap.get("title"));
        m_titleLabel.setBounds(20, 30, 500, 20);
		s_stAllowCalleridCB = new JCheckBox((String) m_screenLabelsHashMap.get("clirLbl"));
		s_stAllowCalleridCB.setBounds(20, 60, 300, 20);
		// Any click marks CLIR as user-changed. Ticking the box back does not clear the flag; only
		// refresh does.
		s_stAllowCalleridCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				s_bClirFlag = true;
			}
		});
		s_stShowAlertCB = new JCheckBox((String) m_screenLabelsHashMap.get("clipLbl"));
		s_stShowAlertCB.setBounds(20, 90, 400, 20);
		s_stShowAlertCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				s_bClipFlag = true;
			}
		});
		s_currentValuesButton = new JButton((String) m_screenLabelsHashMap.get("currValues"));
		s_currentValuesButton.setBounds(150, 230, 150, 20);
		s_currentValuesButton.setActionCommand("CurrentValues");
		s_currentValuesButton.addActionListener(m_callerIdEventHandler);
		m_bottomPanel = new JPanel();
		m_bottomPanel.setLayout(null);
		
		
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager
		.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		String m_strLastUTName = sessionInfo.getUTProfileName();
		// The TT700 profile puts the button bar at y 410, 100 pixels lower than the y 310 used for
		// any other profile name. A null profile name would throw here.
		if (m_strLastUTName.equalsIgnoreCase("TT700"))
			m_bottomPanel.setBounds(30, 410, 580, 50);
		 
		else 
			m_bottomPanel.setBounds(30, 310, 580, 50);
		
		
		m_bottomPanel.setBorder(BorderFactory.createEtchedBorder());
		s_applyButton = new JButton((String) m_screenLabelsHashMap.get("apply"));
		s_applyButton.setBounds(300, 10, 80, 20);
		s_applyButton.setActionCommand("Apply");
		s_applyButton.addActionListener(m_callerIdEventHandler);
		s_saveButton = new JButton((String) m_screenLabelsHashMap.get("save"));
		s_saveButton.setBounds(390, 10, 80, 20);
		s_saveButton.setActionCommand("Save");
		s_saveButton.addActionListener(m_callerIdEventHandler);
		m_cancelButton = new JButton((String) m_screenLabelsHashMap.get("cancel"));
		m_cancelButton.setBounds(480, 10, 80, 20);
		m_cancelButton.setActionCommand("Cancel");
		m_cancelButton.addActionListener(m_callerIdEventHandler);
		m_helpButton = new JButton((String) m_screenLabelsHashMap.get("help"));
        m_helpButton.setBounds(10, 10, 80, 20);
        m_helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Opens help for this tab's alias key in the main help window.
                IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_smyAliasName);
            }
        });

		m_bottomPanel.add(m_helpButton);
		m_bottomPanel.add(s_applyButton);
		m_bottomPanel.add(s_saveButton);
		m_bottomPanel.add(m_cancelButton);
		add(m_bottomPanel);
		add(s_stAllowCalleridCB);
		add(s_stShowAlertCB);
		add(m_titleLabel);
		add(s_currentValuesButton);
	}

	// return callerID Info from the screen
	public CallerIDInfo getData() {
		String clipmode = null;
		String clirmode = null;
		// CLIR is inverted: a ticked allow caller ID box gives mode "0" and an unticked box gives
		// "1". CLIP below is direct, so a ticked box gives "1".
		if (s_stAllowCalleridCB.isSelected())
			clirmode = "0";
		else
			clirmode = "1";
		System.out.println(new StringBuffer().append("CLIR mode is").append(clirmode).toString());
		CLIRInfo clirInfo = new CLIRInfo(clirmode);
		if (s_stShowAlertCB.isSelected())
			clipmode = "1";
		else
			clipmode = "0";
		System.out.println(new StringBuffer().append("CLIP mode is").append(clipmode).toString());
		CLIPInfo clipInfo = new CLIPInfo(clipmode);
		return new CallerIDInfo(clipInfo, clirInfo);
	}

	public void refresh(CLIPInfo info) {
		System.out.println("in refresh of clip in callerIDTab");
		s_bClipFlag = false; //the value in checkbox is not modified by user
		// Only "1" and "0" change the box. Any other mode leaves it as it was, though the flag
		// above is still cleared, and a null mode would throw.
		if (info.getMode().equals("1"))
			s_stShowAlertCB.setSelected(true);
		else if (info.getMode().equals("0"))
			s_stShowAlertCB.setSelected(false);
	}

	public void refresh(CLIRInfo info) {
		s_bClirFlag = false; //the value in checkbox is not modified by user
		System.out.println("in refresh of clir in callerIDTab");
		// This is the inverse of getData's CLIR mapping: "1" unticks the box and "0" ticks it, so
		// a mode loaded here reads back unchanged.
		if (info.getMode().equals("1"))
			s_stAllowCalleridCB.setSelected(false);
		else if (info.getMode().equals("0"))
			s_stAllowCalleridCB.setSelected(true);
	}

	/* (non-Javadoc)
	 * @see com.weldazo.telephony.ui.TelSupplementaryServicesUI#getTelephonyWindow()
	 */
	public TelephonyWindow getTelephonyWindow() {
		return m_telWindow;
	}

	/**
	 * Acts on the buttons from the latest createGUI call, so it must not run before createGUI.
	 * True enables Apply, Save and Current Values and false disables them; Cancel and Help are
	 * left as they are.
	 */
	public static void notifyUTDisconnected(boolean status) {
		s_applyButton.setEnabled(status);
		s_saveButton.setEnabled(status);
		s_currentValuesButton.setEnabled(status);
	}
}
