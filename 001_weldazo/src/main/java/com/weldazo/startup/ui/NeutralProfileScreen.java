/*
 * Shows a modal connection dialog where the user picks a terminal brand and an interface, with
 * explanatory text that depends on the session profile and the connection state. displayUI loads
 * launch-pad labels and starts a thread that calls createUI. createUI loads this screen's labels,
 * builds the dialog from absolutely positioned panels, and fills the two combo boxes through
 * getNeutralBrandTerminalCombo or getLastBrandTerminalCombo. Both fillers reload brand names
 * through ConnectionHelper, merge them into uniqueBrandList ignoring case, sort them, and reattach
 * one brand listener and one interface listener after clearCombos. The chosen brand is kept in the
 * static tbrandname and in ConnectionHelper, so it carries over between instances.
 */
package com.weldazo.startup.ui;

import com.weldazo.cif.bo.UTGeneral;
import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.exception.ProfileNotFoundException;
import com.weldazo.cif.service.EthernetConfigHelper;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.event.BrandNameComboBoxListener;
import com.weldazo.startup.event.CancelListener;
import com.weldazo.startup.event.ConnectManuallyListener;
import com.weldazo.startup.event.HelpListener;
import com.weldazo.startup.event.InterfaceNameComboBoxListener;
import com.weldazo.startup.event.SearchAgainListener;
import com.weldazo.startup.service.CancelclickTracer;
import com.weldazo.startup.service.ConnectionHelper;
import com.weldazo.startup.service.StartupManager;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class NeutralProfileScreen {
	/**
	 * Rebuilt on each createUI call; disposeMainScreen needs createUI to have run first, since
	 * until then this field is null.
	 */
	public javax.swing.JDialog m_JDialog;	
	
	/**
	 * Models behind the two combo boxes below; sendInterfaceList writes the interface model
	 * directly, which changes what interfaceCombo shows.
	 */
	public  DefaultComboBoxModel m_TerminalComboBox = new DefaultComboBoxModel();
	public  DefaultComboBoxModel m_InterfaceComboBox = new DefaultComboBoxModel();
	
	public  JComboBox terminalCombo = new JComboBox(m_TerminalComboBox);
	public  JComboBox interfaceCombo = new JComboBox(m_InterfaceComboBox);
	
	private JPanel generalPanel;
	private JPanel okPanel;
	/**
	 * Static, so the brand resolved by one instance is seen by every later instance; while it is
	 * null or empty the fillers derive it from the profile's UTGeneral, otherwise they take
	 * ConnectionHelper's selected brand.
	 */
	private  static String tbrandname = "";
	private  static String interfaceName = "";
	private String tintername="";
	
	/**
	 * Never cleared, so it grows across calls on one instance; removeDuplication keeps each brand
	 * only once, ignoring case.
	 */
	private List uniqueBrandList = new ArrayList();
	
	JButton searchButton; 
	JButton helpButton;
	JButton cancelButton;
	JButton connectManuallyButton;
	
	/**
	 * These initializers run when the instance is created, so m_profileName keeps the profile name
	 * of that moment and decides createUI's branch even if the session changes later.
	 */
	com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	SessionInfo sessionInfo = securityManager.getSessionInfo();
	String m_profileName = sessionInfo.getUTProfileName();
	
	String m_helpId;
	/**
	 * Filled from this screen's labels in createUI; they stay empty strings until createUI runs.
	 */
	public static String selectterminal = "";
	public static String alert = "";
	ConnectionHelper conHelper =ConnectionHelper.getInstance(); 
	InterfaceManager interfaceManager=InterfaceManager.getInstance();
	/**
	 * Holds the launch-pad labels after displayUI, then this screen's labels once createUI reloads
	 * it; getNeutralBrandTerminalCombo reads its placeholders from it, so it must run after that
	 * reload.
	 */
	Map mapping = null ;	
	
	JTextArea m_textAreaUp;
	JTextArea m_textAreaDown;
	
	/**
	 * Copy of displayUI's argument, read later by the display thread.
	 */
	boolean status = false;
	boolean create = false;
	
	/**
	 * Help ids chosen by createUI: the first-time id for the Neutral profile, the connect id for
	 * every other case.
	 */
	private String m_sMyAliasName_Connect        = "NeutralProfileScreen_connect";
	private String m_sMyAliasName_first_time     = "NeutralProfileScreen_first_time";
	
	public void displayUI( boolean display ) {
		
		new ScreenResourceManager();
		try {
			// The launch-pad labels are used here only for the status zone's help button text
			// below.
			mapping = ScreenResourceManager.getScreenElements( "LaunchPad" );
		}
		
		catch( FileNotFoundException exception ) {
			exception.printStackTrace();
		}
		
		// Depends on the mapping loaded above; if loading failed, mapping keeps whatever it held
		// before.
		StatusZone.helpButton.setText( (String)mapping.get( "btnhelp" ) );
		status=display;
		
		// The dialog is built on a new thread, so displayUI returns at once while the modal dialog
		// stays open.
		final Thread displayThread = new Thread()
		{
			public void run()
			{
				try
				{
					// createUI shows a modal dialog whose setVisible call blocks this thread until
					// the dialog closes, so the second check below runs only after that.
					if(	CancelclickTracer.isCancelClicked() == false ) { 
						System.out.println("B4 create UI................"+status);
						createUI(status);
					}
					
					
					// Builds the dialog when cancel is reported clicked and display is true; after
					// a first dialog, a cancel during it with display true opens it once more.
					// Cancel clicked with display false shows nothing.
					if( 	CancelclickTracer.isCancelClicked() && status == true ) {
						createUI( status );
					}
					
				}
				catch( FileNotFoundException fnfe ) {
					System.out.println( fnfe.toString() );
				}
			}
		};
		
		displayThread.start();
		
	}
	
	/**
	 * Builds and shows the dialog, blocking until it closes because the dialog is modal. The
	 * Neutral profile always gets the placeholder combos; for other profiles create chooses
	 * between a connection summary (true) and a last-connected message (false).
	 */
	public void createUI( boolean create )throws FileNotFoundException {
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		sessionInfo.getUTName();
		String connName = sessionInfo.getConnectionName();
		String strLastIP = sessionInfo.getLastIP();
		String strLastIPPort = sessionInfo.getLastIPPort();
		String strLastCOMPort = sessionInfo.getLastSerialPort();
		
		ScreenResourceManager screenmgr = new ScreenResourceManager();
		// Replaces the launch-pad mapping; every label below and the neutral placeholders come
		// from this screen's elements.
		mapping = screenmgr.getScreenElements( "NeutralProfileScreen" );
		
		selectterminal = (String)mapping.get( "selectterminal" );
		alert          = (String)mapping.get( "alertlabel" );
		
		m_JDialog = new JDialog(LaunchPad.getLaunchPadFrame() );
		m_JDialog.setTitle((String)mapping.get( "title1" ) );
		m_JDialog.setResizable(false);
		m_JDialog.setModal(true);
		// The size must be set before setLocation, which centres the dialog using its current
		// width and height.
		m_JDialog.setSize(new Dimension(600, 320));
		setLocation(m_JDialog);
		
		JPanel mainPanel = new JPanel();
		// Null layouts: each component is placed by its setBounds call, so moving one means
		// editing its coordinates.
		mainPanel.setLayout(null);
		
		generalPanel = new JPanel();
		generalPanel.setLayout(null);
		
		boolean isConnAvailable = false;
		
		
		okPanel = new JPanel();
		okPanel.setLayout(null);
		
		helpButton = new JButton((String)mapping.get( "label1" ) );
		helpButton.setBounds(0, 0, 80, 30);
		okPanel.add(helpButton);
		
		searchButton = new JButton((String)mapping.get( "label2" ) );
		searchButton.setBounds(450, 110, 85, 25);
		searchButton.setEnabled(true);
		searchButton.addActionListener(new SearchAgainListener(this) );
		generalPanel.add(searchButton);
		
		cancelButton = new JButton((String)mapping.get( "label3" ) );
		cancelButton.setBounds(490, 0, 80, 30);
		cancelButton.addActionListener(new CancelListener(this)); 
		okPanel.add(cancelButton);
		
		connectManuallyButton = new JButton((String)mapping.get( "label4" ) );
		connectManuallyButton.setBounds(320, 0, 150, 30);
		connectManuallyButton.setEnabled(true);
		connectManuallyButton.addActionListener(new ConnectManuallyListener(this));
		okPanel.add(connectManuallyButton);
		
		
		// Uses the profile name read at construction time; the create flag is ignored for this
		// profile.
		if (m_profileName.equalsIgnoreCase( "Neutral" )) {
			getNeutralBrandTerminalCombo();
			m_JDialog.setTitle((String)mapping.get( "neutralstatustitle" ) );
			m_textAreaUp = new JTextArea();
			m_textAreaUp.setFont(ConstantClass.T3FONT);
			m_textAreaUp.append((String)mapping.get( "neutrallabel3" ) );
			m_textAreaUp.append("\n\n\n");
			m_textAreaUp.append((String)mapping.get( "neutrallabel4" ) );
			m_textAreaUp.setBounds(35, 20, 480, 90);
			m_textAreaUp.setEditable(false);
			m_textAreaUp.setBackground(generalPanel.getBackground());
			m_textAreaUp.setLineWrap(true);
			m_textAreaUp.setWrapStyleWord(true);
			generalPanel.add(m_textAreaUp);
			
			m_textAreaDown = new JTextArea();
			m_textAreaDown.setFont(ConstantClass.T3FONT);
			m_textAreaDown.append((String)mapping.get( "textareadownlabel1" ) );
			m_textAreaDown.setBounds(35, 160, 480, 65);
			m_textAreaDown.setEditable(false);
			m_textAreaDown.setBackground(generalPanel.getBackground());
			m_textAreaDown.setLineWrap(true);
			m_textAreaDown.setWrapStyleWord(true);
			generalPanel.add(m_textAreaDown);
			setHelpId( m_sMyAliasName_first_time );
		}
		else {		
			
			if(create)
			{		
				m_JDialog.setTitle((String)mapping.get( "currentpctitle" ) );
				// Decides between the full connection summary and the short not-connected text.
				isConnAvailable = StartupManager.isConnectionAvailable();
				m_textAreaUp = new JTextArea();
				m_textAreaUp.setFont(ConstantClass.T3FONT);
				m_textAreaDown = new JTextArea();
				m_textAreaDown.setFont(ConstantClass.T3FONT);
				setHelpId( m_sMyAliasName_Connect );
				
				if(isConnAvailable)
				{
					// Fills the combos and attaches their listeners before the selections made at
					// the end of this branch.
					getLastBrandTerminalCombo();
					m_textAreaUp.append((String)mapping.get( "currentpclabel2" ) );
					m_textAreaUp.append(" ");
					
					connName= sessionInfo.getInterfaceType();
					
					// LAN is shown as Ethernet, which also sends it into the IP and port branch
					// below.
					if( connName.equalsIgnoreCase("LAN"))
					{
						connName = "Ethernet";
					}
					
					
					tbrandname = sessionInfo.getBrandName();
					m_textAreaUp.append(tbrandname);
					m_textAreaUp.append(" ");
					m_textAreaUp.append((String)mapping.get( "currentpclabel3" ) );
					m_textAreaUp.append(" ");
					System.out.println("Alex********* connName="+connName+"<<<<<<<<<<<<<<");
					// For brands containing sabre in any case, except over Bluetooth, the shown
					// interface can be replaced by the physical one. Example: type LAN becomes
					// Ethernet; then, with mode 0 and physicalInterface USB, it becomes USB and
					// finally Ethernet again.
					if(tbrandname.toLowerCase().indexOf("sabre")>=0 && !connName.equalsIgnoreCase("bluetooth")) {
						if((EthernetConfigHelper.s_naddValueUtMode == 0)&&
								ConstantClass.physicalInterface.length()>0){	
							connName=ConstantClass.physicalInterface;
						} 
						
						if(connName.equalsIgnoreCase("USB")) {
							connName = "Ethernet";
						}
					}
					m_textAreaUp.append(connName);
					m_textAreaUp.append(" ");
					
					
					// Network interfaces show the IP and port, and anything else shows the last
					// serial port. LAN can only still match here if it came from
					// physicalInterface.
					if ( connName.equalsIgnoreCase("Ethernet") || connName.equalsIgnoreCase("WiFi") || connName.equalsIgnoreCase("LAN"))
					{
						strLastIP = sessionInfo.getLastIP();
						strLastIPPort = sessionInfo.getLastIPPort();
						m_textAreaUp.append((String)mapping.get( "currentpclabel4" ) );
						m_textAreaUp.append(" ");
						m_textAreaUp.append(strLastIP);
						m_textAreaUp.append(" ");
						
						m_textAreaUp.append((String)mapping.get( "currentpclabel5" ) );
						// No separator is appended before the port, so any spacing must come from
						// the label text.
						m_textAreaUp.append(strLastIPPort);
					}else{
						
						strLastCOMPort = sessionInfo.getLastSerialPort();
						m_textAreaUp.append((String)mapping.get( "currentpclabel4" ) );
						m_textAreaUp.append(" ");
						m_textAreaUp.append(strLastCOMPort);
					} 
					
					m_textAreaUp.append("\n\n");
					m_textAreaUp.append((String)mapping.get( "currentpclabel6" ) );
					m_textAreaUp.setBounds(35, 20, 480, 90);
					m_textAreaUp.setEditable(false);
					m_textAreaUp.setBackground(generalPanel.getBackground());
					m_textAreaUp.setLineWrap(true);
					m_textAreaUp.setWrapStyleWord(true);
					generalPanel.add(m_textAreaUp);
					
					m_textAreaDown.append((String)mapping.get( "textareadownlabel2" ) );
					m_textAreaDown.setBounds(35, 160, 480, 65);
					m_textAreaDown.setEditable(false);
					m_textAreaDown.setBackground(generalPanel.getBackground());
					m_textAreaDown.setLineWrap(true);
					m_textAreaDown.setWrapStyleWord(true);
					generalPanel.add(m_textAreaDown);
					System.out.println("The brand is, and interface is GGGGGGGGGGGGGGGGGG"+ sessionInfo.getBrandName() +sessionInfo.getInterfaceType());
					// On a non-editable combo, a value absent from the list leaves the current
					// selection unchanged; the listeners attached by getLastBrandTerminalCombo are
					// already registered when these selections are made.
					terminalCombo.setSelectedItem(sessionInfo.getBrandName());
					interfaceCombo.setSelectedItem(sessionInfo.getInterfaceType());
					
					
				}else
					
				{
					
					// Not connected: the same combo fill, but only the short status text and both
					// lower labels.
					getLastBrandTerminalCombo();
					
					m_textAreaUp.append((String)mapping.get( "currentpclabel1" ) );
					
					
					
					m_textAreaUp.setBounds(35, 20, 480, 90);
					m_textAreaUp.setEditable(false);
					m_textAreaUp.setBackground(generalPanel.getBackground());
					m_textAreaUp.setLineWrap(true);
					m_textAreaUp.setWrapStyleWord(true);
					generalPanel.add(m_textAreaUp);
					
					m_textAreaDown.append((String)mapping.get( "textareadownlabel1" ) );
					
					m_textAreaDown.append((String)mapping.get( "textareadownlabel2" ) );
					m_textAreaDown.setBounds(35, 160, 480, 65);
					m_textAreaDown.setEditable(false);
					m_textAreaDown.setBackground(generalPanel.getBackground());
					m_textAreaDown.setLineWrap(true);
					m_textAreaDown.setWrapStyleWord(true);
					generalPanel.add(m_textAreaDown);
				}
				
			}		else
			{
				System.out.println("in las connected $$$$$$$$$$$$$$$$$$$$"+tbrandname);
				// Sets tbrandname, from the profile when it was empty or from ConnectionHelper
				// otherwise, so the text below shows that brand.
				getLastBrandTerminalCombo();
				System.out.println("in las connected $$$$$$$$$$$$$$$$$$$$"+tbrandname);
				m_textAreaUp = new JTextArea();
				m_textAreaUp.setFont(ConstantClass.T3FONT);
				m_textAreaUp.append((String)mapping.get( "textareauplabel1" ) );
				m_textAreaUp.append(tbrandname);
				
				m_textAreaUp.append(" ");
				
				m_textAreaUp.append((String)mapping.get( "textareauplabel2" ) );
				m_textAreaUp.append(" ");
				
				// Also kept in the static interfaceName, which other instances share.
				interfaceName = ConnectionHelper.getSelectedInterface();
				System.out.println("the interface is *******************"+ interfaceName);
				m_textAreaUp.append(interfaceName);
				m_textAreaUp.append(" ");
				m_textAreaUp.append((String)mapping.get( "textareauplabel3" ) );
				m_textAreaUp.append(" ");
				m_textAreaUp.append((String)mapping.get( "textareauplabel4" ) );
				m_textAreaUp.append("\n\n");
				m_textAreaUp.append((String)mapping.get( "textareauplabel5" ) );
				m_textAreaUp.setBounds(35, 20, 480, 90);
				m_textAreaUp.setEditable(false);
				m_textAreaUp.setBackground(generalPanel.getBackground());
				m_textAreaUp.setLineWrap(true);
				m_textAreaUp.setWrapStyleWord(true);
				generalPanel.add(m_textAreaUp);
				
				m_textAreaDown = new JTextArea();
				m_textAreaDown.setFont(ConstantClass.T3FONT);
				m_textAreaDown.append((String)mapping.get( "textareadownlabel1" ) );
				m_textAreaDown.append(" ");
				m_textAreaDown.append((String)mapping.get( "textareadownlabel2" ) );
				m_textAreaDown.setBounds(35, 160, 480, 65);
				m_textAreaDown.setEditable(false);
				m_textAreaDown.setBackground(generalPanel.getBackground());
				m_textAreaDown.setLineWrap(true);
				m_textAreaDown.setWrapStyleWord(true);
				generalPanel.add(m_textAreaDown);
				// The same value as m_sMyAliasName_Connect.
				setHelpId( "NeutralProfileScreen_connect" );
			}
		}
		
		// generalPanel takes the top 240 pixels and okPanel starts there, inside the
		// 320-pixel-high dialog.
		generalPanel.setBounds(0, 0, 590, 240);
		okPanel.setBounds(10, 240, 590, 40);
		
		mainPanel.add(generalPanel);
		mainPanel.add(okPanel);
		
		m_JDialog.getContentPane().add(mainPanel);
		
		// Added after the branches, so setHelpId has already run in each of them.
		helpButton.addActionListener(new HelpListener(this) );
		
		// Modal: this call blocks the calling thread until the dialog is hidden or disposed.
		m_JDialog.setVisible(true);
		
		
	}// end for CreateUI
	
	/**
	 * Centres the dialog on the default screen from its current size; for example a 1920 by 1080
	 * screen and the 600 by 320 dialog give (660, 380). If the dialog has no size yet, both sizes
	 * are zero and its corner lands at the screen centre.
	 */
	public static void setLocation(JDialog dialog )         {
		
		Toolkit toolkit = null;
		Dimension dimension = null;
		
		toolkit = Toolkit.getDefaultToolkit();
		
		dimension = toolkit.getScreenSize();
		
		int nScreenHeight = (int) dimension.getHeight();
		int nScreenWidth = (int) dimension.getWidth();
		
		
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		
		dialog.setLocation((nScreenWidth - nFrameWidth) / 2, (nScreenHeight - nFrameHeight) / 2);
	}
	
	/**
	 * Replaces the interface items with the given names, which must be Strings, then selects
	 * ConnectionHelper's current interface. The selection is set on the model directly, so the
	 * JComboBox rule that ignores absent values does not apply here.
	 */
	public void sendInterfaceList(List interfacelist){
		m_InterfaceComboBox.removeAllElements();
		
		String tempInterfaceName;
		
		for(int i=0 ;i<interfacelist.size(); i++){
			tempInterfaceName =(String) interfacelist.get(i);
			m_InterfaceComboBox.addElement(tempInterfaceName);
		}
		tintername=ConnectionHelper.getSelectedInterface();
		m_InterfaceComboBox.setSelectedItem(tintername);
		
	}
	
	
	/**
	 * Requires createUI to have built m_JDialog; disposing the dialog also ends the blocking
	 * setVisible call in createUI.
	 */
	public void disposeMainScreen() {
		
		m_JDialog.dispose();
	}
	
	
	
	// Adds the trimmed brand name to uniqueBrandList if it occurs in brandList and is not yet there.
	public void  removeDuplication(List brandList, String brandName){
		
		String key = brandName.trim();
		
		// Set at most once per call and never reset, so after any match in uniqueBrandList no
		// later iteration adds anything.
		boolean found = false;
		for(    int i=0 ; i< brandList.size(); i++) {
			
			if(key.equalsIgnoreCase((String)brandList.get(i))){
				
				for (int j=0 ;j < uniqueBrandList.size(); j++) {
					if(key.equalsIgnoreCase((String)uniqueBrandList.get(j))){
						found=true;
						
					}
					
				} 
				if (! found)  { 
					// The break allows at most one add per call. Example: for brandList [A, a, B]
					// the three calls leave [A, B], because the first spelling seen wins.
					uniqueBrandList.add(key);
					break;
				}
			}
		}
		
	}
	
	
	/**
	 * Fills both combos for the last-used brand. The combos are cleared first, so calling this
	 * again on the same instance does not add every brand again.
	 */
	public void getLastBrandTerminalCombo(){
		
		// getNewBrandList reloads the brand data on every call.
		List m_brandnameList=getNewBrandList();
		List m_interfaceList=new ArrayList();
		String tempName="";
		
		com.weldazo.security.service.SecurityManager securityManager1 = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo1 = securityManager1.getSessionInfo();
		String tempBrandName=sessionInfo1.getUTName();
		
		String m_profileName = sessionInfo1.getUTProfileName();
		
		
		System.out.println("Sam brandname list init.." +m_brandnameList);
		
		// Each name is checked against the whole list, then merged into uniqueBrandList.
		for(int i=0; i <m_brandnameList.size() ; i++) {
			tempBrandName=(String)m_brandnameList.get(i);
			removeDuplication(m_brandnameList, tempBrandName);
			
		}
		
		System.out.println("Sam brandname list before........" +uniqueBrandList);
		// Natural String order, which is case-sensitive, so uppercase initials sort before
		// lowercase ones.
		Collections.sort(uniqueBrandList);
		
		System.out.println("Sam brandname list ...after............t.." +uniqueBrandList);
		
		// Listeners are removed first, so removing and adding items does not reach them.
		clearCombos();
		for(int i=0; i <uniqueBrandList.size(); i++) {
			
			String tempBrand=(String)uniqueBrandList.get(i);
			terminalCombo.addItem(tempBrand);
		}
		// Empty static brand: resolve it from the profile and pass the brand and interface to
		// ConnectionHelper; otherwise take ConnectionHelper's brand.
		if(tbrandname==null || tbrandname.equalsIgnoreCase("")){
			m_profileName = sessionInfo1.getUTProfileName();
			try {
				// A ProfileNotFoundException is ignored, so getUTGeneral below runs on whatever
				// state init left.
				interfaceManager.init(m_profileName);
			} catch (ProfileNotFoundException e) {
			}
			UTGeneral utGeneral = interfaceManager.getUTGeneral();
			tbrandname = utGeneral.getBrandName();
			tempName=sessionInfo.getConnectionName();
			
			// An HNS brand, read from the session rather than the resolved brand, selects All
			// Interfaces instead of the connection name.
			if(sessionInfo.getBrandName().startsWith("HNS")) tempName = "All Interfaces";
			System.out.println("the tempname is pppppppp"+tempName);
			ConnectionHelper.setSelectedInter(tempName);
			ConnectionHelper.setSelectedBrand(tbrandname);
		}
		
		else{
			
			tbrandname=ConnectionHelper.getSelectedBrand();
			
		}
			
			// Made before the listener below is attached; the combo ignores it when the brand is
			// absent from the list.
			terminalCombo.setSelectedItem(tbrandname);
			// Earlier brand listeners were removed by clearCombos, so one listener handles each
			// change.
			terminalCombo.addActionListener(new BrandNameComboBoxListener(this));
			
			terminalCombo.setBounds(40, 110, 200, 20);
			terminalCombo.setVisible(true);
			generalPanel.add(terminalCombo);
			
			// May return null, hence the check below.
			m_interfaceList=getNewInterfaceList(tbrandname);
			
			
			
			if(m_interfaceList != null){
				for(int i=0 ; i<m_interfaceList.size() ;i++){
					UTInterface utInterface=(UTInterface)m_interfaceList.get(i);
					tempName=utInterface.getName();
					interfaceCombo.addItem(tempName);
					// The interface matching ConnectionHelper's selection, ignoring case, is
					// selected and stored in the static interfaceName; with no match, the first
					// item added stays selected.
					if(tempName.equalsIgnoreCase( ConnectionHelper.getSelectedInterface()))
					{
						interfaceCombo.setSelectedItem(tempName);
						interfaceName = tempName;
					}
					
				}
			}
			// Attached after filling, so the selection changes made during the fill happen before
			// this listener exists.
			interfaceCombo.addActionListener(new InterfaceNameComboBoxListener(this));
			interfaceCombo.setBounds(260, 110, 150, 20);
			generalPanel.add(interfaceCombo);
			interfaceCombo.setVisible(true);
			
			
		}
		
		
		/**
		 * Same brand merge as getLastBrandTerminalCombo, but both combos open on placeholder
		 * entries from the mapping at index 0, and the interface combo gets no real items here.
		 */
		public void getNeutralBrandTerminalCombo(){
			List m_brandnameList=getNewBrandList();
			String tempBrandName=sessionInfo.getUTName();
			String tempName="";
			
			int j = 0;
			System.out.println("Sam brandname list init.." +m_brandnameList);
			for(int i=0; i <m_brandnameList.size() ; i++) {
				tempBrandName=(String)m_brandnameList.get(i);
				removeDuplication(m_brandnameList, tempBrandName);
				System.out.println("the unique brandname list in  getNeutralbrand is" +uniqueBrandList);
			}
			System.out.println("Sam brandname list after.." +uniqueBrandList);
			Collections.sort(uniqueBrandList);
			
			System.out.println("Sam brandname list sorted.." +uniqueBrandList);
			
			
			clearCombos();
			for(int i=0; i < uniqueBrandList.size(); i++) {
				String tempBrand=(String) uniqueBrandList.get(i);
				terminalCombo.addItem(tempBrand);
			}
			// Resolves tbrandname as the other filler does, but without the HNS rule or
			// setSelectedBrand; the resolved brand is not selected in the combo.
			if(tbrandname==null||tbrandname.equalsIgnoreCase("")){
				try  {
					interfaceManager.init(m_profileName);
				} catch ( ProfileNotFoundException pnfe) {
					pnfe.printStackTrace();
				}
				UTGeneral utGeneral = interfaceManager.getUTGeneral();
				tbrandname = utGeneral.getBrandName();
				tempName=sessionInfo.getConnectionName();
				ConnectionHelper.setSelectedInter(tempName);
				
			}
			
			else{
				
				tbrandname=ConnectionHelper.getSelectedBrand();
				
			}
				
				// Example: sorted brands [A, B] become [placeholder, A, B] with the placeholder
				// selected.
				terminalCombo.insertItemAt((String)mapping.get( "neutrallabel1" ),j);
				terminalCombo.setSelectedItem((String)mapping.get( "neutrallabel1" ) );
				terminalCombo.addActionListener(new BrandNameComboBoxListener(this));
				
				terminalCombo.setBounds(40, 110, 200, 20);
				terminalCombo.setVisible(true);
				generalPanel.add(terminalCombo);
				
				interfaceCombo.insertItemAt((String)mapping.get( "neutrallabel2" ),j);
				interfaceCombo.setSelectedItem((String)mapping.get( "neutrallabel2" ) );
				interfaceCombo.addActionListener(new InterfaceNameComboBoxListener(this));
				interfaceCombo.setBounds(260, 110, 150, 20);
				generalPanel.add(interfaceCombo);
				interfaceCombo.setVisible(true);
				
				
			}
			
			/**
			 * loadData runs on every call, so each filler sees freshly loaded brand names.
			 */
			private static List getNewBrandList() {
				
				List tempBrandList=new ArrayList();
				ConnectionHelper connectionHelper = ConnectionHelper.getInstance();
				connectionHelper.loadData();
				tempBrandList = connectionHelper.getBrandNames();
				return tempBrandList;
				
			}
			/**
			 * Returns ConnectionHelper's interfaces for the brand; getLastBrandTerminalCombo casts
			 * the elements to UTInterface and allows a null result.
			 */
			private static List getNewInterfaceList(String newBrandName) {
				
				List tempInterfaceList=new ArrayList();
				ConnectionHelper connectionHelper= ConnectionHelper.getInstance();
				tempInterfaceList = connectionHelper.getInterfaceofBrandName(newBrandName);
				return tempInterfaceList;
				
			}
			private void setHelpId( String helpID ) {
				m_helpId = helpID ;
			}
			
			/**
			 * Returns the id set by the last createUI branch; null before createUI runs.
			 */
			public String getHelpId() {
				return m_helpId ;
			}
			
			/**
			 * Removes only listeners of the two listener classes this screen adds, so listeners
			 * attached elsewhere survive, and removes them before clearing items so the removals
			 * reach none of them.
			 */
			private void clearCombos() {
				ActionListener[] brandListeners = terminalCombo.getActionListeners();
				for (int i = 0; i < brandListeners.length; i++) {
					if (brandListeners[i] instanceof BrandNameComboBoxListener) terminalCombo.removeActionListener(brandListeners[i]);
				}
				ActionListener[] interListeners = interfaceCombo.getActionListeners();
				for (int i = 0; i < interListeners.length; i++) {
					if (interListeners[i] instanceof InterfaceNameComboBoxListener) interfaceCombo.removeActionListener(interListeners[i]);
				}
				terminalCombo.removeAllItems();
				interfaceCombo.removeAllItems();
			}
			
		}
