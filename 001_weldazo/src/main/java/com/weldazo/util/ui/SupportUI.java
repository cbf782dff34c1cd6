/*
 * Builds the Swing "Support" page: a column of help links and a diagnostic button, a column of
 * service provider contacts, and, in the Corporate edition, a column of corporate contacts. Every
 * caption comes from the screen-element map that the no-argument constructor loads. createUI fills
 * the shared static main panel and returns it. refreshRequiredUIElements matches the support links
 * and the diagnostic button to the connection state. sendCommand reads the provider logo, email,
 * website and telephone from the SIM. Both of those use labels and listeners that createUI
 * creates, so createUI must run first.
 */
package com.weldazo.util.ui;

import com.weldazo.cif.bo.SIMInfo;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.RoundBorder;
import com.weldazo.commonlib.RoundButton;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.resourcemgt.Corporate;
import com.weldazo.resourcemgt.HelperClassReader;
import com.weldazo.resourcemgt.ProfileObject;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.util.event.DiagnosticButtonListener;
import com.weldazo.util.service.HexToString;
import com.weldazo.util.service.UtilHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * The panels, the icon label, the contact strings and the flags are static, so every instance
 * reads and overwrites the same values. Only the column panels, the labels held in non-static
 * fields and the listeners belong to a single instance.
 */
public class SupportUI{


	/**
	 * The corporate contact strings are set from the user profile in the Corporate edition.
	 * createUI sets the support contact strings to the not-available text, and sendCommand
	 * replaces them with what it reads from the SIM.
	 */
	public static String s_corporateEmail ="";
	public static String s_supportWebsite="";
	public static String s_supportEmail="";
	public static String s_corporateTelnum="";
	public static String s_supportTelnum="";
	public static String s_corporateWebsite="";
	public static String s_networkWebsite="";
	private String m_strIconName ;
	private static	String m_strServiceName ;
	private static	String resServiceName ;
	public static boolean  s_bCorporateFlag = false;
	public static boolean  s_bSupportFlag = false;
	public static boolean  s_bNetworkFlag = false;
	public static boolean s_bSupportEmailFlag = false;
	public static boolean  s_bCorporateEmailFlag = false;
	/**
	 * createUI sets each of these flags to true when the matching corporate value is non-null and
	 * non-empty. c_flagchk is true when any of the three is, and in the Corporate edition that
	 * decides whether the third column is shown.
	 */
	public static boolean  c_emailFlag = false;
	public static boolean  c_websiteFlag = false;
	public static boolean  c_telephoneFlag = false;
	public static boolean  c_flagchk = false;
	/**
	 * Holds the label that is currently inside iconPanel. Because it is static, sendCommand and
	 * refreshRequiredUIElements can remove exactly this label before they add a replacement.
	 */
	public static JLabel iconLabel;
	public static JPanel telephonePanel = new JPanel();
	public static JPanel helpPanel = new JPanel();
	public static JPanel iconPanel = new JPanel();
	public static JLabel m_corporateLpHelp = new JLabel();
	public static JLabel m_corporateBganOverview = new JLabel();
	public static JLabel m_corporateQuickStartGuide = new JLabel();
	public static JLabel m_corporateText = new JLabel();
	public static JLabel m_corporatePhone = new JLabel();
	public static JLabel m_corporateData = new JLabel();
	public static JLabel m_corporateGlossary = new JLabel();
	public static JLabel m_corporateTrshooting = new JLabel();
	public static JLabel m_corporateFaq = new JLabel();
	String pathSeperator = System.getProperty("file.separator");
	/**
	 * Field initializers run in textual order, so pathSeperator must stay above this line or it
	 * would still be null here. On a system whose separator is '/', the result is
	 * "com/mmi/userprofiles/".
	 */
	private final String PROFILE_PATH = new StringBuffer("com").append(pathSeperator).append("mmi").append(pathSeperator).
	append("userprofiles").append(pathSeperator).toString();
	JLabel m_corporateEmailLabel;
	JLabel m_corporateWebsiteLabel;
	JLabel m_corporateTelnumLabel;
	JLabel m_supportEmailLabel;
	JLabel m_supportWebsiteLabel;
	JLabel m_supportTelnumLabel;
	JLabel m_networkWebsiteLabel;
	JLabel m_networkGeneralHelp;
	JLabel m_networkQuickStart;
	JLabel m_networkHelp;
	public static JDialog s_supportDialog;

	public static JPanel m_mainPanel = new JPanel();

	private JTabbedPane m_jTabbedPane;
	UTResponse response;
	UTResponse responseIcon;
	UTResponse emailresponse;
	UTResponse websiteresponse;
	UTResponse teleresponse;
	UTResponse spresponse;
	/**
	 * The SIM info is fetched once, when the instance is created, and every sendCommand call reads
	 * its locations from this same object.
	 */
	InterfaceManager interFace= InterfaceManager.getInstance();
	SIMInfo simInfo = interFace.getSIMInfo();
	/**
	 * This command string is passed unchanged to every UtilHandler.getUTResponse call in
	 * sendCommand.
	 */
	String commandRead =  "176";
	String commandResponse = "192" ;
	HexToString hex = new HexToString();
	JPanel jPaneCorporate = new JPanel();
	JPanel jPaneService = new JPanel();
	JPanel jPaneNetwork = new JPanel();

	JLabel corporateEmail;
	JLabel corporateWebsite;
	JLabel corporateCall;
	JLabel serviceEmail;
	JLabel serviceWebsite;
	JLabel serviceCall;
	JLabel serviceName;
	JLabel networkWebsite;
	JLabel corporateIcon;
	JLabel m_corporateBganSupport;
	JLabel andLabel;
	JLabel serviceSupport;
	RoundButton m_corporateDiagnosticReport;
	String supLogoLength = null;
	String spNameLength = null;
	String supportEmailLength = null;
	String supportWebsiteLength = null;
	String supportteleLength = null;
	String ressupportWebsite;
	String ressupportEmail;
	String resIconName;
	String restelenum;
	String telenum;
	String m_strUrl;
	String iconPath;
	String gen_iconpath;
	String gen_iconname;
	Icon icon;
	Map mapping = null;
	HexToString hexString = new HexToString();
	/**
	 * t1 and t3 are the same bold font. Headings use t1, the filled-in contact values use t3, and
	 * captions and links use t2.
	 */
	Font t1 = ConstantClass.T2FONT_BOLD;
	Font t2 = ConstantClass.T2FONT;
	Font t3 = ConstantClass.T2FONT_BOLD;
	boolean utConnectionStatus = false;
	/**
	 * Captured once per instance. The value "TT" adds the troubleshooting and FAQ links, and
	 * "AddValue" makes the telephone labels clickable.
	 */
	String UTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
	String addValue = "AddValue";
	String tt = "TT";
	ConnectionManager connHandler;
	/**
	 * These listeners are created at the end of createUI and reused afterwards, so
	 * refreshRequiredUIElements and sendCommand remove and add the very same objects. They are
	 * null until createUI has run.
	 */
	private SupportEmailListener emailListener = null;
	private SupportTelnumListener telnumListener = null;
	private SupportWebsiteListener websiteListener = null;
	// Cached lookup of the MouseListener class
	static Class mouseListenerClass;

	/**Constructor to resolve the instance of ScreenResourceManager to get the elements(labels & other Strings) 
	 * specific to the UI resolved in the below steps to remove hard coded Strings.
	 * The map will be returned from the Screen Resource Manager Inst where we are passing the same UI( SupportUI) name
	 * Labels and other Strings will be returned from the file as Keys
	 * To show the label text keep names & String as KEYS.
	 * Access in the code always by using mapping.get("Key_name") for all labels & other Strings
	 */
	public SupportUI(){
		// Loads the label and string map for the "Support" screen, and every text on the page is
		// looked up in it by key. If the file is not found, the stack trace is printed and mapping
		// stays null.
		new ScreenResourceManager();  
		try {
			mapping= ScreenResourceManager.getScreenElements("Support");  
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if(mapping.isEmpty() ) {
			System.out.println("No map entries found");
		}
	}

	/**
	 * This constructor builds nothing and leaves mapping null. createUI, refreshRequiredUIElements
	 * and sendCommand all read mapping, so they need an instance made by the no-argument
	 * constructor.
	 */
	public SupportUI(int width, int height, JTabbedPane jTabbedPane)throws FileNotFoundException{

	}


	/**
	 * Rebuilds the whole page and returns the static main panel. The support contact labels start
	 * with the not-available text and no listeners; sendCommand fills them and
	 * refreshRequiredUIElements attaches the listeners.
	 */
	public JPanel createUI()throws FileNotFoundException {  
		// The main, telephone and icon panels are static and shared, and the column panels are kept
		// by this instance, so all are cleared before being filled again. Otherwise a second call
		// would add every component twice.
		m_mainPanel.removeAll();

		telephonePanel.removeAll();
		iconPanel.removeAll();
		jPaneCorporate.removeAll();
		jPaneService.removeAll();
		jPaneNetwork.removeAll();



		utConnectionStatus = StartupManager.isConnectionAvailable();
		connHandler = ConnectionManager.newInstance();
		// BoxLayout must be given the panel it lays out as its target, so each layout is built
		// with its own panel. The main panel runs left to right and each column runs top to
		// bottom.
		m_mainPanel.setLayout(new BoxLayout(m_mainPanel, BoxLayout.X_AXIS));
		jPaneCorporate.setLayout(new BoxLayout(jPaneCorporate,BoxLayout.Y_AXIS));
		jPaneNetwork.setLayout(new BoxLayout(jPaneNetwork, BoxLayout.Y_AXIS));
		jPaneService.setLayout(new BoxLayout(jPaneService,BoxLayout.Y_AXIS));
		helpPanel.setLayout(new BoxLayout(helpPanel,BoxLayout.Y_AXIS));
		iconPanel.setLayout(new BoxLayout(iconPanel,BoxLayout.X_AXIS));
		telephonePanel.setLayout(new BoxLayout(telephonePanel,BoxLayout.X_AXIS));
		telephonePanel.setBackground(Color.white);
		telephonePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Preferred, maximum and minimum are set to the same size so BoxLayout neither stretches
		// nor shrinks the page, which stays 610 by 260 pixels.
		m_mainPanel.setPreferredSize(new Dimension(610,260));
		m_mainPanel.setMaximumSize(new Dimension(610,260));
		m_mainPanel.setMinimumSize(new Dimension(610,260));
		iconPanel.setPreferredSize(new Dimension(290,40));
		iconPanel.setMaximumSize(new Dimension(290,40));
		iconPanel.setMinimumSize(new Dimension(290,40));
		helpPanel.setPreferredSize(new Dimension(290,50));
		helpPanel.setMaximumSize(new Dimension(120,50));
		helpPanel.setMinimumSize(new Dimension(120,50));
		telephonePanel.setPreferredSize(new Dimension(250,11));
		telephonePanel.setMaximumSize(new Dimension(250,11));
		telephonePanel.setMinimumSize(new Dimension(250,11));

		m_mainPanel.setBorder(new EmptyBorder(1,1,1,1));
		// Each column gets a rounded outline with 5 pixels of inner padding on the top and left
		// only.
		jPaneCorporate.setBorder(new CompoundBorder(new RoundBorder(0, 0,0, 0, 10),new EmptyBorder(5, 5, 0, 0))); 
		jPaneService.setBorder(new CompoundBorder(new RoundBorder(0, 0,0, 0, 10),new EmptyBorder(5, 5, 0, 0))); 
		jPaneNetwork.setBorder(new CompoundBorder(new RoundBorder(0, 0,0, 0, 10),new EmptyBorder(5, 5, 0, 0))); 
		DiagnosticButtonListener diagnosticbuttonlistener = new DiagnosticButtonListener();
		// The Corporate edition reads its contact details from the user's profile XML, found at
		// com/weldazo/userprofiles/<userID>.xml. In other editions, the static corporate fields keep
		// whatever value they already hold.
		if(com.weldazo.security.service.SecurityManager.getSecurityManager().getEdition().equalsIgnoreCase("Corporate")){
			// The profile path is PROFILE_PATH, then the session user ID, then ".xml". With user
			// ID "u1" and '/' as separator, it is "com/mmi/userprofiles/u1.xml".
			String userName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUserID();
			userName = new StringBuffer(PROFILE_PATH).append(userName).append(".xml").toString();		
			HelperClassReader helper = new HelperClassReader(userName);		
			ProfileObject profileObj = helper.getData();
			Corporate corporate = profileObj.getCorporateInfo();
			s_corporateEmail = corporate.getEmailID();
			s_corporateTelnum = corporate.getTelnum();
			s_corporateWebsite = corporate.getWebURL();
		}
		// Labels are added to the column in display order, with vertical struts giving the fixed
		// gaps between them. Changing the order of the add calls changes the order on screen.
		m_corporateBganSupport = new JLabel((String)mapping.get("labelBganSupport"));//Resource bundle
		m_corporateBganSupport.setFont(t1);
		jPaneCorporate.add(m_corporateBganSupport);
		jPaneCorporate.add(Box.createVerticalStrut(34));
		m_corporateLpHelp= new JLabel((String)mapping.get("labelLaunchpadHelp"));//Resource bundle
		m_corporateLpHelp.setFont(t2);
		m_corporateLpHelp.setForeground(Color.blue);
		// Each help link gets its own SupportUIHelpListener bound to this instance, plus a
		// distinct component name from h1 to h9.
		m_corporateLpHelp.addMouseListener(new SupportUIHelpListener(this));
		m_corporateLpHelp.setName("h1");
		jPaneCorporate.add(m_corporateLpHelp);
		jPaneCorporate.add(Box.createVerticalStrut(10));
		m_corporateBganOverview = new JLabel((String)mapping.get("labelBganOverview"));//Resource bundle
		m_corporateBganOverview.setFont(t2);
		m_corporateBganOverview.setForeground(Color.blue);
		m_corporateBganOverview.addMouseListener(new SupportUIHelpListener(this));
		m_corporateBganOverview.setName("h2");
		jPaneCorporate.add(m_corporateBganOverview);
		jPaneCorporate.add(Box.createVerticalStrut(10));
		m_corporateQuickStartGuide = new JLabel((String)mapping.get("labelQuickstartguide"));//Resource bundle
		m_corporateQuickStartGuide.setFont(t2);
		m_corporateQuickStartGuide.setForeground(Color.blue);
		m_corporateQuickStartGuide.addMouseListener(new SupportUIHelpListener(this));
		m_corporateQuickStartGuide.setName("h3");
		jPaneCorporate.add(m_corporateQuickStartGuide);
		m_corporatePhone = new JLabel((String)mapping.get("labelPhone"));//Resource bundle
		m_corporatePhone.setFont(t2);
		m_corporatePhone.setForeground(Color.blue);
		m_corporatePhone.addMouseListener(new SupportUIHelpListener(this));
		m_corporatePhone.setName("h4");
		// Phone, Text, the plain "and" label and Data sit in one row inside telephonePanel. That
		// row is then added to the corporate column as a single entry.
		telephonePanel.add(m_corporatePhone);
		telephonePanel.add(Box.createHorizontalStrut(1)); 
		m_corporateText = new JLabel((String)mapping.get("labelText"));//Resource bundle
		m_corporateText.setFont(t2);
		m_corporateText.setForeground(Color.blue);
		m_corporateText.addMouseListener(new SupportUIHelpListener(this));
		m_corporateText.setName("h5");
		telephonePanel.add(m_corporateText);
		telephonePanel.add(Box.createHorizontalStrut(5));
		andLabel = new JLabel((String)mapping.get("labelAnd"));//Resource bundle
		andLabel.setFont(t2);
		telephonePanel.add(andLabel);
		telephonePanel.add(Box.createHorizontalStrut(5));
		m_corporateData = new JLabel((String)mapping.get("labelData"));//Resource bundle
		m_corporateData.setFont(t2);
		m_corporateData.setForeground(Color.blue);
		m_corporateData.addMouseListener(new SupportUIHelpListener(this));
		m_corporateData.setName("h6");
		telephonePanel.add(m_corporateData);
		jPaneCorporate.add(Box.createVerticalStrut(10));
		jPaneCorporate.add(telephonePanel);
		jPaneCorporate.add(Box.createVerticalStrut(5));
		// The glossary label is prepared but not added to the panel
		m_corporateGlossary = new JLabel((String)mapping.get("labelGlossary"));//Resource bundle
		m_corporateGlossary.setFont(t2);
		m_corporateGlossary.setForeground(Color.blue);
		m_corporateGlossary.addMouseListener(new SupportUIHelpListener(this));
		m_corporateGlossary.setName("h7");
		// For UTName "TT", the troubleshooting and FAQ links fill this part of the column. For any
		// other value, a 50-pixel strut takes up space in their place, so the diagnostic button
		// sits lower in the column.
		if (UTName.equals(tt))
		{
			jPaneCorporate.add(Box.createVerticalStrut(10));
			m_corporateTrshooting = new JLabel((String)mapping.get("labelTroubleShoot"));//Resource bundle
			m_corporateTrshooting.setFont(t2);
			m_corporateTrshooting.setForeground(Color.blue);
			m_corporateTrshooting.addMouseListener(new SupportUIHelpListener(this));
			m_corporateTrshooting.setName("h8");
			jPaneCorporate.add(m_corporateTrshooting);
			jPaneCorporate.add(Box.createVerticalStrut(10));
			m_corporateFaq= new JLabel((String)mapping.get("labelFaq"));//Resource bundle
			m_corporateFaq.setFont(t2);
			m_corporateFaq.setForeground(Color.blue);
			m_corporateFaq.addMouseListener(new SupportUIHelpListener(this));
			m_corporateFaq.setName("h9");

			jPaneCorporate.add(m_corporateFaq);
		}else{
			jPaneCorporate.add(Box.createVerticalStrut(50));
		}
		// The button is built enabled. refreshRequiredUIElements disables it and turns it white
		// when there is neither a UT connection nor an open VPN.
		m_corporateDiagnosticReport = new RoundButton((String)mapping.get("labelDiagReport"));//Resource bundle
		jPaneCorporate.add(Box.createVerticalStrut(12));
		m_corporateDiagnosticReport.setPreferredSize(new Dimension(170,20));
		m_corporateDiagnosticReport.setMaximumSize(new Dimension(170,20));
		m_corporateDiagnosticReport.setMinimumSize(new Dimension(170,20));
		m_corporateDiagnosticReport.setBackground(new Color(237,237,237));
		m_corporateDiagnosticReport.setFont(t2);
		jPaneCorporate.add(m_corporateDiagnosticReport);
		jPaneCorporate.add(Box.createVerticalStrut(5));
		m_corporateDiagnosticReport.setActionCommand("diagnostic");
		m_corporateDiagnosticReport.addActionListener(diagnosticbuttonlistener);
		// A corporate value counts as present only when it is non-null and non-empty; its label
		// then shows the value and becomes clickable. Otherwise the label shows default text from
		// the map and the flag is cleared; for example, a null email gives the labelDefaultEmail
		// text and c_emailFlag false.
		if(s_corporateEmail != null && ! s_corporateEmail.equals("")){
			m_corporateEmailLabel = new JLabel(s_corporateEmail);
			m_corporateEmailLabel.addMouseListener(new CorporateEmailListener(this));
			c_emailFlag = true;
		}else{
			m_corporateEmailLabel = new JLabel((String)mapping.get("labelDefaultEmail"));//Resource bundle
			c_emailFlag = false;
		}
		if(s_corporateWebsite != null && !s_corporateWebsite.equals("")){
			m_corporateWebsiteLabel = new JLabel(s_corporateWebsite);
			m_corporateWebsiteLabel.setBounds(25,140,150, 30);
			m_corporateWebsiteLabel.addMouseListener(new CorporateWebsiteListener(this));
			c_websiteFlag = true;
		}else{
			m_corporateWebsiteLabel = new JLabel((String)mapping.get("labelNotAvailable"));//Resource bundle
			m_corporateWebsiteLabel.setBounds(25,140,120, 30);
			c_websiteFlag = false;
		}
		if(s_corporateTelnum != null && !s_corporateTelnum.equals("")){
			m_corporateTelnumLabel = new JLabel(s_corporateTelnum);
			m_corporateTelnumLabel.setBounds(25,200,120, 30);
			// The corporate telephone label is clickable only when UTName is "AddValue". For any
			// other value, the number is plain text.
			if (UTName.equals(addValue)){
				m_corporateTelnumLabel.addMouseListener(new CorporateTelnumListener(this));
			}
			c_telephoneFlag = true;
		}else{
			m_corporateTelnumLabel = new JLabel((String)mapping.get("labelTeleNotAvailabel"));//Resource bundle
			m_corporateTelnumLabel.setBounds(25,200,120, 30);
			c_telephoneFlag = false;
		}
		jPaneCorporate.setBackground(Color.white);


		utConnectionStatus = StartupManager.isConnectionAvailable();
		/**
		 * The generic icon is shown first; it is replaced by the service provider logo
		 * once that is read from the SIM.
		 */
		gen_iconname = (String)mapping.get("GenericIcon");		
		// Icons are loaded through ImageIcon from a path relative to the working directory:
		// "com/weldazo/util/resource/" followed by the file name from the map.
		gen_iconpath = 	new StringBuffer("com/weldazo/util/resource/").append(gen_iconname).toString();
		iconPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		iconPanel.setBackground(Color.white);
		icon =  new ImageIcon(gen_iconpath);
		iconLabel = new JLabel(icon);
		iconPanel.add(iconLabel);
		// All three support values start as the labelTeleNotAvailabel text, and the labels keep it
		// until sendCommand reads the SIM.
		s_supportEmail = (String)mapping.get("labelTeleNotAvailabel");
		m_supportEmailLabel = new JLabel(s_supportEmail);

		s_supportTelnum = (String)mapping.get("labelTeleNotAvailabel");
		m_supportTelnumLabel = new JLabel(s_supportTelnum);

		s_supportWebsite = (String)mapping.get("labelTeleNotAvailabel");
		m_supportWebsiteLabel = new JLabel(s_supportWebsite);

		// The service column stacks the provider icon, the contact caption, and then a caption and
		// value pair each for email, website and telephone.
		jPaneService.add(iconPanel);
		jPaneService.add(Box.createVerticalStrut(10));
		serviceSupport = new JLabel((String)mapping.get("labelContactSp"));
		serviceSupport.setPreferredSize(new Dimension(100,20));
		serviceSupport.setAlignmentX(Component.LEFT_ALIGNMENT);
		serviceSupport.setFont(t2);
		jPaneService.add(serviceSupport);

		jPaneService.add(Box.createVerticalStrut(0));
		JLabel serviceGeneral = new JLabel((String)mapping.get("labelGeneral"));
		serviceGeneral.setFont(t2);
		jPaneService.add(serviceGeneral);
		jPaneService.add(Box.createVerticalStrut(20));
		serviceEmail = new JLabel((String)mapping.get("labelServiceEmail"));//Resource bundle
		serviceSupport.setAlignmentX(Component.LEFT_ALIGNMENT);
		serviceEmail.setFont(t2);
		jPaneService.add(serviceEmail);
		jPaneService.add(Box.createVerticalStrut(2));
		m_supportEmailLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_supportEmailLabel.setFont(t3);
		jPaneService.add(m_supportEmailLabel);
		jPaneService.add(Box.createVerticalStrut(20));
		serviceWebsite = new JLabel((String)mapping.get("labelServiceWebsite"));
		serviceWebsite.setAlignmentX(Component.LEFT_ALIGNMENT);
		serviceWebsite.setFont(t2);
		jPaneService.add(serviceWebsite);
		jPaneService.add(Box.createVerticalStrut(2));
		m_supportWebsiteLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_supportWebsiteLabel.setFont(t3);
		jPaneService.add(m_supportWebsiteLabel);
		jPaneService.add(Box.createVerticalStrut(20));
		serviceCall = new JLabel((String)mapping.get("labelServiceTelephone"));//Resource bundle
		serviceCall.setAlignmentX(Component.LEFT_ALIGNMENT);
		serviceCall.setFont(t2);
		jPaneService.add(serviceCall);
		jPaneService.add(Box.createVerticalStrut(2));
		m_supportTelnumLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_supportTelnumLabel.setFont(t3);
		jPaneService.add(m_supportTelnumLabel);
		jPaneService.add(Box.createVerticalStrut(5));			
		jPaneService.setBackground(Color.white);
		jPaneNetwork.setBackground(Color.white);
		// The network column shows the corporate email, website and telephone labels built above.
		// A Swing component has only one parent, so those labels appear only here.
		JLabel networkSupport = new JLabel((String)mapping.get("labelOtherSp"));//Resource bundle
		networkSupport.setFont(t1);
		jPaneNetwork.add(networkSupport);
		jPaneNetwork.add(Box.createVerticalStrut(33));
		JLabel SupportMessage = new JLabel((String)mapping.get("labelContactSp"));
		SupportMessage.setFont(t2);
		jPaneNetwork.add(SupportMessage);
		JLabel networkGeneral = new JLabel((String)mapping.get("labelGeneral"));
		networkGeneral.setFont(t2);
		jPaneNetwork.add(networkGeneral);
		jPaneNetwork.add(Box.createVerticalStrut(20));
		JLabel networkEmail = new JLabel((String)mapping.get("labelNetworkSendEmail"));//Resource bundle
		networkEmail.setFont(t2);
		jPaneNetwork.add(networkEmail);
		jPaneNetwork.add(Box.createVerticalStrut(2));
		m_corporateEmailLabel.setFont(t3);
		jPaneNetwork.add(m_corporateEmailLabel);
		jPaneNetwork.add(Box.createVerticalStrut(20));
		networkWebsite = new JLabel((String)mapping.get("labelNetworkWebsite"));//Resource bundle
		networkWebsite.setFont(t2);
		jPaneNetwork.add(networkWebsite);
		jPaneNetwork.add(Box.createVerticalStrut(2));
		m_corporateWebsiteLabel.setFont(t3);
		jPaneNetwork.add(m_corporateWebsiteLabel);
		jPaneNetwork.add(Box.createVerticalStrut(19));
		JLabel networkCall = new JLabel((String)mapping.get("labelNetworkMakecall"));//Resource bundle
		networkCall.setFont(t2);
		jPaneNetwork.add(networkCall);
		jPaneNetwork.add(Box.createVerticalStrut(2));
		m_corporateTelnumLabel.setFont(t3);
		jPaneNetwork.add(m_corporateTelnumLabel);
		// Example: email missing, website present and telephone missing gives c_flagchk true. In
		// the Corporate edition the page then has three 199-pixel columns; with all three values
		// missing it has two 300-pixel columns.
		c_flagchk = (c_emailFlag || c_websiteFlag || c_telephoneFlag);

		// The edition name is compared case-insensitively, so "corporate" and "CORPORATE" both
		// match. The network column is sized only in this branch, the same one in which it is
		// later added.
		if(com.weldazo.security.service.SecurityManager.getSecurityManager().getEdition().equalsIgnoreCase("Corporate") && c_flagchk){
			jPaneCorporate.setPreferredSize(new Dimension(199,260));
			jPaneCorporate.setMaximumSize(new Dimension(199,260));
			jPaneCorporate.setMinimumSize(new Dimension(199,260));
			jPaneService.setPreferredSize(new Dimension(199,260));
			jPaneService.setMaximumSize(new Dimension(199,260));
			jPaneService.setMinimumSize(new Dimension(199,260));
			jPaneNetwork.setPreferredSize(new Dimension(199,260));
			jPaneNetwork.setMaximumSize(new Dimension(199,260));
			jPaneNetwork.setMinimumSize(new Dimension(199,260));
		}else{
			// With two columns, the widths add up to 300 + 7 + 300 = 607 pixels, inside the
			// 610-pixel main panel.
			jPaneCorporate.setPreferredSize(new Dimension(300,260));
			jPaneCorporate.setMaximumSize(new Dimension(300,260));
			jPaneCorporate.setMinimumSize(new Dimension(300,260));
			jPaneService.setPreferredSize(new Dimension(300,260));
			jPaneService.setMaximumSize(new Dimension(300,260));
			jPaneService.setMinimumSize(new Dimension(300,260));
		}
		m_mainPanel.setBackground(Color.white);
		m_mainPanel.add(jPaneCorporate);
		m_mainPanel.add(Box.createHorizontalStrut(7)); 	//Spacing constraint between the jpanels in support page.	
		m_mainPanel.add(jPaneService);
		// This repeats the edition and flag test used for sizing, so the network column is added
		// exactly when it was given a width.
		if(com.weldazo.security.service.SecurityManager.getSecurityManager().getEdition().equalsIgnoreCase("Corporate") && c_flagchk){

			m_mainPanel.add(Box.createHorizontalStrut(7)); 	//Spacing constraint between the jpanels in support page.	
			m_mainPanel.add(jPaneNetwork);
		}

		// The listeners are created after the labels but are not attached here.
		// refreshRequiredUIElements attaches them and later removes these same objects.
		emailListener = new SupportEmailListener(this);
		websiteListener = new SupportWebsiteListener(this);
		telnumListener = new SupportTelnumListener(this);

		return m_mainPanel;
	}



	/**
	 * Brings the support links and the diagnostic button in line with the current connection
	 * state. It relies on the labels, the button and the listeners that createUI created.
	 */
	public void refreshRequiredUIElements(){


		utConnectionStatus = StartupManager.isConnectionAvailable();

		//	Refresh the connection manager instance
		connHandler = ConnectionManager.newInstance();	
		/**
		 * Removal of mouse listeners if registered previously.
		 */

		Class emailClass = mouseListenerClass;
		// Class.forName runs only on the first lookup. Its result is kept in the static
		// mouseListenerClass and reused by the two blocks below and by later calls, and a failed
		// lookup is rethrown as NoClassDefFoundError.
		if(emailClass == null) {
			try {
				emailClass = Class.forName("java.awt.event.MouseListener");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mouseListenerClass = emailClass;
		}

		// getListeners returns every MouseListener on the label, not only emailListener. AWT lets
		// the same listener be added twice, so removing it before the re-add below keeps each
		// refresh from registering another copy that would fire once more per click.
		MouseListener[] currentEmailListeners = (MouseListener[]) m_supportEmailLabel.getListeners(emailClass);
		System.out.println(new StringBuffer("no of listeners are ").append(currentEmailListeners.length).toString());
		if(currentEmailListeners.length > 0){
			m_supportEmailLabel.removeMouseListener(emailListener);
		}

		Class websiteClass = mouseListenerClass;
		if(websiteClass == null) {
			try {
				websiteClass = Class.forName("java.awt.event.MouseListener");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mouseListenerClass = websiteClass;
		}

		MouseListener[] currentWebsiteListeners = (MouseListener[]) m_supportWebsiteLabel.getListeners(websiteClass);
		if(currentWebsiteListeners.length > 0){
			m_supportWebsiteLabel.removeMouseListener(websiteListener);
		}

		Class telnumClass = mouseListenerClass;
		if(telnumClass == null) {
			try {
				telnumClass = Class.forName("java.awt.event.MouseListener");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			mouseListenerClass = telnumClass;
		}

		MouseListener[] currentTeleListeners = (MouseListener[]) m_supportTelnumLabel.getListeners(telnumClass);
		if(currentTeleListeners.length > 0){
			m_supportTelnumLabel.removeMouseListener(telnumListener);
		}




		// The state counts as disconnected only when StartupManager reports no UT connection and
		// ConnectionManager.isVPNOpen is false. For example, no UT connection but an open VPN
		// takes the else branch.
		if (!utConnectionStatus &&  !ConnectionManager.isVPNOpen) {
			System.out.println("In refresh else loop");

			m_supportEmailLabel.removeMouseListener(emailListener);
			m_supportWebsiteLabel.removeMouseListener(websiteListener);
			// The telephone listener is only ever added for "AddValue", so it is only removed for
			// that value too.
			if (UTName.equals(addValue)){
				m_supportTelnumLabel.removeMouseListener(telnumListener);
			}
			m_corporateDiagnosticReport.setEnabled(false);
			m_corporateDiagnosticReport.setBackground(Color.white);
			gen_iconname = (String)mapping.get("GenericIcon");
			gen_iconpath = 	new StringBuffer("com/weldazo/util/resource/").append(gen_iconname).toString();	
			icon =  new ImageIcon(gen_iconpath);
			// The current icon label is taken out before the generic one is added, so the icon
			// panel holds one label at a time.
			iconPanel.remove(iconLabel);
			iconLabel = new JLabel(icon);
			iconPanel.add(iconLabel);
			iconPanel.updateUI();

			s_supportEmail = (String)mapping.get("labelTeleNotAvailabel");;
			m_supportEmailLabel.setText(s_supportEmail);
			s_supportTelnum = (String)mapping.get("labelTeleNotAvailabel");
			m_supportTelnumLabel.setText(s_supportTelnum);
			s_supportWebsite = (String)mapping.get("labelTeleNotAvailabel");
			m_supportWebsiteLabel.setText(s_supportWebsite);
		}else{
			System.out.println("In refresh If loop");
			m_corporateDiagnosticReport.setEnabled(true);
			m_corporateDiagnosticReport.setBackground(new Color(237,237,237));
			//	Re-register the listeners of the support links
			m_supportEmailLabel.addMouseListener(emailListener);
			m_supportWebsiteLabel.addMouseListener(websiteListener);	
			if (UTName.equals(addValue)){
				m_supportTelnumLabel.addMouseListener(telnumListener);
			}


		}
	}
	public void collectData() {
		sendCommand(); //Reads the support info from the SIM
	}

	/**
	 * Fills the service column from the SIM. For the logo, email, website and telephone, it takes
	 * a hex location string from simInfo, parses it to an int, and reads that location with
	 * UtilHandler.getUTResponse. Each value falls back on its own, so one failed read leaves the
	 * others unaffected.
	 */
	public void sendCommand(){
		System.out.println("Inside sendcommand");
		utConnectionStatus = StartupManager.isConnectionAvailable();

		//	Refresh the connection manager instance
		connHandler = ConnectionManager.newInstance();

		// Without a UT connection or an open VPN, no read is attempted, and the generic icon and
		// not-available text are shown.
		if (!utConnectionStatus && !ConnectionManager.isVPNOpen) {
			System.out.println("Inside second else");
			gen_iconname = (String)mapping.get("GenericIcon");
			gen_iconpath = 	new StringBuffer("com/weldazo/util/resource/").append(gen_iconname).toString();	
			icon =  new ImageIcon(gen_iconpath);
			iconPanel.setBackground(Color.white);
			iconPanel.remove(iconLabel);
			iconLabel = new JLabel(icon);
			iconPanel.add(iconLabel);
			iconPanel.updateUI();

			s_supportEmail = (String)mapping.get("labelTeleNotAvailabel");
			m_supportEmailLabel.setText(s_supportEmail);

			s_supportTelnum = (String)mapping.get("labelTeleNotAvailabel");
			m_supportTelnumLabel.setText(s_supportTelnum);

			s_supportWebsite = (String)mapping.get("labelTeleNotAvailabel");
			m_supportWebsiteLabel.setText(s_supportWebsite);
		}else{
			System.out.println(new StringBuffer("Inside sendcommand with ut ststus").append(utConnectionStatus).toString());
			// simInfo is the object fetched when the instance was created. When it is null, the
			// generic icon and the not-available text are used, as in the disconnected case.
			if (simInfo !=null) {
				System.out.println(new StringBuffer("Sim info is ").append(simInfo).toString());
				String supLogo = simInfo.getSupportLogo();

				// Integer.parseInt with radix 16 turns the location into a number: "1A" gives 26
				// and "ff" gives 255. A null or non-hex string throws NumberFormatException, which
				// this method does not catch.
				int supLogolocation = Integer.parseInt(supLogo,16);
				responseIcon = new UtilHandler().getUTResponse(supLogolocation, commandRead, 0, 0, 0);
				// A null response and a response with errors both fall back to the generic icon.
				// Only a good response leads to the logo name from the SIM being tried.
				if (responseIcon != null) { 
					if (!responseIcon.hasErrors()) {
						resIconName = (String) responseIcon.getResponse();
						// Surrounding whitespace is trimmed before the response goes to
						// hexToString, and the result is used as the icon file name.
						resIconName = resIconName.trim();
						m_strIconName = hex.hexToString(resIconName);
						System.out.println(new StringBuffer("Logo name is ").append(m_strIconName).toString());
						iconPath = new StringBuffer("com/weldazo/util/resource/").append(m_strIconName).toString();
						File file = new File(iconPath);
						// The file is checked relative to the working directory. A name from the
						// SIM with no matching file there falls back to the generic icon.
						if(file.exists()) {
							icon =  new ImageIcon(iconPath);
						} else {
							gen_iconname = (String)mapping.get("GenericIcon");
							gen_iconpath = 	new StringBuffer("com/weldazo/util/resource/").append(gen_iconname).toString();	
							icon =  new ImageIcon(gen_iconpath);
							iconPanel.setBackground(Color.white);
						}
					}else{
						gen_iconname = (String)mapping.get("GenericIcon");
						gen_iconpath = 	new StringBuffer("com/weldazo/util/resource/").append(gen_iconname).toString();	
						icon =  new ImageIcon(gen_iconpath);
						iconPanel.setBackground(Color.white);
					}
				}else{
					gen_iconname = (String)mapping.get("GenericIcon");
					gen_iconpath = 	new StringBuffer("com/weldazo/util/resource/").append(gen_iconname).toString();	
					icon =  new ImageIcon(gen_iconpath);
					iconPanel.setBackground(Color.white);
				}
				// The label is swapped only after the branches above have chosen the icon, so all
				// three outcomes share this one replacement.
				iconPanel.remove(iconLabel);
				iconLabel = new JLabel(icon);
				iconPanel.add(iconLabel);
				iconPanel.updateUI();

				String supportEmail = simInfo.getEmail();
				int supportEmaillocation = Integer.parseInt(supportEmail,16);
				emailresponse = new UtilHandler().getUTResponse(supportEmaillocation, commandRead, 0, 0, 0);
				// On a null or errored email response, the email listener is removed so the
				// not-available text is not clickable. A good response leaves the listener as
				// refreshRequiredUIElements set it.
				if(emailresponse != null) {
					if (!emailresponse.hasErrors()) {
						ressupportEmail = (String) emailresponse.getResponse();
						ressupportEmail = ressupportEmail.trim();
						s_supportEmail = hex.hexToString(ressupportEmail);
					}
					else{
						m_supportEmailLabel.removeMouseListener(emailListener);
						s_supportEmail = (String)mapping.get("labelTeleNotAvailabel");
					}
				}
				else{
					m_supportEmailLabel.removeMouseListener(emailListener);
					s_supportEmail = (String)mapping.get("labelTeleNotAvailabel");
				}


				m_supportEmailLabel.setText(s_supportEmail);

				String supportWebsite = simInfo.getSupportURL();
				int suwebsitelocation = Integer.parseInt(supportWebsite,16);
				websiteresponse = new UtilHandler().getUTResponse(suwebsitelocation, commandRead, 0, 0, 0);
				if(websiteresponse != null) {
					if (!websiteresponse.hasErrors()) {
						ressupportWebsite = (String) websiteresponse.getResponse();
						ressupportWebsite = ressupportWebsite.trim();
						s_supportWebsite = hexString.hexToString(ressupportWebsite);
						System.out.println(s_supportWebsite);
						
						String l_supportWebsite = s_supportWebsite.toLowerCase();
						boolean index = l_supportWebsite.startsWith("http");
						boolean sindex = l_supportWebsite.startsWith("https");
						
						if(!index && !sindex){	
							System.out.println("No http://,https,www found++++++++++ So attaching http");
							String http = (String)mapping.get("labelhttp");
							// Prefix the URL when it has no http scheme
							s_supportWebsite = new StringBuffer(String.valueOf(http)).append(s_supportWebsite).toString();//Resource bundle

						}
					}else{
						m_supportWebsiteLabel.removeMouseListener(websiteListener);
						s_supportWebsite = (String)mapping.get("labelTeleNotAvailabel");
					}
				}else{
					m_supportWebsiteLabel.removeMouseListener(websiteListener);
					s_supportWebsite = (String)mapping.get("labelTeleNotAvailabel");
				}

				m_supportWebsiteLabel.setText(s_supportWebsite);

				String supporttelephone = simInfo.getTelephone();
				int telelocation = Integer.parseInt(supporttelephone,16);

				teleresponse = new UtilHandler().getUTResponse(telelocation, commandRead, 0, 0, 0);
				// Unlike email and website, on failure the telephone listener is removed only for
				// "AddValue", the one UTName value that attaches it.
				if(teleresponse != null) {
					if (!teleresponse.hasErrors()) {

						restelenum = (String) teleresponse.getResponse();
						telenum = restelenum.trim();
						s_supportTelnum = hex.hexToString(telenum);
					}
					else
					{
						// This is for if teleresponse errored out 
						if (UTName.equals(addValue)){
							m_supportTelnumLabel.removeMouseListener(telnumListener);
						}
						s_supportTelnum =  (String)mapping.get("labelTeleNotAvailabel");


					}

				}
				else
					// No telephone response received
				{
					if (UTName.equals(addValue)){
						m_supportTelnumLabel.removeMouseListener(telnumListener);
					}
					s_supportTelnum = (String)mapping.get("labelTeleNotAvailabel");

				}

				// The label text is set once, after the branches, whichever outcome chose the
				// value.
				m_supportTelnumLabel.setText(s_supportTelnum);
			}else{
				System.out.println("Inside first else");
				gen_iconname = (String)mapping.get("GenericIcon");
				gen_iconpath = 	new StringBuffer("com/weldazo/util/resource/").append(gen_iconname).toString();
				icon =  new ImageIcon(gen_iconpath);
				iconPanel.setBackground(Color.white);
				iconPanel.remove(iconLabel);
				iconLabel = new JLabel(icon);
				iconPanel.add(iconLabel);
				iconPanel.updateUI();


				s_supportEmail = (String)mapping.get("labelTeleNotAvailabel");
				m_supportEmailLabel.setText(s_supportEmail);

				s_supportTelnum = (String)mapping.get("labelTeleNotAvailabel");
				m_supportTelnumLabel.setText(s_supportTelnum);

				s_supportWebsite = (String)mapping.get("labelTeleNotAvailabel");
				m_supportWebsiteLabel.setText(s_supportWebsite);
			}

		}
	}


}
