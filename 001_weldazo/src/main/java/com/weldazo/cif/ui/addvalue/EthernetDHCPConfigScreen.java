/*
 * Modal dialog that shows the DHCP server settings for an Ethernet port: an on/off choice, the
 * start and end of the address range, and two DNS server addresses, each address split over four
 * text fields. The owner constructor loads the screen's label texts into mapping, switches to the
 * system look and feel, builds everything in initGUI and then restores the previous look and feel.
 * initGUI reads the mode and a comma separated settings string from EthernetDHCPConfigHelper,
 * splits it with parseString and getParsedAddress, fills the fields, then sizes, centres and shows
 * the dialog. Button clicks go to EthernetDHCPConfigListener instances that receive this dialog,
 * and the lease time is kept in the static iLeaseTime.
 */
package com.weldazo.cif.ui.addvalue;

import com.weldazo.cif.event.EthernetDHCPConfigListener;
import com.weldazo.cif.service.EthernetDHCPConfigHelper;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.util.service.StringUtilities;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

public class EthernetDHCPConfigScreen extends JDialog implements KeyListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Lease time taken from the fifth field of the settings string. It is static, so all instances
	 * share it and each successful initGUI run overwrites it; it stays 7200 until the first parse
	 * succeeds.
	 */
	public static int iLeaseTime = 7200;

	public JButton m_OkButton;

	public JButton m_HelpButton;

	public JButton m_CancelButton;

	/**
	 * The four octets of the range start, one text field each, filled left to right from
	 * getParsedAddress; the To, First and Second groups below use the same layout for the range
	 * end and the two DNS servers.
	 */
	public JTextField m_IpAddrFrom1;

	public JTextField m_IpAddrFrom2;

	public JTextField m_IpAddrFrom3;

	public JTextField m_IpAddrFrom4;

	public JTextField m_IpAddrTo1;

	public JTextField m_IpAddrTo2;

	public JTextField m_IpAddrTo3;

	public JTextField m_IpAddrTo4;

	public JTextField m_IpAddrFirst1;

	public JTextField m_IpAddrFirst2;

	public JTextField m_IpAddrFirst3;

	public JTextField m_IpAddrFirst4;

	public JTextField m_IpAddrSecond1;

	public JTextField m_IpAddrSecond2;

	public JTextField m_IpAddrSecond3;

	public JTextField m_IpAddrSecond4;

	private JPanel m_TopPanel;

	private JPanel m_DHCPAddrPanel;

	private JPanel m_IpDnsPanel;

	private JPanel m_DHCPServerPanel;

	private JLabel m_OnLabel;

	private JLabel m_OffLabel;

	private JLabel m_FromLabel;

	private JLabel m_ToLabel;

	private JLabel m_1stLabel;

	private JLabel m_2ndLabel;

	/**
	 * The On and Off buttons go into my_ButtonGroup, so only one can be selected at a time;
	 * enableRadioButtons picks which one.
	 */
	public JRadioButton m_OnRadioButton;

	public JRadioButton m_OffRadioButton;

	private ButtonGroup my_ButtonGroup;

	/**
	 * Label texts of the AddValueConfigureEthernetScreen resource, keyed by names such as
	 * dhcpokbtn; stays null when the resource file cannot be found.
	 */
	public Map mapping = null;

	/**
	 * Modal on the given owner. If the resource file is missing, message MMI_9001 is shown and
	 * mapping stays null, but construction still goes on into initGUI.
	 */
	public EthernetDHCPConfigScreen(JDialog frame) {
		super(frame, true);
		try {
			mapping = ScreenResourceManager
					.getScreenElements("AddValueConfigureEthernetScreen");
		} catch (FileNotFoundException fnfe) {
			MessageHandler.displayMessage("MMI_9001");
		}

		// Build the dialog with the system look and feel, then restore the previous one
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		initGUI();
		// initGUI ends with setVisible(true) on this modal dialog, which blocks until the dialog
		// is closed, so the old look and feel is only put back after the user dismisses it.
		setLookAndFeel(oldLookAndFeel);
	}

	/**
	 * Any failure to load the system look and feel is ignored, and the current one stays in place.
	 */
	private static void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
	}

	/**
	 * Any failure is ignored, leaving whatever look and feel is current at that point.
	 */
	private void setLookAndFeel(LookAndFeel lookAndFeel) {
		try {
			UIManager.setLookAndFeel(lookAndFeel);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the dialog with no owner and without loading mapping or switching the look and feel;
	 * a JDialog made this way is not modal.
	 */
	public EthernetDHCPConfigScreen() {
		initGUI();
	}

	/**
	 * Centres the dialog on the screen size reported by the default toolkit, using the dialog's
	 * current size, so it must run after setSize. For a 1920x1080 screen and the 561x412 dialog: x
	 * = (1920-561)/2 = 679 and y = (1080-412)/2 = 334, with integer division.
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

	// Splits the comma separated DHCP settings: range start, range end, first DNS, second DNS, lease time
	private String[] parseString(String strDHCPAddress) {
		// Holds up to five fields. Fewer fields leave the later entries null, and a sixth throws
		// ArrayIndexOutOfBoundsException, which reaches the catch in initGUI. StringTokenizer
		// treats consecutive commas as one separator, so an empty field shifts the later values
		// into earlier slots.
		String[] parsed = new String[5];
		int i = 0;
		StringTokenizer stringTokenizer = new StringTokenizer(strDHCPAddress,
				",");
		while (stringTokenizer.hasMoreTokens()) {
			String token = stringTokenizer.nextToken();
			token = StringUtilities.removeDoubleQuotes(token);
			parsed[i] = token;
			i++;
		}
		return parsed;
	}

	private String[] getParsedAddress(String strAddress) {
		String[] parsed = new String[4];
		int i = 0;
		StringTokenizer stringTokenizer = new StringTokenizer(strAddress, ".");
		while (stringTokenizer.hasMoreTokens()) {
			String token = stringTokenizer.nextToken();
			parsed[i] = token;
			i++;
		}
		return parsed;
	}

	/**
	 * Reads and parses the current settings before any component is created, so a failure there
	 * skips the whole build. Any exception in the method is only printed, which can leave the
	 * dialog unbuilt or partly built.
	 */
	private void initGUI() {

		int dhcpServerStatus;
		String strDHCPAddress;
		String[] strDHCPAddFrom, strDHCPAddTo;
		String[] strDNSAddFirst, strDNSAddSecond;

		try {

			EthernetDHCPConfigHelper ethernetDHCPConfigHelper = EthernetDHCPConfigHelper
					.getEthernetDHCPConfigHelperObject();
			// The mode later drives enableRadioButtons: 0 means off, and any other value means on.
			dhcpServerStatus = ethernetDHCPConfigHelper.getDHCPServerMode();
			strDHCPAddress = ethernetDHCPConfigHelper.getDHCPAddress();
			String[] strDHCPAddresses = parseString(strDHCPAddress);

			// Each of the four addresses becomes a four-part array that feeds one row of text
			// fields.
			strDHCPAddFrom = getParsedAddress(strDHCPAddresses[0]);
			strDHCPAddTo = getParsedAddress(strDHCPAddresses[1]);
			strDNSAddFirst = getParsedAddress(strDHCPAddresses[2]);
			strDNSAddSecond = getParsedAddress(strDHCPAddresses[3]);
			// A lease time that is not a whole number throws NumberFormatException here, before
			// any component has been added.
			iLeaseTime = Integer.parseInt(strDHCPAddresses[4]);

			// With a null layout, every component is placed by its setBounds values, in pixels
			// relative to its parent.
			getContentPane().setLayout(null);
			this.setTitle((String) mapping.get("dhcpdialogTitle"));

			{
				m_OkButton = new JButton();
				getContentPane().add(m_OkButton);
				m_OkButton.setText((String) mapping.get("dhcpokbtn"));
				m_OkButton.setBounds(175, 336, 85, 26);
				// Each button gets its own EthernetDHCPConfigListener, and each listener holds
				// this dialog.
				m_OkButton.addActionListener(new EthernetDHCPConfigListener(
						this));
			}

			{
				m_CancelButton = new JButton();
				getContentPane().add(m_CancelButton);
				m_CancelButton.setText((String) mapping.get("dhcpcancelbtn"));
				m_CancelButton.setBounds(287, 335, 85, 26);
				m_CancelButton
						.addActionListener(new EthernetDHCPConfigListener(this));
			}
			{
				m_HelpButton = new JButton();
				getContentPane().add(m_HelpButton);
				m_HelpButton.setText((String) mapping.get("dhcphelpbtn"));
				m_HelpButton.setBounds(440, 334, 85, 26);
				m_HelpButton.addActionListener(new EthernetDHCPConfigListener(
						this));
			}
			{
				m_TopPanel = new JPanel();
				getContentPane().add(m_TopPanel);
				m_TopPanel.setLayout(null);
				// The top panel holds the three group panels; their bounds are relative to it, not
				// to the dialog.
				m_TopPanel.setBounds(25, 13, 499, 308);
				m_TopPanel.setBorder(BorderFactory
						.createBevelBorder(BevelBorder.RAISED));
			}
			{
				m_DHCPServerPanel = new JPanel();
				m_TopPanel.add(m_DHCPServerPanel);
				m_DHCPServerPanel.setLayout(null);
				m_DHCPServerPanel.setBounds(24, 9, 448, 64);
				m_DHCPServerPanel.setBorder(BorderFactory
						.createTitledBorder((String) mapping
								.get("dhcpservertitle")));
				{
					m_OnLabel = new JLabel();
					m_DHCPServerPanel.add(m_OnLabel);
					m_OnLabel.setText((String) mapping.get("dhcponradiolbl"));
					m_OnLabel.setBounds(120, 17, 60, 18);
					m_OnLabel.setHorizontalAlignment(SwingConstants.CENTER);
					m_OnLabel.setHorizontalTextPosition(SwingConstants.CENTER);
				}
				{
					m_OnRadioButton = new JRadioButton();
					m_DHCPServerPanel.add(m_OnRadioButton);
					m_OnRadioButton.setBounds(139, 35, 26, 20);
				}
				{
					m_OffLabel = new JLabel();
					m_DHCPServerPanel.add(m_OffLabel);
					m_OffLabel.setText((String) mapping.get("dhcpoffradiolbl"));
					m_OffLabel.setBounds(214, 17, 60, 18);
					m_OffLabel.setHorizontalTextPosition(SwingConstants.CENTER);
					m_OffLabel.setHorizontalAlignment(SwingConstants.CENTER);
				}
				{
					m_OffRadioButton = new JRadioButton();
					m_DHCPServerPanel.add(m_OffRadioButton);
					m_OffRadioButton.setBounds(234, 35, 26, 20);
				}
				my_ButtonGroup = new ButtonGroup();
				my_ButtonGroup.add(m_OffRadioButton);
				my_ButtonGroup.add(m_OnRadioButton);
			}
			{
				m_DHCPAddrPanel = new JPanel();
				m_TopPanel.add(m_DHCPAddrPanel);
				m_DHCPAddrPanel.setLayout(null);
				m_DHCPAddrPanel.setBounds(22, 83, 453, 99);
				m_DHCPAddrPanel
						.setBorder(BorderFactory.createTitledBorder((String) mapping
								.get("dhcpaddrangetitle")));
				{
					m_FromLabel = new JLabel();
					m_DHCPAddrPanel.add(m_FromLabel);
					m_FromLabel.setText((String) mapping.get("dhcpfromlbl"));
					m_FromLabel.setBounds(15, 26, 45, 23);
					m_FromLabel
							.setHorizontalTextPosition(SwingConstants.LEFT);
					m_FromLabel.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrFrom1 = new JTextField();
					m_DHCPAddrPanel.add(m_IpAddrFrom1);
					// The fields take strDHCPAddFrom in octet order, and their x positions step by
					// 60 pixels: 94, 154, 214, 274.
					m_IpAddrFrom1.setText(strDHCPAddFrom[0]);
					m_IpAddrFrom1.setBounds(94, 26, 45, 23);
					m_IpAddrFrom1.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrFrom2 = new JTextField();
					m_DHCPAddrPanel.add(m_IpAddrFrom2);
					m_IpAddrFrom2.setText(strDHCPAddFrom[1]);
					m_IpAddrFrom2.setBounds(154, 26, 45, 23);
					m_IpAddrFrom2.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrFrom3 = new JTextField();
					m_DHCPAddrPanel.add(m_IpAddrFrom3);
					m_IpAddrFrom3.setText(strDHCPAddFrom[2]);
					m_IpAddrFrom3.setBounds(214, 26, 45, 23);
					m_IpAddrFrom3.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrFrom4 = new JTextField();
					m_DHCPAddrPanel.add(m_IpAddrFrom4);
					m_IpAddrFrom4.setText(strDHCPAddFrom[3]);
					m_IpAddrFrom4.setBounds(274, 26, 45, 23);
					m_IpAddrFrom4.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_ToLabel = new JLabel();
					m_DHCPAddrPanel.add(m_ToLabel);
					m_ToLabel.setText((String) mapping.get("dhcptolbl"));
					m_ToLabel.setBounds(15, 64, 45, 23);
					m_ToLabel.setHorizontalTextPosition(SwingConstants.LEFT);
					m_ToLabel.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrTo1 = new JTextField();
					m_DHCPAddrPanel.add(m_IpAddrTo1);
					m_IpAddrTo1.setText(strDHCPAddTo[0]);
					m_IpAddrTo1.setBounds(94, 64, 45, 23);
					m_IpAddrTo1.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrTo2 = new JTextField();
					m_DHCPAddrPanel.add(m_IpAddrTo2);
					m_IpAddrTo2.setText(strDHCPAddTo[1]);
					m_IpAddrTo2.setBounds(154, 64, 45, 23);
					m_IpAddrTo2.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrTo3 = new JTextField();
					m_DHCPAddrPanel.add(m_IpAddrTo3);
					m_IpAddrTo3.setText(strDHCPAddTo[2]);
					m_IpAddrTo3.setBounds(214, 64, 45, 23);
					m_IpAddrTo3.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrTo4 = new JTextField();
					m_DHCPAddrPanel.add(m_IpAddrTo4);
					m_IpAddrTo4.setText(strDHCPAddTo[3]);
					m_IpAddrTo4.setBounds(274, 64, 45, 23);
					m_IpAddrTo4.setHorizontalAlignment(SwingConstants.LEFT);
				}
			}
			{
				m_IpDnsPanel = new JPanel();
				m_TopPanel.add(m_IpDnsPanel);
				m_IpDnsPanel.setLayout(null);
				m_IpDnsPanel.setBounds(20, 189, 457, 99);
				// The titled border is given no base border, and its title is placed at the
				// leading top edge.
				m_IpDnsPanel
						.setBorder(BorderFactory.createTitledBorder(null,
																			(String) mapping
																			.get("dhcpdnsservertitle"),
																			TitledBorder.LEADING,
																			TitledBorder.TOP));
				{
					m_1stLabel = new JLabel();
					m_IpDnsPanel.add(m_1stLabel);
					m_1stLabel.setText((String) mapping.get("dhcpi"));
					m_1stLabel.setBounds(15, 26, 45, 23);
					m_1stLabel.setHorizontalTextPosition(SwingConstants.LEFT);
					m_1stLabel.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrFirst1 = new JTextField();
					m_IpDnsPanel.add(m_IpAddrFirst1);
					m_IpAddrFirst1.setText(strDNSAddFirst[0]);
					m_IpAddrFirst1.setBounds(94, 26, 45, 23);
					m_IpAddrFirst1.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrFirst2 = new JTextField();
					m_IpDnsPanel.add(m_IpAddrFirst2);
					m_IpAddrFirst2.setText(strDNSAddFirst[1]);
					m_IpAddrFirst2.setBounds(154, 26, 45, 23);
					m_IpAddrFirst2.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrFirst3 = new JTextField();
					m_IpDnsPanel.add(m_IpAddrFirst3);
					m_IpAddrFirst3.setText(strDNSAddFirst[2]);
					m_IpAddrFirst3.setBounds(214, 26, 45, 23);
					m_IpAddrFirst3.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrFirst4 = new JTextField();
					m_IpDnsPanel.add(m_IpAddrFirst4);
					m_IpAddrFirst4.setText(strDNSAddFirst[3]);
					m_IpAddrFirst4.setBounds(274, 26, 45, 23);
					m_IpAddrFirst4.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_2ndLabel = new JLabel();
					m_IpDnsPanel.add(m_2ndLabel);
					m_2ndLabel.setText((String) mapping.get("dhcpii"));
					m_2ndLabel.setBounds(15, 64, 45, 23);
					m_2ndLabel.setHorizontalTextPosition(SwingConstants.LEFT);
					m_2ndLabel.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrSecond1 = new JTextField();
					m_IpDnsPanel.add(m_IpAddrSecond1);
					m_IpAddrSecond1.setText(strDNSAddSecond[0]);
					m_IpAddrSecond1.setBounds(94, 64, 45, 23);
					m_IpAddrSecond1.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrSecond2 = new JTextField();
					m_IpDnsPanel.add(m_IpAddrSecond2);
					m_IpAddrSecond2.setText(strDNSAddSecond[1]);
					m_IpAddrSecond2.setBounds(154, 64, 45, 23);
					m_IpAddrSecond2.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrSecond3 = new JTextField();
					m_IpDnsPanel.add(m_IpAddrSecond3);
					m_IpAddrSecond3.setText(strDNSAddSecond[2]);
					m_IpAddrSecond3.setBounds(214, 64, 45, 23);
					m_IpAddrSecond3.setHorizontalAlignment(SwingConstants.LEFT);
				}
				{
					m_IpAddrSecond4 = new JTextField();
					m_IpDnsPanel.add(m_IpAddrSecond4);
					m_IpAddrSecond4.setText(strDNSAddSecond[3]);
					m_IpAddrSecond4.setBounds(274, 64, 45, 23);
					m_IpAddrSecond4.setHorizontalAlignment(SwingConstants.LEFT);
				}
			}
			// The size must be set before setLocation, because centring reads the current width
			// and height.
			this.setSize(561, 412);

			// Selects the radio button that matches the mode read at the start of the method.
			enableRadioButtons(dhcpServerStatus);

			setLocation(this);

			// When the dialog was built through the owner constructor it is modal, so this call
			// blocks until the dialog closes.
			this.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A status of 0 selects Off; 1 or any other nonzero value selects On. The button group then
	 * clears the other choice.
	 */
	public void enableRadioButtons(int dhcpServerStatus) {
		if (dhcpServerStatus == 0) {
			m_OffRadioButton.setSelected(true);
		} else {
			m_OnRadioButton.setSelected(true);
		}
	}

	/**
	 * The KeyListener methods have empty bodies.
	 */
	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {

	}

}
