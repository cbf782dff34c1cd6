/*
 * Builds a panel for choosing the interface line: three mutually exclusive radio buttons for US
 * line, European line or disabling the telephony interface, plus Apply, Save, Cancel, Help and
 * Current Values buttons, all placed at fixed pixel positions. createGUI must run before getData,
 * enableDisable, refresh or notifyUTDisconnected, because those read components that only
 * createGUI creates. The action buttons and the US and disable radio buttons report to one
 * AVInterfaceStatusEventHandler. That handler reads the selection through getData, passes device
 * replies back through refresh and sets the public line flags. The radio buttons and action
 * buttons are static, so every instance shares them and the latest createGUI call decides which
 * components they hold.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.telephony.bo.IACLIDInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * @class AVInterfaceStatusTab 
 * @description This class creates the Telephony AV Interface 
 * UI which gives the option to the user to select the AV Interface  
 */
public class AVInterfaceStatusTab extends JPanel implements TelSupplementaryServicesUI
{

	private JLabel m_titleLabel;
	/**
	 * Static, so all instances share these components and static methods can reach them; they stay
	 * null until createGUI runs.
	 */
	private static JRadioButton s_stUSCallerCheckBox, s_stEuropianCallerCheckBox;
	public static JRadioButton s_stDisableTelInterfaceCheckBox;
	/**
	 * Set true by the event handler when the matching action command arrives, and cleared by it
	 * after that line request has been sent.
	 */
	public boolean m_bUSLineFlag, m_bEULineFlag;
	private JPanel m_bottomPanel;
	/**
	 * Static so that notifyUTDisconnected, which has no instance, can enable or disable them.
	 */
	private static JButton s_applyButton;
	private static JButton s_saveButton;
	private static JButton s_currentValuesButton;
	private AVInterfaceStatusEventHandler m_avInterfaceStatusEventHandler;
	private Map m_screenLabelsHashMap;
	private TelephonyWindow m_telWindow;
 	private JButton m_helpButton;
 	private JButton m_cancelButton;
 	/**
 	 * Help topic key handed to the help broker when Help is pressed.
 	 */
 	private String m_smyAliasName = "AVInterfaceStatusTab";
 	

	/**
	 * Loads the labels under the same screen name the event handler uses; if the file or resource
	 * is missing, a message is shown and no labels are stored.
	 */
	public AVInterfaceStatusTab()
	{
		try
		{
          this.m_screenLabelsHashMap =  ScreenResourceManager.getScreenElements("AVInterfaceStatusTab");
		}
		catch (FileNotFoundException e){
		MessageHandler.displayMessage(e.getMessage());
	}
		catch(MissingResourceException mre) {
		MessageHandler.displayMessage(mre.getMessage());
	   }
	}
	
	public void createGUI(TelephonyWindow telWindow)
	{
		m_telWindow = telWindow;
		
		// The handler keeps a reference back to this panel so it can call getData, refresh and
		// getTelephonyWindow.
		m_avInterfaceStatusEventHandler = new AVInterfaceStatusEventHandler(this) ;
		// A null layout means each component's setBounds gives its absolute position and size.
		setLayout(null);
		
		//UI Element label 
		m_titleLabel = new JLabel((String)m_screenLabelsHashMap.get("title")) ;
		m_titleLabel.setBounds(20, 30 ,280 , 20) ;
		
		//CheckBox for US Caller UI Element 
		s_stUSCallerCheckBox = new JRadioButton((String)m_screenLabelsHashMap.get("usLine"));
		s_stUSCallerCheckBox.setBounds(20, 60 ,250 , 20) ;
		s_stUSCallerCheckBox.addActionListener(m_avInterfaceStatusEventHandler);
		s_stUSCallerCheckBox.setActionCommand("USLine");
		
		//CheckBox for European Caller UI Element 
		s_stEuropianCallerCheckBox = new JRadioButton((String)m_screenLabelsHashMap.get("europeLine"));
		s_stEuropianCallerCheckBox.setBounds(20, 90 ,330 , 20) ;
		
		//CheckBox for Disabble Telephony Interface UI Element
		s_stDisableTelInterfaceCheckBox = new JRadioButton((String)m_screenLabelsHashMap.get("disable"));
		s_stDisableTelInterfaceCheckBox.setBounds(20, 120 ,230 , 20) ;
		s_stDisableTelInterfaceCheckBox.setActionCommand("disableAll");
		s_stDisableTelInterfaceCheckBox.addActionListener(m_avInterfaceStatusEventHandler);

		// Grouping makes the three options exclusive, so selecting one clears the others and
		// getData reports at most one true flag.
		ButtonGroup btnGroup = new ButtonGroup();
		btnGroup.add(s_stUSCallerCheckBox);
		btnGroup.add(s_stEuropianCallerCheckBox);
		btnGroup.add(s_stDisableTelInterfaceCheckBox);
		
		//sets blank layout to bottom Panel
		m_bottomPanel = new JPanel();
		m_bottomPanel.setLayout(null);
		
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		String m_strLastUTName = sessionInfo.getUTProfileName();

		// The TT700 profile puts the button bar 100 pixels lower, at y 440 instead of 340; every
		// other profile name uses 340.
		if( m_strLastUTName.equalsIgnoreCase("TT700"))
		{
			m_bottomPanel.setBounds(30,440,580,50);
		}
		else
		{
			m_bottomPanel.setBounds(30,340,580,50);
		}
		
		m_bottomPanel.setBorder(BorderFactory.createEtchedBorder());

		//setting the UI properties of Aply button
		s_applyButton = new JButton((String)m_screenLabelsHashMap.get("Apply"));
		s_applyButton.setBounds(300,10,80,20);
		s_applyButton.setActionCommand("Apply");
		s_applyButton.addActionListener(m_avInterfaceStatusEventHandler);
		
		
		//setting the UI properties of Save button
		s_saveButton = new JButton((String)m_screenLabelsHashMap.get("Save"));
		s_saveButton.setBounds(390,10,80,20);
		s_saveButton.setActionCommand("Save");
		s_saveButton.addActionListener(m_avInterfaceStatusEventHandler);
		
		//setting the UI properties of Cancel button
		m_cancelButton = new JButton((String)m_screenLabelsHashMap.get("Cancel"));
		m_cancelButton.setBounds(480,10,80,20);
		m_cancelButton.setActionCommand("Cancel");
		m_cancelButton.addActionListener(m_avInterfaceStatusEventHandler);
		
		/*****************************************************************************
		 * Help Button to Launch the on line help from given aliasName to location
		 *****************************************************************************/	
 		m_helpButton = new JButton("Help");
 		m_helpButton.setBounds(10,10,80,20);
 		// Help has its own listener rather than the shared handler and opens the topic named by
 		// the alias.
 		m_helpButton.addActionListener(new ActionListener() {
 			public void actionPerformed(ActionEvent ae) {
 			IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_smyAliasName);
 			}
 		});
 		/*****************************************************************************/			

		m_bottomPanel.add(m_helpButton);
		m_bottomPanel.add(s_applyButton);
		m_bottomPanel.add(s_saveButton);
		m_bottomPanel.add(m_cancelButton);
		add(m_bottomPanel);
		
		//setting the UI properties of Current Values Button UI Element
		s_currentValuesButton = new JButton((String)m_screenLabelsHashMap.get("CurrentValues"));
		// Its action command makes the handler query the device and pass the reply string to
		// refresh.
		s_currentValuesButton.setBounds(150,230,150,20);
		s_currentValuesButton.setActionCommand("CurrValues");
		s_currentValuesButton.addActionListener(m_avInterfaceStatusEventHandler);
		add(s_currentValuesButton);
		       
	    
    	//adding the UI elements to the panel 
		add(m_titleLabel);
		add(s_stUSCallerCheckBox);
		add(s_stEuropianCallerCheckBox);
		add(s_stDisableTelInterfaceCheckBox);
	}
	
	/**
	 * Takes a snapshot of the current selection, passed to IACLIDInfo in the order US, European,
	 * disable.
	 */
	public IACLIDInfo getData()
	{
		boolean bUSLineFlag = s_stUSCallerCheckBox.isSelected() ;
		boolean bEULineFlag = s_stEuropianCallerCheckBox.isSelected() ;
		boolean bDisableAllFlag = s_stDisableTelInterfaceCheckBox.isSelected();
		
		return new IACLIDInfo(bUSLineFlag,bEULineFlag,bDisableAllFlag);
	}
	
	/**
	 * Only the two line options change; the disable option keeps its enabled state.
	 */
	public void enableDisable(boolean flag)
	{
      s_stUSCallerCheckBox.setEnabled(flag) ;
      s_stEuropianCallerCheckBox.setEnabled(flag); 
	}
	
	/**
	 * Matches the reply exactly and case-sensitively: "US" or "EU" selects that line, and any
	 * other string leaves the selection as it is.
	 */
	public void refresh(String InterfaceConfig)
	{
		System.out.println("Response in AVInerfaceStatusTab " + InterfaceConfig);
		//Set the UI elements based on the reponse  
		 if (InterfaceConfig.equals("US"))
		 {
			 s_stUSCallerCheckBox.setSelected(true) ;	
		}
		if (InterfaceConfig.equals("EU"))
		{		  
			 s_stEuropianCallerCheckBox.setSelected(true);	
		 }
	}
	public TelephonyWindow getTelephonyWindow()
	{
	  return m_telWindow;
	};
	
	/**
	 * Passing true enables Apply, Save and Current Values and passing false disables them; Cancel
	 * and Help are left alone.
	 */
	public static void notifyUTDisconnected(boolean connected)
	{
		s_applyButton.setEnabled(connected);	
		s_saveButton.setEnabled(connected);	
		s_currentValuesButton.setEnabled(connected);	
	}
	
}
