/*
 * Builds and shows the Ethernet configuration dialog and reads the user's entries back from it.
 * init loads the display strings for "AddValueConfigureEthernetScreen", switches to the system
 * look and feel, builds the components and then restores the previous look and feel. initGUI reads
 * the current interface status, mode and IP address from EthernetConfigHelper. It uses them to
 * fill the four octet fields and pick one of three grouped radio buttons. Buttons and two of the
 * radio buttons share EthernetConfigListener instances bound to this dialog, and getIpAddress and
 * getInterfaceStatus turn the current field and radio state into ints.
 */
package com.weldazo.cif.ui.addvalue;

import com.weldazo.cif.event.EthernetConfigListener;
import com.weldazo.cif.service.EthernetConfigHelper;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Enumeration;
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

/**
 * This class extends <code> JDialog </code> class.
 * It implements <code> MenuItemListener </code> interface.
 * This is the Ui class for executing Ethernet configuration.
 * 
 */
public class EthernetConfigScreen extends JDialog implements MenuItemListener {
	private JButton m_OkButton;
	private JPanel m_IntStaPanel;
	private JTextField m_IpAddr3;
	public JRadioButton m_IPRadioButton;
	public JRadioButton m_TAFModeRadioButton;
	private JRadioButton m_OffRadioButton;
	private JLabel m_Mode2;
	private JLabel m_IPJlabel1;
	private JLabel m_ModeLabel;
	private JLabel m_TAFLabel1;
	private JLabel m_OffLabel;
	private JTextField m_IpAddr4;
	private JTextField m_IpAddr2;
	private JTextField m_IpAddr1;
	private JButton m_AdvBtn;
	private JLabel m_DHCP2;
	private JLabel m_DHCP1;
	private JPanel m_DHCPPanel;
	private JPanel m_IpAddrPanel;
	private JPanel m_TopPanel;
	private JButton m_HlpBtn;
	private JButton m_CanBtn;
	/**
	 * Makes the off, TAF and IP radio buttons mutually exclusive; getInterfaceStatus walks this
	 * group to find the selected one.
	 */
	private ButtonGroup my_ButtonGroup;

	/**
	 * It holds the screen element details from resource manager .
	 */
	public Map mapping = null;
	/**
	 * Empty array returned when the entered IP address is invalid.
	 */
	private int[] errArray = new int[0];
	
	/**
	 * Describes the off radio button selection value
	 */
	
	private static final int OFF_RDB_SELECTED = 0;
	
	/**
	 * Describes the TAF radio button selection value
	 */
	
	private static final int TAF_RDB_SELECTED = 1;
	
	/**
	 * Describes the IP radio button selection value 
	 */
	
	public static final int IP_RDB_SELECTED = 2;
	
	/**
	 * Constructor for EthernetConfigScreen object
	 */
	public EthernetConfigScreen() {
		// Passes the launch pad frame as owner, so the dialog is tied to that window.
		super(LaunchPad.getLaunchPadFrame());
	}
	/**
	 * This method prepares the <code> EthernetConfigScreen </code>
	 * GUI abstraction.
	 */
	public void init(ActionEvent evt) {
		// Saved before switching, so it can be reset after initGUI; components built in between
		// take the native look.
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		try {
			// If the resource file is missing, a message is shown and mapping keeps its old value;
			// on a first call that is null, so the first mapping.get in initGUI throws and its
			// catch prints the error instead of showing the dialog.
			mapping = ScreenResourceManager.getScreenElements("AddValueConfigureEthernetScreen");
		} catch (FileNotFoundException e1) {
			MessageHandler.displayMessage("MMI_9001");
		}

		setNativeLookAndFeel();
		// Must run after setNativeLookAndFeel so the new components pick up the system look. No
		// setModal call is made, so the setVisible inside initGUI returns at once and the restore
		// below runs while the dialog is open.
		initGUI();
		setLookAndFeel(oldLookAndFeel);
	}

	/**
	 * Method to set the native look and feel for the UI.
	 */
	private static void setNativeLookAndFeel() {
		try {
			// On failure the current look and feel stays in place and only a stack trace is
			// printed.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			System.out.println("Error setting native look and feel");
			e.printStackTrace();
		}
	}

	/**
	 * Method to set the user supplied <code> LookandFeel </code>
	 * parameter to swing <CODE>Uimanager</CODE>
	 * @param lookandFeel <CODE>LookandFeel </CODE>
	 */
	
	private void setLookAndFeel(LookAndFeel lookandFeel) {
		try {
			UIManager.setLookAndFeel(lookandFeel);
		} catch (Exception e) {
			System.out.println("Error setting look and feel");
			e.printStackTrace();
		}
	}

	/**
	 * Method to set the location for the frame
	 * 
	 * @param frame
	 *            JDialog
	 */
	private void setLocation(JDialog frame) {
		Toolkit tk = null;
		Dimension d = null;

		tk = Toolkit.getDefaultToolkit();
		d = tk.getScreenSize();
		int nScreenHeight = (int) d.getHeight();
		int nScreenWidth = (int) d.getWidth();
		int nFrameHeight = frame.getHeight();
		int nFrameWidth = frame.getWidth();

		// Centres the dialog using integer division; for a 1920x1080 screen and a 561x400 dialog
		// this gives (679, 340). It relies on the size already being set, otherwise width and
		// height are 0 and the corner lands at the screen centre.
		frame.setLocation((nScreenWidth - nFrameWidth) / 2,
				(nScreenHeight - nFrameHeight) / 2);
	}

	/**
	 * Method to generate the UI components of the dialog
	 */

	private void initGUI() {
		try {

			// The helper comes from a static factory, and its three values are read once here to
			// seed the screen; later changes to the helper are not reflected.
			EthernetConfigHelper ethhelper = com.weldazo.cif.service.EthernetConfigHelper.getEthernetConfigHelperObject();

			int interfaceStatus = ethhelper.getInterfaceStatus();
			int mode = ethhelper.getMode();
			String ipAddress = ethhelper.getIpAddress();

			// Echoes the three values to the console by calling each getter a second time.
			System.out.println(ethhelper.getInterfaceStatus());
			System.out.println(ethhelper.getMode());
			System.out.println(ethhelper.getIpAddress());

			// Always yields a four-element array whose entries 0 to 3 feed the four octet fields
			// in order.
			String[] ipaddr = getParsedAddress(ipAddress);

			// With no layout manager every component is placed by its setBounds values, so the
			// dialog size and positions are fixed in pixels.
			getContentPane().setLayout(null);
			this.setTitle((String) mapping.get("dialogTitle"));
			{
				m_OkButton = new JButton();
				getContentPane().add(m_OkButton);
				m_OkButton.setText((String) mapping.get("okbtn"));
				m_OkButton.setBounds(175, 328, 85, 26);
			}
			{
				m_CanBtn = new JButton();
				getContentPane().add(m_CanBtn);
				m_CanBtn.setText((String) mapping.get("cancelbtn"));
				m_CanBtn.setBounds(289, 328, 85, 26);
			}
			{
				m_HlpBtn = new JButton();
				getContentPane().add(m_HlpBtn);
				m_HlpBtn.setText((String) mapping.get("helpbtn"));
				m_HlpBtn.setBounds(439, 328, 85, 26);
			}
			{
				// The raised top panel holds three titled sub-panels stacked at y 9, 102 and 183:
				// interface status, IP address and DHCP.
				m_TopPanel = new JPanel();
				getContentPane().add(m_TopPanel);
				m_TopPanel.setLayout(null);
				m_TopPanel.setBounds(25, 13, 499, 294);
				m_TopPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
				{
					m_IntStaPanel = new JPanel();
					m_TopPanel.add(m_IntStaPanel);
					m_IntStaPanel.setLayout(null);
					m_IntStaPanel.setBounds(20, 9, 457, 75);
					String intStr = (String) mapping.get("interfaceTitle");
					m_IntStaPanel.setBorder(BorderFactory.createTitledBorder(intStr));
					{
						m_OffLabel = new JLabel();
						m_IntStaPanel.add(m_OffLabel);
						m_OffLabel.setText((String) mapping.get("offradiobtn"));
						m_OffLabel.setBounds(74, 16, 60, 18);
						m_OffLabel.setHorizontalAlignment(SwingConstants.CENTER);
						m_OffLabel.setHorizontalTextPosition(SwingConstants.CENTER);
					}
					{
						m_TAFLabel1 = new JLabel();
						m_IntStaPanel.add(m_TAFLabel1);
						m_TAFLabel1.setText((String) mapping.get("tafradiobtn"));
						m_TAFLabel1.setBounds(184, 15, 60, 18);
						m_TAFLabel1.setHorizontalTextPosition(SwingConstants.CENTER);
						m_TAFLabel1.setHorizontalAlignment(SwingConstants.CENTER);
					}
					{
						m_ModeLabel = new JLabel();
						m_IntStaPanel.add(m_ModeLabel);
						m_ModeLabel.setText((String) mapping.get("moderadiobtn"));
						m_ModeLabel.setBounds(183, 29, 60, 18);
						m_ModeLabel.setHorizontalAlignment(SwingConstants.CENTER);
						m_ModeLabel.setHorizontalTextPosition(SwingConstants.CENTER);
					}
					{
						m_IPJlabel1 = new JLabel();
						m_IntStaPanel.add(m_IPJlabel1);
						m_IPJlabel1
								.setText((String) mapping.get("iptransparentlabel"));
						m_IPJlabel1.setBounds(272, 15, 129, 18);
						m_IPJlabel1.setHorizontalAlignment(SwingConstants.CENTER);
						m_IPJlabel1.setHorizontalTextPosition(SwingConstants.CENTER);
					}
					{
						m_Mode2 = new JLabel();
						m_IntStaPanel.add(m_Mode2);
						m_Mode2.setText((String) mapping.get("modelabel"));
						m_Mode2.setBounds(300, 29, 60, 18);
						m_Mode2.setHorizontalAlignment(SwingConstants.CENTER);
						m_Mode2.setHorizontalTextPosition(SwingConstants.CENTER);
					}
					{
						// The off button gets no action listener, unlike the TAF and IP buttons
						// below.
						m_OffRadioButton = new JRadioButton();
						m_IntStaPanel.add(m_OffRadioButton);
						m_OffRadioButton.setBounds(93, 45, 26, 26);
					}
					{
						m_TAFModeRadioButton = new JRadioButton();
						m_IntStaPanel.add(m_TAFModeRadioButton);
						m_TAFModeRadioButton.setBounds(203, 45, 26, 26);
						m_TAFModeRadioButton
								.addActionListener(new EthernetConfigListener(this));
					}
					{
						m_IPRadioButton = new JRadioButton();
						m_IntStaPanel.add(m_IPRadioButton);
						m_IPRadioButton.setBounds(319, 45, 26, 26);
						m_IPRadioButton
								.addActionListener(new EthernetConfigListener(this));
					}
					// Add these three radio buttons into a group
					my_ButtonGroup = new ButtonGroup();
					my_ButtonGroup.add(m_OffRadioButton);
					my_ButtonGroup.add(m_TAFModeRadioButton);
					my_ButtonGroup.add(m_IPRadioButton);

				}
				{
					m_IpAddrPanel = new JPanel();
					m_TopPanel.add(m_IpAddrPanel);
					m_IpAddrPanel.setLayout(null);
					m_IpAddrPanel.setBounds(20, 102, 457, 64);
					String ipStr = (String) mapping.get("ipaddresslabel");
					m_IpAddrPanel.setBorder(BorderFactory.createTitledBorder(ipStr));
					{
						m_IpAddr1 = new JTextField();
						m_IpAddrPanel.add(m_IpAddr1);
						m_IpAddr1.setBounds(67, 26, 45, 23);
						m_IpAddr1.setText(ipaddr[0]);
						m_IpAddr1.setHorizontalAlignment(SwingConstants.LEFT);
					}
					{
						m_IpAddr2 = new JTextField();
						m_IpAddrPanel.add(m_IpAddr2);
						m_IpAddr2.setBounds(130, 26, 45, 23);
						m_IpAddr2.setText(ipaddr[1]);
						m_IpAddr2.setHorizontalAlignment(SwingConstants.LEFT);
					}
					{
						m_IpAddr3 = new JTextField();
						m_IpAddrPanel.add(m_IpAddr3);
						m_IpAddr3.setBounds(195, 26, 45, 23);
						m_IpAddr3.setText(ipaddr[2]);
						m_IpAddr3.setHorizontalAlignment(SwingConstants.LEFT);
					}
					{
						m_IpAddr4 = new JTextField();
						m_IpAddrPanel.add(m_IpAddr4);
						m_IpAddr4.setBounds(262, 26, 45, 23);
						m_IpAddr4.setText(ipaddr[3]);
						m_IpAddr4.setHorizontalAlignment(SwingConstants.LEFT);
					}
				}
				{
					m_DHCPPanel = new JPanel();
					m_TopPanel.add(m_DHCPPanel);
					m_DHCPPanel.setLayout(null);
					m_DHCPPanel.setBounds(20, 183, 457, 83);
					String dhcpTxt = (String) mapping.get("dhcpconfigurationtext");
					m_DHCPPanel
							.setBorder(BorderFactory.createTitledBorder(null, dhcpTxt,
									TitledBorder.LEADING, TitledBorder.TOP));
					{
						m_DHCP1 = new JLabel();
						m_DHCPPanel.add(m_DHCP1);
						m_DHCP1.setText((String) mapping.get("dhcp1"));
						m_DHCP1.setBounds(27, 20, 205, 24);
					}
					{
						m_DHCP2 = new JLabel();
						m_DHCPPanel.add(m_DHCP2);
						m_DHCP2.setText((String) mapping.get("advanced"));
						m_DHCP2.setBounds(28, 35, 65, 30);
					}
					{
						m_AdvBtn = new JButton();
						m_DHCPPanel.add(m_AdvBtn);
						m_AdvBtn.setText((String) mapping.get("advanced"));
						m_AdvBtn.setBounds(294, 31, 101, 30);
					}
				}
			}

			// Action commands let the shared listener type tell the four buttons apart; the radio
			// buttons get no command set here.
			m_OkButton.setActionCommand("ok");
			m_CanBtn.setActionCommand("cancel");
			m_HlpBtn.setActionCommand("help");
			m_AdvBtn.setActionCommand("advanced");
			m_AdvBtn.setEnabled(true);
			/* Adding ActionListeners */
			m_OkButton.addActionListener(new EthernetConfigListener(this));
			m_CanBtn.addActionListener(new EthernetConfigListener(this));
			m_HlpBtn.addActionListener(new EthernetConfigListener(this));
			m_AdvBtn.addActionListener(new EthernetConfigListener(this));

			// The size must be set before setLocation at the end, which centres using the current
			// width and height.
			setSize(561, 400);

			// select the radio buttons according to the current configuration
			enableRadioButtons(interfaceStatus, mode);

			setLocation(this);
			// Shown last, after the radio selection and position are applied, so the dialog first
			// appears in its final state.
			setVisible(true);
		} catch (Exception e) {
			// Any failure above, such as a null mapping or a malformed address, ends here; the
			// dialog may be partly built and is not shown.
			System.out.println("Error creating ther GUI");
			e.printStackTrace();
		}
	}

	/**
	 * Return parsed individual values from string
	 * @param strAddress <code> String </code>
	 * @return <code> String </code> array
	 */
	private String[] getParsedAddress(String strAddress) {

		String[] parts = new String[4];
		if (strAddress != null) {
			int i = 0;
			StringTokenizer st = new StringTokenizer(strAddress, ".");
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				parts[i] = token;
				i++;
			}
		} else {
			// A null address gives four empty strings, so the octet fields start blank.
			parts[0] = "";
			parts[1] = "";
			parts[2] = "";
			parts[3] = "";
		}
		return parts;
	}
	
	/**
	 * Select the radio button according to the given configuration.
	 * @param interfaceStatus <code> int </code>, 0 for off
	 * @param mode <code> int </code>, 0 for TAF
	 */

	public void enableRadioButtons(int interfaceStatus, int mode) {
		// Status 0 selects off whatever the mode is; otherwise mode 0 selects TAF and any other
		// mode selects IP, so status 1 with mode 3 selects IP.
		if (interfaceStatus == 0) {
			m_OffRadioButton.setSelected(true);
		} else {
			m_OffRadioButton.setSelected(false);
			if (mode == 0) {
				m_TAFModeRadioButton.setSelected(true);
			} else {
				m_IPRadioButton.setSelected(true);
			}
		}

	}

	/**
	 * Reads the four IP address fields.
	 * @return <code> int[] </code> address value of the IP, or an empty array if a field is not a number.
	 */
	public int[] getIpAddress() {

		// Each field is trimmed and parsed, so " 10" becomes 10. Values are not range-checked, so
		// "300" or "-1" pass through unchanged. If any field is empty or non-numeric, the whole
		// call returns the zero-length errArray, and callers can test for length 0.
		int[] iparr = new int[4];
		try {

			int token1 = Integer.parseInt(m_IpAddr1.getText().trim());
			int token2 = Integer.parseInt(m_IpAddr2.getText().trim());
			int token3 = Integer.parseInt(m_IpAddr3.getText().trim());
			int token4 = Integer.parseInt(m_IpAddr4.getText().trim());
			iparr[0] = token1;
			iparr[1] = token2;
			iparr[2] = token3;
			iparr[3] = token4;

		} catch (NumberFormatException ne) {
			System.out.println("Invalid Ip Address value in text entry");
			// The same zero-length array instance is returned on every failure.
			return errArray;

		}
		return iparr;

	}

	/**
	 * Returns which radio button is selected.
	 * @return <code> int </code> value.  0 for off, 1 for TAF, 2 for IP transparent
	 */
	public int getInterfaceStatus() {
		// Off is the result when no button in the group is selected.
		int ret_val = OFF_RDB_SELECTED;

		//	Iterate among the three radio buttons to get
		//	the clicked one in the radiogroup
		for (Enumeration e = my_ButtonGroup.getElements(); e
				.hasMoreElements();) {

			JRadioButton b = (JRadioButton) e.nextElement();
			// ButtonGroup.getSelection returns the selected ButtonModel, not the button, so each
			// button's model is compared against it to find the match.
			if (b.getModel() == my_ButtonGroup.getSelection()) {
				if (b.equals(m_OffRadioButton)) {
					ret_val = OFF_RDB_SELECTED;
					break;
				} else if (b.equals(m_TAFModeRadioButton)) {
					ret_val = TAF_RDB_SELECTED;
					break;
				} else if (b.equals(m_IPRadioButton)) {
					ret_val = IP_RDB_SELECTED;
					break;
				}
			}
		}
		return ret_val;

	}
}
