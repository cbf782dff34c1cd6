/*
 * Builds the Closed User Group panel at fixed pixel positions and converts its widgets to and from
 * CUGInfo. createGUI must run before getData, refresh or notifyUTDisconnected, since it creates
 * the widgets and the CUGEventHandler that listens to them. The check box, both combo boxes and
 * the apply, save and current-values buttons are static, so all instances share them and the
 * latest createGUI call replaces them. Values pass to the service as strings: status "1" or "0",
 * the index as the combo text, and info as the combo position.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.telephony.bo.CUGInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class is for displaying the User Interface for Closed User Group
 */

public class CUGTab extends JPanel implements TelSupplementaryServicesUI {

	private static JCheckBox s_stEnableCUGCB;
	private static JComboBox s_stCUGIndexComboBox;
	private static JComboBox s_stInfoComboBox;
	private JLabel m_configureLabel, m_cugIndexLabel, m_infoLabel;
	/**
	 * Static so the static notifyUTDisconnected can reach the buttons without an instance.
	 */
	private static JButton s_applyButton;
	private static JButton s_saveButton;
	private static JButton s_currentValuesButton;
	private JPanel m_bottomPanel;
	private CUGEventHandler m_cugEventHandler;
	/**
	 * Loaded in the constructor from the "cug" resource; createGUI and addCUGInfo read labels from
	 * it, so it must have loaded.
	 */
	private Map m_screenLabelsHashMap;
	private TelephonyWindow m_telWindow;
	private JButton m_helpButton, m_cancelButton;
	/**
	 * Help topic alias passed to the help broker by the help button.
	 */
	private String m_smyAliasName = "CUGTab";


	public CUGTab() {
		try {
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("cug");
		} catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
	}

	/**
	 * The GUI components will be created and added to this panel at fixed positions
	 */
	public void createGUI(TelephonyWindow telWindow) {
		m_telWindow = telWindow;
		m_cugEventHandler = new CUGEventHandler(this);
		// With a null layout each setBounds call below is the component's final position and size.
		setLayout(null);
		m_configureLabel = new JLabel((String) m_screenLabelsHashMap.get("title"));
		m_configureLabel.setBounds(20, 30, 200, 20);

		s_stEnableCUGCB = new JCheckBox((String) m_screenLabelsHashMap.get("enableCUG"));
		s_stEnableCUGCB.setBounds(20, 60, 200, 20);

		s_stCUGIndexComboBox = new JComboBox();
		s_stCUGIndexComboBox.setBounds(20, 90, 80, 20);
		addCUGIndex(s_stCUGIndexComboBox);

		s_stInfoComboBox = new JComboBox();
		s_stInfoComboBox.setBounds(20, 120, 200, 20);
		addCUGInfo(s_stInfoComboBox);

		m_cugIndexLabel = new JLabel((String) m_screenLabelsHashMap.get("index"));
		m_cugIndexLabel.setBounds(110, 90, 150, 20);

		m_infoLabel = new JLabel((String) m_screenLabelsHashMap.get("info"));
		m_infoLabel.setBounds(220, 120, 50, 20);


		s_currentValuesButton = new JButton((String) m_screenLabelsHashMap.get("currValues"));
		s_currentValuesButton.setBounds(150, 230, 150, 20);
		s_currentValuesButton.setActionCommand("CurrentValues");
		s_currentValuesButton.addActionListener(m_cugEventHandler);

		m_bottomPanel = new JPanel();
		m_bottomPanel.setLayout(null);

		// The fully qualified name keeps this class apart from java.lang.SecurityManager, which
		// every file imports implicitly.
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		// The profile name is compared ignoring case, so "tt700" matches as well.
		String m_strLastUTName = sessionInfo.getUTProfileName();

		// the TT700 profile places the button panel lower
		if (m_strLastUTName.equalsIgnoreCase("TT700")) {
			m_bottomPanel.setBounds(30, 440, 580, 50);
		} else {
			m_bottomPanel.setBounds(30, 340, 580, 50);
		}
		m_bottomPanel.setBorder(BorderFactory.createEtchedBorder());

		s_applyButton = new JButton((String) m_screenLabelsHashMap.get("apply"));
		s_applyButton.setBounds(300, 10, 80, 20);
		s_applyButton.setActionCommand("Apply");

		s_applyButton.addActionListener(m_cugEventHandler);

		s_saveButton = new JButton((String) m_screenLabelsHashMap.get("save"));
		s_saveButton.setBounds(390, 10, 80, 20);
		s_saveButton.setActionCommand("Save");

		s_saveButton.addActionListener(m_cugEventHandler);

		m_cancelButton = new JButton((String) m_screenLabelsHashMap.get("cancel"));
		m_cancelButton.setBounds(480, 10, 80, 20);
		m_cancelButton.setActionCommand("Cancel");

		m_cancelButton.addActionListener(m_cugEventHandler);

		m_helpButton = new JButton((String) m_screenLabelsHashMap.get("help"));
		m_helpButton.setBounds(10, 10, 80, 20);

		// The help button uses its own listener rather than CUGEventHandler, so it needs no action
		// command.
		m_helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_smyAliasName);
			}
		});
		m_bottomPanel.add(m_helpButton);
		m_bottomPanel.add(s_applyButton);
		m_bottomPanel.add(s_saveButton);
		m_bottomPanel.add(m_cancelButton);
		add(m_bottomPanel);
		add(m_cugIndexLabel);
		add(m_infoLabel);
		add(m_configureLabel);
		add(s_stEnableCUGCB);
		add(s_stCUGIndexComboBox);
		add(s_stInfoComboBox);
		add(s_currentValuesButton);
	}

	/**
	 * Adds index to the index comboBox
	 */
	public void addCUGIndex(JComboBox cb) {
		// Eleven string entries "0" to "10"; getData sends the selected string and refresh selects
		// by an equal string, and a value not in this list leaves the selection unchanged.
		cb.insertItemAt("0", 0);
		cb.insertItemAt("1", 1);
		cb.insertItemAt("2", 2);
		cb.insertItemAt("3", 3);
		cb.insertItemAt("4", 4);
		cb.insertItemAt("5", 5);
		cb.insertItemAt("6", 6);
		cb.insertItemAt("7", 7);
		cb.insertItemAt("8", 8);
		cb.insertItemAt("9", 9);
		cb.insertItemAt("10", 10);
		cb.setSelectedIndex(0);
	}

	/**
	 * Adds the cug info options to the info comboBox
	 */
	public void addCUGInfo(JComboBox cb) {
		// An entry's position is the info code sent to the service: 0 NoInfo, 1 SupressOA, 2
		// SupressPreCUG, 3 SupressPreANDoa, so this order must match what getData and refresh
		// expect.
		cb.insertItemAt((String) m_screenLabelsHashMap.get("NoInfo"), 0);
		cb.insertItemAt((String) m_screenLabelsHashMap.get("SupressOA"), 1);
		cb.insertItemAt((String) m_screenLabelsHashMap.get("SupressPreCUG"), 2);
		cb.insertItemAt((String) m_screenLabelsHashMap.get("SupressPreANDoa"), 3);
		cb.setSelectedIndex(0);

	}

	/**
	 * Returns the data (CUGInfo) entered by operator
	 *
	 * @return com.weldazo.telephony.bo.CUGInfo
	 */
	public CUGInfo getData() {
		System.out.println("s_stEnableCUGCB.isSelected() " + s_stEnableCUGCB.isSelected());
		String enable = null;
		// A checked box becomes status "1", unchecked "0".
		if (s_stEnableCUGCB.isSelected()) {
			enable = "1";
		} else {
			enable = "0";
		}

		String index = (String) s_stCUGIndexComboBox.getSelectedItem();
		System.out.println("int value is " + index);

		// Concatenation turns the position into a string, for example the third entry gives "2".
		String info = "" + s_stInfoComboBox.getSelectedIndex();
		System.out.println("String value is " + info);

		// Constructor order is status, index, info.
		return new CUGInfo(enable, index, info);
	}

	/**
	 * Updates the user interface with the given CUG settings
	 */
	public void refresh(CUGInfo info) {
		System.out.println("In CUGTab, refresh() methods values");
		System.out.println("info.getStatus() " + info.getStatus());
		System.out.println("info.getCUGIndex() " + info.getCUGIndex());
		System.out.println("info.getInfo() " + info.getInfo());

		// A status other than "1" or "0" leaves the check box as it was.
		if (info.getStatus().equals("1")) {
			s_stEnableCUGCB.setSelected(true);
		} else if (info.getStatus().equals("0")) {
			s_stEnableCUGCB.setSelected(false);
		}
		s_stCUGIndexComboBox.setSelectedItem(info.getCUGIndex());
		// A value that is not an integer makes parseInt throw; 0 to 3 select an entry, -1 clears
		// the selection, and any other number makes setSelectedIndex throw
		// IllegalArgumentException.
		s_stInfoComboBox.setSelectedIndex(Integer.parseInt(info.getInfo()));

	}

	/**
	 * @return TelephonyWindow
	 */
	public TelephonyWindow getTelephonyWindow() {
		return m_telWindow;
	}

	/**
	 * True enables and false disables the three buttons that talk to the terminal; cancel and help
	 * stay enabled, and createGUI must have run first because the buttons are null until then.
	 */
	public static void notifyUTDisconnected(boolean status) {
		s_applyButton.setEnabled(status);
		s_saveButton.setEnabled(status);
		s_currentValuesButton.setEnabled(status);
	}

}
