/*
 * Builds and shows a modal dialog for the Ethernet interface: an on/off status choice, four IP
 * address octet fields, four subnet mask octet fields, an advanced DHCP button and Help/OK/Cancel
 * buttons. The constructor prepares the shared EthernetHelper. init then loads the screen's
 * display strings into mapping and calls createGUI, which lays out the panels, gives every button
 * an EthernetOkListener holding this screen, sizes and centres the dialog, and ends in setVisible.
 * setVisible asks the helper which features exist and fills the fields from it. If Ethernet is
 * supported, it attaches per-octet range listeners and opens the dialog; if not, it shows an error
 * message box instead.
 */
package com.weldazo.cif.ui.nera;

import com.weldazo.cif.bo.INIPTestBO;
import com.weldazo.cif.event.EthernetOkListener;
import com.weldazo.cif.event.LimitedLengthDocument;
import com.weldazo.cif.event.TextFiledFocusListener;
import com.weldazo.cif.service.EthernetHelper;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Each call to init builds a new dialog and fresh components. The entry fields, radio buttons,
 * advanced button and dialog are public, so code holding this screen can reach them, such as the
 * EthernetOkListener instances created in createGUI.
 */
public class ConfigureEthernetScreen implements MenuItemListener {
	private JPanel jPanelBase;

	private JPanel m_jButtonPAnel;
	private JPanel m_jpIpPanel2;
	private JLabel m_jlSubnetmasklabel;
	private JPanel m_jpIPPanel1;
	private JPanel m_jpUpperPanel;
	/**
	 * The first row, m_jtrow11 to m_jtRow14, holds the IP address octets in order. The second row,
	 * m_jtRow21 to m_jtRow24, holds the subnet mask octets. getIPaddress fills both rows from list
	 * indexes 0 to 3.
	 */
	public JTextField m_jtrow11;
	public JTextField m_jtrow12;
	public JTextField m_jtRow13;
	public JTextField m_jtRow14;
	public JTextField m_jtRow21;
	public JTextField m_jtRow22;
	public JTextField m_jtRow23;
	public JTextField m_jtRow24;
	private JButton m_jbHelpButton;
	private JButton m_jbCancelButton;
	private JButton m_jbOkButton;
	public JButton m_jbAdvancedButton;
	private JLabel m_jlConfigureDHCP;
	/**
	 * Both buttons are put in one ButtonGroup, so selecting one clears the other;
	 * getInterfaceStatus selects On for status "1" and Off for "0".
	 */
	public JRadioButton m_jrOffButton;
	public JRadioButton m_jrOnbutton;
	private JPanel m_jDHCPPanel;
	private JPanel m_JIPPanel;
	private JPanel interfacePanel;
	/**
	 * Owned by the LaunchPad frame and made modal, so setVisible(true) on it blocks the caller
	 * until the dialog closes.
	 */
	public JDialog m_JDialog;
	/**
	 * Maps screen element keys such as "okbtn" or "IPTitle" to display strings; it stays null
	 * until init loads it, and createGUI reads it for every label.
	 */
	public Map mapping = null;
	/**
	 * Set by chkImplementedFeatures from helper.getSupport(); it decides whether setVisible opens
	 * the dialog or only shows the error message.
	 */
	boolean eth_support = false;
	/**
	 * Read only by updateScreen; false disables the advanced button.
	 */
	private boolean dhcpSupport = false;
	EthernetHelper helper = EthernetHelper.getEthernetHelperObject();
	String iconPath;
	Icon icon;

	/**
	 * The helper's screen data is loaded here, before any component exists, so the later queries
	 * in chkImplementedFeatures have data to work on.
	 */
	public ConfigureEthernetScreen() {
		helper.loadEthernetHelperScreen();
	}

	/**
	 * In this method we get the screen element
	 * 
	 * @param actionEvent
	 */
	public void init(ActionEvent actionEvent) {
		// If the resource file is missing, message MMI_9001 is shown and mapping keeps its
		// previous value.
		try {
			mapping = ScreenResourceManager.getScreenElements("ConfigureEthernetScreen");
		} catch (FileNotFoundException e1) {
			MessageHandler.displayMessage("MMI_9001");
		}
		try {
			createGUI();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/*
	 * chk which features r implemented i.e H/W Support
	 */
	private void chkImplementedFeatures() {

		// Interface status is read and the radio buttons are set even when Ethernet is
		// unsupported; the DHCP, range and address queries run only when it is supported.
		// helper.getIPaddress() runs before the local getIPaddress(), which reads the results
		// through getIPlist and getsubnetList.
		getInterfaceStatus();
		eth_support = helper.getSupport();
		if (eth_support) {
			getAvaialableFeatures();
			helper.testINIPRange();

			helper.getIPaddress();
			getIPaddress();

		}

	}

	/**
	 * 
	 * for checking that which feature is implemented
	 */
	private void getAvaialableFeatures() {
		// A disabled advanced button is not re-enabled anywhere in this class, so this holds for
		// the life of the dialog.
		dhcpSupport = helper.getDHCPSupport();
		updateScreen();
	}

	/**
	 * 
	 * Disables the advanced button when DHCP is not supported.
	 */
	private void updateScreen() {

		if (!dhcpSupport) {
			m_jbAdvancedButton.setEnabled(false);
		}

	}

	/*
	 * for INIPs status
	 */
	private void getInterfaceStatus() {
		// Any status other than "1" or "0", compared ignoring case, leaves neither radio button
		// selected.
		String status = "0";
		helper.getInterfaceStatus();
		status = helper.getstatus();
		System.out.println("INIS status is "+status);
		if (status.equalsIgnoreCase("1")) {
			m_jrOnbutton.setSelected(true);
		} else if (status.equalsIgnoreCase("0")) {
			m_jrOffButton.setSelected(true);
		}
	}

	/*
	 * For getting IP Address of a Interface
	 */
	private void getIPaddress() {
		// Each list must hold at least four entries, one per octet, cast to String. A shorter
		// list, or null, leaves that row's fields as they are. Entries past index 3 are ignored.
		List IPaddrList = helper.getIPlist();
		List Subaddrlist = helper.getsubnetList();

		if (IPaddrList != null && IPaddrList.size() >= 4) {
			m_jtrow11.setText((String) IPaddrList.get(0));
			m_jtrow12.setText((String) IPaddrList.get(1));
			m_jtRow13.setText((String) IPaddrList.get(2));
			m_jtRow14.setText((String) IPaddrList.get(3));
		}

		if (Subaddrlist != null && Subaddrlist.size() >= 4) {
			m_jtRow21.setText((String) Subaddrlist.get(0));
			m_jtRow22.setText((String) Subaddrlist.get(1));
			m_jtRow23.setText((String) Subaddrlist.get(2));
			m_jtRow24.setText((String) Subaddrlist.get(3));

		}

	}

	/**
	 * for displaying the all screen element in GUI
	 * 
	 * @throws FileNotFoundException
	 */
	private void createGUI() throws FileNotFoundException {

		// A new dialog is created on each call, parented to the main LaunchPad frame.
		m_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());

		// The icon is loaded from this relative path and is used only by the unsupported-Ethernet
		// message box in setVisible.
		iconPath = "com/weldazo/startup/resource/images/Info.gif";
		icon = new ImageIcon(iconPath);

		jPanelBase = new JPanel();

		EtchedBorder etchedBorder = new EtchedBorder(BevelBorder.LOWERED);

		BoxLayout jPanelBaseLayout = new BoxLayout(jPanelBase, BoxLayout.Y_AXIS);
		jPanelBase.setLayout(jPanelBaseLayout);
		jPanelBase.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		// These 500x410 preferred dimensions, and not the setSize call near the end, determine the
		// dialog size once pack runs.
		jPanelBase.setPreferredSize(new java.awt.Dimension(500, 410));

		m_jpUpperPanel = new JPanel();
		jPanelBase.add(Box.createVerticalStrut(10));
		jPanelBase.add(m_jpUpperPanel);
		BoxLayout jPanel6Layout = new BoxLayout(m_jpUpperPanel, BoxLayout.Y_AXIS);
		m_jpUpperPanel.setLayout(jPanel6Layout);

		// A 1-pixel black line surrounds the interface, IP and DHCP sections, with a 10-pixel
		// inner gap on the left.
		m_jpUpperPanel.setBorder(BorderFactory.createCompoundBorder(
				new LineBorder(new java.awt.Color(0, 0, 0), 1, false),
				BorderFactory.createEmptyBorder(0, 10, 0, 0)));

		interfacePanel = new JPanel();

		// This panel lays out left to right.
		BoxLayout jPanel1Layout = new BoxLayout(interfacePanel, BoxLayout.X_AXIS);
		interfacePanel.setLayout(jPanel1Layout);

		m_jpUpperPanel.add(Box.createVerticalStrut(5));
		m_jpUpperPanel.add(interfacePanel);

		BoxLayout jPanelLayout = new BoxLayout(interfacePanel, BoxLayout.X_AXIS);
		interfacePanel.setLayout(jPanelLayout);
		interfacePanel.setPreferredSize(new java.awt.Dimension(450, 100));
		interfacePanel.setMaximumSize(new java.awt.Dimension(450, 70));
		interfacePanel.setMinimumSize(new java.awt.Dimension(450, 70));
		// An X alignment of 0 left-aligns this panel inside the vertical BoxLayout of
		// m_jpUpperPanel, lining it up with the IP and DHCP panels, which also use 0.
		interfacePanel.setAlignmentX(0.0f);
		interfacePanel.setAlignmentY(0.0f);
		interfacePanel.setBorder(BorderFactory.createTitledBorder(
				etchedBorder, (String) mapping.get("interfaceTitle"),
				TitledBorder.LEADING, TitledBorder.TOP));

		m_jrOnbutton = new JRadioButton();
		m_jrOnbutton.setText((String) mapping.get("onradiobtn"));
		m_jrOnbutton.setPreferredSize(new Dimension(41, 24));
		interfacePanel.add(Box.createHorizontalStrut(31));
		interfacePanel.add(m_jrOnbutton);

		m_jrOffButton = new JRadioButton();
		interfacePanel.add(Box.createHorizontalStrut(25));
		interfacePanel.add(m_jrOffButton);
		m_jrOffButton.setText((String) mapping.get("offradiobtn"));
		m_jrOffButton.setPreferredSize(new Dimension(42, 24));

		ButtonGroup statusButtonGroup = new ButtonGroup();
		statusButtonGroup.add(m_jrOnbutton);
		statusButtonGroup.add(m_jrOffButton);

		m_JIPPanel = new JPanel();

		BoxLayout jUpperpanel = new BoxLayout(m_JIPPanel, BoxLayout.Y_AXIS);
		m_JIPPanel.setLayout(jUpperpanel);

		m_jpUpperPanel.add(Box.createVerticalStrut(5));
		m_jpUpperPanel.add(m_JIPPanel);

		BoxLayout jPanel2Layout1 = new BoxLayout(m_JIPPanel, BoxLayout.Y_AXIS);
		m_JIPPanel.setLayout(jPanel2Layout1);
		m_JIPPanel.setMaximumSize(new Dimension(450, 140));
		m_JIPPanel.setMinimumSize(new Dimension(450, 100));
		m_JIPPanel.setPreferredSize(new Dimension(450, 100));
		m_JIPPanel.setAlignmentY(0.0f);
		m_JIPPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder,
                (String)mapping.get("IPTitle"),
                TitledBorder.LEADING, TitledBorder.TOP));
		
		// The first row of octet fields sits 35 pixels in from the left, with 5 pixels between
		// fields, each at most 40 pixels wide.
		m_jpIPPanel1 = new JPanel();
		BoxLayout jPanelLayout1 = new BoxLayout(m_jpIPPanel1, BoxLayout.X_AXIS);
		m_jpIPPanel1.setLayout(jPanelLayout1);
		m_jpIPPanel1.setAlignmentX(0.0f);
		m_jpIPPanel1.setAlignmentY(0.0f);
		m_JIPPanel.add(Box.createVerticalStrut(10));
		m_JIPPanel.add(m_jpIPPanel1);
		BoxLayout jPanel6Layout2 = new BoxLayout(m_jpIPPanel1, BoxLayout.X_AXIS);
		m_jpIPPanel1.setLayout(jPanel6Layout2);
		m_jpIPPanel1.setMaximumSize(new java.awt.Dimension(470, 20));

		m_jtrow11 = new JTextField();
		
		m_jtrow11.setDocument(new LimitedLengthDocument(3));
		m_jpIPPanel1.add(Box.createHorizontalStrut(35));
		m_jpIPPanel1.add(m_jtrow11);
		m_jtrow11.setMaximumSize(new java.awt.Dimension(40, 20));

		m_jtrow12 = new JTextField();
		
		m_jtrow12.setDocument(new LimitedLengthDocument(3));
		m_jpIPPanel1.add(Box.createHorizontalStrut(5));
		m_jpIPPanel1.add(m_jtrow12);
		m_jtrow12.setMaximumSize(new java.awt.Dimension(40, 25));

		m_jtrow12.setPreferredSize(new java.awt.Dimension(40, 20));

		m_jtRow13 = new JTextField();
		
		m_jtRow13.setDocument(new LimitedLengthDocument(3));
		m_jpIPPanel1.add(Box.createHorizontalStrut(5));
		m_jpIPPanel1.add(m_jtRow13);
		m_jtRow13.setMaximumSize(new java.awt.Dimension(40, 20));

		m_jtRow14 = new JTextField();
		
		m_jtRow14.setDocument(new LimitedLengthDocument(3));
		m_jpIPPanel1.add(Box.createHorizontalStrut(5));
		m_jpIPPanel1.add(m_jtRow14);
		m_jtRow14.setMaximumSize(new java.awt.Dimension(40, 20));

		// The subnet label sits in its own fixed 100x10 panel between the two rows of octet
		// fields.
		JPanel subnetLabelPanel = new JPanel();
		BoxLayout labellayout1 = new BoxLayout(subnetLabelPanel, BoxLayout.X_AXIS);
		subnetLabelPanel.setLayout(labellayout1);
		subnetLabelPanel.setAlignmentX(0.0f);
		subnetLabelPanel.setPreferredSize(new java.awt.Dimension(100,10));
		subnetLabelPanel.setMaximumSize(new java.awt.Dimension(100,10));
		subnetLabelPanel.setMinimumSize(new java.awt.Dimension(100,10));
		m_JIPPanel.add(Box.createVerticalStrut(10));
		m_JIPPanel.add(subnetLabelPanel);

		m_jlSubnetmasklabel = new JLabel();
		subnetLabelPanel.add(Box.createHorizontalStrut(15));
		m_jlSubnetmasklabel.setAlignmentX(0.0f);
		m_jlSubnetmasklabel.setAlignmentY(0.0f);
		subnetLabelPanel.add(m_jlSubnetmasklabel);
		m_jlSubnetmasklabel.setText((String) mapping.get("subnetLabel"));

		// The subnet row copies the IP row's layout of a 35-pixel indent and 5-pixel gaps, so the
		// two rows line up column by column.
		m_jpIpPanel2 = new JPanel();
		BoxLayout jIpPanel = new BoxLayout(m_jpIpPanel2, BoxLayout.X_AXIS);
		m_jpIpPanel2.setLayout(jIpPanel);

		BoxLayout jPanel6Layout3 = new BoxLayout(m_jpIpPanel2, BoxLayout.X_AXIS);
		m_jpIpPanel2.setAlignmentX(0.0f);
		m_jpIpPanel2.setAlignmentY(0.0f);
		m_JIPPanel.add(Box.createVerticalStrut(10));
		m_JIPPanel.add(m_jpIpPanel2);
		m_jpIpPanel2.setLayout(jPanel6Layout3);
		m_jpIpPanel2.setMaximumSize(new java.awt.Dimension(470, 20));

		m_jtRow21 = new JTextField();
		
		m_jtRow21.setDocument(new LimitedLengthDocument(3));
		m_jpIpPanel2.add(Box.createHorizontalStrut(35));
		m_jpIpPanel2.add(m_jtRow21);
		m_jtRow21.setMaximumSize(new java.awt.Dimension(40, 20));

		m_jtRow22 = new JTextField();
		
		m_jtRow22.setDocument(new LimitedLengthDocument(3));
		m_jpIpPanel2.add(Box.createHorizontalStrut(5));
		m_jpIpPanel2.add(m_jtRow22);
		m_jtRow22.setMaximumSize(new java.awt.Dimension(40, 20));

		m_jtRow23 = new JTextField();
		
		m_jtRow23.setDocument(new LimitedLengthDocument(3));
		m_jpIpPanel2.add(Box.createHorizontalStrut(5));
		m_jpIpPanel2.add(m_jtRow23);
		m_jtRow23.setMaximumSize(new java.awt.Dimension(40, 20));

		m_jtRow24 = new JTextField();
		
		m_jtRow24.setDocument(new LimitedLengthDocument(3));
		m_jpIpPanel2.add(Box.createHorizontalStrut(5));
		m_jpIpPanel2.add(m_jtRow24);
		m_jtRow24.setMaximumSize(new java.awt.Dimension(40, 20));

		m_jDHCPPanel = new JPanel();
		m_jpUpperPanel.add(Box.createVerticalStrut(5));
		m_jpUpperPanel.add(m_jDHCPPanel);
		m_jpUpperPanel.add(Box.createVerticalStrut(5));

		BoxLayout jPanel1Layout2 = new BoxLayout(m_jDHCPPanel, BoxLayout.X_AXIS);
		m_jDHCPPanel.setLayout(jPanel1Layout2);
		m_jDHCPPanel.setMaximumSize(new java.awt.Dimension(450, 100));
		m_jDHCPPanel.setMinimumSize(new java.awt.Dimension(450, 100));
		m_jDHCPPanel.setAlignmentX(0.0f);
		m_jDHCPPanel.setAlignmentY(0.0f);
		// The DHCP panel holds only the description label and the advanced button; the DHCP
		// settings themselves are not shown on this dialog.
		m_jDHCPPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder, (String) mapping.get("DHCPTitle")));

		m_jlConfigureDHCP = new JLabel();
		m_jDHCPPanel.add(Box.createHorizontalStrut(15));
		m_jDHCPPanel.add(m_jlConfigureDHCP);
		m_jlConfigureDHCP.setText((String) mapping.get("configureTitle"));

		m_jbAdvancedButton = new JButton((String)mapping.get("advancedbtn"));
		m_jbAdvancedButton.setMnemonic(KeyEvent.VK_A);
		m_jbAdvancedButton.setPreferredSize(new java.awt.Dimension(95, 22));
		m_jbAdvancedButton.setMaximumSize(new java.awt.Dimension(95, 22));
		m_jbAdvancedButton.setMinimumSize(new java.awt.Dimension(95, 22));
		// JComponent clamps alignment values to the range 0 to 1, so 70.0f has the same effect as
		// 1.0f.
		m_jbAdvancedButton.setAlignmentX(70.0f);
		m_jDHCPPanel.add(Box.createHorizontalStrut(25));
		m_jDHCPPanel.add(m_jbAdvancedButton);

		m_jButtonPAnel = new JPanel();
		BoxLayout jPanel1Layout3 = new BoxLayout(m_jButtonPAnel, BoxLayout.X_AXIS);
		jPanelBase.add(Box.createVerticalStrut(20));
		jPanelBase.add(m_jButtonPAnel);
		m_jButtonPAnel.setLayout(jPanel1Layout3);
		m_jButtonPAnel.setMaximumSize(new java.awt.Dimension(480, 30));
		m_jButtonPAnel.setMinimumSize(new java.awt.Dimension(480, 30));
		m_jButtonPAnel.setPreferredSize(new java.awt.Dimension(480, 30));
		m_jButtonPAnel.setAlignmentX(0.0f);
		m_jButtonPAnel.setAlignmentY(0.0f);

		m_jbHelpButton = new JButton((String)mapping.get("helpbtn"));
		m_jbHelpButton.setMnemonic(KeyEvent.VK_C);
		m_jbHelpButton.setPreferredSize(new java.awt.Dimension(80, 22));
		m_jbHelpButton.setMaximumSize(new java.awt.Dimension(80, 22));
		m_jbHelpButton.setMinimumSize(new java.awt.Dimension(80, 22));
		m_jbHelpButton.setBorderPainted(true);
		m_jbHelpButton.setMargin(new Insets(0, 0, 0, 0));
		m_jButtonPAnel.add(Box.createHorizontalStrut(1));
		m_jButtonPAnel.add(m_jbHelpButton);

		m_jbOkButton = new JButton((String)mapping.get("okbtn"));
		m_jbOkButton.setMnemonic(KeyEvent.VK_O);
		m_jbOkButton.setPreferredSize(new java.awt.Dimension(80, 22));
		m_jbOkButton.setMaximumSize(new java.awt.Dimension(80, 22));
		m_jbOkButton.setMinimumSize(new java.awt.Dimension(80, 22));
		m_jbOkButton.setBorderPainted(true);
		m_jbOkButton.setMargin(new Insets(0, 0, 0, 0));
		// The 228-pixel strut pushes OK and Cancel to the right edge: 1 + 80 + 228 + 80 + 10 + 80
		// = 479 pixels, inside the 480-pixel button panel.
		m_jButtonPAnel.add(Box.createHorizontalStrut(228));
		m_jButtonPAnel.add(m_jbOkButton);

		m_jbCancelButton = new JButton((String)mapping.get("cancelbtn"));
		m_jbCancelButton.setMnemonic(KeyEvent.VK_C);
		m_jbCancelButton.setPreferredSize(new java.awt.Dimension(80, 22));
		m_jbCancelButton.setMaximumSize(new java.awt.Dimension(80, 22));
		m_jbCancelButton.setMinimumSize(new java.awt.Dimension(80, 22));
		m_jbCancelButton.setBorderPainted(true);
		m_jbCancelButton.setMargin(new Insets(0, 0, 0, 0));
		m_jButtonPAnel.add(Box.createHorizontalStrut(10));
		m_jButtonPAnel.add(m_jbCancelButton);

		// Every button gets its own EthernetOkListener built around this screen, so these command
		// strings are what tell the four buttons apart.
		m_jbHelpButton.setActionCommand("help");
		m_jbOkButton.setActionCommand("ok");
		m_jbCancelButton.setActionCommand("cancel");
		m_jbAdvancedButton.setActionCommand("advanced");

		m_jbOkButton.addActionListener(new EthernetOkListener(this));
		m_jbCancelButton.addActionListener(new EthernetOkListener(this));
		m_jbHelpButton.addActionListener(new EthernetOkListener(this));
		m_jbAdvancedButton.addActionListener(new EthernetOkListener(this));
		
		// pack below recomputes the size from the preferred sizes, so the final size is
		// jPanelBase's 500x410 plus the dialog's frame insets.
		m_JDialog.setSize(new Dimension(500, 410));
		m_JDialog.setTitle((String)mapping.get("dialogTitle"));
		m_JDialog.setResizable(false);

		m_JDialog.getContentPane().add(jPanelBase, java.awt.BorderLayout.CENTER);

		m_JDialog.pack();

		// Modality is set before setVisible runs, so the later setVisible(true) blocks.
		m_JDialog.setModal(true);
		m_JDialog.toFront();

		// Centring must come after pack because setLocation reads the packed width and height;
		// setVisible comes last so the dialog opens already centred and filled in.
		setLocation(m_JDialog);
		setVisible();
	}

	/**
	 * 
	 * to check the visibility of the screen element
	 */
	private void setVisible() {

		// The support flags and field values must be known before the decision below and before
		// the dialog is shown.
		chkImplementedFeatures();

		// When Ethernet is unsupported, only a message box is shown, with mapping's "eth_support"
		// text, "eth" title and the info icon, and m_JDialog is never made visible.
		if (eth_support == true) {
			List IPAddrList = new ArrayList();
			// INIPTestBO.getList() is expected to return a list of lists: index 0 holds the IP
			// octet ranges and index 1 the subnet ranges. Both are taken only when there are at
			// least three entries; otherwise both stay empty.
			IPAddrList = INIPTestBO.getList();
			List startList = new ArrayList();
			List subnetList = new ArrayList();

			if (IPAddrList != null && IPAddrList.size() >= 3) {
				startList = (List) IPAddrList.get(0);
				subnetList = (List) IPAddrList.get(1);
			}

			// An empty list gets eight strings, one (low, high) pair per octet, at indexes 2k and
			// 2k+1 for field k. Here every octet gets the range "0" to "255".
			if (startList.size() == 0) {
				startList.add(0, "0");
				startList.add(1, "255");
				startList.add(2, "0");
				startList.add(3, "255");
				startList.add(4, "0");
				startList.add(5, "255");
				startList.add(6, "0");
				startList.add(7, "255");

			}

			if (subnetList.size() == 0) {
				subnetList.add(0, "0");
				subnetList.add(1, "255");
				subnetList.add(2, "0");
				subnetList.add(3, "255");
				subnetList.add(4, "0");
				subnetList.add(5, "255");
				subnetList.add(6, "0");
				subnetList.add(7, "255");
			}

			// Field k needs entries 2k-2 and 2k-1, so the size tests are >2, >4, >6 and >=8. For
			// example, a list of five entries covers only the first two fields, since 5 > 2 and 5
			// > 4 but not 5 > 6.
			if (startList.size() > 2) {
				TextFiledFocusListener m1 = new TextFiledFocusListener(
						(String) startList.get(0), (String) startList.get(1),
						null);
				// One listener object is registered both as key listener and as focus listener, so
				// both kinds of event on a field use the same range.
				m_jtrow11.addKeyListener(m1);
				m_jtrow11.addFocusListener(m1);

			}
			if (startList.size() > 4) {
				TextFiledFocusListener m2 = new TextFiledFocusListener(
						(String) startList.get(2), (String) startList.get(3),
						null);
				m_jtrow12.addKeyListener(m2);
				m_jtrow12.addFocusListener(m2);
			}

			if (startList.size() > 6) {
				TextFiledFocusListener m3 = new TextFiledFocusListener(
						(String) startList.get(4), (String) startList.get(5),
						null);
				m_jtRow13.addKeyListener(m3);
				m_jtRow13.addFocusListener(m3);
			}

			if (startList.size() >= 8) {
				TextFiledFocusListener m4 = new TextFiledFocusListener(
						(String) startList.get(6), (String) startList.get(7),
						null);
				m_jtRow14.addKeyListener(m4);
				m_jtRow14.addFocusListener(m4);
			}

			// The subnet fields follow the same pairing and thresholds as the IP fields above,
			// taken from subnetList.
			if (subnetList.size() > 2) {
				TextFiledFocusListener m5 = new TextFiledFocusListener(
						(String) subnetList.get(0), (String) subnetList.get(1),
						null);
				m_jtRow21.addKeyListener(m5);
				m_jtRow21.addFocusListener(m5);
			}
			if (subnetList.size() > 4) {
				TextFiledFocusListener m6 = new TextFiledFocusListener(
						(String) subnetList.get(2), (String) subnetList.get(3),
						null);
				m_jtRow22.addKeyListener(m6);
				m_jtRow22.addFocusListener(m6);
			}
			if (subnetList.size() > 6) {
				TextFiledFocusListener m7 = new TextFiledFocusListener(
						(String) subnetList.get(4), (String) subnetList.get(5),
						null);
				m_jtRow23.addKeyListener(m7);
				m_jtRow23.addFocusListener(m7);
			}
			
			if (subnetList.size() >= 8) {
				TextFiledFocusListener m8 = new TextFiledFocusListener(
						(String) subnetList.get(6), (String) subnetList.get(7),
						null);
				m_jtRow24.addKeyListener(m8);
				m_jtRow24.addFocusListener(m8);
			}

			m_JDialog.setVisible(true);
		} else
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
					(String) mapping.get("eth_support"), (String) mapping.get("eth"),
					JOptionPane.ERROR_MESSAGE, icon);
	}

	/**
	 * The dialog is centred on the whole screen, not on its owner frame, using integer division.
	 * For example, on a 1024x768 screen a 510x440 dialog is placed at ((1024-510)/2, (768-440)/2)
	 * = (257, 164).
	 */
	private void setLocation(JDialog dialog) {
		Toolkit toolkit = null;
		Dimension dimension = null;
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int) dimension.getHeight();
		int nScreenWidth = (int) dimension.getWidth();
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		dialog.setLocation((nScreenWidth - nFrameWidth) / 2,
				(nScreenHeight - nFrameHeight) / 2);
	}
}
