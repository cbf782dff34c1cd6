/*
 * Builds and shows a modal Wi‑Fi settings dialog with an access on/off choice, network name,
 * region and channel selectors, and a security section of four WEP key rows. init switches Swing
 * to the system look and feel, runs createGUI and then restores the previous look and feel.
 * createGUI takes every caption from a string map loaded for "ConfigureWiFiScreen", places
 * components at absolute positions, and wires them to listener objects. The components sit in
 * public static fields, and each createGUI call reassigns them. Before the dialog is shown, a
 * handler call and an access-level check run against the finished components.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.bo.RegionNames;
import com.weldazo.cif.event.ConfigureWiFiHelpListener;
import com.weldazo.cif.event.CursorChange;
import com.weldazo.cif.event.LimitedLengthDocument;
import com.weldazo.cif.event.SelectedActionListener;
import com.weldazo.cif.event.SelectedChannelListener;
import com.weldazo.cif.event.SelectedRegionListener;
import com.weldazo.cif.event.TextInputListener;
import com.weldazo.cif.event.WEPAccessListener;
import com.weldazo.cif.event.WEPKeyFormatListener;
import com.weldazo.cif.event.WEPKeyLengthListener;
import com.weldazo.cif.event.WiFiConfigCancelListener;
import com.weldazo.cif.event.WiFiConfigOKListener;
import com.weldazo.cif.service.RegionSelectionHelper;
import com.weldazo.cif.service.UserAccess;
import com.weldazo.cif.service.WiFiConfigHandler;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ConfigureWiFiScreen implements MenuItemListener
{
	/**
	 * Kept as instance fields because applyUserAccessLevel disables them after createGUI builds
	 * them.
	 */
	private JLabel m_AccessLabel;
	private JButton m_HelpButton;
	private JButton m_OkButton;
	/**
	 * One listener instance serves both the OK and the Apply button, which differ only by action
	 * command.
	 */
	private WiFiConfigOKListener wifiConfigOKListener = null;

	/**
	 * Assigned anew on every createGUI call, so these statics always point at the most recently
	 * built dialog.
	 */
	public static JDialog s_JDialog;
	public static JLabel s_helpLabel2, s_keyLabel, s_keyEnteringLabel,
							s_wepKeyLabel, s_wepKeyLabel1, s_wepKeyLabel2,
							s_wepKeyLabel3, s_SingleUserLabel1,
							s_SingleUserLabel2;
	/**
	 * Four WEP key rows of 13 fields each, with row r (0–3) and column c at index r*13 + c, so
	 * 4*13 = 52.
	 */
	public static JTextField[] hexFields = new JTextField[52];
	public static JTextField[] s_ASCIIKeyTextFields = new JTextField[4];
	/**
	 * defaultButtons holds one radio button per key row, all in one ButtonGroup, so at most one
	 * row is marked.
	 */
	public static JRadioButton s_hexRadioButton, s_asciiRadioButton,
								defaultButtons[] = new JRadioButton[4];
	public static JComboBox s_keyComboBox;
	public static JLabel s_NetworkNameLabel, s_ChannelLabel, s_RegionLabel, s_SecurityLabel,
							s_HelpLabel;
	public static JRadioButton s_SecEnRadioButton, s_SecDisRadioButton,
								s_EnableRadioButton, s_DisableRadioButton;
	public static JCheckBox s_SingleUserCheckBox;
	public static JTextField s_NameTextField;
	public static JComboBox s_RegionComboBox, s_ChannelComboBox;
	public static JPanel s_SecurityPanel, s_WEPKeyPanel, s_WEPKeyPanel1,
							s_WEPKeyPanel2, s_WEPKeyPanel3;
	public static JButton m_ApplyButton;
	
	/**
	 * Because the dialog is modal, setVisible(true) inside createGUI blocks until the dialog
	 * closes, so the saved look and feel is restored only after the user leaves the screen. A
	 * FileNotFoundException is printed, and the restore still runs.
	 */
	public void init(ActionEvent evt)
	{
		LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
		setNativeLookAndFeel();

		try
		{
			createGUI();
		}
		catch(FileNotFoundException fnfe)
		{
			System.out.println(fnfe.toString());
		}
		setLookAndFeel(lookAndFeel);
	}

	/**
	 * method OF USE: For setting look and feel of the gui.
	 * @param lookAndFeel
	 */
	private void setLookAndFeel( LookAndFeel lookAndFeel )
	{
		// Any exception is swallowed, and the look and feel then in force stays.
		try
		{
			UIManager.setLookAndFeel(lookAndFeel );

		}catch(Exception e){}
	}

	/**
	 * method OF USE: For setting look and feel of the gui.
	 */
	private void setNativeLookAndFeel()
	{
		// On failure the current look and feel is kept and no error is reported.
		try
		{
			UIManager.setLookAndFeel(
				UIManager.getSystemLookAndFeelClassName() );

		}catch(Exception e){}
	}
 
	/**
	 * Components use null layouts, so every position comes from setBounds. The four top-level
	 * panels stack vertically at y = 5, 70, 200 and 460 inside the 700x530 dialog.
	 */
	public void createGUI() throws FileNotFoundException
	{
		Vector keyLength = new Vector();
		Vector keyEnter = new Vector();
		Vector countries = new Vector();
		WiFiConfigHandler wifiConfigHandler = null;
		RegionSelectionHelper regionSelHelper = null;
		int m = 0, n, p, x=0, s;
		
		Map mapping = null; 
		ScreenResourceManager scrnRscMgr = new ScreenResourceManager();
		mapping = scrnRscMgr.getScreenElements("ConfigureWiFiScreen");
		// An empty map only logs a message, and building continues, so every caption lookup then
		// returns null.
		if(mapping.isEmpty())
		{	System.out.println("No map entries found");}
		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		 s_JDialog.setTitle((String) mapping.get("title1"));	
		 s_JDialog.setModal(true);
		 s_JDialog.setSize(new Dimension(700, 530));
		 s_JDialog.setResizable(false);
		// Must follow setSize; with a zero size the dialog's corner, not its centre, would land
		// mid-screen.
		setLocation(s_JDialog);

		for(int j =0;j<hexFields.length;j++){
			hexFields[j] = new JTextField(4);
			hexFields[j].setDocument(new LimitedLengthDocument(2));
			hexFields[j].addCaretListener(new TextInputListener());
		}
		ButtonGroup btnGrp4 = new ButtonGroup();
		for(int j =0;j<defaultButtons.length;j++){
			defaultButtons[j] = new JRadioButton((String) mapping.get("label22"));
			// Action commands are "1" to "4", so j = 0 yields "1", telling the listener which key
			// row was chosen by number rather than by button.
			defaultButtons[j].setActionCommand(new StringBuffer().append(j+1).toString());
			defaultButtons[j].addActionListener(new SelectedActionListener());
			btnGrp4.add(defaultButtons[j]);
		}
		JPanel ContainerPanel = new JPanel();
		 ContainerPanel.setLayout(null);
			EmptyBorder eb = new EmptyBorder(10,10,10,10);
			 ContainerPanel.setBorder(eb);

		EtchedBorder eb1 = new EtchedBorder(EtchedBorder.LOWERED);
		TitledBorder tb1;		
		tb1 = new TitledBorder(eb1, (String) mapping.get("title2"), TitledBorder.LEFT, TitledBorder.TOP);
		 
		JPanel tPanel = new JPanel();
		 tPanel.setLayout(null);
		tPanel.setBorder(tb1);
		// ----------------------------For Access----------------------------
		 m_AccessLabel = new JLabel( (String) mapping.get("label1"));
		 m_AccessLabel.setBounds(20,20,100,20);
		tPanel.add(m_AccessLabel );
		
		 s_EnableRadioButton = new JRadioButton((String) mapping.get("label2") );
		s_EnableRadioButton.setBounds(150,20,80,20);
		s_EnableRadioButton.addActionListener(new WEPAccessListener());
		tPanel.add( s_EnableRadioButton );

		 s_DisableRadioButton = new JRadioButton( (String) mapping.get("label3"));
		s_DisableRadioButton.setBounds(240,20,100,20);
		s_DisableRadioButton.addActionListener(new WEPAccessListener());
		tPanel.add( s_DisableRadioButton );

		ButtonGroup btnGrp0 = new ButtonGroup();
		btnGrp0.add(s_EnableRadioButton);
		btnGrp0.add( s_DisableRadioButton );
	
		// ---------------------------------For Network------------------------
		JPanel tPanel1 = new JPanel();
		 tPanel1.setLayout(null);
		TitledBorder tb2;
		tb2 = new TitledBorder(eb1, (String) mapping.get("title3"), TitledBorder.LEFT, TitledBorder.TOP);
		tPanel1.setBorder(tb2);

		 s_NetworkNameLabel = new JLabel( (String) mapping.get("label6"));
		 s_NetworkNameLabel.setBounds(20,25,140,20);
		tPanel1.add(s_NetworkNameLabel );
		 
		 s_NameTextField = new JTextField(25);
		 s_NameTextField.setBounds(180,25,150,20);
		 s_NameTextField.addCaretListener(new TextInputListener());
		tPanel1.add( s_NameTextField );
		 
		 s_ChannelLabel = new JLabel( (String)mapping.get("label7"));
		 s_ChannelLabel.setBounds(20,85,140,20);
		tPanel1.add(s_ChannelLabel);
		// for channel list
		 s_ChannelComboBox = new JComboBox();
		 s_ChannelComboBox.setBounds(180,85,150,20);
		s_ChannelComboBox.addItemListener(new SelectedChannelListener());
		tPanel1.add( s_ChannelComboBox);
		
		 s_RegionLabel = new JLabel( (String) mapping.get("label8"));
		 s_RegionLabel.setBounds(20,55,140,20);
		tPanel1.add( s_RegionLabel );

		regionSelHelper = new RegionSelectionHelper();
		Vector regions = regionSelHelper.getRegions();
				
		// The combo shows only each region's locale name, in the order getRegions returns them.
		for(int i=0; i<regions.size(); i++)
		{
			countries.add(((RegionNames)regions.get(i)).getLocaleName());
		}

		 s_RegionComboBox = new JComboBox(countries);
		 s_RegionComboBox.setBounds(180,55,150,20);
		 // Clears the initial selection before the listener is attached, so this reset raises no
		 // SelectedRegionListener event and the region starts unchosen.
		 s_RegionComboBox.setSelectedItem(null);
		 s_RegionComboBox.addItemListener(new SelectedRegionListener());
		tPanel1.add( s_RegionComboBox );
		
		 s_HelpLabel = new JLabel((String) mapping.get("label24"));
		 s_HelpLabel.setBounds(370,55,100,20);
		//----------------------For Security--------------------------
		 s_SecurityPanel = new JPanel();
		 s_SecurityPanel.setLayout(null);
		TitledBorder tb3;
		tb3 = new TitledBorder(eb1, (String) mapping.get("title4"), TitledBorder.LEFT, TitledBorder.TOP);
		s_SecurityPanel.setBorder(tb3);

		 s_keyLabel = new JLabel((String) mapping.get("label10"));
		 s_keyLabel.setBounds(20,25,140,20);
		s_SecurityPanel.add( s_keyLabel );
		// JComboBox built from a non-empty Vector selects its first item, so "64" is preselected.
		// The listener is added afterwards and is not notified of that initial choice.
		keyLength.add("64");
		keyLength.add("128");
		keyLength.add("Disabled");
		 s_keyComboBox = new JComboBox(keyLength);
		 s_keyComboBox.setBounds(150,25,120,20);
		 s_keyComboBox.addItemListener(new WEPKeyLengthListener());
		s_SecurityPanel.add( s_keyComboBox );

		 s_keyEnteringLabel = new JLabel((String) mapping.get("label11"));
		 s_keyEnteringLabel.setBounds(20,55,140,20);
		s_SecurityPanel.add( s_keyEnteringLabel );

		 s_hexRadioButton = new JRadioButton((String) mapping.get("label12"));
		 s_hexRadioButton.setBounds(150,55,80,20);
		 // Hex is the starting key format. setSelected fires no action event, so
		 // WEPKeyFormatListener is not run for this default.
		 s_hexRadioButton.setSelected(true);
		 s_hexRadioButton.addActionListener(new WEPKeyFormatListener());
		s_SecurityPanel.add( s_hexRadioButton );

		 s_asciiRadioButton = new JRadioButton((String) mapping.get("label13"));
		 s_asciiRadioButton.setBounds(240,55,80,20);
		 s_asciiRadioButton.addActionListener(new WEPKeyFormatListener());
		s_SecurityPanel.add( s_asciiRadioButton );

		ButtonGroup btnGrp1 = new ButtonGroup();
		btnGrp1.add(s_hexRadioButton);
		btnGrp1.add(s_asciiRadioButton);
		
		 // Each key row panel is 540 wide and 30 high, stacked 35 pixels apart at y = 80, 115, 150
		 // and 185 inside the security panel.
		 s_WEPKeyPanel = new JPanel();
		 s_WEPKeyPanel.setLayout(null);
		 s_WEPKeyPanel.setBounds(15,80,540,30);
		 s_WEPKeyPanel1 = new JPanel();
		 s_WEPKeyPanel1.setLayout(null);
		 s_WEPKeyPanel1.setBounds(15,115,540,30);
		 s_WEPKeyPanel2 = new JPanel();
		 s_WEPKeyPanel2.setLayout(null);
		 s_WEPKeyPanel2.setBounds(15,150,540,30);
		 s_WEPKeyPanel3 = new JPanel();
		 s_WEPKeyPanel3.setLayout(null);
		 s_WEPKeyPanel3.setBounds(15,185,540,30);
		s_wepKeyLabel = new JLabel((String) mapping.get("label14"));
		 s_wepKeyLabel.setBounds(5,5,140,20);
		s_WEPKeyPanel.add( s_wepKeyLabel );

		 s_wepKeyLabel1 = new JLabel((String) mapping.get("label15"));
		 s_wepKeyLabel1.setBounds(5,5,140,20);
		s_WEPKeyPanel1.add( s_wepKeyLabel1 );

		 s_wepKeyLabel2 = new JLabel((String) mapping.get("label16"));
		 s_wepKeyLabel2.setBounds(5,5,140,20);
		s_WEPKeyPanel2.add( s_wepKeyLabel2 );

		 s_wepKeyLabel3 = new JLabel((String) mapping.get("label17"));
		 s_wepKeyLabel3.setBounds(5,5,140,20);
		s_WEPKeyPanel3.add( s_wepKeyLabel3 );

		// Lay out the 13 hex fields of each of the four key rows side by side
		int x1=0,x2=130,x3=130,x4 =130;
		// All four counters start so that column c of every row lands at x = 130 + 31*c. For
		// example, c = 12 gives x = 502 and right edge 532, inside the 540-wide row panel, so the
		// rows line up as columns. m is reset here but not read in the loop.
		for(int i=1;i<=4;i++){
				m =0;
			for(int j=0;j<13;j++){
				 
				if(i==1){ 
					hexFields[j].setBounds(x1+130,5,30,20);
					x1+=31;
				}else if(i==2){ 
					hexFields[j+13].setBounds(x2,5,30,20);
					x2+=31;
				}else if(i==3){ 
					hexFields[j+26].setBounds(x3,5,30,20);
					x3+=31;
				}else if(i==4){ 
					hexFields[j+39].setBounds(x4,5,30,20);
					x4+=31;
				}
			
			}
		}
		// Only columns 0–4 of each row (indexes 0–4, 13–17, 26–30, 39–43) are placed in a panel
		// here. The remaining fields keep their bounds but have no parent after this method.
		s_WEPKeyPanel.add(hexFields[0]); s_WEPKeyPanel.add(hexFields[1]);
		s_WEPKeyPanel.add(hexFields[2]); s_WEPKeyPanel.add(hexFields[3]);
		s_WEPKeyPanel.add(hexFields[4]); s_WEPKeyPanel1.add(hexFields[13]);
		s_WEPKeyPanel1.add(hexFields[14]); s_WEPKeyPanel1.add(hexFields[15]);
		s_WEPKeyPanel1.add(hexFields[16]); s_WEPKeyPanel1.add(hexFields[17]);		
		s_WEPKeyPanel2.add(hexFields[26]); s_WEPKeyPanel2.add(hexFields[27]);
		s_WEPKeyPanel2.add(hexFields[28]); s_WEPKeyPanel2.add(hexFields[29]);
		s_WEPKeyPanel2.add(hexFields[30]); s_WEPKeyPanel3.add(hexFields[39]);
		s_WEPKeyPanel3.add(hexFields[40]); s_WEPKeyPanel3.add(hexFields[41]);

		s_WEPKeyPanel3.add(hexFields[42]); s_WEPKeyPanel3.add(hexFields[43]);
		//-----------------------the radio buttons for defaults-----
		JPanel defaultKeyPanal1 = new JPanel(); defaultKeyPanal1.setLayout(null);
		// The default-key panels sit at x = 560, right of the 540-wide key rows, and at the same y
		// values so each button lines up with its row.
		defaultKeyPanal1.setBounds(560,80,90,30);
			defaultButtons[0].setBounds(10,5,80,20);
		defaultKeyPanal1.add(defaultButtons[0]);
		JPanel defaultKeyPanal2 = new JPanel(); defaultKeyPanal2.setLayout(null);
		defaultKeyPanal2.setBounds(560,115,90,30);
			defaultButtons[1].setBounds(10,5,80,20);
		defaultKeyPanal2.add(defaultButtons[1]);
		JPanel defaultKeyPanal3 = new JPanel(); defaultKeyPanal3.setLayout(null);
		defaultKeyPanal3.setBounds(560,150,90,30);
			defaultButtons[2].setBounds(10,5,80,20);
		defaultKeyPanal3.add(defaultButtons[2]);
		JPanel defaultKeyPanal4 = new JPanel(); defaultKeyPanal4.setLayout(null);
		defaultKeyPanal4.setBounds(560,185,90,30);
			defaultButtons[3].setBounds(10,5,80,20);
		defaultKeyPanal4.add(defaultButtons[3]);
		//-----------------------end defaults-----
		//<!----------ASCII key fields-------------!>
		for(int i=0;i<s_ASCIIKeyTextFields.length;i++){
			s_ASCIIKeyTextFields[i] = new JTextField(25);
			s_ASCIIKeyTextFields[i].setBounds(130,5,150,20);
			s_ASCIIKeyTextFields[i].addCaretListener(new TextInputListener());
		}

		 s_SecurityPanel.add(s_WEPKeyPanel); 
		 s_SecurityPanel.add(s_WEPKeyPanel1);
		 s_SecurityPanel.add(s_WEPKeyPanel2); 
		 s_SecurityPanel.add(s_WEPKeyPanel3);
		 s_SecurityPanel.add(defaultKeyPanal1); 
		 s_SecurityPanel.add(defaultKeyPanal2);
		 s_SecurityPanel.add(defaultKeyPanal3); 
		 s_SecurityPanel.add(defaultKeyPanal4);
		 // The mouse listener is attached to this label, which is given bounds but not added to a
		 // container here.
		 s_helpLabel2 = new JLabel((String) mapping.get("label21"));
		 s_helpLabel2.setBounds(20,235,175,20);
		 s_helpLabel2.addMouseListener(new CursorChange()); 
		
		//------------------------Button Panel-------------
		JPanel jPanel1 = new JPanel();
		 jPanel1.setLayout(null);
		 m_HelpButton = new JButton((String) mapping.get("label20"));
		 m_HelpButton.setBounds(590,10,80,25);
		 m_HelpButton.addActionListener(new ConfigureWiFiHelpListener());
		jPanel1.add(m_HelpButton);
		 // Created before both OK and Apply so they can share it. Their action commands "OK" and
		 // "Apply" are what set the two clicks apart.
		 wifiConfigOKListener = new WiFiConfigOKListener();
		 m_OkButton	= new JButton((String) mapping.get("label18"));
		 m_OkButton.setBounds(310,10,80,25);
		 m_OkButton.setActionCommand( "OK" );
		 m_OkButton.addActionListener( wifiConfigOKListener );
		jPanel1.add(m_OkButton);

		// The cancel button lives only in this local, so applyUserAccessLevel cannot reach it, and
		// it stays enabled at every access level.
		JButton jButton3 = new JButton((String) mapping.get("label19"));
		 jButton3.setBounds(400,10,80,25);
		jButton3.addActionListener(new WiFiConfigCancelListener());
		jPanel1.add(jButton3);
        
		 m_ApplyButton = new JButton((String) mapping.get("label23"));;
		 m_ApplyButton.setBounds(495,10,80,25);
		 m_ApplyButton.setActionCommand("Apply");
		 m_ApplyButton.addActionListener( wifiConfigOKListener );
		jPanel1.add(m_ApplyButton);
        
		

		//------------------------------Adding panels to ContainerPanel 
		tPanel.setBounds(10,5,670,60);
		tPanel1.setBounds(10,70,670,125);
		s_SecurityPanel.setBounds(10,200,670,260);
		jPanel1.setBounds(10,460,670,60);

		 ContainerPanel.add(tPanel);
		 ContainerPanel.add(tPanel1);
		 ContainerPanel.add( s_SecurityPanel );
		 ContainerPanel.add(jPanel1);
		// Called only after every static component above is assigned, so any of them it reads
		// already exist. It also runs before the access check, so that check applies last.
		wifiConfigHandler = new WiFiConfigHandler();
		wifiConfigHandler.handleConfiguration("WiFi",null);
		// Needs s_NameTextField to already be added to tPanel1, since the background colour is
		// read from its parent.
		applyUserAccessLevel();
		 s_JDialog.getContentPane().add( ContainerPanel );
		 // On this modal dialog the call blocks until the dialog is closed.
		 s_JDialog.setVisible(true);
	}

	/**
	 * Centralizes the window in the screen.
	 * @param jDialog
	 */
	public void setLocation(JDialog jDialog)
	{
		Toolkit tKit		= null;
		Dimension dim       = null;

		// Centering example: with a 1280x1024 screen and the 700x530 dialog, the corner goes to
		// ((1280-700)/2, (1024-530)/2) = (290, 247). Integer division drops any half pixel.
		tKit = Toolkit.getDefaultToolkit();
		dim = tKit.getScreenSize();
		int  nScreenHeight	= (int) dim.getHeight();
		int  nScreenWidth	= (int) dim.getWidth();
		int  nFrameHeight	= jDialog.getHeight();
		int  nFrameWidth	= jDialog.getWidth();

		jDialog.setLocation((nScreenWidth-nFrameWidth)/2,
							(nScreenHeight-nFrameHeight)/2);
	}

	/**
	 * Applies the user access level on the screen: for the "PMAX"
	 * level all editing controls are disabled.
	 */
	private void applyUserAccessLevel()
	{
		// The level must be non-null, since equalsIgnoreCase is called on it directly. Any value
		// other than "PMAX", in any letter case, leaves every control enabled.
		String accessLevel = UserAccess.getAccessLevel();
		// Disabled text fields are repainted with the panel's background colour so they blend into
		// the panel.
		Color pnlBgColor = ((JPanel)s_NameTextField.getParent()).getBackground();

		if(accessLevel.equalsIgnoreCase("PMAX"))
		{
			// Disables the WEP labels, key fields, format and length choices, network and region
			// controls, help, OK and Apply. Cancel and the single-user checkbox are not touched,
			// so the dialog can still be closed.
			s_helpLabel2.setEnabled(false);
			s_keyLabel.setEnabled(false);
			s_keyEnteringLabel.setEnabled(false);
			s_wepKeyLabel.setEnabled(false);
			s_wepKeyLabel1.setEnabled(false);
			s_wepKeyLabel2.setEnabled(false);
			s_wepKeyLabel3.setEnabled(false);

			for(int j =0;j<hexFields.length;j++)
			{
				hexFields[j].setEnabled(false);
				hexFields[j].setBackground(pnlBgColor);
			}
			s_hexRadioButton.setEnabled(false);
			s_asciiRadioButton.setEnabled(false);
			s_keyComboBox.setEnabled(false);
			s_NetworkNameLabel.setEnabled(false);
			s_ChannelLabel.setEnabled(false);
			s_EnableRadioButton.setEnabled(false);
			s_DisableRadioButton.setEnabled(false);
			s_NameTextField.setEnabled(false);
			s_NameTextField.setBackground(pnlBgColor);
			s_ChannelComboBox.setEnabled(false);
			m_AccessLabel.setEnabled(false);
			m_HelpButton.setEnabled(false);
			m_OkButton.setEnabled(false);
			m_ApplyButton.setEnabled(false);
			s_RegionLabel.setEnabled(false);
			s_RegionComboBox.setEnabled(false);
			// Loops over the whole array, so every one of the four default-key buttons is disabled
			// whatever its length.
			for(int j =0;j<defaultButtons.length;j++){
				defaultButtons[j].setEnabled(false);
			}
		}
	}
}
