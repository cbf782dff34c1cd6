package com.weldazo.cif.ui;

import com.weldazo.cif.event.AutoStartCancelListener;
import com.weldazo.cif.event.AutoStartOKListener;
import com.weldazo.cif.event.ConfigureAutoStartScreenHelpListener;
import com.weldazo.cif.service.AutoStartConfigHandler;
import com.weldazo.cif.service.UserAccess;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * This class generates the AutoStart configuration screen
 */

public class ConfigureAutoStartScreen implements MenuItemListener {

    /**
     * This variable contains an instance of a JDialog that holds the AutoStart
     * Configuration screen
     */
    public static JDialog s_JDialog = null;

    /**
     * This variable contains an instance of the JCheckBox object for setting the
     * enabling of the power feature for AutoStart
     */
    public static JCheckBox s_PowerCheckBox = null;

    /**
     * This variable contains an instance of the JCheckBox object for setting the
     * configuration of antenna for AutoStart
     */
    public static JCheckBox s_AntennaCheckBox = null;
    
    private JLabel 	m_PowerLabel1 = null;
    
    private JLabel 	m_PowerLabel2 = null;
    
    private JLabel 	m_AntennaLabel1 = null;
    
    private JLabel 	m_AntennaLabel2 = null;
    
    private JButton m_HelpButton = null;
    
    private JButton m_OkButton = null;
    
    	
    /**
     * This method sets the look and feel to the provided argument.<br>
     * 
     * @param like
     *            LookAndFeel Instance.
     */
    private void setLookAndFeel(LookAndFeel like) {
        // Any failure to switch back to the given look and feel is swallowed, so the dialog's
        // native look may stay in effect for later windows.
        try {
            UIManager.setLookAndFeel(like);
        } catch (Exception e) {
        }
    }
    
    /**
     * This method sets the look and feel according to current platform.<br>
     * 
     */
    private void setNativeLookAndFeel() {
        try {
            // The platform look and feel is applied only while the dialog's components are built;
            // failures are ignored and the current look and feel stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
    }

    /**
     * This method instantiates ConfigureAutoStartScreen.<br>
     * 
     * @param ev
     *            Contains the reference to the source of the ActionEvent.
     */
    public void init(ActionEvent ev) {
        // The current look and feel is saved first so it can be put back once the modal dialog
        // closes.
        LookAndFeel lf;
        lf = UIManager.getLookAndFeel();
        setNativeLookAndFeel();
        try {
            // Because the dialog is modal, createGUI does not return until the dialog closes, so
            // the look and feel is restored only after the user leaves the screen.
            createGUI();
        } catch (FileNotFoundException fe) {
            System.out.println(fe.toString());
        }
        setLookAndFeel(lf);
    }
    
    /**
     * This method creates the GUI components.<br>
     * 
     */
    public void createGUI() 
      throws FileNotFoundException {
    	
    	JPanel mainPanel = null;    
    	String choice = "AutoStart";
    	
	    //	Get the screen texts from the screen resource manager.
    	
		ScreenResourceManager screenResourceManager = new ScreenResourceManager();
		Map titles = null;
		
		// A missing resource file throws FileNotFoundException out of createGUI before any dialog
		// exists; an empty map still builds the dialog, with null texts.
		titles = screenResourceManager.getScreenElements("ConfigureAutoStartScreen");
		if ( titles.isEmpty() ) {
			System.out.println("No map entries found");
		}
		
    	 // The main dialog box.
        s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
        s_JDialog.setTitle( (String)titles.get("title1") );
        s_JDialog.setResizable(false);
        s_JDialog.setModal(true);
        // The size must be set before setLocation, which centres the dialog from its current width
        // and height. With 370 x 210 on a 1920 x 1080 screen the corner lands at (775, 435).
        s_JDialog.setSize(new Dimension(370, 210));
        setLocation(s_JDialog);
        
        // Self contained Panel without Borders 
        mainPanel = new JPanel();
        // Null layouts place every child by its own setBounds, so each component needs explicit
        // bounds or it is not shown.
        mainPanel.setLayout(null);
        
        //General Panel
        JPanel generalPanel = new JPanel();
        generalPanel.setLayout(null);
        EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
        TitledBorder bord = new TitledBorder(etchedBorder, 
        		(String)titles.get("title2"),TitledBorder.LEFT, TitledBorder.TOP);
        generalPanel.setBorder(bord);
        
        // AutoStart Power Option
        s_PowerCheckBox = new JCheckBox();
        s_PowerCheckBox.setBounds(20, 20, 20, 20);
        generalPanel.add(s_PowerCheckBox);
        
        m_PowerLabel1 = new JLabel((String)titles.get("label1") );
        m_PowerLabel1.setBounds(50, 20, 200, 20);
        generalPanel.add(m_PowerLabel1);
        
        m_PowerLabel2 = new JLabel((String)titles.get("label2"));
        m_PowerLabel2.setBounds(50, 40, 200, 20);
        generalPanel.add(m_PowerLabel2);

        // AutoStart Antenna Option
        s_AntennaCheckBox = new JCheckBox();
        s_AntennaCheckBox.setBounds(20, 70, 20, 20);
        generalPanel.add(s_AntennaCheckBox);
         
        m_AntennaLabel1 = new JLabel((String)titles.get("label3"));
        m_AntennaLabel1.setBounds(50, 70, 270, 20);
        generalPanel.add(m_AntennaLabel1);
        
        m_AntennaLabel2 = new JLabel((String)titles.get("label7"));
        m_AntennaLabel2.setBounds(50, 90, 270, 20);
        generalPanel.add(m_AntennaLabel2);
        
        //	We call the AutoStartConfigHandler class to get the configuration values
    	
    	AutoStartConfigHandler autoStartConfigHandler = new AutoStartConfigHandler();
		// The handler is called only after both check boxes exist, so it can fill them with the
		// stored AutoStart values.
		autoStartConfigHandler.handleConfiguration(choice, null);      	
        
		JPanel okPanel = new JPanel();
		okPanel.setLayout(null);
		
		// Help Button
		m_HelpButton = new JButton((String)titles.get("label4") );
		m_HelpButton.setBounds(0, 0, 80, 25);
		m_HelpButton.addActionListener(new ConfigureAutoStartScreenHelpListener());
		okPanel.add(m_HelpButton);
        
        // Okay Button 
        m_OkButton = new JButton( (String)titles.get("label5") );
        m_OkButton.setBounds(120, 0, 60, 25);
        m_OkButton.addActionListener(new AutoStartOKListener());
        okPanel.add(m_OkButton);
               
        // Cancel Button
        JButton cancelButton = new JButton((String)titles.get("label6") );
        cancelButton.setBounds(190, 0, 80, 25);
        cancelButton.addActionListener(new AutoStartCancelListener());
        okPanel.add(cancelButton);    
        
        //add the panels to the main panel
        generalPanel.setBounds(10, 10, 350, 120);
        okPanel.setBounds(10, 145, 350, 100);
        
        mainPanel.add(generalPanel);
        mainPanel.add(okPanel);

        // Access rules run after every component is created, since the method touches all of them,
        // and before setVisible, which blocks on the modal dialog.
        applyUserAccessLevel();
		//	add the main panel to the dialog
        s_JDialog.getContentPane().add(mainPanel);
    	// Modal: this call blocks until the dialog is closed.
    	s_JDialog.setVisible(true);
                
    }

    /**
     * This method sets the location of the dialog
     * @param jDialog
     */
     public void setLocation(JDialog jDialog)
     {
       // Centres the dialog on the primary screen. A dialog bigger than the screen gets a negative
       // corner.
       Toolkit toolkit = null;
       Dimension dimension = null;
       int iScreenHeight = 0;
       int iScreenWidth  = 0;
       int iFrameHeight  = 0;
       int iFrameWidth   = 0;

       toolkit       = Toolkit.getDefaultToolkit();
       dimension     = toolkit.getScreenSize();
       iScreenHeight = (int) dimension.getHeight();
       iScreenWidth  = (int) dimension.getWidth();
       iFrameHeight  = jDialog.getHeight();
       iFrameWidth   = jDialog.getWidth();

       // Set the location to the center of the screen

       jDialog.setLocation((iScreenWidth- iFrameWidth)/2, (iScreenHeight - iFrameHeight)/2);
     }
     
     private void applyUserAccessLevel(){
    	 // Under PMAX every control except Cancel is disabled, leaving only the way out of the
    	 // screen.
    	 String sAccessLevel = UserAccess.getAccessLevel();
    	 
    	 if(sAccessLevel.equalsIgnoreCase("PMAX")){
    		 
    		 s_PowerCheckBox.setEnabled(false);
    		 s_AntennaCheckBox.setEnabled(false);
    		 m_PowerLabel1.setEnabled(false);
    		 m_PowerLabel2.setEnabled(false);
    		 m_AntennaLabel1.setEnabled(false);
    		 m_AntennaLabel2.setEnabled(false);
    		 m_HelpButton.setEnabled(false);
    		 m_OkButton.setEnabled(false);
    		 
    	 }
     }
     
}
