/*
 * Builds and shows a modal dialog in which the Ethernet mode is chosen between two grouped radio
 * buttons, with Help, OK and Cancel buttons below. The dialog actually displayed is the static
 * s_JDialog created in createGUI, not this JDialog instance. init wraps createGUI in a switch to
 * the system look and feel and restores the previous one once the modal dialog closes. Texts come
 * from the ConfigureNATModeScreen element map. Users at the PMAX access level get the mode
 * controls, Help and OK disabled.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.event.ConfigureNATScreenHelpListener;
import com.weldazo.cif.event.NATCancelListener;
import com.weldazo.cif.event.NATOKListener;
import com.weldazo.cif.service.NATConfigHandler;
import com.weldazo.cif.service.UserAccess;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ConfigureNATScreen extends JDialog implements MenuItemListener {

	private JLabel m_EthernetLabel;
	private JLabel m_BluetoothLabel;
	private JButton m_HelpButton;

	private JButton m_OkButton;
	/**
	 * Replaced on every createGUI call and passed to NATOKListener, which therefore receives the
	 * dialog instance currently in use.
	 */
	public static JDialog s_JDialog;
	public static JRadioButton s_EthNATRadioButton;
	public static JRadioButton s_EthModemRadioButton;
	public static JRadioButton s_BthNATRadioButton;
	public static JRadioButton s_BthModemRadioButton;

	/**
	 * Restore failures are swallowed, leaving the current look and feel in place.
	 */
	private void setLookAndFeel(LookAndFeel originalLookAndFeel) {
		try {
			UIManager.setLookAndFeel(originalLookAndFeel);
		} catch (Exception exc) {
		}
	}

	private void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exc) {
		}
	}

	/**
	 * The event argument is not read. A FileNotFoundException is printed, and the saved look and
	 * feel is still restored afterwards.
	 */
	public void init(ActionEvent event) {
		LookAndFeel originalLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		try {
			createGUI();
		} catch (FileNotFoundException fnfe) {

			System.out.println(fnfe.toString());
		}
		setLookAndFeel(originalLookAndFeel);
	}

	public void createGUI() throws FileNotFoundException {

		ScreenResourceManager localManager = new ScreenResourceManager();
		Map<String, String> map = null;

		map = localManager.getScreenElements("ConfigureNATModeScreen");
		// An empty map only logs a message; missing keys yield null texts and the dialog is still
		// built.
		if (map.isEmpty())
			System.out.println("No map entries found");

		/* Global dialog for the NAT configuration to work on */
		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());

		s_JDialog.setTitle(map.get("title1"));
		s_JDialog.setResizable(false);
		s_JDialog.setModal(true);

		// Must precede setLocation, which centres the dialog from its current size.
		s_JDialog.setSize(new Dimension(410, 140));

		setLocation(s_JDialog);

		JPanel jPanel = new JPanel();
		jPanel.setLayout(null);

		/* Create General Panel */
		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(null);

		EtchedBorder eBorder = new EtchedBorder(EtchedBorder.LOWERED);
		TitledBorder iTitledBorder = new TitledBorder(eBorder, map.get("title2"),
				TitledBorder.LEFT, TitledBorder.CENTER);
		generalPanel.setBorder(iTitledBorder);
		/* Fill the General Panel with Components */

		m_EthernetLabel = new JLabel(map.get("label1"));
		m_EthernetLabel.setBounds(20, 20, 100, 20);
		generalPanel.add(m_EthernetLabel);

		s_EthNATRadioButton = new JRadioButton(map.get("label2"));
		s_EthNATRadioButton.setBounds(140, 20, 110, 20);
		generalPanel.add(s_EthNATRadioButton);

		s_EthModemRadioButton = new JRadioButton(map.get("label3"));
		s_EthModemRadioButton.setBounds(260, 20, 110, 20);
		generalPanel.add(s_EthModemRadioButton);

		// Grouping makes the two Ethernet buttons mutually exclusive. Neither is selected until
		// one is clicked or selected from code.
		ButtonGroup onOffButtonGroup = new ButtonGroup();
		onOffButtonGroup.add(s_EthNATRadioButton);
		onOffButtonGroup.add(s_EthModemRadioButton);

		m_BluetoothLabel = new JLabel(map.get("label4"));
		m_BluetoothLabel.setBounds(20, 55, 100, 20);

		s_BthNATRadioButton = new JRadioButton(map.get("label2"));
		s_BthNATRadioButton.setBounds(140, 55, 50, 20);

		s_BthModemRadioButton = new JRadioButton(map.get("label3"));
		s_BthModemRadioButton.setBounds(210, 55, 70, 20);

		new ButtonGroup();

		
		// Called after the radio buttons exist and before the dialog is shown.
		NATConfigHandler configHandler = new NATConfigHandler();
		configHandler.handleConfiguration("NAT", null);

		/* Create OK Panel */
		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);

		m_HelpButton = new JButton(map.get("label5"));
		m_HelpButton.setBounds(0, 0, 80, 25);
		okPanel.add(m_HelpButton);
		m_HelpButton.addActionListener(new ConfigureNATScreenHelpListener());

		m_OkButton = new JButton(map.get("label6"));
		m_OkButton.setBounds(230, 0, 60, 25);
		// The OK listener receives the dialog at construction; the Cancel listener is built
		// without it.
		m_OkButton.addActionListener(new NATOKListener(s_JDialog));
		okPanel.add(m_OkButton);

		JButton cancelButton = new JButton(map.get("label7"));
		cancelButton.setBounds(300, 0, 80, 25);
		cancelButton.addActionListener(new NATCancelListener());
		okPanel.add(cancelButton);

		// Under the null layout, generalPanel spans y=10 to 70 and okPanel starts at y=80 inside
		// the 410x140 dialog.
		generalPanel.setBounds(10, 10, 380, 60);
		okPanel.setBounds(10, 80, 380, 50);

		jPanel.add(generalPanel);
		jPanel.add(okPanel);

		// Must run before setVisible, which blocks on the modal dialog until it closes.
		applyUserAccessLevel();
		s_JDialog.getContentPane().add(jPanel);

		s_JDialog.setVisible(true);

	}

	/**
	 * Centring example: on a 1920x1080 screen the 410x140 dialog goes to ((1920-410)/2,
	 * (1080-140)/2) = (755, 470).
	 */
	public void setLocation(JDialog jdialog) {
		Toolkit toolkit = null;
		Dimension dSize = null;
		int nScreenHeight = 0;
		int nScreenWidth = 0;
		int nFrameHeight = 0;
		int nFrameWidth = 0;

		/* Obtain Screen Size */
		toolkit = Toolkit.getDefaultToolkit();
		dSize = toolkit.getScreenSize();
		nScreenHeight = (int) dSize.getHeight();
		nScreenWidth = (int) dSize.getWidth();

		/* Obtain Frame Size */
		nFrameHeight = jdialog.getHeight();
		nFrameWidth = jdialog.getWidth();

		/* Make the Popup frame in the center */
		jdialog.setLocation((nScreenWidth - nFrameWidth) / 2,
				(nScreenHeight - nFrameHeight) / 2);
	}

	/**
	 * The comparison ignores case, so "pmax" also matches. Cancel is never disabled here, so that
	 * button stays usable at every level.
	 */
	private void applyUserAccessLevel() {
		String level = UserAccess.getAccessLevel();

		/*
		 * if the user access level is PMAX, disable the editable controls
		 */
		if (level.equalsIgnoreCase("PMAX")) {
			s_EthNATRadioButton.setEnabled(false);
			s_EthModemRadioButton.setEnabled(false);
			s_BthNATRadioButton.setEnabled(false);
			s_BthModemRadioButton.setEnabled(false);
			m_EthernetLabel.setEnabled(false);
			m_BluetoothLabel.setEnabled(false);

			m_HelpButton.setEnabled(false);
			m_OkButton.setEnabled(false);

		}

	}

}
