/*
 * Builds and drives a Swing contacts panel: createGUI lays out a tabbed pane whose contact tab
 * holds a search bar, a list beside a name and number details zone, and a row of action buttons,
 * all sized in absolute pixels for three layouts (default, m_TelSource and in-call). start runs
 * createGUI, sizes and positions the panel and, only while StartupManager reports a connection,
 * creates text styles and attaches the event listeners, which receive this panel and call back
 * into its public members. setData and setListData load SIM and UT contacts through
 * ContactListReader into static lists, merge and sort them into the list model and rebuild the
 * tabs; updateDataofLists later refills the model for whichever tab is selected. Much state is
 * static and shared with those listeners: the contact lists, tab titles, the last started
 * instance, and the ConstantClass flags that gate the edit and save buttons.
 */
package com.weldazo.contacts.ui.screen;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.event.AddListener;
import com.weldazo.contacts.event.ContactsTextFieldKeyAdapter;
import com.weldazo.contacts.event.DeleteListener;
import com.weldazo.contacts.event.EditListener;
import com.weldazo.contacts.event.ExportListener;
import com.weldazo.contacts.event.GoListener;
import com.weldazo.contacts.event.ImportListener;
import com.weldazo.contacts.event.ListDataHandler;
import com.weldazo.contacts.event.SaveListener;
import com.weldazo.contacts.event.ShowAllListener;
import com.weldazo.contacts.resource.ContactListReader;
import com.weldazo.contacts.service.ContactListHelper;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.contacts.ui.UIHelper;
import com.weldazo.contacts.ui.UIObjectHolder;
import com.weldazo.sms.service.SimStatusHandler;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.telephony.bo.CallHistory;
import com.weldazo.telephony.service.TelephonyManager;
import com.weldazo.telephony.ui.CallHistoryPanel;
import com.weldazo.telephony.ui.DiallingPad;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * This class creates the Contacts Panel and all the associated components
 */
public class NewContactsUI extends JPanel
{
    private JLabel m_addressLabel = null;
    private JLabel m_leftLabel = null;
    public JPanel m_LabelPanel = null;
    public JPanel m_listPanel = null;
    public JTabbedPane m_mainTabbedPane = null;
    public JPanel m_tabPanel = null;
    public JPanel m_buttonPanel = null;
    public JPanel m_mainPanel = null;
    public JPanel m_textPanel = null;
    public JPanel m_namePanel = null;
    public JLabel m_nameLabel = null;
    public JTextField m_nameField = null;
    public JPanel m_telPanel = null;
    public JLabel m_telLabel = null;
    public JList m_list = null;
    public JTextPane m_textPane = null;
    private JScrollPane m_listScroll = null;
    private JScrollPane m_textScroll = null;
    /**
     * Static, so every instance shares the location passed to the most recent constructor; start
     * reads these values when it positions the panel.
     */
    public static int m_nLocationX = 0;
    public static int m_nLocationY = 0;
    private ContactsRoundButton m_allButton = null;
    private ContactsRoundButton m_exportButton = null;
    private ContactsRoundButton m_importButton = null;
    public ContactsRoundButton m_deleteButton = null;
    public ContactsRoundButton m_editButton = null;
    private ContactsRoundButton m_addButton = null;
    public ContactsRoundButton m_saveButton = null;
    public ContactsRoundButton m_refreshbutton = null;
    public static String m_strPhoneNumber = null;
    public Container m_contentPane = null;
    public DefaultListModel m_dlm = null;
    /**
     * Static lists shared by every instance. setListData fills m_simList and m_utList from
     * ContactListReader, and m_dataList holds their sorted merge, which backs the All tab. Each
     * constructor resets all three to null.
     */
    public static List m_simList = null;
    public static List m_utList = null;
    public static List m_dataList = null;
    /**
     * Reader kept from the last connected setListData call. updateDataofLists re-queries it, so
     * that method relies on setListData having run first while a connection was available.
     */
    private static ContactListReader m_clr = null;
    public JLabel m_searchLabel = null;
    public JTextField m_searchField = null;
    public ContactsRoundButton m_goButton = null;
    /**
     * Attribute sets built by createTextStyles, which runs only when a connection is available.
     * m_normal and m_header are handed to UIHelper.formatContactDetails whenever the details zone
     * is filled.
     */
    public MutableAttributeSet m_standard, m_header, m_normal;
    /**
     * Label text keyed by name, loaded from the screen file named by m_strScreenFile. When it
     * cannot be loaded, createGUI returns false and builds no components.
     */
    public HashMap m_hmScreenLabels = null;
    private String m_strScreenFile = "ContactsUI";
    /**
     * Counts calls to start across all instances.
     */
    private static int count = 0;
    /**
     * Pixel width used for the panel, the tabbed pane and the full-width rows. Only the
     * four-argument constructor sets it, and setInCallSize overwrites it with 320.
     */
    private int m_availWidth = 0;
    /**
     * Selects the taller telephony-host layout: list rows 135 high instead of 111, and a panel 229
     * high instead of 209.
     */
    private boolean m_TelSource = false;
    public boolean m_bInCallSupport = false; // is true in phone support
    /**
     * Connection state sampled at the top of start; later code queries StartupManager again
     * instead of reading this field.
     */
    boolean utConnectionStatus = false;
    public static Contact screenData = null;
    public static int editCount = 0;
    /**
     * Trimmed tab titles read from the screen labels in createGUI. updateDataofLists and
     * enableSave compare the selected tab's title against them to decide which list that tab
     * shows.
     */
    public static String strAll = "";
    public static String strSim = "";
    public static String strUT = "";
    public static boolean importCheck = false;

    /**
     * Instance registered by start through setContactUI. It is static, so listeners and other
     * screens can reach the panel through getContactUI.
     */
    private static NewContactsUI contactsUI = null;
    /**
     * Evaluated once, when the class is initialised, so a security session must already exist at
     * first use. Comparing it against "AddValue" decides whether the refresh button appears and
     * whether setData forces the tab component visible.
     */
    private static String UTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo()
            .getUTName();
    private DiallingPad m_dialPanel = null;
    private CallHistoryPanel m_phoneCallPanel = null;
    /**
     * Titles for the call history and dial tabs. setTabbedPane reads them from the labels, and
     * setData reuses them when it rebuilds the in-call tabs.
     */
    public String m_strCall = ""; // call string
    public String m_strDial = ""; // Dial string

    /**
     * One-shot flag: when it is set, the next setDataInDetailsZone() call clears it and leaves the
     * details zone unchanged.
     */
    public static boolean contactAdd = false;

    /**
     * Snapshot of the details zone, taken at the start of every setData.
     */
    public static String m_strName = null;
    public static String m_strNumber = null;

    /**
     * Plain layout: m_availWidth stays 0 and neither telephony nor in-call sizing applies.
     * Resetting the static lists and reader here also affects every other instance.
     */
    public NewContactsUI(int x, int y)
    {
        m_contentPane = null;
        m_mainTabbedPane = null;
        m_dlm = null;
        m_list = null;
        m_simList = null;
        m_utList = null;
        m_dataList = null;
        m_clr = null;
        m_textPane = null;
        m_nLocationX = x;
        m_nLocationY = y;
    }

    /**
     * Telephony-host layout with an explicit width; this is the only constructor that sets
     * m_availWidth.
     */
    public NewContactsUI(int x, int y, boolean bTel, int width)
    {
        m_TelSource = bTel;
        m_contentPane = null;
        m_mainTabbedPane = null;
        m_dlm = null;
        m_list = null;
        m_simList = null;
        m_utList = null;
        m_dataList = null;
        m_clr = null;
        m_textPane = null;
        m_nLocationX = x;
        m_nLocationY = y;
        m_availWidth = width;
    }

    /**
     * In-call layout: createGUI then calls setInCallSize, which fixes the width at 320 and adds
     * the call history and dial tabs.
     */
    public NewContactsUI(int x, int y, boolean inCall)
    {
        m_contentPane = null;
        m_mainTabbedPane = null;
        m_dlm = null;
        m_list = null;
        m_simList = null;
        m_utList = null;
        m_dataList = null;
        m_clr = null;
        m_textPane = null;
        m_nLocationX = x;
        m_nLocationY = y;
        m_bInCallSupport = inCall;
    }

    /**
     * Builds the GUI and, only if the labels loaded, sizes and wires it. The panel is registered
     * and made visible even when createGUI returned false.
     */
    public void start() // this method starts the ContactsUI...
    {
        utConnectionStatus = StartupManager.isConnectionAvailable();
        // Applies the current look and feel to this panel before any child components exist.
        SwingUtilities.updateComponentTreeUI(this);
        if (createGUI(m_nLocationX, m_nLocationY))
        {
            // Initialise the variables...
            ConstantClass.m_editClicked = false;
            ConstantClass.m_newClicked = false;
            // Set the bounds...
            if (m_TelSource)
            {
                setSize(m_availWidth, 229);
            }
            else if (m_bInCallSupport)
            {
                setSize(m_availWidth, 260);
            }
            else
            {
                setSize(m_availWidth, 209);
            }
            setLocation(m_nLocationX, m_nLocationY);
            // Without a connection, no text styles or listeners are attached and the controls are
            // disabled; setListData then shows only the not-available entry.
            if (StartupManager.isConnectionAvailable())
            {
                // Create Label Styles...
                createTextStyles();
                // Add listeners...
                addListeners();
            }
            else
            {
                disableComponents(false);
            }
        }
        // Set Screen visible...
        count++;
        System.out.println("Setting UI.....................");
        // The instance is registered both statically and with UIObjectHolder before it becomes
        // visible, so code that reaches it through either route sees this panel.
        setContactUI(this);
        new UIObjectHolder().setUI(this);
        setVisible(true);
        updateUI();
    }//end start()

    /**
     * Method to set NewContactsUI as the instance of NewContactsUI when contacts application is loaded
     */
    public static void setContactUI(NewContactsUI conUI)
    {
        contactsUI = conUI;
    }//end setContactUI()

    /**
     * Method to get the instance of NewContactsUI
     * @return NewContactsUI
     */
    public static NewContactsUI getContactUI()
    {
        return contactsUI;
    }//end getContactUI()

    /**
     * Reloads contacts and rebuilds the tabs. setListData puts the sorted merge into m_dlm. The
     * first entry is selected only when connected, because offline the model holds just the
     * not-available label.
     */
    @SuppressWarnings("static-access")
    public void setData() // this method reloads the contacts and sets up the tabs of the contacts UI
    {
        // Snapshots the details-zone text into the shared statics before the reload changes the
        // selection and overwrites these fields.
        m_strName = m_textPane.getText();
        m_strNumber = m_nameField.getText();

        if (setListData()) // in case of successful cretation
            // of DefaultListModel
        {
            if (StartupManager.isConnectionAvailable())
                m_list.setSelectedIndex(0); // to set selected index to 0
                                            // in default list model

        }
        // In-call mode: the call history is refreshed from TelephonyManager, then the tabbed pane
        // is emptied and rebuilt. The contact tabs match the current SIM and UT support and are
        // followed by the call history and dial tabs.
        if (m_bInCallSupport) // in case of call logs and dial pad
        {
            // create the tabbed pane with the call logs and dial pad
            CallHistory calllog = TelephonyManager.getInstance().getCallLogs();
            m_phoneCallPanel.refresh(calllog);
            m_mainTabbedPane.removeAll();
            // When exactly one of SIM or UT is supported, a single contact tab carries m_tabPanel.
            // When neither is supported, only the call and dial tabs remain.
            if (ConstantClass.supportSIM && !ConstantClass.supportUT) //for SIM Contacts tab
                m_mainTabbedPane.addTab(strSim, m_tabPanel);
            else if (!ConstantClass.supportSIM && ConstantClass.supportUT) //for UT Contacts tab
                m_mainTabbedPane.addTab(strUT, m_tabPanel);
            else if (ConstantClass.supportSIM && ConstantClass.supportUT) //for SIM and UT Contacts tabs
            {
                // Both supported: the UT tab has no component, and m_dlm is refilled with SIM
                // contacts only because the first tab is the SIM tab. This replaces the merged
                // list that setListData has just put there.
                m_mainTabbedPane.addTab(strSim, m_tabPanel);
                m_mainTabbedPane.addTab(strUT, null);

                // the first tab shows the SIM contacts
                m_dlm.clear();
                // A null SIM list leaves the model, and therefore the SIM tab, empty.
                if (m_simList != null)
                {
                    for (int i = 0; i < m_simList.size(); i++)
                    {
                        m_dlm.addElement(m_simList.get(i));
                    }
                }
                m_list.setModel(m_dlm);
            }
            m_mainTabbedPane.addTab(m_strCall, m_phoneCallPanel);
            m_mainTabbedPane.addTab(m_strDial, m_dialPanel);
        }
        else
        {
            // Outside in-call mode, tabs are replaced only when exactly one source is supported.
            // Otherwise the All, SIM and UT tabs that createGUI built are kept.
            if (ConstantClass.supportSIM && !ConstantClass.supportUT) //for SIM Contacts tab
            {
                m_mainTabbedPane.removeAll();
                m_mainTabbedPane.addTab(strSim, new ImageIcon("com/weldazo/contacts/resource/SIM.gif"), m_tabPanel);
            }
            else if (!ConstantClass.supportSIM && ConstantClass.supportUT) //for UT Contacts tab
            {
                m_mainTabbedPane.removeAll();
                m_mainTabbedPane.addTab(strUT, new ImageIcon("com/weldazo/contacts/resource/UT.gif"), m_tabPanel);
            }
        }
        // Going through -1 before 0 makes the tab selection model report a change even if tab 0
        // was already selected, so change listeners on the pane run again.
        m_mainTabbedPane.setSelectedIndex(-1);
        m_mainTabbedPane.setSelectedIndex(0);
        int selIndex = m_mainTabbedPane.getSelectedIndex();
        // JTabbedPane hides the components of unselected tabs, so the selected tab's component is
        // made visible again, except when the session's UT name is "AddValue".
        if (!UTName.equalsIgnoreCase("AddValue")) {
            if (selIndex != -1 && !m_mainTabbedPane.getComponentAt(selIndex).isVisible())
                m_mainTabbedPane.getComponentAt(selIndex).setVisible(true);
        }
        m_mainTabbedPane.revalidate();
        // While getPBStatus reports false, all nine action buttons are disabled after the reload.
        if (!SimStatusHandler.getPBStatus())
            checkButtonsForPB(false);
    }//end setData()

    /**
     * Enables or disables the nine buttons together, including save. Unlike disableComponents, it
     * leaves the text fields, the search field and the tabs as they are.
     */
    public void checkButtonsForPB(boolean pbStatus)
    {
        m_addButton.setEnabled(pbStatus);
        m_editButton.setEnabled(pbStatus);
        m_importButton.setEnabled(pbStatus);
        m_exportButton.setEnabled(pbStatus);
        m_deleteButton.setEnabled(pbStatus);
        m_saveButton.setEnabled(pbStatus);
        m_goButton.setEnabled(pbStatus);
        m_allButton.setEnabled(pbStatus);
        m_refreshbutton.setEnabled(pbStatus);
    }

    /**
     * Shows a model supplied by the caller without replacing m_dlm. JList ignores index 0 on an
     * empty model, so with no entries the details zone ends up cleared.
     */
    public void setData(DefaultListModel dlm)
    {
        m_list.setModel(dlm);
        m_list.setSelectedIndex(0);
        setDataInDetailsZone(dlm);

    }//end setData()

    /**
     * Returns the field's model object itself; updateDataofLists clears and refills this same
     * object.
     */
    public DefaultListModel getDataModel()
    {
        return (this.m_dlm);
    }//end getDataModel()

    public JList getList()
    {
        return (this.m_list);
    }//end getList()

    public JTabbedPane getTabbedPane()
    {
        return (this.m_mainTabbedPane);
    }//end getTabbedPane()

    /**
     * Returns false and builds nothing when the screen labels cannot be loaded; start then skips
     * the sizing and the listeners.
     */
    private boolean createGUI(int x, int y)
        {
        boolean bRetValue = true;
        if ((m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile)) == null)
        {
            bRetValue = false;
        }
        else
        {
            // Null layout: m_mainPanel and the tabbed pane are placed with setBounds, and start
            // sizes this panel directly.
            setLayout(null);

            m_LabelPanel = new JPanel(); // panel which holds the labels etc.
            m_LabelPanel.setLayout(new BoxLayout(m_LabelPanel, BoxLayout.X_AXIS)); // horizontal orientation
            m_LabelPanel.setPreferredSize(new Dimension(m_availWidth, 25));
            m_LabelPanel.setMaximumSize(new Dimension(m_availWidth, 25));
            m_leftLabel = new JLabel((String) m_hmScreenLabels.get("LeftLabel"));
            m_leftLabel.setFont(ConstantClass.T2FONT);
            m_searchLabel = new JLabel((String) m_hmScreenLabels.get("SearchLabel"));
            m_searchLabel.setFont(ConstantClass.T2FONT);
            m_searchField = new JTextField();
            m_searchField.setFont(ConstantClass.T2FONT);
            // At a width of exactly 310 the search field shrinks from 84 to 50 pixels. 310 is the
            // 140-pixel list plus the 170-pixel details panel.
            if (m_availWidth != 310)
            {
                m_searchField.setMaximumSize(new Dimension(84, 17));
                m_searchField.setPreferredSize(new Dimension(84, 17));
            }
            else
            {
                m_searchField.setMaximumSize(new Dimension(50, 17));
                m_searchField.setPreferredSize(new Dimension(50, 17));
            }
            m_searchField.setBackground(Color.white);
            m_goButton = new ContactsRoundButton((String) m_hmScreenLabels.get("GoButton"));
            m_goButton.setFont(ConstantClass.T3FONT);
            m_goButton.setMaximumSize(new Dimension(27, 20));
            m_goButton.setPreferredSize(new Dimension(27, 20));
            m_allButton = new ContactsRoundButton((String) m_hmScreenLabels.get("AllButton"));
            m_allButton.setFont(ConstantClass.T3FONT);
            m_allButton.setMaximumSize(new Dimension(30, 20));
            m_allButton.setPreferredSize(new Dimension(30, 20));
            m_refreshbutton = new ContactsRoundButton(
                (String) m_hmScreenLabels.get("RefreshButton"));
            m_refreshbutton.setFont(ConstantClass.T3FONT);
            m_refreshbutton.setMaximumSize(new Dimension(34, 20));
            m_refreshbutton.setMargin(new Insets(5, 2, 0, 2));
            // The refresh button reloads everything through setData. It is placed in the label row
            // only for the "AddValue" UT name, but the listener is attached either way.
            m_refreshbutton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    rereadContacts();
                }
            });
            m_LabelPanel.add(Box.createHorizontalStrut(5));
            m_LabelPanel.add(m_leftLabel);

            // Either the refresh button between struts, or a glue that pushes the All button,
            // search label, search field and Go button to the right edge.
            if(UTName.equalsIgnoreCase("AddValue"))
            {
                m_LabelPanel.add(Box.createHorizontalStrut(7));
                m_LabelPanel.add(m_refreshbutton);
                m_LabelPanel.add(Box.createHorizontalStrut(2));
            }
            else
            {
                m_LabelPanel.add(Box.createGlue());
            }


            m_LabelPanel.add(m_allButton);
            m_LabelPanel.add(Box.createHorizontalStrut(4));
            m_LabelPanel.add(m_searchLabel);

            m_LabelPanel.add(Box.createHorizontalStrut(1));
            m_LabelPanel.add(m_searchField);
            m_LabelPanel.add(Box.createHorizontalStrut(1));
            m_LabelPanel.add(m_goButton);
            m_LabelPanel.add(Box.createHorizontalStrut(2));
            m_listPanel = new JPanel();
            m_listPanel.setLayout(new BoxLayout(m_listPanel, BoxLayout.X_AXIS));
            m_listPanel.setBackground(Color.white);
            // Row heights per layout. Default rows sum to 25 + 111 + 42 + 1 = 179 inside a
            // 190-pixel tab panel; telephony rows sum to 25 + 135 + 44 + 1 = 205 inside 216.
            if (!m_TelSource)
            {
                m_listPanel.setPreferredSize(new Dimension(m_availWidth, 111));
                m_listPanel.setMaximumSize(new Dimension(m_availWidth, 111));
            }
            else
            {
                m_listPanel.setPreferredSize(new Dimension(m_availWidth, 135));
                m_listPanel.setMaximumSize(new Dimension(m_availWidth, 135));
            }
            // The renderer is built with the connection state at this moment; setListData replaces
            // it on every reload, so it follows later changes.
            m_list = new JList();
            m_list.setCellRenderer(new ContactsListCellRenderer(StartupManager.isConnectionAvailable()));
            // The vertical scroll bar is always shown, so the list's visible width stays the same
            // however many entries it holds.
            m_listScroll = new JScrollPane(m_list,
                                           JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                           JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            m_listScroll.setBackground(Color. white);
            m_listScroll.setAlignmentY(0.0f);
            if (!m_TelSource)
            {
                m_listScroll.setPreferredSize(new Dimension(140, 111));
                m_listScroll.setMaximumSize(new Dimension(140, 111));
            }
            else
            {
                m_listScroll.setPreferredSize(new Dimension(140, 135));
                m_listScroll.setMaximumSize(new Dimension(140, 135));
            }
            m_listScroll.setBorder(BorderFactory.createEmptyBorder());
            m_textPanel = new JPanel();
            if (!m_TelSource)
            {
                m_textPanel.setMaximumSize(new Dimension(170, 111));
                m_textPanel.setPreferredSize(new Dimension(170, 111));
            }
            else
            {
                m_textPanel.setMaximumSize(new Dimension(170, 135));
                m_textPanel.setPreferredSize(new Dimension(170, 135));
            }
            m_textPanel.setLayout(new BoxLayout(m_textPanel, BoxLayout.Y_AXIS));
            m_textPanel.setBackground(Color.white);
            m_textPanel.setAlignmentY(0.0f);

            m_namePanel = new JPanel();
            m_namePanel.setMaximumSize(new Dimension(170, 20));
            m_namePanel.setPreferredSize(new Dimension(170, 20));
            m_namePanel.setLayout(new BoxLayout(m_namePanel, BoxLayout.X_AXIS));
            m_namePanel.setBackground(Color.white);
            m_nameLabel = new JLabel((String) m_hmScreenLabels.get("NameLabel"));
            m_nameLabel.setMaximumSize(new Dimension(60, 20));
            m_nameLabel.setPreferredSize(new Dimension(60, 20));
            m_nameLabel.setFont(ConstantClass.T2FONT);
            m_nameField = new JTextField();
            m_nameField.setMaximumSize(new Dimension(100, 20));
            m_nameField.setPreferredSize(new Dimension(100, 20));
            m_nameField.setBorder(BorderFactory.createEmptyBorder());
            m_nameField.setFont(ConstantClass.T2FONT);
            m_nameField.setEditable(false);
            m_nameField.setBackground(Color.white);
            m_namePanel.add(Box.createHorizontalStrut(5));
            m_namePanel.add(m_nameLabel);
            m_namePanel.add(Box.createHorizontalStrut(24));
            m_namePanel.add(m_nameField);
            m_namePanel.add(Box.createGlue());
            m_telPanel = new JPanel();
            m_telPanel.setPreferredSize(new Dimension(170, 50));
            m_telPanel.setMaximumSize(new Dimension(170, 50));
            m_telPanel.setLayout(new BoxLayout(m_telPanel, BoxLayout.X_AXIS));
            m_telPanel.setBackground(Color.white);
            m_telLabel = new JLabel((String) m_hmScreenLabels.get("TelLabel"));
            m_telLabel.setAlignmentY(0.2f);
            m_telLabel.setFont(ConstantClass.T2FONT);
            m_telLabel.setMaximumSize(new Dimension(60, 20));
            m_telLabel.setPreferredSize(new Dimension(60, 20));
            m_telLabel.setBackground(Color.white);
            // Read-only until an edit starts. Its document must be a StyledDocument, because
            // createTextStyles casts it to one.
            m_textPane = new JTextPane();
            m_textPane.setAlignmentY(0.0f);
            m_textPane.setFont(ConstantClass.T2FONT);
            m_textPane.setMaximumSize(new Dimension(100, 45));
            m_textPane.setPreferredSize(new Dimension(100, 45));
            m_textPane.setMinimumSize(new Dimension(100, 45));
            m_textPane.setEditable(false);
            m_textPane.setBorder(BorderFactory.createEmptyBorder());
            m_textPane.setDocument(new LimitedStyledDocument(30));
            m_telPanel.add(Box.createHorizontalStrut(5));
            m_telPanel.add(m_telLabel);
            m_telPanel.add(m_textPane);
            m_telPanel.add(Box.createGlue());
            m_textPanel.add(Box.createVerticalStrut(2));
            m_textPanel.add(m_namePanel);
            m_textPanel.add(m_telPanel);
            m_listPanel.add(m_listScroll);
            m_listPanel.add(m_textPanel);
            m_tabPanel = new JPanel();
            m_tabPanel.setLayout(new BoxLayout(m_tabPanel, BoxLayout.Y_AXIS));
            m_tabPanel.setBackground(Color.black);
            if (!m_TelSource)
            {
                m_tabPanel.setPreferredSize(new Dimension(m_availWidth, 190));
                m_tabPanel.setMaximumSize(new Dimension(m_availWidth, 190));
            }
            else
            {
                m_tabPanel.setPreferredSize(new Dimension(m_availWidth, 216));
                m_tabPanel.setMaximumSize(new Dimension(m_availWidth, 216));
            }

            // Default button row: six buttons of 41, 41, 57, 57, 57 and 42 pixels total 295, and
            // 16 pixels of struts bring it to 311. The telephony row uses 9 pixels of struts,
            // giving 304.
            m_buttonPanel = new JPanel();
            if (!m_TelSource)
            {
                m_buttonPanel.setPreferredSize(new Dimension(m_availWidth, 42));
                m_buttonPanel.setMaximumSize(new Dimension(m_availWidth, 42));
            }
            else
            {
                m_buttonPanel.setPreferredSize(new Dimension(m_availWidth, 44));
                m_buttonPanel.setMaximumSize(new Dimension(m_availWidth, 44));
            }
            m_buttonPanel.setLayout(new BoxLayout(m_buttonPanel,
                BoxLayout.X_AXIS)); // align Y defaults to the centre i.e. 0.5 float
            m_exportButton = new ContactsRoundButton(
                (String) m_hmScreenLabels.get("ExportButton"));
            m_exportButton.setMaximumSize(new Dimension(57, 20));
            m_exportButton.setPreferredSize(new Dimension(57, 20));
            m_importButton = new ContactsRoundButton(
                (String) m_hmScreenLabels.get("ImportButton"));
            m_importButton.setMaximumSize(new Dimension(57, 20));
            m_importButton.setPreferredSize(new Dimension(57, 20));
            m_deleteButton = new ContactsRoundButton(
                (String) m_hmScreenLabels.get("DeleteButton"));
            m_deleteButton.setMaximumSize(new Dimension(57, 20));
            m_deleteButton.setPreferredSize(new Dimension(57, 20));
            m_editButton = new ContactsRoundButton(
                (String) m_hmScreenLabels.get("EditButton"));
            m_editButton.setMaximumSize(new Dimension(41, 20));
            m_editButton.setPreferredSize(new Dimension(41, 20));
            m_addButton = new ContactsRoundButton(
                (String) m_hmScreenLabels.get("AddButton"));
            m_addButton.setMaximumSize(new Dimension(41, 20));
            m_addButton.setPreferredSize(new Dimension(41, 20));
            m_saveButton = new ContactsRoundButton(
                (String) m_hmScreenLabels.get("SaveButton"));
            m_saveButton.setMaximumSize(new Dimension(42, 20));
            m_saveButton.setPreferredSize(new Dimension(42, 20));
            // Save starts disabled; enableSave turns it on and SaveButtonCheck turns it off again.
            m_saveButton.setEnabled(false);
            if (!m_TelSource)
            {
                m_buttonPanel.add(Box.createHorizontalStrut(3));
                m_buttonPanel.add(m_addButton);
                m_buttonPanel.add(Box.createHorizontalStrut(2));
                m_buttonPanel.add(m_editButton);
                m_buttonPanel.add(Box.createHorizontalStrut(2));
                m_buttonPanel.add(m_deleteButton);
                m_buttonPanel.add(Box.createHorizontalStrut(2));
                m_buttonPanel.add(m_exportButton);
                m_buttonPanel.add(Box.createHorizontalStrut(2));
                m_buttonPanel.add(m_importButton);
                m_buttonPanel.add(Box.createHorizontalStrut(2));
                m_buttonPanel.add(m_saveButton);
                m_buttonPanel.add(Box.createHorizontalStrut(3));
            }
            else
            {
                m_buttonPanel.add(Box.createHorizontalStrut(2));
                m_buttonPanel.add(m_addButton);
                m_buttonPanel.add(Box.createHorizontalStrut(1));
                m_buttonPanel.add(m_editButton);
                m_buttonPanel.add(Box.createHorizontalStrut(1));
                m_buttonPanel.add(m_deleteButton);
                m_buttonPanel.add(Box.createHorizontalStrut(1));
                m_buttonPanel.add(m_exportButton);
                m_buttonPanel.add(Box.createHorizontalStrut(1));
                m_buttonPanel.add(m_importButton);
                m_buttonPanel.add(Box.createHorizontalStrut(1));
                m_buttonPanel.add(m_saveButton);
                m_buttonPanel.add(Box.createHorizontalStrut(2));
            }
            m_tabPanel.add(m_LabelPanel);
            m_tabPanel.add(m_listPanel);
            m_tabPanel.add(m_buttonPanel);
            m_tabPanel.add(Box.createVerticalStrut(1));
            // The tabbed pane, 203 or 223 pixels high, sits inside m_mainPanel of 209 or 229, the
            // same heights start gives this panel.
            m_mainTabbedPane = new JTabbedPane();
            m_mainTabbedPane.setFont(ConstantClass.T2FONT);
            if (!m_TelSource)
            {
                m_mainTabbedPane.setBounds(0, 0, m_availWidth, 203);
            }
            else
            {
                m_mainTabbedPane.setBounds(0, 0, m_availWidth, 223);
            }
            // The titles must be set here, before setInCallSize runs below, because its
            // setTabbedPane call uses strSim and strUT.
            strAll = ((String) m_hmScreenLabels.get("AllTab")).trim();
            strSim = ((String) m_hmScreenLabels.get("SimTab")).trim();
            strUT = ((String) m_hmScreenLabels.get("UtTab")).trim();
            m_mainPanel = new JPanel();
            if (!m_TelSource)
            {
                m_mainPanel.setBounds(0, 0, m_availWidth, 209);
            }
            else
            {
                m_mainPanel.setBounds(0, 0, m_availWidth, 229);
            }
            m_mainPanel.setLayout(null);
            // In-call mode rebuilds the layout and tabs itself. Otherwise All, SIM and UT tabs are
            // added, and only All carries m_tabPanel.
            if (m_bInCallSupport)
            {
                setInCallSize();
            }
            else
            {
                m_mainTabbedPane.addTab(strAll, m_tabPanel);
                m_mainTabbedPane.addTab(strSim, null);
                m_mainTabbedPane.addTab(strUT, null);
                m_mainPanel.add(m_mainTabbedPane);
            }
            add(m_mainPanel);
        }
        return (bRetValue);
    }//end createGUI()

    /**
     * This method changes size of the NewContactsUI according to TelUI size
     */
    public void setInCallSize()
    {
        // Fixed width of 320: the 145-pixel list scroll plus the 175-pixel details panel fill it.
        // start later applies the 260 height again.
        m_availWidth = 320;
        setSize(new Dimension(m_availWidth, 260));

        // createGUI has already filled these containers; emptying them first keeps the old struts
        // and glue out of the rebuilt rows.
        m_LabelPanel.removeAll();
        m_buttonPanel.removeAll();
        m_tabPanel.removeAll();
        m_mainTabbedPane.removeAll();
        m_mainPanel.removeAll();

        m_LabelPanel.setMaximumSize(new Dimension(m_availWidth, 30));
        // Rows are left-aligned inside the Y-axis tab panel, so they line up at the left edge
        // instead of being centred.
        m_LabelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        m_searchField.setMaximumSize(new Dimension(94, 20));
        m_goButton.setMaximumSize(new Dimension(27, 20));
        m_allButton.setMaximumSize(new Dimension(30, 20));
        m_goButton.setMargin(new Insets(1, 1, 0, 1));
        m_allButton.setMargin(new Insets(1, 1, 0, 1));

        m_listPanel.setMaximumSize(new Dimension(m_availWidth, 158));
        m_listPanel.setPreferredSize(new Dimension(m_availWidth, 158));
        m_listPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_listScroll.setMaximumSize(new Dimension(145, 162));
        m_listScroll.setPreferredSize(new Dimension(145, 162));
        m_listScroll.getVerticalScrollBar().setBackground(Color.white);
        m_listScroll.getHorizontalScrollBar().setBackground(Color.white);
        m_textPanel.setMaximumSize(new Dimension(175, 160));
        m_namePanel.setMaximumSize(new Dimension(170, 30));
        m_nameField.setMaximumSize(new Dimension(100, 30));
        m_telPanel.setMaximumSize(new Dimension(170, 50));
        m_telLabel.setMaximumSize(new Dimension(50, 20));
        m_textPane.setMaximumSize(new Dimension(110, 50));

        // The tab panel is 238 high: a 30-pixel label row, 1 of strut, a 158-pixel list row, 1
        // more and a 48-pixel button row add up to 238.
        m_tabPanel.setMaximumSize(new Dimension(m_availWidth, 238));
        m_tabPanel.setPreferredSize(new Dimension(m_availWidth, 238));

        m_buttonPanel.setPreferredSize(new Dimension(m_availWidth, 48));
        m_buttonPanel.setMaximumSize(new Dimension(m_availWidth, 48));

        m_LabelPanel.add(Box.createHorizontalStrut(5));
        m_LabelPanel.add(m_leftLabel);
        if(UTName.equalsIgnoreCase("AddValue"))
        {
            m_LabelPanel.add(Box.createHorizontalStrut(7));
            m_LabelPanel.add(m_refreshbutton);
            m_LabelPanel.add(Box.createHorizontalStrut(2));
        }
        else
        {
            m_LabelPanel.add(Box.createGlue());
        }

        m_LabelPanel.add(m_allButton);
        m_LabelPanel.add(Box.createHorizontalStrut(4));
        m_LabelPanel.add(m_searchLabel);
        m_LabelPanel.add(Box.createHorizontalStrut(1));
        m_LabelPanel.add(m_searchField);
        m_LabelPanel.add(Box.createHorizontalStrut(1));
        m_LabelPanel.add(m_goButton);
        m_LabelPanel.add(Box.createHorizontalStrut(2));

        m_exportButton.setMaximumSize(new Dimension(57, 20));
        m_exportButton.setPreferredSize(new Dimension(57, 20));
        m_importButton.setMaximumSize(new Dimension(57, 20));
        m_importButton.setPreferredSize(new Dimension(57, 20));
        m_deleteButton.setMaximumSize(new Dimension(57, 20));
        m_deleteButton.setPreferredSize(new Dimension(57, 20));
        m_editButton.setMaximumSize(new Dimension(41, 20));
        m_editButton.setPreferredSize(new Dimension(41, 20));
        m_addButton.setMaximumSize(new Dimension(41, 20));
        m_addButton.setPreferredSize(new Dimension(41, 20));
        m_saveButton.setMaximumSize(new Dimension(42, 20));
        m_saveButton.setPreferredSize(new Dimension(42, 20));

        // The 254-pixel tabbed pane sits inside the 260-pixel main panel; the 238-pixel history
        // and dial panels fill its content area.
        m_mainTabbedPane.setBounds(0, 0, m_availWidth, 254);

        m_buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_buttonPanel.add(Box.createHorizontalStrut(2));
        m_buttonPanel.add(m_addButton);
        m_buttonPanel.add(Box.createHorizontalStrut(1));
        m_buttonPanel.add(m_editButton);
        m_buttonPanel.add(Box.createHorizontalStrut(1));
        m_buttonPanel.add(m_deleteButton);
        m_buttonPanel.add(Box.createHorizontalStrut(1));
        m_buttonPanel.add(m_exportButton);
        m_buttonPanel.add(Box.createHorizontalStrut(1));
        m_buttonPanel.add(m_importButton);
        m_buttonPanel.add(Box.createHorizontalStrut(1));
        m_buttonPanel.add(m_saveButton);
        m_buttonPanel.add(Box.createHorizontalStrut(2));
        m_mainPanel.setBounds(0, 0, m_availWidth, 260);

        m_tabPanel.add(m_LabelPanel);
        m_tabPanel.add(Box.createVerticalStrut(1));
        m_tabPanel.add(m_listPanel);
        m_tabPanel.add(Box.createVerticalStrut(1));
        m_tabPanel.add(m_buttonPanel);

        // New history and dial panels are created on every call, replacing any earlier ones. They
        // must exist before setTabbedPane adds them as tabs.
        m_phoneCallPanel = new CallHistoryPanel(m_availWidth, 238);
        m_dialPanel = new DiallingPad(m_availWidth, 238);
        setTabbedPane();
        m_mainPanel.add(m_mainTabbedPane);
    }//end setInCallSize()

    /**
     * This method creates Tabbed Panel with Contacts, Calllogs and Dialpad tabs
     */
    private void setTabbedPane()
    {
        // Reads the call and dial titles into fields that setData reuses. Only the SIM tab carries
        // m_tabPanel; the UT tab has no component.
        m_strCall = ((String) m_hmScreenLabels.get("Call")).trim();
        m_strDial = ((String) m_hmScreenLabels.get("Dial")).trim();
        m_mainTabbedPane.addTab(strSim, m_tabPanel);
        m_mainTabbedPane.addTab(strUT, null);
        m_mainTabbedPane.addTab(m_strCall, m_phoneCallPanel);
        m_mainTabbedPane.addTab(m_strDial, m_dialPanel);
        m_mainTabbedPane.revalidate();
    }

    /**
     * Applies one enabled or editable state to the buttons, fields and tab pane, but keeps save
     * disabled in both cases. The dial pad is created only by setInCallSize, hence the in-call
     * guard.
     */
    public void disableComponents(boolean utStatus)
    {
        m_addButton.setEnabled(utStatus);
        m_editButton.setEnabled(utStatus);
        m_importButton.setEnabled(utStatus);
        m_exportButton.setEnabled(utStatus);
        m_deleteButton.setEnabled(utStatus);
        m_goButton.setEnabled(utStatus);
        m_allButton.setEnabled(utStatus);
        m_nameField.setEditable(utStatus);
        m_textPane.setEditable(utStatus);
        m_searchField.setEditable(utStatus);
        m_mainTabbedPane.setEnabled(utStatus);
        m_saveButton.setEnabled(false);
        m_refreshbutton.setEnabled(utStatus);
        if (m_bInCallSupport)
        {
            m_dialPanel.changeStatus(utStatus);
        }
    }

    /**
     * Action of the refresh button: a full setData reload, including the tab rebuild.
     */
    public void rereadContacts()
    {
        setData();
    }//end rereadContacts()

    /**
     * Offline, it returns true with a one-entry model holding the NotAvailable label. Online, it
     * returns false when the reader cannot fetch from UT, and still sets an empty sorted model on
     * the list.
     */
    private boolean setListData()
    {
        boolean bRetValue = true;
        if (!StartupManager.isConnectionAvailable())
        {
            m_dataList = new ArrayList();

            // The label passes through a throwaway JList model and comes back as the same element,
            // so m_dataList holds a String here rather than a Contact.
            String[] items =
                new String[] {
                (String) m_hmScreenLabels.get("NotAvailable")};
            JList notavail = new JList(items);
            m_dataList.add(notavail.getModel().getElementAt(0));
            m_dlm = new DefaultListModel();
            for (int i = 0; i < m_dataList.size(); i++)
            {
                m_dlm.addElement(m_dataList.get(i));
            }
            m_list.setModel(m_dlm);
            return bRetValue;
        }
        m_clr = new ContactListReader();
        m_dataList = new ArrayList();

        // On failure, the static SIM and UT lists keep their earlier values; only the merged list
        // and the model start out empty.
        if (!m_clr.getContactsFromUT()) // Fetch the contact list from UT...
        {
            bRetValue = false;
        }
        if (bRetValue)
        {
            m_simList = m_clr.getSimList();
            m_utList = m_clr.getUtList();
            // UT entries are added before SIM entries. Collections.sort is stable, so this order
            // only decides the order of entries the comparator ranks as equal.
            for (int i = 0; i < m_utList.size(); i++)
            {
                m_dataList.add(m_utList.get(i));
            }
            for (int i = 0; i < m_simList.size(); i++)
            {
                m_dataList.add(m_simList.get(i));
            }
        }
        Collections.sort(m_dataList,
                         new ContactListHelper().getComparator());
        m_dlm = new DefaultListModel();
        for (int i = 0; i < m_dataList.size(); i++)
        {
            m_dlm.addElement(m_dataList.get(i));
        }
        m_list.setModel(m_dlm);

        m_list.setCellRenderer(new ContactsListCellRenderer(StartupManager.isConnectionAvailable()));
        return (bRetValue);
    }//end setListData()

    private void createTextStyles()
    {
        // The cast holds because createGUI installed a StyledDocument subclass on the pane.
        StyledDocument doc = (StyledDocument) m_textPane.getDocument();
// Create and add the style
        m_standard = new SimpleAttributeSet();
        StyleConstants.setLeftIndent(m_standard, 20.0f);
        StyleConstants.setAlignment(m_standard,
                                    StyleConstants.ALIGN_LEFT);
        // Offset 0, length 0 and replace set to true apply the 20-point left indent and left
        // alignment to the first paragraph.
        doc.setParagraphAttributes(0, 0, m_standard, true);
// Create and add the style Header
        m_header = new SimpleAttributeSet();
        StyleConstants.setFontFamily(m_header, "Arial");
        StyleConstants.setFontSize(m_header, 13);
        StyleConstants.setBold(m_header, true);
// Create and add the style Normal
        m_normal = new SimpleAttributeSet();
        StyleConstants.setFontFamily(m_normal, "Arial");
        StyleConstants.setFontSize(m_normal, 11);
    }//end createTextStyles()

    private void addListeners()
    {
        // Each listener receives this panel; export and import also get m_TelSource. This runs
        // only when connected, so offline the controls have no handlers.
        m_goButton.addActionListener(new GoListener(this));
        m_allButton.addActionListener(new ShowAllListener(this));
        m_addButton.addActionListener(new AddListener(this));
        m_editButton.addActionListener(new EditListener(this));

        m_list.addListSelectionListener(new MyListSelectionListener());
        m_deleteButton.addActionListener(new DeleteListener(this));
        m_exportButton.addActionListener(new ExportListener(this, m_TelSource));
        m_importButton.addActionListener(new ImportListener(this, m_TelSource));
        m_saveButton.addActionListener(new SaveListener(this));

        m_mainTabbedPane.addMouseListener(new ListDataHandler(this));
        m_nameField.addKeyListener(new ContactsTextFieldKeyAdapter(this));
    } //end addListeners()

    /**
     * This method sets Name,Tel details of the selected entry to the Detail Zone
     */
    private void setDataInDetailsZone()
    {
        // A pending contactAdd uses up this call: the flag is cleared and the details zone keeps
        // its current text.
        if (contactAdd)
        {
            contactAdd = false;
            return;
        }
        // With a selection but a null model, nothing changes. With an empty model, or with no
        // selection, both detail fields are cleared.
        if (m_list.getSelectedIndex() != -1)
        {
            if (m_dlm != null)
            {
                if (m_dlm.getSize() != 0)
                {
                    Contact c = (Contact) m_dlm.getElementAt(m_list.getSelectedIndex());
                    new UIHelper().formatContactDetails(m_nameField, m_textPane, c, m_normal, m_header);
                }
                else
                {
                    m_nameField.setText("");
                    m_textPane.setText("");
                }
            }
        }
        else
        {
            m_nameField.setText("");
            m_textPane.setText("");
        }
    }//end setDataInDetailsZone()

    /**
     * This method sets Name,Tel details of the selected entry of the given model to the Detail Zone
     */
    private void setDataInDetailsZone(DefaultListModel newdlm)
    {
        // Same as setDataInDetailsZone(), but reads the contact from newdlm at the list's current
        // index and ignores contactAdd.
        if (m_list.getSelectedIndex() != -1)
        {
            if (newdlm != null)
            {
                if (newdlm.getSize() != 0)
                {
                    Contact c = (Contact) newdlm.getElementAt(m_list.
                        getSelectedIndex());
                    new UIHelper().formatContactDetails(m_nameField, m_textPane, c, m_normal, m_header);
                }
                else
                {
                    m_nameField.setText("");
                    m_textPane.setText("");
                }
            }
        }
        else
        {
            m_nameField.setText("");
            m_textPane.setText("");
        }
    }//end setDataInDetailsZone(DefaultListModel)

    /**
     * This method returns dialPad
     * @return dialPad
     */
    public DiallingPad getDialPad()
    {
        return (this.m_dialPanel);
    }//end getDialPad()

    /**
     * This method returns phoneCallPanel
     * @return CallHistorypanel phoneCallPanel
     */
    public CallHistoryPanel getphoneCallPanel()
    {
        return (this.m_phoneCallPanel);
    }//end getphoneCallPanel()

    public int getSelectedIndexofList()
    {
        return (m_list.getSelectedIndex());
    }

    public HashMap getScreenLabels()
    {
        return (m_hmScreenLabels);
    }

    /**
     * Selects the first entry and refreshes the details. If nothing ends up selected, the fields
     * are cleared; a pending contactAdd instead leaves them unchanged.
     */
    public void setSelectedIndexofList()
    {
        m_list.setSelectedIndex(0);
        setDataInDetailsZone();
    }//end setSelectedIndexofList()

    class MyListSelectionListener
        implements ListSelectionListener
    {
        /**
         * Runs for every selection change on m_list, including selections set by code such as
         * setData and enableSave.
         */
        public void valueChanged(ListSelectionEvent e)
        {
            // Offline, the list holds only the not-available string, so this returns before any
            // entry is cast to Contact.
            if (!StartupManager.isConnectionAvailable())
            {
                return;
            }
            // Edit stays disabled while an edit, a new entry or a transfer is in progress, or
            // while more than one entry is selected.
            if (ConstantClass.m_editClicked || ConstantClass.m_newClicked ||
                ConstantClass.m_transferClicked ||
                m_list.getSelectedIndices().length > 1)
                m_editButton.setEnabled(false);
            else
                m_editButton.setEnabled(true);
// Set the contact data on contact field...
           Contact c=null;
           // getSelectedIndex returns the lowest selected index, so with several entries selected
           // the first one is shown. With no selection, the details keep their last text.
           if (m_list.getSelectedIndex() != -1)
           {
               if (m_dlm != null)
               {
                   if (m_dlm.getSize() != 0)
                   {
                	   c = (Contact) m_dlm.getElementAt(m_list.getSelectedIndex());
                       new UIHelper().formatContactDetails(m_nameField, m_textPane, c, m_normal, m_header);
                   }
               }
           }
        } //end valueChanged(ListSelectionEvent)
    } //end MyListSelectionListener class

    /**
     * This method updates the Default list model which holds the contacts
     * @param nBookType
     */
    public void updateDataofLists(int nBookType)
    {
        // A tab must be selected. The local m_dlm is the same object as the field, so clearing it
        // below empties the model the list is showing.
        int nSelectedIndex = getTabbedPane().getSelectedIndex();
        String tabTitle = getTabbedPane().getTitleAt(nSelectedIndex).trim();
        DefaultListModel m_dlm = getDataModel();
// refresh the SIM and UT lists...
        if (nBookType == 1)
        {
            m_simList = m_clr.getSimList(); // update the list...
        }
        else if (nBookType == 2)
        {
            m_utList = m_clr.getUtList(); // update the list...
        }
        else if (nBookType == 0)
        {
            m_simList = m_clr.getSimList(); // update the list...
            m_utList = m_clr.getUtList(); // update the list...
        }
        // The merged All list is rebuilt and sorted whichever tab is showing, so it stays current
        // for a later switch to All.
        m_dataList.clear();
        if (m_utList != null)
        {
            for (int i = 0; i < m_utList.size(); i++)
            {
                m_dataList.add(m_utList.get(i));
            }
        }
        if (m_simList != null)
        {
            for (int i = 0; i < m_simList.size(); i++)
            {
                m_dataList.add(m_simList.get(i));
            }
        }
        Collections.sort(m_dataList,
                         new ContactListHelper().getComparator());
        m_dlm.clear();
        // The model is refilled according to the selected tab's title. SIM and UT tabs show
        // entries in reader order without sorting, All shows the sorted merge, and any other tab,
        // such as call or dial, leaves the model empty. For example, on the SIM tab with three SIM
        // contacts, the model ends with those three.
        if (tabTitle.equalsIgnoreCase(strSim.trim()))
        {
            if (m_simList != null)
            {
                for (int i = 0; i < m_simList.size(); i++)
                {
                    m_dlm.addElement(m_simList.get(i));
                }
            }
        }
        else if (tabTitle.equalsIgnoreCase(strUT.trim()))
        {
            if (m_utList != null)
            {
                for (int i = 0; i < m_utList.size(); i++)
                {
                    m_dlm.addElement(m_utList.get(i));
                }
            }
        }
        else if (tabTitle.equalsIgnoreCase(strAll.trim()))
        {
            for (int i = 0; i < m_dataList.size(); i++)
            {
                m_dlm.addElement(m_dataList.get(i));
            }
        }
    }//end updateDataofLists(int)

    public void enableSave(boolean supportValue)
    {
        m_saveButton.setEnabled(supportValue);
        // Selects the last entries of the model. On the All tab with both SIM and UT supported,
        // two entries are selected: with 10 entries, indices 8 and 9. Otherwise only the last one,
        // index 9, is selected.
        int index = m_dlm.getSize();
        String labelName = m_mainTabbedPane.getTitleAt(m_mainTabbedPane.getSelectedIndex()).trim();
        if (labelName.equalsIgnoreCase(strAll.trim()))
        {
            boolean simSupport = false;
            boolean utSupport = false;
            if (ConstantClass.supportSIM)
                simSupport = true;
            if (ConstantClass.supportUT)
                utSupport = true;
            if (simSupport && utSupport)
            {
                int[] arr = new int[] {
                    index - 2, index - 1};
                getList().setSelectedIndices(arr);
            }
            else
            {
                int[] arr = new int[] {
                    index - 1};
                getList().setSelectedIndices(arr);
            }
        }
        else
        {
            getList().setSelectedIndex(index - 1);
        }
        // When save is enabled, its action command becomes "save", and import, edit and export
        // stay disabled until SaveButtonCheck enables them again.
        if (supportValue)
        {
            m_saveButton.setActionCommand("save");
            disableButtons();
        }
    } //end enableSave(boolean)

    public void SaveButtonCheck()
    {
        // Returns the screen to idle after a save: clears the three shared edit flags, disables
        // save, re-enables import, edit and export, and makes the details read-only.
        System.out.println("in save button check method");
        if (ConstantClass.m_transferClicked)
            ConstantClass.m_transferClicked = false;
        if (ConstantClass.m_newClicked)
            ConstantClass.m_newClicked = false;
        if (ConstantClass.m_editClicked)
            ConstantClass.m_editClicked = false;
        m_saveButton.setEnabled(false);
        enableButtons();
        m_textPane.setEditable(false);
        m_nameField.setEditable(false);
    } //end SaveButtonCheck()

    public void disableButtons()
    {
        // Touches only the three buttons that enableButtons restores; add, delete, save and the
        // search controls keep their state.
        m_importButton.setEnabled(false);
        m_editButton.setEnabled(false);
        m_exportButton.setEnabled(false);
    } //end disableButtons()

    public void enableButtons()
    {
        m_importButton.setEnabled(true);
        m_editButton.setEnabled(true);
        m_exportButton.setEnabled(true);
    } //end enableButtons()

}//end NewContactsUI
