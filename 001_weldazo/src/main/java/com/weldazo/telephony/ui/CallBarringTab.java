/*
 * Builds and drives a Swing tab of barring checkboxes, one per facility, each with its own Apply
 * button, plus a service-type combo box and a PIN field. The constructor loads label text, and
 * createGUI builds the widgets and wires the buttons to a CallBarringEventHandler. Stored
 * per-service settings maps, or single CLCKInfo results, are turned into checkbox states by the
 * two refresh methods. The widgets are static, so createGUI must run before refresh or
 * notifyUTDisconnected touches them, and the most recent createGUI call owns them.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.telephony.bo.CLCKInfo;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Places widgets at fixed pixel positions, because createGUI sets a null layout. Most widgets are
 * static, so every instance reads and writes the same checkboxes, combo box and Apply buttons.
 */
public class CallBarringTab extends JPanel implements TelSupplementaryServicesUI
{
    /**
     * Barr All Outgoing (Voice/Data) Check Box.
     */
    public static JCheckBox   s_stBarrAllOutCB                = null;

    /**
     * Barr International Outgoing (Voice/Data) Check Box.
     */
    public static JCheckBox   s_stBarrAllOutInternCB          = null;

    /**
     * Barr All Incoming When Roaming (Voice/Data) Check Box.
     */
    public static JCheckBox   s_stBarrIncomingRoamingCB       = null;

    /**
     * Barr All Incoming (Voice/Data) Check Box.
     */
    public static JCheckBox   s_stBarrIncomingCB              = null;

    /**
     * Barr Cancel (Voice/Data) Check Box.
     */
    public static JCheckBox   s_stCancelBarrCB                = null;

    /**
     * ComboBox for Service type
     */
    public static JComboBox                 s_stTelNumComboBox             = null;

    /**
     * Password field for the Barring Pin
     */
    public static JPasswordField            s_stBarringPinPasswordField    = null;

    /**
     * Label for Telephone Number.
     */
    private JLabel               m_telNumLabel                  = null;

    /**
     * Barring Enable Label.
     */
    private JLabel              m_barrLabel                    = null;

    /**
     * Label for Barring Pin.
     */
    private JLabel               m_barringPinLabel              = null;

    /**
     * Bottom panel holding the Help and Cancel buttons.
     */
    private JPanel              m_bottomPanel                  = null;

    /**
     * Current Values Button.
     */
    private static JButton s_currentValuesButton         = null;

    /**
     * Event Handler
     */
    private CallBarringEventHandler m_callBarringEventHandler = null;

    /**
     * Map to hold the UI screen resources.
     */
    private Map m_screenLabelsHashMap              = null;

    /**
     * Set by createGUI and returned by getTelephonyWindow. It stays null until createGUI runs.
     */
    public TelephonyWindow                m_telWindow            = null;

    /**
     * Help Button (Bottom Panel)
     */
    private JButton              m_helpButton                   = null;

    /**
     * Cancel Button. ( (Bottom Panel))
     */
    private JButton              m_cancelButton                 = null;

    /**
     * Used as the topic key when the Help button asks IMDHelpBroker to show help in the main
     * window.
     */
    private String                  m_smyAliasName                 = "CallBarringTab";

    /*
     * To show the Current values in different Screen
     */
    public HashMap m_voiceSettingsMap = null;

    /**
     * Like the voice map, this one is read by getSelectedServiceMap: classX "2" selects it, "4"
     * selects the FAX map and "8" the SMS map. refresh casts every value in these maps to
     * CLCKInfo.
     */
    public HashMap m_dataSettingsMap = null;

    public HashMap m_FAXSettingsMap = null;

    public HashMap m_SMSSettingsMap = null;

    /**
     *  Apply Button for Barr All Outgoing (Voice/Data) Check Box
     */
    private static JButton s_barrAllOutApplyButton  = null;

    /**
     * Apply Button for Barr International Outgoing (Voice/Data) Check Box.
     */
    private static JButton s_barrAllOutIntrnApplyButton   = null;

    /**
     * Apply Button for Barr All Incoming When Roaming (Voice/Data) Check Box.
     */
    private static JButton s_barrAllInRoamingApplyButton  = null;
    /**
     * Apply Button for Barr All Incoming (Voice/Data) Check Box.
     */
    private static JButton s_barrAllInApplyButton         = null;

    /**
     * Apply Button for Barr Cancel (Voice/Data) Check Box.
     */
    public static JButton s_cancelBarrApplyButton       = null;

    /**
     * Constructor for CallBarringTab.
     */
    public CallBarringTab()
    {
    	// Creating all four maps here means getSelectedServiceMap never hands refresh a null map,
    	// even before any settings have been stored.
    	m_voiceSettingsMap = new HashMap();
    	m_dataSettingsMap = new HashMap();
    	m_FAXSettingsMap = new HashMap();
    	m_SMSSettingsMap = new HashMap();
        try
        {
            // Holds the label text for every widget, looked up by key ("telNum", "apply", "cancel"
            // and so on). If loading fails, a message is shown and the map stays null.
            m_screenLabelsHashMap =
                    ScreenResourceManager.getScreenElements("callbarring");
        }
        catch (MissingResourceException mre)
        {
            MessageHandler.displayMessage(mre.getMessage());

        }
        catch (FileNotFoundException fne)
        {
            MessageHandler.displayMessage(fne.getMessage());
        }
    }

    /**
     * Method to create the GUI for Call Barring Tab.
     *
     * @param inMainWindow
     *            Handle to the TelephonyWindow.
     */
    public void createGUI(TelephonyWindow inMainWindow)
    {
        // Keeps the window before the handler is built, so the handler can reach it through
        // getTelephonyWindow.
        m_telWindow = inMainWindow;
        // One handler serves the Cancel, Current Values and all five Apply buttons. Each button
        // gets its own action command, which the handler receives to tell them apart.
        m_callBarringEventHandler = new CallBarringEventHandler(this);

        // With no layout manager, every setBounds call below fixes a widget's absolute x, y, width
        // and height inside this panel.
        this.setLayout(null);

        m_telNumLabel =
                new JLabel((String)m_screenLabelsHashMap.get("telNum"));
        m_telNumLabel.setBounds(20, 30, 150, 20);
        s_stTelNumComboBox = new JComboBox();
        s_stTelNumComboBox.setBounds(160, 30, 150, 20);
        // Adds each supported service as a combo item, in list order. When several items are named
        // "Voice" (ignoring case), the last one ends up selected. If none matches, the combo box
        // keeps its default selection, which is the first item added.
        List mylist = UTSupportServices.getUTSupportedServices();
        for (int i = 0; i < mylist.size(); i++)
        {
            TELClassX classXObj = (TELClassX) mylist.get(i);
            s_stTelNumComboBox.addItem(classXObj);
            if (classXObj.getClassXName().equalsIgnoreCase("Voice"))
            {
            	// Just to show Call barring settings for Voice
            	s_stTelNumComboBox.setSelectedIndex(i);
            }
        }
            
            
        // The listener is added only after the combo box is filled, so the addItem and
        // setSelectedIndex calls above do not trigger a refresh while building.
        s_stTelNumComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
            	// Clears all five boxes before refresh, because refresh only changes boxes whose
            	// facility appears in the new service's map with status "0" or "1". Without this,
            	// ticks from the previously selected service would stay on screen.
            	s_stBarrAllOutCB.setSelected(false);
                s_stBarrAllOutInternCB.setSelected(false);
                s_stBarrIncomingRoamingCB.setSelected(false); 
                s_stBarrIncomingCB.setSelected(false);
                s_stCancelBarrCB.setSelected(false);
                refresh();
            }
        });

        // Barring Pin Label
        m_barringPinLabel =
                new JLabel((String)m_screenLabelsHashMap.get("barringPin"));
        m_barringPinLabel.setBounds(250, 60, 80, 20);

        // Password Field for Barring Pin. Displays the star character.
        s_stBarringPinPasswordField = new JPasswordField();
        s_stBarringPinPasswordField.setBounds(330, 60, 50, 20);

        // Barring Enable Label.
        m_barrLabel =
            new JLabel((String) m_screenLabelsHashMap.get("barrEnable"));
        m_barrLabel.setBounds(20, 60, 90, 20);
        //------------------------------------------------------------------
        // Barr All Outgoing (Voice/Data) Check Box.
        s_stBarrAllOutCB =
                new JCheckBox((String)m_screenLabelsHashMap.get("barrAllOut"));
        s_stBarrAllOutCB.setBounds(20, 80, 200, 20);
        s_barrAllOutApplyButton =
            new JButton((String)m_screenLabelsHashMap.get("apply"));
        s_barrAllOutApplyButton.setBounds(550, 80, 80, 20);
        // Each Apply button has its own action command: "BarrAllOut", "BarrAllOutIntrn",
        // "BarrAllInRoam", "BarrAllIn" and "CancelBarr".
        s_barrAllOutApplyButton.setActionCommand("BarrAllOut");
        s_barrAllOutApplyButton.addActionListener(m_callBarringEventHandler);

        //------------------------------------------------------------------
        // Barr International Outgoing (Voice/Data) Check Box.
        s_stBarrAllOutInternCB =
            new JCheckBox((String) m_screenLabelsHashMap
                        .get("barrAllOutIntrn"));
        s_stBarrAllOutInternCB.setBounds(20, 100, 530, 20);
        s_barrAllOutIntrnApplyButton =
            new JButton((String)m_screenLabelsHashMap.get("apply"));
        s_barrAllOutIntrnApplyButton.setBounds(550, 100, 80, 20);
        s_barrAllOutIntrnApplyButton.setActionCommand("BarrAllOutIntrn");
        s_barrAllOutIntrnApplyButton.addActionListener(m_callBarringEventHandler);

        //------------------------------------------------------------------
        // Barr All Incoming When Roaming (Voice/Data) Check Box.
        s_stBarrIncomingRoamingCB =
            new JCheckBox((String) m_screenLabelsHashMap
                        .get("barrAllInRoam"));
        s_stBarrIncomingRoamingCB.setBounds(20, 120, 450, 20);
        s_barrAllInRoamingApplyButton =
            new JButton((String)m_screenLabelsHashMap.get("apply"));
        s_barrAllInRoamingApplyButton.setBounds(550, 120, 80, 20);
        s_barrAllInRoamingApplyButton.setActionCommand("BarrAllInRoam");
        s_barrAllInRoamingApplyButton.addActionListener(m_callBarringEventHandler);

        //------------------------------------------------------------------
        // Barr All Incoming (Voice/Data) Check Box.
        s_stBarrIncomingCB =
                new JCheckBox((String)m_screenLabelsHashMap.get("barrAllIn"));
        s_stBarrIncomingCB.setBounds(20, 140, 300, 20);
        s_barrAllInApplyButton =
            new JButton((String)m_screenLabelsHashMap.get("apply"));
        s_barrAllInApplyButton.setBounds(550, 140, 80, 20);
        s_barrAllInApplyButton.setActionCommand("BarrAllIn");
        s_barrAllInApplyButton.addActionListener(m_callBarringEventHandler);
        //------------------------------------------------------------------
        // Barr Cancel (Voice/Data) Check Box.
        s_stCancelBarrCB =
                new JCheckBox((String)m_screenLabelsHashMap.get("cancelBarr"));
        s_stCancelBarrCB.setBounds(20, 160, 200, 20);
        // This checkbox uses a local listener rather than the shared handler, so ticking it only
        // changes widget states and sends nothing.
        s_stCancelBarrCB.setActionCommand("cancelBarr");
        s_stCancelBarrCB.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Ticking cancel clears and disables the four barring boxes and their Apply
                // buttons, leaving only the cancel Apply button usable. Unticking re-enables all
                // four boxes and buttons and disables the cancel Apply button.
                if (s_stCancelBarrCB.isSelected())
                {
                    s_stBarrIncomingCB.setSelected(false);
                    s_stBarrIncomingRoamingCB.setSelected(false); 
                    s_stBarrAllOutInternCB.setSelected(false);
                    s_stBarrAllOutCB.setSelected(false);
                    s_stBarrIncomingCB.setEnabled(false);
                    s_stBarrIncomingRoamingCB.setEnabled(false); 
                    s_stBarrAllOutInternCB.setEnabled(false);
                    s_stBarrAllOutCB.setEnabled(false);
                    s_barrAllOutApplyButton.setEnabled(false);
                    s_barrAllOutIntrnApplyButton.setEnabled(false);
                    s_barrAllInApplyButton.setEnabled(false);
                    s_barrAllInRoamingApplyButton.setEnabled(false); 
                    // s_cancelBarrApplyButton is created further down in createGUI. This listener
                    // only runs on user clicks after createGUI has returned, so the field is set
                    // by then.
                    s_cancelBarrApplyButton.setEnabled(true);
                }
                else
                {
                    s_stBarrIncomingCB.setEnabled(true);
                    s_stBarrIncomingRoamingCB.setEnabled(true);
                    s_stBarrAllOutInternCB.setEnabled(true);
                    s_stBarrAllOutCB.setEnabled(true);
                    s_cancelBarrApplyButton.setEnabled(false);
                    s_barrAllOutApplyButton.setEnabled(true);
                    s_barrAllOutIntrnApplyButton.setEnabled(true);
                    s_barrAllInApplyButton.setEnabled(true);
                    s_barrAllInRoamingApplyButton.setEnabled(true);

                }
            }
        });

        s_cancelBarrApplyButton =
            new JButton((String)m_screenLabelsHashMap.get("apply"));
        s_cancelBarrApplyButton.setBounds(550, 160, 80, 20);
        s_cancelBarrApplyButton.setActionCommand("CancelBarr");
        s_cancelBarrApplyButton.addActionListener(m_callBarringEventHandler);
        // Starts disabled because the cancel checkbox starts unticked, matching the state its
        // listener sets on untick.
        s_cancelBarrApplyButton.setEnabled(false);
        //------------------------------------------------------------------

        // Current Values Button.
        s_currentValuesButton =
                new JButton((String)m_screenLabelsHashMap.get("currValBtn"));
        s_currentValuesButton.setBounds(150, 230, 150, 20);
        s_currentValuesButton.setActionCommand("CurrentValues");
        s_currentValuesButton.addActionListener(m_callBarringEventHandler);

        m_bottomPanel = new JPanel();
        m_bottomPanel.setLayout(null);
        // Reads the UT profile name from the current session to choose where the bottom panel
        // goes.
        com.weldazo.security.service.SecurityManager m_securityManager =
                com.weldazo.security.service.SecurityManager.getSecurityManager();

        SessionInfo m_smySessionInfo = m_securityManager.getSessionInfo();

        String m_strLastUTName = m_smySessionInfo.getUTProfileName();

        // A profile named "TT700" (any case) puts the Help/Cancel panel at y = 410. Every other
        // profile puts it at y = 310. Width and height are the same in both cases.
        if (m_strLastUTName.equalsIgnoreCase("TT700"))
        {
            m_bottomPanel.setBounds(30, 410, 580, 50);
        }
        else
        {
            m_bottomPanel.setBounds(30, 310, 580, 50);
        }
        m_bottomPanel.setBorder(BorderFactory.createEtchedBorder());

        // Cancel Button.
        m_cancelButton =
                new JButton((String)m_screenLabelsHashMap.get("cancel"));
        m_cancelButton.setBounds(480, 10, 80, 20);
        m_cancelButton.setActionCommand("Cancel");
        m_cancelButton.addActionListener(m_callBarringEventHandler);

        m_helpButton = new JButton((String)m_screenLabelsHashMap.get("help"));
        m_helpButton.setBounds(10, 10, 80, 20);

        m_helpButton.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent arg0)
            {
                IMDHelpBroker m_helpBroker =
                        IMDHelpBroker.getIMDHelpBroker();
                // Passes null as the first argument and the tab alias as the help key, so help
                // opens for this tab by name.
                m_helpBroker.displayHelpInMainWindow(null,
                                                     m_smyAliasName);
            }
        });
        m_bottomPanel.add(m_helpButton);
        m_bottomPanel.add(m_cancelButton);

        // The labels, fields, checkboxes and Apply buttons go on the tab itself. Help and Cancel
        // sit on m_bottomPanel, so their bounds are relative to that panel.
        this.add(m_telNumLabel);
        this.add(s_stTelNumComboBox);
        this.add(m_barrLabel);
        this.add(m_barringPinLabel);
        this.add(s_stBarringPinPasswordField);

        this.add(s_stBarrAllOutCB);
        this.add(s_stBarrAllOutInternCB);
        this.add(s_stBarrIncomingRoamingCB); 
        this.add(s_stBarrIncomingCB);
        this.add(s_stCancelBarrCB);
        this.add(s_barrAllOutApplyButton);
        this.add(s_barrAllOutIntrnApplyButton);
        this.add(s_barrAllInRoamingApplyButton); 
        this.add(s_barrAllInApplyButton);
        this.add(s_cancelBarrApplyButton);
        
        this.add(s_currentValuesButton);
        
        this.add(m_bottomPanel);
    }
    
    
    /*
     * Method to refresh the panel values
     * 
     * @see com.weldazo.telephony.ui.TelSupplementaryServicesUI#refresh()
     */
    public void refresh()
    {
        // Uses the map for the selected combo item. An unknown classX yields an empty map, and
        // then nothing is changed.
        Map serviceTypeMap = getSelectedServiceMap();
        Set keySet = serviceTypeMap.keySet();
        Iterator itr = keySet.iterator();
        // Walks every stored CLCKInfo in HashMap iteration order, which is unspecified. Each entry
        // sets the box that matches its facility code.
        while (itr.hasNext())
        {
            CLCKInfo clckInfo = (CLCKInfo) serviceTypeMap.get(itr.next());
            String facility = clckInfo.getFacility();
            String status = clckInfo.getStatus();

            // Facility codes are compared ignoring case: "AO" sets the all-outgoing box, "OX" the
            // international box, "IR" the incoming-when-roaming box, "AI" the all-incoming box and
            // "AB" the cancel box. Any other code is skipped.
            if (facility.equalsIgnoreCase("AO"))
            {
                // Only status "0" (untick) and "1" (tick) change a box. Any other status leaves
                // the box as it was.
                if (status.equalsIgnoreCase("0"))
                {
                    s_stBarrAllOutCB.setSelected(false);
                }
                else if (status.equalsIgnoreCase("1"))
                {
                	s_stBarrAllOutCB.setSelected(true);
                }
            }
            else if (facility.equalsIgnoreCase("OX"))
            {
                if (status.equalsIgnoreCase("0"))
                {
                	s_stBarrAllOutInternCB.setSelected(false);
                }
                else if (status.equalsIgnoreCase("1"))
                {
                	s_stBarrAllOutInternCB.setSelected(true);
                }
            }
            else if (facility.equalsIgnoreCase("IR"))
            {
                if (status.equalsIgnoreCase("0"))
                {
                	s_stBarrIncomingRoamingCB.setSelected(false);
                }
                else if (status.equalsIgnoreCase("1"))
                {
                	s_stBarrIncomingRoamingCB.setSelected(true);
                }
            }
            else if (facility.equalsIgnoreCase("AI"))
            {
                if (status.equalsIgnoreCase("0"))
                {
                	s_stBarrIncomingCB.setSelected(false);
                }
                else if (status.equalsIgnoreCase("1"))
                {
                	s_stBarrIncomingCB.setSelected(true);
                }
            }
            else if (facility.equalsIgnoreCase("AB"))
            {
                if (status.equalsIgnoreCase("0"))
                {
                	s_stCancelBarrCB.setSelected(false);
                }
                else if (status.equalsIgnoreCase("1"))
                {
                	// An "AB" entry with status "1" ticks cancel and unticks the four barring
                	// boxes. It does not disable them, unlike a user ticking the cancel checkbox.
                	s_stCancelBarrCB.setSelected(true);
                	s_stBarrAllOutCB.setSelected(false);
                	s_stBarrAllOutInternCB.setSelected(false); 
                	s_stBarrIncomingRoamingCB.setSelected(false);
                	s_stBarrIncomingCB.setSelected(false);    	
                }
            }
        }
    }
	/**
	 * Method to refresh the panel values from a Call barring result, when it
	 * applies to the selected service type.
	 * @param inparam the Call barring information
	 * @param facility the barring facility code
	 */
    public void refresh(CLCKInfo inparam, String facility)
    {
    	// Reads the selected service's classX to decide whether this single result applies to the
    	// visible service.
    	TELClassX selectedService = (TELClassX) s_stTelNumComboBox.getSelectedItem();
    	String selectedClassXVal  = selectedService.getClassX();
    	
        // Only the incoming classX is trimmed. The selected value is compared exactly as stored.
        String classX = inparam.getClassX().trim();
        
        // A result applies when its classX equals the selected one, or when it is a combined class
        // covering the selected one. Each combined value is the sum of the single values it
        // accepts: "3" covers 1 and 2, "7" covers 1, 2 and 4, and "15" covers 1, 2, 4 and 8. For
        // example, with voice ("1") selected, a result of "7" is accepted. With SMS ("8")
        // selected, a result of "7" is ignored.
        if ((classX.equals(selectedClassXVal)) || 
        		(((selectedClassXVal.equals("1")) || (selectedClassXVal.equals("2"))) && 
        				(classX.equals("3"))) || 
        				(((selectedClassXVal.equals("1")) || (selectedClassXVal.equals("2")) || (selectedClassXVal.equals("4"))) &&
        						(classX.equals("7"))) || 
        		(((selectedClassXVal.equals("1")) || (selectedClassXVal.equals("2")) || (selectedClassXVal.equals("4")) || (selectedClassXVal.equals("8"))) &&
        				(classX.equals("15"))))
        {
			// Facility codes are matched here case-sensitively, and there is no "AB" branch, so
			// results for the cancel checkbox never change it through this method.
			if (facility.equals("AO"))
			{
				// Unlike refresh(), any status other than "0" ticks the box. For example, "2"
				// ticks it here, while refresh() would leave it unchanged.
				if (inparam.getStatus().equals("0"))
				{
					s_stBarrAllOutCB.setSelected(false);
				}
				else
				{
					s_stBarrAllOutCB.setSelected(true);
				}
			}
			else if (facility.equals("OX"))
			{
				if (inparam.getStatus().equals("0"))
				{
					s_stBarrAllOutInternCB.setSelected(false);
				}
				else 
				{
					s_stBarrAllOutInternCB.setSelected(true);
				}
			}
			else if (facility.equals("IR"))
			{
				if (inparam.getStatus().equals("0"))
				{
					s_stBarrIncomingRoamingCB.setSelected(false);
				}
				else 
				{
					s_stBarrIncomingRoamingCB.setSelected(true);
				}
			}
			else if (facility.equals("AI"))
			{
				if (inparam.getStatus().equals("0"))
				{
					s_stBarrIncomingCB.setSelected(false);
				}
				else 
				{
					s_stBarrIncomingCB.setSelected(true);
				}
			}
        }
    }

    /**
     * Returns the HashMap which has the details of the selected
     * serviceType(VOICE,DATA,SMS,FAX).
     * 
     * @return the settings map of the selected service type
     */
    private Map getSelectedServiceMap()
    {
        // This fresh empty map is returned when classX matches none of the four codes, so callers
        // iterate nothing instead of failing.
        Map serviceTypeMap = new HashMap();
        TELClassX serviceType = (TELClassX) s_stTelNumComboBox
                .getSelectedItem();
        String classX = serviceType.getClassX();// obtains the classX value of
                                                // the serviceType
        if (classX.equalsIgnoreCase("1"))
        {
            // Returns the live field, not a copy, so anything stored in m_voiceSettingsMap is seen
            // by the next refresh.
            serviceTypeMap = m_voiceSettingsMap;
        }
        else if (classX.equalsIgnoreCase("2"))
        {
            serviceTypeMap = m_dataSettingsMap;
        }
        else if (classX.equalsIgnoreCase("4"))
        {
            serviceTypeMap = m_FAXSettingsMap;
        }
        else if (classX.equalsIgnoreCase("8"))
        {
            serviceTypeMap = m_SMSSettingsMap;
        }
        return serviceTypeMap;
    }

    /**
     * Gives the event handler the window passed to createGUI. Returns null if createGUI has not
     * run.
     */
    public TelephonyWindow getTelephonyWindow()
    {
        return m_telWindow;
    }

	/**
	 * This method helps to enable/disable the buttons when UT connected/disconnected
	 * state
	 * @param b true to enable the buttons, false to disable them
	 */
	public static void notifyUTDisconnected(boolean b) 
	{
		// Writes a trace line to standard output on every call, whichever way the buttons are
		// switched.
		System.out.println("IN CALLBARRINGTAB, ************notifyUTDisconnected ******");
		// Sets all six buttons to b at once, whatever the cancel checkbox shows. So passing true
		// also enables the cancel Apply button and the four barring Apply buttons together. Every
		// button is created in createGUI, so this must not be called before createGUI has run.
		s_barrAllOutApplyButton.setEnabled(b);
		s_barrAllOutIntrnApplyButton.setEnabled(b);
		s_barrAllInRoamingApplyButton.setEnabled(b);
		s_barrAllInApplyButton.setEnabled(b);
		s_cancelBarrApplyButton.setEnabled(b);
		s_currentValuesButton.setEnabled(b);
	}
}
