/*
 * Builds the telephone numbers tab: a table of number records in a scroll pane, a title label and
 * a bottom bar of buttons, all placed with absolute bounds. The table is filled as soon as the
 * layout is built. Labels come from the "telNum" screen resources loaded in the constructor, so
 * createGUI must run after construction and is given the owning TelephonyWindow. The table is a
 * static field shared by all instances, which lets the static refresh method, also called by
 * TelNumbersEventHandler, swap in a new UserDataModel built from the service's List response.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.telephony.service.TelNumServiceHandler;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Purpose      : This class generates GUI for the telephone numbers tab and implements TelSupplementaryServicesUI.
 */

public class TelNumbersTab extends JPanel implements TelSupplementaryServicesUI
{

    /**
     * Static so that refresh can reach it without an instance; it stays null until createGUI has
     * run once, so refresh needs createGUI to have been called first.
     */
    private static JTable s_stTelNumTable;

    private JScrollPane m_tableScrollPane;

    private JLabel m_titleLabel;

    private JPanel m_bottomPanel;

    private JButton m_okButton;

    private JButton m_cancelButton;

    private JButton m_helpButton;

    /**
     * Public and static, and empty at start; the first table model is built from it, and refresh
     * replaces the model instead of changing this list.
     */
    public static List s_stTelNumInfoObjList = new ArrayList();

    private TelNumbersEventHandler m_telNumEventHandler;

    private Map m_screenLabelsHashMap;

    private TelephonyWindow m_telWindow;

    private TelNumServiceHandler m_telNumSH;

    private UTResponse m_utResponse;

    /**
     * Help topic key passed to the help broker when Help is pressed.
     */
    private String m_smyAliasName = "TelNumbersTab";

    /**
     * Default constructor
     */

    public TelNumbersTab()
    {
        try
        {
            // If loading fails, the message is shown and the map stays null, so the label lookups
            // in createGUI would then throw.
            this.m_screenLabelsHashMap = ScreenResourceManager
                    .getScreenElements("telNum");
        }
        catch (FileNotFoundException e)
        {
            MessageHandler.displayMessage(e.getMessage());
        }
        catch (MissingResourceException e)
        {
            MessageHandler.displayMessage(e.getMessage());
        }
    }

    public void createGUI(TelephonyWindow telWindow)
    {

        // Service handler used by updateTelNumbers for the initial load.
        m_telNumSH = new TelNumServiceHandler();

        this.m_telWindow = telWindow;
        this.m_telNumEventHandler = new TelNumbersEventHandler(this);
        // With a null layout every child depends on its own setBounds call, and the preferred size
        // set below is what a parent layout sees.
        setLayout(null);

        s_stTelNumTable = new JTable(new UserDataModel(s_stTelNumInfoObjList));
        s_stTelNumTable.setEnabled(true);
        this.m_tableScrollPane = new JScrollPane(s_stTelNumTable);
        this.m_tableScrollPane.setBounds(30, 100, 350, 150);

        this.m_titleLabel = new JLabel((String) m_screenLabelsHashMap
                .get("title"));

        this.m_titleLabel.setBounds(20, 70, 385, 20);

        this.m_bottomPanel = new JPanel();

        this.m_bottomPanel.setLayout(null);

        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();

        SessionInfo sessionInfo = securityManager.getSessionInfo();

        String m_strLastUTName = sessionInfo.getUTProfileName();

        // Profile "TT700" places the bottom bar 100 pixels lower: y 410 instead of 310.
        if (m_strLastUTName.equalsIgnoreCase("TT700"))
        {
            this.m_bottomPanel.setBounds(30, 410, 580, 50);
        }
        else
        {
            this.m_bottomPanel.setBounds(30, 310, 580, 50);
        }

        this.m_bottomPanel.setBorder(BorderFactory.createEtchedBorder());
        this.m_okButton = new JButton((String) m_screenLabelsHashMap
                .get("apply"));

        this.m_okButton.setBounds(300, 10, 60, 20);

        this.m_okButton.setActionCommand("OK");

        this.m_cancelButton = new JButton((String) m_screenLabelsHashMap
                .get("cancel"));

        this.m_cancelButton.setBounds(480, 10, 80, 20);
        this.m_cancelButton.setActionCommand("Close");
        // The cancel button's "Close" command makes TelNumbersEventHandler dispose the telephony
        // window.
        this.m_cancelButton.addActionListener(m_telNumEventHandler);

        this.m_helpButton = new JButton((String) m_screenLabelsHashMap
                .get("help"));

        this.m_helpButton.setBounds(10, 10, 80, 20);
        this.m_helpButton.setMargin(new Insets(0, 0, 0, 0));
        this.m_helpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Opens help for this tab's alias in the main help window, passing null as the
                // first argument.
                IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null,
                        m_smyAliasName);
            }
        });

        m_bottomPanel.add(m_helpButton);
        m_bottomPanel.add(m_cancelButton);
        add(m_tableScrollPane);
        add(m_titleLabel);
        add(m_bottomPanel);
        this.setPreferredSize(new Dimension(500, 400));

        // Loads the numbers straight away, so the service is called while the GUI is still being
        // built.
        updateTelNumbers();
    }

    public static void refresh(List telNumInfoObjList)
    {
        UserDataModel dataModel = new UserDataModel(telNumInfoObjList);
        // setModel makes the shared table drop its old rows and show the new list.
        s_stTelNumTable.setModel(dataModel);
    }

    public TelephonyWindow getTelephonyWindow()
    {
        return this.m_telWindow;
    }

    /**
     * Follows the same flow as the "OK" action in TelNumbersEventHandler: an error reply is shown,
     * a List response replaces the table model, and anything else is printed.
     */
    public void updateTelNumbers()
    {

        try
        {
            System.out.println("BEFORE*******");
            m_utResponse = m_telNumSH.processService();
            System.out.println("BEFORE*******");
            if (m_utResponse.hasErrors())
            {
                MessageHandler.displayMessage((String) m_utResponse.getError());
            }
            else
            {
                Object resObj = m_utResponse.getResponse();
                if (resObj instanceof List)
                {
                    List list = (List) resObj;
                    refresh(list);
                }
                else
                {
                    System.out.println("response of CNUM in telNumEH" + resObj);
                }

            }
        }
        catch (UTStateFatalException e)
        {
            // The message is shown and the table keeps whatever model it already had.
            MessageHandler.displayMessage(e.getMessage());
        }
        catch (TimeOutException e)
        {
            MessageHandler.displayMessage(e.getMessage());
        }
        catch (ConnectionException e)
        {
            MessageHandler.displayMessage(e.getMessage());
        }
        catch (BusinessException e)
        {
            MessageHandler.displayMessage(e.getMessage());
        }

    }

}
