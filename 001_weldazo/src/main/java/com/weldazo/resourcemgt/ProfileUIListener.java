/*
 * Handles the three buttons of the password dialog by action command. For ok, it reads the three
 * passwords from ProfileUI and runs four checks, each of which reports its own message, so one
 * click can show several. Only when all four pass does it ask ProfileConfigHandler to change the
 * admin or user password. The dialog is disposed on a successful change or on close, while cancel
 * only clears the fields. Messages come from the same "profileUI" map, loaded in the constructor.
 */
package com.weldazo.resourcemgt;

import com.weldazo.commonlib.MessageHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.JOptionPane;

/**
 * Action Listener class for ProfileUI
 */
public class ProfileUIListener implements ActionListener {
    private Map m_screenLabelsHashMap;
    private ProfileUI m_profileUI;

    public ProfileUIListener(ProfileUI profileUI) {
        m_profileUI = profileUI;
        try {
            System.getProperty("file.separator");
            m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("profileUI");
        } catch (FileNotFoundException e) {
            MessageHandler.displayMessage(e.getMessage());
        } catch (MissingResourceException e) {
            MessageHandler.displayMessage(e.getMessage());
        }
    }

    public void actionPerformed(ActionEvent evt) {
        if (evt.getActionCommand().equals("ok")) {
            boolean pwdValid = true;
            boolean pwdConfirmed = true;
            boolean infoComplete = true;
            String oldPwd = m_profileUI.getOldPwd();
            String newPwd = m_profileUI.getNewPwd();
            String confirmPwd = m_profileUI.getConfirmPwd();
            boolean maxLengthFollowed = true;
            /*
             * Maximum length to be checked for password to be changed.
             */
            int nMaxLength = 0;
            try{
            // A missing key passes null to parseInt, and a non-number like "abc" fails too; both
            // end up at 64, while "20" sets a limit of 20.
            nMaxLength = Integer.parseInt((String)m_screenLabelsHashMap.get("maxpwdlength"));
            }
            catch(NumberFormatException nfEx){
            // Fall back to a default maximum length
            nMaxLength = 64;
            }
            // The getters return strings built from the fields, so empty means nothing was typed.
            if (oldPwd.equals("") || newPwd.equals("") || confirmPwd.equals("")) {
                infoComplete = false;
                JOptionPane.showMessageDialog(m_profileUI.getProfileUIFrame(), (String)m_screenLabelsHashMap.get("enterMandatoryInfo"));
            }
            // The confirmation is not measured here; if it passes the match check below, it has
            // the new password's length. With a limit of 20, a 25-character new password fails
            // here.
            if(oldPwd.length() > nMaxLength || newPwd.length() > nMaxLength){
                maxLengthFollowed = false;
                JOptionPane.showMessageDialog(m_profileUI.getProfileUIFrame(), (String)m_screenLabelsHashMap.get("exceedpwdlength"));
            }
            // Two empty fields are also equal, so an empty form shows this message as well as the
            // mandatory one.
            if (oldPwd.equals(newPwd)) {
                JOptionPane.showMessageDialog(m_profileUI.getProfileUIFrame(), (String)m_screenLabelsHashMap.get("samePwd"));
                pwdValid = false;
            }
            if (!confirmPwd.equals(newPwd)) {
                pwdConfirmed = false;
                JOptionPane.showMessageDialog(m_profileUI.getProfileUIFrame(), (String)m_screenLabelsHashMap.get("confirm"));
            }
            // Every check runs even after an earlier one fails, so the four flags are combined
            // only here.
            if (pwdValid && pwdConfirmed && infoComplete && maxLengthFollowed) {
                boolean success;
                // Exact, case-sensitive match; a type other than ADMIN or USER does nothing
                // further.
                if (m_profileUI.getUserType().equals("ADMIN")) {
                    success = new ProfileConfigHandler().changeUserAdminPassword(oldPwd, newPwd);
                    // On a false result the dialog stays open with the entries kept, and no
                    // message is shown here.
                    if (success) {
                        JOptionPane.showMessageDialog(m_profileUI.getProfileUIFrame(), (String)m_screenLabelsHashMap.get("success"));
                        m_profileUI.getProfileUIFrame().dispose();
                    }
                } else if (m_profileUI.getUserType().equals("USER")) {
                    success = new ProfileConfigHandler().changeUserPassword(oldPwd, newPwd);
                    if (success) {
                        JOptionPane.showMessageDialog(m_profileUI.getProfileUIFrame(), (String)m_screenLabelsHashMap.get("success"));
                        m_profileUI.getProfileUIFrame().dispose();
                    }
                }
            }
        } else if (evt.getActionCommand().equals("cancel")) {
            // Clears the fields and leaves the dialog open.
            m_profileUI.refresh();
        } else if (evt.getActionCommand().equals("close")) {
            // Closes without any check or change.
            m_profileUI.getProfileUIFrame().dispose();
        }
    }
}
