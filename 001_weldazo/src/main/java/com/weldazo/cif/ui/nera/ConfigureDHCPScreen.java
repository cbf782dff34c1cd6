/*
 * Builds and runs a modal dialog for DHCP settings: an On/Off choice for DHCP, a From/To address
 * range and a subnet mask each entered as four octet fields, an On/Off choice for NAT, and Help,
 * OK and Cancel buttons that report to DHCPOkListener instances bound to this screen. The
 * constructor loads the label texts into a map, builds every widget in createGUI and then creates
 * the DHCPHelper, but it reads nothing from the device. setVisible fetches the feature list and
 * the helper's current values and writes them into the widgets. It then attaches a min/max
 * listener to each octet field and only after that shows the dialog.
 */
package com.weldazo.cif.ui.nera;

import com.weldazo.cif.bo.EthernetFeatureHolder;
import com.weldazo.cif.bo.INDHCPADDRTestBO;
import com.weldazo.cif.bo.INDNSSRVTestBO;
import com.weldazo.cif.event.DHCPOkListener;
import com.weldazo.cif.event.LimitedLengthDocument;
import com.weldazo.cif.event.TextFiledFocusListener;
import com.weldazo.cif.service.DHCPHelper;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
* ConfigureDHCPScreen.java
* This class has UI for ConfigureDHCP.
*/
public class ConfigureDHCPScreen{
	
	private JPanel m_jpUpperPAnel;
	private JPanel m_jpButtonPAnel;
	/**
	*  This variable represents radiobutton of DHCP off option.
	*/
	public JRadioButton m_jrOffRadioButon;
	
	/**
	*  This variable represents radiobutton of NAT off option.
	*/
	public JRadioButton m_jrNAtOffRadioButton;
	
	/**
	*  This variable represents textfield of 4th secondary DNS server address
	*/
	public JTextField m_jt2nddnsField4;
	
	/**
	*  This variable represents textfield of 3rd secondary DNS server address
	*/
	public JTextField m_jt2nddnsField3;
	
	/**
	*  This variable represents textfield of 2nd secondary DNS server address
	*/
	public JTextField m_jt2nddnsField2;
	
	/**
	*  This variable represents textfield of 1st secondary DNS server address
	*/
	public JTextField m_jt2nddnsField1;
	
	/**
	*  This variable represents label of secondary DNS server address
	*/
	public JLabel m_jl2nddnsLabel;
	
	/**
	*  This variable represents textfield of 4th primary DNS server address
	*/
	public JTextField m_jt1stdnsField4;
	
	/**
	*  This variable represents textfield of 3rd primary DNS server address
	*/
	public JTextField m_jt1stdnsField3;
	
		/**
	*  This variable represents textfield of 2nd primary DNS server address
	*/
	public JTextField m_jt1stdnsField2;
	
	/**
	*  This variable represents textfield of 1st primary DNS server address
	*/
	public JTextField m_jt1stdnsField1;
	
	/**
	 * Mask octets 1 to 4, left to right; createGUI makes the first three read-only, so only the
	 * fourth can be typed.
	 */
	public JTextField m_jtSubnetIp4;
	public JTextField m_jtSubnetIp3;
	public JTextField m_jtSubnetIp2;
	public JTextField m_jtSubnetIp1;
	private JPanel m_jpSubnetPanel;
	private JLabel m_jlSubnetMaskLabel;
	/**
	 * To octets of the range end; the first three are read-only and getDHCPAddress fills them from
	 * the start address.
	 */
	public JTextField m_jtToIp4;
	public JTextField m_jtToIp3;
	public JTextField m_jtToIp2;
	public JTextField m_jtToIp1;
	public JLabel m_jlToLable;
	/**
	 * From octets 1 to 4 of the range start, all editable.
	 */
	public JTextField m_jtFromIp4;
	public JTextField m_jtFromIp3;
	public JTextField m_jtFromIp2;
	public JTextField m_jtFromIp1;
	private JLabel m_jlFromLabel;
	private JPanel m_jpToPanel;
	private JPanel m_jpFromPAnel;
	public JButton m_jbHelpButton;
	private JButton m_jbCancelButton;
	private JButton m_jbOkButton;
	/**
	 * NAT On button, grouped with m_jrNAtOffRadioButton in its own ButtonGroup, separate from the
	 * DHCP pair.
	 */
	public JRadioButton m_jrNatOnButton;
	/**
	*  This variable represents radiobutton of DHCP on option.
	*/
	public JRadioButton m_jrOnradiobutton;
	
	/**
	*  This variable represents panel of NAT details.
	*/
	public JPanel m_JPNatPanel;
	
	/**
	*  This variable represents panel of DNS Server address.
	*/
	public JPanel m_jpDNSServerPAnel;
	
	/**
	*  This variable represents panel of DHCP range and subnet details.
	*/
	public JPanel m_jpDHCPAddressPAnel;
	
	private JPanel m_jpServerPAnel;
	
	/**
	*  This variable represents JDialog instance of ConfigureDHCPScreen.
	*/
	public JDialog m_JDialog;
	/**
	 * Replaced on every getObject call, so it holds only the most recently built screen and does
	 * not stop new instances being created.
	 */
	private static ConfigureDHCPScreen dhcpObj;
	/**
	 * Screen-element texts keyed by names such as "DHCPtitle" and "okbtn"; createGUI reads every
	 * visible label from it, so it has to be loaded before createGUI runs.
	 */
	private Map mapping = null;
	
	/**
	*  This variable represents boolean value of whether DHCP is supported or not.
	*/
	public boolean dhcpSupport = false;
	/**
	*  This variable represents boolean value of whether NAT is supported or not.
	*/
	public boolean natSupport = false;
	/**
	*  This variable represents boolean value of whether DNS Server is supported or not.
	*/
	public boolean dnsserverSupport = false;
	/**
	 * Raw entries from the Ethernet feature list; they start as empty strings so the equals checks
	 * in getAvaialableFeatures still run, leaving the flags false, when no list is available.
	 */
	private String m_strdhcpSupport = "";
	private String m_strnatSupport = "";
	private String m_strdnsserverSupport = "";
	/**
	 * Created after createGUI in the constructor and first used through chkImplementedFeatures
	 * when setVisible is called.
	 */
	private DHCPHelper helper;
	/**
	 * Children of the NAT panel, captured by updateScreen when it disables them.
	 */
	private Component[] natComponents;
	
	/**
	*  Constructor: loads the screen texts and calls createGUI to initialize the UI part
	*/
	public ConfigureDHCPScreen(){
		// If the resource file is missing, MessageHandler shows message MMI_9001 and mapping stays
		// null.
		try {
			mapping = ScreenResourceManager.getScreenElements("ConfigureDHCPScreen");
		} catch (FileNotFoundException e1) {
			MessageHandler.displayMessage("MMI_9001");
		}
		
		
		try {
			// createGUI reads mapping for every label, so it has to follow the resource load
			// above.
			createGUI();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		helper = new DHCPHelper();
	}

	/**
	 * Pulls device state into the widgets in a fixed order. Features come first because natSupport
	 * decides both whether updateScreen greys the NAT panel and whether NAT is queried at the end.
	 * For DHCP status and the address range, the helper query runs first, then the local method
	 * reads helper values and writes the fields.
	 */
	private void chkImplementedFeatures() {
		/*
		   * To get available features
		*/
		getAvaialableFeatures();

		/*
		   	* To get DHCP status
		*/
		helper
		.getDHCPStatus();
		getDHCPStatus();

		/*
		   * To get DHCP Range Details
		*/
		helper
		.testDHCPRange();

		// The address query is issued right before getDHCPAddress reads getStartaddr, getEndaddr
		// and getMaskaddr from the same helper.
		helper
		.getDHCPAddress();
		getDHCPAddress();
		// Without NAT support the NAT radio buttons stay unselected as well as disabled.
		if (natSupport) {
			/*
		           * To get NAT status
			*/
			helper.getNatStatus();
			getNatStatus();
		}
	}

	/**
	 * Takes positions 0, 1 and 2 of the feature list as the DHCP, NAT and DNS server entries; a
	 * feature counts only when its entry equals "dhcp", "nat" or "dns" exactly. A non-null list
	 * needs at least three entries or get(2) throws. The flags are only ever set to true here,
	 * never cleared.
	 */
	private void getAvaialableFeatures() {
		List featurelist = EthernetFeatureHolder.getFeatureList();
		if (featurelist != null) {
			m_strdhcpSupport = (String) featurelist.get(0);
			m_strnatSupport = (String) featurelist.get(1);
			m_strdnsserverSupport = (String) featurelist.get(2);
		}
		if (m_strdhcpSupport.equals("dhcp"))
			dhcpSupport = true;
		if (m_strnatSupport.equals("nat"))
			natSupport = true;
		if (m_strdnsserverSupport.equals("dns"))
			dnsserverSupport = true;
		// Runs even when the feature list is null, and in that case natSupport is false, so the
		// NAT panel is disabled.
		updateScreen();
	}
	
	/**
	* Disables the NAT panel components when NAT is not supported.
	*/
	public void updateScreen(){
	   // Every child of the NAT panel is disabled, including both radio buttons and the spacing
	   // struts; nothing here enables them again when natSupport is true.
	   if(!natSupport){
	    natComponents=m_JPNatPanel.getComponents();
	    for(int i =0;i<natComponents.length;i++){
	    	natComponents[i].setEnabled(false);
	    }
	   }

	}

	/**
	 * Maps the helper's DHCP code onto the radio pair: "0" or "1" selects Off, "2" selects On, and
	 * any other value leaves both buttons unselected.
	 */
	private void getDHCPStatus() {
		String status = "0";
		status = helper.getDHCP();
		if (status.equals("1") || status.equals("0"))
			m_jrOffRadioButon.setSelected(true);
		else if (status.equals("2"))
			m_jrOnradiobutton.setSelected(true);
	}

	/**
	*  get NAT status from helper and populates the UI
	*/
	
	public void getNatStatus() {
		// Here "1" selects NAT On and "0" selects Off; any other code leaves the pair as it was,
		// which after construction means neither is selected.
		String status = "0";
		status = helper
		.getNat();

		if (status.equals("1"))
			m_jrNatOnButton.setSelected(true);
		else if (status.equals("0"))
			m_jrNAtOffRadioButton.setSelected(true);
	}

	private void getDHCPAddress() {
		List startList = helper
		.getStartaddr();
		List endList = helper
		.getEndaddr();
		List maskList = helper
		.getMaskaddr();
		// A start or mask list that is null or has fewer than four entries leaves its fields as
		// they were.
		if (startList != null) {
			if (startList.size() >= 4){
				m_jtFromIp1.setText((String) startList.get(0));
				m_jtFromIp2.setText((String) startList.get(1));
				m_jtFromIp3.setText((String) startList.get(2));
				m_jtFromIp4.setText((String) startList.get(3));
				
				m_jtToIp1.setText((String) startList.get(0));
				m_jtToIp2.setText((String) startList.get(1));
				m_jtToIp3.setText((String) startList.get(2));
			}	
		}

		if (endList != null) {
				m_jtToIp4.setText((String) endList.get(0));
		}

		if (maskList != null) {
			if (maskList.size() >= 4){
				m_jtSubnetIp1.setText((String) maskList.get(0));
				m_jtSubnetIp2.setText((String) maskList.get(1));
				m_jtSubnetIp3.setText((String) maskList.get(2));
				m_jtSubnetIp4.setText((String) maskList.get(3));
			}	
		}
	}

	/**
	*  creates UI of ConfigureDHCPScreen.
	*/
	public void createGUI() throws FileNotFoundException{
		// Builds the whole widget tree: a vertical base panel holding the outlined upper panel
		// (DHCP On/Off, address range, NAT) above the button row. Every visible text comes from
		// mapping, and the dialog is sized, made modal and centred here but shown only later by
		// setVisible.
		m_JDialog = new JDialog(
		LaunchPad.getLaunchPadFrame());
		// One etched border instance is shared by the three titled sections.
		EtchedBorder etchedBorder = new EtchedBorder(
		EtchedBorder.LOWERED);

		JPanel m_jBasePanel = new JPanel();
		BoxLayout thisLayout = new BoxLayout(
		m_jBasePanel, javax.swing.BoxLayout.Y_AXIS);
		m_jBasePanel.setBorder(BorderFactory
		.createEmptyBorder(10, 10, 0, 10));
		m_jBasePanel.setLayout(thisLayout);
		m_jBasePanel.setMaximumSize(new Dimension(500,
		320));

		m_jpUpperPAnel = new JPanel();
		BoxLayout jPanel1Layout = new BoxLayout(
		m_jpUpperPAnel, javax.swing.BoxLayout.Y_AXIS);

		m_jpUpperPAnel.setLayout(jPanel1Layout);
		m_jpUpperPAnel.setMaximumSize(new Dimension(
		480, 265));

		// The compound border draws a 1-pixel black outline with 10 pixels of inner padding on the
		// left and the bottom.
		Border b2 = new LineBorder(
		new Color(0, 0, 0), 1, false);
		Border b3 = BorderFactory
		.createEmptyBorder(0, 10, 10, 0);
		m_jpUpperPAnel.setBorder(BorderFactory
		.createCompoundBorder(b2, b3));

		// -------------------------------------------------------------------------
		// Radiobutton On- Off panel Starts Here ...
		// -------------------------------------------------------------------------
		m_jpServerPAnel = new JPanel();
		BoxLayout jServer1Layout = new BoxLayout(
		m_jpServerPAnel, javax.swing.BoxLayout.X_AXIS);
		// Alignment 0 on each section panel keeps them flush left, since BoxLayout lines up
		// children by their alignment values.
		m_jpServerPAnel.setAlignmentX(0.0f);
		m_jpServerPAnel.setAlignmentY(0.0f);
		m_jpUpperPAnel.add(Box.createVerticalStrut(5));
		m_jpUpperPAnel.add(m_jpServerPAnel);

		m_jpServerPAnel.setLayout(jServer1Layout);
		// Equal minimum, preferred and maximum sizes fix this row at 450 by 45, so BoxLayout
		// neither stretches nor shrinks it.
		m_jpServerPAnel.setMaximumSize(new Dimension(
		450, 45));
		m_jpServerPAnel.setPreferredSize(new Dimension(
		450, 45));
		m_jpServerPAnel
		.setMinimumSize(new Dimension(450, 45));
		m_jpServerPAnel
		.setBorder(BorderFactory
		.createTitledBorder(etchedBorder,
		(String) mapping.get("DHCPtitle")));

		m_jrOnradiobutton = new JRadioButton();
		m_jpServerPAnel.add(Box.createHorizontalStrut(34));
		m_jpServerPAnel.add(m_jrOnradiobutton);
		m_jrOnradiobutton
		.setText((String) mapping.get("dhcponradiobtn"));

		m_jrOffRadioButon = new JRadioButton();
		m_jpServerPAnel.add(Box.createHorizontalStrut(25));
		m_jpServerPAnel.add(m_jrOffRadioButon);
		m_jrOffRadioButon
		.setText((String) mapping.get("dhcpoffbtn"));

		// The group makes On and Off mutually exclusive; until getDHCPStatus runs, neither is
		// selected.
		ButtonGroup statusButtonGroup = new ButtonGroup();
		statusButtonGroup.add(m_jrOnradiobutton);
		statusButtonGroup.add(m_jrOffRadioButon);
		// -------------------------------------------------------------------------
		// Radiobutton On- Off panel Ends Here ...
		// -------------------------------------------------------------------------

		// -------------------------------------------------------------------------
		// DHCP Address Range Panel Starts Here ...
		// -------------------------------------------------------------------------
		m_jpDHCPAddressPAnel = new JPanel();
		BoxLayout m_jpDHCPAddressPAnelLayout = new BoxLayout(
		m_jpDHCPAddressPAnel,
		javax.swing.BoxLayout.Y_AXIS);

		m_jpDHCPAddressPAnel
		.setLayout(m_jpDHCPAddressPAnelLayout);
		m_jpDHCPAddressPAnel.setAlignmentX(0.0f);
		m_jpDHCPAddressPAnel.setAlignmentY(0.0f);
		m_jpUpperPAnel.add(Box.createVerticalStrut(10));
		m_jpUpperPAnel.add(m_jpDHCPAddressPAnel);
		m_jpDHCPAddressPAnel
		.setBorder(BorderFactory
		.createTitledBorder(
		etchedBorder,
		(String) mapping
		.get("DHCPAddressTitle"),
		TitledBorder.LEADING,
		TitledBorder.TOP));
		m_jpDHCPAddressPAnel.setMaximumSize(new Dimension(450,125));

		m_jpFromPAnel = new JPanel();
		m_jpFromPAnel.setAlignmentX(0.0f);
		m_jpFromPAnel.setAlignmentY(0.0f);
		BoxLayout m_jpFromPAnelLayout = new BoxLayout(
		m_jpFromPAnel, javax.swing.BoxLayout.X_AXIS);
		m_jpFromPAnel.setLayout(m_jpFromPAnelLayout);
		m_jpDHCPAddressPAnel.add(Box.createVerticalStrut(5));
		m_jpDHCPAddressPAnel.add(m_jpFromPAnel);
		m_jpFromPAnel.setLayout(m_jpFromPAnelLayout);
		m_jpFromPAnel
		.setMaximumSize(new Dimension(450, 20));

		m_jlFromLabel = new JLabel();
		m_jpFromPAnel.add(Box.createHorizontalStrut(15));
		m_jpFromPAnel.add(m_jlFromLabel);
		m_jlFromLabel
		.setText((String) mapping.get("fromlabel"));

		m_jtFromIp1 = new JTextField();
		// Each octet field gets its own LimitedLengthDocument(3). setDocument replaces the field's
		// model, so any text set before this call would be lost; getDHCPAddress writes the values
		// afterwards.
		m_jtFromIp1.setDocument(new LimitedLengthDocument(3));
		m_jpFromPAnel.add(Box.createHorizontalStrut(4));
		m_jpFromPAnel.add(m_jtFromIp1);
		// Capping the field at 40 by 20 stops BoxLayout from stretching it across the row.
		m_jtFromIp1.setMaximumSize(new Dimension(40, 20));

		m_jtFromIp2 = new JTextField();
		m_jtFromIp2.setDocument(new LimitedLengthDocument(3));
		m_jpFromPAnel.add(Box.createHorizontalStrut(5));
		m_jpFromPAnel.add(m_jtFromIp2);
		m_jtFromIp2.setMaximumSize(new Dimension(40, 20));

		m_jtFromIp3 = new JTextField();

		m_jtFromIp3.setDocument(new LimitedLengthDocument(3));

		m_jpFromPAnel.add(Box.createHorizontalStrut(5));
		m_jpFromPAnel.add(m_jtFromIp3);
		m_jtFromIp3.setMaximumSize(new Dimension(40, 20));

		m_jtFromIp4 = new JTextField();
		m_jtFromIp4.setDocument(new LimitedLengthDocument(3));
		m_jpFromPAnel.add(Box.createHorizontalStrut(5));
		m_jpFromPAnel.add(m_jtFromIp4);
		m_jtFromIp4.setMaximumSize(new Dimension(40, 20));

		m_jpToPanel = new JPanel();
		m_jpDHCPAddressPAnel.add(Box.createVerticalStrut(3));
		m_jpToPanel.setAlignmentX(0.0f);
		m_jpToPanel.setAlignmentY(0.0f);
		BoxLayout m_jpToPanelLayout = new BoxLayout(
		m_jpToPanel, javax.swing.BoxLayout.X_AXIS);
		m_jpToPanel.setLayout(m_jpToPanelLayout);
		m_jpDHCPAddressPAnel.add(m_jpToPanel);

		m_jpToPanel.setLayout(m_jpToPanelLayout);
		m_jpToPanel.setMaximumSize(new Dimension(450,20));

		m_jlToLable = new JLabel();
		m_jpToPanel.add(Box.createHorizontalStrut(15));
		m_jpToPanel.add(m_jlToLable);
		m_jlToLable
		.setText((String) mapping.get("toLabel"));

		m_jtToIp1 = new JTextField();
		m_jtToIp1.setDocument(new LimitedLengthDocument(3));
		// The first three To octets are read-only because getDHCPAddress copies them from the
		// start address; only the fourth To octet can be typed.
		m_jtToIp1.setEditable(false);
		m_jpToPanel.add(Box.createHorizontalStrut(20));
		m_jpToPanel.add(m_jtToIp1);
		m_jtToIp1.setMaximumSize(new Dimension(40, 20));

		m_jtToIp2 = new JTextField();
		m_jtToIp2.setDocument(new LimitedLengthDocument(3));
		m_jtToIp2.setEditable(false);
		m_jpToPanel.add(Box.createHorizontalStrut(5));
		m_jpToPanel.add(m_jtToIp2);
		m_jtToIp2.setMaximumSize(new Dimension(40, 20));

		m_jtToIp3 = new JTextField();
		m_jtToIp3.setDocument(new LimitedLengthDocument(3));
		m_jtToIp3.setEditable(false);
		m_jpToPanel.add(Box.createHorizontalStrut(5));
		m_jpToPanel.add(m_jtToIp3);
		m_jtToIp3.setMaximumSize(new Dimension(40, 20));

		m_jtToIp4 = new JTextField();
		m_jtToIp4.setDocument(new LimitedLengthDocument(3));
		m_jpToPanel.add(Box.createHorizontalStrut(5));
		m_jpToPanel.add(m_jtToIp4);
		m_jtToIp4.setMaximumSize(new Dimension(40, 20));

		// The subnet label sits in a row of its own above the mask fields, fixed at 100 by 10.
		JPanel subnetLabelPanel = new JPanel();
		BoxLayout labellayout1=new BoxLayout(subnetLabelPanel,BoxLayout.X_AXIS);
		subnetLabelPanel.setLayout(labellayout1);
		subnetLabelPanel.setAlignmentX(0.0f);
		subnetLabelPanel.setPreferredSize(new java.awt.Dimension(100, 10));
		subnetLabelPanel.setMaximumSize(new java.awt.Dimension(100, 10));
		subnetLabelPanel.setMinimumSize(new java.awt.Dimension(100, 10));
		m_jpDHCPAddressPAnel.add(Box.createVerticalStrut(5));
		m_jpDHCPAddressPAnel.add(subnetLabelPanel);

		m_jlSubnetMaskLabel = new JLabel();
		subnetLabelPanel.add(Box.createHorizontalStrut(15));
		m_jlSubnetMaskLabel.setAlignmentX(0.0f);
		m_jlSubnetMaskLabel.setAlignmentY(0.0f);
		subnetLabelPanel.add(m_jlSubnetMaskLabel);
		m_jlSubnetMaskLabel.setText((String) mapping.get("subnetLabel"));

		m_jpSubnetPanel = new JPanel();
		m_jpDHCPAddressPAnel.add(Box.createVerticalStrut(5));
		m_jpSubnetPanel.setAlignmentX(0.0f);
		m_jpSubnetPanel.setAlignmentY(0.0f);
		BoxLayout m_jpSubnetPanelLayout = new BoxLayout(
		m_jpSubnetPanel, javax.swing.BoxLayout.X_AXIS);
		m_jpSubnetPanel.setLayout(m_jpSubnetPanelLayout);
		m_jpDHCPAddressPAnel.add(m_jpSubnetPanel);

		m_jpSubnetPanel.setLayout(m_jpSubnetPanelLayout);
		m_jpSubnetPanel.setMaximumSize(new Dimension(450,20));

		m_jtSubnetIp1 = new JTextField();
		// Only the fourth mask octet stays editable; the first three are read-only.
		m_jtSubnetIp1.setEditable(false);
		m_jtSubnetIp1.setDocument(new LimitedLengthDocument(3));
		// The mask row has no label, so this 48-pixel strut alone sets where the first mask field
		// starts.
		m_jpSubnetPanel.add(Box.createHorizontalStrut(48));
		m_jpSubnetPanel.add(m_jtSubnetIp1);
		m_jtSubnetIp1.setMaximumSize(new Dimension(40, 20));

		m_jtSubnetIp2 = new JTextField();
		m_jtSubnetIp2.setEditable(false);
		m_jtSubnetIp2.setDocument(new LimitedLengthDocument(3));
		m_jpSubnetPanel.add(Box.createHorizontalStrut(5));
		m_jpSubnetPanel.add(m_jtSubnetIp2);
		m_jtSubnetIp2.setMaximumSize(new Dimension(40, 20));

		m_jtSubnetIp3 = new JTextField();
		m_jtSubnetIp3.setEditable(false);
		m_jtSubnetIp3.setDocument(new LimitedLengthDocument(3));
		m_jpSubnetPanel.add(Box.createHorizontalStrut(5));
		m_jpSubnetPanel.add(m_jtSubnetIp3);
		m_jtSubnetIp3.setMaximumSize(new Dimension(40, 20));
		m_jtSubnetIp3.setAutoscrolls(false);

		m_jtSubnetIp4 = new JTextField();
		m_jtSubnetIp4.setDocument(new LimitedLengthDocument(3));
		m_jpSubnetPanel.add(Box.createHorizontalStrut(5));
		m_jpSubnetPanel.add(m_jtSubnetIp4);
		m_jtSubnetIp4.setMaximumSize(new Dimension(40, 20));
		// -------------------------------------------------------------------------
		// DHCP Address Range Panel Ends Here ...
		// -------------------------------------------------------------------------

		// -------------------------------------------------------------------------
		// NAT Panel Starts Here ...
		// -------------------------------------------------------------------------
		m_JPNatPanel = new JPanel();
		m_JPNatPanel.setAlignmentX(0.0f);
		m_JPNatPanel.setAlignmentY(0.0f);
		BoxLayout jNAT1Layout = new BoxLayout(
		m_JPNatPanel, javax.swing.BoxLayout.X_AXIS);

		m_jpUpperPAnel.add(Box.createVerticalStrut(10));
		m_jpUpperPAnel.add(m_JPNatPanel);
		m_JPNatPanel.setLayout(jNAT1Layout);
		m_JPNatPanel.setMaximumSize(new Dimension(450, 50));
		m_JPNatPanel
		.setBorder(BorderFactory
		.createTitledBorder(
		etchedBorder,
		(String) mapping.get("natTitle")));

		m_jrNatOnButton = new JRadioButton();
		m_JPNatPanel.add(Box.createHorizontalStrut(31));
		m_JPNatPanel.add(m_jrNatOnButton);

		m_jrNatOnButton
		.setText((String) mapping.get("natonradiobtn"));

		m_jrNAtOffRadioButton = new JRadioButton();
		m_JPNatPanel.add(Box.createHorizontalStrut(25));
		m_JPNatPanel.add(m_jrNAtOffRadioButton);

		m_jrNAtOffRadioButton
		.setText((String) mapping.get("natoffradiobtn"));

		// This group is separate from the DHCP group, so NAT On/Off is chosen independently of
		// DHCP On/Off.
		ButtonGroup statusNatButtonGroup = new ButtonGroup();
		statusNatButtonGroup.add(m_jrNatOnButton);
		statusNatButtonGroup.add(m_jrNAtOffRadioButton);
		// -------------------------------------------------------------------------
		// NAT Panel Ends Here ...
		// -------------------------------------------------------------------------

		
		// layout for BUTTONPANEL
		m_jpButtonPAnel = new JPanel();
		BoxLayout buttonpanel = new BoxLayout(m_jpButtonPAnel,javax.swing.BoxLayout.X_AXIS);
		m_jpButtonPAnel.setLayout(buttonpanel);
		m_jpButtonPAnel.setMaximumSize(new java.awt.Dimension(500, 50));
		m_jpButtonPAnel.setPreferredSize(new java.awt.Dimension(500, 50));
		m_jpButtonPAnel.setMinimumSize(new java.awt.Dimension(500, 50));

		// Help button

		m_jbHelpButton = new JButton((String) mapping.get("helpbtn"));
		m_jbHelpButton.setMnemonic('C');
		m_jbHelpButton.setPreferredSize(new java.awt.Dimension(80,22));
		m_jbHelpButton.setMaximumSize(new java.awt.Dimension(80, 22));
		m_jbHelpButton.setMinimumSize(new java.awt.Dimension(80, 22));
		m_jbHelpButton.setBorderPainted(true);
		m_jbHelpButton.setMargin(new Insets(0, 0, 0, 0));
		m_jpButtonPAnel.add(Box.createHorizontalStrut(1));
		m_jpButtonPAnel.add(m_jbHelpButton);

		// Ok button
		m_jbOkButton = new JButton((String) mapping.get("okbtn"));
		m_jbOkButton.setMnemonic('C');
		m_jbOkButton.setPreferredSize(new java.awt.Dimension(80,22));
		m_jbOkButton.setMaximumSize(new java.awt.Dimension(80, 22));
		m_jbOkButton.setMinimumSize(new java.awt.Dimension(80, 22));
		m_jbOkButton.setBorderPainted(true);
		m_jbOkButton.setMargin(new Insets(0, 0, 0, 0));
		// The 217-pixel strut pushes OK and Cancel to the right, leaving Help alone at the left of
		// the 500-pixel row.
		m_jpButtonPAnel.add(Box.createHorizontalStrut(217));
		m_jpButtonPAnel.add(m_jbOkButton);
		
		// Cancel button
		m_jbCancelButton = new JButton((String) mapping.get("cancelbtn"));
		m_jbCancelButton.setMnemonic('C');
		m_jbCancelButton.setPreferredSize(new java.awt.Dimension(80,22));
		m_jbCancelButton.setMaximumSize(new java.awt.Dimension(80, 22));
		m_jbCancelButton.setMinimumSize(new java.awt.Dimension(80, 22));
		m_jbCancelButton.setBorderPainted(true);
		m_jbCancelButton.setMargin(new Insets(0, 0, 0, 0));
		
		m_jpButtonPAnel.add(Box.createHorizontalStrut(10));
		m_jpButtonPAnel.add(m_jbCancelButton);		
		
		// These are the action command strings each button's ActionEvent carries; every button
		// gets its own DHCPOkListener instance bound to this screen.
		m_jbHelpButton.setActionCommand("help");
		m_jbOkButton.setActionCommand("ok");
		m_jbCancelButton.setActionCommand("cancel");
		m_jbOkButton.addActionListener(new DHCPOkListener(
		this));
		m_jbCancelButton.addActionListener(new DHCPOkListener(this));
		m_jbHelpButton.addActionListener(new DHCPOkListener(this));

		
		m_jpUpperPAnel.setAlignmentX(0.0f);
		m_jpUpperPAnel.setAlignmentY(0.0f);
		
		m_jpButtonPAnel.setAlignmentX(0.0f);
		m_jpButtonPAnel.setAlignmentY(0.0f);
		
		m_jBasePanel.add(m_jpUpperPAnel);
		m_jBasePanel.add(m_jpButtonPAnel);
		
		m_JDialog.toFront();
		m_JDialog.getContentPane().add(m_jBasePanel,BorderLayout.CENTER);
		// setSize has to come before setLocation, which centres using the dialog's current width
		// and height.
		m_JDialog.setSize(500,335);
		m_JDialog.setTitle((String) mapping
		.get("screenTitle"));
		// Because the dialog is modal, showing it later blocks the caller until the dialog closes.
		m_JDialog.setModal(true);
		m_JDialog.setResizable(false);
		setLocation(m_JDialog);
	}
	
	/**
	 * Centres the dialog on the screen using integer halves of the spare space. Example: on a 1280
	 * by 1024 screen the 500 by 335 dialog is placed at ((1280-500)/2, (1024-335)/2) = (390, 344),
	 * with 689/2 rounding down.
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
	
	/**
	* Returns the object of this class.
	* @return ConfigureDHCPScreen class object
	*/
	public static ConfigureDHCPScreen getObject(){
		// Every call builds a new screen, which reloads the resources and rebuilds all widgets,
		// and then stores it in dhcpObj.
		dhcpObj = new ConfigureDHCPScreen();
		return dhcpObj;
	}
	
	/**
	* Sets visible the ConfigureDHCPScreen.
	*/
	public void setVisible(){
		/*
		 * To chkImplementedFeatures
		 */
		chkImplementedFeatures();
		// to get tags address from TestBO class
		List finalList = new ArrayList();
		// Device state is written into the widgets by chkImplementedFeatures above before any
		// listener is attached. The dialog is shown only at the end because the modal
		// setVisible(true) blocks until it closes.
		List addr1List = new ArrayList();
		List addr2List = new ArrayList();
		List dhcpAddrList = new ArrayList();
		List startList = new ArrayList();
		List endList = new ArrayList();
		List subnetList = new ArrayList();

		// The DNS list is read only when it has at least two entries, the first two being the
		// primary and secondary bound lists. The DHCP list is read only when it has at least four
		// entries, and then its first three are the start, end and subnet bound lists.
		finalList = INDNSSRVTestBO.getList();
		dhcpAddrList = INDHCPADDRTestBO
		.getList();
		// for DNS Server Address
		if (finalList != null) {
			if (finalList.size() >= 2) {
				addr1List = (List) finalList.get(0);
				addr2List = (List) finalList.get(1);
			}
		}
		// For DHCP Address Range
		if (dhcpAddrList != null) {
			if (dhcpAddrList.size() >= 4) {
				startList = (List) dhcpAddrList.get(0);
				endList = (List) dhcpAddrList.get(1);
				subnetList = (List) dhcpAddrList.get(2);
			}
		}

		// Any bound list that is still empty gets four string pairs of "0" and "255", one pair per
		// octet, so each octet field later receives a 0-to-255 listener; entries 2k and 2k+1 hold
		// the pair for octet k+1.
		if (addr1List.size() == 0) {
			addr1List.add(0, "0");
			addr1List.add(1, "255");
			addr1List.add(2, "0");
			addr1List.add(3, "255");
			addr1List.add(4, "0");
			addr1List.add(5, "255");
			addr1List.add(6, "0");
			addr1List.add(7, "255");
		}
		if (addr2List.size() == 0) {
			addr2List.add(0, "0");
			addr2List.add(1, "255");
			addr2List.add(2, "0");
			addr2List.add(3, "255");
			addr2List.add(4, "0");
			addr2List.add(5, "255");
			addr2List.add(6, "0");
			addr2List.add(7, "255");
		}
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
		if (endList.size() == 0) {
			endList.add(0, "0");
			endList.add(1, "255");
			endList.add(2, "0");
			endList.add(3, "255");
			endList.add(4, "0");
			endList.add(5, "255");
			endList.add(6, "0");
			endList.add(7, "255");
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
		// TextField key and focus listeners (moving cursor)
		if (startList.size() >= 2){
			// For From octets 1 to 3 the listener also receives the matching read-only To field,
			// the same field getDHCPAddress fills from that start octet; the fourth From listener
			// gets null.
			TextFiledFocusListener t1 = new TextFiledFocusListener(
			(String) startList.get(0),
			(String) startList.get(1), m_jtToIp1);
			m_jtFromIp1.addKeyListener(t1);
			m_jtFromIp1.addFocusListener(t1);
		}
		if (startList.size() >= 4){
			TextFiledFocusListener t2 = new TextFiledFocusListener(
			(String) startList.get(2),
			(String) startList.get(3), m_jtToIp2);
			m_jtFromIp2.addKeyListener(t2);
			m_jtFromIp2.addFocusListener(t2);
		}
		if (startList.size() >= 6){
			TextFiledFocusListener t3 = new TextFiledFocusListener(
			(String) startList.get(4),
			(String) startList.get(5), m_jtToIp3);
			m_jtFromIp3.addKeyListener(t3);
			m_jtFromIp3.addFocusListener(t3);
		}	
		if (startList.size() >= 8){
			TextFiledFocusListener t4 = new TextFiledFocusListener(
			(String) startList.get(6),
			(String) startList.get(7), null);
			m_jtFromIp4.addKeyListener(t4);
			m_jtFromIp4.addFocusListener(t4);
		}
		// End-list pairs bound the four To fields the same way and pass no linked field.
		if (endList.size() >= 2){
			TextFiledFocusListener e1 = new TextFiledFocusListener(
			(String) endList.get(0),
			(String) endList.get(1), null);
			m_jtToIp1.addKeyListener(e1);
			m_jtToIp1.addFocusListener(e1);
		}
		if (endList.size() >= 4){
			TextFiledFocusListener e2 = new TextFiledFocusListener(
			(String) endList.get(2),
			(String) endList.get(3), null);
			m_jtToIp2.addKeyListener(e2);
			m_jtToIp2.addFocusListener(e2);
		}
		if (endList.size() >= 6){
			TextFiledFocusListener e3 = new TextFiledFocusListener(
			(String) endList.get(4),
			(String) endList.get(5), null);
			m_jtToIp3.addKeyListener(e3);
			m_jtToIp3.addFocusListener(e3);
		}
		if (endList.size() >= 8){
			TextFiledFocusListener e4 = new TextFiledFocusListener(
			(String) endList.get(6),
			(String) endList.get(7), null);
			m_jtToIp4.addKeyListener(e4);
			m_jtToIp4.addFocusListener(e4);
		}
		// Subnet-list pairs bound the four mask fields, also with no linked field.
		if (subnetList.size() >= 2){
			TextFiledFocusListener s1 = new TextFiledFocusListener(
			(String) subnetList.get(0),
			(String) subnetList.get(1), null);
			m_jtSubnetIp1.addKeyListener(s1);
			m_jtSubnetIp1.addFocusListener(s1);
		}
		if (subnetList.size() >= 4){
			TextFiledFocusListener s2 = new TextFiledFocusListener(
			(String) subnetList.get(2),
			(String) subnetList.get(3), null);
			m_jtSubnetIp2.addKeyListener(s2);
			m_jtSubnetIp2.addFocusListener(s2);
		}
		if (subnetList.size() >= 6){
			TextFiledFocusListener s3 = new TextFiledFocusListener(
			(String) subnetList.get(4),
			(String) subnetList.get(5), null);
			m_jtSubnetIp3.addKeyListener(s3);
			m_jtSubnetIp3.addFocusListener(s3);
		}
		if (subnetList.size() >= 8){
			TextFiledFocusListener s4 = new TextFiledFocusListener(
			(String) subnetList.get(6),
			(String) subnetList.get(7), null);
			m_jtSubnetIp4.addKeyListener(s4);
			m_jtSubnetIp4.addFocusListener(s4);
		}
		// Shown last; since the dialog is modal, this call returns only after the dialog is
		// closed.
		m_JDialog.setVisible(true);
	}

}
