/*
 * Builds and shows a modal dialog in which the user picks a connection interface (LAN, serial or
 * Blth) and enters the address or port for it. display() switches to the system look and feel,
 * calls createGUI, and restores the previous look and feel afterwards. createGUI takes its labels
 * from the "ConnectionConfigScreen" screen-resource map and places every widget by absolute pixel
 * bounds. Most interface-specific inputs start hidden. Each widget sits in a public static field,
 * so every createGUI call replaces the values seen by all instances. A radio button is clicked
 * programmatically from the session's connection name before the dialog appears.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.event.ConnectionCancelListener;
import com.weldazo.cif.event.ConnectionConfigHelpListener;
import com.weldazo.cif.event.ConnectionOKListener;
import com.weldazo.cif.event.InterfaceSelectionListener;
import com.weldazo.cif.event.LimitedLengthDocument;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cnm.service.JDUNTrial;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class ConnectionConfigScreen
{
	/**
	 * Shared by all instances; each createGUI call overwrites it with a new dialog.
	 */
	public static JDialog s_JDialog;
	public static JButton s_OKButton;
	public static JLabel s_IntfSelectLabel;
	public static JPanel s_GeneralPanel;
	public static JPanel okPanel;
	public static JLabel s_PortNumberLabel;
	public static JLabel s_COMNumberLabel;
	public static JTextField s_PortTextField1;
	public static JTextField s_PortTextField2;
	public static JTextField s_PortTextField3;
	public static JTextField s_PortTextField4;
	public static JTextField s_ComPortTextField;
	public static JTextField s_PortAddTextField;
	public static JRadioButton s_LANRadioButton;
	public static JRadioButton s_SerialRadioButton;
	public static JLabel dotIP1;
	public static JLabel dotIP2;
	public static JLabel dotIP3;
	public static JLabel comPortLabel;
	public static JLabel lanPortLabel;
	public static JLabel portLabel;
	public static boolean m_bIsCancelClicked = false;
	public static JRadioButton s_BlthRadioButton;
	public static JComboBox s_BlthComboBox;
	public static JLabel s_BlthPortLabel;
	public static JLabel s_BlthModemLabel;
	public static JTextField s_BlthPortTextField;
	
	/**
	 * Instance initializers run in declaration order, so secManager is set before the brand name
	 * below is read from its session.
	 */
	com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	String m_strBrandName = secManager.getSessionInfo().getBrandName();

	// Display the frame. This method is invoked by the calling
	// object.
	public void display() 
	{
		// Keep a reference to the current look and feel
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();

		// Switch to the native look and feel
		setNativeLookAndFeel();
		// Only FileNotFoundException is caught here. The dialog is modal, so createGUI returns
		// only once the user closes it, and the look and feel is restored after that.
		try 
		{
			// Display the connection configuration dialog
			createGUI();
		} 
		catch(FileNotFoundException fnfe)
		{
			// The error is only printed, and the original look and feel is still restored below.
			System.out.println(fnfe.toString());
		}

		// Revert back to the original look and feel of application
		setLookAndFeel(oldLookAndFeel);		
	}
	
	/* Method sets the specified Applications Look and Feel */
	private void setLookAndFeel(LookAndFeel lookAndFeel) 
	{
		// Any failure is swallowed, and whatever look and feel is current stays active.
		try 
		{
			UIManager.setLookAndFeel(lookAndFeel);
		} 
		catch (Exception e) {} // Ignore exception
	}		
	
	/* Method sets Look and Feel to native look and feel */
	private void setNativeLookAndFeel() 
	{
		// If the system look and feel cannot be set, the dialog is built with the current one.
		try 
		{
			// Set Look and Feel to native look and feel
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} 
		catch (Exception e) {} // Ignore exception
	}		
	

	 /**
	  * Order matters: the size is set before centring, every child gets setBounds because the
	  * panels have null layouts, and the radio preselection runs after all fields exist.
	  */
	 public void createGUI() throws FileNotFoundException
	 {
			SessionInfo sessionInfo;
			String connName;
			com.weldazo.security.service.SecurityManager securityManager;

			
			securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
			// Populate the session bean and get all parameters specific to security
			sessionInfo = securityManager.getSessionInfo();

			ScreenResourceManager resourceMgr = new ScreenResourceManager();
			
			Map mapping = null;

			// A FileNotFoundException is not caught in this method; the throws clause passes it up
			// to display().
			mapping = resourceMgr.getScreenElements("ConnectionConfigScreen");

			// An empty map is only logged. Building continues, and each mapping.get then yields
			// null for labels and titles.
			if (mapping.isEmpty()) System.out.println("No map entries found");
			
			// Intialize a frame.
			s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
			s_JDialog.setTitle((String)mapping.get("title1"));
            s_JDialog.setResizable(false);
			s_JDialog.setModal(true);
	        // The size must be set before setLocation, which centres the dialog from its current
	        // width and height.
	        s_JDialog.setSize(new Dimension(720, 345));
			setLocation(s_JDialog);
			
			JPanel mainPanel = new JPanel();
			// A null layout means nothing is sized automatically; each component is visible only
			// where its setBounds puts it.
			mainPanel.setLayout(null);
			
			// Create general panel to contain specifications
			s_GeneralPanel = new JPanel();
			s_GeneralPanel.setLayout(null);
			
			EmptyBorder eb = new EmptyBorder(10,10,10,10);
			EtchedBorder eb2 = new EtchedBorder(EtchedBorder.LOWERED);
	        // The 10-pixel empty margin lies outside the lowered etched line.
	        CompoundBorder cb = new CompoundBorder(eb, eb2);
	        s_GeneralPanel.setBorder(cb);
	        
			JLabel intfSelectLabel = new JLabel((String)mapping.get("label2"));
	        intfSelectLabel.setBounds(20,50,350,20);
			s_GeneralPanel.add(intfSelectLabel);
			
			// Create radio buttons.
			ButtonGroup bg1 = new ButtonGroup();
			s_LANRadioButton = new JRadioButton((String)mapping.get("lanChooserLabel"));
			s_LANRadioButton.setFocusPainted(false);
			s_LANRadioButton.setBounds(20, 80, 130,20);
			bg1.add(s_LANRadioButton);
			s_LANRadioButton.addActionListener(new InterfaceSelectionListener());
			s_GeneralPanel.add(s_LANRadioButton);
			
			// Four hidden 3-character fields sit at x=300, 360, 420 and 480, with "." labels
			// between them, forming a dotted four-part address entry.
			s_PortTextField1 = new JTextField();
			s_PortTextField1.setBounds(300,80,40,20);
			s_PortTextField1.setDocument(new LimitedLengthDocument(3));
			s_PortTextField1.setVisible(false);
			s_PortTextField1.setColumns(3);
			s_GeneralPanel.add(s_PortTextField1);
			
			s_PortTextField2 = new JTextField();
			s_PortTextField2.setDocument(new LimitedLengthDocument(3));
			s_PortTextField1.setVisible(false);
			s_PortTextField2.setBounds(360,80,40,20);
			s_PortTextField2.setVisible(false);
			s_GeneralPanel.add(s_PortTextField2);
			
			s_PortTextField3 = new JTextField();
			s_PortTextField3.setBounds(420, 80, 40,20);
			s_PortTextField3.setDocument(new LimitedLengthDocument(3));
			s_PortTextField3.setVisible(false);
			s_GeneralPanel.add(s_PortTextField3);
			
			s_PortTextField4 = new JTextField();
			s_PortTextField4.setBounds(480, 80, 40,20);
			s_PortTextField4.setDocument(new LimitedLengthDocument(3));
			s_PortTextField4.setVisible(false);
			s_GeneralPanel.add(s_PortTextField4);
			
			lanPortLabel = new JLabel((String)mapping.get("label4"));
			lanPortLabel.setBounds(180, 80, 120, 20);
			lanPortLabel.setVisible(false);
			s_GeneralPanel.add(lanPortLabel);
			
			s_PortAddTextField = new JTextField();
			s_PortAddTextField.setBounds(300, 110, 50, 20);
			// Accepts at most 4 characters.
			s_PortAddTextField.setDocument(new LimitedLengthDocument(4));
			s_PortTextField1.setVisible(false);
			s_PortAddTextField.setVisible(false);
			s_GeneralPanel.add(s_PortAddTextField);
			
			portLabel = new JLabel((String)mapping.get("label11"));
			portLabel.setBounds(180, 110, 100, 20);
			portLabel.setVisible(false);
			s_GeneralPanel.add(portLabel);
			
			dotIP1 = new JLabel(".");
			dotIP2= new JLabel(".");
			dotIP3 = new JLabel(".");			
			// Each dot sits just past the field before it: field 1 spans x=300 to 340, and its dot
			// starts at 348.
			dotIP1.setBounds(348, 77, 10, 20);
			dotIP2.setBounds(408, 77, 10, 20);
			dotIP3.setBounds(468, 77, 10, 20);
			dotIP1.setVisible(false);
			dotIP2.setVisible(false);
			dotIP3.setVisible(false);
			s_GeneralPanel.add(dotIP1);
			s_GeneralPanel.add(dotIP2);
			s_GeneralPanel.add(dotIP3);
		
			s_SerialRadioButton = new JRadioButton((String)mapping.get("serialChooserLabel"));
			s_SerialRadioButton.setFocusPainted(false);
			s_SerialRadioButton.setBounds(20, 140, 140, 20);
			bg1.add(s_SerialRadioButton);
			s_SerialRadioButton.addActionListener(new InterfaceSelectionListener());

			s_ComPortTextField = new JTextField();
			s_ComPortTextField.setVisible(false);
			// The OS name is lower-cased and searched for "windows". On Windows the field is 30 px
			// wide, limited to 4 characters and labelled from "label6". Elsewhere it is 150 px
			// wide with no length limit and a fixed English label.
			String osName = System.getProperty("os.name").toLowerCase().trim();
			if (osName.indexOf("windows") != -1) 
			{ //Case for Windows
				s_ComPortTextField.setBounds(330, 140, 30, 20);
				s_ComPortTextField.setDocument(new LimitedLengthDocument(4));
				comPortLabel = new JLabel((String)mapping.get("label6"));
			}
			else
			{ // Case for other systems
				s_ComPortTextField.setBounds(330, 140, 150, 20);
				comPortLabel = new JLabel("Enter serial port:");
			}

			// comPortLabel is assigned in both branches above, so it is non-null here.
			comPortLabel.setBounds(190, 140, 120, 20);
			comPortLabel.setVisible(false);
			

			s_GeneralPanel.add(s_SerialRadioButton);
			s_GeneralPanel.add(s_ComPortTextField);
			s_GeneralPanel.add(comPortLabel);
			
			s_BlthRadioButton = new JRadioButton((String)mapping.get("label12"));
			s_BlthRadioButton.setFocusPainted(false);
			s_BlthRadioButton.setBounds(20, 170, 150, 20);
			bg1.add(s_BlthRadioButton);
			s_BlthRadioButton.addActionListener(new InterfaceSelectionListener());
			s_GeneralPanel.add(s_BlthRadioButton);			
			
			s_BlthPortTextField = new JTextField();
			s_BlthPortTextField.setVisible(false);
			s_GeneralPanel.add(s_BlthPortTextField);
			
			// Recomputed with the same result as above; the combo box choice below also depends on
			// it.
			osName = System.getProperty("os.name").toLowerCase().trim();
			if (osName.indexOf("windows") != -1) 
			{
				//set bounds and max char for windows
				s_BlthPortTextField.setBounds(330, 170, 30, 20);
				s_BlthPortTextField.setDocument(new LimitedLengthDocument(4));
				// Get label from the screen resources
				s_BlthPortLabel = new JLabel((String)mapping.get("label6"));
			}
			else
			{
				// set bounds for non windows systems
				s_BlthPortTextField.setBounds(330, 170, 150, 20);
				
				s_BlthPortLabel = new JLabel("Enter serial port:");
			}
			
			s_BlthPortLabel.setBounds(190, 170, 120, 20);
			s_BlthPortLabel.setVisible(false);
			
			s_GeneralPanel.add(s_BlthPortLabel);
			
			s_BlthModemLabel = new JLabel((String)mapping.get("label13"));
			s_BlthModemLabel.setBounds(190, 200, 120, 20);
			s_BlthModemLabel.setVisible(false);
			s_GeneralPanel.add(s_BlthModemLabel);
			
	       
			// The device list is read once, when the dialog is built. On Windows it comes from
			// JDUNTrial.getDialDevices(); elsewhere it comes from the InterfaceManager singleton.
			if(osName.indexOf("windows") != -1)
			{
				s_BlthComboBox = new JComboBox(JDUNTrial.getDialDevices());
			}
			else
			{
				InterfaceManager intManager = InterfaceManager.getInstance();
				Vector mod = new Vector();
				// The ports are copied into a Vector so that the JComboBox(Vector) constructor can
				// be used.
				mod.addAll(intManager.getAllPorts());
				s_BlthComboBox = new JComboBox(mod);
			}
			
	        // At x=330 with a width of 365, the box ends at x=695, inside the 715-pixel general
	        // panel.
	        s_BlthComboBox.setBounds(330, 200, 365, 20);
			s_BlthComboBox.setVisible(false);
			s_GeneralPanel.add(s_BlthComboBox);

			okPanel = new JPanel();
			okPanel.setLayout(null);
			
			// Create okPanel buttons
			JButton s_HelpButton = new JButton((String)mapping.get("label7"));
			s_HelpButton.setBounds(0,0,80,25);
			s_HelpButton.addActionListener(new ConnectionConfigHelpListener());
			okPanel.add(s_HelpButton);

			s_OKButton = new JButton((String)mapping.get("label8"));
			s_OKButton.setBounds(520,0,80,25);
			// OK starts disabled, and this method never enables it.
			s_OKButton.setEnabled(false);
			s_OKButton.addActionListener(new ConnectionOKListener());
			okPanel.add(s_OKButton);
			
			JButton s_CancelButton = new JButton((String)mapping.get("label9"));
			s_CancelButton.setBounds(610,0,80,25);
			s_CancelButton.addActionListener(new ConnectionCancelListener());
			okPanel.add(s_CancelButton);

			// The general panel covers y=0 to 270, and the button panel starts at y=280 below it.
			s_GeneralPanel.setBounds(0,0, 715,270);
			okPanel.setBounds(10,280,715,50);
			mainPanel.add(s_GeneralPanel);
			mainPanel.add(okPanel);
			
			s_JDialog.getContentPane().add(mainPanel);
			
		    connName = sessionInfo.getConnectionName();
			
			// The comparison ignores case and accepts only "Ethernet", "WiFi" or "LAN". Any other
			// name selects serial, never Blth. doClick fires InterfaceSelectionListener as a real
			// click would, before the dialog is shown.
			if(connName.equalsIgnoreCase("Ethernet") || connName.equalsIgnoreCase("WiFi") || connName.equalsIgnoreCase("LAN"))
			{
				s_LANRadioButton.doClick();
			}
			else
			{
				s_SerialRadioButton.doClick();
			}
		    // Because the dialog is modal, this call blocks until the dialog is closed.
		    s_JDialog.setVisible(true);
	}
	
	/**
	 * Centres the dialog on the primary screen using integer division. For example, a 1280x1024
	 * screen and a 720x345 dialog give (280, 339). A dialog larger than the screen gets negative
	 * coordinates.
	 */
	public void setLocation(JDialog f)
	 {
		int nScreenHeight, nScreenWidth;
		int nFrameHeight, nFrameWidth;
		Toolkit toolkit = null;
		Dimension dimension = null;
		
		toolkit = Toolkit.getDefaultToolkit();
		
		dimension = toolkit.getScreenSize();
		nScreenHeight = (int)dimension.getHeight();
		nScreenWidth = (int)dimension.getWidth();
		nFrameHeight = f.getHeight();
		nFrameWidth = f.getWidth();
		f.setLocation((nScreenWidth - nFrameWidth)/2,
		(nScreenHeight - nFrameHeight)/2);
	}
}
