/*
 * Shows a modal dialog, centred on the screen and owned by the launch pad frame, where the user
 * picks Enable or Disable for indicator lights. init switches to the system look and feel, calls
 * createGUI on this same instance, and then restores the previous look and feel. createGUI reads
 * its texts from the screen resource map and places components at fixed bounds. Once the radio
 * buttons exist it passes "LIGHTS" to IndicatorLightsConfigHandler, then wires the Help, OK and
 * Cancel listeners, applies the access level and shows the dialog. The class is not itself a
 * window.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.event.IndicatorLightsCancelListener;
import com.weldazo.cif.event.IndicatorLightsOKListener;
import com.weldazo.cif.event.IndicatorLightsScreenHelpListener;
import com.weldazo.cif.service.IndicatorLightsConfigHandler;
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
 * This is the Common Screen for configuring Indicator Lights
 *
 */
public class ConfigureIndicatorLightsScreen implements MenuItemListener{

	/**
	 * Overwritten on each createGUI call; they refer to the latest dialog and buttons and are null
	 * until the first build.
	 */
	public static JDialog s_JDialog;
	public static JRadioButton s_EnableRadioButton;
	public static JRadioButton s_DisableRadioButton;

	private JLabel m_LightLabel;
	private JButton m_HelpButton;
	private JButton m_OkButton;

	public	void init(ActionEvent actionEvent) {
		// Saved before the switch so it can be restored once the modal dialog has closed and
		// createGUI has returned.
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		this.setNativeLookAndFeel();
		try {
			createGUI();
		} catch (FileNotFoundException fnfe) {
			// On FileNotFoundException no dialog appears; the error is printed and the old look
			// and feel is still restored.
			System.out.println(fnfe.toString());
		}
		this.setLookAndFeel(oldLookAndFeel);
	}

	/**
	 * This method sets the Look and feel
	 * @param lookAndFeel - LookAndFeel
	 */
	private void setLookAndFeel(LookAndFeel lookAndFeel) {
		// Errors are swallowed, keeping whatever look and feel is active.
		try {
			UIManager.setLookAndFeel(lookAndFeel);
		} catch (Exception e) {}
	}

	/**
	 * Sets a native look and feel.
	 */
	private void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel(
					UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
	}

	/**
	 *
	 * This method will create the Configure Indicator Lights screen
	 * @throws FileNotFoundException
	 */
	public void createGUI() throws FileNotFoundException {

		ScreenResourceManager screenResourceManager = new ScreenResourceManager();
		Map mapList = null;
		mapList = screenResourceManager.getScreenElements("ConfigureIndicatorLightsScreen");
		// Only a console message; missing keys later give null title and label texts.
		if (mapList.isEmpty()) {
			System.out.println("No map entries found");
		}

		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle((String)mapList.get("title"));
		s_JDialog.setModal(true);
		s_JDialog.setResizable(false);
		// Set before centring, because setLocation reads the dialog's width and height.
		s_JDialog.setSize(new Dimension(430, 160));
		setLocation(s_JDialog);


		JPanel MainPanel =	new JPanel();
		// Absolute positioning: each child is placed by its own setBounds call.
		MainPanel.setLayout(null);
		MainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		JPanel generalPanel =	new JPanel();
		generalPanel.setLayout(null);
		generalPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));

		m_LightLabel = new JLabel((String)mapList.get("label1"));
		m_LightLabel.setBounds(20, 20, 200, 20);
		generalPanel.add(m_LightLabel);

		s_EnableRadioButton = new JRadioButton((String)mapList.get("label2"));
		s_EnableRadioButton.setBounds(225, 20, 70, 20);
		generalPanel.add(s_EnableRadioButton);

		s_DisableRadioButton = new JRadioButton((String)mapList.get("label3"));
		s_DisableRadioButton.setBounds(300, 20, 90, 20);
		generalPanel.add(s_DisableRadioButton);

		// Selecting one radio button deselects the other.
		ButtonGroup lightButtonGroup = new ButtonGroup();
		lightButtonGroup.add(s_EnableRadioButton);
		lightButtonGroup.add(s_DisableRadioButton);


		IndicatorLightsConfigHandler hanlder =new IndicatorLightsConfigHandler();
		// Called only after both radio buttons exist and are grouped, and before the dialog
		// becomes visible.
		hanlder.handleConfiguration("LIGHTS", null);


		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);

		m_HelpButton = new JButton((String)mapList.get("label4"));
		m_HelpButton.setBounds(0, 10, 80, 25);
		okPanel.add(m_HelpButton);
        m_HelpButton.addActionListener(new IndicatorLightsScreenHelpListener());

		m_OkButton = new JButton((String)mapList.get("label5"));
		m_OkButton.setBounds( 220, 10, 60, 25);
        m_OkButton.addActionListener(new IndicatorLightsOKListener());
		okPanel.add(m_OkButton);

		JButton cancelButton = new JButton((String)mapList.get("label6"));
		cancelButton.setBounds( 300, 10, 80, 25);
        cancelButton.addActionListener(new IndicatorLightsCancelListener());
		okPanel.add(cancelButton);


		generalPanel.setBounds(10, 10, 405, 60);
		okPanel.setBounds(10,80, 380,60);
		MainPanel.add(generalPanel);
		MainPanel.add(okPanel);

        // Needs the label and the Help and OK buttons to exist already; Cancel stays enabled at
        // every access level.
        applyUserAccessLevel();

		s_JDialog.getContentPane().add(MainPanel);
		// Blocks until the modal dialog closes, and only then does init restore the look and feel.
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
		// For a 1024x768 screen and the 430x160 dialog, the corner goes to (297, 304).
		jDialog.setLocation((nScreenWidth - nFrameWidth)/2,
							(nScreenHeight - nFrameHeight)/2);
	}

    /**
	 * Applies the user access level
     * Disables the controls accordingly
	 */
	private void applyUserAccessLevel() {

		// A case-insensitive match on PMAX disables both radio buttons, the label, Help and OK;
		// other levels change nothing.
		String accessLevel = UserAccess.getAccessLevel();

        //User Access level is PMAX. Hence disable the Controls
        if(accessLevel.equalsIgnoreCase("PMAX")) {
            ConfigureIndicatorLightsScreen.s_EnableRadioButton.setEnabled(false);
            ConfigureIndicatorLightsScreen.s_DisableRadioButton.setEnabled(false);
            m_LightLabel.setEnabled(false);
            m_HelpButton.setEnabled(false);
            m_OkButton.setEnabled(false);
        }
    }
}
