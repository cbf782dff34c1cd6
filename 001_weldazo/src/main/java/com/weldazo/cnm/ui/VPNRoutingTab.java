/*
 * Builds the Routing tab of a VPN connection dialog: an APN selector, dynamic or static choices
 * for the IP address and the DNS servers with their text fields, and a header compression check
 * box. Label texts come from a screen resource map that the constructor loads before createGUI
 * runs, and the APN entries come from APNResourceManager. The four radio buttons send their action
 * commands to one shared VPNRoutingTabListener, which enables or disables the matching text
 * fields. Key and focus listeners on those fields switch the owning VPNConnectionTab's Apply and
 * OK buttons and show a dialog when isIPValid rejects an address.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.resource.APNResourceManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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

/*
 * This class is used to display the VPN RoutingTab. This is only internal class used to display the Routing tab.
 *
 */
class VPNRoutingTab extends JPanel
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
    JComboBox m_apnComboBox;
    JRadioButton m_dynamicIPAddrRadioButton ;
    JRadioButton m_staticIPAddrRadioButton;
    JRadioButton m_dynamicDNSServerRadioButton ;
    JRadioButton m_staticDNSServerRadioButton;
    /**
     * Package-private so that VPNRoutingTabListener can enable or disable these text fields
     * directly when a radio button changes.
     */
    JTextField m_staticIPAddrTextField;
    JTextField m_primaryDNSTextField;
    JTextField m_secondaryDNSTextField;
    JCheckBox m_headerCompressCheckBox;
    /**
     * Icon shown in every invalid-address dialog raised by the focus listeners below.
     */
    ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
    private VPNRoutingTabListener m_vpnRoutingTabListener;
    /**
     * Owning tab whose m_applyButton and m_okButton are switched by the key listeners here and by
     * VPNRoutingTabListener.
     */
    VPNConnectionTab m_vpnConnectionTab;
    /**
     * Maps resource keys such as "routing" or "validip" to the display strings used for labels,
     * borders and dialogs.
     */
    Map m_connectionMap;
    private final Font m_t2Font;
	/*
	 * This class constructor is used to set the VPNConnection tab reference and used initialize generic widgets.
	 *
	 * @param VPNConnectionTab vpnConnectionTab
	 */
    public VPNRoutingTab(VPNConnectionTab vpnConnectionTab)
    {
    	 // Assigned first because the field is final and createGUI applies this font to every
    	 // widget.
    	 m_t2Font = ConstantClass.T2FONT;
    	
        // The map must be loaded before createGUI, since every label, border title and dialog text
        // is read from it.
        try{
        	 ScreenResourceManager scrResourceManager = new ScreenResourceManager();
        	 m_connectionMap = scrResourceManager.getScreenElements("VPNConnectionTab");
        }catch(IOException e)
        {
           //Displays an error message to the User.
        	MessageHandler.displayMessage("MMI_9005");
        }
        createGUI();
        // Stored after createGUI, but the handlers registered there read it only when events fire,
        // so it is set by the time they use it.
        m_vpnConnectionTab=vpnConnectionTab;
    }

    /*
	 *This method is used to create Routing tab for VPN connection.
	 *
	 */

    public void createGUI()
    {
    	// One listener instance serves all four radio buttons and tells them apart only by their
    	// action command strings.
    	m_vpnRoutingTabListener = new VPNRoutingTabListener(this);
        m_routingTabPanel = new JPanel();
        m_routingTabPanel.setPreferredSize(new Dimension(400, 385));
        m_routingTabPanel.setMaximumSize(new Dimension(400, 385));
        EtchedBorder etchBorder = new EtchedBorder();
        // The outer panel has a fixed size of 400 by 385 and a titled etched border whose text is
        // the "routing" resource.
        TitledBorder titleBorder
        = new TitledBorder(etchBorder,(String)m_connectionMap.get("routing"), TitledBorder.LEFT ,TitledBorder.TOP,m_t2Font);
        m_routingTabPanel.setBorder(titleBorder);
        BoxLayout mBoxLayout = new BoxLayout(m_routingTabPanel, BoxLayout.Y_AXIS);

        m_apnPanel = new JPanel();
        m_apnPanel.setPreferredSize(new Dimension(380, 40));
        m_apnPanel.setMaximumSize(new Dimension(380, 40));
        BoxLayout nBoxLayout = new BoxLayout(m_apnPanel, BoxLayout.X_AXIS);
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

        // The combo box is filled right after it is created, before the IP configuration panel is
        // built.
        displayAPNs();

        m_IPConfigPanel = new JPanel();
        m_IPConfigPanel.setPreferredSize(new Dimension(380, 300));
        m_IPConfigPanel.setMaximumSize(new Dimension(380, 300));
        EtchedBorder etBorder = new EtchedBorder();
        TitledBorder title
        = new TitledBorder(etBorder,(String)m_connectionMap.get("IP_configuration"), TitledBorder.LEFT,TitledBorder.TOP,m_t2Font);
        m_IPConfigPanel.setBorder(title);
         BoxLayout lBoxLayout = new BoxLayout(m_IPConfigPanel, BoxLayout.Y_AXIS);
         m_routingTabPanel.add(m_IPConfigPanel);
         m_dynamicIPAddrRadioButton = new JRadioButton((String)m_connectionMap.get("Dynamic_IPAddress"));
         m_dynamicIPAddrRadioButton.setPreferredSize(new Dimension(365, 20));
         m_dynamicIPAddrRadioButton.setMaximumSize(new Dimension(365, 20));
         m_IPConfigPanel.add(m_dynamicIPAddrRadioButton);
         m_IPConfigPanel.add(Box.createHorizontalStrut(30));
         // Dynamic IP starts selected, which is why the static IP field below starts disabled.
         m_dynamicIPAddrRadioButton.setSelected(true);
         m_dynamicIPAddrRadioButton.setFont(m_t2Font);
         // The command strings set on the radio buttons must match the ones compared in
         // VPNRoutingTabListener.actionPerformed, or the clicks have no effect.
         m_dynamicIPAddrRadioButton.setActionCommand("DynamicIPRadioButton");
         m_dynamicIPAddrRadioButton.addActionListener(m_vpnRoutingTabListener);
         m_staticIPPanel = new JPanel();
         m_staticIPPanel.setPreferredSize(new Dimension(372, 30));
         m_staticIPPanel.setMaximumSize(new Dimension(372, 30));
         BoxLayout lBoxLayout1 = new BoxLayout(m_staticIPPanel, BoxLayout.X_AXIS);
         m_IPConfigPanel.add(m_staticIPPanel);
         m_staticIPAddrRadioButton = new JRadioButton((String)m_connectionMap.get("Static_IPAddress"));
         m_staticIPAddrRadioButton.setPreferredSize(new Dimension(177, 20));
         m_staticIPAddrRadioButton.setMaximumSize(new Dimension(177, 20));
         m_staticIPAddrRadioButton.setActionCommand("StaticIPRadioButton");
         m_staticIPAddrRadioButton.setFont(m_t2Font);
         m_staticIPPanel.add(m_staticIPAddrRadioButton);
         m_staticIPAddrRadioButton.addActionListener(m_vpnRoutingTabListener);
         // This group makes the two IP address buttons exclusive; the DNS buttons get their own
         // group further down, so each pair is chosen independently.
         ButtonGroup btnGroup = new ButtonGroup();
         btnGroup.add(m_dynamicIPAddrRadioButton);
         btnGroup.add(m_staticIPAddrRadioButton);
         m_staticIPAddrTextField = new JTextField("");
         m_staticIPAddrTextField.setPreferredSize(new Dimension(177 , 20));
         m_staticIPAddrTextField.setMaximumSize(new Dimension(177 , 20));
         m_staticIPPanel.add(m_staticIPAddrTextField);
         m_staticIPPanel.add(Box.createVerticalStrut(25));
         m_staticIPAddrTextField.setEnabled(false);
         // When focus leaves the static IP field, its text is checked with isIPValid. Anything
         // that is not four dotted octets shows an information dialog parented to the connection
         // tab, using the "validip" and "information" texts.
         m_staticIPAddrTextField.addFocusListener(new FocusAdapter()
         {
 		    public void focusLost(FocusEvent evt)
 		    {

 		    	boolean valid=isIPValid(m_staticIPAddrTextField.getText());
 				if(!valid)
 				{
 					JOptionPane optionPane = new JOptionPane();
 		            JOptionPane.showMessageDialog(m_vpnConnectionTab, (String)m_connectionMap.get("validip"), (String)m_connectionMap.get("information"),JOptionPane.INFORMATION_MESSAGE,icon );
 		            optionPane.setNextFocusableComponent(m_staticIPAddrTextField);
 				}
 		    }
 		});
         // After each key press, Apply and OK are disabled while the field is empty and enabled as
         // soon as it holds any text. The address itself is checked only when focus is lost.
         m_staticIPAddrTextField.addKeyListener(new KeyAdapter() {
             public void keyReleased(KeyEvent ke) {

                 if(m_staticIPAddrTextField.getText().equals(""))
                 {
                	 m_vpnConnectionTab.m_applyButton.setEnabled(false);
                	 m_vpnConnectionTab.m_okButton.setEnabled(false);
                 }

                 else
                 {
                	 m_vpnConnectionTab.m_applyButton.setEnabled(true);
                	 m_vpnConnectionTab.m_okButton.setEnabled(true);
                 }
             }

         });
         m_dynamicDNSServerRadioButton = new JRadioButton((String)m_connectionMap.get("Dynamic_DNSServers"));
         m_dynamicDNSServerRadioButton.setPreferredSize(new Dimension(365, 20));
         m_dynamicDNSServerRadioButton.setMaximumSize(new Dimension(365, 20));
         m_IPConfigPanel.add(Box.createHorizontalStrut(80));
         m_IPConfigPanel.add(m_dynamicDNSServerRadioButton);
         m_IPConfigPanel.add(Box.createHorizontalStrut(40));
         // Dynamic DNS starts selected, so both DNS text fields below start disabled.
         m_dynamicDNSServerRadioButton.setSelected(true);
         m_dynamicDNSServerRadioButton.setFont(m_t2Font);
         m_dynamicDNSServerRadioButton.setActionCommand("DynamicDNSServerRadioButton");
         m_dynamicDNSServerRadioButton.addActionListener(m_vpnRoutingTabListener);
         m_staticDNSServerRadioButton = new JRadioButton((String)m_connectionMap.get("Static_DNSServer"));
         m_staticDNSServerRadioButton.setPreferredSize(new Dimension(365, 20));
         m_staticDNSServerRadioButton.setMaximumSize(new Dimension(365, 20));
         m_IPConfigPanel.add(m_staticDNSServerRadioButton);
         m_staticDNSServerRadioButton.setFont(m_t2Font);
         m_staticDNSServerRadioButton.setActionCommand("StaticDNSServerRadioButton");
         m_staticDNSServerRadioButton.addActionListener(m_vpnRoutingTabListener);
         ButtonGroup m_btnGroup = new ButtonGroup();
         m_btnGroup.add(m_dynamicDNSServerRadioButton);
         m_btnGroup.add(m_staticDNSServerRadioButton);
         m_primaryDNSPanel = new JPanel();
         m_primaryDNSPanel.setPreferredSize(new Dimension(370, 30));
         m_primaryDNSPanel.setMaximumSize(new Dimension(370, 30));
         BoxLayout dBoxLayout = new BoxLayout(m_primaryDNSPanel, BoxLayout.X_AXIS);
         m_IPConfigPanel.add(Box.createHorizontalStrut(30));
         m_IPConfigPanel.add(m_primaryDNSPanel);
         m_primaryDNSLabel = new JLabel((String)m_connectionMap.get("Primary_DNSServer"));
         m_primaryDNSLabel.setPreferredSize(new Dimension(180, 20));
         m_primaryDNSLabel.setMaximumSize(new Dimension(180, 20));
         m_primaryDNSPanel.add(m_primaryDNSLabel);
        m_primaryDNSLabel.setFont(m_t2Font);
        m_primaryDNSTextField = new JTextField("");
        m_primaryDNSTextField.setPreferredSize(new Dimension(180 , 20));
        m_primaryDNSTextField.setMaximumSize(new Dimension(180 , 20));
        m_primaryDNSPanel.add(m_primaryDNSTextField);
        m_primaryDNSTextField.setEnabled(false);
        // This uses the same focus-loss validation and dialog as the static IP field.
        m_primaryDNSTextField.addFocusListener(new FocusAdapter()
        {
		    public void focusLost(FocusEvent evt)
		    {

		    	boolean valid=isIPValid(m_primaryDNSTextField.getText());
				if(!valid)
				{
					JOptionPane optionPane = new JOptionPane();
		            JOptionPane.showMessageDialog(m_vpnConnectionTab, (String)m_connectionMap.get("validip"), (String)m_connectionMap.get("information"),JOptionPane.INFORMATION_MESSAGE,icon );
		            optionPane.setNextFocusableComponent(m_primaryDNSTextField);

				}
		    }
		});
        // Apply and OK follow whether the primary DNS field is empty, in the same way as the
        // static IP field.
        m_primaryDNSTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent kd) {

                if(m_primaryDNSTextField.getText().equals(""))
                {
               	 m_vpnConnectionTab.m_applyButton.setEnabled(false);
               	 m_vpnConnectionTab.m_okButton.setEnabled(false);
                }

                else
                {
               	 m_vpnConnectionTab.m_applyButton.setEnabled(true);
               	 m_vpnConnectionTab.m_okButton.setEnabled(true);
                }
            }

        });
        m_secondaryDNSPanel = new JPanel();
        m_secondaryDNSPanel.setPreferredSize(new Dimension(370, 30));
        m_secondaryDNSPanel.setMaximumSize(new Dimension(370, 30));
        BoxLayout cBoxLayout = new BoxLayout(m_secondaryDNSPanel, BoxLayout.X_AXIS);
        m_IPConfigPanel.add(m_secondaryDNSPanel);
        m_secondaryDNSLabel = new JLabel((String)m_connectionMap.get("Secondary_DNSServer"));
        m_secondaryDNSLabel.setPreferredSize(new Dimension(180, 20));
        m_secondaryDNSLabel.setMaximumSize(new Dimension(180, 20));
        m_secondaryDNSPanel.add(m_secondaryDNSLabel);
        m_secondaryDNSLabel.setFont(m_t2Font);
        m_secondaryDNSTextField = new JTextField("");
        m_secondaryDNSTextField.setPreferredSize(new Dimension(180 , 20));
        m_secondaryDNSTextField.setMaximumSize(new Dimension(180 , 20));
        m_secondaryDNSPanel.add(m_secondaryDNSTextField);
        m_secondaryDNSTextField.setEnabled(false);
        // This uses the same focus-loss validation and dialog as the other address fields.
        m_secondaryDNSTextField.addFocusListener(new FocusAdapter()
        {
		    public void focusLost(FocusEvent evt)
		    {

		    	boolean valid=isIPValid(m_secondaryDNSTextField.getText());
				if(!valid)
				{
					JOptionPane optionPane = new JOptionPane();
		            JOptionPane.showMessageDialog(m_vpnConnectionTab, (String)m_connectionMap.get("validip"), (String)m_connectionMap.get("information"),JOptionPane.INFORMATION_MESSAGE,icon );
		            optionPane.setNextFocusableComponent(m_secondaryDNSTextField);
				}
		    }
		});
        m_secondaryDNSTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent kd) {

                if(m_primaryDNSTextField.getText().equals(""))
                {
               	 m_vpnConnectionTab.m_applyButton.setEnabled(false);
               	 m_vpnConnectionTab.m_okButton.setEnabled(false);
                }

                else
                {
               	 m_vpnConnectionTab.m_applyButton.setEnabled(true);
               	 m_vpnConnectionTab.m_okButton.setEnabled(true);
                }
            }

        });
        m_headerCompressCheckBox = new JCheckBox((String)m_connectionMap.get("Header_compression"));
        m_headerCompressCheckBox.setPreferredSize(new Dimension(360, 30));
        m_headerCompressCheckBox.setMaximumSize(new Dimension(360, 30));
        m_IPConfigPanel.add(m_headerCompressCheckBox);
        // Header compression starts checked.
        m_headerCompressCheckBox.setSelected(true);
        m_headerCompressCheckBox.setFont(m_t2Font);
        // The whole bordered routing panel is added to this tab as its only child.
        add(m_routingTabPanel);
    }

    /*
	 * This method is used to display the available APNs
	 *
	 *
	 */
	private void displayAPNs() {
		// Adds every APN from APNResourceManager in list order and selects the one marked as
		// default. If several are marked, the last one wins because each later match overrides the
		// index. For example, with A, B (default) and C, index 1 is selected.
		boolean defaultApn = false;
		try {
			APNResourceManager apnResource = new APNResourceManager();
			List apnList = apnResource.getAllAPN();
			for (int i = 0; i < apnList.size(); i++) {
				APNInfo apnInfo = (APNInfo) apnList.get(i);
				m_apnComboBox.addItem(apnInfo);
				if (apnInfo.isDefaultAPN()) {
					defaultApn = true;
					m_apnComboBox.setSelectedIndex(i);
				}
			}
			// With no default, the first APN is selected. An empty list leaves the selection to
			// the combo box.
			if (!defaultApn && apnList.size() > 0) {
				m_apnComboBox.setSelectedIndex(0);
			}
		} catch (IOException ex) {
			// User friendly message will be displayed.
			MessageHandler.displayMessage("MMI_9005");
		}

		// A fixed "default" entry is always appended after the loaded APNs, even when loading
		// failed. The combo box therefore never ends up empty.
		m_apnComboBox.addItem(new APNInfo("default", "", "", false, false));
	}
	 /*
	 * This method is used to check whether entered IP is valid or Not
	 *
	 *@param String ip
	 */

public boolean isIPValid(String ip)
   {
	 boolean bValid=true;
	   try
		{
		StringTokenizer st = new StringTokenizer(ip, ".");
		String one = st.nextToken();
		String two = st.nextToken();
		String three = st.nextToken();
		String four = st.nextToken();
		// Non-numeric parts throw NumberFormatException; a fifth part or a value outside 0 to 255
		// also makes the address invalid.
		Integer ip1 = new Integer(Integer.parseInt(one));
		Integer ip2 = new Integer(Integer.parseInt(two));
		Integer ip3 = new Integer(Integer.parseInt(three));
		Integer ip4 = new Integer(Integer.parseInt(four));
		if(st.hasMoreTokens() || !ConnectionRoutingTab.isOctet(one) || !ConnectionRoutingTab.isOctet(two)
				|| !ConnectionRoutingTab.isOctet(three) || !ConnectionRoutingTab.isOctet(four))
			bValid=false;
		}
		catch(Exception e)
		{
			// Any exception is turned into false rather than propagated, including a missing
			// token, non-numeric text or a null argument rejected by StringTokenizer.
			bValid=false;
		}
		return bValid;
   }


	  /**
	   * Lets VPNRoutingTabListener reach the owning tab's Apply and OK buttons.
	   */
	  public VPNConnectionTab getVPNConnectionTab()
	  {
		  return m_vpnConnectionTab;
	  }
}
