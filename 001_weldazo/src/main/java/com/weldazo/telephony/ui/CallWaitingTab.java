package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.telephony.bo.CCWAInfo;
import com.weldazo.telephony.service.utility.TelClassHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Call waiting tab: one check box for enable state, a button to read the current setting, and
 * Help, Apply, Save and Cancel buttons.
 */
public class CallWaitingTab extends JPanel implements TelSupplementaryServicesUI
{
	private JPanel m_bottomPanel;
	/**
	 * These controls are static so notifyUTDisconnected can reach them without an instance;
	 * creating a second tab replaces them.
	 */
	private static JButton s_applyButton;
	private static JButton s_saveButton;
	private static JButton s_currentValuesButton;
	private static JCheckBox s_stEnableCallWaitCheckBox;
	private CallWaitingEventHandler m_callWaitingEventHandler;
	private Map m_screenLabelsHashMap;
	private TelephonyWindow m_telWindow;	
	private JButton m_helpButton;
	private JButton m_cancelButton;
	private String m_smyAliasName = "CallWaitingTab";

	public CallWaitingTab()
	{
		try {
			m_screenLabelsHashMap = ScreenResourceManager.
					getScreenElements("callWait");
		} catch (FileNotFoundException fnfe) {
			// On failure the map stays null and createGUI will throw when it reads the labels.
			MessageHandler.displayMessage("MMI_9001", "callWait_en.ini");
		} catch (MissingResourceException mre) {
			MessageHandler.displayMessage("MMI_9001", "callWait_en.ini");
		}
	}
	
	public void createGUI(TelephonyWindow telWindow)
	{
		m_telWindow = telWindow;
		m_callWaitingEventHandler = new CallWaitingEventHandler(this);
        setLayout(null);
		
		s_stEnableCallWaitCheckBox = new JCheckBox((String)m_screenLabelsHashMap.get("title"));
		s_stEnableCallWaitCheckBox.setBounds(20,50,200,20);
		
		//Button related to current state of supplementary services
		s_currentValuesButton = new JButton((String)m_screenLabelsHashMap.get("currValues"));		
		s_currentValuesButton.setBounds(150,230,150,20);
		s_currentValuesButton.setActionCommand("CurrentValues");
		s_currentValuesButton.addActionListener(m_callWaitingEventHandler);
		
		
		m_bottomPanel = new JPanel();
		// Panel having the buttons at the bottom of tab,handle all events of this tab		
		m_bottomPanel.setLayout(null);
				
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();		
		String m_strLastUTName = sessionInfo.getUTProfileName();
		
	   // The profile name is compared without regard to case; "TT700" puts the bottom panel 100
	   // pixels lower.
	   if(m_strLastUTName.equalsIgnoreCase("TT700"))
			m_bottomPanel.setBounds(30,400 + 10,580,50);
	   else
	   	  m_bottomPanel.setBounds(30,300 + 10,580,50);

		m_bottomPanel.setBorder(BorderFactory.createEtchedBorder());
		
		s_applyButton = new JButton((String)m_screenLabelsHashMap.get("apply"));
		s_applyButton.setBounds(300,10,80,20);
		s_applyButton.setActionCommand("Apply");
		s_applyButton.addActionListener(m_callWaitingEventHandler);
		
		s_saveButton = new JButton((String)m_screenLabelsHashMap.get("save"));
		s_saveButton.setBounds(390,10,80,20);
		s_saveButton.setActionCommand("Save");
		s_saveButton.addActionListener(m_callWaitingEventHandler);		
		
		m_cancelButton = new JButton((String)m_screenLabelsHashMap.get("cancel"));
		m_cancelButton.setBounds(480,10,80,20);
		m_cancelButton.setActionCommand("Cancel");
		m_cancelButton.addActionListener(m_callWaitingEventHandler);
		
		m_helpButton = new JButton((String)m_screenLabelsHashMap.get("help"));
		m_helpButton.setBounds(10,10,80,20);
		m_helpButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null,m_smyAliasName);
			}
		});
		m_bottomPanel.add(m_helpButton);
		m_bottomPanel.add(s_applyButton);
		m_bottomPanel.add(s_saveButton);
		m_bottomPanel.add(m_cancelButton);
		
		add(m_bottomPanel);
		add(s_stEnableCallWaitCheckBox);
		add(s_currentValuesButton);
	}
	
        /**
         * 
         * @return Object of CCWAInfo, class x for call waiting
         */
	public CCWAInfo getData()
	{
      String classX = TelClassHelper.getClassX("Voice");//get class X for call waiting
      String mode=null;
      //following code to get status of call waiting whether it is enable or disable
       if(s_stEnableCallWaitCheckBox.isSelected())
		  mode="1";
	   else
	      mode="0";
	  // Mode is "1" when the box is checked and "0" otherwise; the first argument is always "1".
	  return  new CCWAInfo("1",mode,classX);
	}
	
	/**
	 * 
	 * @param ccwaInfo Object of CCWAInfo. The variable including status
	 *                 of Call waiting-Enable/disable and class x
	 *                 This is for call waiting.
	 */
	
	public void refresh(CCWAInfo ccwaInfo)
	{
		// Cleared first so that an unknown class or status leaves the box unchecked.
		s_stEnableCallWaitCheckBox.setSelected(false);//initially check -box is unchecked
		if(ccwaInfo != null)
		{
            // Only classes "1", "7" and "3" are acted on, and each is handled the same way: status
            // "1" checks the box, "0" unchecks it.
            if(ccwaInfo.getClassX().equals("1"))//for voice
			{
			  if(ccwaInfo.getStatus().trim().equals("1"))    
		        s_stEnableCallWaitCheckBox.setSelected(true);
              else if(ccwaInfo.getStatus().trim().equals("0"))
		      s_stEnableCallWaitCheckBox.setSelected(false);  
		    }
			else if(ccwaInfo.getClassX().equals("7"))
			{
			  if(ccwaInfo.getStatus().trim().equals("1"))
			    s_stEnableCallWaitCheckBox.setSelected(true);
			  else if(ccwaInfo.getStatus().trim().equals("0"))
			    s_stEnableCallWaitCheckBox.setSelected(false);  
		    }
			else if(ccwaInfo.getClassX().equals("3"))
			{
			 if(ccwaInfo.getStatus().trim().equals("1"))
			   s_stEnableCallWaitCheckBox.setSelected(true);
			 else if(ccwaInfo.getStatus().trim().equals("0"))
                  s_stEnableCallWaitCheckBox.setSelected(false);
			}
		}
	}
	
	/**
	 * getTelephonyWindow() method returns the reference to the container
	 * in which tab was hosted. This has been used to close the window 
	 * when user click on "cancel" button
	 * 
	 * @return class containing the reference to the container <code>TelephonyWindow</code>
	 * 
	 */
	public TelephonyWindow getTelephonyWindow()
	{
		return m_telWindow;
	}
	/**
	 * Throws NullPointerException if called before any createGUI has created the static buttons.
	 */
	public static void notifyUTDisconnected(boolean status)
	{
		// Cancel and Help are left enabled.
		s_applyButton.setEnabled(status);
		s_saveButton.setEnabled(status);
		
		s_currentValuesButton.setEnabled(status);
		
		
	}	
}
