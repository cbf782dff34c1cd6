/*
 * Builds a Swing panel with a fixed pixel layout: one row per interface (one wired, seven
 * numbered), each row with an interface check box followed by a standard and a premium coding
 * check box that the row's item listener enables or disables. getData turns the current selections
 * into a list of ITFAXInfo objects for the event handler, and refresh applies one ITFAXInfo back
 * onto its matching row. createGUI must run before getData, refresh or notifyUTDisconnected,
 * because it creates every component they touch. The check boxes and most buttons are static, so
 * each createGUI call replaces the components seen by every instance and by the static
 * notifyUTDisconnected.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.telephony.bo.ITFAXInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;


/**
 * This class will take care of the Display options related to the 
 * Telephony Interface Status. 
 */
public class TTInterfaceStatusTab
    extends JPanel
    implements TelSupplementaryServicesUI {
    //Labels
    /** The fax label. */
    private JLabel m_faxLabel;
    /** The outgoing label. */
    private JLabel m_outgoingLabel;
    /** The incoming label. */
    private JLabel m_incomingLabel;
    /** The ambe label. */
    private JLabel m_ambeLabel;
    /** The64k label. */
    private JLabel m_64kLabel;
    /** The radio buttons */
    public static JCheckBox m_analogueRadioButton;
    /** The m_bluetooth1 radio button. */
    public static JCheckBox m_bluetooth1RadioButton;
    /** The m_bluetooth2 radio button. */
    public static JCheckBox m_bluetooth2RadioButton;
    /** The m_bluetooth3 radio button. */
    public static JCheckBox m_bluetooth3RadioButton;
    /** The m_bluetooth4 radio button. */
    public static JCheckBox m_bluetooth4RadioButton;
    /** The m_bluetooth5 radio button. */
    public static JCheckBox m_bluetooth5RadioButton;
    /** The m_bluetooth6 radio button. */
    public static JCheckBox m_bluetooth6RadioButton;
    /** The m_bluetooth7 radio button. */
    public static JCheckBox m_bluetooth7RadioButton;
    /** The s_st amb ewired radio btn. */
    public static JCheckBox s_stAMBEWiredRadioBtn;
    /** The s_st amb e blue tooth1 radio btn. */
    public static JCheckBox s_stAMBEBlueTooth1RadioBtn;
    /** The s_st amb e blue tooth2 radio btn. */
    public static JCheckBox s_stAMBEBlueTooth2RadioBtn;
    /** The s_st amb e blue tooth3 radio btn. */
    public static JCheckBox s_stAMBEBlueTooth3RadioBtn;
    /** The s_st amb e blue tooth4 radio btn. */
    public static JCheckBox s_stAMBEBlueTooth4RadioBtn;
    /** The s_st amb e blue tooth5 radio btn. */
    public static JCheckBox s_stAMBEBlueTooth5RadioBtn;
    /** The s_st amb e blue tooth6 radio btn. */
    public static JCheckBox s_stAMBEBlueTooth6RadioBtn;
    /** The s_st amb e blue tooth7 radio btn. */
    public static JCheckBox s_stAMBEBlueTooth7RadioBtn;
    /** The s_st64 k wired radio btn. */
    public static JCheckBox s_st64KWiredRadioBtn;
    /** The s_st64 k blue tooth1 radio btn. */
    public static JCheckBox s_st64KBlueTooth1RadioBtn;
    /** The s_st64 k blue tooth2 radio btn. */
    public static JCheckBox s_st64KBlueTooth2RadioBtn;
    /** The s_st64 k blue tooth3 radio btn. */
    public static JCheckBox s_st64KBlueTooth3RadioBtn;
    /** The s_st64 k blue tooth4 radio btn. */
    public static JCheckBox s_st64KBlueTooth4RadioBtn;
    /** The s_st64 k blue tooth5 radio btn. */
    public static JCheckBox s_st64KBlueTooth5RadioBtn;
    /** The s_st64 k blue tooth6 radio btn. */
    public static JCheckBox s_st64KBlueTooth6RadioBtn;
    /** The s_st64 k blue tooth7 radio btn. */
    public static JCheckBox s_st64KBlueTooth7RadioBtn;

    //Panel
    /** The bottom panel. */
    public JPanel m_bottomPanel;

    //Buttons
    /** The apply button. */
    private static JButton s_applyButton;
    /** The s_save button. */
    private static JButton s_saveButton;
    /** The s_current values button. */
    private static JButton s_currentValuesButton;
    /** The cancel button. */
    public JButton m_cancelButton;

    /** The log controller. */
    public LogController m_logController;

    /** The screen labels hash map. */
    public Map m_screenLabelsHashMap;

    /** The tel window. */
    public TelephonyWindow m_telWindow;
    /** The help button. */
    private JButton m_helpButton;
    
	/**
	 * Receives the action events of the interface boxes and of the Apply, Save, Cancel and Current
	 * Values buttons. createGUI builds a new handler for each call and passes it this panel, so
	 * the handler can call back into getData and refresh.
	 */
	public TTInterfaceStatusEventHandler m_ttInterfaceStatusEventHandler;

    /** Help topic alias of this screen. */
    private String m_smyAliasName = "TTInterfaceStatusTab";

    /**
     * Instantiates a new TT interface status tab.
     */
    public TTInterfaceStatusTab() {
        // All label and button texts come from the map loaded here, keyed by names such as
        // "title", "bt1" and "apply".
        try {
            m_screenLabelsHashMap =
                ScreenResourceManager.getScreenElements("ttInterface");
        }
        catch (FileNotFoundException e) {
            // A missing resource file is only reported to the user, and construction still
            // completes. In that case the map field stays unassigned.
            MessageHandler.displayMessage(e.getMessage());
        }
        catch (MissingResourceException e) {
            // A missing resource key is handled the same way as a missing file: the message is
            // shown and construction continues.
            MessageHandler.displayMessage(e.getMessage());
        }
    }

    /**
     * This method will the create the GUI.
     *
     * @param telWindow the tel window
     */
    public void createGUI(TelephonyWindow telWindow) {
        // Kept so getTelephonyWindow can hand the owning window to collaborators such as the event
        // handler.
        m_telWindow = telWindow;
		// Created before any component so that every addActionListener call below can receive the
		// same handler instance.
		m_ttInterfaceStatusEventHandler = new TTInterfaceStatusEventHandler(this);
        // With a null layout nothing is positioned automatically, so each child needs the
        // setBounds call given below or it is not shown. The grid puts rows at y = 80, 110 … 290
        // (step 30), interface boxes at x = 70, standard coding at x = 220 and premium coding at x
        // = 310.
        setLayout(null);
        //Initializing the fax label
        m_faxLabel =
            new JLabel(
                (String) m_screenLabelsHashMap.get("title"));
        // The label fields take their text from map keys that do not match their field names, for
        // example this label shows "title". When editing, match by key, not by field name.
        m_faxLabel.setBounds(70, 20, 240, 20);

        m_outgoingLabel =
            new JLabel(
                (String) m_screenLabelsHashMap.get("incomingCallRouting"));
        m_outgoingLabel.setBounds(70, 40, 200, 20);

        m_incomingLabel =
            new JLabel(
                (String) m_screenLabelsHashMap.get("incomingTitle"));
        // Sits to the right of the coding columns at x = 420, above the Current Values button
        // area.
        m_incomingLabel.setBounds(420, 30, 200, 20);

        m_ambeLabel =
            new JLabel(
                (String) m_screenLabelsHashMap.get("standard"));
        // The "standard" header at x = 210 lies over the AMBE column at x = 220, and getData maps
        // that column to "ambe".
        m_ambeLabel.setBounds(210, 60, 80, 20);
        m_64kLabel =
            new JLabel(
                (String) m_screenLabelsHashMap.get("premium"));
        // The "premium" header at x = 290 lies over the 64K column at x = 310, and getData maps
        // that column to "isdn64".
        m_64kLabel.setBounds(290, 60, 80, 20);

        //Initializing the Radio Buttons
        m_analogueRadioButton =
            new JCheckBox(
                (String) m_screenLabelsHashMap.get("wiredInterface500"));
        m_analogueRadioButton.setBounds(70, 80, 100, 20);
        // The action command lets the one shared handler tell the eight interface boxes apart. The
        // commands are "wired" and "bt1" to "bt7".
        m_analogueRadioButton.setActionCommand("wired");
        m_analogueRadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth1RadioButton =
            new JCheckBox(
                (String) m_screenLabelsHashMap.get("bt1"));
        m_bluetooth1RadioButton.setBounds(70, 110, 150, 20);
        // The action command "bt1" is the row label. getData and refresh use "bt0" for this same
        // row, so the interface ids run one lower than the row numbers.
        m_bluetooth1RadioButton.setActionCommand("bt1");
        m_bluetooth1RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth2RadioButton =
            new JCheckBox(
                (String) m_screenLabelsHashMap.get("bt2"));
        m_bluetooth2RadioButton.setBounds(70, 140, 150, 20);
        m_bluetooth2RadioButton.setActionCommand("bt2");
        m_bluetooth2RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth3RadioButton =
            new JCheckBox(
                (String) m_screenLabelsHashMap.get("bt3"));
        m_bluetooth3RadioButton.setBounds(70, 170, 150, 20);
        m_bluetooth3RadioButton.setActionCommand("bt3");
        m_bluetooth3RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth4RadioButton =
            new JCheckBox(
                (String) m_screenLabelsHashMap.get("bt4"));
        m_bluetooth4RadioButton.setBounds(70, 200, 150, 20);
        m_bluetooth4RadioButton.setActionCommand("bt4");
        m_bluetooth4RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth5RadioButton =
            new JCheckBox(
                (String) m_screenLabelsHashMap.get("bt5"));
        m_bluetooth5RadioButton.setBounds(70, 230, 150, 20);
        m_bluetooth5RadioButton.setActionCommand("bt5");
        m_bluetooth5RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth6RadioButton =
            new JCheckBox(
                (String) m_screenLabelsHashMap.get("bt6"));
        m_bluetooth6RadioButton.setBounds(70, 260, 150, 20);
        m_bluetooth6RadioButton.setActionCommand("bt6");
        m_bluetooth6RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth7RadioButton =
            new JCheckBox(
                (String) m_screenLabelsHashMap.get("bt7"));
        m_bluetooth7RadioButton.setBounds(70, 290, 150, 20);
        m_bluetooth7RadioButton.setActionCommand("bt7");
        m_bluetooth7RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        //Initializing the Check Boxes
        s_stAMBEWiredRadioBtn = new JCheckBox();
        // The coding boxes have no text and rely on the column headers. They start enabled and
        // become disabled only when their row's interface box fires a DESELECTED event.
        s_stAMBEWiredRadioBtn.setBounds(220, 80, 20, 20);
        s_stAMBEBlueTooth1RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth1RadioBtn.setBounds(220, 110, 20, 20);
        s_stAMBEBlueTooth2RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth2RadioBtn.setBounds(220, 140, 20, 20);
        s_stAMBEBlueTooth3RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth3RadioBtn.setBounds(220, 170, 20, 20);
        s_stAMBEBlueTooth4RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth4RadioBtn.setBounds(220, 200, 20, 20);
        s_stAMBEBlueTooth5RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth5RadioBtn.setBounds(220, 230, 20, 20);
        s_stAMBEBlueTooth6RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth6RadioBtn.setBounds(220, 260, 20, 20);
        s_stAMBEBlueTooth7RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth7RadioBtn.setBounds(220, 290, 20, 20);

        // The premium column uses the same y values as the standard column, so each pair lines up
        // with its interface box.
        s_st64KWiredRadioBtn = new JCheckBox();
        s_st64KWiredRadioBtn.setBounds(310, 80, 20, 20);
        s_st64KBlueTooth1RadioBtn = new JCheckBox();
        s_st64KBlueTooth1RadioBtn.setBounds(310, 110, 20, 20);
        s_st64KBlueTooth2RadioBtn = new JCheckBox();
        s_st64KBlueTooth2RadioBtn.setBounds(310, 140, 20, 20);
        s_st64KBlueTooth3RadioBtn = new JCheckBox();
        s_st64KBlueTooth3RadioBtn.setBounds(310, 170, 20, 20);
        s_st64KBlueTooth4RadioBtn = new JCheckBox();
        s_st64KBlueTooth4RadioBtn.setBounds(310, 200, 20, 20);
        s_st64KBlueTooth5RadioBtn = new JCheckBox();
        s_st64KBlueTooth5RadioBtn.setBounds(310, 230, 20, 20);
        s_st64KBlueTooth6RadioBtn = new JCheckBox();
        s_st64KBlueTooth6RadioBtn.setBounds(310, 260, 20, 20);
        s_st64KBlueTooth7RadioBtn = new JCheckBox();
        s_st64KBlueTooth7RadioBtn.setBounds(310, 290, 20, 20);

        //Adding ItemListener to Radio Buttons

        m_analogueRadioButton.addItemListener(new ItemListener() {
            // This listener also fires when refresh calls setSelected and the state actually
            // changes, so refreshed rows get their coding boxes enabled too. Calling
            // setSelected(true) on a box that is already selected fires no event.
            public void itemStateChanged(ItemEvent evt) {
                // Only the enabled state of the two coding boxes changes. Their checked state is
                // kept, but getData ignores them while the interface box is unchecked.
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    s_stAMBEWiredRadioBtn.setEnabled(true);
                    s_st64KWiredRadioBtn.setEnabled(true);
                }
                else if (evt.getStateChange() == ItemEvent.DESELECTED) {
                    s_stAMBEWiredRadioBtn.setEnabled(false);
                    s_st64KWiredRadioBtn.setEnabled(false);
                }
            }
        });
        // Bluetooth row 1 follows the same pattern, touching only its own standard and premium
        // pair, so rows never affect each other.
        m_bluetooth1RadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    s_stAMBEBlueTooth1RadioBtn.setEnabled(true);
                    s_st64KBlueTooth1RadioBtn.setEnabled(true);
                }
                else if (evt.getStateChange() == ItemEvent.DESELECTED) {
                    s_stAMBEBlueTooth1RadioBtn.setEnabled(false);
                    s_st64KBlueTooth1RadioBtn.setEnabled(false);
                }
            }
        });
        // Bluetooth row 2 listener: its own pair is enabled on SELECTED and disabled on
        // DESELECTED.
        m_bluetooth2RadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    s_stAMBEBlueTooth2RadioBtn.setEnabled(true);
                    s_st64KBlueTooth2RadioBtn.setEnabled(true);
                }
                else if (evt.getStateChange() == ItemEvent.DESELECTED) {
                    s_stAMBEBlueTooth2RadioBtn.setEnabled(false);
                    s_st64KBlueTooth2RadioBtn.setEnabled(false);
                }
            }
        });
        // Bluetooth row 3 listener, the same pattern as the rows above.
        m_bluetooth3RadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    s_stAMBEBlueTooth3RadioBtn.setEnabled(true);
                    s_st64KBlueTooth3RadioBtn.setEnabled(true);
                }
                else if (evt.getStateChange() == ItemEvent.DESELECTED) {
                    s_stAMBEBlueTooth3RadioBtn.setEnabled(false);
                    s_st64KBlueTooth3RadioBtn.setEnabled(false);
                }
            }
        });
        // Bluetooth row 4 listener, the same pattern.
        m_bluetooth4RadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    s_stAMBEBlueTooth4RadioBtn.setEnabled(true);
                    s_st64KBlueTooth4RadioBtn.setEnabled(true);
                }
                else if (evt.getStateChange() == ItemEvent.DESELECTED) {
                    s_stAMBEBlueTooth4RadioBtn.setEnabled(false);
                    s_st64KBlueTooth4RadioBtn.setEnabled(false);
                }
            }
        });
        // Bluetooth row 5 listener, the same pattern.
        m_bluetooth5RadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    s_stAMBEBlueTooth5RadioBtn.setEnabled(true);
                    s_st64KBlueTooth5RadioBtn.setEnabled(true);
                }
                else if (evt.getStateChange() == ItemEvent.DESELECTED) {
                    s_stAMBEBlueTooth5RadioBtn.setEnabled(false);
                    s_st64KBlueTooth5RadioBtn.setEnabled(false);
                }
            }
        });
        // Bluetooth row 6 listener, the same pattern.
        m_bluetooth6RadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    s_stAMBEBlueTooth6RadioBtn.setEnabled(true);
                    s_st64KBlueTooth6RadioBtn.setEnabled(true);
                }
                else if (evt.getStateChange() == ItemEvent.DESELECTED) {
                    s_stAMBEBlueTooth6RadioBtn.setEnabled(false);
                    s_st64KBlueTooth6RadioBtn.setEnabled(false);
                }
            }
        });
        // Bluetooth row 7 listener, the same pattern. It is the last row, at y = 290.
        m_bluetooth7RadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    s_stAMBEBlueTooth7RadioBtn.setEnabled(true);
                    s_st64KBlueTooth7RadioBtn.setEnabled(true);
                }
                else if (evt.getStateChange() == ItemEvent.DESELECTED) {
                    s_stAMBEBlueTooth7RadioBtn.setEnabled(false);
                    s_st64KBlueTooth7RadioBtn.setEnabled(false);
                }
            }
        });

        // The bottom strip has its own null layout. Its buttons use coordinates relative to the
        // strip, which is placed at y = 320, just below the last row at y = 290.
        m_bottomPanel = new JPanel();
        m_bottomPanel.setLayout(null);
        m_bottomPanel.setBounds(30, 320, 580, 50);
        m_bottomPanel.setBorder(BorderFactory.createEtchedBorder());
        // Apply, Save and Cancel send the commands "Apply", "Save" and "Cancel" to the shared
        // handler. Those strings must match what the handler checks.
        s_applyButton =
            new JButton(
                (String) m_screenLabelsHashMap.get("apply"));
        s_applyButton.setBounds(300, 10, 80, 20);
        s_applyButton.setActionCommand("Apply");
        s_applyButton.addActionListener(m_ttInterfaceStatusEventHandler);

        s_saveButton =
            new JButton(
                (String) m_screenLabelsHashMap.get("save"));
        s_saveButton.setBounds(390, 10, 80, 20);
        s_saveButton.setActionCommand("Save");
        s_saveButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_cancelButton =
            new JButton(
                (String) m_screenLabelsHashMap.get("cancel"));
        m_cancelButton.setBounds(480, 10, 80, 20);
        m_cancelButton.setActionCommand("Cancel");
        m_cancelButton.addActionListener(m_ttInterfaceStatusEventHandler);

        // Help does not go through the shared handler. It opens the help topic stored in
        // m_smyAliasName directly.
        m_helpButton = new JButton((String) m_screenLabelsHashMap.get("help"));
        m_helpButton.setBounds(10, 10, 80, 20);
        m_helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The first argument is passed as null, and the alias "TTInterfaceStatusTab"
                // selects the help topic.
                IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_smyAliasName);
            }
        });
        m_bottomPanel.add(m_helpButton);
        m_bottomPanel.add(s_applyButton);
        m_bottomPanel.add(s_saveButton);
        m_bottomPanel.add(m_cancelButton);

        add(m_bottomPanel);
        // Placed on the same line as the last row (y = 290) but at x = 360, to the right of the
        // premium column, so it does not overlap the check boxes.
        s_currentValuesButton =
            new JButton(
                (String) m_screenLabelsHashMap.get("currValues"));
        // The command "CurrentValues" is what the handler receives for this button. Unlike the
        // other three, this button sits on the main panel rather than in the bottom strip.
        s_currentValuesButton.setActionCommand(
            "CurrentValues");
        s_currentValuesButton.setBounds(360, 290, 150, 20);
        s_currentValuesButton.addActionListener(m_ttInterfaceStatusEventHandler);

        add(s_currentValuesButton);
        // Add all the UI  to panel
        add(m_faxLabel);
        add(m_outgoingLabel);
        add(m_ambeLabel);
        add(m_64kLabel);
        add(m_incomingLabel);
        add(m_analogueRadioButton);
        add(m_bluetooth1RadioButton);
        add(m_bluetooth2RadioButton);
        add(m_bluetooth3RadioButton);
        add(m_bluetooth4RadioButton);
        add(m_bluetooth5RadioButton);
        add(m_bluetooth6RadioButton);
        add(m_bluetooth7RadioButton);
        add(s_stAMBEWiredRadioBtn);
        add(s_stAMBEBlueTooth1RadioBtn);
        add(s_stAMBEBlueTooth2RadioBtn);
        add(s_stAMBEBlueTooth3RadioBtn);
        add(s_stAMBEBlueTooth4RadioBtn);
        add(s_stAMBEBlueTooth5RadioBtn);
        add(s_stAMBEBlueTooth6RadioBtn);
        add(s_stAMBEBlueTooth7RadioBtn);
        add(s_st64KWiredRadioBtn);
        add(s_st64KBlueTooth1RadioBtn);
        add(s_st64KBlueTooth2RadioBtn);
        add(s_st64KBlueTooth3RadioBtn);
        add(s_st64KBlueTooth4RadioBtn);
        add(s_st64KBlueTooth5RadioBtn);
        add(s_st64KBlueTooth6RadioBtn);
        add(s_st64KBlueTooth7RadioBtn);
    }

    /**
     * This method will return the data to be updated.
     * @return the data
     */
    public List getData() {
        // Builds one ITFAXInfo for each checked interface box, always in the order wired, bt0 …
        // bt6. The arguments are the interface id, then isdn64 from the premium column, then ambe
        // from the standard column, with null for an unchecked coding. Every value includes
        // literal double quotes. For example, wired with only premium checked, plus Bluetooth row
        // 2 with both codings checked, gives [("\"an\"", "\"isdn64\"", null), ("\"bt1\"",
        // "\"isdn64\"", "\"ambe\"")]. With nothing checked, the result is an empty list.
        String faxDestination = null;
        String incomingCoding1 = null;
        String incomingCoding2 = null;
        ITFAXInfo itFaxInfo = null;
        // A new list is built on each call, so the caller may keep or change it without affecting
        // later calls.
        List itfaxInfoList = new ArrayList();

        // Only the interface box decides whether a row is reported. The coding boxes are read by
        // their checked state even if they are disabled.
        if (m_analogueRadioButton.isSelected()) {
            // The quote characters are part of the string value, so the receiver gets "an" with
            // its quotes.
            faxDestination = "\"an\"";
            if (s_st64KWiredRadioBtn.isSelected()) {
                incomingCoding1 = "\"isdn64\"";
            }
            else {
                // These explicit null assignments matter because the coding variables are shared
                // by all the row blocks. Without them, a row with no codings would inherit the
                // previous row's values.
                incomingCoding1 = null;
            }
            if (s_stAMBEWiredRadioBtn.isSelected()) {
                incomingCoding2 = "\"ambe\"";
            }
            else {
                incomingCoding2 = null;
            }
            itFaxInfo =
                new ITFAXInfo(faxDestination, incomingCoding1, incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
        // Bluetooth row 1 is reported as "bt0". Each following row n is reported as "bt" + (n −
        // 1).
        if (m_bluetooth1RadioButton.isSelected()) {
            faxDestination = "\"bt0\"";
            if (s_st64KBlueTooth1RadioBtn.isSelected()) {
                incomingCoding1 = "\"isdn64\"";
            }
            else {
                incomingCoding1 = null;
            }
            if (s_stAMBEBlueTooth1RadioBtn.isSelected()) {
                incomingCoding2 = "\"ambe\"";
            }
            else {
                incomingCoding2 = null;
            }
            itFaxInfo =
                new ITFAXInfo(faxDestination, incomingCoding1, incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
        if (m_bluetooth2RadioButton.isSelected()) {
            faxDestination = "\"bt1\"";
            if (s_st64KBlueTooth2RadioBtn.isSelected()) {
                incomingCoding1 = "\"isdn64\"";
            }
            else {
                incomingCoding1 = null;
            }
            if (s_stAMBEBlueTooth2RadioBtn.isSelected()) {
                incomingCoding2 = "\"ambe\"";
            }
            else {
                incomingCoding2 = null;
            }
            itFaxInfo =
                new ITFAXInfo(faxDestination, incomingCoding1, incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
        if (m_bluetooth3RadioButton.isSelected()) {
            faxDestination = "\"bt2\"";
            if (s_st64KBlueTooth3RadioBtn.isSelected()) {
                incomingCoding1 = "\"isdn64\"";
            }
            else {
                incomingCoding1 = null;
            }
            if (s_stAMBEBlueTooth3RadioBtn.isSelected()) {
                incomingCoding2 = "\"ambe\"";
            }
            else {
                incomingCoding2 = null;
            }
            itFaxInfo =
                new ITFAXInfo(faxDestination, incomingCoding1, incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
        if (m_bluetooth4RadioButton.isSelected()) {
            faxDestination = "\"bt3\"";
            if (s_st64KBlueTooth4RadioBtn.isSelected()) {
                incomingCoding1 = "\"isdn64\"";
            }
            else {
                incomingCoding1 = null;
            }
            if (s_stAMBEBlueTooth4RadioBtn.isSelected()) {
                incomingCoding2 = "\"ambe\"";
            }
            else {
                incomingCoding2 = null;
            }
            itFaxInfo =
                new ITFAXInfo(faxDestination, incomingCoding1, incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
        if (m_bluetooth5RadioButton.isSelected()) {
            faxDestination = "\"bt4\"";
            if (s_st64KBlueTooth5RadioBtn.isSelected()) {
                incomingCoding1 = "\"isdn64\"";
            }
            else {
                incomingCoding1 = null;
            }
            if (s_stAMBEBlueTooth5RadioBtn.isSelected()) {
                incomingCoding2 = "\"ambe\"";
            }
            else {
                incomingCoding2 = null;
            }
            itFaxInfo =
                new ITFAXInfo(faxDestination, incomingCoding1, incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
        if (m_bluetooth6RadioButton.isSelected()) {
            faxDestination = "\"bt5\"";
            if (s_st64KBlueTooth6RadioBtn.isSelected()) {
                incomingCoding1 = "\"isdn64\"";
            }
            else {
                incomingCoding1 = null;
            }
            if (s_stAMBEBlueTooth6RadioBtn.isSelected()) {
                incomingCoding2 = "\"ambe\"";
            }
            else {
                incomingCoding2 = null;
            }
            itFaxInfo =
                new ITFAXInfo(faxDestination, incomingCoding1, incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
        if (m_bluetooth7RadioButton.isSelected()) {
            faxDestination = "\"bt6\"";
            if (s_st64KBlueTooth7RadioBtn.isSelected()) {
                incomingCoding1 = "\"isdn64\"";
            }
            else {
                incomingCoding1 = null;
            }
            if (s_stAMBEBlueTooth7RadioBtn.isSelected()) {
                incomingCoding2 = "\"ambe\"";
            }
            else {
                incomingCoding2 = null;
            }
            itFaxInfo =
                new ITFAXInfo(faxDestination, incomingCoding1, incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
        // The order of the ITFAXInfo entries follows the order of the if blocks above, not the
        // order in which the user checked the boxes.
        return itfaxInfoList;
    }

    /**
     * This method will update the GUI with the latest information from
     * the IncomingResponse.
     *
     * @param incominResponse the incomin response
     */
    public void refresh(ITFAXInfo incominResponse) {
        // The interface id is trimmed and then compared case-insensitively against unquoted ids
        // such as "an" and "bt0". Those differ from the quoted strings that getData produces.
        String interfac = incominResponse.getInterface().trim();
        String coding = null;
        boolean ambeSelected = false;
        boolean isdn64Selected = false;
        // Each call handles a single response, so one ITFAXInfo sets at most one row.
        List codings = incominResponse.getSupportedCodings();
        // Any number of codings may be listed. Unknown values are ignored, and duplicates just set
        // the same flag again.
        for (Iterator it = codings.iterator(); it.hasNext();) {
            coding = (String) it.next();
            // Each coding read is printed to standard output.
            System.out.println(
                "***** CODING ***** "
                    + coding);
            // The continue skips the isdn64 test, because a value equal to "ambe" cannot also
            // equal "isdn64".
            if (coding.equalsIgnoreCase("ambe")) {
                ambeSelected = true;
                continue;
            }
            if (coding.equalsIgnoreCase("isdn64")) {
                isdn64Selected = true;
            }
        }
        // Only the matching row is changed, and the other rows keep their state, so calling
        // refresh once per response builds up the full selection. For example, interface " BT2 "
        // with codings ["AMBE"] is trimmed to "BT2", matches "bt2" and checks Bluetooth row 3 and
        // its standard box, while unchecking its premium box.
        if (interfac.equalsIgnoreCase("an")) {
            // Checking the box fires the row's item listener, which enables its coding boxes
            // before their checked state is set below.
            m_analogueRadioButton.setSelected(true);
            if (ambeSelected) {
                s_stAMBEWiredRadioBtn.setSelected(true);
            }
            else {
                s_stAMBEWiredRadioBtn.setSelected(false);
            }
            if (isdn64Selected) {
                s_st64KWiredRadioBtn.setSelected(true);
            }
            else {
                s_st64KWiredRadioBtn.setSelected(false);
            }
            ambeSelected = false;
            isdn64Selected = false;
        }
        else if (interfac.equalsIgnoreCase("bt0")) {
            // The id "bt0" maps to Bluetooth row 1, which keeps the mapping used in getData.
            m_bluetooth1RadioButton.setSelected(true);
            if (ambeSelected) {
                s_stAMBEBlueTooth1RadioBtn.setSelected(true);
            }
            else {
                s_stAMBEBlueTooth1RadioBtn.setSelected(false);
            }
            if (isdn64Selected) {
                s_st64KBlueTooth1RadioBtn.setSelected(true);
            }
            else {
                s_st64KBlueTooth1RadioBtn.setSelected(false);
            }
            ambeSelected = false;
            isdn64Selected = false;
        }
        else if (interfac.equalsIgnoreCase("bt1")) {
            // The id "bt1" maps to Bluetooth row 2.
            m_bluetooth2RadioButton.setSelected(true);
            if (ambeSelected) {
                s_stAMBEBlueTooth2RadioBtn.setSelected(true);
            }
            else {
                s_stAMBEBlueTooth2RadioBtn.setSelected(false);
            }
            if (isdn64Selected) {
                s_st64KBlueTooth2RadioBtn.setSelected(true);
            }
            else {
                s_st64KBlueTooth2RadioBtn.setSelected(false);
            }
            ambeSelected = false;
            isdn64Selected = false;
        }
        else if (interfac.equalsIgnoreCase("bt2")) {
            // The id "bt2" maps to Bluetooth row 3.
            m_bluetooth3RadioButton.setSelected(true);
            if (ambeSelected) {
                s_stAMBEBlueTooth3RadioBtn.setSelected(true);
            }
            else {
                s_stAMBEBlueTooth3RadioBtn.setSelected(false);
            }
            if (isdn64Selected) {
                s_st64KBlueTooth3RadioBtn.setSelected(true);
            }
            else {
                s_st64KBlueTooth3RadioBtn.setSelected(false);
            }
            ambeSelected = false;
            isdn64Selected = false;
        }
        else if (interfac.equalsIgnoreCase("bt3")) {
            // The id "bt3" maps to Bluetooth row 4.
            m_bluetooth4RadioButton.setSelected(true);
            if (ambeSelected) {
                s_stAMBEBlueTooth4RadioBtn.setSelected(true);
            }
            else {
                s_stAMBEBlueTooth4RadioBtn.setSelected(false);
            }
            if (isdn64Selected) {
                s_st64KBlueTooth4RadioBtn.setSelected(true);
            }
            else {
                s_st64KBlueTooth4RadioBtn.setSelected(false);
            }
            ambeSelected = false;
            isdn64Selected = false;
        }
        else if (interfac.equalsIgnoreCase("bt4")) {
            // The id "bt4" maps to Bluetooth row 5.
            m_bluetooth5RadioButton.setSelected(true);
            if (ambeSelected) {
                s_stAMBEBlueTooth5RadioBtn.setSelected(true);
            }
            else {
                s_stAMBEBlueTooth5RadioBtn.setSelected(false);
            }
            if (isdn64Selected) {
                s_st64KBlueTooth5RadioBtn.setSelected(true);
            }
            else {
                s_st64KBlueTooth5RadioBtn.setSelected(false);
            }
            ambeSelected = false;
            isdn64Selected = false;
        }
        else if (interfac.equalsIgnoreCase("bt5")) {
            // The id "bt5" maps to Bluetooth row 6.
            m_bluetooth6RadioButton.setSelected(true);
            if (ambeSelected) {
                s_stAMBEBlueTooth6RadioBtn.setSelected(true);
            }
            else {
                s_stAMBEBlueTooth6RadioBtn.setSelected(false);
            }
            if (isdn64Selected) {
                s_st64KBlueTooth6RadioBtn.setSelected(true);
            }
            else {
                s_st64KBlueTooth6RadioBtn.setSelected(false);
            }
            ambeSelected = false;
            isdn64Selected = false;
        }
        else if (interfac.equalsIgnoreCase("bt6")) {
            // The id "bt6" maps to Bluetooth row 7, the last row.
            m_bluetooth7RadioButton.setSelected(true);
            if (ambeSelected) {
                s_stAMBEBlueTooth7RadioBtn.setSelected(true);
            }
            else {
                s_stAMBEBlueTooth7RadioBtn.setSelected(false);
            }
            if (isdn64Selected) {
                s_st64KBlueTooth7RadioBtn.setSelected(true);
            }
            else {
                s_st64KBlueTooth7RadioBtn.setSelected(false);
            }
            ambeSelected = false;
            isdn64Selected = false;
        }
        else {
            // For any other id, every interface box is unchecked. Any box that was checked fires
            // DESELECTED, which disables its coding pair, but the checked state of the coding
            // boxes stays as it was.
            m_analogueRadioButton.setSelected(false);
            m_bluetooth1RadioButton.setSelected(false);
            m_bluetooth2RadioButton.setSelected(false);
            m_bluetooth3RadioButton.setSelected(false);
            m_bluetooth4RadioButton.setSelected(false);
            m_bluetooth5RadioButton.setSelected(false);
            m_bluetooth6RadioButton.setSelected(false);
            m_bluetooth7RadioButton.setSelected(false);
        }
    }

    /**
     * This method will return the current Window.
     * @return the telephony window
     */
    public TelephonyWindow getTelephonyWindow() {
        // Returns the window stored by createGUI, or null if createGUI has not run yet.
        return this.m_telWindow;
    }

    /**
     * To enable/disable the buttons based on the UT disconnection.
     *
     * @param status true to enable the buttons, false to disable them
     */
    public static void notifyUTDisconnected(boolean status) {
        // The method is static and acts on the buttons created by the most recent createGUI, so it
        // needs createGUI to have run first. Passing false disables Apply, Save and Current
        // Values, while Cancel and Help stay usable.
        s_applyButton.setEnabled(status);
        s_saveButton.setEnabled(status);
        s_currentValuesButton.setEnabled(status);
    }

}
