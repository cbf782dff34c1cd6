package com.weldazo.pep.ui;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.pep.bo.TCPPEPConfig;
import com.weldazo.pep.event.ComboListener;
import com.weldazo.pep.event.TCPPEPListener;
import com.weldazo.pep.service.PEPInterfaceManager;
import com.weldazo.pep.service.PEPResponseUpdate;
import com.weldazo.pep.service.PepLookAndFeel;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.ui.SetOSLookandFeel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class acts has a ui for the Spoofing Screen. It holds the UI swing
 * component for the tcp pep ui.
 */

public class TCPPEPScreen implements MenuItemListener
{
	/**
	 * boolean used for arrangement of ON/OFF in combo box
	 */
	private boolean m_Combostatus;
	
	
	/**
	 * Label for menu
	 */
	private JLabel m_PEPStateLabel;
	
	/**
	 * Label for menu
	 */
	private JLabel m_ConnCountLabel;
	
	/**
	 * Static labels and text below are shared with PEPResponseUpdate, which writes driver values
	 * into them from outside this class.
	 */
	private JLabel m_ConnPeriodLabel;
	
	private JLabel m_ConnPeriod2Label;

	public ImageIcon s_icon;
	
	/**
	 * Title of the status border
	 */
	private String    m_StatusTitle;

	/**
	 * Help button
	 */
	private JButton m_HelpButton;

	/**
	 * Ok button
	 */
	private JButton m_OkButton;

	/**
	 * Cancel button
	 */
	private JButton m_CancelButton;
	
	/**
	 * Label for menu
	 */
	public static JLabel s_ConnPeriod1Label;
	
	
	/**
	 * Label for menu
	 */
	public static JLabel s_ConnCount1Label;
	
	/**
	 * For creating the dialog box
	 */
	public static JDialog  m_JDialog;
	
	/**
	 * Apply button
	 */
	public static JButton m_ApplyButton;

	
	/**
     * store key and value pair for screen display keywords
     */
    public static Map s_mapping = null;
    
    /************************************************************
     * Entries in the array s_icons.
     */
    public static ImageIcon s_icons[] = new ImageIcon[4];

	
	/**
	 * Combo box to set the PEP state
	 */	
	public static JComboBox s_PEPStateCB = new JComboBox();
	
	/**
	 * Text field to set Memory configuration
	 */	
	public static JTextField s_MemConfigTF = new JTextField(3);	
	
	/**
	 * Last connection count received from the driver, as text. It is copied into s_ConnCount1Label
	 * each time the dialog is built.
	 */
	public static String s_LabelText = "0";

	public static String s_Period1Text = "0";
	
	/*+ Flag to be set if error loading resources. +*/
	private static boolean s_screenReady = true;
	/*+ Error code for message on failure. +*/
	private static String s_errorCode;

	
	/**
	 * True only from just before the dialog is shown until it closes. It tells PEPResponseUpdate
	 * whether the live labels can be updated.
	 */
	public static boolean s_bPEPScreenOpen = false;

	/*
	 * Load the screen resources; flag the screen as not ready on failure.
	 */
	static
	{
		String screenName = "ConfigureTCPPEPScreen";
		new ScreenResourceManager();
		try
		{
			s_mapping = ScreenResourceManager.getScreenElements(screenName);
		}
		catch (FileNotFoundException fileNotFoundException)
		{
			s_screenReady = false;
			System.out.println("Resource file not found");
			s_errorCode = "PEP_0001";
			MessageHandler.displayMessage(s_errorCode);
		}
		// A resource file that loads but is empty is also treated as not ready, with its own error
		// code PEP_0002.
		if (s_mapping != null && s_mapping.isEmpty())
		{
			s_screenReady = false;
			s_errorCode = "PEP_0002";
			MessageHandler.displayMessage(s_errorCode);
		}
	}

	/**
	 * An instance of SetOSLookandFeel
	 */
	
	SetOSLookandFeel lookandfeel = new SetOSLookandFeel();
	
	/**
	 * An instance of PepLookandFeel.java
	 */
	PepLookAndFeel t_lookAndFeel= new PepLookAndFeel();
	
	/**
	 * AN INSTANCE OF ITS OWN PREVIOUS LOOKANDFEEL
	 */
	LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
	
	
	/**
	 * A constructor that inits the state of the combo box depending upon
	 * the TCP PEP status of the session.
	 */
	public TCPPEPScreen()
	{
		SessionInfo sessionInfo = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
				
		// The combo box is filled only when MapHandler.getIsExitPointingFlag() is true. The item
		// that matches the session's PEP state is added first, so it becomes the initial
		// selection.
		if (MapHandler.getIsExitPointingFlag())
		{	
			System.out.println("IIIIIIIIIIIIIIIIn TCPPEPScreen, the PEP status in Sessioninfo "+sessionInfo.isTcpPepStatus());
			if (sessionInfo.isTcpPepStatus()) 
			{
				m_Combostatus = true;
			}
			else 
			{
				m_Combostatus = false;
			}
            // initial selection of the combo box follows the session state
          
			if (m_Combostatus)
			{
				// s_PEPStateCB is static and shared, so items added by every new instance pile up.
				// The windowClosing handler in applyUserAccessLevel empties it again.
				s_PEPStateCB.addItem((String)s_mapping.get("on"));
	             s_PEPStateCB.addItem((String)s_mapping.get("off"));
			}
			else 
			{
				s_PEPStateCB.addItem((String)s_mapping.get("off"));
	             s_PEPStateCB.addItem((String)s_mapping.get("on"));
			}
		}
	}

	/**
	 * Query the TCP PEP driver and display the configuration dialog.
	 */
	public void init(ActionEvent actionEvent)
	{
		// Reset before querying the driver. Something outside this class must set this to 1 in
		// response to the queries below, otherwise the dialog is not shown.
		PEPResponseUpdate.PEPInstalled = 0;
		System.out.println("In TCPPEPScreen.init(), PEPMenuitem selected **********************************************");
		
		if (InterfaceManager.getInstance().getUTGeneral() != null)
                { 
			boolean pepSupport = InterfaceManager.getInstance().getUTGeneral().isTCPPEPSupported();
			System.out.println("The PEP SUPPORT FROM UTGENERALLLLLLLLLLLLLLLL " + pepSupport);
			
            if (pepSupport)	       // check if tcp pep is supported or not...
           {
        	   // Get the PEP interface manager and call initialize.
				PEPInterfaceManager pepIntf = PEPInterfaceManager.getInstance();

				// If the initialize has previously failed then don't call initialize.
				if (!pepIntf.hasError())
					pepIntf.initialize();           
           }
				
				// Short pause before reading the driver status.
				try
				{
					// Waits briefly so the driver's replies can land before PEPInstalled and
					// initResult are read. If a reply takes longer, this run treats the PEP as not
					// installed.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				System.out.println("Driver status is ===========================================================" + PEPInterfaceManager.initResult );
				if(!s_screenReady){ // if the property file has not been loaded correctly.
					MessageHandler.displayMessage(s_errorCode);
					return;
				}
				
				// The support flag is read again here because the earlier check only decided
				// whether to call initialize.
				if (InterfaceManager.getInstance().getUTGeneral().isTCPPEPSupported())
               {	
				   // requests the time active, the version numbers
				   // and the number of active connections from the driver
				   
					PEPInterfaceManager pepInterfaceManager = PEPInterfaceManager.getInstance();
					pepInterfaceManager.getTimeActive();
					pepInterfaceManager.getMajorVersion();
					pepInterfaceManager.getMinorVersion();
					// get number of connections
					pepInterfaceManager.getActiveConnections();

					// If no reply marked the PEP as installed, the menu item is disabled, so the
					// screen cannot be opened again.
					if(PEPResponseUpdate.PEPInstalled == 1)
					{
						
						// switch to the PEP look and feel
						t_lookAndFeel.setNativeLookAndFeel();
						SwingUtilities.updateComponentTreeUI(s_PEPStateCB);
						createGUI();
						// back to the OS look and feel
						lookandfeel.SetOSLook();                        
					}
					else{
						//Disabling menu item for tcp pep
			    		LaunchPad.getMenuZone().getMenuItem("TCP Accelerator").setEnabled(false);
					}
				}
               else
               {
				   // tell the user tcp pep is not supported
				  JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), 
						  				(String)s_mapping.get("PEPSupport"),
											(String)s_mapping.get("TCPPEP"),
											JOptionPane.INFORMATION_MESSAGE);
				  
				  //Disabling menu item for tcp pep
		    		LaunchPad.getMenuZone().getMenuItem("TCP Accelerator").setEnabled(false);
               }
               
		}
		else
        {
			//Disabling menu item for tcp pep
    		LaunchPad.getMenuZone().getMenuItem("TCP Accelerator").setEnabled(false);                 	
        }    			
 
	}


	/**
	 * This method creates the GUI
	 */
	private void createGUI()
	{
		
		// Create the top level JPanel.
		JPanel mainPanel = new JPanel ();
		// Fixed sizes keep the layout stable because the dialog cannot be resized
		// (setResizable(false) below).
		mainPanel.setPreferredSize(new Dimension (420,190));
		mainPanel.setMaximumSize(new Dimension(420, 190));
		mainPanel.setMinimumSize(new Dimension(420, 190));

		// Create panel to get the status of Spoofing connections
		JPanel getPanel = new JPanel();
		getPanel.setPreferredSize(new Dimension (230,150));
		getPanel.setMaximumSize(new Dimension(230, 150));
		getPanel.setMinimumSize(new Dimension(230, 150));
		
		// Create a panel to set the status
		JPanel setPanel = new JPanel();
		setPanel.setPreferredSize(new Dimension (200,150));
		setPanel.setMaximumSize(new Dimension(200, 150));
		setPanel.setMinimumSize(new Dimension(200, 150));

        // Create the labels to hold the data
		s_ConnCount1Label = new JLabel("0");
		s_ConnCount1Label.setText(s_LabelText);
		s_ConnPeriod1Label = new JLabel("0");
		s_ConnPeriod1Label.setText(s_Period1Text);

		// Panel to hold the PEP state selection
		JPanel statePanel = new JPanel (new FlowLayout(FlowLayout.LEFT));
		statePanel.setPreferredSize(new Dimension (430,40));

		// Panel to hold all the other units
		JPanel commonPanel = new JPanel();
		commonPanel.setPreferredSize(new Dimension (420,120));
		commonPanel.setMaximumSize(new Dimension(420, 120));
		commonPanel.setMinimumSize(new Dimension(420, 120));
	
		// Panel for all the buttons
		JPanel actionPanel = new JPanel (new FlowLayout(FlowLayout.LEFT));
		actionPanel.setPreferredSize(new Dimension (420,80));
		actionPanel.setMaximumSize(new Dimension(420, 80));
		actionPanel.setMinimumSize(new Dimension(420, 80));

		// Panel to hold the status information
		JPanel connectionPanel = new JPanel (new FlowLayout(FlowLayout.LEFT));
		connectionPanel.setPreferredSize(new Dimension (70,70)); 
		
		JPanel activePanel = new JPanel (new FlowLayout(FlowLayout.LEFT));
		activePanel.setPreferredSize(new Dimension (120,170));

		// Configure the main dialog
		t_lookAndFeel.setNativeLookAndFeel();
		m_JDialog        = new JDialog(LaunchPad.getLaunchPadFrame());
		setPanel.setLayout(new BoxLayout(setPanel, BoxLayout.Y_AXIS));	
		getPanel.setLayout(new BoxLayout(getPanel, BoxLayout.Y_AXIS));
		actionPanel.setLayout(new BoxLayout(actionPanel, BoxLayout.X_AXIS) );
		commonPanel.setLayout(new BoxLayout(commonPanel, BoxLayout.X_AXIS) );
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		// The memory field can be edited only while spoofing is configured as enabled.
		s_MemConfigTF.setEnabled(TCPPEPConfig.getInstance().getEnabled());
		
		m_JDialog.setTitle((String) s_mapping.get("title1"));

		m_PEPStateLabel = new JLabel ((String)s_mapping.get("state"));

		m_ConnCountLabel = new JLabel ((String)s_mapping.get("connections"));
		m_ConnPeriodLabel = new JLabel (((String) s_mapping.get("active")).trim());
		m_ConnPeriod2Label = new JLabel ((String)s_mapping.get("minutes"));
		m_HelpButton = new JButton ((String)s_mapping.get("help"));
		m_OkButton = new JButton ( (String)s_mapping.get("ok"));
		m_CancelButton = new JButton ( (String)s_mapping.get("cancel"));
		m_ApplyButton = new JButton ( (String)s_mapping.get("apply"));

		m_StatusTitle = (String)s_mapping.get("status");
		
		m_HelpButton.setPreferredSize(new Dimension(80,25));
		m_HelpButton.setMaximumSize(new Dimension(80, 25));
		m_OkButton.setPreferredSize(new Dimension(80,25));
		m_OkButton.setMaximumSize(new Dimension(80, 25));
		m_CancelButton.setPreferredSize(new Dimension(80,25));
		m_CancelButton.setMaximumSize(new Dimension(80, 25));
		m_ApplyButton.setPreferredSize(new Dimension(80,25));
		m_ApplyButton.setMaximumSize(new Dimension(80, 25));
		m_HelpButton.setActionCommand("help");
		m_OkButton.setActionCommand("ok");
		m_CancelButton.setActionCommand("cancel");
		m_ApplyButton.setActionCommand("apply");
		// Apply starts disabled, but the exit-pointing branch below enables it again.
		m_ApplyButton.setEnabled(false);
		
		m_JDialog.setResizable(false);
		m_JDialog.setModal(true);
		m_JDialog.setSize(new Dimension (490,250));
		// Must run after setSize, because the centring math uses the dialog's current width and
		// height.
		setLocation(m_JDialog);

		EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
		TitledBorder StatusBorder = new TitledBorder(etchedBorder, m_StatusTitle ,TitledBorder.LEFT, TitledBorder.TOP); 
		 getPanel.setBorder(StatusBorder);

		connectionPanel.add(m_ConnCountLabel);
		connectionPanel.add(s_ConnCount1Label);
		activePanel.add(m_ConnPeriodLabel);
		activePanel.add(s_ConnPeriod1Label);
		activePanel.add(m_ConnPeriod2Label);

		if(MapHandler.getIsExitPointingFlag())
		{
      		s_PEPStateCB.setEnabled(true);
      		m_OkButton.setEnabled(true);
      		m_ApplyButton.setEnabled(true);
      		
      		
		}
    	else
		{
    		// Without exit pointing, the constructor added no items, so a single "off" entry is
    		// shown and the combo box is locked.
    		s_PEPStateCB.addItem((String)s_mapping.get("off"));
    		s_PEPStateCB.setEnabled(false);
    		m_OkButton.setEnabled(false);
    		m_ApplyButton.setEnabled(false);
		}
		
		statePanel.add(m_PEPStateLabel);
		statePanel.add(s_PEPStateCB);
		//actionpanel has all the buttons i.e; help ok cancel and apply.
		actionPanel.add(Box.createHorizontalStrut(7));
		actionPanel.add(m_OkButton);
		actionPanel.add(Box.createHorizontalStrut(24));
		actionPanel.add(m_CancelButton);
		actionPanel.add(Box.createHorizontalStrut(24));
		actionPanel.add(m_ApplyButton);		
		actionPanel.add(Box.createHorizontalStrut(24));
		actionPanel.add(m_HelpButton);
		actionPanel.add(Box.createGlue());
		
		// apply the current look and feel to the panel tree
		SwingUtilities.updateComponentTreeUI(mainPanel);
		m_OkButton.addActionListener(new TCPPEPListener());
		m_CancelButton.addActionListener(new TCPPEPListener());
		m_HelpButton.addActionListener(new TCPPEPListener());
		m_ApplyButton.addActionListener(new TCPPEPListener());
		s_PEPStateCB.addActionListener(new ComboListener());
				
		applyUserAccessLevel();
		
	    // Add all the componenets to the getdata panel
		getPanel.add(connectionPanel);
		getPanel.add(Box.createVerticalStrut(5));
		getPanel.add(activePanel);
		
		// add all components to the setdata panel
		setPanel.add(Box.createVerticalStrut(10));
		setPanel.add(statePanel);
		setPanel.add(Box.createVerticalStrut(35));
		
		setPanel.add(actionPanel);
		
		// Add getdata and setdata in the common panel
		commonPanel.add(getPanel);
		commonPanel.add(setPanel);

		
		// Add commonpanel and buttons in the mainPanel.
		mainPanel.add(commonPanel);
		
		mainPanel.add(Box.createVerticalStrut(5));
		// actionPanel was already added to setPanel. A Swing component has only one parent, so
		// this second add moves it into mainPanel.
		mainPanel.add(actionPanel);
		
				
		m_JDialog.getContentPane().add(mainPanel);
		
		m_JDialog.pack(); 
		
		m_JDialog.toFront();
        
		m_JDialog.addWindowListener(new WindowAdapter()
		      {
		      public void windowClosed(WindowEvent evt)
		      {
		    	  s_bPEPScreenOpen = false;
		      }
		      });

		
		// Set before setVisible because the dialog is modal: setVisible blocks until the dialog
		// closes, and driver updates that arrive meanwhile need to see the flag as true.
		s_bPEPScreenOpen = true;
		
		m_JDialog.setVisible(true);
		// revert to the OS look and feel
		lookandfeel.SetOSLook();
		
	}

	/**
	 * This method sets the location of the input dialog to the screen 
	 * center
	 * @param dialog the dialog to be located to the screen centre
	 */
	private void setLocation(JDialog dialog)
	{
		int nScreenHeight = 0;
		int nScreenWidth = 0;
		int nFrameWidth = 0;
		int nFrameHeight = 0;
		Toolkit toolkit = null;
		Dimension dimension = null;
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		nScreenHeight = (int) dimension.getHeight();
		nScreenWidth = (int) dimension.getWidth();
		nFrameHeight = dialog.getHeight();
		nFrameWidth = dialog.getWidth();
		// Centres the dialog on the screen. For example, on a 1280x1024 screen with the 490x250
		// size set earlier, the dialog is placed at (395,387).
		dialog.setLocation((nScreenWidth - nFrameWidth) / 2,
				(nScreenHeight - nFrameHeight) / 2);
	}
	
	/**
	 * applyUserAccessLevel() - On closing the dialog, clears the combo box
	 * and disposes the dialog.
	 */
	private void applyUserAccessLevel()
	{
		m_JDialog.addWindowListener
		(
				new WindowAdapter() 
				{
					public void windowClosing(java.awt.event.WindowEvent we) 
					{
						// Clears the shared combo box so the next TCPPEPScreen can fill it again
						// without duplicate entries.
						s_PEPStateCB.removeAllItems();
						m_JDialog.dispose();
					}
				}
		);
	}
	
	
}
