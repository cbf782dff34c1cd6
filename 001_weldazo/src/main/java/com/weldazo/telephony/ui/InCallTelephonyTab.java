/*
 * Builds a fixed-size white panel and keeps one shared instance of it. The panel lays three
 * columns side by side: a contacts list, a narrow transfer-button column, and a right column
 * holding a headset dialling panel above Advanced and Help buttons. Screen labels loaded once in
 * the constructor supply the button captions and the Advanced button's dialog text. Which buttons
 * are enabled depends on the edition and user restriction, the connection state when the tab is
 * built, the SIM phone-book status, and later calls to notifyUTDisconnect. The transfer panel is
 * built after the Advanced button because building it may disable that button.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ProfileResourceManager;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.resourcemgt.User;
import com.weldazo.sms.service.SimStatusHandler;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class implements Telephony tab in the Main MMi window
 */

public class InCallTelephonyTab extends JPanel {
    /**
     * Package-visible. It is disabled by refreshPhoneContacts, toggled by notifyUTDisconnect, and
     * has its icon swapped by the mouse listener set up in getTransferPanel.
     */
    JButton m_addContactBtn;

    private JPanel m_transferBtnPanel;

    /**
     * Label texts keyed by names such as "advanced", "help", "register_network" and "info". They
     * are read from the "telTab" screen elements in the constructor and used again when the
     * Advanced button is pressed.
     */
    private Map m_screenLabelsHashMap;

    /**
     * Created and started once in the constructor; getPhoneNumbers reloads its data and
     * notifyUTDisconnect enables or disables its components.
     */
    final NewContactsUI contactsUI;

    private HeadsetDiallingPanel m_headsetpanel;

    /**
     * Assigned in the constructor before getTransferPanel runs, because that method may disable it
     * when no connection is available.
     */
    private TelephonyRoundButton advancedBtn = null;

    /**
     * Shared instance created lazily by getInstance and guarded by that method's class lock.
     */
    private static InCallTelephonyTab m_instance;

    /**
     * Key passed to the help broker so the Help button opens this tab's help topic in the main
     * window.
     */
    private String m_smyAliasName = "InCallTelephonyTab";

    /**
     * Returns the single instance of the InCallTelephonyTab class. If it
     * already exists, its call panels are updated first.
     *
     * @return Returns an instance of InCallTelephonyTab
     */
    public static synchronized InCallTelephonyTab getInstance() {

        // The first call builds the whole tab; each later call only asks the headset panel to
        // update its call panels before returning the same object.
        if (m_instance == null) {
            m_instance = new InCallTelephonyTab();
        } else {
            m_instance.getHeadsetpanel().updateCallPanels();
        }
        return m_instance;
    }

    /**
     * This is a private constructor
     */
    private InCallTelephonyTab() {

        // The overall width of 610 is the sum of the horizontal parts added at the end: contacts
        // column 320, strut 7, transfer column 26, strut 7, right column 250.
        int width = 610;
        int height = 260;

        // Resource and file failures are shown through MessageHandler instead of being thrown, and
        // construction carries on.
        try {
            m_screenLabelsHashMap = ScreenResourceManager
                    .getScreenElements("telTab");
        } catch (FileNotFoundException e) {
            MessageHandler.displayMessage(e.getMessage());
        } catch (MissingResourceException e) {
            MessageHandler.displayMessage(e.getMessage());
        }

        int nWidth = 320;
        int nHeight = 260;
        JPanel telContainerPanel = new JPanel();
        telContainerPanel.setLayout(new BoxLayout(telContainerPanel,
                BoxLayout.Y_AXIS));
        telContainerPanel.setBackground(Color.white);
        telContainerPanel.setForeground(Color.white);
        telContainerPanel.setPreferredSize(new Dimension(nWidth, nHeight));
        telContainerPanel.setMaximumSize(new Dimension(nWidth, nHeight));
        telContainerPanel.setMinimumSize(new Dimension(nWidth, nHeight));

        // Create a new ContactsUI for the telephony tab
        contactsUI = new NewContactsUI(0, 0, true);
        telContainerPanel.add(contactsUI);

        // Started once here; the same object is later refreshed through getPhoneNumbers.
        contactsUI.start();

        JPanel telSettingsBtnPanel = new JPanel();
        telSettingsBtnPanel.setBackground(Color.white);
        telSettingsBtnPanel.setLayout(new BoxLayout(telSettingsBtnPanel,
                BoxLayout.X_AXIS));
        telSettingsBtnPanel.setPreferredSize(new Dimension(310, 21));
        telSettingsBtnPanel.setMaximumSize(new Dimension(310, 21));
        telSettingsBtnPanel.setMinimumSize(new Dimension(310, 21));

        advancedBtn = new TelephonyRoundButton(((String) m_screenLabelsHashMap
                .get("advanced")));
        advancedBtn.setFont(ConstantClass.T2FONT);
        advancedBtn.setPreferredSize(new Dimension(100, 21));
        advancedBtn.setMaximumSize(new Dimension(100, 21));
        advancedBtn.setMinimumSize(new Dimension(60, 21));

        // In the Corporate edition (compared case-insensitively), the Advanced button is disabled
        // for a non-admin user whose restriction setting is "PMax". Admins and other editions keep
        // it enabled at this point.
        if (com.weldazo.security.service.SecurityManager.getSecurityManager().getEdition().equalsIgnoreCase(
                "Corporate")) {
            ProfileResourceManager profileResourceManager = new ProfileResourceManager();
            User user = profileResourceManager.getCurrentUser();
            String strRestrictionLevel = user.getSetting(); // get the user
            // settings
            boolean bAdmin = user.isAdmin(); // get the user Admin privileges
            if (!bAdmin) {
                if (strRestrictionLevel.equalsIgnoreCase("PMax")) {
                    advancedBtn.setEnabled(false);
                }
            }
        }

        advancedBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

                // When the map handler's exit-pointing flag is set, a new TelephonyWindow is
                // opened. Otherwise an information dialog shows the "register_network" label text,
                // titled with the "info" label.
                if (MapHandler.getIsExitPointingFlag()) {
                    new TelephonyWindow();
                } else {
                    ImageIcon icon = new ImageIcon(
                            "com/weldazo/startup/resource/images/Info.gif");
                    JOptionPane.showMessageDialog(LaunchPad
                            .getLaunchPadFrame(), (String) m_screenLabelsHashMap
                            .get("register_network"), (String) m_screenLabelsHashMap
                            .get("info"), JOptionPane.INFORMATION_MESSAGE,
                            icon);
                }
            }
        });
        final TelephonyRoundButton helpBtn = new TelephonyRoundButton(
                ((String) m_screenLabelsHashMap.get("help")));
        helpBtn.setFont(ConstantClass.T2FONT);
        helpBtn.setPreferredSize(new Dimension(60, 21));
        helpBtn.setMaximumSize(new Dimension(60, 21));
        helpBtn.setMinimumSize(new Dimension(60, 21));

        helpBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Passes no component, and the tab's alias as the help key.
                IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null,
                        m_smyAliasName);
            }
        });

        // Leading glue pushes both buttons to the right end of the 310-wide row, with a 5-pixel
        // gap after each.
        telSettingsBtnPanel.add(Box.createHorizontalGlue());
        telSettingsBtnPanel.add(advancedBtn);
        telSettingsBtnPanel.add(Box.createHorizontalStrut(5));
        telSettingsBtnPanel.add(helpBtn);
        telSettingsBtnPanel.add(Box.createHorizontalStrut(5));

        // Heights in the right column add up to its 260: headset panel 229, strut 10, button row
        // 21.
        m_headsetpanel = new HeadsetDiallingPanel(250, 229);

        JPanel rightPanel = new JPanel();
        rightPanel.setBackground(Color.white);
        rightPanel.setPreferredSize(new Dimension(250, 260));
        rightPanel.setMaximumSize(new Dimension(250, 260));
        rightPanel.setMinimumSize(new Dimension(250, 260));
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
        rightPanel.add(m_headsetpanel);
        rightPanel.add(Box.createVerticalStrut(10));
        rightPanel.add(telSettingsBtnPanel);

        this.setPreferredSize(new Dimension(width, height));
        this.setMinimumSize(new Dimension(width, height));
        this.setMaximumSize(new Dimension(width, height));
        this.setBackground(Color.white);
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        this.add(telContainerPanel);
        this.add(Box.createHorizontalStrut(7));
        // Must come after advancedBtn is created above, since getTransferPanel may call setEnabled
        // on it.
        this.add(getTransferPanel());
        this.add(Box.createHorizontalStrut(7));
        this.add(rightPanel);
        this.setBackground(Color.white);

    }

    /**
     * Reloads contacts when the SIM phone-book status is true. When it is false this only disables
     * the add-contact button, and nothing here re-enables it.
     */
    public void refreshPhoneContacts() {

        boolean bSIMStatus = SimStatusHandler.getPBStatus();
        if (bSIMStatus) {
            getPhoneNumbers();
        } else {
            m_addContactBtn.setEnabled(false);
        }
    }

    private JPanel getTransferPanel() {
        // Icon paths are built with the platform file separator, giving for example
        // com/mmi/telephony/resource/image/num_thru_static.png on Unix-like systems.
        String p = System.getProperty("file.separator");
        final ImageIcon icon = new ImageIcon(new StringBuffer("com").append(p)
                .append("mmi").append(p).append("telephony").append(p).append(
                        "resource").append(p).append("image").append(p).append(
                        "num_thru_static.png").toString());
        final ImageIcon pressedIcon = new ImageIcon(new StringBuffer("com")
                .append(p).append("mmi").append(p).append("telephony").append(
                        p).append("resource").append(p).append("image").append(
                        p).append("num_thru_dwn.png").toString());
        final ImageIcon rollIcon = new ImageIcon(new StringBuffer("com")
                .append(p).append("mmi").append(p).append("telephony").append(p)
                .append("resource").append(p).append("image").append(p)
                .append("num_thru_roll.png").toString());
        m_addContactBtn = new TelRoundButton(icon);
        // Cycles between three icons: rollover on enter, pressed on click, and the static icon
        // again on exit. A click followed by leaving the button therefore returns it to the static
        // look.
        m_addContactBtn.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                super.mouseEntered(e);
                m_addContactBtn.setIcon(rollIcon);
            }

            public void mouseClicked(MouseEvent e) {
                super.mouseClicked(e);
                m_addContactBtn.setIcon(pressedIcon);
            }

            public void mouseExited(MouseEvent e) {
                super.mouseExited(e);
                m_addContactBtn.setIcon(icon);
            }
        });

        // The panel uses a null layout, so these bounds alone place the 26 x 26 button 20 pixels
        // from the top of the 26-wide, 260-high column.
        m_addContactBtn.setBounds(0, 20, 26, 26);
        m_addContactBtn.setMargin(new Insets(0, 0, 0, 0));

        // Presses are handled by ContactTransferListener, which receives this tab.
        m_addContactBtn.addActionListener(new ContactTransferListener(this));

        m_transferBtnPanel = new JPanel();
        m_transferBtnPanel.setLayout(null);
        m_transferBtnPanel.add(m_addContactBtn);

        m_transferBtnPanel.setPreferredSize(new Dimension(26, 260));
        m_transferBtnPanel.setMaximumSize(new Dimension(26, 260));
        m_transferBtnPanel.setMinimumSize(new Dimension(26, 260));
        m_transferBtnPanel.setBackground(Color.white);

        // Checked only once, when the tab is built; later connection changes are applied through
        // notifyUTDisconnect.
        if (!StartupManager.isConnectionAvailable()) {
            m_addContactBtn.setEnabled(false);
            advancedBtn.setEnabled(false);
        }
        return m_transferBtnPanel;
    }

    public NewContactsUI getContactsUI() {
        return contactsUI;
    }

    public void getPhoneNumbers() {
        // Shows a wait cursor on the launch pad frame while the contacts component reloads its
        // data, then clears it by setting a null cursor.
        LaunchPad.getLaunchPadFrame().setCursor(
                new Cursor(Cursor.WAIT_CURSOR));
        contactsUI.setData();
        LaunchPad.getLaunchPadFrame().setCursor(null);
    }

    /**
     * The flag is applied unchanged to each control: true enables the Advanced and add-contact
     * buttons, the contacts components and the headset screen, and false disables them. The call
     * list is cleared in both cases.
     */
    public void notifyUTDisconnect(boolean connect_status) {
        System.out.println("*****Disabling transfer buttons*****");
        advancedBtn.setEnabled(connect_status);
        m_addContactBtn.setEnabled(connect_status);
        contactsUI.disableComponents(connect_status);
        m_headsetpanel.changeScreenStatus(connect_status);
        TelephonyUIManager.getInstance().clearCallList();
    }

    /**
     * Returns the m_headsetpanel.
     *
     * @return HeadsetDiallingPanel
     */
    public HeadsetDiallingPanel getHeadsetpanel() {
        return m_headsetpanel;
    }
}
