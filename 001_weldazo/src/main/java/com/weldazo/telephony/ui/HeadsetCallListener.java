/*
 * Handles the headset dialling panel's "call" and "mail" actions, matched case-insensitively, by
 * placing a call through the TelephonyManager singleton and reporting it to TelephonyUIManager.
 * For "call", the number is re-read from the panel and checked by validateNumber before dialling,
 * while "mail" always dials one fixed number. If makeCall throws any of the four caught
 * exceptions, the exception is printed and the result stays empty. An empty result falls into the
 * failure branch, which sends status 6 and clears the panel's number field. Only a result equal to
 * "OK" counts as success.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.TelephonyManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class HeadsetCallListener implements ActionListener {
    HeadsetDiallingPanel m_parent;
    private TelephonyManager m_telMgr;
    private String m_strPhone;

    /**
     * ImageIcon(String) treats this as a file path, so it resolves against the working directory,
     * not the classpath.
     */
    ImageIcon iconError = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");

    public HeadsetCallListener(HeadsetDiallingPanel panel) {
        this.m_parent = panel;
        m_telMgr = TelephonyManager.getInstance();
        // This value is only logged; actionPerformed reads the number again on each call action,
        // so later edits in the panel are picked up.
        m_strPhone = this.m_parent.getNumber();
        System.out.println("number is ..." + m_strPhone);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase("call")) {
            String strReturn = "";
            m_strPhone = m_parent.getNumber();
            if (validateNumber(m_strPhone)) {
                // The call key is a static field of the panel and is disabled before makeCall is
                // attempted, whatever the outcome.
                HeadsetDiallingPanel.m_btnCall.setEnabled(false);
                try {
                    strReturn = m_telMgr.makeCall(m_strPhone);
                    // The type sent with the new call depends only on a leading "+": "+4412" gives
                    // "145" and "4412" gives "129". If makeCall throws, this notification is
                    // skipped.
                    String type = "129";
                    if(m_strPhone.startsWith("+")) {
                        type = "145";
                    }
                    TelephonyUIManager.getInstance().notifyNewCallStarted(m_strPhone, type);
                }
                catch (UTStateFatalException e1) {
                    e1.printStackTrace();
                }
                catch (TimeOutException e1) {
                    e1.printStackTrace();
                }
                catch (ConnectionException e1) {
                    e1.printStackTrace();
                }
                catch (BusinessException e1) {
                    e1.printStackTrace();
                }
                if (strReturn.equalsIgnoreCase("OK")) {
                    m_parent.updateCLIP(m_strPhone, "out");
                    HeadsetDiallingPanel.m_btnVMail.setEnabled(true);
                }
                else {
                    TelephonyUIManager.getInstance().notifyStatusChange(
                            m_strPhone, 6);
                    m_parent.m_txtCallNumber.setText("");
                }
            }
            else {
                // Invalid input shows an error dialog whose text and title come from the panel's
                // screen labels under "Message" and "Alert"; nothing is dialled.
                JOptionPane.showMessageDialog(m_parent, (String) m_parent.
                                              m_hmScreenLabels.get("Message"),
                                              (String) m_parent.
                                              m_hmScreenLabels.get("Alert"),
                                              JOptionPane.ERROR_MESSAGE,
                                              iconError);
            }
        }
        else if (e.getActionCommand().equalsIgnoreCase("mail")) {
            String strReturn = "";
            m_strPhone = "00870772001899";
            try {
                strReturn = m_telMgr.makeCall(m_strPhone);
                // This branch always passes "145", whatever the number's prefix.
                TelephonyUIManager.getInstance().notifyNewCallStarted(m_strPhone, "145");
            }
            catch (UTStateFatalException e1) {
                e1.printStackTrace();
            }
            catch (TimeOutException e1) {
                e1.printStackTrace();
            }
            catch (ConnectionException e1) {
                e1.printStackTrace();
            }
            catch (BusinessException e1) {
                e1.printStackTrace();
            }
            if (strReturn.equalsIgnoreCase("OK")) {
                m_parent.updateCLIP("00870772001899", "out");
                // On success the voice-mail key is disabled, the reverse of the call branch, which
                // enables it.
                HeadsetDiallingPanel.m_btnVMail.setEnabled(false);
            }
            else {
                TelephonyUIManager.getInstance().notifyStatusChange(
                        m_strPhone, 6);
                m_parent.m_txtCallNumber.setText("");
            }
        }
    }

    /**
     * The argument must be non-null. An empty or blank string, or a lone "+", fails. Otherwise one
     * leading "+" is dropped and each remaining character must be a digit, '*' or '#'. For
     * example, "+12*#" passes and "++1" fails on the second '+'. " 12" also fails, because the
     * loop checks the untrimmed string and meets the space.
     */
    private boolean validateNumber(String strPhone) {
        boolean bRet = true;
        if (strPhone.trim().equalsIgnoreCase("") ||
            ((strPhone.trim().startsWith("+") && strPhone.trim().length() == 1))) {
            bRet = false;
        }
        else {
            if (strPhone.startsWith("+")) {
                strPhone = strPhone.substring(1, strPhone.length());
            }

            for (int i = 0; i < strPhone.length(); i++) {
                char ch = strPhone.charAt(i);
                if (!Character.isDigit(ch)) {
                    String strChar = ch + "";
                    if (!strChar.equals("*") && !strChar.equals("#")) {
                        bRet = false;
                        break;
                    }
                }
            }
        }
        return bRet;
    }
}
