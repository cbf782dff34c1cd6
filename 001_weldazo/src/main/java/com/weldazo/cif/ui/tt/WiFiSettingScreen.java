/*
 * Builds, fills and shows a modal Wi-Fi configuration dialog with three bordered sections:
 * interface access, network (name, name broadcast, country, mode, channel) and security
 * (encryption type, key format, key fields). init switches to the system look and feel, builds the
 * widgets in createGUI, loads them from WIFIHandler in readData, then centres and shows the dialog
 * in start. The window actually shown is the separate m_JDialog field, not this JDialog subclass.
 * Nearly every user change resets the public m_dataSend flag to false. Choosing a country sends it
 * to WIFIHandler and reloads the mode and channel lists allowed for it, while the key panel's text
 * fields are laid out by KeyPanelManipulation and read back as one string by getKeyValue.
 */
package com.weldazo.cif.ui.tt;

import com.weldazo.cif.bo.WIFISettings;
import com.weldazo.cif.event.LimitedLengthDocument;
import com.weldazo.cif.event.TTWIFITextInputListener;
import com.weldazo.cif.event.WiFiOKListener;
import com.weldazo.cif.resource.CountryCodeFetcher;
import com.weldazo.cif.service.RegionSelectionHelper;
import com.weldazo.cif.service.WIFIHandler;
import com.weldazo.cif.service.WiFiConfigHandler;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class WiFiSettingScreen extends JDialog implements MenuItemListener
{
	/**
	 * The dialog that is actually shown and disposed; it stays null until createGUI runs.
	 */
	public JDialog m_JDialog		= null;

	public JPanel m_mainPanel 		= null;
	/* Radio Panel*/
	public JPanel m_generalPanel 	= null;
	/* common*/
	public JPanel m_networkPanel    = null;
	public JPanel m_securityPanel   = null;
	public JPanel m_keyPanel        = null;
	public JPanel m_btnPanel        = null;
	/*Labels*/
	public JLabel m_accessLbl       = null;
	public JLabel m_nameLbl         = null;
	public JLabel m_bssidLbl        = null;
	public JLabel m_countryLbl      = null;
	public JLabel m_modeLbl         = null;
	public JLabel m_channelLbl      = null;
	public JLabel m_encryLbl        = null;
	public JLabel m_keyinLbl        = null;
	public JLabel m_keyLbl          = null;
	/* Radio button*/
	public JRadioButton m_acEnRadio = null;
	public JRadioButton m_acDisRadio= null;
	public JRadioButton m_ssEnRadio = null;
	public JRadioButton m_ssDisRadio= null;
	public JRadioButton m_hexRadio  = null;
	public JRadioButton m_asciiRadio= null;
	/* Text Field*/
	public JTextField m_nameTxt     = null;
	/* Combo box*/
	public JComboBox  m_countryCombo= null;
	public JComboBox  m_modeCombo   = null;
	public JComboBox  m_channelCombo= null;
	public JComboBox  m_encryCombo  = null;
	public JButton    m_helpButton  = null;

	private JButton   m_okButton    = null;
	private JButton   m_cancelButton= null;
	private JButton   m_applyButton = null;
	
	/**
	 * Sized for 52 entries, but no method shown here reads or fills it.
	 */
	public JTextField[]  m_hexFields= new JTextField[52];
	
	public DefaultComboBoxModel m_country = null;
	public DefaultComboBoxModel m_mode    = null;
	public DefaultComboBoxModel m_channel = null;
	public DefaultComboBoxModel m_encrypt = null;
	
	/**
	 * These lists are replaced, not just cleared, by whatever the handler returns, so after
	 * updateUI they may be lists owned by WIFISettings objects.
	 */
	public List m_countryList    = new ArrayList();
	public List m_modeList       = new ArrayList();
	public List m_channelList    = new ArrayList();
	public List m_encryptionList = new ArrayList();

	/**
	 * Reset to false by almost every edit, radio click, combo selection and caret move, and by
	 * enableUI; only setDataSend can set it back to true.
	 */
	public boolean m_dataSend                   = false;
	/**
	 * Holds the key from slot 6 of the current settings list and is returned by getWEPKeyValue; it
	 * stays "" unless that list has exactly seven entries.
	 */
	public String  m_KeyValue                   = "";
	
	/**
	 * Label and title texts for this screen, loaded in createGUI; a missing key yields a null
	 * label text.
	 */
	public Map m_mapping      					= null;
	
	/* m_keyCheck tells whether there is change in key or key
     * field is disabled*/
	private boolean m_keyCheck        			= false;
	
	// Country names resolved from the country codes.
	private List tempCountryList				= new ArrayList();
	
	/**
	 * The dialog is modal, so start blocks inside setVisible until it closes, and only then is the
	 * saved look and feel restored. If createGUI throws FileNotFoundException, message MMI_9001 is
	 * shown and readData and start are skipped, so the dialog never appears.
	 */
	public void init(ActionEvent e)
	{
		// Components pick up their UI delegates when created, so switching before createGUI gives
		// only this dialog the native look; restoring afterwards leaves the rest of the
		// application as it was.
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();
		try 
		{
		createGUI();
		// Reads country, mode, channel and current settings and the
		// interface status, and enables the UI accordingly.
		readData();
		start();
		} 
		catch(FileNotFoundException fnfe) 
		{
			MessageHandler.displayMessage("MMI_9001");
		}
		setLookAndFeel(oldLookAndFeel);
	}

	/**
	 * A failing switch is ignored, leaving whatever look and feel is active in place.
	 */
	private void setLookAndFeel(LookAndFeel lookAndFeel)
	{
		try
		{
			UIManager.setLookAndFeel(lookAndFeel);
		} 
		catch (Exception e) 
		{
		}
	}
	  
	  /**
	   * Sets the L&F to the native L&F for the platform.
	   */
		private void setNativeLookAndFeel()
		{
			try
			{
				// On failure the current look and feel stays, and init still goes on building the
				// screen.
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} 
			catch (Exception e) 
			{
			}
		}
		
		/**
		 * Every panel uses a null layout with absolute bounds: the access, network, security and
		 * button panels are stacked at y 5, 50, 190 and 360 inside a 630x414 main panel, which
		 * sits in a fixed 640x424 dialog.
		 */
		private void createGUI() throws FileNotFoundException
		{
		 	m_JDialog                   = new JDialog(LaunchPad.getLaunchPadFrame());

		  	WiFiConfigHandler wifiConfigHandler                   = null;
		  	RegionSelectionHelper regionSelHelper                 = null;
			int m                       = 0;
			int x                       = 0;
			
			ScreenResourceManager screenResourceManager = new ScreenResourceManager();
			// Can throw FileNotFoundException, which init catches; any widget created after this
			// point therefore depends on this lookup succeeding.
			m_mapping = screenResourceManager.getScreenElements("WiFiSettingScreen");
			
			TitledBorder title1=BorderFactory.createTitledBorder((String)m_mapping.get("title1"));
			TitledBorder title2=BorderFactory.createTitledBorder((String)m_mapping.get("title2"));
			TitledBorder title3=BorderFactory.createTitledBorder((String)m_mapping.get("title3"));
			
			//All Access Panel
			m_generalPanel = new JPanel();
			m_generalPanel.setBorder( title1);
			m_generalPanel.setLayout(null);
			m_generalPanel.setBounds(5,5,620,40);

			m_accessLbl = new JLabel((String)m_mapping.get("Access"));
			m_accessLbl.setBounds(15, 10, 120, 20);
			m_acEnRadio = new JRadioButton((String)m_mapping.get("Enable"));
			m_acEnRadio.setBounds(145, 10, 90, 20);
			// Radio action listeners fire only on user clicks, not on setSelected, which is why
			// readData calls enableUI itself.
			m_acEnRadio.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					enableUI(true);
					m_dataSend = false;
				}
			});
			m_acDisRadio = new JRadioButton((String)m_mapping.get("Disable"));
			m_acDisRadio.setBounds(255, 10, 90,20);
			m_acDisRadio.addActionListener(new ActionListener()
										   {
				public void actionPerformed(ActionEvent e)
				{
					enableUI(false);
					m_dataSend = false;
				}
			});
			
			ButtonGroup accessButtonGroup = new ButtonGroup();
			accessButtonGroup.add(m_acEnRadio);
			accessButtonGroup.add(m_acDisRadio);

			m_generalPanel.add(m_accessLbl);
			m_generalPanel.add(m_acEnRadio);
			m_generalPanel.add(m_acDisRadio);
			
			//Network Panel
			m_networkPanel  = new JPanel();
			m_networkPanel.setBorder( title2);
			m_networkPanel.setLayout(null);
			m_networkPanel.setBounds(5,50,620,135);

			m_nameLbl       = new JLabel((String)m_mapping.get("Name"));
			m_nameLbl.setBounds(15, 15, 170, 20);

			m_countryLbl    = new JLabel((String)m_mapping.get("Country"));
			m_countryLbl.setBounds(15, 45, 120, 20);

			m_modeLbl       = new JLabel((String)m_mapping.get("Mode"));
			m_modeLbl.setBounds(15, 75, 120, 20);

			m_channelLbl    = new JLabel((String)m_mapping.get("Channel"));
			m_channelLbl.setBounds(15, 105, 120, 20);

			m_bssidLbl	    = new JLabel((String)m_mapping.get("SSID"));
			m_bssidLbl.setBounds(310, 15, 100, 20);

			m_nameTxt       = new JTextField();
			m_nameTxt.setBounds(200, 15, 100, 20);
			
			// 32 matches the 802.11 limit of 32 octets for a network name.
			m_nameTxt.setDocument(new LimitedLengthDocument(32));
			// A caret update also fires when text is set in code or the user only clicks in the
			// field, so filling the name in updateCurrentSettings resets m_dataSend too.
			m_nameTxt.addCaretListener(new CaretListener()
			{
				public void caretUpdate(CaretEvent caretEvent) {
					setDataSend(false);	
				}});
			
			m_ssEnRadio = new JRadioButton((String)m_mapping.get("Enable"));
			m_ssEnRadio.setBounds(415, 15, 90, 20);
			m_ssEnRadio.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					m_dataSend = false;
				}
			});
			m_ssDisRadio = new JRadioButton((String)m_mapping.get("Disable"));
			m_ssDisRadio.setBounds(515, 15, 90, 20);
			m_ssDisRadio.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					m_dataSend = false;
				}
			});
		
			ButtonGroup ssidButtonGroup = new ButtonGroup();
			ssidButtonGroup.add(m_ssEnRadio);
			ssidButtonGroup.add(m_ssDisRadio);

			m_country       = new DefaultComboBoxModel();
			m_mode          = new DefaultComboBoxModel();
			m_channel       = new DefaultComboBoxModel();

			m_countryCombo = new JComboBox(m_country);
			m_countryCombo.setBounds(200, 45, 100, 20);
			m_countryCombo.setBackground(Color.white);
			// Runs for both deselection and selection. On deselection testSetiings stays null, so
			// the mode and channel combos are emptied; the following selection refills them.
			// Adding the first element to the empty model selects it, so this also runs while
			// updateUI fills the list.
			m_countryCombo.addItemListener(new 
										   ItemListener()
			{
				public void itemStateChanged(ItemEvent e)  
				{
					
					List modeList;
					 	  List channelList;
					 	  modeList = new ArrayList();
					 	  channelList = new ArrayList();

					 	  WIFISettings testSetiings = null;
					 	  String strName = (String) m_countryCombo.getSelectedItem();
					 	  Map countryMap = CountryCodeFetcher.getCodeMap();
						  // map is strName-countrycode so get code from name.
					 	  strName = CountryCodeFetcher.getKeyFromValue(countryMap,strName);
					 	  WIFISettings countrySetiings = new WIFISettings(strName);
					 	  WIFIHandler   handler        = new WIFIHandler();

					 	  if(e.getStateChange() == ItemEvent.SELECTED)
					 	  {
					 	  // If the handler refuses the country, no lists are fetched and
					 	  // updateComboBox below leaves mode and channel empty.
					 	  if(handler.setCountry(countrySetiings))
					 	   {
					 		testSetiings = handler.getModeChannelList();
					 	   }
					 	  }
					 	  if(testSetiings != null)
					 	  {
					 		modeList     = testSetiings.getModeList();
					 		channelList  = testSetiings.getChannelList();
					 	  }
					 	  // Clearing and refilling the models fires the mode and channel listeners
					 	  // as well.
					 	  updateComboBox(modeList,channelList);
					 	  m_dataSend = false;				
					
				}
			});
			
			m_modeCombo = new JComboBox(m_mode);
			m_modeCombo.setBounds(200, 75, 100, 20);
			m_modeCombo.setBackground(Color.white);
			// Only SELECTED events count, so each change resets the flag once rather than for both
			// halves of the switch.
			m_modeCombo.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent mode)
				{
					if(mode.getStateChange() == ItemEvent.SELECTED) 
					{
						m_dataSend = false;
					}
				}
			});
			m_channelCombo = new JComboBox(m_channel);
			m_channelCombo.setBounds(200, 105, 100, 20);
			m_channelCombo.setBackground(Color.white);
			m_channelCombo.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent channel)
				{
					if(channel.getStateChange() == ItemEvent.SELECTED) 
					{
						m_dataSend = false;
					}
				}
			});
			
			
			
			m_networkPanel.add(m_nameLbl);
			m_networkPanel.add(m_nameTxt);
			m_networkPanel.add(m_bssidLbl);
			m_networkPanel.add(m_ssEnRadio);
			m_networkPanel.add(m_ssDisRadio);
			m_networkPanel.add(m_countryLbl);
			m_networkPanel.add(m_modeLbl);
			m_networkPanel.add(m_channelLbl);
			m_networkPanel.add(m_countryCombo);
			m_networkPanel.add(m_modeCombo);
			m_networkPanel.add(m_channelCombo);
			
			//Security Panel
			m_securityPanel = new JPanel();
			m_securityPanel.setBorder( title3);
			m_securityPanel.setLayout(null);
			m_securityPanel.setBounds(5,190,620,173);

			m_encryLbl      = new JLabel((String)m_mapping.get("Encryption"));
			m_encryLbl.setBounds(15, 15, 120, 20);
			m_keyinLbl      = new JLabel((String)m_mapping.get("Enter"));
			m_keyinLbl.setBounds(15, 45, 120, 20);
			m_keyLbl        = new JLabel((String)m_mapping.get("Key"));
			m_keyLbl.setBounds(15, 75, 120, 20);

			m_encrypt       = new DefaultComboBoxModel();
			m_encryCombo    = new JComboBox(m_encrypt);
			m_encryCombo.setBounds(150, 18, 100, 20);
			m_encryCombo.setBackground(Color.white);
			// Passing this lets the listener rebuild the key panel through KeyPanelManipulation
			// and reach the format radios.
			m_encryCombo.addItemListener(new comboListener(this));
			
			m_hexRadio = new JRadioButton((String)m_mapping.get("Hex"));
			m_hexRadio.setBounds(150, 45, 90, 20);
			// Both format radios share one listener type, so choosing either one rebuilds the key
			// panel the same way.
			m_hexRadio.addActionListener(new radioListener(this));
			m_asciiRadio = new JRadioButton((String)m_mapping.get("Ascii"));
			m_asciiRadio.setBounds(260, 45, 90, 20);
			m_asciiRadio.addActionListener(new radioListener(this)); 
				
			ButtonGroup keyButtonGroup = new ButtonGroup();
			keyButtonGroup.add(m_hexRadio);
			keyButtonGroup.add(m_asciiRadio);
			
			//Key panel
			m_keyPanel = new JPanel();
			m_keyPanel.setLayout(null);
			// Left empty here; KeyPanelManipulation.setPanel adds the key text fields, which
			// several methods below find by scanning its components.
			m_keyPanel.setBounds(150, 75, 460, 93);
		
					
			m_securityPanel.add(m_encryLbl);
			m_securityPanel.add(m_encryCombo);
			m_securityPanel.add(m_keyinLbl);
			m_securityPanel.add(m_hexRadio);
			m_securityPanel.add(m_asciiRadio);
			m_securityPanel.add(m_keyLbl);
			m_securityPanel.add(m_keyPanel);
			
			
			m_btnPanel = new JPanel();
			m_btnPanel.setLayout(null);
			m_btnPanel.setBounds(5,360,620,35);

			m_okButton = new JButton((String)m_mapping.get("Ok"));
			m_okButton.setBounds(287, 8, 75, 20);
			m_okButton.setActionCommand("ok");
			// OK and Apply share WiFiOKListener and are told apart only by their action commands,
			// "ok" and "apply".
			m_okButton.addActionListener(new WiFiOKListener(this));
			
			m_cancelButton = new JButton((String)m_mapping.get("Cancel"));
			m_cancelButton.setBounds(372, 8, 75, 20);
			m_cancelButton.addActionListener(new ActionListener()
											 {
				public void actionPerformed(ActionEvent e)
				{
					// Closes without sending anything; the modal setVisible call in start then
					// returns.
					m_JDialog.dispose();
				}
			});
			
			m_applyButton = new JButton((String)m_mapping.get("Apply"));
			m_applyButton.setBounds(457, 8, 75, 20);
			m_applyButton.setActionCommand("apply");
			m_applyButton.addActionListener(new WiFiOKListener(this));
			
			m_helpButton = new JButton((String)m_mapping.get("Help"));
			m_helpButton.setBounds(542, 8, 75, 20);
			m_helpButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e){
					IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_JDialog,"Connecting_to_the_WLAN_Interface");
				}
			});

			m_btnPanel.add(m_okButton);	
			m_btnPanel.add(m_cancelButton);	
			m_btnPanel.add(m_applyButton);
			m_btnPanel.add(m_helpButton);

			
			m_mainPanel = new JPanel();
			m_mainPanel.setLayout(null);
			m_mainPanel.setBounds(1,1,630,414);
			
			m_mainPanel.add(m_generalPanel);
			m_mainPanel.add(m_networkPanel);
			m_mainPanel.add(m_securityPanel);
			m_mainPanel.add(m_btnPanel);
		
			
			m_JDialog.setTitle((String)m_mapping.get("Title"));
			// Because the dialog is modal, setVisible(true) in start blocks the caller until the
			// dialog is disposed.
			m_JDialog.setModal(true);
			m_JDialog.setSize(new Dimension(640, 424));
			m_JDialog.setResizable(false);
			m_JDialog.getContentPane().add(m_mainPanel);
			
		}
		
		/**
		 * Rebuilds the key panel for the newly chosen format and marks the data as changed.
		 */
		class radioListener implements ActionListener
		{
			WiFiSettingScreen m_parent   = null;
		    
			public radioListener(WiFiSettingScreen parent)
		  	{
		        m_parent = parent;
		  	}
			
			public void actionPerformed(ActionEvent e) 
			{
		  		
		  		// A fresh manipulator each time; the key panel is laid out again for the current
		  		// encryption type and format.
		  		KeyPanelManipulation manip = new KeyPanelManipulation(m_parent);
		  		manip.setPanel();
				setDataSend(false);
			}		    
		}
		
		/**
		 * Receives both the deselect and the select event of each change, so the key panel is
		 * rebuilt twice per new encryption type.
		 */
		class comboListener implements ItemListener
		{
			WiFiSettingScreen m_parent               = null;
		    
		    public comboListener(WiFiSettingScreen parent)
		  	{
		        m_parent               = parent;
		  	}
		    public void itemStateChanged(ItemEvent e)
		    {
		    	String strCombo = (String)m_encryCombo.getSelectedItem();
		    	strCombo        = strCombo.trim();
		    	KeyPanelManipulation manip = new KeyPanelManipulation(m_parent);
		  		manip.setPanel();

		    	Component comp[] = m_keyPanel.getComponents();
		    	
		    	// For wep40, wep104 and none, ASCII entry is turned off, and unless hex is
		    	// selected the key fields become read-only. Any other type turns ASCII back on and
		    	// makes every key field editable.
		    	if(strCombo.equalsIgnoreCase("wep40") || strCombo.equalsIgnoreCase("wep104") || strCombo.equalsIgnoreCase("none"))
		    	{
		    		m_parent.m_asciiRadio.setEnabled(false);
		    		if(!m_parent.m_hexRadio.isSelected())
		    		{	
		    			for(int i = 0; i < comp.length; i++)
		    			{
		    				if(comp[i] instanceof JTextField)
		    				{
		    					((JTextField)comp[i]).setEditable(false);
		    				}
		    			}
		    		}
		    	}
		    	else
		    	{
		    		m_parent.m_asciiRadio.setEnabled(true);
		    		for(int i = 0; i < comp.length; i++)
					{
						if(comp[i] instanceof JTextField)
						{
							((JTextField)comp[i]).setEditable(true);
						}
					}
		    	}
				setDataSend(false);
		    }		    
		}

		/**
		 * Centres the dialog on screen before showing it. For example, on a 1280x1024 screen the
		 * 640x424 dialog is placed at ((1280-640)/2, (1024-424)/2) = (320, 300).
		 */
		private void start()
		{
			Toolkit toolkit         = null;
			Dimension dimension     = null;	

			toolkit                 = Toolkit.getDefaultToolkit();
			dimension               = toolkit.getScreenSize();
			int nScreenHeight  	    = (int)dimension.getHeight();
			int nScreenWidth   	    = (int)dimension.getWidth();
			int nFrameHeight        = m_JDialog.getHeight();
			int nFrameWidth         = m_JDialog.getWidth();
			
			m_JDialog.setLocation((nScreenWidth - nFrameWidth)/2,
								  (nScreenHeight - nFrameHeight)/2);
			
			// Blocks here until the modal dialog is disposed by OK, Apply, Cancel or the window
			// close button.
			m_JDialog.setVisible(true);
			
		}

		/**
		 * The four handler queries give, in order: the country code list, the current country, the
		 * mode, channel and encryption lists, and the current settings. updateUI must run before
		 * updateCurrentSettings, because setSelectedItem on a non-editable combo ignores values
		 * that are not yet in its model.
		 */
		private void readData()
		{
			WIFIHandler  handler              = new WIFIHandler();
			WIFISettings wlanccTestSettings   = null;
			wlanccTestSettings                = handler.getCountryList();

			WIFISettings wlanccReadSettings   = null;
			wlanccReadSettings                = handler.getCountry();

			WIFISettings wlanTestSettings     = null;
			wlanTestSettings                  = handler.getModeChannelList();

			WIFISettings wlanReadSettings     = null;
			wlanReadSettings                  = handler.getCurrentSettings();

			updateUI(wlanccTestSettings,wlanccReadSettings,wlanTestSettings,wlanReadSettings);
			updateCurrentSettings(wlanReadSettings);
			// setSelected does not fire the radios' action listeners, so enableUI is called
			// directly afterwards to match the controls to the interface status.
			boolean status = handler.getInterfaceStatus();
			if (status) {
				m_acEnRadio.setSelected(true);
			}
			else {
				m_acDisRadio.setSelected(true);
			}
			enableUI(status);
		}
		
		/**
		 * Reloads the country and encryption combos and the mode and channel lists. The
		 * currentSetting argument is not read here; updateCurrentSettings handles it separately.
		 */
		public void updateUI(WIFISettings countryTest,WIFISettings currentCountry,WIFISettings settingList,WIFISettings currentSetting)
		{
			
			m_country.removeAllElements();
			m_countryList.clear();

			if(countryTest != null)
			{
			// The handler returns country codes; they are turned into display names through the
			// "countrycode" resource map.
			m_countryList       = countryTest.getCurrentWIFISettings();
			// map on countrycode-name.
			CountryCodeFetcher countryCodeFetcher = new CountryCodeFetcher();
			Map countryCodeMap                    = countryCodeFetcher.getCountryCode("countrycode");
			tempCountryList = countryCodeFetcher.getCountryName(countryCodeMap,m_countryList);
			}
			m_country.removeAllElements();
			m_countryList.clear();
			// When countryTest is null, tempCountryList keeps the names from an earlier call
			// (initially an empty list). Copying it keeps the combo's list apart from that field.
			m_countryList = (tempCountryList == null) ? null : new ArrayList(tempCountryList);
			
			if(m_countryList != null && !m_countryList.isEmpty()) 
			{
				for(int l = 0; l < m_countryList.size(); l++)
				{
					m_country.addElement((String)m_countryList.get(l));
				}
			}
			
			// if currentCountry is not null then we fetch the values as 
			// we are setting the Name in Combo box.
			if(currentCountry != null)
			{
				Map countryCode = CountryCodeFetcher.getCodeMap();
				// Converts the current country code into its display name. If the name is not in
				// the combo, the selection stays on the first country added.
				String countryName = CountryCodeFetcher.getValueFromkey(countryCode,currentCountry.getCountryName());
				m_countryCombo.setSelectedItem(countryName);
			}

			if(settingList != null)
			{ 
			// Runs after the country selection above, so these lists replace the ones the country
			// listener just loaded.
			updateComboBox(settingList.getModeList(),settingList.getChannelList());
			m_encryptionList.clear();
			m_encrypt.removeAllElements();
			m_encryptionList = settingList.getEncryptionList();

			for(int k = 0; k < m_encryptionList.size(); k++)
			{
				m_encrypt.addElement((String)m_encryptionList.get(k));
			}
			}
		}
		
		/**
		 * Reads a positional list: 0 mode letter, 1 channel, 2 network name, 3 broadcast flag ("0"
		 * off, "1" on), 4 encryption type, 5 key format ("0" hex, "1" ASCII), and an optional 6
		 * key. Any non-empty list must hold at least six entries.
		 */
		public void updateCurrentSettings(WIFISettings currentSetting)
		{
			List currentlist = new ArrayList();
			if(currentSetting != null)
			{
				currentlist  = currentSetting.getCurrentWIFISettings();
			}
			if(currentlist != null && currentlist.size() != 0)
			{
				String temp = (String)currentlist.get(0);
				// Mirrors the naming in updateComboBox so the selection matches a list item. For
				// example, "g" becomes "802.11g/b" and "a" becomes "802.11a".
				if(temp.equalsIgnoreCase("g"))
				{
					temp = temp + "/" + "b";
				}
				temp = "802.11" + temp;
				m_modeCombo.setSelectedItem(temp);
				m_channelCombo.setSelectedItem((String)currentlist.get(1));
				m_nameTxt.setText((String)currentlist.get(2));
				
				// Any other flag value leaves both broadcast radios as they were.
				if(((String)currentlist.get(3)).equalsIgnoreCase("0"))
				{
					m_ssDisRadio.setSelected(true) ;
				}
				else if(((String)currentlist.get(3)).equalsIgnoreCase("1"))
				{
					m_ssEnRadio.setSelected(true);
				}
				
				m_encryCombo.setSelectedItem((String)currentlist.get(4));
				
				if(((String)currentlist.get(5)).equalsIgnoreCase("0"))
				{
					m_hexRadio.setSelected(true);
				}
				else if(((String)currentlist.get(5)).equalsIgnoreCase("1"))
				{
					m_asciiRadio.setSelected(true);
					String str = (String)currentlist.get(4);
					str = str.trim();
					// Even with ASCII as the stored format, the ASCII radio is disabled for wep40
					// and wep104, so the user cannot switch back to it.
					if(str.equalsIgnoreCase("wep40") || str.equalsIgnoreCase("wep104"))
					{
						m_asciiRadio.setEnabled(false);
					}
					else
					{
						m_asciiRadio.setEnabled(true);
					}
				}
				// The key panel layout depends on both encryption type and format, so it is
				// rebuilt only after both are set, and before any key text is written into its
				// fields.
				KeyPanelManipulation kpm = new KeyPanelManipulation(this);
				kpm.setPanel();
				if(currentlist.size() == 7)
				{
					m_KeyValue = (String)currentlist.get(6);
					setKeyText(m_KeyValue);
				}
				else
				{
					setKeyText("");
				}
			}
		}
		
		/**
		 * Shows the stored key masked, never in clear. For none, every field gets one '*' per key
		 * character and is made read-only. For hex, every field gets "**". For ASCII, every field
		 * gets one '*' per character, so "abcde" shows as "*****". Null or empty keys leave none
		 * and hex untouched.
		 */
		public void setKeyText(String keyValue)
		{
			Component comp[] = m_keyPanel.getComponents();
			String str       = (String) m_encryCombo.getSelectedItem();
			String key       = "";
			
			// No encryption type is selected when the encryption list is empty, so there is
			// nothing to fill.
			if(str == null) return;
			
			if(str.equalsIgnoreCase("none"))
			{
				if(keyValue == null || keyValue.equalsIgnoreCase(""))
				{
					return;
				}
				for(int k = 0; k < keyValue.length(); k++)
				{
					key = key + "*";
				}
				for(int i = 0; i < comp.length; i++)
				{
					if(comp[i] instanceof JTextField)
					{
						((JTextField)comp[i]).setText(key);
						((JTextField)comp[i]).addCaretListener(new TTWIFITextInputListener(this));
						((JTextField)comp[i]).setEditable(false);
					}
				}
			}
			else if(m_hexRadio.isSelected())
			{
				if(keyValue == null || keyValue.equalsIgnoreCase(""))
				{
					return;
				}

				for(int i = 0; i < comp.length; i++)
				{
					if(comp[i] instanceof JTextField)
					{
						((JTextField)comp[i]).setText("**");
						((JTextField)comp[i]).addCaretListener(new TTWIFITextInputListener(this));
					}
				}
			}
			else if(m_asciiRadio.isSelected())
			{
				for(int k = 0; k < keyValue.length(); k++)
				{
					key = key + "*";
				}
				for(int i = 0; i < comp.length; i++)
				{
					if(comp[i] instanceof JTextField)
					{
						((JTextField)comp[i]).setText(key);
						((JTextField)comp[i]).addCaretListener(new TTWIFITextInputListener(this));
					}
				}
			}
		}
		
		/**
		 * First sets every network and security control to status, then corrects for the
		 * encryption type. wep40 and wep104 always disable ASCII, and none keeps the key fields
		 * read-only even when enabling. Finally it marks the data as changed.
		 */
		public void enableUI(boolean status)
		{
			m_nameTxt.setEditable(status);

			m_ssDisRadio.setEnabled(status);
			m_ssEnRadio.setEnabled(status);
			m_countryCombo.setEnabled(status);
			m_channelCombo.setEnabled(status);
			m_modeCombo.setEnabled(status);
			m_encryCombo.setEnabled(status);
			m_hexRadio.setEnabled(status);
			m_asciiRadio.setEnabled(status);
			
			Component comp[] = m_keyPanel.getComponents();
			for(int i = 0; i < comp.length; i++)
			{
				if(comp[i] instanceof JTextField)
				{
					((JTextField)comp[i]).setEditable(status);
					((JTextField)comp[i]).addCaretListener(new TTWIFITextInputListener(this));
				}
			}
			// Null when the encryption list is empty; the type-specific adjustments are then
			// skipped and the blanket status setting stands.
			String str       = (String) m_encryCombo.getSelectedItem();

			if(str != null) 
			{
			str           = str.trim();
			
			if(str.equalsIgnoreCase("wep40") || str.equalsIgnoreCase("wep104"))
	    	{
	    		m_asciiRadio.setEnabled(false);
	    		// Only reached when disabling, where the fields were already made read-only above,
	    		// so it changes nothing further.
	    		if(!m_hexRadio.isSelected() && !status)
	    		{	
	    			for(int i = 0; i < comp.length; i++)
	    			{
	    				if(comp[i] instanceof JTextField)
	    				{
	    					((JTextField)comp[i]).setEditable(false);
	    				}
	    			}
	    		}
	    	}
	    	else
	    	{
	    		m_asciiRadio.setEnabled(status);
	    		for(int i = 0; i < comp.length; i++)
				{
					if(comp[i] instanceof JTextField)
					{
						if(str.equalsIgnoreCase("none") )
						{
							((JTextField)comp[i]).setEditable(false);
						}
						else
						{
							((JTextField)comp[i]).setEditable(status);
						}
					}
				}
	    	}
			}
			
			
			setDataSend(false);
		}

	  /**
	   * Empties both models, then adds the mode letters with an "802.11" prefix, turning "g" into
	   * "802.11g/b", and the channels as given. For example, ["a","g"] yields "802.11a" and
	   * "802.11g/b". Null or empty lists leave the matching combo empty.
	   */
	  public void updateComboBox(List mode, List channel)
	  {
		  m_mode.removeAllElements();
		  m_channel.removeAllElements();
		  if(mode != null && !mode.isEmpty())  
		  {
			  for(int i = 0; i < mode.size(); i++)
			  {
				  String temp = (String)mode.get(i);
				  if(temp.equalsIgnoreCase("g"))
					{
						temp = temp + "/" + "b";
					}
				  temp = "802.11" + temp;
				  m_mode.addElement(temp);
			  }
		  }
		  if(channel != null && !channel.isEmpty())  
		  {
			  for(int j = 0; j < channel.size(); j++)
			  {
				  m_channel.addElement((String)channel.get(j));
			  }
		  }
	  }
	  
	  /**
	   * Joins the text of every key field in panel order. It returns "" when there are no
	   * encryption entries. Fields still showing the masked key contribute their asterisks, so
	   * each untouched hex field adds "**".
	   */
	  public String getKeyValue()
	  {
		  String strValue = "";
		  
		  if(m_encrypt.getSize() == 0) return strValue;
		  
		  String strCombo = (String)m_encryCombo.getSelectedItem();
		  strCombo        = strCombo.trim();
		 
		  Component[] comp = m_keyPanel.getComponents();
					
		  for(int i = 0; i < comp.length; i++)
		  {
			  if(comp[i] instanceof JTextField)
			  {
				strValue = strValue + ((JTextField)comp[i]).getText();
			  }
		  }
		  return strValue;
	  }

	/**
	 * Null until init has run createGUI.
	 */
	public JDialog getDialog()
	{

		return m_JDialog;
	}
	 
		/**
		 * Returns the key loaded from the current settings, not what is typed in the key fields;
		 * getKeyValue reads those.
		 */
		public String getWEPKeyValue()
		{
			return m_KeyValue;
		}
		
		
		/**
		 * @return Returns the data send flag.
		 */
		public boolean getDataSend() {
			return m_dataSend;
		}

		/**
		 * @param dataSend <tt>true</tt> to send data, <tt>false</tt> to not
		 * send data.
		 */
		public void setDataSend(boolean dataSend) {
			m_dataSend = dataSend;
		}

		/**
		 * @return Returns the m_keyCheck.
		 */
		public boolean getKeyCheck() {
			// Only these accessors touch m_keyCheck here; nothing else in this class reads or sets
			// it.
			return m_keyCheck;
		}
		
		/**
		 * @param check The m_keyCheck to set.
		 */
		public void setKeyCheck(boolean check) {
			this.m_keyCheck = check;
		}
}
