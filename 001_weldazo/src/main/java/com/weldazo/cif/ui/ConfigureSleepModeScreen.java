/*
 * Builds and shows a modal dialog with a text field (s_IdleTextField) and a combo box
 * (s_PowerComboBox), followed by Help, OK and Cancel buttons. The combo box items are the vector
 * DataFetcher returns for a properties resource path. init switches to the system look and feel
 * around createGUI and restores the previous one after the modal dialog closes. Users at the PMAX
 * access level get both inputs, their labels, Help and OK disabled.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.event.ConfigureSleepModeScreenHelpListener;
import com.weldazo.cif.event.SleepModeCancelListener;
import com.weldazo.cif.event.SleepModeOKListener;
import com.weldazo.cif.service.DataFetcher;
import com.weldazo.cif.service.SleepModeConfigHandler;
import com.weldazo.cif.service.UserAccess;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

public class ConfigureSleepModeScreen implements MenuItemListener {
	private JLabel m_IdleLabel;
	private JLabel m_PowerLabel;

	private JButton m_HelpButton;

	private JButton m_OkButton;
	/**
	 * Replaced on every createGUI call, together with the text field and combo box below.
	 */
	public static JDialog s_JDialog;
	public static JTextField s_IdleTextField;
	public static JComboBox s_PowerComboBox;

	/**
	 * The event argument is not read. A FileNotFoundException is printed, and the look and feel is
	 * still restored.
	 */
	public void init(ActionEvent e) {
		LookAndFeel originalLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		try {
			createGUI();
		} catch (FileNotFoundException fnfe) {

			System.out.println(fnfe.toString());
		}
		setLookAndFeel(originalLookAndFeel);
	}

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
	 * Every component is placed with explicit bounds because the panels use null layouts.
	 */
	public void createGUI() throws FileNotFoundException {

		ScreenResourceManager localManager = new ScreenResourceManager();
		Map<String, String> map = null;

		map = localManager.getScreenElements("ConfigureSleepModeScreen");
		// An empty map only logs a message; missing keys produce null texts without stopping
		// construction.
		if (map.isEmpty())
			System.out.println("No map entries found");

		/* Global dialog for the sleep mode configuration to work on */
		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle(map.get("title"));
		s_JDialog.setResizable(false);
		s_JDialog.setModal(true);

		// Set before setLocation, which centres the dialog from its current size. On a 1920x1080
		// screen this 350x180 dialog goes to (785, 450).
		s_JDialog.setSize(new Dimension(350, 180));

		setLocation(s_JDialog);

		JPanel jPanel = new JPanel();
		jPanel.setLayout(null);

		/* Create General Panel */
		JPanel generalPanel = new JPanel();
		generalPanel.setLayout(null);
		/* Fill the General Panel with Components */

		m_IdleLabel = new JLabel(map.get("label1"));
		m_IdleLabel.setBounds(20, 20, 160, 20);
		generalPanel.add(m_IdleLabel);

		// The 20 columns only set a preferred width; under the null layout, the explicit 50 px
		// bounds decide the visible size.
		s_IdleTextField = new JTextField(20);
		s_IdleTextField.setBounds(150, 20, 50, 20);
		generalPanel.add(s_IdleTextField);

		m_PowerLabel = new JLabel(map.get("label2"));
		m_PowerLabel.setBounds(20, 55, 120, 20);
		generalPanel.add(m_PowerLabel);

		String filePath = "com/weldazo/cif/resource/sleepConditions.properties";

		// The items and their order are exactly what DataFetcher returns for this path.
		Vector data = DataFetcher.getData(filePath);

		s_PowerComboBox = new JComboBox(data);
		s_PowerComboBox.setBounds(150, 55, 150, 20);
		generalPanel.add(s_PowerComboBox);

		
		// Runs after both inputs exist and before the dialog is shown.
		SleepModeConfigHandler sleepConfigHandler = new SleepModeConfigHandler();
		sleepConfigHandler.handleConfiguration("SLEEP", null);

		/* Create OK Panel */
		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);

		m_HelpButton = new JButton(map.get("label3"));
		m_HelpButton.setBounds(0, 0, 60, 25);
		okPanel.add(m_HelpButton);
		m_HelpButton
				.addActionListener(new ConfigureSleepModeScreenHelpListener());

		m_OkButton = new JButton(map.get("label4"));
		m_OkButton.setBounds(170, 0, 60, 25);
		m_OkButton.addActionListener(new SleepModeOKListener());
		okPanel.add(m_OkButton);

		JButton cancelButton = new JButton(map.get("label5"));
		cancelButton.setBounds(240, 0, 80, 25);
		cancelButton.addActionListener(new SleepModeCancelListener());
		okPanel.add(cancelButton);

		// generalPanel spans y=10 to 110 and okPanel starts at y=120 inside the 180 px tall
		// dialog.
		generalPanel.setBounds(10, 10, 320, 100);
		okPanel.setBounds(10, 120, 320, 50);

		generalPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		jPanel.add(generalPanel);
		jPanel.add(okPanel);

		// Must run before setVisible, which blocks on the modal dialog until it closes.
		applyUserAccessLevel();
		s_JDialog.getContentPane().add(jPanel);
		s_JDialog.setVisible(true);
	}

	/**
	 * Centres the dialog from the screen size the default toolkit reports and the dialog's current
	 * size, using integer division.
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
	 * The match ignores case. The Cancel button is not touched, so it remains enabled for PMAX
	 * users.
	 */
	private void applyUserAccessLevel() {
		String level = UserAccess.getAccessLevel();

		/*
		 * if the user access level is PMAX, disable the editable controls
		 */
		if (level.equalsIgnoreCase("PMAX")) {
			s_IdleTextField.setEnabled(false);
			s_PowerComboBox.setEnabled(false);
			m_IdleLabel.setEnabled(false);
			m_PowerLabel.setEnabled(false);
			m_HelpButton.setEnabled(false);
			m_OkButton.setEnabled(false);

		}

	}

}
