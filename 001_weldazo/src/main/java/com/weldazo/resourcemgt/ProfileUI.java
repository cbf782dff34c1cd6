/*
 * Builds and shows a modal dialog where a user or admin enters an old password, a new one and its
 * confirmation. The constructor loads the "profileUI" label map and creates the listener. init
 * must run next, because it creates the fields that the getters and refresh read. The buttons
 * carry the action commands "cancel", "ok" and "close", which the listener dispatches on. The
 * system look and feel is active while the dialog is built and shown, and the previous one is put
 * back once the modal dialog closes.
 */
package com.weldazo.resourcemgt;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Description: This class display UI screen to change Admin's and User's password
 **/

public class ProfileUI {
    /**
     * Labels and titles looked up by key; init reads it without checking, so it relies on the
     * constructor's load having succeeded.
     */
    private Map m_screenLabelsHashMap;
    ProfileUIListener m_profileUIListener;
    private JPasswordField m_oldPasswordField;
    private JPasswordField m_newPasswordField;
    private JPasswordField m_confirmPasswordField;
    private JDialog m_profileUIDialog;
    /**
     * Compared without regard to case here to pick the title, but with exact case by the listener.
     */
    private String m_strUserType;

    public ProfileUI(String userType) {
        m_strUserType = userType;
        // The listener keeps a reference back to this object so it can read the fields and close
        // the dialog, and it loads its own copy of the "profileUI" map.
        m_profileUIListener = new ProfileUIListener(this);
        try {
            System.getProperty("file.separator");
            m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("profileUI");
        } catch (FileNotFoundException e) {
            // On failure the message is shown and the map stays null, so init then has no labels
            // to read.
            MessageHandler.displayMessage(e.getMessage());
        } catch (MissingResourceException e) {
            MessageHandler.displayMessage(e.getMessage());
        }
    }

    public void init() {
        // Saved so it can be restored at the end of init, which is reached only after the dialog
        // closes.
        LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
        setNativeLookAndFeel();
        // With a null layout every component is placed by setBounds. Labels span x 10 to 130 and
        // fields x 130 to 260, on rows at y 10, 40 and 70, so rows are 30 pixels apart and fit the
        // 280-pixel-wide dialog.
        JPanel profilePanel = new JPanel(null);
        JLabel oldPwdLabel = new JLabel((String)m_screenLabelsHashMap.get("oldPwd"));
        oldPwdLabel.setBounds(10, 10, 120, 20);
        JLabel newPwdLabel = new JLabel((String)m_screenLabelsHashMap.get("newPwd"));
        newPwdLabel.setBounds(10, 40, 120, 20);
        newPwdLabel.getInsets(new Insets(0, 0, 0, 0));
        JLabel confirmPwdLabel = new JLabel((String)m_screenLabelsHashMap.get("confirmPwd"));
        confirmPwdLabel.setBounds(10, 70, 120, 20);
        confirmPwdLabel.getInsets(new Insets(0, 0, 0, 0));
        m_oldPasswordField = new JPasswordField();
        m_oldPasswordField.setBounds(130, 10, 130, 20);
        m_newPasswordField = new JPasswordField();
        m_newPasswordField.setBounds(130, 40, 130, 20);
        m_confirmPasswordField = new JPasswordField();
        m_confirmPasswordField.setBounds(130, 70, 130, 20);
        JButton refreshButton = new JButton((String)m_screenLabelsHashMap.get("cancel"));
        // This command makes the listener clear the three fields rather than close the dialog.
        refreshButton.setActionCommand("cancel");
        refreshButton.setMnemonic('R');
        refreshButton.setBounds(10, 100, 100, 30);
        refreshButton.addActionListener(m_profileUIListener);
        JButton okButton = new JButton((String)m_screenLabelsHashMap.get("ok"));
        okButton.setActionCommand("ok");
        okButton.setMnemonic('O');
        okButton.addActionListener(m_profileUIListener);
        okButton.setBounds(110, 100, 75, 30);
        JButton closeButton = new JButton((String)m_screenLabelsHashMap.get("close"));
        closeButton.setActionCommand("close");
        closeButton.setMnemonic('C');
        closeButton.setBounds(185, 100, 90, 30);
        closeButton.addActionListener(m_profileUIListener);
        profilePanel.add(oldPwdLabel);
        profilePanel.add(newPwdLabel);
        profilePanel.add(confirmPwdLabel);
        profilePanel.add(m_oldPasswordField);
        profilePanel.add(m_newPasswordField);
        profilePanel.add(m_confirmPasswordField);
        profilePanel.add(refreshButton);
        profilePanel.add(okButton);
        profilePanel.add(closeButton);
        // Owned by the launch pad frame and centred on it further down.
        m_profileUIDialog = new JDialog(LaunchPad.getLaunchPadFrame());
        System.out.println("user type = " + m_strUserType);
        // Any other type, in any case, such as ADMIN, gets the second title.
        if (m_strUserType.equalsIgnoreCase("USER")) {
            m_profileUIDialog.setTitle((String)m_screenLabelsHashMap.get("title1"));
        } else {
            m_profileUIDialog.setTitle((String)m_screenLabelsHashMap.get("title2"));
        }
        // Because the dialog is modal, setVisible at the end blocks until the dialog is disposed,
        // and only then is the old look and feel restored.
        m_profileUIDialog.setModal(true);
        m_profileUIDialog.setResizable(false);
        m_profileUIDialog.setSize(new Dimension(280, 160));
        m_profileUIDialog.setLocationRelativeTo(LaunchPad.getLaunchPadFrame());
        Container c = m_profileUIDialog.getContentPane();
        c.add(profilePanel);
        m_profileUIDialog.setVisible(true);
        setLookAndFeel(oldLookAndFeel);
    }

    public String getOldPwd() {
        // Returns an empty string for an empty field; valid only after init has created the field.
        return new String(m_oldPasswordField.getPassword());
    }

    public String getNewPwd() {
        return new String(m_newPasswordField.getPassword());
    }

    public String getConfirmPwd() {
        return new String(m_confirmPasswordField.getPassword());
    }

    public String getUserType() {
        return m_strUserType;
    }

    public JDialog getProfileUIFrame() {
        return m_profileUIDialog;
    }

    /**
     * Empties all three fields and leaves the dialog open.
     */
    public void refresh() {
        m_oldPasswordField.setText("");
        m_newPasswordField.setText("");
        m_confirmPasswordField.setText("");
    }

    /**
     * Opens the dialog directly as an admin.
     */
    public static void main(String[] args) {
        ProfileUI pUI = new ProfileUI("ADMIN");
        pUI.init();
    }

    public void setLookAndFeel(LookAndFeel lookAndFeel) {
        try {
            // Any failure is ignored and the current look and feel is kept.
            UIManager.setLookAndFeel(lookAndFeel);
        } catch(Exception exc) {
        }
    }

    public void setNativeLookAndFeel() {
        try {
            // If the system look and feel cannot be set, the current one stays in use.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch(Exception exc) {
        }
    }
}
