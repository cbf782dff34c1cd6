package com.weldazo.cif.ui;

import com.weldazo.cif.event.AccessPINCancelListener;
import com.weldazo.cif.event.AccessPINCheckBoxListener;
import com.weldazo.cif.event.AccessPINOKListener;
import com.weldazo.cif.event.ConfigureAccessPINScreenHelpListener;
import com.weldazo.cif.service.AccessPINConfigHandler;
import com.weldazo.cif.service.DataFetcher;
import com.weldazo.cif.service.UserAccess;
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

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * 
 * This class will invoke the screen that will allow to enter the access PIN.
 */
public class ConfigureAccessPINScreen implements MenuItemListener{
	
	//Global variables
	public static JDialog s_JDialog;
	public static JLabel s_CurrentLabel;
	public static JLabel s_NewLabel;
	public static JLabel s_ReconfirmLabel;
	public static JPasswordField s_CurrentPasswordField;
	public static JPasswordField s_NewPasswordField;
	public static JPasswordField s_ReconfirmPasswordField;
	public static JComboBox s_PinEntryComboBox;
	public static JCheckBox s_PINCheckBox; 
	
	//instance variables 
	private JLabel m_PinEntryLabel;
	private JLabel m_ChangePINLabel;
	private JButton m_HelpButton;
	private JButton m_OkButton;
	
    private void setLookAndFeel(LookAndFeel newLookAndFeel) {
        try { UIManager.setLookAndFeel(newLookAndFeel); }
        catch (Exception e) {  }
    }
    
    private void setNativeLookAndFeel() {
        try {
            UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {  }
    }
    
    /**
     * This method calls the function to create GUI ,sets the look and feel
     * @param    event
     */
   public void init(ActionEvent event) {
    	LookAndFeel featherLook = UIManager.getLookAndFeel();
    	setNativeLookAndFeel();
    	try   { createGUI();	}
    	catch ( FileNotFoundException fnfe ) {	
			System.out.println(fnfe.toString());
    	}
    	setLookAndFeel(featherLook);

	}
	
   /**
    * This method creates the GUI of the configure Access PIN Screen
    */
	public void createGUI() throws FileNotFoundException {
		AccessPINConfigHandler accessPinConfigHandler = null;
		Map mapping = null;
		//get resource manager object
	   	ScreenResourceManager s_rsrcMgr = new ScreenResourceManager();
		//get properties
		mapping = ScreenResourceManager.getScreenElements("ConfigureAccessPINScreen");
		// Continues on an empty map, so all labels and button texts come out null.
		if ( mapping.isEmpty() ) {
			System.out.println("No map entries found");
		}
		//Setting the title of Dialog
		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
	    s_JDialog.setTitle((String)mapping.get("title1"));
	    s_JDialog.setResizable(false);
	    s_JDialog.setModal(true);
	    //Setting the size of Dialog.
	    s_JDialog.setSize(new Dimension(400,270));
	    //Setting the location of Dialog
	    setLocation(s_JDialog);
	    JPanel generalPanel = null;
	    JPanel okPanel = null;
	    //main panel which will contain both generalPanel and OKPanel
	    JPanel mainPanel = new JPanel();
	    mainPanel.setLayout(null);
	    //General panel
	    generalPanel = new JPanel();
	    generalPanel.setLayout(null);
	    //Add Border to General Panel
	    EmptyBorder emptyBorder = new EmptyBorder(10,10,10,10);
	    EtchedBorder eBorder = new EtchedBorder(EtchedBorder.LOWERED);
	    CompoundBorder cb = new CompoundBorder(emptyBorder,eBorder);
	    generalPanel.setBorder(cb);
	    //Label for Pin Entry
	    m_PinEntryLabel = new JLabel((String)mapping.get("label1"));
	    m_PinEntryLabel.setBounds(20,20,150,20);
	    generalPanel.add(m_PinEntryLabel);
	    //----- DataFetcher module used 
	    // we fetch the data from the properties file(accessPIN.properties)
	    Vector vData = DataFetcher.getData("com/weldazo/cif/resource/accessPIN.properties");
	    s_PinEntryComboBox = new JComboBox(vData);
	    s_PinEntryComboBox.setBounds(160,20,190,20);
	    generalPanel.add(s_PinEntryComboBox);
	    //---- ConfigHandler used 
	    accessPinConfigHandler = new AccessPINConfigHandler();
	    // Runs after the combo box exists and before the dialog is shown, so the handler can read
	    // or fill s_PinEntryComboBox through the public static.
	    accessPinConfigHandler.handleConfiguration("PIN",null);
	    //Current Label and Current Password Field
	    s_CurrentLabel = new JLabel((String)mapping.get("label2"));
	    s_CurrentLabel.setBounds(20,55,120,20);
	    generalPanel.add(s_CurrentLabel);
	    s_CurrentPasswordField = new JPasswordField(20);
	    s_CurrentPasswordField.setBounds(160,55,190,20);
	    generalPanel.add(s_CurrentPasswordField);
	    //Option To Change Pin Check Box
	    s_PINCheckBox = new JCheckBox();
	    s_PINCheckBox.setBounds(20,90,20,20);
	    s_PINCheckBox.addItemListener(new AccessPINCheckBoxListener());
	    generalPanel.add(s_PINCheckBox);
	    //Change PIN Label
	    m_ChangePINLabel = new JLabel((String)mapping.get("label3"));
	    m_ChangePINLabel.setBounds(45,90,200,20);
	    generalPanel.add(m_ChangePINLabel);
	    //New Label and New Password Field
	    s_NewLabel = new JLabel((String)mapping.get("label4"));
	    s_NewLabel.setBounds(45,120,100,20);
	    s_NewLabel.setEnabled(false);
	    generalPanel.add(s_NewLabel);
	    // Disabled password fields get the panel background so they look inactive; the checkbox
	    // listener is responsible for restoring a normal background when it enables them.
	    Color panelColor = generalPanel.getBackground();
	    s_NewPasswordField = new JPasswordField(20);
	    s_NewPasswordField.setBounds(160,120,190,20);
	    s_NewPasswordField.setEnabled(false);
	    s_NewPasswordField.setBackground(panelColor);
	    generalPanel.add(s_NewPasswordField);
	    //ReConfirm Label and ReConfirm Password Field
	    s_ReconfirmLabel = new JLabel((String)mapping.get("label5"));
	    s_ReconfirmLabel.setBounds(45,150,120,20);
	    s_ReconfirmLabel.setEnabled(false);
	    generalPanel.add(s_ReconfirmLabel);
	    s_ReconfirmPasswordField = new JPasswordField(20);
	    s_ReconfirmPasswordField.setBounds(160,150,190,20);
	    s_ReconfirmPasswordField.setEnabled(false);
	    s_ReconfirmPasswordField.setBackground(panelColor);
	    generalPanel.add(s_ReconfirmPasswordField);
	    //OK panel
	    okPanel = new JPanel();
	    okPanel.setLayout(null);
	    //Help button
	    m_HelpButton = new JButton((String)mapping.get("label6"));
	    m_HelpButton.setBounds(0,0,60,25);
	    m_HelpButton.addActionListener(new ConfigureAccessPINScreenHelpListener());
	    okPanel.add(m_HelpButton);
	    //OK button
	    m_OkButton = new JButton((String)mapping.get("label7"));
	    m_OkButton.setBounds(215,0,60,25);
	    m_OkButton.addActionListener(new AccessPINOKListener());
	    okPanel.add(m_OkButton);
	    //Cancel button
	    JButton cancelButton = new JButton((String)mapping.get("label8"));
	    cancelButton.setBounds(285,0,80,25);
	    cancelButton.addActionListener(new AccessPINCancelListener());
	    okPanel.add(cancelButton);
	    //General panel setBounds
	    generalPanel.setBounds(0,0,390,200);
	    okPanel.setBounds(10,210,370,50);
	    mainPanel.add(generalPanel);
	    mainPanel.add(okPanel);
	    // Must run after every component is built, since it dereferences all the fields; running
	    // it earlier throws a NullPointerException.
	    applyUserAccessLevel();

	    s_JDialog.getContentPane().add(mainPanel);
	    // Blocks here because the dialog is modal, so control returns to init only after it
	    // closes.
	    s_JDialog.setVisible(true);
	    
	}
	/**
	 * To set the location of the specified component to the center of screen
	 * @param    jd
	 */
	public void setLocation(JDialog jd) {
		Toolkit tk = null;
	    Dimension dim = null;
	    tk = Toolkit.getDefaultToolkit();
	    dim = tk.getScreenSize();
	    int scrHeight = (int)dim.getHeight();
	    int scrWidth = (int)dim.getWidth();
	    int fHeight = jd.getHeight();
	    int fWidth = jd.getWidth();
	    int h = (scrWidth - fWidth)/2;
	    int v = (scrHeight - fHeight)/2;
	    jd.setLocation(h,v);
	}
	
	/**
	 * Apply user access level info on components. 
	 */
	private void applyUserAccessLevel() {
		// A null access level makes equalsIgnoreCase throw here.
		String accessLevel = UserAccess.getAccessLevel();

		// The PMAX level gets a read-only view: every input, the help button and OK are disabled,
		// and only Cancel stays usable.
		if (accessLevel.equalsIgnoreCase("PMAX")) {
			s_CurrentLabel.setEnabled(false);
			s_NewLabel.setEnabled(false);
			s_ReconfirmLabel.setEnabled(false);
			s_CurrentPasswordField.setEnabled(false);
			s_NewPasswordField.setEnabled(false);
			s_ReconfirmPasswordField.setEnabled(false);
			s_PinEntryComboBox.setEnabled(false);
			s_PINCheckBox.setEnabled(false);
			m_PinEntryLabel.setEnabled(false);
			m_ChangePINLabel.setEnabled(false);
			m_HelpButton.setEnabled(false);
			m_OkButton.setEnabled(false);

		}

	}

}
