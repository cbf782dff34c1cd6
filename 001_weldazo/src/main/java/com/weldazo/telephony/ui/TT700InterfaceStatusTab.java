/*
 * Builds a Swing tab of check boxes that chooses, for each of eleven interface rows, which codings
 * that interface takes, and converts between those boxes and ITFAXInfo records. The constructor
 * only loads the label map; createGUI must then run once to create the boxes, link each interface
 * box to the coding boxes in its row, and route actions to a TT700InterfaceStatusEventHandler.
 * getData reads the selected rows into ITFAXInfo entries whose strings carry literal double
 * quotes, and refresh writes one unquoted ITFAXInfo back onto its row. Because the boxes and three
 * buttons are static, every instance shares whichever set createGUI built last.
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
 * Panel that lays out an eleven-row grid with absolute bounds: the interface boxes in the left
 * column, then the AMBE, 64K, UDI and RDI coding columns. Row r, counting from 0 for the first
 * wired box to 10 for isdn2, sits at y = 80 + 30 * r, so the seventh bluetooth row (r = 8) is at y
 * = 320.
 */
public class TT700InterfaceStatusTab extends JPanel implements TelSupplementaryServicesUI {
    //Labels
    private JLabel m_faxLabel;
    /**
     * Only the header and column labels are instance fields; they are built from map entries in
     * createGUI and never read again after being added.
     */
    private JLabel m_outgoingLabel;
    private JLabel m_incomingLabel;
    private JLabel m_ambeLabel;
    private JLabel m_64kLabel;
    private JLabel m_udiLabel;
    private JLabel m_rdiLabel;
    //CheckBox buttons for selection
    public static JCheckBox m_analogueRadioButton;
    /**
     * Interface boxes are static, so a second instance's createGUI replaces the ones the first
     * instance's getData and refresh would read.
     */
    public static JCheckBox m_analogue1RadioButton;
    public static JCheckBox m_bluetooth1RadioButton;
    public static JCheckBox m_bluetooth2RadioButton;
    public static JCheckBox m_bluetooth3RadioButton;
    public static JCheckBox m_bluetooth4RadioButton;

    public static JCheckBox m_bluetooth5RadioButton;
    public static JCheckBox m_bluetooth6RadioButton;
    public static JCheckBox m_bluetooth7RadioButton;
  
    public static JCheckBox m_isdn1RadioButton;
    public static JCheckBox m_isdn2RadioButton;
    
    /**
     * Coding boxes for each row. Every row has an AMBE and a 64K box, and only the two ISDN rows
     * have UDI and RDI boxes, so there are 26 in all. They stay null until createGUI runs, and
     * getData and refresh throw NullPointerException before that.
     */
    public static JCheckBox s_stAMBEWiredRadioBtn;
    public static JCheckBox s_stAMBEWired1RadioBtn;
    public static JCheckBox s_stAMBEBlueTooth1RadioBtn;
    public static JCheckBox s_stAMBEBlueTooth2RadioBtn;
    public static JCheckBox s_stAMBEBlueTooth3RadioBtn;
    public static JCheckBox s_stAMBEBlueTooth4RadioBtn;
    
    public static JCheckBox s_stAMBEBlueTooth5RadioBtn;
    public static JCheckBox s_stAMBEBlueTooth6RadioBtn;
    public static JCheckBox s_stAMBEBlueTooth7RadioBtn;
    public static JCheckBox s_stAMBEISDN1RadioBtn;
    public static JCheckBox s_stAMBEISDN2RadioBtn;
    public static JCheckBox s_st64KWiredRadioBtn;
    public static JCheckBox s_st64KWired1RadioBtn;
    public static JCheckBox s_st64KBlueTooth1RadioBtn;
    public static JCheckBox s_st64KBlueTooth2RadioBtn;
    public static JCheckBox s_st64KBlueTooth3RadioBtn;
    public static JCheckBox s_st64KBlueTooth4RadioBtn;
    public static JCheckBox s_st64KBlueTooth5RadioBtn;
    public static JCheckBox s_st64KBlueTooth6RadioBtn;
    public static JCheckBox s_st64KBlueTooth7RadioBtn;
    public static JCheckBox s_st64KISDN1RadioBtn;
    public static JCheckBox s_st64KISDN2RadioBtn;
    public static JCheckBox s_stUDIISDN1RadioBtn;
    public static JCheckBox s_stUDIISDN2RadioBtn;
    public static JCheckBox s_stRDIISDN1RadioBtn;
    public static JCheckBox s_stRDIISDN2RadioBtn;
    //Panel for save buttons
    public JPanel m_bottomPanel;
    //Buttons Navigation 
    private static JButton s_applyButton;
    /**
     * Apply, Save and CurrentValues are static so that the static notifyUTDisconnected can reach
     * them without an instance. Cancel and Help are instance fields and are not touched by that
     * method.
     */
    private static JButton s_saveButton;
    private static JButton s_currentValuesButton;
    public JButton m_cancelButton;
  
    public LogController m_logController;
    /**
     * Label texts keyed by names such as "title", "bt1" or "apply"; every value is cast to String
     * when read. It stays null if the constructor's lookup fails.
     */
    public Map m_screenLabelsHashMap;
    public TelephonyWindow m_telWindow;
    private JButton m_helpButton;
    /**
     * Created in createGUI with this tab, and shared by every interface box and by the Apply,
     * Save, Cancel and CurrentValues buttons as their action listener.
     */
    public TT700InterfaceStatusEventHandler m_ttInterfaceStatusEventHandler;
    /**
     * Passed as the context name to the help broker when Help is pressed.
     */
    private String m_smyAliasName = "TTInterfaceStatusTab";

    /**
     * Only fetches the "ttInterface" screen elements. On FileNotFoundException or
     * MissingResourceException it shows the message and returns normally with the map still null,
     * so a later createGUI throws NullPointerException at its first label lookup.
     */
    public TT700InterfaceStatusTab() {

        try {
            m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("ttInterface");
        } catch (FileNotFoundException e) {
            MessageHandler.displayMessage(e.getMessage());
        } catch (MissingResourceException e) {
            MessageHandler.displayMessage(e.getMessage());
        }
      
      
    }

    /**
     * Must run once, after construction and before getData, refresh or notifyUTDisconnected. It
     * stores the window, creates the event handler, builds every component and adds each one to
     * this panel or to the bottom panel. Running it again makes new components and adds them
     * without removing the old ones.
     */
    public void createGUI(TelephonyWindow telWindow) {
       	
        m_telWindow = telWindow;
        // The handler gets this tab so its actions can call back into getData, refresh and
        // getTelephonyWindow.
        m_ttInterfaceStatusEventHandler = new TT700InterfaceStatusEventHandler(this);

        // With no layout manager, every child needs explicit setBounds, and nothing moves or
        // resizes when the tab does.
        setLayout(null);

        //Set Layout for all labels
        m_faxLabel = new JLabel((String) m_screenLabelsHashMap.get("title"));
        m_faxLabel.setBounds(70, 20, 300, 20);

        m_outgoingLabel = new JLabel((String) m_screenLabelsHashMap.get("incomingCallRouting"));
        m_outgoingLabel.setBounds(70, 40, 200, 20);
        
        m_incomingLabel = new JLabel((String) m_screenLabelsHashMap.get("incomingTitle"));
        // The incoming title sits to the right at x = 420, y = 30, above the RDI column, rather
        // than in line with the other two title labels at x = 70.
        m_incomingLabel.setBounds(420, 30, 200, 20);
        
        m_ambeLabel = new JLabel((String) m_screenLabelsHashMap.get("standard"));
        // Column headers sit at y = 60, each placed a little left of its column of boxes: AMBE
        // boxes at x = 220 under this label at 210, and 64K boxes at x = 300 under the label at
        // 290.
        m_ambeLabel.setBounds(210, 60, 70, 20);
        m_64kLabel = new JLabel((String) m_screenLabelsHashMap.get("premium"));
        m_64kLabel.setBounds(290, 60, 70, 20);
        m_udiLabel = new JLabel((String) m_screenLabelsHashMap.get("udi"));
        m_udiLabel.setBounds(360, 60, 50, 20);
        m_rdiLabel = new JLabel((String) m_screenLabelsHashMap.get("rdi"));
        m_rdiLabel.setBounds(420, 60, 50, 20);
        
     
        // The first interface row at y = 80. Its text comes from the map, and the box is 100
        // pixels wide where the bluetooth and ISDN boxes are 150.
        m_analogueRadioButton = new JCheckBox((String)m_screenLabelsHashMap.get("wiredInterface"));
        m_analogueRadioButton.setBounds(70, 80, 100, 20);
        
        m_analogueRadioButton.setActionCommand("wired");
        m_analogueRadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_analogue1RadioButton = new JCheckBox((String) m_screenLabelsHashMap.get("wiredInterface1"));
        m_analogue1RadioButton.setBounds(70, 110, 100, 20);
        // Uses the same "wired" action command as the first wired box, so the handler cannot tell
        // the two apart from the command alone.
        m_analogue1RadioButton.setActionCommand("wired");
        m_analogue1RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);
		
        m_bluetooth1RadioButton = new JCheckBox((String) m_screenLabelsHashMap.get("bt1"));
        m_bluetooth1RadioButton.setBounds(70, 140, 150, 20);
        // Action commands follow the label keys "bt1" to "bt7", while getData sends "bt0" to "bt6"
        // for these same boxes, so the command and the sent value differ by one.
        m_bluetooth1RadioButton.setActionCommand("bt1");
        m_bluetooth1RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth2RadioButton = new JCheckBox((String) m_screenLabelsHashMap.get("bt2"));
        m_bluetooth2RadioButton.setBounds(70, 170, 150, 20);
        m_bluetooth2RadioButton.setActionCommand("bt2");
        m_bluetooth2RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth3RadioButton = new JCheckBox((String) m_screenLabelsHashMap.get("bt3"));
        m_bluetooth3RadioButton.setBounds(70, 200, 150, 20);
        m_bluetooth3RadioButton.setActionCommand("bt3");
        m_bluetooth3RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth4RadioButton = new JCheckBox((String) m_screenLabelsHashMap.get("bt4"));
        m_bluetooth4RadioButton.setBounds(70, 230, 150, 20);
        m_bluetooth4RadioButton.setActionCommand("bt4");
        m_bluetooth4RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth5RadioButton = new JCheckBox((String) m_screenLabelsHashMap.get("bt5"));
        m_bluetooth5RadioButton.setBounds(70, 260, 150, 20);
        m_bluetooth5RadioButton.setActionCommand("bt5");
        m_bluetooth5RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth6RadioButton = new JCheckBox((String) m_screenLabelsHashMap.get("bt6"));
        m_bluetooth6RadioButton.setBounds(70, 290, 150, 20);
        m_bluetooth6RadioButton.setActionCommand("bt6");
        m_bluetooth6RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_bluetooth7RadioButton = new JCheckBox((String) m_screenLabelsHashMap.get("bt7"));
        m_bluetooth7RadioButton.setBounds(70, 320, 150, 20);
        m_bluetooth7RadioButton.setActionCommand("bt7");
        m_bluetooth7RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);
        
        m_isdn1RadioButton = new JCheckBox((String) m_screenLabelsHashMap.get("isdn1"));
        m_isdn1RadioButton.setBounds(70, 350, 150, 20);
        // ISDN action commands "isdn1" and "isdn2" match both the label keys and the values
        // getData sends, with no offset.
        m_isdn1RadioButton.setActionCommand("isdn1");
        m_isdn1RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);
        
        m_isdn2RadioButton = new JCheckBox((String) m_screenLabelsHashMap.get("isdn2"));
        m_isdn2RadioButton.setBounds(70, 380, 150, 20);
        m_isdn2RadioButton.setActionCommand("isdn2");
        m_isdn2RadioButton.addActionListener(m_ttInterfaceStatusEventHandler);
 	//////////////////////////////////////////////////////////////////////////////
        // Add checkboxes for each interface type
 	
 	//AMBE CheckBoxes
        s_stAMBEWiredRadioBtn = new JCheckBox();
        // Coding boxes have no text of their own; the column header labels name them, and each is
        // 20 pixels square so it fits between the columns.
        s_stAMBEWiredRadioBtn.setBounds(220, 80, 20, 20);
        
     
        s_stAMBEWired1RadioBtn = new JCheckBox();
        s_stAMBEWired1RadioBtn.setBounds(220, 110, 20, 20);
        
        s_stAMBEBlueTooth1RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth1RadioBtn.setBounds(220, 140, 20, 20);
        
        s_stAMBEBlueTooth2RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth2RadioBtn.setBounds(220, 170, 20, 20);
      
        s_stAMBEBlueTooth3RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth3RadioBtn.setBounds(220, 200, 20, 20);
       
        s_stAMBEBlueTooth4RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth4RadioBtn.setBounds(220, 230, 20, 20);

        s_stAMBEBlueTooth5RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth5RadioBtn.setBounds(220, 260, 20, 20);
        
        s_stAMBEBlueTooth6RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth6RadioBtn.setBounds(220, 290, 20, 20);
        
        s_stAMBEBlueTooth7RadioBtn = new JCheckBox();
        s_stAMBEBlueTooth7RadioBtn.setBounds(220, 320, 20, 20);
        
        s_stAMBEISDN1RadioBtn = new JCheckBox();
        s_stAMBEISDN1RadioBtn.setBounds(220, 350, 20, 20);
        
        s_stAMBEISDN2RadioBtn = new JCheckBox();
        s_stAMBEISDN2RadioBtn.setBounds(220, 380, 20, 20);

        //64K CheckBoxes
        s_st64KWiredRadioBtn = new JCheckBox();
        // 64K column at x = 300, using the same y values as the AMBE column so each pair lines up
        // on its interface row.
        s_st64KWiredRadioBtn.setBounds(300, 80, 20, 20);
        
        s_st64KWired1RadioBtn = new JCheckBox();
        s_st64KWired1RadioBtn.setBounds(300, 110, 20, 20);

        s_st64KBlueTooth1RadioBtn = new JCheckBox();
        s_st64KBlueTooth1RadioBtn.setBounds(300, 140, 20, 20);
        
        s_st64KBlueTooth2RadioBtn = new JCheckBox();
        s_st64KBlueTooth2RadioBtn.setBounds(300, 170, 20, 20);
        
        s_st64KBlueTooth3RadioBtn = new JCheckBox();
        s_st64KBlueTooth3RadioBtn.setBounds(300, 200, 20, 20);
        
        s_st64KBlueTooth4RadioBtn = new JCheckBox();
        s_st64KBlueTooth4RadioBtn.setBounds(300, 230, 20, 20);

        s_st64KBlueTooth5RadioBtn = new JCheckBox();
        s_st64KBlueTooth5RadioBtn.setBounds(300, 260, 20, 20);
        
        s_st64KBlueTooth6RadioBtn = new JCheckBox();
        s_st64KBlueTooth6RadioBtn.setBounds(300, 290, 20, 20);
        s_st64KBlueTooth7RadioBtn = new JCheckBox();
        s_st64KBlueTooth7RadioBtn.setBounds(300, 320, 20, 20);

        
        s_st64KISDN1RadioBtn = new JCheckBox();
        s_st64KISDN1RadioBtn.setBounds(300, 350, 20, 20);
        
        s_st64KISDN2RadioBtn = new JCheckBox();
        s_st64KISDN2RadioBtn.setBounds(300, 380, 20, 20);

        // UDI and RDI columns only have boxes at y = 350 and 380, the two ISDN rows; the other
        // rows leave those columns empty.
        s_stUDIISDN1RadioBtn = new JCheckBox();
        s_stUDIISDN1RadioBtn.setBounds(360, 350, 20, 20);
        
        s_stUDIISDN2RadioBtn = new JCheckBox();
        s_stUDIISDN2RadioBtn.setBounds(360, 380, 20, 20);

        s_stRDIISDN1RadioBtn = new JCheckBox();
        s_stRDIISDN1RadioBtn.setBounds(420, 350, 20, 20);
        
        s_stRDIISDN2RadioBtn = new JCheckBox();
        s_stRDIISDN2RadioBtn.setBounds(420, 380, 20, 20);
    
        
        //Item listener for analog interface
        m_analogueRadioButton.addItemListener(new ItemListener() {
        	// Enables the row's coding boxes on SELECTED and disables them on DESELECTED.
        	// Disabling does not clear their selection, and getData reads isSelected regardless of
        	// the enabled state. The listener reacts only to changes, so the coding boxes stay
        	// enabled (the JCheckBox default) until this box is first toggled.
        	public void itemStateChanged(ItemEvent evt) {
        	
        		if(evt.getStateChange() == ItemEvent.SELECTED){
        			s_stAMBEWiredRadioBtn.setEnabled(true);
               			s_st64KWiredRadioBtn.setEnabled(true);
        		}else if(evt.getStateChange() == ItemEvent.DESELECTED){
                                s_stAMBEWiredRadioBtn.setEnabled(false);
               			s_st64KWiredRadioBtn.setEnabled(false);
        		}
        		
        	}
        });
        
      //Item listener for analog 1 interface
        m_analogue1RadioButton.addItemListener(new ItemListener() {
        	// Same rule for the second wired row at y = 110: its AMBE and 64K boxes follow the
        	// interface box.
        	public void itemStateChanged(ItemEvent evt) {
        	
        		if(evt.getStateChange() == ItemEvent.SELECTED){
        			s_stAMBEWired1RadioBtn.setEnabled(true);
               			s_st64KWired1RadioBtn.setEnabled(true);
        		}else if(evt.getStateChange() == ItemEvent.DESELECTED){
                                s_stAMBEWired1RadioBtn.setEnabled(false);
               			s_st64KWired1RadioBtn.setEnabled(false);
        		}
        		
        	}
        });
        
      //Item listener for bluetooth1 interface
        m_bluetooth1RadioButton.addItemListener(new ItemListener() {
        	// setSelected(true) from refresh also fires this listener when the state changes, so
        	// loading a row from a response enables its coding boxes without any action event
        	// reaching the handler.
        	public void itemStateChanged(ItemEvent evt) {
        		
        		if(evt.getStateChange() == ItemEvent.SELECTED){
        			s_stAMBEBlueTooth1RadioBtn.setEnabled(true);
        			s_st64KBlueTooth1RadioBtn.setEnabled(true);
        		
        		}else if(evt.getStateChange() == ItemEvent.DESELECTED){
                                s_stAMBEBlueTooth1RadioBtn.setEnabled(false);
               			s_st64KBlueTooth1RadioBtn.setEnabled(false);
        		       }
        		
        	}
        });

	//Item listener for bluetooth2 interface
        m_bluetooth2RadioButton.addItemListener(new ItemListener() {
        	public void itemStateChanged(ItemEvent evt) {
                	
        		if(evt.getStateChange() == ItemEvent.SELECTED){
        			s_stAMBEBlueTooth2RadioBtn.setEnabled(true);
               			s_st64KBlueTooth2RadioBtn.setEnabled(true);
               
        		}else if(evt.getStateChange() == ItemEvent.DESELECTED){
                        	s_stAMBEBlueTooth2RadioBtn.setEnabled(false);
               			s_st64KBlueTooth2RadioBtn.setEnabled(false);
        		}
        		
        	}
        });

	//Item listener for bluetooth3 interface 
        m_bluetooth3RadioButton.addItemListener(new ItemListener() {
        	public void itemStateChanged(ItemEvent evt) {
        		
        		if(evt.getStateChange() == ItemEvent.SELECTED){
        			s_stAMBEBlueTooth3RadioBtn.setEnabled(true);
               			s_st64KBlueTooth3RadioBtn.setEnabled(true);
        		}else if(evt.getStateChange() == ItemEvent.DESELECTED){
                        	s_stAMBEBlueTooth3RadioBtn.setEnabled(false);
               			s_st64KBlueTooth3RadioBtn.setEnabled(false);
        		}
        		
        	}
        });

	//Item listener for bluetooth4 interface
        m_bluetooth4RadioButton.addItemListener(new ItemListener() {
        	public void itemStateChanged(ItemEvent evt) {
        		
        		if(evt.getStateChange() == ItemEvent.SELECTED){
        			s_stAMBEBlueTooth4RadioBtn.setEnabled(true);
                               	s_st64KBlueTooth4RadioBtn.setEnabled(true);
        		}else if(evt.getStateChange() == ItemEvent.DESELECTED){
                                s_stAMBEBlueTooth4RadioBtn.setEnabled(false);
               			s_st64KBlueTooth4RadioBtn.setEnabled(false);
        		}
        		
        	}
        });

//Item listener for bluetooth5 interface
        m_bluetooth5RadioButton.addItemListener(new ItemListener() {
        	public void itemStateChanged(ItemEvent evt) {
        		
        		if(evt.getStateChange() == ItemEvent.SELECTED){
        			s_stAMBEBlueTooth5RadioBtn.setEnabled(true);
               			s_st64KBlueTooth5RadioBtn.setEnabled(true);
        		}else if(evt.getStateChange() == ItemEvent.DESELECTED){
                        	s_stAMBEBlueTooth5RadioBtn.setEnabled(false);
                             	s_st64KBlueTooth5RadioBtn.setEnabled(false);
        		}
        		
        	}
        });


        //Item listener for bluetooth6 interface
        m_bluetooth6RadioButton.addItemListener(new ItemListener() {
        	public void itemStateChanged(ItemEvent evt) {
        		
        		if(evt.getStateChange() == ItemEvent.SELECTED){
        			s_stAMBEBlueTooth6RadioBtn.setEnabled(true);
                               	s_st64KBlueTooth6RadioBtn.setEnabled(true);
        		}else if(evt.getStateChange() == ItemEvent.DESELECTED){
                                s_stAMBEBlueTooth6RadioBtn.setEnabled(false);
               			s_st64KBlueTooth6RadioBtn.setEnabled(false);
        		}
        		
        	}
        });

	//Item listener for bluetooth7 interface
        m_bluetooth7RadioButton.addItemListener(new ItemListener() {
        	public void itemStateChanged(ItemEvent evt) {
        		
        		if(evt.getStateChange() == ItemEvent.SELECTED){
        			s_stAMBEBlueTooth7RadioBtn.setEnabled(true);
               			s_st64KBlueTooth7RadioBtn.setEnabled(true);
        		}else if(evt.getStateChange() == ItemEvent.DESELECTED){
                        	s_stAMBEBlueTooth7RadioBtn.setEnabled(false);
                             	s_st64KBlueTooth7RadioBtn.setEnabled(false);
        		}
        		
        	}
        });

	//Item listener for ISDN1 Interface
        m_isdn1RadioButton.addItemListener(new ItemListener() {
        	// ISDN rows control four boxes each, AMBE, 64K, UDI and RDI, where the other rows
        	// control only two.
        	public void itemStateChanged(ItemEvent evt) {
        		
        		if(evt.getStateChange() == ItemEvent.SELECTED){
        		
        			s_stAMBEISDN1RadioBtn.setEnabled(true);
               			s_st64KISDN1RadioBtn.setEnabled(true);
               			s_stUDIISDN1RadioBtn.setEnabled(true);
               			s_stRDIISDN1RadioBtn.setEnabled(true);
        		}else if(evt.getStateChange() == ItemEvent.DESELECTED){
                                s_stAMBEISDN1RadioBtn.setEnabled(false);
               			s_st64KISDN1RadioBtn.setEnabled(false);
               			s_stUDIISDN1RadioBtn.setEnabled(false);
              			s_stRDIISDN1RadioBtn.setEnabled(false);
        			
        		}
        		
        	}
        });
        
      //Item listener for ISDN2 Interface
        m_isdn2RadioButton.addItemListener(new ItemListener() {
        	// Mirrors the ISDN1 listener for the last row at y = 380.
        	public void itemStateChanged(ItemEvent evt) {
        	
        		if(evt.getStateChange() == ItemEvent.SELECTED){
                        	
        			s_stAMBEISDN2RadioBtn.setEnabled(true);
               			s_st64KISDN2RadioBtn.setEnabled(true);
               			s_stUDIISDN2RadioBtn.setEnabled(true);
               			s_stRDIISDN2RadioBtn.setEnabled(true);
        		}else if(evt.getStateChange() == ItemEvent.DESELECTED){
                        
        			s_stAMBEISDN2RadioBtn.setEnabled(false);
               			s_st64KISDN2RadioBtn.setEnabled(false);
               			s_stUDIISDN2RadioBtn.setEnabled(false);
              			s_stRDIISDN2RadioBtn.setEnabled(false);
        			
        		}
        		
        	}
        });
        ///////////////////////////////////////////////////////////////////////
       
        m_bottomPanel = new JPanel();
        // The bottom panel uses absolute layout too, so the button bounds below are relative to
        // the panel at (30, 440), not to the tab.
        m_bottomPanel.setLayout(null);
        m_bottomPanel.setBounds(30, 440, 580, 50);
        m_bottomPanel.setBorder( BorderFactory.createEtchedBorder() ); 

        s_applyButton = new JButton((String) m_screenLabelsHashMap.get("apply"));
        s_applyButton.setBounds(300, 10, 80, 20);
        // Action commands "Apply", "Save", "Cancel" and "CurrentValues" are what the shared
        // handler sees, whatever text the label map supplies for the buttons.
        s_applyButton.setActionCommand("Apply");
        s_applyButton.addActionListener(m_ttInterfaceStatusEventHandler);

        s_saveButton = new JButton((String) m_screenLabelsHashMap.get("save"));
        s_saveButton.setBounds(390, 10, 80, 20);
        s_saveButton.setActionCommand("Save");
        s_saveButton.addActionListener(m_ttInterfaceStatusEventHandler);

        m_cancelButton = new JButton((String) m_screenLabelsHashMap.get("cancel"));
        m_cancelButton.setBounds(480, 10, 80, 20);
        m_cancelButton.setActionCommand("Cancel");
        m_cancelButton.addActionListener(m_ttInterfaceStatusEventHandler);

        //Help
        m_helpButton = new JButton((String)m_screenLabelsHashMap.get("help"));
	m_helpButton.setBounds(10, 10, 80, 20);
	
	// Help has its own listener and does not go through TT700InterfaceStatusEventHandler.
	m_helpButton.addActionListener(new ActionListener(){		

	public void actionPerformed(ActionEvent evt) { 
		    // call standard context sensitive help funcion
		    IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, m_smyAliasName);
		 		   	          					
            }
            
        });        

        m_bottomPanel.add(m_helpButton);      
        m_bottomPanel.add(s_applyButton);
        m_bottomPanel.add(s_saveButton);
        m_bottomPanel.add(m_cancelButton);

        this.add(m_bottomPanel);

        // Placed directly on the tab at y = 410, above the bottom panel rather than inside it, and
        // still handled by the shared handler.
        s_currentValuesButton = new JButton((String) m_screenLabelsHashMap.get("currValues"));
        s_currentValuesButton.setActionCommand("CurrentValues");
        s_currentValuesButton.setBounds(440, 410, 150, 20);
        s_currentValuesButton.addActionListener(m_ttInterfaceStatusEventHandler);
        
        this.add(s_currentValuesButton);

        //Add Labels to Panel
        this.add(m_faxLabel);
        this.add(m_outgoingLabel);
        this.add(m_ambeLabel);
        this.add(m_64kLabel);
        this.add(m_udiLabel);
        this.add(m_rdiLabel);
        this.add(m_incomingLabel);
        //Add Radio Buttons to Panel
        this.add(m_analogueRadioButton);
        this.add(m_analogue1RadioButton);
        this.add(m_bluetooth1RadioButton);
        this.add(m_bluetooth2RadioButton);
        this.add(m_bluetooth3RadioButton);
        this.add(m_bluetooth4RadioButton);
        
        this.add(m_bluetooth5RadioButton);
        this.add(m_bluetooth6RadioButton);
        this.add(m_bluetooth7RadioButton);
        this.add(m_isdn1RadioButton);
        this.add(m_isdn2RadioButton);
        
         // Coding boxes are added last, after their listeners are attached; none of the bounds
         // overlap, so the order of adding does not change what is drawn.
         this.add(s_stAMBEWiredRadioBtn);
    	 this.add(s_stAMBEWired1RadioBtn);
         this.add(s_stAMBEBlueTooth1RadioBtn);
         this.add(s_stAMBEBlueTooth2RadioBtn);
         this.add(s_stAMBEBlueTooth3RadioBtn);
         this.add(s_stAMBEBlueTooth4RadioBtn);
         this.add(s_stAMBEBlueTooth5RadioBtn);
         this.add(s_stAMBEBlueTooth6RadioBtn);
         
         this.add(s_stAMBEBlueTooth7RadioBtn);
         this.add(s_stAMBEISDN1RadioBtn);
         this.add(s_stAMBEISDN2RadioBtn);
         this.add(s_st64KWiredRadioBtn);
         this.add(s_st64KWired1RadioBtn);
         this.add(s_st64KBlueTooth1RadioBtn);
         this.add(s_st64KBlueTooth2RadioBtn);
         this.add(s_st64KBlueTooth3RadioBtn);
         this.add(s_st64KBlueTooth4RadioBtn);
         this.add(s_st64KBlueTooth5RadioBtn);
         this.add(s_st64KBlueTooth6RadioBtn);
         this.add(s_st64KBlueTooth7RadioBtn);
        
         this.add(s_st64KISDN1RadioBtn);
         this.add(s_st64KISDN2RadioBtn);
         this.add(s_stUDIISDN1RadioBtn);
         this.add(s_stUDIISDN2RadioBtn);
         this.add(s_stRDIISDN1RadioBtn);
         this.add(s_stRDIISDN2RadioBtn);
        	
    }

    /**
     *Build list of Coding Types for each checked Interface Type
     *@return list  ,builded list to display
     **/
    public List getData() {
        List itfaxInfoList = null;
        String faxDestination = null;
        String incomingCoding1 = null;
        String incomingCoding2 = null;
        String incomingCoding3 = null;
        String incomingCoding4 = null;
        ITFAXInfo itFaxInfo = null;
        // A new list is built on every call; it is empty, not null, when no interface box is
        // selected.
        itfaxInfoList = new ArrayList();
        //first calculate the results for checked radio buttons
        if (m_analogueRadioButton.isSelected() == true) {
            // Interface values include the literal double quotes, so this string is five
            // characters long, "an0" in quotes, unlike the unquoted names refresh compares
            // against.
            faxDestination = "\"an0\"";
	    //for 64k	 
            if(s_st64KWiredRadioBtn.isSelected() == true)
            {
                // The first coding slot always holds the 64K value and the second the AMBE value,
                // or null when the box is clear, matching the order of ITFAXInfo's three-argument
                // constructor.
                incomingCoding1 = "\"isdn64\"";
            }
            else
               incomingCoding1 = null;
               
            //for amb
            if(s_stAMBEWiredRadioBtn.isSelected() == true)
            {
                 incomingCoding2 = "\"ambe\"";
            }
            else
               incomingCoding2 = null;
       
            // One entry per selected interface row. Coding boxes in a row whose interface box is
            // clear are ignored, even when they are checked.
            itFaxInfo = new ITFAXInfo(faxDestination, incomingCoding1,
                    				incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
        
         if (m_analogue1RadioButton.isSelected() == true) {
            // The second wired box maps to an1, one below its label key "wiredInterface1".
            faxDestination = "\"an1\"";
	    //for 64k	 
            if(s_st64KWired1RadioBtn.isSelected() == true)
            {
                incomingCoding1 = "\"isdn64\"";
            }
            else
               incomingCoding1 = null;
            //for amb
            if(s_stAMBEWired1RadioBtn.isSelected() == true)
            {
                 incomingCoding2 = "\"ambe\"";
            }
            else
               incomingCoding2 = null;
       
            itFaxInfo = new ITFAXInfo(faxDestination, incomingCoding1,
                    		        incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
       	if (m_bluetooth1RadioButton.isSelected() == true) {
            // Bluetooth values are one below the field number. For example, with only
            // m_bluetooth2RadioButton and its AMBE box checked, the list gets ITFAXInfo("\"bt1\"",
            // null, "\"ambe\"").
            faxDestination = "\"bt0\"";
	    //for 64k	
            if(s_st64KBlueTooth1RadioBtn.isSelected() == true)
            {
                incomingCoding1 = "\"isdn64\"";
            }
            else
               incomingCoding1 = null;
            //for amb
            if(s_stAMBEBlueTooth1RadioBtn.isSelected() == true)
            {
                incomingCoding2 = "\"ambe\"";
            }
            else
               incomingCoding2 = null;
       
            itFaxInfo = new ITFAXInfo(faxDestination, incomingCoding1,
                    		incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
        if (m_bluetooth2RadioButton.isSelected() == true) {
            // Each branch sets both coding variables again, so nothing from an earlier row carries
            // into this entry.
            faxDestination = "\"bt1\"";
	    //for 64k	
            if(s_st64KBlueTooth2RadioBtn.isSelected() == true)
            {
                incomingCoding1 = "\"isdn64\"";
            }
            else
               incomingCoding1 = null;
            //for amb
            if(s_stAMBEBlueTooth2RadioBtn.isSelected() == true)
            {
                incomingCoding2 = "\"ambe\"";
            }
            else
               incomingCoding2 = null;
       
            itFaxInfo = new ITFAXInfo(faxDestination, incomingCoding1,
                    		incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
         if (m_bluetooth3RadioButton.isSelected() == true) {
            faxDestination = "\"bt2\"";
	    //for 64k	
            if(s_st64KBlueTooth3RadioBtn.isSelected() == true)
            {
                incomingCoding1 = "\"isdn64\"";
            }
            else
               incomingCoding1 = null;
            //for amb
            if(s_stAMBEBlueTooth3RadioBtn.isSelected() == true)
            {
                incomingCoding2 = "\"ambe\"";
            }
            else
               incomingCoding2 = null;
       
            itFaxInfo = new ITFAXInfo(faxDestination, incomingCoding1,
                    			incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
        if (m_bluetooth4RadioButton.isSelected() == true) {
            faxDestination = "\"bt3\"";
	    //for 64k	
            if(s_st64KBlueTooth4RadioBtn.isSelected() == true)
            {
                incomingCoding1 = "\"isdn64\"";
            }
            else
               incomingCoding1 = null;
            //for amb
            if(s_stAMBEBlueTooth4RadioBtn.isSelected() == true)
            {
                incomingCoding2 = "\"ambe\"";
            }
            else
               incomingCoding2 = null;
       
            itFaxInfo = new ITFAXInfo(faxDestination, incomingCoding1,
                    			incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
        if (m_bluetooth5RadioButton.isSelected() == true) {
            faxDestination = "\"bt4\"";
	    //for 64k	
            if(s_st64KBlueTooth5RadioBtn.isSelected() == true)
            {
                incomingCoding1 = "\"isdn64\"";
            }
            else
               incomingCoding1 = null;
            //for amb
            if(s_stAMBEBlueTooth5RadioBtn.isSelected() == true)
            {
                incomingCoding2 = "\"ambe\"";
            }
            else
               incomingCoding2 = null;
       
            itFaxInfo = new ITFAXInfo(faxDestination, incomingCoding1,
            				incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
       	if (m_bluetooth6RadioButton.isSelected() == true) {
            faxDestination = "\"bt5\"";
	    //for 64k	
            if(s_st64KBlueTooth6RadioBtn.isSelected() == true)
            {
                incomingCoding1 = "\"isdn64\"";
            }
            else
               incomingCoding1 = null;
             //for amb
            if(s_stAMBEBlueTooth6RadioBtn.isSelected() == true)
            {
                incomingCoding2 = "\"ambe\"";
            }
            else
               incomingCoding2 = null;
       
            itFaxInfo = new ITFAXInfo(faxDestination, incomingCoding1,
                    		incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
          if (m_bluetooth7RadioButton.isSelected() == true) {
            faxDestination = "\"bt6\"";
	    //for 64k	
            if(s_st64KBlueTooth7RadioBtn.isSelected() == true)
            {
                incomingCoding1 = "\"isdn64\"";
            }
            else
               incomingCoding1 = null;
              //for amb
            if(s_stAMBEBlueTooth7RadioBtn.isSelected() == true)
            {
                incomingCoding2 = "\"ambe\"";
            }
            else
               incomingCoding2 = null;
       
            itFaxInfo = new ITFAXInfo(faxDestination, incomingCoding1,
                    			incomingCoding2);
            itfaxInfoList.add(itFaxInfo);
        }
       	if (m_isdn1RadioButton.isSelected() == true) {
            // ISDN values keep the field number, isdn1 for m_isdn1RadioButton, unlike the
            // bluetooth rows.
            faxDestination = "\"isdn1\"";
	    //for 64k	
            if(s_st64KISDN1RadioBtn.isSelected() == true)
            {
                incomingCoding1 = "\"isdn64\"";
            }
            else
               incomingCoding1 = null;
              //for amb
            if(s_stAMBEISDN1RadioBtn.isSelected() == true)
            {
                incomingCoding2 = "\"ambe\"";
            }
            else
               incomingCoding2 = null;
             //for UDI
            if(s_stUDIISDN1RadioBtn.isSelected() == true)
            {
                // UDI and RDI slots are only filled in the two ISDN branches; the other rows build
                // entries through the three-argument constructor.
                incomingCoding3 = "\"udi\"";
            }
            else
               incomingCoding3 = null;
             //for RDI
            if(s_stRDIISDN1RadioBtn.isSelected() == true)
            {
               incomingCoding4 = "\"rdi\"";
            }
            else
               incomingCoding4 = null;
       
            // The five-argument constructor takes the codings in the order 64K, AMBE, UDI, RDI.
            itFaxInfo = new ITFAXInfo(faxDestination, incomingCoding1,
                    			incomingCoding2,
                    			incomingCoding3,
                    			incomingCoding4);
            itfaxInfoList.add(itFaxInfo);
        }
        if (m_isdn2RadioButton.isSelected() == true) {
            faxDestination = "\"isdn2\"";
	    //for 64k	
            if(s_st64KISDN2RadioBtn.isSelected() == true)
            {
                incomingCoding1 = "\"isdn64\"";
            }
            else
               incomingCoding1 = null;
              //for amb
            if(s_stAMBEISDN2RadioBtn.isSelected() == true)
            {
                incomingCoding2 = "\"ambe\"";
            }
            else
               incomingCoding2 = null;
             //for UDI
            if(s_stUDIISDN2RadioBtn.isSelected() == true)
            {
                incomingCoding3 = "\"udi\"";
            }
            else
               incomingCoding3 = null;
             //for RDI
            if(s_stRDIISDN2RadioBtn.isSelected() == true)
            {
               incomingCoding4 = "\"rdi\"";
            }
            else
               incomingCoding4 = null;
       
            itFaxInfo = new ITFAXInfo(faxDestination, incomingCoding1,
                   			 incomingCoding2,
                    			incomingCoding3,
                    			incomingCoding4);
            itfaxInfoList.add(itFaxInfo);
        }
        
        // Entries come in fixed row order: an0, an1, bt0 to bt6, isdn1, isdn2, whatever order the
        // boxes were clicked.
        return itfaxInfoList;
    }
    
    ;

    /**
     * Applies one response to the row its interface names: it selects that interface box and sets
     * each coding box in the row from the supported codings. Rows that are not named keep their
     * state, so calling it once per response entry builds up the whole grid. For example, an
     * interface of " isdn2 " with codings ["AMBE", "udi"] selects the isdn2 box, its AMBE and UDI
     * boxes, and clears its 64K and RDI boxes.
     */
    public void refresh(ITFAXInfo incominResponse) {
        // Trimmed but not quote-stripped, so only names without the quotes getData adds, such as
        // "bt3", match a branch below. A null interface throws NullPointerException here.
        String interfac = incominResponse.getInterface().trim();
  	
        boolean ambeSelected = false;
	boolean isdn64Selected = false;
	boolean udiSelected = false;
	boolean rdiSelected = false;
	
        // Each element is cast to String and compared, so the list and its elements must be
        // non-null.
        List codings = incominResponse
                    .getSupportedCodings();
                Iterator it = codings.iterator();
             String coding = null;
                while (it.hasNext()) {
		    coding = (String) it.next();
		    
		     // Matching ignores case, and strings other than the four known codings are skipped.
		     // Duplicates just set the same flag again.
		     if(coding.equalsIgnoreCase("ambe")){
		         ambeSelected = true;
		     }
		     else if(coding.equalsIgnoreCase("isdn64")){
		          isdn64Selected = true;
		     }
		     else if(coding.equalsIgnoreCase("udi")){
		     	  udiSelected = true;
		     }
		     else if(coding.equalsIgnoreCase("rdi")){
		         rdiSelected = true; 
		    }    	       
                }
		//an0 >> wired-1
	   if(interfac.equalsIgnoreCase("an0"))
	   {
		 // Each matched branch only ever sets its interface box to true, never false; the coding
		 // boxes are set both ways from the flags.
		 m_analogueRadioButton.setSelected(true);
		 if(ambeSelected == true)
		 {
		    s_stAMBEWiredRadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stAMBEWiredRadioBtn.setSelected(false);
		 }
		 if(isdn64Selected == true)
		 {
		 	s_st64KWiredRadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_st64KWiredRadioBtn.setSelected(false);
		 }
		 //reset default values
		  ambeSelected = false;
		  isdn64Selected = false;
		   
	   }
	//an1 >> wired-2
	 else if(interfac.equalsIgnoreCase("an1"))
	   {
		 m_analogue1RadioButton.setSelected(true);
		
		 // The analogue and bluetooth branches read only the AMBE and 64K flags, so udi or rdi in
		 // the list changes nothing for these rows.
		 if(ambeSelected == true)
		 {
		    s_stAMBEWired1RadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stAMBEWired1RadioBtn.setSelected(false);
		 }
		 if(isdn64Selected == true)
		 {
		 	s_st64KWired1RadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_st64KWired1RadioBtn.setSelected(false);
		 }
		 //reset default values
		  ambeSelected = false;
		  isdn64Selected = false;
	   }
	    
	//bt0  >> bluetooth1
	 else if(interfac.equalsIgnoreCase("bt0"))
	   {
		 // "bt0" selects the first bluetooth box, the reverse of the offset getData applies when
		 // sending.
		 m_bluetooth1RadioButton.setSelected(true);
		
		 if(ambeSelected == true)
		 {
		    s_stAMBEBlueTooth1RadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stAMBEBlueTooth1RadioBtn.setSelected(false);
		 }
		 if(isdn64Selected == true)
		 {
		 	s_st64KBlueTooth1RadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_st64KBlueTooth1RadioBtn.setSelected(false);
		 }	
		 //reset default values
		  ambeSelected = false;
		  isdn64Selected = false;	
	  }
	   //bt1  >> bluetooth2
	else if(interfac.equalsIgnoreCase("bt1"))
	   {
		 m_bluetooth2RadioButton.setSelected(true);
		
		 if(ambeSelected == true)
		 {
		    s_stAMBEBlueTooth2RadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stAMBEBlueTooth2RadioBtn.setSelected(false);
		 }
		 if(isdn64Selected == true)
		 {
		 	s_st64KBlueTooth2RadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_st64KBlueTooth2RadioBtn.setSelected(false);
		 }
		 //reset default values
		  ambeSelected = false;
		  isdn64Selected = false;	
	  }
	   //bt2  >> bluetooth3
	else if(interfac.equalsIgnoreCase("bt2"))
	   {
		 m_bluetooth3RadioButton.setSelected(true);
		
		 if(ambeSelected == true)
		 {
		    s_stAMBEBlueTooth3RadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stAMBEBlueTooth3RadioBtn.setSelected(false);
		 }
		 if(isdn64Selected == true)
		 {
		 	s_st64KBlueTooth3RadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_st64KBlueTooth3RadioBtn.setSelected(false);
		 }	
		 //reset default values
		  ambeSelected = false;
		  isdn64Selected = false;
	  }
	   //bt3  >> bluetooth4
	else if(interfac.equalsIgnoreCase("bt3"))
	   {
		 m_bluetooth4RadioButton.setSelected(true);
		
		  if(ambeSelected == true)
		 {
		    s_stAMBEBlueTooth4RadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stAMBEBlueTooth4RadioBtn.setSelected(false);
		 }
		 if(isdn64Selected == true)
		 {
		 	s_st64KBlueTooth4RadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_st64KBlueTooth4RadioBtn.setSelected(false);
		 }
		 //reset default values
		  ambeSelected = false;
		  isdn64Selected = false;		 
	  }
	    //bt4  >> bluetooth5
	else if(interfac.equalsIgnoreCase("bt4"))
	   {
		 m_bluetooth5RadioButton.setSelected(true);
	
           	 if(ambeSelected == true)
		 {
		    s_stAMBEBlueTooth5RadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stAMBEBlueTooth5RadioBtn.setSelected(false);
		 }
		 if(isdn64Selected == true)
		 {
		 	s_st64KBlueTooth5RadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_st64KBlueTooth5RadioBtn.setSelected(false);
		 }
		 //reset default values
		  ambeSelected = false;
		  isdn64Selected = false;		
           }
           //bt5  >> bluetooth6
	 else if(interfac.equalsIgnoreCase("bt5"))
	   {
		 m_bluetooth6RadioButton.setSelected(true);
		
		 if(ambeSelected == true)
		 {
		    s_stAMBEBlueTooth6RadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stAMBEBlueTooth6RadioBtn.setSelected(false);
		 }
		 if(isdn64Selected == true)
		 {
		 	s_st64KBlueTooth6RadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_st64KBlueTooth6RadioBtn.setSelected(false);
		 }
		 //reset default values
		  ambeSelected = false;
		  isdn64Selected = false;
		
	}
	 //bt6  >> bluetooth7
	 else if(interfac.equalsIgnoreCase("bt6"))
	   {
		 m_bluetooth7RadioButton.setSelected(true);
		
		 if(ambeSelected == true)
		 {
		    s_stAMBEBlueTooth7RadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stAMBEBlueTooth7RadioBtn.setSelected(false);
		 }
		 if(isdn64Selected == true)
		 {
		 	s_st64KBlueTooth7RadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_st64KBlueTooth7RadioBtn.setSelected(false);
		 }
		 //reset default values
		  ambeSelected = false;
		  isdn64Selected = false;
	  }
	// isdn1
	else if(interfac.equalsIgnoreCase("isdn1"))
	{
		 // The ISDN branches are the only ones that use the UDI and RDI flags, setting the four
		 // coding boxes of the row.
		 m_isdn1RadioButton.setSelected(true);
		
		  if(ambeSelected == true)
		 {
		    s_stAMBEISDN1RadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stAMBEISDN1RadioBtn.setSelected(false);
		 }
		 if(isdn64Selected == true)
		 {
		 	s_st64KISDN1RadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_st64KISDN1RadioBtn.setSelected(false);
		 }
		 //for UDI
		  if(udiSelected == true)
		 {
		    s_stUDIISDN1RadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stUDIISDN1RadioBtn.setSelected(false);
		 }
		 //for RDI
		 if(rdiSelected == true)
		 {
		 	s_stRDIISDN1RadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_stRDIISDN1RadioBtn.setSelected(false);
		 }	
		 
		   //reset default values
		    ambeSelected = false;
		    isdn64Selected = false;
		    rdiSelected = false;
		    udiSelected = false;
	  }
	//isdn2
	else if(interfac.equalsIgnoreCase("isdn2"))
	{
		 // Mirrors the isdn1 branch for the last row, from the same four flags.
		 m_isdn2RadioButton.setSelected(true);
		
		 if(ambeSelected == true)
		 {
		    s_stAMBEISDN2RadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stAMBEISDN2RadioBtn.setSelected(false);
		 }
		 if(isdn64Selected == true)
		 {
		 	s_st64KISDN2RadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_st64KISDN2RadioBtn.setSelected(false);
		 }
		 //for UDI
		  if(udiSelected == true)
		 {
		    s_stUDIISDN2RadioBtn.setSelected(true);		    
		 }
		 else
		 {
		  	s_stUDIISDN2RadioBtn.setSelected(false);
		 }
		 //for RDI
		 if(rdiSelected == true)
		 {
		 	s_stRDIISDN2RadioBtn.setSelected(true);
		 }
		 else
		 {
		 	s_stRDIISDN2RadioBtn.setSelected(false);
		 }	
		 
		   //reset default values
		    ambeSelected = false;
		    isdn64Selected = false;
		    rdiSelected = false;
		    udiSelected = false;
	  }
	
            else
            {
            	// An interface that matches no branch clears the nine wired and bluetooth
            	// interface boxes; the two ISDN boxes and every coding box keep their current
            	// selection. Through the item listeners, each box that really changes also
            	// disables its row's AMBE and 64K boxes.
            	m_analogueRadioButton.setSelected(false);
            	m_analogue1RadioButton.setSelected(false);
            	m_bluetooth1RadioButton.setSelected(false);
	     	m_bluetooth2RadioButton.setSelected(false);
	     	m_bluetooth3RadioButton.setSelected(false);
	     	m_bluetooth4RadioButton.setSelected(false);
	     	m_bluetooth5RadioButton.setSelected(false);
	     	m_bluetooth6RadioButton.setSelected(false);
	     	m_bluetooth7RadioButton.setSelected(false);
            }
    }

    /** getTelephonyWindow
     * @return Returns the telephonyWindow.
     */
    public TelephonyWindow getTelephonyWindow() {
        return m_telWindow;
    }

    /**
     * Used to enable and disable buttons on disconnection of session
     * @param status  
     *
     */
    public static void notifyUTDisconnected(boolean status) {
        // Enables the three static buttons when status is true and disables them when false. It
        // acts on the buttons the latest createGUI built, and throws NullPointerException if
        // createGUI has never run. Cancel and Help stay as they are.
        s_applyButton.setEnabled(status);
        s_saveButton.setEnabled(status);	
        s_currentValuesButton.setEnabled(status);
    }
}
