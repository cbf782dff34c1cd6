package com.weldazo.cif.ui;

import com.weldazo.cif.event.BluetoothAccessListener;
import com.weldazo.cif.event.BluetoothConfigCancelListener;
import com.weldazo.cif.event.BluetoothConfigOKListener;
import com.weldazo.cif.event.ConfigureBluetoothScreenHelpListener;
import com.weldazo.cif.event.ListDeviceListener;
import com.weldazo.cif.service.BluetoothConfigHandler;
import com.weldazo.cif.service.UserAccess;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class generates the bluetooth configuration screen.
 */
public class ConfigureBluetoothScreen implements MenuItemListener {

	/**
	 * This variable contains an instance of a JDialog that holds the bluetooth
	 * configuration screen.
	 */
	public static JDialog s_JDialog = null;

	/**
	 * This variable contains an instance of the JLabel for Bluetooth name.
	 */
	public static JLabel s_BTNameJLabel = null;

	/**
	 * This variable contains an instance of the JLabel for the Discoverable
	 * Mode.
	 */
	public static JLabel s_DisModeJLabel = null;

	/**
	 * This variable contains an instance of the JLabel for the Security
	 * password.
	 */
	public static JLabel s_SecModeJLabel = null;

	/**
	 * This variable contains an instance of the JTextField for the Bluetooth
	 * name.
	 */
	public static JTextField s_NameJTextField = null;

	/**
	 * This variable contains an instance of the JPasswordField for the
	 * Bluetooth Security password.
	 */
	public static JPasswordField s_PasswordField = null;

	/**
	 * This variable contains an instance of the JButton to list the available
	 * devices.
	 */
	public static JButton s_ListJButton = null;

	/**
	 * This variable contains an instance of the JRadioButton to enable
	 * bluetooth.
	 */
	public static JRadioButton s_EnableRadioButton = null;

	/**
	 * This variable contains an instance of the JRadioButton to disable
	 * bluetooth.
	 */
	public static JRadioButton s_DisableRadioButton = null;

	/**
	 * This variable contains an instance of the JRadioButton to enable
	 * Discoverable Mode of bluetooth.
	 */
	public static JRadioButton s_EnableDisButton = null;

	/**
	 * This variable contains an instance of the JRadioButton to disable
	 * Discoverable Mode of bluetooth.
	 */
	public static JRadioButton s_DisableDisButton = null;

	private JPanel m_mainJPanel = null;

	private JPanel m_GeneralJPanel = null;

	private JPanel m_SpecificJPanel = null;

	private JPanel m_General1JPanel = null;

	private JLabel m_BTAccessJLabel = null;

	private JButton m_HelpJButton = null;

	private JButton m_OKJButton = null;

	private JButton m_CancelJButton = null;

	private GridBagConstraints m_GridBagConstraints;

	/**
	 * This method sets the look and feel to the provided argument.
	 * 
	 * @param like
	 *            LookAndFeel Instance.
	 */
	private void setLookAndFeel(LookAndFeel like) {
		// Restores the look and feel saved by init; any failure is silently ignored.
		try {
			UIManager.setLookAndFeel(like);
		} catch (Exception e) {
		}
	}

	/**
	 * This method sets the look and feel according to current platform.
	 */
	private void setNativeLookAndFeel() {
		try {
			// Failure to load the platform look and feel is ignored and the current one stays in
			// use.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
	}

	/**
	 * This method instantiates ConfigureBluetoothScreen.
	 * 
	 * @param ev
	 *            Contains the reference to the source of the ActionEvent.
	 */
	public void init(ActionEvent ev) {
		LookAndFeel lf;
		// The look and feel in force before the dialog is saved so it can be put back after the
		// modal dialog closes.
		lf = UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		try {
			// Returns only after the modal dialog is closed, so the restore below runs once the
			// user leaves the screen.
			instantiateComponents();
		} catch (FileNotFoundException fe) {
			System.out.println(fe.toString());
		}
		setLookAndFeel(lf);
	}

	/**
	 * This method instantiates the various component that need to be displayed
	 * in this view.
	 */
	public void instantiateComponents() throws FileNotFoundException {
		BluetoothConfigHandler btConfigHandler = null;
		String utName = "";
		Map titles = null;

		// Get the screen texts from the screen resource manager.

		ScreenResourceManager screenResourceManager = new ScreenResourceManager();

		// A missing resource file is only printed here, so titles stays null and the isEmpty check
		// below throws NullPointerException.
		try {
			titles = screenResourceManager
					.getScreenElements("ConfigureBluetoothInterfaceScreen");
		} catch (FileNotFoundException fe) {
			System.out.println(fe.toString());
		}
		if ( titles.isEmpty() ) {
			System.out.println("No map entries found");
		}

		// Each call replaces the static fields, which the listeners use to reach this dialog's
		// controls.
		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		s_JDialog.setTitle( (String)titles.get("title1") );
		// This size only feeds the centring in setLocation; pack() later resizes the dialog to its
		// preferred size, so the final window is not centred exactly.
		s_JDialog.setSize(new Dimension(500, 300));
		s_JDialog.setResizable(false);
		s_JDialog.setModal(true);
		setLocation();

		// Main panel
		m_mainJPanel = new JPanel();
		m_mainJPanel.setLayout(new BorderLayout());
		m_mainJPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		// Panel for general bluetooth access
		// such as bluetooth access, enabling, disabling and bluetooth name

		m_GeneralJPanel = new JPanel();
		m_GeneralJPanel.setLayout(new GridBagLayout());
		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		TitledBorder bord = new TitledBorder(etchedBorder, (String) titles.get("title2"),
				TitledBorder.LEFT, TitledBorder.TOP);
		m_GeneralJPanel.setBorder(bord);

		// Panel for discoverable mode and security password
		// for utterance unit

		m_SpecificJPanel = new JPanel();
		m_SpecificJPanel.setLayout(new GridBagLayout());

		// General Bluetooth Access
		m_BTAccessJLabel = new JLabel((String) titles.get("label1"));
		s_EnableRadioButton = new JRadioButton((String) titles.get("label2"));
		s_DisableRadioButton = new JRadioButton((String) titles.get("label3"));
		// Each group keeps its two radio buttons mutually exclusive; the discoverable pair uses
		// its own group so it is independent of the access pair.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(s_EnableRadioButton);
		buttonGroup.add(s_DisableRadioButton);

		// Bluetooth name for utterance unit
		s_BTNameJLabel = new JLabel((String) titles.get("label4"));
		s_NameJTextField = new JTextField(19);

		// Discoverable Mode for utterance unit
		s_DisModeJLabel = new JLabel((String) titles.get("label5"));
		// The discoverable buttons reuse label2 and label3, the same enable and disable texts as
		// the access buttons.
		s_EnableDisButton = new JRadioButton((String) titles.get("label2"));
		s_DisableDisButton = new JRadioButton((String) titles.get("label3"));
		ButtonGroup buttonGroup1 = new ButtonGroup();
		buttonGroup1.add(s_EnableDisButton);
		buttonGroup1.add(s_DisableDisButton);

		// Bluetooth Security password for utterance unit
		s_SecModeJLabel = new JLabel((String) titles.get("label6"));
		s_PasswordField = new JPasswordField(19);

		m_General1JPanel = new JPanel();
		m_General1JPanel.setLayout(new GridBagLayout());

		s_ListJButton = new JButton( (String)titles.get("label7") );
		m_HelpJButton = new JButton( (String)titles.get("label10") );
		m_HelpJButton.addActionListener(new ConfigureBluetoothScreenHelpListener());
		m_OKJButton = new JButton( (String)titles.get("label8") );
		m_CancelJButton = new JButton( (String)titles.get("label9") );

		//call the method for 'setting constraints' and 'add component' to dialog

		layoutComponents();

		//	call the method for ActionListener

		addListenerToComponents();

		//We call the BluetoothConfigHandler class to get the configuration
		// values

		btConfigHandler = new BluetoothConfigHandler();
		// The handler runs after all controls are created and laid out, so it can fill them with
		// the stored Bluetooth values.
		btConfigHandler.handleConfiguration("BLUETOOTH", null);

		//add panels to the main panel

		m_mainJPanel.add(m_GeneralJPanel, BorderLayout.NORTH);

		// The returned name is kept in a local that is not read again.
		utName = getCurrentUTName();
		m_mainJPanel.add(m_SpecificJPanel, BorderLayout.CENTER);
		m_mainJPanel.add(m_General1JPanel, BorderLayout.SOUTH);
		
		//checks if the user has a PMAX level, if yes, then disable the editing components
		applyUserAccessLevel();
		//add main panel to dialog
		s_JDialog.getContentPane().add(m_mainJPanel);
		// pack() must follow adding the main panel so the size is computed from the GridBag
		// layouts.
		s_JDialog.pack();
		// Modal: this call blocks until the dialog is closed.
		s_JDialog.setVisible(true);

	}
	/**
	 * This method is used to add the event listener to the
	 * appropriate components in ConfigureBTS view
	 */
	public void addListenerToComponents() {
		s_ListJButton.addActionListener(new ListDeviceListener());
		m_CancelJButton.addActionListener(new BluetoothConfigCancelListener());
		m_OKJButton.addActionListener(new BluetoothConfigOKListener());
		// The access buttons share one listener type and get separate instances; the discoverable
		// buttons get none.
		s_EnableRadioButton.addActionListener(new BluetoothAccessListener());
		s_DisableRadioButton.addActionListener(new BluetoothAccessListener());
	}
	
	/**
	 * This method sets the location of the dialog
	 */
	public void setLocation() {
		// Centres the static s_JDialog, not a passed dialog, so it must already be assigned and
		// sized.
		Toolkit toolkit = null;
		Dimension dimension = null;
		int iScreenHeight = 0;
		int iScreenWidth = 0;
		int iFrameHeight = 0;
		int iFrameWidth = 0;

		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		iScreenHeight = (int)dimension.getHeight();
		iScreenWidth = (int)dimension.getWidth();
		iFrameHeight = s_JDialog.getHeight();
		iFrameWidth = s_JDialog.getWidth();

		// Set the location to the center of the screen

		s_JDialog.setLocation(	(iScreenWidth- iFrameWidth) / 2, 
								(iScreenHeight - iFrameHeight) / 2);
	}
	
	/**
	 * This method sets the constraints and adds the components
	 * to the panels in ConfigureBTS view
	 */
	public void layoutComponents() {
		// One constraints object is reused for every add. GridBagLayout copies it on add, but
		// fields that setConstraints does not set, such as gridwidth, carry over to the next add
		// and must be reset by hand.
		m_GridBagConstraints = new GridBagConstraints();

		//Panel 1
		setConstraints(0, 0, 10, 5, 5, 5, 0.1, 0.1);
		//general Bluetooth Access label
		m_GeneralJPanel.add(m_BTAccessJLabel, m_GridBagConstraints);
		setConstraints(1, 0, 10, 25, 5, 5, 0.1, 0.1);
		//general Bluetooth access enabled
		m_GeneralJPanel.add(s_EnableRadioButton, m_GridBagConstraints);
		setConstraints(2, 0, 10, 25, 5, 5, 0.1, 0.1);
		//general Bluetooth Access disabled
		m_GeneralJPanel.add(s_DisableRadioButton, m_GridBagConstraints);
		setConstraints(0, 1, 10, 5, 10, 5, 0.1, 0.1);
		//Bluetooth name label
		m_GeneralJPanel.add(s_BTNameJLabel, m_GridBagConstraints);
		// Weight 1 against 0.1 lets the name field take most of the spare space in its panel.
		setConstraints(1, 1, 10, 25, 10, 5, 1, 1);
		// The name field spans columns 1 and 2 so it lines up under both radio buttons; gridwidth
		// goes back to 1 afterwards so later components do not span too.
		m_GridBagConstraints.gridwidth = 2;
		//input Bluetooth name
		m_GeneralJPanel.add(s_NameJTextField, m_GridBagConstraints);
		m_GridBagConstraints.gridwidth = 1;


		//Panel 2
		setConstraints(0, 0, 10, 10, 10, 0, 0.1, 0.1);
		// bluetooth Discoverable Mode label
		m_SpecificJPanel.add(s_DisModeJLabel, m_GridBagConstraints);
		setConstraints(1, 0, 10, 15, 10, 5, 0.1, 0.1);
		m_GridBagConstraints.gridwidth = 1;
		// Discoverable mode of Bluetooth enabled
		m_SpecificJPanel.add(s_EnableDisButton, m_GridBagConstraints);
		setConstraints(2, 0, 10, 10, 10, 5, 0.1, 0.1);
		// Discoverable mode of Bluetooth disabled
		m_SpecificJPanel.add(s_DisableDisButton, m_GridBagConstraints);
		m_GridBagConstraints.gridwidth = 1;
		// Bluetooth password label
		setConstraints(0, 1, 10, 10, 10, 0, 0.1, 0.1);
		m_SpecificJPanel.add(s_SecModeJLabel, m_GridBagConstraints);
		setConstraints(1, 1, 10, 15, 10, 5, 1, 1);
		// Same two-column span as the name field, reset right after.
		m_GridBagConstraints.gridwidth = 2;
		// Bluetooth password
		m_SpecificJPanel.add(s_PasswordField, m_GridBagConstraints);
		m_GridBagConstraints.gridwidth = 1;

		//Panel 3
		// buttons
		setConstraints(0, 0, 15, 10, 10, 0, 0.1, 0.1);
		m_General1JPanel.add(s_ListJButton, m_GridBagConstraints);
		setConstraints(1, 0, 15, 5, 10, 0, 0.1, 0.1);
		m_General1JPanel.add(m_HelpJButton, m_GridBagConstraints);
		setConstraints(2, 0, 15, 5, 10, 0, 0.1, 0.1);
		m_General1JPanel.add(m_OKJButton, m_GridBagConstraints);
		// A larger weight on the last button pushes the extra space to its right, keeping the
		// buttons packed to the left.
		setConstraints(3, 0, 15, 5, 10, 0, 1, 1);
		m_General1JPanel.add(m_CancelJButton, m_GridBagConstraints);
	}

	/**
	 * This method is used to set the constraints.
	 * 
	 * @param x X-axis of the component
	 * @param y Y-axis of the component
	 * @param paramT Top Padding of the component
	 * @param paramL Left Padding of the component
	 * @param paramB Bottom Padding of the component
	 * @param paramR Right Padding of the component
	 * @param paramWX Weight of the component in X-axis direction.
	 * @param paramWY Weight of the component in Y-axis direction.
	 */
	private void setConstraints(int x, int y, int paramT, 
								int paramL, int paramB, int paramR, 
								double paramWX, double paramWY) {
		// Sets position, insets, anchor and weights only; gridwidth, gridheight and fill stay as
		// the caller left them.
		m_GridBagConstraints.gridx = x;
		m_GridBagConstraints.gridy = y;
		m_GridBagConstraints.insets = new Insets(paramT, paramL, paramB, paramR);
		m_GridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		m_GridBagConstraints.weightx = paramWX;
		m_GridBagConstraints.weighty = paramWY; 
	}

	private String getCurrentUTName() {
		com.weldazo.security.service.SecurityManager sm = com.weldazo.security.service.SecurityManager
				.getSecurityManager();
		SessionInfo sessionInfo = sm.getSessionInfo();
		return sessionInfo.getUTName();
	}
	
	private void applyUserAccessLevel(){
		// Under PMAX the editing controls, List, Help and OK are disabled; the password field and
		// Cancel stay enabled.
		String sAccessLevel = UserAccess.getAccessLevel();
		
		if(sAccessLevel.equalsIgnoreCase("PMAX")){
			m_BTAccessJLabel.setEnabled(false);
			s_BTNameJLabel.setEnabled(false);
			s_DisModeJLabel.setEnabled(false);
			s_SecModeJLabel.setEnabled(false);
			s_NameJTextField.setEnabled(false);
			s_EnableDisButton.setEnabled(false);
			s_DisableDisButton.setEnabled(false);
			s_ListJButton.setEnabled(false);
			s_EnableRadioButton.setEnabled(false);
			s_DisableRadioButton.setEnabled(false);
			m_HelpJButton.setEnabled(false);
			m_OKJButton.setEnabled(false);
		}
	}

}
