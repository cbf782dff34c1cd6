package com.weldazo.startup.ui;

import com.weldazo.commonlib.BackgroundPanel;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.RoundBorder;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

/**
 * Runs as its own thread so the modal dialog can block while the caller goes on;
 * CloseThraneMsgScreen is given the show time so it can close this dialog.
 */
public class ModemMessage extends Thread
{
    BackgroundPanel m_mainPanel;
    
    /**
     * Static, so every instance shares one dialog; a newer instance replaces the reference that
     * older helpers would close.
     */
    public static JDialog m_jDialog;
   
    ImageIcon m_imageIcon;
    
    JLabel m_label;

    ScreenResourceManager m_srm;
    
    HashMap m_hmScreenLabels;
    
    JPanel m_imagePanel;
    
    JLabel m_registerLabel;
    
    JLabel m_registerLabel1;
    
    JLabel m_registerLabel2;
    
    JLabel m_registerLabel3;
    
    /**
     * Volatile because it is written by this thread and read from others; setIPChangeFlag also
     * keeps ConstantClass in step with it.
     */
    public static volatile boolean ipChangeFlag = false;
     
    private boolean m_bPDPCloseFlag;
    
    /**
     * Time at which the dialog was last shown
     */
    public static long time = 0;
    
    public ModemMessage()
    {
    }
    
    /**
     * 
     * @param closeFlag whether the message is shown for closing the connection
     */
    public ModemMessage(boolean closeFlag)
    {
	this.m_bPDPCloseFlag = closeFlag;
    }
    
     public void run()
    {
        
         // The flag is raised before any UI is built, so other code sees the IP change as started
         // even while the dialog is still being set up.
         ipChangeFlag = true;
         ModemMessage.setIPChangeFlag(ipChangeFlag);
        // get the resource manager instance
        m_srm = new ScreenResourceManager();
        
        // old Look and NewLook
        LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
        
        // set the System look and feel
        setNativeLookAndFeel();
         
        // initilize all the Components
        initializeComponents();

        // CReate the Panel and add the components
        createUI();
        
        // set the Old look back
        setLookAndFeel(oldLookAndFeel);

    }

    /**
     * The label map is cleared first so that a failed load leaves it null rather than keeping an
     * older map.
     */
    private void initializeComponents()
     {
         // get the ScreenLabels and screen image elements
         m_hmScreenLabels = null;
         getScreenMap();
         
         // Initilizing the main panel
         m_mainPanel = new BackgroundPanel();
         
         // Initilizeing the image panel
         m_imagePanel = new JPanel();
         
         // intializing the image icon
         m_imageIcon = new ImageIcon("com/weldazo/gps/resource/image/Registering-popup.gif");
         m_label = new JLabel(m_imageIcon);
         
         // intializing the label
         m_registerLabel = new JLabel();

         // intializing the label1
         m_registerLabel1 = new JLabel();
         
         // intializing the label2
         m_registerLabel2 = new JLabel();
         
         m_registerLabel3 = new JLabel();
         
         // The dialog is owned by the launch pad frame, so it needs that frame to exist.
         m_jDialog = new JDialog(LaunchPad.getLaunchPadFrame());
             
     }

    public void createUI()
     { 
        // construct the dialog

        if (m_hmScreenLabels!= null)
            m_jDialog.setTitle((String)m_hmScreenLabels.get("title"));
        else
            m_jDialog.setTitle("Please wait");
        if (m_hmScreenLabels == null)
            m_hmScreenLabels = new HashMap();
        
     	m_mainPanel.setLayout(null);

     	// setting the border for main panel
        m_mainPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder
     		.RAISED, Color.black, Color.black));

        // creating the border for mainPanel
     	m_mainPanel.setBorder(new RoundBorder( 0, 0, 0, 0, 10));

     	m_imagePanel.setLayout(null);

     	// setting the imagePanel background
     	m_imagePanel.setBackground(Color.white);

     	// creating and setting the border for image panel
     	m_imagePanel.setBorder(new RoundBorder( 0, 0, 0, 0, 10));
     	m_imagePanel.setBounds(12, 17, 430, 83);
     	m_label.setBounds(7, 3, 78, 78);
        m_imagePanel.add(m_label);

        // Only the title has a fallback text for a missing label map; the label lookups below give
        // null texts if the screen resource failed to load.
        String connDisconnLabel = "";
        if(m_bPDPCloseFlag)
            connDisconnLabel = (String)m_hmScreenLabels.get("pleaseWait5");
        else 
        	connDisconnLabel = (String)m_hmScreenLabels.get("pleaseWait1");
        m_registerLabel.setText((String)m_hmScreenLabels.get("pleaseWait") + " " + connDisconnLabel);
        
        
        String utName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
        // For the "Addvalue" interface the AV labels replace the generic texts on both lines;
        // utName must be non-null.
        if(utName.equalsIgnoreCase("Addvalue"))
        {
        	connDisconnLabel = (String)m_hmScreenLabels.get("AV1");
        	m_registerLabel.setText(connDisconnLabel);        	
        }
        
        System.out.println("In ModemMessage &&&&&&&&&&&&&&&&&&&&&&&&&&&& label " + connDisconnLabel);

        m_registerLabel.setBounds(90, -20, 430, 78);

     	// adding the register label to image panel
     	m_imagePanel.add(m_registerLabel);
     	
     	m_registerLabel2.setText((String)m_hmScreenLabels.get("pleaseWait2") + " " + (String)m_hmScreenLabels.get("pleaseWait3"));
     	
     	if(utName.equalsIgnoreCase("Addvalue"))
     		m_registerLabel2.setText((String)m_hmScreenLabels.get("AV2"));
     	
        m_registerLabel2.setBounds(90, -10, 430, 78);
     	m_imagePanel.add(m_registerLabel2);
     	// adding the image panel to main panel
     	m_mainPanel.add(m_imagePanel);
     	
        m_jDialog.getContentPane().add(m_mainPanel);
        m_jDialog.setSize(new Dimension(455, 145));

        /*  
    	 *  setting the location of the dialog at the center of the screen
    	 */
    	setLocation(m_jDialog);

        m_jDialog.setResizable(false);
        
        // blocking the events fro any window
        m_jDialog.setModal(true);
        
        // record the show time and create the helper that closes this dialog
        time = System.currentTimeMillis();
        // The time is recorded before the dialog is shown, because show() blocks this thread until
        // the modal dialog closes.
        new CloseThraneMsgScreen(time);
        // show the dialog
        m_jDialog.repaint();
        // show() on a modal dialog does not return until the dialog is closed, so run() restores
        // the old look and feel only after that.
        m_jDialog.show();
    }

	/**
	 * Centers the dialog on the screen
	 * @param dialog dialog to be placed
	 */
	private void setLocation(JDialog dialog)
	{
		// create a toolkit object and a dimension object
		Toolkit toolkit = null;
		Dimension dimension = null;

		// create a toolkit ibject
		toolkit = Toolkit.getDefaultToolkit();

		// get the dimension of the screen
		dimension = toolkit.getScreenSize();

		// get the varibales required for further calculation
		int nScreenHeight = (int) dimension.getHeight();
		int nScreenWidth = (int) dimension.getWidth();
		// Uses the size set just before, so this must run after setSize; for example a 1024x768
		// screen and a 455x145 dialog give (284, 311).
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();

        // set the location 
		dialog.setLocation((nScreenWidth-nFrameWidth)/2,(nScreenHeight-nFrameHeight)/2);
        
	}

    /**
     * setLookAndFeel() method will set the Old look back to the 
     * applicatoin  
     * @param lookAndFeel
     */
    private void setLookAndFeel(LookAndFeel lookAndFeel)
    {
    	try
    	{
    		UIManager.setLookAndFeel(lookAndFeel);
    	}
    	catch (Exception exception)
    	{
    	}
    }
    
    private void setNativeLookAndFeel()
    {
       	try
    	{
            // Failures are ignored in both look-and-feel calls, so the dialog falls back to
            // whatever look is already current.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    	}
    	catch (Exception exception)
    	{
    	}


    }


    
    /**
     * This method loads the label and Image objects
     */
    private void getScreenMap()
    {
        try
	     {
	     	// Any failure leaves m_hmScreenLabels null and only prints a message.
	     	m_hmScreenLabels = (HashMap) ScreenResourceManager.getScreenElements("ThraneModemMsgScreen");
	     }
	     catch (Exception exception)
	     {
	         System.out.println("File not found " + "ThraneModemMsgScreen");
	     }

    }// end of getScreenMap()

    public static void setIPChangeFlag(boolean flag)
    {
		ModemMessage.ipChangeFlag = flag;
		ConstantClass.IPChangeFlag = flag;
    }

    public static boolean getIPChangeFlag()
	{
		return ModemMessage.ipChangeFlag;
	}
}
