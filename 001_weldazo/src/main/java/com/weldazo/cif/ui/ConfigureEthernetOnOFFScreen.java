/*
 * Shows a modal dialog, centred on the screen and owned by the launch pad frame, where the user
 * picks Enable or Disable for Ethernet. init switches to the system look and feel and stores a new
 * instance in a static field. It then calls createGUI on that instance, which reads its texts from
 * the screen resource map and places components at fixed bounds. createGUI also calls
 * ISDNConfigHandler with "eth", wires the Help, OK and Cancel listeners, applies the user access
 * level and shows the dialog. The dialog and both radio buttons live in public static fields that
 * each build overwrites, and the static getters return them.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.event.ConfigureEthernetOnOffHelpListener;
import com.weldazo.cif.event.EthernetOnOffCancelListener;
import com.weldazo.cif.event.EthernetOnOffOKListener;
import com.weldazo.cif.service.ISDNConfigHandler;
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
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * This is the common screen for configuring EtherNet
 * */
public class ConfigureEthernetOnOFFScreen extends JDialog implements MenuItemListener{

	/**
	 * Each createGUI call replaces these, so they hold the most recently built dialog and buttons,
	 * and are null before the first build.
	 */
	public static JDialog s_JDialog;
	public static JRadioButton s_EnableRadioButton;
	public static JRadioButton s_DisableRadioButton;

	private JLabel m_EthernetLabel;
	private JButton m_HelpButton;
	private JButton m_OkButton;
	/**
	 * Set by init and returned by getCurrentETHScreen; the visible window is s_JDialog, not this
	 * instance.
	 */
	private static ConfigureEthernetOnOFFScreen configure = null;

	public	void init(ActionEvent actionEvent) {
		// The current look and feel is saved so it can be put back below. The dialog is modal, so
		// createGUI returns only after it closes, and its components keep the system look while
		// shown.
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		this.setNativeLookAndFeel();
		configure= new ConfigureEthernetOnOFFScreen();
		ConfigureEthernetOnOFFScreen.setETHConfuguration(configure);
		try {
			//Create and set Configure Enet On/Off Screen.
			configure.createGUI();
		} catch (FileNotFoundException fnfe) {
			// A FileNotFoundException from createGUI is only printed, and the saved look and feel
			// is still restored.
			System.out.println(fnfe.toString());
		}
		this.setLookAndFeel(oldLookAndFeel);
	}

	/**
	 * This method sets the Look and feel
	 * @param lookAndFeel - LookAndFeel
	 */
	private void setLookAndFeel(LookAndFeel lookAndFeel) {
		// Any failure is ignored, leaving the current look and feel in place.
		try {
			UIManager.setLookAndFeel(lookAndFeel);
		} catch (Exception e) {}
	}

	/**
	 * Sets a native look and feel.
	 */
	private void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {}
	}

	/**
	 * This method will create the Configure Ethernet ON/OFF screen
	 * @throws FileNotFoundException
	 */
	public void createGUI() throws FileNotFoundException {

		ScreenResourceManager screenResourceManager = new ScreenResourceManager();
		Map mapList = null;
		mapList = screenResourceManager.getScreenElements("ConfigureEthernetOnOffScreen");
		// An empty map is only reported; building goes on, and any missing key yields a null title
		// or label text.
		if (mapList.isEmpty()) {
			System.out.println("No map entries found");
		}

		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle((String)mapList.get("title"));
		s_JDialog.setModal(true);
		s_JDialog.setResizable(false);
		// The size must be set before setLocation, which centres the dialog using its current
		// width and height.
		s_JDialog.setSize(new Dimension(340, 160));
		setLocation(s_JDialog);

		JPanel MainPanel = new JPanel();
		// With null layouts every child is placed only by its setBounds values, so longer label
		// texts need new bounds.
		MainPanel.setLayout(null);
		MainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		JPanel generalPanel =  new JPanel();
		generalPanel.setLayout(null);
		generalPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		m_EthernetLabel = new JLabel((String)mapList.get("label1"));
		m_EthernetLabel.setBounds(20, 20, 120, 20);
		generalPanel.add(m_EthernetLabel);

		s_EnableRadioButton = new JRadioButton((String)mapList.get("label2"));
		s_EnableRadioButton.setBounds(145, 20, 70, 20);
		generalPanel.add(s_EnableRadioButton);

		s_DisableRadioButton = new JRadioButton((String)mapList.get("label3"));
		s_DisableRadioButton.setBounds(225, 20, 90, 20);
		generalPanel.add(s_DisableRadioButton);

		// The group makes Enable and Disable mutually exclusive.
		ButtonGroup ethernetButtonGroup = new ButtonGroup();
		ethernetButtonGroup.add(s_EnableRadioButton);
		ethernetButtonGroup.add(s_DisableRadioButton);

		ISDNConfigHandler configHandler = new ISDNConfigHandler();
        // Runs after both radio buttons are created, grouped and stored in the static fields, and
        // before the dialog is shown.
        configHandler.handleConfiguration("eth",null);

		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);

		m_HelpButton = new JButton((String)mapList.get("label4"));
		m_HelpButton.setBounds(0, 10, 80, 25);
		okPanel.add(m_HelpButton);
		m_HelpButton.addActionListener(new ConfigureEthernetOnOffHelpListener());


		m_OkButton = new JButton((String)mapList.get("label5"));
		m_OkButton.setBounds( 160, 10, 60, 25);
		m_OkButton.addActionListener(new EthernetOnOffOKListener());
		okPanel.add(m_OkButton);

		JButton cancelButton = new JButton((String)mapList.get("label6"));
		cancelButton.setBounds( 230, 10, 80, 25);
        cancelButton.addActionListener(new EthernetOnOffCancelListener());
		okPanel.add(cancelButton);



		generalPanel.setBounds(10, 10, 320, 60);
		okPanel.setBounds(10,80, 310,60);
		MainPanel.add(generalPanel);
		MainPanel.add(okPanel);

        // Must come after the label and buttons it may disable are created; Cancel is never
        // disabled.
        applyUserAccessLevel();

		s_JDialog.getContentPane().add(MainPanel);
		// Modal, so this call blocks until the dialog is closed.
		s_JDialog.setVisible(true);
	}

	/**
	 * Sets the location where the Screen to be placed
	 */
	public void setLocation(JDialog jDialog) {

		Toolkit  tk = null;
		Dimension ds = null;
		tk = Toolkit.getDefaultToolkit();
		ds= tk.getScreenSize();
		int nScreenHeight = (int)ds.getHeight();
		int nScreenWidth = (int)ds.getWidth();
		int nFrameHeight = jDialog.getHeight();
		int nFrameWidth = jDialog.getWidth();
		// For a 1024x768 screen and the 340x160 dialog, the top-left corner lands at (342, 304).
		jDialog.setLocation((nScreenWidth - nFrameWidth)/2,
							(nScreenHeight - nFrameHeight)/2);
	}

    /**
	 * Applies the user access level
     * Disables the controls accordingly
	 */
	private void applyUserAccessLevel() {

		// Only the level PMAX, compared ignoring case, disables the controls; any other level
		// leaves them all enabled.
		String accessLevel = UserAccess.getAccessLevel();

        //User Access level is PMAX. Hence disable the Controls
        if(accessLevel.equalsIgnoreCase("PMAX")) {
            ConfigureEthernetOnOFFScreen.s_EnableRadioButton.setEnabled(false);
            ConfigureEthernetOnOFFScreen.s_DisableRadioButton.setEnabled(false);
            m_EthernetLabel.setEnabled(false);
            m_HelpButton.setEnabled(false);
            m_OkButton.setEnabled(false);
        }
    }

	/**
	 * @return Returns the s_EnableRadioButton.
	 */
	public static JRadioButton getEnableRadioButton() {
		return s_EnableRadioButton;
	}

	/**
	 * @return Returns the s_DisableRadioButton.
	 */
	public static JRadioButton getDisableRadioButton() {
		return s_DisableRadioButton;
	}

	/**
	 * Returns the instance stored by the last init call, or null if init has not run.
	 */
	public static ConfigureEthernetOnOFFScreen getCurrentETHScreen() {
		return configure;
	}

	private static void setETHConfuguration(ConfigureEthernetOnOFFScreen cnf) {
		configure = cnf;
	}

}
