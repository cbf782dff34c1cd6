/*
 * Builds the routing panel of a connection settings screen: an APN selector, dynamic or static
 * choices for the IP address and the DNS servers with their text fields, and a header compression
 * option. Every label comes from a screen-resource map that the constructor loads before createGUI
 * runs, so that order must hold. The four radio buttons send their actions to one
 * ConnectionRoutingTabListener, which enables or disables the text fields. Key and focus listeners
 * on the fields switch the owning PrimaryConnectionTab's Apply and OK buttons and check dotted
 * IPv4 form through isIPValid.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.resource.APNResourceManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Dimension;
import java.awt.Font;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ConnectionRoutingTab extends JPanel
{

	private JPanel m_routingTabPanel;
	private JPanel m_IPConfigPanel;
	private JPanel m_apnPanel;
	private JPanel m_staticIPPanel;
	private JPanel m_primaryDNSPanel;
	private JPanel m_secondaryDNSPanel;

	private JLabel m_APNLabel;
	private JLabel m_primaryDNSLabel;
	private JLabel m_secondaryDNSLabel;

	/**
	 * Package-private so that ConnectionRoutingTabListener can enable and disable these controls
	 * directly.
	 */
	JComboBox m_apnComboBox;
	JRadioButton m_dynamicIPAddrRadioButton;
	JRadioButton m_staticIPAddrRadioButton;
	JRadioButton m_dynamicDNSServerRadioButton;
	JRadioButton m_staticDNSServerRadioButton;
	JTextField m_staticIPAddrTextField;
	JTextField m_primaryDNSTextField;
	JTextField m_secondaryDNSTextField;
	JCheckBox m_headerCompressCheckBox;

	/**
	 * Display strings keyed by names such as "routing", "validip" and "information", read from the
	 * "PrimaryConnectionTab" screen resources, so this tab shares that screen's text set.
	 */
	Map m_connectionMap;
	/**
	 * Loaded from a relative path and shown in every invalid-address dialog.
	 */
	ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
	
	private ConnectionRoutingTabListener m_connectionRoutingTabListener;
	/**
	 * Owning tab whose Apply and OK buttons this tab's listeners switch; it is assigned only after
	 * createGUI returns, so it must be read only inside event handlers.
	 */
	PrimaryConnectionTab m_primaryConnectionTab;
	private final Font m_t2Font = ConstantClass.T2FONT;


	public ConnectionRoutingTab(PrimaryConnectionTab primaryConnectionTab)
	{
		try
		{
			ScreenResourceManager srm = new ScreenResourceManager();
			// Must come before createGUI, because every label and title there is looked up in this
			// map; on IOException only a message code is shown and construction goes on.
			m_connectionMap = srm.getScreenElements("PrimaryConnectionTab");

	}
		catch (IOException ioe)
		{
			MessageHandler.displayMessage("MMI_9005");
		}
 		// The listeners created inside createGUI read m_primaryConnectionTab only when events
 		// fire, which is after the assignment on the next line.
 		createGUI();
 		m_primaryConnectionTab = primaryConnectionTab;

	}


	public void createGUI()
	{
		// One listener instance serves all four radio buttons, which it tells apart by the action
		// command strings set below.
		m_connectionRoutingTabListener = new ConnectionRoutingTabListener(this);

		m_routingTabPanel = new JPanel();
		m_routingTabPanel.setPreferredSize(new Dimension(400, 385));
		m_routingTabPanel.setMaximumSize(new Dimension(400, 385));
		EtchedBorder etchBorder = new EtchedBorder();
		TitledBorder titleBorder = new TitledBorder(etchBorder, (String)m_connectionMap.get("routing"), TitledBorder.LEFT, TitledBorder.TOP, m_t2Font);
		m_routingTabPanel.setBorder(titleBorder);
		BoxLayout routingLayout = new BoxLayout(m_routingTabPanel, BoxLayout.Y_AXIS);


		m_apnPanel = new JPanel();
		m_apnPanel.setPreferredSize(new Dimension(380, 40));
		m_apnPanel.setMaximumSize(new Dimension(380, 40));
		BoxLayout apnLayout = new BoxLayout(m_apnPanel, BoxLayout.X_AXIS);
		// Everything else is nested in m_routingTabPanel, which is the only component added to
		// this panel itself, at the end of createGUI.
		m_routingTabPanel.add(m_apnPanel);

		m_APNLabel = new JLabel((String)m_connectionMap.get("Select_APN"));
		m_APNLabel.setPreferredSize(new Dimension(100, 20));
		m_APNLabel.setMaximumSize(new Dimension(100, 20));
		m_apnPanel.add(m_APNLabel);
		m_APNLabel.setFont(m_t2Font);

		m_apnComboBox = new JComboBox();
		m_apnComboBox.setPreferredSize(new Dimension(270, 20));
		m_apnComboBox.setMaximumSize(new Dimension(280, 20));
		m_apnPanel.add(m_apnComboBox);
		m_apnComboBox.setFont(m_t2Font);
		// Called right after the combo box is created, so the box already holds the loaded entries
		// and its selection when the rest of the panel is built.
		displayAPNs();

		m_IPConfigPanel = new JPanel();
		m_IPConfigPanel.setPreferredSize(new Dimension(380, 300));
		m_IPConfigPanel.setMaximumSize(new Dimension(380, 300));
		EtchedBorder etBorder = new EtchedBorder();
		TitledBorder title = new TitledBorder(etBorder, (String)m_connectionMap.get("IP_configuration"), TitledBorder.LEFT, TitledBorder.TOP, m_t2Font);
		m_IPConfigPanel.setBorder(title);
		BoxLayout IPLayout = new BoxLayout(m_IPConfigPanel, BoxLayout.Y_AXIS);
		m_routingTabPanel.add(m_IPConfigPanel);

		m_dynamicIPAddrRadioButton = new JRadioButton((String)m_connectionMap.get("Dynamic_IPAddress"));
		m_dynamicIPAddrRadioButton.setPreferredSize(new Dimension(365, 20));
		m_dynamicIPAddrRadioButton.setMaximumSize(new Dimension(365, 20));
		m_IPConfigPanel.add(m_dynamicIPAddrRadioButton);
		m_IPConfigPanel.add(Box.createHorizontalStrut(30));
		// Dynamic is the starting choice, which matches the static address field being created
		// disabled.
		m_dynamicIPAddrRadioButton.setSelected(true);
		m_dynamicIPAddrRadioButton.setFont(m_t2Font);
		m_dynamicIPAddrRadioButton.setActionCommand("DynamicIPRadioButton");
		m_dynamicIPAddrRadioButton.addActionListener(m_connectionRoutingTabListener);

		m_staticIPPanel = new JPanel();
		m_staticIPPanel.setPreferredSize(new Dimension(372, 30));
		m_staticIPPanel.setMaximumSize(new Dimension(372, 30));
		BoxLayout staticIPLayout = new BoxLayout(m_staticIPPanel, BoxLayout.X_AXIS);
		m_IPConfigPanel.add(m_staticIPPanel);

		m_staticIPAddrRadioButton = new JRadioButton((String)m_connectionMap.get("Static_IPAddress"));
		m_staticIPAddrRadioButton.setPreferredSize(new Dimension(177, 20));
		m_staticIPAddrRadioButton.setMaximumSize(new Dimension(177, 20));
		m_staticIPAddrRadioButton.setActionCommand("StaticIPRadioButton");
		m_staticIPAddrRadioButton.setFont(m_t2Font);
		m_staticIPPanel.add(m_staticIPAddrRadioButton);
		m_staticIPAddrRadioButton.addActionListener(m_connectionRoutingTabListener);

		// This group holds only the two IP radios; the DNS radios get their own group below, so
		// choosing one kind of address never clears the other choice.
		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(m_dynamicIPAddrRadioButton);
		btnGroup.add(m_staticIPAddrRadioButton);

		m_staticIPAddrTextField = new JTextField("");
		m_staticIPAddrTextField.setPreferredSize(new Dimension(177, 20));
		m_staticIPAddrTextField.setMaximumSize(new Dimension(177, 20));
		m_staticIPPanel.add(m_staticIPAddrTextField);
		m_staticIPAddrTextField.setFont(m_t2Font);
		m_staticIPPanel.add(Box.createVerticalStrut(25));
		m_staticIPAddrTextField.setEnabled(false);
		// When the field loses focus, any text that is not four dotted numbers from 0 to 255,
		// including empty text, brings up an information dialog over the owning tab; the text is
		// left as typed.
		m_staticIPAddrTextField.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				boolean valid = isIPValid(m_staticIPAddrTextField.getText());
				if(!valid)
				{
					JOptionPane optionPane = new JOptionPane();
					JOptionPane.showMessageDialog(m_primaryConnectionTab, (String)m_connectionMap.get("validip"), (String)m_connectionMap.get("information"), JOptionPane.INFORMATION_MESSAGE, icon);
					optionPane.setNextFocusableComponent(m_staticIPAddrTextField);
				}
			}
		});

		// After every key release, Apply and OK follow only whether the field is empty: ""
		// disables both and any other text, even "abc", enables them; the address format is
		// checked only on focus loss.
		m_staticIPAddrTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent ke) {
				if(m_staticIPAddrTextField.getText().equals(""))
				{
					m_primaryConnectionTab.m_applyButton.setEnabled(false);
					m_primaryConnectionTab.m_okButton.setEnabled(false);
				}
				else
				{
					m_primaryConnectionTab.m_applyButton.setEnabled(true);
					m_primaryConnectionTab.m_okButton.setEnabled(true);
				}
			}
		});

		m_dynamicDNSServerRadioButton = new JRadioButton((String)m_connectionMap.get("Dynamic_DNSServers"));
		m_dynamicDNSServerRadioButton.setPreferredSize(new Dimension(365, 20));
		m_dynamicDNSServerRadioButton.setMaximumSize(new Dimension(365, 20));
		m_IPConfigPanel.add(Box.createHorizontalStrut(80));
		m_IPConfigPanel.add(m_dynamicDNSServerRadioButton);
		m_IPConfigPanel.add(Box.createHorizontalStrut(40));
		m_dynamicDNSServerRadioButton.setSelected(true);
		m_dynamicDNSServerRadioButton.setFont(m_t2Font);
		m_dynamicDNSServerRadioButton.setActionCommand("DynamicDNSServerRadioButton");
		m_dynamicDNSServerRadioButton.addActionListener(m_connectionRoutingTabListener);

		m_staticDNSServerRadioButton = new JRadioButton((String)m_connectionMap.get("Static_DNSServer"));
		m_staticDNSServerRadioButton.setPreferredSize(new Dimension(365, 20));
		m_staticDNSServerRadioButton.setMaximumSize(new Dimension(365, 20));

		m_IPConfigPanel.add(m_staticDNSServerRadioButton);
		m_staticDNSServerRadioButton.setFont(m_t2Font);
		m_staticDNSServerRadioButton.setActionCommand("StaticDNSServerRadioButton");
		m_staticDNSServerRadioButton.addActionListener(m_connectionRoutingTabListener);

		// A second, independent group, so the IP and DNS choices each keep their own single
		// selection.
		ButtonGroup m_btnGroup = new ButtonGroup();
		m_btnGroup.add(m_dynamicDNSServerRadioButton);
		m_btnGroup.add(m_staticDNSServerRadioButton);

		m_primaryDNSPanel = new JPanel();
		m_primaryDNSPanel.setPreferredSize(new Dimension(370, 30));
		m_primaryDNSPanel.setMaximumSize(new Dimension(370, 30));
		BoxLayout primaryDNSLayout = new BoxLayout(m_primaryDNSPanel, BoxLayout.X_AXIS);
		m_IPConfigPanel.add(Box.createHorizontalStrut(30));
		m_IPConfigPanel.add(m_primaryDNSPanel);

		m_primaryDNSLabel = new JLabel((String)m_connectionMap.get("Primary_DNSServer"));
		m_primaryDNSLabel.setPreferredSize(new Dimension(180, 20));
		m_primaryDNSLabel.setMaximumSize(new Dimension(180, 20));
		m_primaryDNSPanel.add(m_primaryDNSLabel);
		m_primaryDNSLabel.setFont(m_t2Font);

		m_primaryDNSTextField = new JTextField("");
		m_primaryDNSTextField.setFont(m_t2Font);
		m_primaryDNSTextField.setPreferredSize(new Dimension(180, 20));
		m_primaryDNSTextField.setMaximumSize(new Dimension(180, 20));
		m_primaryDNSPanel.add(m_primaryDNSTextField);
		m_primaryDNSTextField.setEnabled(false);
		// Same focus-loss check as the static address field, applied to the primary DNS text.
		m_primaryDNSTextField.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				boolean valid = isIPValid(m_primaryDNSTextField.getText());
				if(!valid)
				{
					JOptionPane optionPane = new JOptionPane();
					JOptionPane.showMessageDialog(m_primaryConnectionTab, (String)m_connectionMap.get("validip"), (String)m_connectionMap.get("information"), JOptionPane.INFORMATION_MESSAGE, icon);
					optionPane.setNextFocusableComponent(m_primaryDNSTextField);
				}
			}
		});

		// Same empty-text rule for Apply and OK, driven by the primary DNS text.
		m_primaryDNSTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent kd) {
				if(m_primaryDNSTextField.getText().equals(""))
				{
					m_primaryConnectionTab.m_applyButton.setEnabled(false);
					m_primaryConnectionTab.m_okButton.setEnabled(false);
				}
				else
				{
					m_primaryConnectionTab.m_applyButton.setEnabled(true);
					m_primaryConnectionTab.m_okButton.setEnabled(true);
				}
			}
		});

		m_secondaryDNSPanel = new JPanel();
		m_secondaryDNSPanel.setPreferredSize(new Dimension(370, 30));
		m_secondaryDNSPanel.setMaximumSize(new Dimension(370, 30));
		BoxLayout secondaryDNSLayout = new BoxLayout(m_secondaryDNSPanel, BoxLayout.X_AXIS);
		m_IPConfigPanel.add(m_secondaryDNSPanel);

		m_secondaryDNSLabel = new JLabel((String)m_connectionMap.get("Secondary_DNSServer"));
		m_secondaryDNSLabel.setPreferredSize(new Dimension(180, 20));
		m_secondaryDNSLabel.setMaximumSize(new Dimension(180, 20));
		m_secondaryDNSPanel.add(m_secondaryDNSLabel);
		m_secondaryDNSLabel.setFont(m_t2Font);

		m_secondaryDNSTextField = new JTextField("");
		m_secondaryDNSTextField.setPreferredSize(new Dimension(180, 20));
		m_secondaryDNSTextField.setMaximumSize(new Dimension(180, 20));
		m_secondaryDNSTextField.setFont(m_t2Font);
		m_secondaryDNSPanel.add(m_secondaryDNSTextField);
		m_secondaryDNSTextField.setEnabled(false);
		// Same focus-loss check, applied to the secondary DNS text.
		m_secondaryDNSTextField.addFocusListener(new java.awt.event.FocusAdapter()
		{
			public void focusLost(java.awt.event.FocusEvent evt)
			{
				 boolean valid = isIPValid(m_secondaryDNSTextField.getText());
				if(!valid)
				{
					JOptionPane optionPane = new JOptionPane();
					JOptionPane.showMessageDialog(m_primaryConnectionTab, (String)m_connectionMap.get("validip"), (String)m_connectionMap.get("information"), JOptionPane.INFORMATION_MESSAGE, icon);
					optionPane.setNextFocusableComponent(m_secondaryDNSTextField);
				}
			}
		});

		// Tests the primary DNS field's text, not this field's, so typing here enables Apply and
		// OK whenever the primary field is non-empty.
		m_secondaryDNSTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent kd) {
				if(m_primaryDNSTextField.getText().equals(""))
				{
					m_primaryConnectionTab.m_applyButton.setEnabled(false);
					m_primaryConnectionTab.m_okButton.setEnabled(false);
				}
				else
				{
					m_primaryConnectionTab.m_applyButton.setEnabled(true);
					m_primaryConnectionTab.m_okButton.setEnabled(true);
				}
			}
		});

		m_headerCompressCheckBox = new JCheckBox((String)m_connectionMap.get("Header_compression"));
		m_headerCompressCheckBox.setPreferredSize(new Dimension(360, 30));
		m_headerCompressCheckBox.setMaximumSize(new Dimension(360, 30));
		m_IPConfigPanel.add(m_headerCompressCheckBox);
		// Header compression starts checked; no listener is attached, so toggling it does not
		// change Apply or OK.
		m_headerCompressCheckBox.setSelected(true);
		m_headerCompressCheckBox.setFont(m_t2Font);
		add(m_routingTabPanel);
	}

	/**
	 * Adds every loaded APN and selects each one flagged default as it goes, so if several are
	 * flagged the last one wins; with none flagged and a non-empty list, index 0 is chosen. A
	 * fixed "default" entry is appended at the end in every case, including after a load failure,
	 * so the box is never empty. Example: [A, B (default), C] gives items A, B, C, default with
	 * index 1 selected.
	 */
	private void displayAPNs() {
		boolean defaultApn = false;
		try {
			APNResourceManager apnRM = new APNResourceManager();
			List apnList = apnRM.getAllAPN();
			for(int i=0;i<apnList.size();i++)
			{
				APNInfo info = (APNInfo)apnList.get(i);
				m_apnComboBox.addItem(info);
				if(info.isDefaultAPN())
				{
					defaultApn = true;
					m_apnComboBox.setSelectedIndex(i);
				}
			}
			if(!defaultApn && apnList.size() > 0)
			{
				//there is no default apn. So mark first one as default selected...
				m_apnComboBox.setSelectedIndex(0);
			}
		} catch (IOException e) {
			MessageHandler.displayMessage("MMI_9005");
		}
		m_apnComboBox.addItem(new APNInfo("default","","",false,false));
	}


	public boolean isIPValid(String ip)
	{
		try
		{
			StringTokenizer st =  new StringTokenizer(ip, ".");
			if(st.countTokens() != 4)
			{
				return false;
			}
			String one = st.nextToken();
			String two = st.nextToken();
			String three = st.nextToken();
			String four = st.nextToken();
			if(!isOctet(one) || !isOctet(two) || !isOctet(three) || !isOctet(four))
			{
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
		return true;
	}

	/**
	 * Throws NumberFormatException for a non-integer part, so callers must catch it, as isIPValid
	 * does. "-1" parses but fails the range, and "007" parses as 7 and is accepted.
	 */
	static boolean isOctet(String part)
	{
		int value = Integer.parseInt(part);
		return value >= 0 && value <= 255;
	}

	/**
	 * Used by ConnectionRoutingTabListener to reach the Apply and OK buttons.
	 */
	public PrimaryConnectionTab getPrimaryConnectionTab()
	{
		return m_primaryConnectionTab;
	}
}
