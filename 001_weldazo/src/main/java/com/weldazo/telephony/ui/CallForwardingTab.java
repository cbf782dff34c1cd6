/*
 * Builds a Swing panel, positioned in absolute pixels, for viewing and changing call diversion for
 * each service class. The constructor creates eight empty per-class maps of CCFCInfo and loads the
 * label text. createGUI must run before refresh or notifyUTDisconnected, because it creates the
 * static widgets those methods use. refresh picks the map for the service class chosen in the
 * combo box and fills four rows (all, busy, no answer, not reachable) from each entry's reason
 * code. Radio and button actions go to one CallForwardingEventHandler, which is given this panel.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.telephony.bo.CCFCInfo;
import com.weldazo.telephony.bo.TELClassX;
import com.weldazo.telephony.service.utility.UTSupportServices;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * 
 *	This class is used to create the call forwarding screen. User 
 *  will be able to enable or disable the call diversion for
 *  various reasons.
 */
public class CallForwardingTab extends JPanel implements TelSupplementaryServicesUI {

	/**
	 * Static, so every instance shares these; they stay null until createGUI assigns them, so the
	 * combo listener, refresh and notifyUTDisconnected need createGUI to have run first. The most
	 * recent createGUI call replaces them for every instance.
	 */
	public static JRadioButton 	s_stDivertAllEnableRadioBtn;
	public static JRadioButton 	s_stDivertBusyEnableRadioBtn;
	public static JRadioButton 	s_stDivertNotAnsEnableRadioBtn;
	public static JRadioButton 	s_stDivertNotReachEnableRadioBtn;
	public static JRadioButton 	s_stDivertAllDisableRadioBtn;
	public static JRadioButton 	s_stDivertBusyDisableRadioBtn;
	public static JRadioButton 	s_stDivertNotAnsDisableRadioBtn;
	public static JRadioButton 	s_stDivertNotReachDisableRadioBtn;
	/**
	 * Enabled and disabled together by notifyUTDisconnected, along with the current-values button.
	 */
	private static JButton 		s_divertAllApplyBtn;
	private static JButton 		s_divertBusyApplyBtn;
	private static JButton 		s_divertNotAnsApplyBtn;
	private static JButton 		s_divertNotReachApplyBtn;
	
	public JComboBox 		m_classXComboBox;
	
	public JTextField 		m_divertAllTextField;
	
	public JTextField 		m_divertBusyTextField;
	
	public JTextField 		m_divertNotAnsTextField;
	
	public JTextField 		m_divertNotReachTextField;
	
	
	/**
	 * Static and holds the strings "5" to "30" in steps of 5; refresh resets it to "20" and then
	 * selects the no-answer entry's time, if there is one.
	 */
	public static JComboBox 	m_secondsUnansComboBox;
	
	private JPanel 				m_bottomPanel;	
	
	private static JButton 	s_currentValuesButton;
	private JLabel 			m_enableLabel;
	private JLabel 			m_disableLabel;
	private JLabel 			m_divertLabel;
	private JLabel 			m_secondsUnansLabel;
	private CallForwardingEventHandler 	m_callForwardEventHandler;
	/**
	 * Label text keyed by names such as "enableLbl" or "apply"; it stays null if loading fails in
	 * the constructor, and then the first get in createGUI throws NullPointerException.
	 */
	private Map 						m_screenLabelsHashMap;
	
	private TelephonyWindow 	m_telWindow;
	private JButton 			m_helpButton;
	private JButton 			m_cancelButton;
	
	//Representation of Call Control Forwarding details
	//used to store voice details.
	public HashMap m_voiceSettingsMap;
		
	//used to store data settings
	public HashMap m_dataSettingsMap;
	
	//used to store FAX related info
	public HashMap m_FAXSettingsMap;
	
	//used to store SMS related info
	public HashMap m_SMSSettingsMap;
	
	//used to store dedicated Synchronous
	public HashMap m_dataSyncSettingsMap;
	//used to store dedicated Asynchronous
	public HashMap m_dataAsyncSettingsMap;
	//used to store dedicated packet
	public HashMap m_dedicatedPacketSettingsMap;
	//used to store PAD related information
	public HashMap m_dedicatedPADSettingsMap;
	
	/**
	 * Passed to the help broker as the help topic when Help is pressed.
	 */
	private String m_smyAliasName = "CallForwardingTab";
	/**
	 * 
	 *Constructor which creates the settings maps and loads the screen labels.
	 */
	public CallForwardingTab(){
		// The maps start empty and refresh only reads them; the fields are public, so they are
		// filled from outside this class.
		m_voiceSettingsMap =new HashMap();
		m_dataSettingsMap = new HashMap();
    	m_FAXSettingsMap = new HashMap();
    	m_SMSSettingsMap = new HashMap();
    	m_dataSyncSettingsMap = new HashMap(); 
    	m_dataAsyncSettingsMap = new HashMap(); 
    	m_dedicatedPacketSettingsMap = new HashMap();
    	m_dedicatedPADSettingsMap = new HashMap(); 
		try {
			// On a missing file or resource, the message is shown to the user and the label map
			// stays null.
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("callForward");
		} catch (FileNotFoundException e) {
			MessageHandler.displayMessage (e.getMessage());
		} catch (MissingResourceException e) {
		    MessageHandler.displayMessage (e.getMessage());
		}
	}

	/**
	 * Creates and places every widget, wires actions to a new event handler, and keeps telWindow
	 * for getTelephonyWindow; it must be called once before any other method touches the widgets.
	 */
	public void createGUI(TelephonyWindow telWindow) {
		System.out.println ("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
		m_telWindow = telWindow;
		m_callForwardEventHandler = new CallForwardingEventHandler(this);
		// With a null layout, each component appears only where its setBounds puts it, so every
		// add below needs bounds set first.
		setLayout(null);

		m_enableLabel = new JLabel(
			(String) m_screenLabelsHashMap.get("enableLbl"));
		m_enableLabel.setBounds(75, 70, 100, 20);

		m_disableLabel = new JLabel(
			(String) m_screenLabelsHashMap.get("disableLbl"));
		m_disableLabel.setBounds(20, 70, 100, 20);

		m_divertLabel =
			new JLabel((String) m_screenLabelsHashMap.get("divertLbl"));
		m_divertLabel.setBounds(260, 70, 150, 20);

		m_secondsUnansLabel =
			new JLabel((String) m_screenLabelsHashMap.get("secUnAns"));
		m_secondsUnansLabel.setBounds(420, 130, 150, 20);

		m_secondsUnansComboBox = new JComboBox();
		m_secondsUnansComboBox.addItem("5");
		m_secondsUnansComboBox.addItem("10");
		m_secondsUnansComboBox.addItem("15");
		m_secondsUnansComboBox.addItem("20");
		m_secondsUnansComboBox.addItem("25");
		m_secondsUnansComboBox.addItem("30");
		m_secondsUnansComboBox.setBounds(420, 150, 50, 20);
		
		m_classXComboBox = new JComboBox();		
		m_classXComboBox.setBounds (160, 30, 200, 20);
		// Items are TELClassX objects, so refresh can cast the selection back; the combo shows
		// each item's string form.
		List serviceList =  UTSupportServices.getUTSupportedServices();
		
		//Add the services to the combo box.
		for (int k = 0; k < serviceList.size(); k++) {
			TELClassX serviceInfo =  (TELClassX)serviceList.get(k);
			m_classXComboBox.addItem(serviceInfo);
			String serviceName = serviceInfo.getClassXName();
			// If several services are named "Voice" in any case, the last one stays selected; if
			// none is, the first item added stays selected.
			if (serviceName.equalsIgnoreCase ("Voice")){
				m_classXComboBox.setSelectedIndex(k);
			}
		}		
		
		// Registered after the loop, so filling the list and preselecting "Voice" do not fire it;
		// it refers to the radio buttons and text fields created below, which exist by the time a
		// user changes the selection.
		m_classXComboBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt) {
				//Uncheck all the radio buttons
				s_stDivertAllEnableRadioBtn.setSelected (false);
				s_stDivertBusyEnableRadioBtn.setSelected (false);
				s_stDivertNotAnsEnableRadioBtn.setSelected (false);
				s_stDivertNotReachEnableRadioBtn.setSelected (false);
				s_stDivertAllDisableRadioBtn.setSelected (false);
				s_stDivertBusyDisableRadioBtn.setSelected (false);
				s_stDivertNotAnsDisableRadioBtn.setSelected (false);
				s_stDivertNotReachDisableRadioBtn.setSelected (false);
				
				//Clear the content of all the text fields.
				m_divertAllTextField.setText("");
				m_divertBusyTextField.setText("");
				m_divertNotAnsTextField.setText("");
				m_divertNotReachTextField.setText("");
				
				//Get the existing values 
				refresh();
				
				
			}
		 });
		 
		s_stDivertAllEnableRadioBtn =
			new JRadioButton( (String) m_screenLabelsHashMap.get("divertAll"));
		s_stDivertAllEnableRadioBtn.setBounds(80, 90, 150, 20);
		// The shared handler tells events apart by these exact command strings, one enable and one
		// disable command for each reason.
		s_stDivertAllEnableRadioBtn.setActionCommand("DivertAll");
		s_stDivertAllEnableRadioBtn.addActionListener(m_callForwardEventHandler);
		// The disable buttons have no text and sit under the "disable" column label at x=20, while
		// the enable buttons sit under the label at x=75. No ButtonGroup pairs them, so refresh
		// sets both buttons of a pair explicitly.
		s_stDivertAllDisableRadioBtn = new JRadioButton();
		s_stDivertAllDisableRadioBtn.setBounds(20, 90, 20, 20);
		s_stDivertAllDisableRadioBtn.setActionCommand("DivertAllDisable");
		s_stDivertAllDisableRadioBtn.addActionListener(m_callForwardEventHandler);

		s_stDivertBusyEnableRadioBtn =
			new JRadioButton(
				(String) m_screenLabelsHashMap.get("divertBusy"));
		s_stDivertBusyEnableRadioBtn.setBounds(80, 120, 150, 20);
		s_stDivertBusyEnableRadioBtn.setActionCommand("DivertBusy");
		s_stDivertBusyEnableRadioBtn.addActionListener(m_callForwardEventHandler);
		
		s_stDivertBusyDisableRadioBtn = new JRadioButton();
		s_stDivertBusyDisableRadioBtn.setBounds(20, 120, 20, 20);
		s_stDivertBusyDisableRadioBtn.setActionCommand("DivertBusyDisable");
		s_stDivertBusyDisableRadioBtn.addActionListener(m_callForwardEventHandler);
		
		s_stDivertNotAnsEnableRadioBtn =
			new JRadioButton(
				(String) m_screenLabelsHashMap.get("divertNotAns"));
		s_stDivertNotAnsEnableRadioBtn.setBounds(80, 150, 166, 20);
		s_stDivertNotAnsEnableRadioBtn.setActionCommand("DivertNotAns");
		s_stDivertNotAnsEnableRadioBtn.addActionListener(m_callForwardEventHandler);
		
		s_stDivertNotAnsDisableRadioBtn = new JRadioButton();
		s_stDivertNotAnsDisableRadioBtn.setBounds(20, 150, 20, 20);
		s_stDivertNotAnsDisableRadioBtn.setActionCommand("DivertNotAnsDisable");
		s_stDivertNotAnsDisableRadioBtn.addActionListener(m_callForwardEventHandler);
		
		s_stDivertNotReachEnableRadioBtn =
			new JRadioButton(
				(String) m_screenLabelsHashMap.get("divertNotReach"));
		s_stDivertNotReachEnableRadioBtn.setBounds(80, 180, 160, 20);
		// This row's commands say "OutOfReach" while its apply command says "NotReach"; the
		// handler must match each string as written.
		s_stDivertNotReachEnableRadioBtn.setActionCommand("DivertOutOfReach");
		s_stDivertNotReachEnableRadioBtn.addActionListener(m_callForwardEventHandler);
		
		s_stDivertNotReachDisableRadioBtn = new JRadioButton();
		s_stDivertNotReachDisableRadioBtn.setBounds(20, 180, 20, 20);
		s_stDivertNotReachDisableRadioBtn.setActionCommand("DivertOutOfReachDisable");
		s_stDivertNotReachDisableRadioBtn.addActionListener(m_callForwardEventHandler);

		// The four number fields share the rows' y values 90, 120, 150 and 180, so each lines up
		// with its radio pair and apply button.
		m_divertAllTextField = new JTextField();
		m_divertAllTextField.setBounds(255, 90, 150, 20);

		m_divertBusyTextField = new JTextField();
		m_divertBusyTextField.setBounds(255, 120, 150, 20);

		m_divertNotAnsTextField = new JTextField();
		m_divertNotAnsTextField.setBounds(255, 150, 150, 20);

		m_divertNotReachTextField = new JTextField();
		m_divertNotReachTextField.setBounds(255, 180, 150, 20);

		s_currentValuesButton =
			new JButton(
				(String) m_screenLabelsHashMap.get("currValues"));
		s_currentValuesButton.setBounds(180, 230, 150, 20);
		s_currentValuesButton.setActionCommand("CurrValues");
		s_currentValuesButton.addActionListener(m_callForwardEventHandler);

		m_bottomPanel = new JPanel();
		m_bottomPanel.setLayout(null);
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	 	SessionInfo sessionInfo	= securityManager.getSessionInfo();
	 	String  m_strLastUTName;
	 	// equalsIgnoreCase throws if the session has no profile name.
	 	m_strLastUTName = sessionInfo.getUTProfileName();
	 	
		// A "TT700" profile puts the Help/Cancel bar at y=410; any other profile puts it at y=310.
		if (m_strLastUTName.equalsIgnoreCase ("TT700")){
			m_bottomPanel.setBounds (30, 410, 580, 50);
		}
		else{
			m_bottomPanel.setBounds (30, 310, 580, 50);
		}
		
		

		m_bottomPanel.setBorder(BorderFactory.createEtchedBorder());

		m_cancelButton =
			new JButton((String) m_screenLabelsHashMap.get("cancel"));
		m_cancelButton.setBounds(480, 10, 80, 20);
		m_cancelButton.setActionCommand("Cancel");
		m_cancelButton.addActionListener(m_callForwardEventHandler);

		m_helpButton = new JButton((String) m_screenLabelsHashMap.get("help"));
		m_helpButton.setBounds(10, 10, 80, 20);
		m_helpButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// Opens the help page for the topic in m_smyAliasName.
					IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(
					null, m_smyAliasName);
				}
		});

		
		// All four apply buttons use the same label but have their own action commands; they sit
		// at x=570 on the same rows as the matching radio pairs.
		s_divertAllApplyBtn =
			new JButton(
				(String) m_screenLabelsHashMap.get("apply"));
		s_divertAllApplyBtn.setBounds(570, 90, 80, 20);
		s_divertAllApplyBtn.setActionCommand("divertAllApply");
		s_divertAllApplyBtn.addActionListener(m_callForwardEventHandler);

		s_divertBusyApplyBtn =
			new JButton(
				(String) m_screenLabelsHashMap.get("apply"));
		s_divertBusyApplyBtn.setBounds(570, 120, 80, 20);
		s_divertBusyApplyBtn.setActionCommand("divertBusyApply");
		s_divertBusyApplyBtn.addActionListener(m_callForwardEventHandler);

		s_divertNotAnsApplyBtn =
			new JButton(
				(String) m_screenLabelsHashMap.get("apply"));
		s_divertNotAnsApplyBtn.setBounds(570, 150, 80, 20);
		s_divertNotAnsApplyBtn.setActionCommand("divertNotAnsApply");
		s_divertNotAnsApplyBtn.addActionListener(m_callForwardEventHandler);

		s_divertNotReachApplyBtn =
			new JButton(
				(String) m_screenLabelsHashMap.get("apply"));
		s_divertNotReachApplyBtn.setBounds(570, 180, 80, 20);
		s_divertNotReachApplyBtn.setActionCommand("divertNotReachApply");
		s_divertNotReachApplyBtn.addActionListener(m_callForwardEventHandler);

		// Only Help and Cancel live in the bottom bar; everything else is added to this panel
		// directly.
		m_bottomPanel.add(m_helpButton);
		m_bottomPanel.add(m_cancelButton);

		add(s_divertAllApplyBtn);
		add(s_divertBusyApplyBtn);
		add(s_divertNotAnsApplyBtn);
		add(s_divertNotReachApplyBtn);
		add(m_classXComboBox);
		add(s_currentValuesButton);
		add(m_enableLabel);
		add(m_disableLabel);
		add(m_divertLabel);
		add(m_secondsUnansLabel);
		add(m_secondsUnansComboBox);
		add(s_stDivertAllEnableRadioBtn);
		add(s_stDivertBusyEnableRadioBtn);
		add(s_stDivertNotAnsEnableRadioBtn);
		add(s_stDivertNotReachEnableRadioBtn);

		add(s_stDivertAllDisableRadioBtn);
		add(s_stDivertBusyDisableRadioBtn);
		add(s_stDivertNotAnsDisableRadioBtn);
		add(s_stDivertNotReachDisableRadioBtn);

		add(m_divertAllTextField);
		add(m_divertBusyTextField);
		add(m_divertNotAnsTextField);
		add(m_divertNotReachTextField);
		add(m_bottomPanel);
	}
	/**
	 * This method populates the screen elements by reading the call forward 
	 * map from the value map.
	 */
	public void refresh(){
	
		//Clear all the existing text fields
		//initialize the fields.
		s_stDivertAllEnableRadioBtn.setSelected (false);
		// Every row is cleared first, so any reason with no entry in the chosen map shows as blank
		// and unchecked. The text fields' and combo's enabled state is not reset here, so a row
		// with no entry keeps its previous enabled state.
		s_stDivertBusyEnableRadioBtn.setSelected (false);
		s_stDivertNotAnsEnableRadioBtn.setSelected (false);
		s_stDivertNotReachEnableRadioBtn.setSelected (false);
		s_stDivertAllDisableRadioBtn.setSelected (false);
		s_stDivertBusyDisableRadioBtn.setSelected (false);
		s_stDivertNotAnsDisableRadioBtn.setSelected (false);
		s_stDivertNotReachDisableRadioBtn.setSelected (false);
		m_divertAllTextField.setText("");
		m_divertBusyTextField.setText("");
		m_divertNotAnsTextField.setText("");
		m_divertNotReachTextField.setText("");
		// "20" is the seconds value shown when the chosen map has no no-answer entry, or when that
		// entry's time is not one of the listed items.
		m_secondsUnansComboBox.setSelectedItem("20");
		
		//Get the call forwarding information from the exising 
		//call forwarding settings map.
		Map settingsMap = null;
		
		//Get the selected serviceType from the Combo Box.
		TELClassX serviceType =  (TELClassX)m_classXComboBox.getSelectedItem();
		// Class codes "1" to "128" (powers of two) each select one map; any other code leaves
		// settingsMap null and the method returns with the screen just cleared. An empty combo
		// makes serviceType null and the next line throw.
		String classx = serviceType.getClassX();
		System.out.println ("CallForwardTab:  classx   " + classx);
		//Based on the service type populate the call forwading settings.
		if (classx.equals("1")){
			settingsMap = m_voiceSettingsMap;
		}else if (classx.equals("2")){
			settingsMap = m_dataSettingsMap;
		}else if (classx.equals("4")){
			settingsMap = m_FAXSettingsMap;
		}else if (classx.equals("8")){
			settingsMap = m_SMSSettingsMap;
		}else if (classx.equals("16")){
			settingsMap = m_dataSyncSettingsMap;
		}else if (classx.equals("32")){
			settingsMap = m_dataAsyncSettingsMap;
		}else if (classx.equals("64")){
			settingsMap = m_dedicatedPacketSettingsMap;
		}else if (classx.equals("128")){
			settingsMap = m_dedicatedPADSettingsMap;
		}
		if (settingsMap == null){
			return;
		}
		//iterate through the map and populate the call forwarding
		//information for the selected serviceType.
		Set keySet = settingsMap.keySet();
		// Keys are not used, only the CCFCInfo values; if two entries have the same reason, the
		// one iterated last overwrites the row, and HashMap order decides which that is.
		Iterator itr = keySet.iterator();
		while (itr.hasNext()){
			
			Object key = itr.next();
			CCFCInfo  ccfcInfo = (CCFCInfo)settingsMap.get(key);
			
			String reason = ccfcInfo.getReason();
			String time = ccfcInfo.getTime();
			String number = ccfcInfo.getNumber();
			// A number whose type is "145" gets a "+" unless it already starts with "+" or "00";
			// for example " 441234 " with type "145" becomes "+441234", while "00441234" stays as
			// it is. A null number skips this step and then clears the row's text field.
			if (number != null)
			{
			 	number = number.trim();
				String type = ccfcInfo.getType();
				if (type != null)
				{
				 	type=type.trim();
					if (type.equals("145") &&  !number.startsWith("+") && !number.startsWith("00"))
						number = "+" + number;
				}
			}
			//call divert reason it ALL then
			//populate all the diversion call forwarding information.
			if (reason.equals("0")){
				m_divertAllTextField.setText(number);
				String  status = ccfcInfo.getStatus();
				if (status.equals("1")){
					s_stDivertAllEnableRadioBtn.setSelected (true);
					s_stDivertAllDisableRadioBtn.setSelected (false); 
					m_divertAllTextField.setEnabled (true);
				}
				else{
					s_stDivertAllEnableRadioBtn.setSelected (false);
					s_stDivertAllDisableRadioBtn.setSelected (true);
					m_divertAllTextField.setEnabled (false);
				}
			}else if  (reason.equals("1")){
				m_divertBusyTextField.setText(number);	
				String  status = ccfcInfo.getStatus();
				if (status.equals("1")){
					s_stDivertBusyEnableRadioBtn.setSelected (true);
					s_stDivertBusyDisableRadioBtn.setSelected (false); 
					m_divertBusyTextField.setEnabled (true);
				}
				else{
					s_stDivertBusyEnableRadioBtn.setSelected (false);
					s_stDivertBusyDisableRadioBtn.setSelected (true);
					m_divertBusyTextField.setEnabled (false);
				}
			}else if (reason.equals("2")){
				m_divertNotAnsTextField.setText(number);	
				// For this non-editable combo, a time that is not one of the items (for example
				// "7") leaves the selection at "20", while "25" selects "25".
				m_secondsUnansComboBox.setSelectedItem(time);
				String  status = ccfcInfo.getStatus();
				if (status.equals("1")){
					// Only an active no-answer entry makes the seconds combo editable; an inactive
					// one greys it out.
					m_secondsUnansComboBox.setEnabled (true);
					s_stDivertNotAnsEnableRadioBtn.setSelected (true);
					s_stDivertNotAnsDisableRadioBtn.setSelected (false); 
					m_divertNotAnsTextField.setEnabled (true);
				}
				else{
					m_secondsUnansComboBox.setEnabled (false);
					s_stDivertNotAnsEnableRadioBtn.setSelected (false);
					s_stDivertNotAnsDisableRadioBtn.setSelected (true);
					m_divertNotAnsTextField.setEnabled (false);
				}
			}else if (reason.equals("3")){
				m_divertNotReachTextField.setText(number);	
				String  status = ccfcInfo.getStatus();
				if (status.equals("1")){
					s_stDivertNotReachEnableRadioBtn.setSelected (true);
					s_stDivertNotReachDisableRadioBtn.setSelected (false); 
					m_divertNotReachTextField.setEnabled (true);
				}
				else{
					s_stDivertNotReachEnableRadioBtn.setSelected (false);
					s_stDivertNotReachDisableRadioBtn.setSelected (true);
					m_divertNotReachTextField.setEnabled (false);
				}	
			}
			
			
		}
	}
   	
   	/**
   	 * This method returns the instance of the telephony window.
   	 * @return	telephony window instance
   	 */
   	public TelephonyWindow getTelephonyWindow(){
   		// Holds the window given to createGUI; it is null until createGUI has run.
   		return m_telWindow;
   	}
   	
    /**
     * Gives "145" for a number starting with "+" and "129" for any other number, so "+4912" gives
     * "145" and "004912" gives "129"; a null number throws.
     */
    private static String getType(String number){
	    	String type = "";
	    	
	    	if (number.startsWith("+"))
	    	{
	    		type="145";
	    	}
	    	else
	    	{
	    		type="129";
	    	}
	    	return type;
	} 	
	/**
	 * This method is to notify the UI component about the UT connection state for enabling/
	 * disabling the UI components.
	 * 
	 * @param enable = true to enable the components, false to disable them.
	 */
	public static void notifyUTDisconnected(boolean enable){
		// Despite the method's name, true enables and false disables the current-values button and
		// the four apply buttons. Radio buttons and text fields are left as they are, and all five
		// buttons must already exist from createGUI.
		s_currentValuesButton.setEnabled(enable);
       	s_divertAllApplyBtn.setEnabled(enable);
		s_divertBusyApplyBtn.setEnabled(enable);
		s_divertNotAnsApplyBtn.setEnabled(enable);
		s_divertNotReachApplyBtn.setEnabled(enable);
	}	
}
