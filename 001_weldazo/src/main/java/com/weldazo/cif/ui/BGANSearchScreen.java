/*
 * Builds and shows a modal dialog, owned by the launch pad frame, that offers four mutually
 * exclusive choices and an OK button, with every visible text taken from the "BGANSearchScreen"
 * resource map. display wraps createGUI in a temporary switch to the system look and feel and
 * restores the previous one afterwards. createGUI keeps the built components in public static
 * fields, sizes the dialog before centring it with setLocation, and attaches the radio, OK and
 * window listeners before showing the dialog.
 */
package com.weldazo.cif.ui;

import com.weldazo.cif.event.BGANSearchOKListener;
import com.weldazo.cif.event.BGANSearchRadioButtonListener;
import com.weldazo.cif.service.ConnectionOption;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class BGANSearchScreen {
	
	/**
	 * Public static so code outside this class can reach the current dialog and controls; each
	 * createGUI call replaces them with new instances.
	 */
	public static JDialog s_JDialog;
	public static JButton s_OKButton;
	public static JRadioButton s_SearchRadioButton;
	public static JRadioButton s_ManualRadioButton;
	public static JRadioButton s_CancelRadioButton;
	public static JRadioButton s_HelpRadioButton;
	
    private void setLookAndFeel(LookAndFeel newLookAndFeel) {
        // Any failure to switch is swallowed, which leaves whichever look and feel was already
        // active.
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
     * Because the dialog is modal, setVisible(true) inside createGUI blocks until the dialog is
     * hidden, so the saved look and feel comes back only after the user has dismissed it; a
     * FileNotFoundException is printed and the restore still runs.
     */
    public void display() {
    	LookAndFeel featherLook = UIManager.getLookAndFeel();
    	setNativeLookAndFeel();
    	try   { createGUI();	}
    	catch ( FileNotFoundException fnfe ) {	
			System.out.println(fnfe.toString());
    	}
    	setLookAndFeel(featherLook);
	}
	
	public void createGUI() throws FileNotFoundException {
		//Display properties
		Map mapping = null;
		//get resource manager object
	   	ScreenResourceManager scrResMgr = new ScreenResourceManager();
		//get properties
		mapping = ScreenResourceManager.getScreenElements("BGANSearchScreen");
		// An empty map is only reported; building continues, and each mapping.get below then
		// yields null for its text.
		if ( mapping.isEmpty() ) {
			System.out.println("No map entries found");
		}
		//Setting the title of Dialog
		JFrame parentFrame = LaunchPad.getLaunchPadFrame();
		s_JDialog = new JDialog(parentFrame);
	    s_JDialog.setTitle((String)mapping.get("title"));
	    s_JDialog.setResizable(false);
	    s_JDialog.setModal(true);
	    //Setting Size of Dialog
	    s_JDialog.setSize(new Dimension(510,290));
	    //Setting the location of Dialog.
	    setLocation(s_JDialog);
	    JPanel generalPanel = null;
	    JPanel okPanel = null;
	    //main panel which will contain both generalPanel and OKPanel
	    JPanel mainPanel = new JPanel();
	    // With null layouts every child is placed by its own setBounds call; the general panel
	    // covers heights 0 to 220 and the OK panel starts at 220.
	    mainPanel.setLayout(null);
	    //General panel
	    generalPanel = new JPanel();
	    generalPanel.setLayout(null);
	    //Add Border to General Panel
	    EmptyBorder emptyBorder = new EmptyBorder(10,10,10,10);
	    EtchedBorder eBorder = new EtchedBorder(EtchedBorder.LOWERED);
	    CompoundBorder cb = new CompoundBorder(emptyBorder,eBorder);
	    generalPanel.setBorder(cb);
	    
	    JLabel utNotFoundLabel = new JLabel((String)mapping.get("label1"));
	    utNotFoundLabel.setBounds(20,20,450,25);
	    generalPanel.add(utNotFoundLabel);
	    //Radio Button1
	    s_SearchRadioButton = new JRadioButton((String)mapping.get("label2"));
	    s_SearchRadioButton.setFocusPainted(false);
	    s_SearchRadioButton.setBounds(20,50,430,25);
	    s_SearchRadioButton.addActionListener(new BGANSearchRadioButtonListener());
	    generalPanel.add(s_SearchRadioButton);
	    //Radio Button 2
	    s_ManualRadioButton = new JRadioButton((String)mapping.get("label3"));
	    s_ManualRadioButton.setFocusPainted(false);
	    s_ManualRadioButton.setBounds(20,85,430,25);
	    s_ManualRadioButton.addActionListener(new BGANSearchRadioButtonListener());
	    generalPanel.add(s_ManualRadioButton);
	    //Radio Button 3
	    s_CancelRadioButton = new JRadioButton((String)mapping.get("label4"));
	    s_CancelRadioButton.setFocusPainted(false);
	    // Cancel starts selected, so one option is already chosen if the user presses OK without
	    // clicking any.
	    s_CancelRadioButton.setSelected(true);
	    s_CancelRadioButton.setBounds(20,120,430,25);
	    s_CancelRadioButton.addActionListener(new BGANSearchRadioButtonListener());
	    generalPanel.add(s_CancelRadioButton);
	    //Radio Button 4
	    s_HelpRadioButton = new JRadioButton((String)mapping.get("label5"));
	    s_HelpRadioButton.setFocusPainted(false);
	    s_HelpRadioButton.setBounds(20,155,430,25);
	    s_HelpRadioButton.addActionListener(new BGANSearchRadioButtonListener());
	    generalPanel.add(s_HelpRadioButton);
	    //Grouping for Radio Button
	    ButtonGroup buttonGroup = new ButtonGroup();
	    buttonGroup.add(s_SearchRadioButton);
	    buttonGroup.add(s_ManualRadioButton);
	    buttonGroup.add(s_CancelRadioButton);
	    buttonGroup.add(s_HelpRadioButton);
	    //OK panel
	    okPanel = new JPanel();
	    okPanel.setLayout(null);
	    //OK button
	    s_OKButton = new JButton((String)mapping.get("label6"));
	    s_OKButton.setBounds(410,0,60,25);
	    s_OKButton.addActionListener(new BGANSearchOKListener());
	    okPanel.add(s_OKButton);
	    //General panel and OK panel setBounds
	    generalPanel.setBounds(0,0,500,220);
	    okPanel.setBounds(0,220,500,60);
	    mainPanel.add(generalPanel);
	    mainPanel.add(okPanel);
	    s_JDialog.getContentPane().add(mainPanel);
	    //Global setting of Dialog.
	    s_JDialog.setModal(true);
	    //Closing the dialog sets search option 3
	    s_JDialog.addWindowListener(new WindowAdapter() {
	    	public void windowClosing(WindowEvent we) {
	        	ConnectionOption.setSearchID(3);
	        }
	    });

	    s_JDialog.setVisible(true);
	}
	
	private void setLocation(JDialog jd) {
		Toolkit tk = null;
	    Dimension dim = null;
	    tk = Toolkit.getDefaultToolkit();
	    dim = tk.getScreenSize();
	    int scrHeight = (int)dim.getHeight();
	    int scrWidth = (int)dim.getWidth();
	    int fHeight = jd.getHeight();
	    int fWidth = jd.getWidth();
	    // Centres the dialog by halving the leftover space with integer division; for example, a
	    // 1920x1080 screen and the 510x290 dialog give h = (1920-510)/2 = 705 and v = (1080-290)/2
	    // = 395, and a dialog larger than the screen gets negative coordinates.
	    int h = (scrWidth - fWidth)/2;
	    int v = (scrHeight - fHeight)/2;
	    jd.setLocation(h,v);
	}
}
