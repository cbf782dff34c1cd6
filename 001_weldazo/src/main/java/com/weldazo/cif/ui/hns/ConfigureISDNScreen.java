package com.weldazo.cif.ui.hns;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.event.ConfigureISDNHelpListener;
import com.weldazo.cif.event.ISDNCancelListener;
import com.weldazo.cif.event.ISDNListener;
import com.weldazo.cif.service.IHSETConfigHandler;
import com.weldazo.cif.service.ISDNConfigHandler;
import com.weldazo.cif.ui.ISDNScreenInterface;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class provides the UI for ISDN settings.
 */
public class ConfigureISDNScreen implements ISDNScreenInterface {
	/** The m_ JDialog. */
	public static JDialog s_JDialog;

	/** The m_ help button. */
	private JButton m_HelpButton;

	/** The m_ ok button. */
	private JButton m_OkButton;

	/** The m_ cancel button. */
	private JButton m_CancelButton;

	/** The m_ speech label. */
	private JLabel m_SpeechLabel;

	/** The m_ audio label. */
	private JLabel m_AudioLabel;

	/** The m_ udi label. */
	private JLabel m_UDILabel;

	/** The m_ rdi label. */
	private JLabel m_RDILabel;

	/** The m_ en dis check box. */
	public JCheckBox m_EnDisCheckBox;

	/** The m_ pow check box. */
	public JCheckBox m_PowCheckBox;

	/** The m_ speech text field. */
	public JTextField m_SpeechTextField;

	/** The m_ audio text field. */
	public JTextField m_AudioTextField;

	/** The m_ udi text field. */
	public JTextField m_UDITextField;

	/** The m_ rdi text field. */
	public JTextField m_RDITextField;

	/**
	 * Creats the ISDN GUI.
	 */
	public void init() {
		// A FileNotFoundException from the screen resource lookup is only printed, and the dialog
		// is then never built or shown.
		try {
			createGUI();
			readData();
			// The dialog is modal, so setVisible(true) blocks here until it is closed; createGUI
			// and readData must therefore both finish before this call or the fields would be
			// filled only after the user closes the dialog.
			start();
		} catch (FileNotFoundException fnfe) {
			System.out.println(fnfe.toString());
		}

	}

	/**
	 * This method creates the ISDN sceen GUI.
	 * 
	 * @throws FileNotFoundException
	 */
	public void createGUI() throws FileNotFoundException {
		Map mapping = null;
		mapping = ScreenResourceManager.getScreenElements("ConfigureISDNScreen");
		// An empty mapping is only reported; every mapping.get below then returns null, so titles
		// and labels come out blank instead of failing.
		if (mapping.isEmpty()) {
			System.out.println("No map entries found");
		}
		// The dialog is held in a static field, so each call to init replaces the one reachable
		// through getDialog for every instance.
		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle((String) mapping.get("title"));
		s_JDialog.setModal(true);
		s_JDialog.setResizable(false);
		s_JDialog.setSize(new Dimension(400, 370));
		// Centering reads the dialog size, so setSize must run before setLocation.
		setLocation(s_JDialog);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(null);
		mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		/** Panel for holding the tabbed pane */
		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(null);

		/** Tabbed pane for holding other panels */
		JTabbedPane tabbedPane = new JTabbedPane();

		/** Create a panel to add Tab 1 with main panel and border */
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(null);
		contentPanel.setSize(new Dimension(380, 300));

		/** Create upper panel with etche border for adding interface */
		JPanel interfacePanel = new JPanel();
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		TitledBorder interfaceTitleBorder = new TitledBorder(etchedBorder, (String) mapping.get("title3"));
		interfacePanel.setBorder(interfaceTitleBorder);
		interfacePanel.setBounds(15, 10, 335, 70);
		interfacePanel.setLayout(null);
		/** Add the panel to the content panel */
		contentPanel.add(interfacePanel);

		m_EnDisCheckBox = new JCheckBox((String) mapping.get("label1"));
		m_EnDisCheckBox.setBounds(20, 25, 170, 25);
		interfacePanel.add(m_EnDisCheckBox);
		m_PowCheckBox = new JCheckBox((String) mapping.get("labelPower"));
		m_PowCheckBox.setBounds(200, 25, 170, 25);
		// power check box is selected by default
		m_PowCheckBox.setSelected(true);
		interfacePanel.add(m_PowCheckBox);

		/** Create a lower panel with etched border to add MSN Numbers */
		JPanel msnPanel = new JPanel();
		msnPanel.setLayout(null);
		TitledBorder msnTitleBorder = new TitledBorder(etchedBorder, (String) mapping.get("title4"));
		msnPanel.setBorder(msnTitleBorder);
		msnPanel.setBounds(15, 90, 335, 150);
		/** Add the panel to the content panel */
		contentPanel.add(msnPanel);

		m_SpeechLabel = new JLabel((String) mapping.get("label2"));
		m_SpeechLabel.setBounds(20, 25, 150, 20);
		msnPanel.add(m_SpeechLabel);
		m_SpeechTextField = new JTextField(10);
		m_SpeechTextField.setBounds(160, 25, 40, 20);
		msnPanel.add(m_SpeechTextField);

		m_AudioLabel = new JLabel((String) mapping.get("label3"));
		m_AudioLabel.setBounds(20, 55, 150, 20);
		msnPanel.add(m_AudioLabel);
		m_AudioTextField = new JTextField(10);
		m_AudioTextField.setBounds(160, 55, 40, 20);
		msnPanel.add(m_AudioTextField);

		m_UDILabel = new JLabel((String) mapping.get("label4"));
		m_UDILabel.setBounds(20, 85, 150, 20);
		msnPanel.add(m_UDILabel);
		m_UDITextField = new JTextField(10);
		m_UDITextField.setBounds(160, 85, 40, 20);
		msnPanel.add(m_UDITextField);

		m_RDILabel = new JLabel((String) mapping.get("label5"));
		m_RDILabel.setBounds(20, 115, 150, 20);
		msnPanel.add(m_RDILabel);
		m_RDITextField = new JTextField(10);
		m_RDITextField.setBounds(160, 115, 40, 20);
		msnPanel.add(m_RDITextField);

		/** Add the tab to the tabbed pane */
		tabbedPane.addTab(new StringBuffer("    ").append((String) mapping.get("title1")).append("   ").toString(), contentPanel);
		tabbedPane.setBounds(0, 0, 370, 285);
		generalPanel.add(tabbedPane);

		/** Panel for holding OK ,Cancel and Help buttons */
		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);
		m_HelpButton = new JButton((String) mapping.get("label7"));
		m_HelpButton.setBounds(290, 10, 80, 25);
		okPanel.add(m_HelpButton);
		m_HelpButton.addActionListener(new ConfigureISDNHelpListener());

		m_OkButton = new JButton((String) mapping.get("label6"));
		m_OkButton.setBounds(110, 10, 80, 25);
		// The OK listener gets this screen so it can read the check boxes and text fields through
		// the getters.
		m_OkButton.addActionListener(new ISDNListener(this));
		okPanel.add(m_OkButton);

		m_CancelButton = new JButton((String) mapping.get("label8"));
		m_CancelButton.setBounds(200, 10, 80, 25);
		m_CancelButton.addActionListener(new ISDNCancelListener());
		okPanel.add(m_CancelButton);

		generalPanel.setBounds(10, 10, 390, 285);
		okPanel.setBounds(10, 295, 390, 60);

		/** Add the general panel and okPanel to Main panel */
		mainPanel.add(generalPanel);
		mainPanel.add(okPanel);

		/** Add the main panel to the Dialog */
		s_JDialog.getContentPane().add(mainPanel);

	}

	/**
	 * This method use ISDN,IHSET and POWER configuration interfaces to get data
	 */
	private void readData() {
		List msnNumberList = null;
		List powerList = null;
		ISDNConfigHandler configHandler = new ISDNConfigHandler();
		// The result of the ISDN call is not used here; only the IHSET and POWER lists fill the
		// form.
		configHandler.handleConfiguration("ISDN", null);

		IHSETConfigHandler ihsetConfigHandler = new IHSETConfigHandler();
		msnNumberList = ihsetConfigHandler.handleConfiguration("IHSET", null);
		powerList = ihsetConfigHandler.handlePowerConfiguration("POWER", null);

		updateUI(msnNumberList, powerList);
	}

	/**
	 * Update UI.
	 * 
	 * @param msnNumberList
	 *            the msn number list
	 * @param powerList
	 *            the power list
	 */
	private void updateUI(List msnNumberList, List powerList) {
		String parameter = "";
		String value = "";
		boolean bVal = true;
		// A null list leaves the fields as built. Entries are matched ignoring case, and when a
		// parameter repeats, the last matching entry wins.
		if (msnNumberList != null) {
			for (int i = 0; i < msnNumberList.size(); i++) {
				InitConfig initConfig = (InitConfig) msnNumberList.get(i);
				parameter = initConfig.getParameter();
				value = initConfig.getValue();
				if (parameter.equalsIgnoreCase("MSN_SPEECH")) {
					m_SpeechTextField.setText(value);
				}
				if (parameter.equalsIgnoreCase("MSN_AUDIO")) {
					m_AudioTextField.setText(value);
				}
				if (parameter.equalsIgnoreCase("MSN_UDI")) {
					m_UDITextField.setText(value);
				}
				if (parameter.equalsIgnoreCase("MSN_RDI")) {
					m_RDITextField.setText(value);
				}
			}
		}
		if (powerList != null) {
			for (int i = 0; i < powerList.size(); i++) {
				InitConfig initConfig = (InitConfig) powerList.get(i);
				parameter = initConfig.getParameter();

				// Only the first IPS entry counts: the method returns right after applying it, so
				// later entries in the power list are never read.
				if (parameter.equalsIgnoreCase("IPS")) {
					value = initConfig.getValue();
					bVal = getBooleanValue(value);
					System.out.println("Power check value from command is..." + bVal + "actual value is..." + value);
					m_PowCheckBox.setSelected(bVal);
					return;
				}
			}
		}
	}

	/**
	 * Gets the boolean value.
	 * 
	 * @param value
	 *            the value
	 * 
	 * @return the boolean value
	 */
	public boolean getBooleanValue(String value) {
		boolean bRet = false;
		// Only the exact string "1" (with no surrounding spaces) gives true; "true", "0" or
		// anything else gives false. A null value throws a NullPointerException.
		if (value.equalsIgnoreCase("1")) {
			bRet = true;
		}
		return bRet;
	}

	/**
	 * This method dispaly the ISDN Dialog
	 */
	private void start() {
		s_JDialog.setVisible(true);
	}

	/**
	 * Sets the location.
	 * 
	 * @param dialog
	 *            the new location
	 */
	public void setLocation(JDialog dialog) {
		Toolkit toolkit = null;
		Dimension dimension = null;
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int) dimension.getHeight();
		int nScreenWidth = (int) dimension.getWidth();
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		// Centers the dialog on the screen. For a 1280x1024 screen and a 400x370 dialog the origin
		// is (440, 327). If the dialog is larger than the screen, the origin becomes negative.
		dialog.setLocation((nScreenWidth - nFrameWidth) / 2, (nScreenHeight - nFrameHeight) / 2);
	}

	/**
	 * Gets the dialog.
	 * 
	 * @return the dialog
	 */
	public JDialog getDialog() {
		return s_JDialog;
	}

	/**
	 * Gets the check box.
	 * 
	 * @return the check box
	 */
	public JCheckBox getEnDisCheckBox() {
		return m_EnDisCheckBox;
	}

	/**
	 * Gets the power check box.
	 * 
	 * @return the power check box
	 */
	public JCheckBox getpowerCheckBox() {
		return m_PowCheckBox;
	}

	/**
	 * Gets the speech text field.
	 * 
	 * @return the speech text field
	 */
	public JTextField getSpeechTextField() {
		return m_SpeechTextField;
	}

	/**
	 * Gets the audio text field.
	 * 
	 * @return the audio text field
	 */
	public JTextField getAudioTextField() {
		return m_AudioTextField;
	}

	/**
	 * Gets the udi text field.
	 * 
	 * @return the udi text field
	 */
	public JTextField getUDITextField() {
		return m_UDITextField;
	}

	/**
	 * Gets the rdi text field.
	 * 
	 * @return the rdi text field
	 */
	public JTextField getRDITextField() {
		return m_RDITextField;
	}
}
