/*
 * Shows a modal dialog of automatic update-check settings. Its schedule section holds the last and
 * next check dates, the current status, a combo of three schedule choices and a check-now button.
 * Below it sit component checkboxes and an OK button. Captions come from the "CheckForUpdates"
 * screen resource map through getMapValue, and the starting values come from an UpdateCheckInfo.
 * All of the controls wired below report action events to one UpdateCheckListener built with this
 * dialog. Closing the window writes the static status string into the update config properties
 * file, and the getters hand the controls to any code holding the dialog.
 */
package com.weldazo.update.ui;

import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.event.UpdateCheckListener;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class UpdateCheckScreen extends JDialog {    
    private static final int WIDTH = 417;
    private static final int HEIGHT = 280;
    /**
     * These captions and the status fields below are public static, so every instance shares them,
     * and each run of createGUI or of the lighter constructor reassigns them.
     */
    public static String STR_LAST_UPDATE;
    public static String STR_NEXT_UPDATE;
    public static String STR_STATUS;
    public static JLabel m_lblStatusValue;
    public static String m_strDaily;
    public static String m_strWeekly;
    public static String m_strMonthly;
	/**
	 * The close handler saves whatever this holds when the window closes, so a value assigned
	 * elsewhere after createGUI is what gets written.
	 */
	public static String m_strStatusValue;
    
	/**
	 * Supplies the dates, status, schedule and checkbox states read while the controls are built;
	 * getUpdateCheckInfo returns this same object.
	 */
	UpdateCheckInfo m_objUpdCheckInfo;
    JLabel m_lblLastUpd;
    JLabel m_lblNextUpd;
    JLabel m_lblStatus;
    
    public JButton m_btnChkUpdNow;
	JButton m_btnOK;
	JComboBox m_cmbSchedule;
    JCheckBox m_chkLaunchPad;
    JCheckBox m_chkBGANTerminal;
    JCheckBox m_chkTCPAcc;
    JCheckBox m_chk3rdParty;
    JCheckBox m_chkTerrConn;
    JCheckBox m_chkSatConn;
    /**
     * Caption lookup table loaded from the "CheckForUpdates" screen resources; it stays null if
     * loading throws FileNotFoundException.
     */
    private Map m_CheckUpdatesMap;
    
    /**
     * Builds no window; it only loads captions, fills the static schedule strings and creates a
     * fresh status label from the current static status string.
     */
    public UpdateCheckScreen(UpdateCheckInfo objUpdCheckInfo,boolean bstatus)
    {
    	m_objUpdCheckInfo = objUpdCheckInfo;
    	try {
    		ScreenResourceManager objSRM = new ScreenResourceManager();
            m_CheckUpdatesMap = objSRM.getScreenElements("CheckForUpdates");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    	// If the map stayed null after the exception above, the lookup inside getMapValue throws a
    	// NullPointerException.
    	m_strDaily=getMapValue(m_CheckUpdatesMap,"cbDaily");
        m_strWeekly=getMapValue(m_CheckUpdatesMap,"cbWeekly");
        m_strMonthly=getMapValue(m_CheckUpdatesMap,"cbMonthly");
    	
    	m_lblStatusValue = new JLabel(m_strStatusValue);
    }
    
    public UpdateCheckScreen(UpdateCheckInfo objUpdCheckInfo)
    {
        super(LaunchPad.getLaunchPadFrame());
        // Keeps the current look and feel so it can be put back once this dialog, drawn with the
        // native one, has closed.
        LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
        setNativeLookAndFeel();
        
    	m_objUpdCheckInfo = objUpdCheckInfo;
        
        createGUI();
        
        // Size must be set before setLocation, which centres using getWidth and getHeight; with
        // zero size the top-left corner would land at the screen centre.
        setSize(WIDTH, HEIGHT);
        setLocation(this);
        setModal(true);
        setResizable(false);
        // The dialog is modal, so setVisible(true) blocks until it closes, and only then is the
        // previous look and feel restored.
        setVisible(true);
        
        setLookAndFeel(oldLookAndFeel);
    }
    
    /**
     * Any failure is ignored, leaving whatever look and feel is active.
     */
    private void setLookAndFeel(LookAndFeel lookAndFeel) {
        try {
            UIManager.setLookAndFeel(lookAndFeel);
        } catch (Exception e) {
            // do nothing
        }
    }
    
    private void setNativeLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            // do nothing
        }
    }
	/**
	 * Lays out panels with null layouts and absolute bounds: schedule at y 0 to 100, component
	 * checkboxes at y 100 to 220, and the OK strip at y 220 to 250.
	 */
	public void createGUI() {
    	try {
    		ScreenResourceManager objSRM = new ScreenResourceManager();
    		m_CheckUpdatesMap = objSRM.getScreenElements("CheckForUpdates");
    	} catch (FileNotFoundException e) {
    		e.printStackTrace();
    	}
    	setTitle(getMapValue(m_CheckUpdatesMap,"title"));
    	m_strDaily=getMapValue(m_CheckUpdatesMap,"cbDaily");
        m_strWeekly=getMapValue(m_CheckUpdatesMap,"cbWeekly");
        m_strMonthly=getMapValue(m_CheckUpdatesMap,"cbMonthly");
        
    	Container objContentPane = getContentPane();
    	JPanel objMainPanel = new JPanel();
		objMainPanel.setLayout(null);
    	
    	// One listener, given this dialog, receives events from the combo, both buttons and all
    	// six checkboxes.
    	final UpdateCheckListener objUpdChkListn = new UpdateCheckListener(this);
    	
		/****** Schedule Panel Setting fields *****************************************************/
    	JPanel objSchedulePanel = new JPanel();
		objSchedulePanel.setLayout(null);
		EtchedBorder objSchEtchedBorder = new EtchedBorder();
		TitledBorder objSchTitledBorder = new TitledBorder(objSchEtchedBorder, getMapValue(m_CheckUpdatesMap,"lblSchedule"));
		
		objSchedulePanel.setBorder(objSchTitledBorder);
		objSchedulePanel.setBounds(5, 0, 401, 100);
		
		// Last Update Info...............................................................
		STR_LAST_UPDATE = getMapValue(m_CheckUpdatesMap,"lblLastCheck");
		// The date is appended directly to the caption; a missing caption key yields an empty
		// string, so only the date shows.
		m_lblLastUpd = new JLabel(STR_LAST_UPDATE + m_objUpdCheckInfo.getLastDate());
		m_lblLastUpd.setBounds(10, 20, 170, 20);
		objSchedulePanel.add(m_lblLastUpd);
		
		// Next Update Info...............................................................
		STR_NEXT_UPDATE = getMapValue(m_CheckUpdatesMap,"lblNext");
		m_lblNextUpd = new JLabel(STR_NEXT_UPDATE + m_objUpdCheckInfo.getNextDate());
		m_lblNextUpd.setBounds(10, 40, 170, 20);
		objSchedulePanel.add(m_lblNextUpd);
		
		// Status Info...............................................................
		STR_STATUS = getMapValue(m_CheckUpdatesMap,"lblStatus");
		m_lblStatus = new JLabel(STR_STATUS);
		m_lblStatus.setBounds(160, 20, 100, 20);
		objSchedulePanel.add(m_lblStatus);
		
		// Sets the static status string that the window-closing handler later saves.
		m_strStatusValue = m_objUpdCheckInfo.getStatus();
		m_lblStatusValue = new JLabel(m_strStatusValue);
		m_lblStatusValue.setBounds(210, 20, 150, 20);
		objSchedulePanel.add(m_lblStatusValue);
		
		//Check Update every...............................................................
		JLabel objChkTimeCaption = new JLabel(getMapValue(m_CheckUpdatesMap,"lblCheckEvery"));
		objChkTimeCaption.setBounds(10, 65, 75, 20);
		objSchedulePanel.add(objChkTimeCaption);
		
		//Check Update Combobox...............................................................
		m_cmbSchedule = new JComboBox();
		m_cmbSchedule.addItem(m_strDaily);
		m_cmbSchedule.addItem(m_strWeekly);
		m_cmbSchedule.addItem(m_strMonthly);
		String strSchedule = m_objUpdCheckInfo.getSchedule();
		// The stored schedule is matched case-insensitively against the captions from the map. For
		// example, if the map gives "Weekly" and getSchedule returns "WEEKLY", compareToIgnoreCase
		// gives 0 and index 1 is chosen, while any other text leaves -1, which shows no selection.
		int nIndex = -1;
		if(strSchedule.compareToIgnoreCase(m_strDaily) == 0){
			nIndex = 0;
		}
		else if(strSchedule.compareToIgnoreCase(m_strWeekly) == 0){
			nIndex = 1;
		}
		else if(strSchedule.compareToIgnoreCase(m_strMonthly) == 0){
			nIndex = 2;
		}
		else {
			nIndex = -1;
		}
		m_cmbSchedule.setSelectedIndex(nIndex);
		
		m_cmbSchedule.setBounds(75, 65, 100, 20);
		m_cmbSchedule.addActionListener(objUpdChkListn);
		objSchedulePanel.add(m_cmbSchedule);
		
		// Check Update now Button....................................................
		m_btnChkUpdNow = new JButton(getMapValue(m_CheckUpdatesMap,"btnCheckUpdatesNow"));
		m_btnChkUpdNow.setEnabled(true);
		m_btnChkUpdNow.setBounds(175, 65, 180, 20);
		m_btnChkUpdNow.addActionListener(objUpdChkListn);
		objSchedulePanel.add(m_btnChkUpdNow);
		
		objMainPanel.add(objSchedulePanel);
		/****** Schedule Panel Setting fields *****************************************************/
		
		
		/****** Check update Panel Setting fields *****************************************************/
    	JPanel objChkUpdPanel = new JPanel();
		objChkUpdPanel.setLayout(null);
		EtchedBorder objChkUpdEtchedBorder = new EtchedBorder();
		TitledBorder objChkUpdTitledBorder = new TitledBorder(objChkUpdEtchedBorder, getMapValue(m_CheckUpdatesMap,"lblCheckUpdate"));
		
		objChkUpdPanel.setBorder(objChkUpdTitledBorder);
		objChkUpdPanel.setBounds(5, 100, 401, 120);
		
		//Launchpad.....................................................................
		m_chkLaunchPad = new JCheckBox(getMapValue(m_CheckUpdatesMap,"chkLaunchpad"), m_objUpdCheckInfo.isLaunchPadChecked());
		m_chkLaunchPad.setBounds(10, 20, 357, 20);
		m_chkLaunchPad.addActionListener(objUpdChkListn);
		objChkUpdPanel.add(m_chkLaunchPad);
		
		//BGAN Terminal.....................................................................
		m_chkBGANTerminal = new JCheckBox(getMapValue(m_CheckUpdatesMap,"chkTerminal"), m_objUpdCheckInfo.isBGANChecked());
		m_chkBGANTerminal.setBounds(10, 40, 387, 20);
		m_chkBGANTerminal.addActionListener(objUpdChkListn);
		objChkUpdPanel.add(m_chkBGANTerminal);
		
		//TCP+ Accelerator.....................................................................
		m_chkTCPAcc = new JCheckBox(getMapValue(m_CheckUpdatesMap,"chkTcp"), m_objUpdCheckInfo.isTCPAcceleratorChecked());
		m_chkTCPAcc.setBounds(10, 60, 387, 20);
		m_chkTCPAcc.addActionListener(objUpdChkListn);
		objChkUpdPanel.add(m_chkTCPAcc);
		
		//3rd parties applications.....................................................................
		m_chk3rdParty = new JCheckBox(getMapValue(m_CheckUpdatesMap,"chkOthers"), m_objUpdCheckInfo.is3rdPartyChecked());
		m_chk3rdParty.setBounds(10, 80, 387, 20);
		m_chk3rdParty.addActionListener(objUpdChkListn);
		objChkUpdPanel.add(m_chk3rdParty);
		
		objMainPanel.add(objChkUpdPanel);
		/****** Check update Panel Setting fields *****************************************************/
		
		/****** Connection Panel Setting fields (not added to the main panel) *****************************************************/
    	JPanel objConnPanel = new JPanel();
    	objConnPanel.setLayout(null);
		EtchedBorder objConnEtchedBorder = new EtchedBorder();
		TitledBorder objConnTitledBorder = new TitledBorder(objConnEtchedBorder, "BGAN or LAN connection");
		
		objConnPanel.setBorder(objConnTitledBorder);
		objConnPanel.setBounds(5, 210, 401, 80);
		
		//Check When there is a terrestrial connection .....................................................................
		m_chkTerrConn = new JCheckBox("Check When there is a terrestrial connection", m_objUpdCheckInfo.isTerrestrialConnection());
		m_chkTerrConn.setBounds(10, 20, 387, 20);
		// setSelected(true) runs after the constructor, so this box starts checked whatever
		// isTerrestrialConnection returned; the satellite box below behaves the same.
		m_chkTerrConn.setSelected(true);
		m_chkTerrConn.addActionListener(objUpdChkListn);
		objConnPanel.add(m_chkTerrConn);
		
		//Check When there is a satellite connection.....................................................................
		m_chkSatConn = new JCheckBox("Check When there is a satellite connection", m_objUpdCheckInfo.isSatelliteConnection());
		m_chkSatConn.setBounds(10, 40, 387, 20);
		m_chkSatConn.setSelected(true);
		m_chkSatConn.addActionListener(objUpdChkListn);
		objConnPanel.add(m_chkSatConn);
		
		/****** Connection Panel Setting fields *****************************************************/
		
		/****** OK Panel Setting fields *****************************************************/
    	JPanel objOKPanel = new JPanel();
    	objOKPanel.setLayout(null);
		EtchedBorder objOKEtchedBorder = new EtchedBorder();
		TitledBorder objOKTitledBorder = new TitledBorder(objOKEtchedBorder, "BGAN or LAN connection");
		
		objOKPanel.setBounds(5, 220, 401, 30);
		
		//OK.............................................................
		m_btnOK = new JButton(getMapValue(m_CheckUpdatesMap,"btnOK"));
		// At x 317 with width 80 the button ends at 397, inside the 401-pixel strip.
		m_btnOK.setBounds(317, 10, 80, 20);
		m_btnOK.addActionListener(objUpdChkListn);
		objOKPanel.add(m_btnOK);
		
		objMainPanel.add(objOKPanel);
		/****** OK Panel Setting fields *****************************************************/
		
    	objContentPane.add(objMainPanel); 
    	
    	// On close, persist the current status value to the update config file
    	addWindowListener(new WindowAdapter() {
    		public void windowClosing(WindowEvent windowEvent){
    			Properties objProp = new Properties();
    			FileInputStream objFileIStream = null;
    			FileOutputStream objFileOStream = null;
                try {
                	// Loading first keeps keys other than Status when the file is rewritten; if
                	// reading fails, the error is only printed and the write below still runs with
                	// whatever was loaded.
                	objFileIStream = new FileInputStream(UpdateConstants.UPDATE_CONFIG);
                	objProp.load(objFileIStream);
                	objFileIStream.close();
                } 
                catch (FileNotFoundException objExp) {
                    System.out.println(">> Printing Stack Trace for FileNotFoundException");
                    objExp.printStackTrace();
                }
                catch(IOException objExp){
                    System.out.println(">> Printing Stack Trace for IOException");
                    objExp.printStackTrace();
                }
            	
                // Status is the only key this handler sets.
                objProp.put("Status", m_strStatusValue);
                
                try {
                	// Opening the output stream truncates the file, so the properties must already
                	// be in memory before this point.
                	objFileOStream = new FileOutputStream(UpdateConstants.UPDATE_CONFIG);
                	objProp.store(objFileOStream, null);
                	objFileOStream.close();
                } 
                catch (FileNotFoundException objExp) {
                    System.out.println(">> Printing Stack Trace for FileNotFoundException");
                    objExp.printStackTrace();
                }
                catch(IOException objExp){
                    System.out.println(">> Printing Stack Trace for IOException");
                    objExp.printStackTrace();
                }
            }
        });
    }
	
	public UpdateCheckInfo getUpdateCheckInfo() {
		return m_objUpdCheckInfo;
	}
	
	public JLabel getLastUpdateLabel() {
		return m_lblLastUpd;
	}
	
	public JLabel getNextUpdateLabel() {
		return m_lblNextUpd;
	}
	
	public JButton getCheckUpdateButton(){
		return m_btnChkUpdNow;
	}
	
	public JButton getOKButton(){
		return m_btnOK;
	}
	
	public JComboBox getScheduleCombo() {
		return m_cmbSchedule;
	}
	
	public JCheckBox getLaunchPadCheckBox() {
		return m_chkLaunchPad;
	}
	
	public JCheckBox getBGANCheckBox() {
		return m_chkBGANTerminal;
	}
	
	public JCheckBox getTCPAcceleratorCheckBox() {
		return m_chkTCPAcc;
	}
	
	public JCheckBox get3rdPartyCheckBox() {
		return m_chk3rdParty;
	}
	
	public JCheckBox getTerrestrialConCheckBox() {
		return m_chkTerrConn;
	}
	
	public JCheckBox getSatelliteConCheckBox() {
		return m_chkSatConn;
	}
	
	/**
	 * Centres the dialog on the primary screen size. For example, a 1920x1080 screen and a 417x280
	 * dialog give x = 1503/2 = 751 after integer division, and y = 800/2 = 400.
	 */
	public void setLocation(JDialog dialog)
	{
		Toolkit toolkit = null;
		Dimension dimension = null;
		
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int)dimension.getHeight();
		int nScreenWidth = (int)dimension.getWidth();
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		
		dialog.setLocation((nScreenWidth - nFrameWidth)/2, (nScreenHeight - nFrameHeight)/2);
	}
	
  	/**
  	 * Returns the caption for key, or an empty string when the key is absent, so labels built by
  	 * concatenation never show the text "null"; a non-String value fails the cast with
  	 * ClassCastException.
  	 */
  	private String getMapValue( Map updatesMap, String key)
	 {
	     
	     String value = (String) updatesMap.get(key);
	     
	     if(value != null)
	     {
	         return value;
	     }
	     
	     return "";
	 }
}
