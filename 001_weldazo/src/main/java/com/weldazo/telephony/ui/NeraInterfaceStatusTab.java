/*
 * Builds the interface status panel with absolutely positioned ISDN, Bluetooth and disable-all
 * check boxes, a current-values button and a bottom bar of Help, Apply, Save and Cancel buttons,
 * all wired to one event handler. The check boxes and three of the buttons are static, so the most
 * recent createGUI call owns them and the handler and notifyUTDisconnected reach them without an
 * instance. The handler sets the two change flags when a box is clicked, calls getData to turn the
 * boxes into InterfaceConfig requests, and calls refresh with each returned setting to redraw the
 * boxes. The constructor only loads labels; the layout flag must be set before createGUI, and
 * createGUI must run before any other method touches the static boxes.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NeraInterfaceStatusTab extends JPanel implements TelSupplementaryServicesUI {

	// Instance variables

	private JLabel m_titleLabel;
	/**
	 * Static, so every panel instance shares them and each createGUI call replaces them; the
	 * handler reads the disable-all box through the class.
	 */
	public static JCheckBox s_stISDNCheckBox;
	public static JCheckBox s_stBlueToothCheckBox;
	public static JCheckBox s_stDisableTelInterfaceCheckBox;
	/**
	 * True once the user clicks that box; getData includes an interface only when its flag is set,
	 * and refresh and the handler's updateUI clear both.
	 */
	public boolean m_bBluetoothFlag;
	public boolean m_bIsdnFlag;
	private NeraInterfaceStatusEventHandler m_neraInterfaceStatusEventHandler;
	private Map m_screenLabelsHashMap;
	private JPanel m_bottomPanel;
	private static JButton s_applyButton;
	private static JButton s_saveButton;
	private TelephonyWindow m_telWindow;
	private JButton m_helpButton;
	private JButton m_cancelButton;
	private static JButton s_currentValuesButton;
	/**
	 * Remembers whether the last refresh reported that interface as off; it persists between
	 * refresh calls because the two interfaces arrive in separate calls.
	 */
	private boolean checkEnableISDN = false;
	private boolean checkEnableBTH = false;
	private String m_smyAliasName = "NeraInterfaceStatusTab";
	
	/**
	 * Read only in createGUI: when true the Bluetooth box is created but not added, and the
	 * disable-all box moves up into its slot.
	 */
	public boolean isViasat = false;


	/**
	 * Instantiates NeraInterfaceStatusTab.
	 */
	public NeraInterfaceStatusTab() {                     
		try {
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("neraInterface");
		} catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
	}
	
	/**
	 * Creates NeraInterfaceStatusTab panel
	 */
	public void createGUI(TelephonyWindow telWindow) {
		 m_telWindow = telWindow;
		 // Null layout, so every component is placed by the setBounds values below.
		 setLayout(null);
		 // Created here, after the labels are loaded, and shared by every box and button except
		 // Help.
		 m_neraInterfaceStatusEventHandler = new NeraInterfaceStatusEventHandler(NeraInterfaceStatusTab.this);
		 m_titleLabel = new JLabel((String)m_screenLabelsHashMap.get("title"));		
		 m_titleLabel.setBounds(20,30, 250, 20); 
		 
		 s_stISDNCheckBox =new JCheckBox((String)m_screenLabelsHashMap.get("isdn"));
		 s_stISDNCheckBox.setBounds(20,60, 220, 20);
		 s_stISDNCheckBox.setActionCommand("isdn");
		 s_stISDNCheckBox.addActionListener(m_neraInterfaceStatusEventHandler); 
		 
		 s_stBlueToothCheckBox =new JCheckBox((String)m_screenLabelsHashMap.get("bt"));
		 s_stBlueToothCheckBox.setBounds(20,90, 270, 20);
		 s_stBlueToothCheckBox.setActionCommand("bluetooth");
		 s_stBlueToothCheckBox.addActionListener(m_neraInterfaceStatusEventHandler);
		 
		 s_stDisableTelInterfaceCheckBox = new JCheckBox((String)m_screenLabelsHashMap.get("disable"));
		 if(!isViasat){
		 s_stDisableTelInterfaceCheckBox.setBounds(20,120, 250, 20);
		 }else{
		s_stDisableTelInterfaceCheckBox.setBounds(20,90, 250, 20);
		 }
		 s_stDisableTelInterfaceCheckBox.setActionCommand("disableAll");
		 s_stDisableTelInterfaceCheckBox.addActionListener(m_neraInterfaceStatusEventHandler);
		 
		 // current values button
		 s_currentValuesButton = new JButton((String)m_screenLabelsHashMap.get("currValues"));
		 s_currentValuesButton.setBounds(150, 230, 150, 20);
		 s_currentValuesButton.setActionCommand("CurrentValues");
		 s_currentValuesButton.addActionListener(m_neraInterfaceStatusEventHandler);
		
		 m_bottomPanel = new JPanel();
		 m_bottomPanel.setLayout(null);
		 
		 	
		 	com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager
			.getSecurityManager();
	    	SessionInfo sessionInfo = securityManager.getSessionInfo();
	    	// The session's UT profile name picks where the bottom bar sits: one named profile
	    	// puts it at y 440, every other at y 340.
	    	String m_strLastUTName = sessionInfo.getUTProfileName();	
	    	
	    	if (m_strLastUTName.equalsIgnoreCase("TT700"))
	    	{
	        	m_bottomPanel.setBounds(30, 440, 580, 50);
	    		
	    	}
	    	else
	    	{
	    		m_bottomPanel.setBounds(30, 340, 580, 50);
	    	}
		 
		 
		 m_bottomPanel.setBorder(BorderFactory.createEtchedBorder());
		 s_applyButton = new JButton((String)m_screenLabelsHashMap.get("apply"));
		 s_applyButton.setBounds(300, 10, 80, 20);
		 s_applyButton.setActionCommand("Apply");
		 s_applyButton.addActionListener(m_neraInterfaceStatusEventHandler);
		 s_saveButton = new JButton((String)m_screenLabelsHashMap.get("save"));
		 s_saveButton.setBounds(390, 10, 80, 20);
		 s_saveButton.setActionCommand("Save");
		 s_saveButton.addActionListener(m_neraInterfaceStatusEventHandler);
		 m_cancelButton = new JButton((String)m_screenLabelsHashMap.get("cancel"));
		 m_cancelButton.setBounds(480, 10, 80, 20);
		 m_cancelButton.setActionCommand("Cancel");
		 m_cancelButton.addActionListener(m_neraInterfaceStatusEventHandler);
		
		 m_helpButton = new JButton((String)m_screenLabelsHashMap.get("help"));
		 m_helpButton.setBounds(10, 10, 80, 20);
		 m_helpButton.addActionListener(new ActionListener(){
			 /* (non-Javadoc)
			  * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			  */
			 public void actionPerformed(ActionEvent evt) {				 
				 // Opens help for this panel by its alias name in the main help window.
				 IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_smyAliasName);
			 }
		 });
		 
		 //Add elements to corresponding panels
		 m_bottomPanel.add(m_helpButton);
		 m_bottomPanel.add(s_applyButton);
		 m_bottomPanel.add(s_saveButton);
		 m_bottomPanel.add(m_cancelButton);
		 add(m_bottomPanel);
		 
		 //Top Panel
		 add(m_titleLabel);
		 add(s_stISDNCheckBox);
		 // Without the Bluetooth box on screen, getData still reads it; it stays unselected unless
		 // a refresh selects it.
		 if(!isViasat){
		 add(s_stBlueToothCheckBox);
		 }
		 add(s_stDisableTelInterfaceCheckBox);
		 

		 add(s_currentValuesButton);
	}
	
	/**
	 * 
	 * @return List[InterfaceConfig] 
	 */
	public List getData()
	{
			System.out.println(new StringBuffer("***************************blueToothFlag").append(m_bBluetoothFlag)
				.append("isdnFlag").append(m_bIsdnFlag).toString());
		// With disable-all ticked both interfaces are sent as "0" whatever the change flags say.
		// Otherwise each box contributes only if its flag is set: ISDN ticked with its flag set
		// and Bluetooth untouched gives one InterfaceConfig("isdn","1"); with no flags set the
		// list is empty.
		List inisInfoList = new ArrayList();
		String status =null;
		if(s_stDisableTelInterfaceCheckBox.isSelected()){   
			status = "0";
			inisInfoList.add(new InterfaceConfig("isdn",status));
			inisInfoList.add(new InterfaceConfig("bt",status));
		}else{
			if(s_stISDNCheckBox.isSelected())
			{
				status = "1";   
			}else{
				status = "0";   
				
			}
			
			if(m_bIsdnFlag)
			inisInfoList.add(new InterfaceConfig("isdn",status));
		
			
			if(s_stBlueToothCheckBox.isSelected())
			{
				status = "1";   
			}else{
				status = "0";   
			}	
			
			if(m_bBluetoothFlag)
			inisInfoList.add(new InterfaceConfig("bt",status));
		}
		
		return inisInfoList;
}
	public void refresh(InterfaceConfig info)
	{
		// Handles one interface per call: status "0" unticks its box, any other status ticks it
		// and unticks disable-all; both interface boxes are re-enabled in every case.
		if(info.getInterface().equals("isdn"))
		{
			if(info.getStatus().equals("0"))
			{
				s_stISDNCheckBox.setEnabled(true);
				s_stBlueToothCheckBox.setEnabled(true);
				s_stISDNCheckBox.setSelected(false);
				checkEnableISDN = true;
			}
			else
			{
				s_stISDNCheckBox.setEnabled(true);				
				s_stBlueToothCheckBox.setEnabled(true);
				s_stISDNCheckBox.setSelected(true);
				s_stDisableTelInterfaceCheckBox.setSelected(false);
				checkEnableISDN = false;
			}
		}else if(info.getInterface().equals("bt"))
		{
			if(info.getStatus().equals("0"))
			{				
				s_stISDNCheckBox.setEnabled(true);				
				s_stBlueToothCheckBox.setEnabled(true);				
				s_stBlueToothCheckBox.setSelected(false);
				checkEnableBTH = true;
				
			}
			else
			{		
				s_stISDNCheckBox.setEnabled(true);				
				s_stBlueToothCheckBox.setEnabled(true);				
				s_stBlueToothCheckBox.setSelected(true);	
				s_stDisableTelInterfaceCheckBox.setSelected(false);
				checkEnableBTH = false;
			}
		}
		// if both interfaces are off, select the disable all checkbox
		
		if(checkEnableBTH && checkEnableISDN)
		{
			s_stISDNCheckBox.setEnabled(false);
			s_stISDNCheckBox.setSelected(false);
			s_stBlueToothCheckBox.setEnabled(false);
			s_stBlueToothCheckBox.setSelected(false);	
			s_stDisableTelInterfaceCheckBox.setSelected(true);
			s_stDisableTelInterfaceCheckBox.setEnabled(true);
		}
		//Reset blueToothFlag and isdnFlag to false
		m_bIsdnFlag = false;
		m_bBluetoothFlag = false;
	}
	
	public void enableDisable(boolean status)
	{
		// Only the two interface boxes change; disable-all keeps its state.
		s_stISDNCheckBox.setEnabled(status);
		s_stBlueToothCheckBox.setEnabled(status);
	}
	
	public void setSelected(boolean selectStatus)
	{
		s_stISDNCheckBox.setSelected(selectStatus);
		s_stBlueToothCheckBox.setSelected(selectStatus);
	}
	
	/**
	 * 
	 * @return TelephonyWindow
	 */
	public TelephonyWindow getTelephonyWindow() {
		return m_telWindow;
	}
	
	public static void notifyUTDisconnected(boolean status) {
		// Depends on createGUI having run, since the three buttons are set there; the value goes
		// straight to setEnabled, so false disables Apply, Save and Current Values while Cancel
		// and Help stay usable.
		s_applyButton.setEnabled(status);
		s_saveButton.setEnabled(status);
		 s_currentValuesButton.setEnabled(status);
	}
	
}
