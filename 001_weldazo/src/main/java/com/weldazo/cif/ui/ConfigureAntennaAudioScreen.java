/*
 * Builds and shows a modal dialog, owned by the launch pad frame, where audio is switched on or
 * off with two grouped radio buttons, plus Help, OK and Cancel buttons, all labelled from the
 * "ConfigureAntennaAudioScreen" resource map. init, the menu-item entry point, switches to the
 * system look and feel while createGUI runs and then restores the previous one. createGUI creates
 * and groups the radio buttons before calling AntennaAudioConfigHandler with the "AUDIO" key, then
 * disables controls for the PMAX access level before the dialog is shown.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.event.AntennaAudioCancelListener;
import com.weldazo.cif.event.AntennaAudioOKListener;
import com.weldazo.cif.event.AntennaAudioScreenHelpListener;
import com.weldazo.cif.service.AntennaAudioConfigHandler;
import com.weldazo.cif.service.UserAccess;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class ConfigureAntennaAudioScreen implements MenuItemListener {

	/**
	 * Public static so code outside this class can reach the dialog and both radio buttons; each
	 * createGUI call replaces them with new instances.
	 */
	public static JDialog s_JDialog;
	public static JRadioButton s_EnableRadioButton;
	public static JRadioButton s_DisableRadioButton;

	private JLabel m_AudioLabel;
	private JButton m_HelpButton;
	private JButton m_OkButton;
	
    /**
     * The event argument is not used. Since the dialog is modal, createGUI returns only after the
     * dialog is hidden, so the previous look and feel returns once the user is done.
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
    //GUI for the Antenna Audio Functionality is created here.
    public void createGUI() throws FileNotFoundException {
    	//get resource manager object
	   	ScreenResourceManager s_rsrcMgr = new ScreenResourceManager();
		//get properties
	   	Map mapping = null;
		mapping = ScreenResourceManager.getScreenElements("ConfigureAntennaAudioScreen");
		// Only reported; the dialog is still built, and every label text then comes out null.
		if ( mapping.isEmpty() ) {
			System.out.println("No map entries found");
		}
		//Setting the title of dialog
		s_JDialog = new JDialog(LaunchPad.getLaunchPadFrame());
	    s_JDialog.setTitle((String)mapping.get("title"));
	    s_JDialog.setModal(true);
	    s_JDialog.setResizable(false);
	    s_JDialog.setSize(new Dimension(450,160));
	    //setting Location of Dialog
	    setLocation(s_JDialog);
	    JPanel generalPanel = null;
	    JPanel okPanel = null;
	    //main panel which will contain both generalPanel and OKPanel
	    JPanel mainPanel = new JPanel();
	    // An outer 10-pixel empty border plus null layouts: the general panel sits at (10,10) and
	    // the button panel at (10,80), each 430 wide and 60 high.
	    mainPanel.setLayout(null);
	    EmptyBorder emptyBorder = new EmptyBorder(10,10,10,10);
	    mainPanel.setBorder(emptyBorder);
	    //General panel
	    generalPanel = new JPanel();
	    generalPanel.setLayout(null);
	    EtchedBorder eBorder = new EtchedBorder(EtchedBorder.LOWERED);
	    generalPanel.setBorder(eBorder);
	    //Label Audio
	    m_AudioLabel = new JLabel((String)mapping.get("label1"));
	    m_AudioLabel.setBounds(20,20,250,20);
	    generalPanel.add(m_AudioLabel);
	    //Radiobutton for ENABLE
	    s_EnableRadioButton = new JRadioButton((String)mapping.get("label2"));
	    s_EnableRadioButton.setBounds(275,20,70,20);
	    generalPanel.add(s_EnableRadioButton);
	    //Radiobutton for DISABLE
	    s_DisableRadioButton = new JRadioButton((String)mapping.get("label3"));
	    s_DisableRadioButton.setBounds(350,20,70,20);
	    generalPanel.add(s_DisableRadioButton);
	    //ButtonGroup for the Enable and Disable options
	    ButtonGroup buttonGroup = new ButtonGroup();
	    buttonGroup.add(s_EnableRadioButton);
	    buttonGroup.add(s_DisableRadioButton);
	    // Runs after both radio buttons exist and are grouped, with null as the second argument;
	    // this method itself selects neither button.
	    AntennaAudioConfigHandler antennaAudioConfigHandler = new AntennaAudioConfigHandler();
	    antennaAudioConfigHandler.handleConfiguration("AUDIO",null);
	    //OK panel 
	    okPanel = new JPanel();
	    okPanel.setLayout(null);
	    //Help button 
	    m_HelpButton = new JButton((String)mapping.get("label4"));
	    m_HelpButton.setBounds(0,10,80,25);
	    okPanel.add(m_HelpButton);
	    m_HelpButton.addActionListener(new AntennaAudioScreenHelpListener());
	    //OK button
	    m_OkButton = new JButton((String)mapping.get("label5"));
	    m_OkButton.setBounds(220,10,60,25);
	    m_OkButton.addActionListener(new AntennaAudioOKListener());
	    okPanel.add(m_OkButton);
	    //Cancel button
	    JButton cancelButton = new JButton((String)mapping.get("label6"));
	    // Cancel is a local rather than a field, so applyUserAccessLevel cannot reach it and it
	    // stays enabled at every access level.
	    cancelButton.setBounds(300,10,80,25);
	    cancelButton.addActionListener(new AntennaAudioCancelListener());
	    okPanel.add(cancelButton);
	    
	    generalPanel.setBounds(10, 10 ,430,60);
	    okPanel.setBounds(10,80,430,60);
	    mainPanel.add(generalPanel);
	    mainPanel.add(okPanel);
	    // Must run after every control exists, since it disables the fields directly; calling it
	    // earlier would hit null fields on the first build.
	    applyUserAccessLevel();
	    s_JDialog.getContentPane().add(mainPanel);
	    s_JDialog.setVisible(true);
	    
	}
	
	public void setLocation(JDialog jd) {
		Toolkit tk = null;
	    Dimension dim = null;
	    tk = Toolkit.getDefaultToolkit();
	    dim = tk.getScreenSize();
	    int scrHeight = (int)dim.getHeight();
	    int scrWidth = (int)dim.getWidth();
	    int fHeight = jd.getHeight();
	    int fWidth = jd.getWidth();
	    // For example, a 1280x1024 screen and this 450x160 dialog give h = (1280-450)/2 = 415 and
	    // v = (1024-160)/2 = 432; integer division drops any odd pixel.
	    int h = (scrWidth - fWidth)/2;
	    int v = (scrHeight - fHeight)/2;
	    jd.setLocation(h,v);
	}
	
	//Apply user access level info on components.
	private void applyUserAccessLevel() {
		String accessLevel = UserAccess.getAccessLevel();
		//PMAX
		if(accessLevel.equalsIgnoreCase("PMAX")) {
			s_EnableRadioButton.setEnabled(false);
			s_DisableRadioButton.setEnabled(false);
			m_AudioLabel.setEnabled(false);
			m_HelpButton.setEnabled(false);
			m_OkButton.setEnabled(false);
		}
	}
	
}
