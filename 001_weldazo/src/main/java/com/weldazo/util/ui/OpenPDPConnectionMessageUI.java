package com.weldazo.util.ui;

import com.weldazo.pep.service.PepLookAndFeel;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * This is the UI class for the open PDP connection message.
 * This class creates a dialog box asking the user whether the PDP connection
 * should be opened. It presents a "Yes" or "No" option, which is handled by
 * OpenPDPConnectionListener.
 *
 */

class OpenPDPConnectionMessageUI extends JDialog 
{
	//Private class members
	private JPanel m_mainJPanel;
	private JLabel m_pdpJLabel;
	private JButton m_yesJButton;			//Button No.1
	private JButton m_noJButton;		//Button No.2
	
    SetOSLookandFeel lookandfeel=new SetOSLookandFeel();
	 PepLookAndFeel t_lookAndFeel = new PepLookAndFeel();
	
	/**
	 * creates the UI with appropriate buttons and initiate the listener class.
	 */

	public OpenPDPConnectionMessageUI() throws FileNotFoundException 
	{
		// The dialog is owned by the launch pad frame.
		super(LaunchPad.getLaunchPadFrame());
		t_lookAndFeel.setNativeLookAndFeel();
		m_mainJPanel = new JPanel();

		
		 Map mapping = null;
		 // This instance is discarded. Only the static getScreenElements lookup below is used.
		 new ScreenResourceManager();
		 mapping = ScreenResourceManager.getScreenElements("OpenPDPConnectionMessage");
		 
		 // Only an empty map is logged. A null map would throw here, and missing keys give null
		 // titles and labels.
		 if(mapping.isEmpty()) 
		 {
		   System.out.println("No map entries found"); 
		 }
	

		setTitle((String)mapping.get("title"));						//Setting the Title of the Window.
		TitledBorder titled = BorderFactory.createTitledBorder("");		//Border around the main panel 	
		m_mainJPanel.setBorder(titled);
		

		// With a null layout, every child needs the explicit setBounds calls below, or it is not
		// shown.
		m_mainJPanel.setLayout(null);									//Setting the mainpanel to have null layout

		//Setting the JLabel for the PDP message String
		m_pdpJLabel = new JLabel((String)mapping.get("labelPDP"));
		m_pdpJLabel.setBounds(20, 20, 350, 15);
		m_mainJPanel.add(m_pdpJLabel);

        //to call the listener to enable the user to perform an action.
		OpenPDPConnectionListener openPDP = new OpenPDPConnectionListener(this);

		//Setting the Properties and listener for the button 1
		m_yesJButton = new JButton((String)mapping.get("buttonYes"));
		m_yesJButton.setMnemonic('Y');
		m_yesJButton.setBounds(30, 80, 75, 24);
		// The listener compares action commands by reference. These must therefore be the
		// listener's own static strings, not equal copies.
		m_yesJButton.setActionCommand(OpenPDPConnectionListener.m_yesJButton);
		m_yesJButton.addActionListener(openPDP);
		m_mainJPanel.add(m_yesJButton);

		//Setting the Properties and listener for the button 2
		m_noJButton = new JButton((String)mapping.get("buttonNo"));
		m_noJButton.setMnemonic('N');
		m_noJButton.setBounds(180, 80, 75, 24);
		m_noJButton.setActionCommand(OpenPDPConnectionListener.m_noJButton);
		m_noJButton.addActionListener(openPDP);
		m_mainJPanel.add(m_noJButton);
		
		getContentPane().add(m_mainJPanel);						//Adding the Main Panel to the content pane
		
lookandfeel.SetOSLook();		
	}

	/**
	 * Configures the properties for the UI and initiates the method to locate the UI
	 *
	 * @return void
	 */

	public void start() throws FileNotFoundException 
	{
		setSize(new Dimension(300, 170));		//Setting the size of the UI
		// The size must be set before centring, because setLocation reads the dialog's current
		// width and height.
		setLocation(this);				// Setting the location of the UI
		setResizable(false);					// Allow resizing option to off for the UI
show();			

	}

	/**
	 * Sets the location of UI on the screen.
	 *
	 * @param dialog The UI for which the location is to be set.
	 * @return void
	 */

	public void setLocation(JDialog dialog) 
	{
		Toolkit toolkit = null;				// toolkit to determine screen size of the current device
		Dimension dimension = null;
		toolkit = Toolkit.getDefaultToolkit();    
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int)dimension.getHeight();
		int nScreenWidth = (int)dimension.getWidth();
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		// The dialog is centred on the screen. For example, 1024x768 with 300x170 gives (362,
		// 299).
		dialog.setLocation((nScreenWidth-nFrameWidth)/2, (nScreenHeight-nFrameHeight)/2);
	}
	
}
