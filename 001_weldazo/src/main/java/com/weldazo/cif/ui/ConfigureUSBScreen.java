/*
 * Builds and shows a modal dialog for choosing a USB interface mode, with captions taken from a
 * screen resource map and the mode list loaded from a properties resource. init wraps createGUI:
 * it switches to the platform look and feel first and restores the previous one afterwards, while
 * main opens an Ethernet connection through InterfaceManager and builds the dialog only if that
 * succeeds. The dialog and the mode combo box are public static fields, so they hold the most
 * recently built instance. The current user access level can disable the editing controls before
 * the dialog is shown.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.bo.Ethernet;
import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.event.ConfigureUSBScreenHelpListener;
import com.weldazo.cif.event.USBCancelListener;
import com.weldazo.cif.event.USBOKListener;
import com.weldazo.cif.exception.InvalidConnectionTypeException;
import com.weldazo.cif.exception.ProfileNotFoundException;
import com.weldazo.cif.service.DataFetcher;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.USBConfigHandler;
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
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Configure USB Screen constructs the door style dialog for configuration of
 * USB interface
 * 
 * 
 */
public class ConfigureUSBScreen implements MenuItemListener {

	/**
	 * Replaced on every createGUI call, so it refers to the latest dialog built.
	 */
	public static JDialog s_JDialog;
	public static JComboBox s_ModeComboBox;
	private JLabel m_ModeLabel;
	private JButton m_HelpButton;
	private JButton m_OkButton;

	public static void main(String[] args) {

		ConfigureUSBScreen m_ConfigureUSBScreen = new ConfigureUSBScreen();
		UTInterface theInterface = new Ethernet("Ethernet", "192.168.5.56",
				"9998");

		InterfaceManager theInterfaceManager = InterfaceManager.getInstance();

		try {
			// A missing profile is only printed, and the connection attempt below still runs.
			theInterfaceManager.init("Nera");
		} catch (ProfileNotFoundException pnfe) {
			System.out.println(pnfe.getMessage());
		}

		try {
			boolean connected = theInterfaceManager
					.startConnection(theInterface);

			if (connected) {
				System.out.println("Connection successful");
				m_ConfigureUSBScreen.createGUI();
			} else {
				System.out.println("Connection un-successful");
			}
		} catch (InvalidConnectionTypeException e) {
		} catch (FileNotFoundException fnfe) {
			System.out.println(fnfe.toString());
		}

	}

	/**
	 * Constructs the gui using the native look and feel, then restores the
	 * previous look and feel
	 */
	public void init(ActionEvent event) {
		// The current look and feel is captured before the switch so it can be put back after the
		// dialog is built.
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();

		try {
			createGUI();
		} catch (FileNotFoundException fnfe) {
			System.out.println(fnfe.toString());
		}

		// createGUI ends by showing a modal dialog, and that call returns only once the dialog is
		// hidden, so this restore runs after the dialog closes; if createGUI throws
		// FileNotFoundException, the error is printed and the restore still runs.
		setLookAndFeel(oldLookAndFeel);
	}

	/**
	 * A failure to apply the look and feel is ignored, leaving whatever is currently installed.
	 */
	private void setLookAndFeel(LookAndFeel lookAndFeel) {

		try {
			UIManager.setLookAndFeel(lookAndFeel);
		} catch (Exception exc) {
			// ignore error
		}
	}

	private void setNativeLookAndFeel() {

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exc) {
			// ignore error
		}
	}

	/**
	 * Creates the layout of the panel and the contents of the menu, and also the
	 * labels, lists
	 * 
	 * @param None
	 * @return void
	 * 
	 * @exception FileNotFoundException
	 * 
	 */
	public void createGUI() throws FileNotFoundException {
		ScreenResourceManager m_ScreenResourceManager = new ScreenResourceManager();
		Map m_ScreenResourceMap = null;

		m_ScreenResourceMap = m_ScreenResourceManager
				.getScreenElements("ConfigureUSBScreen");

		// An empty map only logs a message; building continues, and each lookup below then yields
		// a null caption.
		if (m_ScreenResourceMap.isEmpty()) {
			System.out.println("No map entries found");
		}

		JPanel m_MainPanel;

		JPanel genPanel;

		JPanel okPanel;

		JButton canButton;

		EtchedBorder myBorder;
		TitledBorder genTitledBorder;

		// Creating JDialog gui
		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog
				.setTitle((String) m_ScreenResourceMap.get("title1"));
		s_JDialog.setResizable(false);
		s_JDialog.setModal(true);
		// The size must be set before setLocation, because centering reads the dialog's width and
		// height.
		s_JDialog.setSize(new Dimension(470, 160));

		// Fixes the location of the screen in the middle of the screen
		setLocation(s_JDialog);

		m_MainPanel = new JPanel();

		// With a null layout, each child's setBounds alone fixes its position and size; genPanel
		// spans x 10 to 440 inside the 470-wide dialog.
		m_MainPanel.setLayout(null);

		genPanel = new JPanel();

		genPanel.setLayout(null);

		// border for mode panel
		myBorder = new EtchedBorder(EtchedBorder.LOWERED);

		genTitledBorder = new TitledBorder(myBorder, (String) m_ScreenResourceMap
				.get("title2"), TitledBorder.LEFT, TitledBorder.TOP);

		genPanel.setBorder(genTitledBorder);

		m_ModeLabel = new JLabel((String) m_ScreenResourceMap.get("label1"));

		m_ModeLabel.setBounds(20, 25, 150, 20);

		genPanel.add(m_ModeLabel);

		// Each element of the returned vector becomes one entry in the combo box.
		Vector modeData = DataFetcher.getData("com/weldazo/cif/resource/usbmodes.properties");
		

		s_ModeComboBox = new JComboBox(modeData);

		s_ModeComboBox.setBounds(170, 25, 240, 20);

		genPanel.add(s_ModeComboBox);
		
		USBConfigHandler theUSBConfigHandler = new USBConfigHandler();
		theUSBConfigHandler.handleConfiguration("USB", null);

		okPanel = new JPanel();

		okPanel.setLayout(null);

		m_HelpButton = new JButton((String) m_ScreenResourceMap.get("label2"));

		m_HelpButton.setBounds(0, 0, 80, 25);

		okPanel.add(m_HelpButton);
		m_HelpButton.addActionListener(new ConfigureUSBScreenHelpListener());

		m_OkButton = new JButton((String) m_ScreenResourceMap.get("label3"));

		m_OkButton.setBounds(190, 0, 60, 25);

		m_OkButton.addActionListener(new USBOKListener());

		okPanel.add(m_OkButton);

		canButton = new JButton((String) m_ScreenResourceMap.get("label4"));

		canButton.setBounds(260, 0, 80, 25);

		canButton.addActionListener(new USBCancelListener());

		okPanel.add(canButton);

		genPanel.setBounds(10, 10, 430, 70);

		okPanel.setBounds(10, 100, 430, 40);

		m_MainPanel.add(genPanel);

		m_MainPanel.add(okPanel);

		// This must run after the label, combo box and both buttons are assigned, because it
		// dereferences all four fields.
		applyUserAccessLevel();

		s_JDialog.getContentPane().add(m_MainPanel);

		s_JDialog.setVisible(true);
	}

	/**
	 * Sets the location of the specified component to the center of the screen
	 * 
	 * @param - JDialog -
	 *            the dialog box to be centered
	 * @return void
	 */

	public void setLocation(JDialog dialog) {

		Toolkit screenTool = null;
		Dimension dSize = null;

		screenTool = Toolkit.getDefaultToolkit();

		dSize = screenTool.getScreenSize();

		int screenHeight = (int) dSize.getHeight();
		int screenWidth = (int) dSize.getWidth();

		int frameHeight = dialog.getHeight();

		int frameWidth = dialog.getWidth();

		// On a 1920x1080 screen, a 470x160 dialog is placed at ((1920-470)/2, (1080-160)/2) =
		// (725, 460).
		dialog.setLocation((screenWidth - frameWidth) / 2,
				(screenHeight - frameHeight) / 2);
	}

	/**
	 * The level is compared case-insensitively, so "pmax" also matches. That level disables the
	 * mode selector, its label, Help and OK, while the cancel button stays enabled; any other
	 * level leaves every control enabled.
	 */
	private void applyUserAccessLevel() {
		String level = UserAccess.getAccessLevel();

		if (level.equalsIgnoreCase("PMAX")) {
			s_ModeComboBox.setEnabled(false);
			m_ModeLabel.setEnabled(false);
			m_HelpButton.setEnabled(false);
			m_OkButton.setEnabled(false);
		}
	}

}
