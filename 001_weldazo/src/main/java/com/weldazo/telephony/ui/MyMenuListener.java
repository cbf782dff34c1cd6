/*
 * Handles clicks on the in-call popup menu. It reads which of the headset dialling panel's two
 * number labels the menu belongs to, parses the menu item's action command as a number from 1 to
 * 7, and performs the matching TelephonyManager call. When the call returns normally it reports
 * the number and a status code to TelephonyUIManager, and some actions also update the panel
 * afterwards. Telephony exceptions are printed and swallowed, so for most actions a failure leaves
 * the menu hidden and sends no status notification.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.TelephonyManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that captures the user-interaction with the popup menu
 */
class MyMenuListener implements ActionListener {
    /**
     * Panel whose m_lblnumber1 and m_lblnumber2 labels supply the call number, and which is told
     * to clear a number or update its status after some actions.
     */
    private HeadsetDiallingPanel m_parent;

    /**
     * Menu that reports which label it was opened for; its menu component is hidden before each
     * action.
     */
    private InCallPopupMenu m_currentParent;

    /**
     * Last parsed action command; values other than 1 to 7 match no case and do nothing.
     */
    private int event = 0;

    /**
     * Shared TelephonyManager instance fetched once in the constructor.
     */
    private TelephonyManager m_telMgr;

    /**
     * Number text taken from the chosen label on each action and passed to the status notification
     * and to clearNumber.
     */
    private String m_strNumber;

    /**
     * public constructor
     * 
     * @param parent
     *            HeadsetDiallingPanel
     * @param menuClass
     *            InCallPopupMenu
     */
    public MyMenuListener(HeadsetDiallingPanel parent, InCallPopupMenu menuClass) {
        m_parent = parent;
        m_telMgr = TelephonyManager.getInstance();
        m_currentParent = menuClass;
    }

    /**
     * handles the popup menu actions
     * 
     * @param e
     *            ActionEvent event
     */
    public void actionPerformed(ActionEvent e) {
        System.out.println("Source number is======="
                + m_currentParent.getSourceNumber());
        // Source number 1 selects the first label; any other value, not only 2, selects the
        // second.
        if (m_currentParent.getSourceNumber() == 1) {
            m_strNumber = m_parent.m_lblnumber1.getText();
            System.out.println("source number 1=" + m_strNumber);
        } else {
            m_strNumber = m_parent.m_lblnumber2.getText();
            System.out.println("source number other than 1=" + m_strNumber);
        }

        // Integer.parseInt throws NumberFormatException for a command that is not a decimal
        // integer.
        event = Integer.parseInt(e.getActionCommand());
        switch (event) {

            case 1: // Swap Call
                m_currentParent.getMenu().setVisible(false);
                try {
                    // The notification is inside the try, so it is sent only when swapCalls
                    // returns normally.
                    m_telMgr.swapCalls();
                    TelephonyUIManager.getInstance().notifyStatusChange(
                            m_strNumber, 1);
                } catch (UTStateFatalException e1) {
                    e1.printStackTrace();
                } catch (TimeOutException e1) {
                    e1.printStackTrace();
                } catch (ConnectionException e1) {
                    e1.printStackTrace();
                } catch (BusinessException e1) {
                    e1.printStackTrace();
                }
                break;

            case 2: // Mute
                m_currentParent.getMenu().setVisible(false);
                try {
                    m_telMgr.muteCall(true);
                    TelephonyUIManager.getInstance().notifyStatusChange(
                            m_strNumber, 2);
                } catch (UTStateFatalException e1) {
                    e1.printStackTrace();
                } catch (TimeOutException e1) {
                    e1.printStackTrace();
                } catch (ConnectionException e1) {
                    e1.printStackTrace();
                } catch (BusinessException e1) {
                    e1.printStackTrace();
                }
                break;
            case 3: // Hang up
                m_currentParent.getMenu().setVisible(false);
                try {
                    m_telMgr.hangupCall();
                    TelephonyUIManager.getInstance().notifyStatusChange(
                            m_strNumber, 3);
                } catch (UTStateFatalException e1) {
                    e1.printStackTrace();
                } catch (TimeOutException e1) {
                    e1.printStackTrace();
                } catch (ConnectionException e1) {
                    e1.printStackTrace();
                } catch (BusinessException e1) {
                    e1.printStackTrace();
                }
                // Runs after the catch blocks, so the number is cleared even when hangupCall
                // threw.
                m_parent.clearNumber(m_strNumber);
                break;
            case 4: // Join call
                m_currentParent.getMenu().setVisible(false);
                try {
                    m_telMgr.makeConference();
                    TelephonyUIManager.getInstance().notifyStatusChange(
                            m_strNumber, 4);
                } catch (UTStateFatalException e1) {
                    e1.printStackTrace();
                } catch (TimeOutException e1) {
                    e1.printStackTrace();
                } catch (ConnectionException e1) {
                    e1.printStackTrace();
                } catch (BusinessException e1) {
                    e1.printStackTrace();
                }
                break;
            case 5: // accept call
                m_currentParent.getMenu().setVisible(false);
                // Unlike the other cases, the notification comes first, outside the try, and uses
                // status code 3, so it is sent whether or not acceptCall succeeds.
                TelephonyUIManager.getInstance().notifyStatusChange(m_strNumber,
                        3);
                try {
                    m_telMgr.acceptCall();
                } catch (UTStateFatalException e1) {
                    e1.printStackTrace();
                } catch (TimeOutException e1) {
                    e1.printStackTrace();
                } catch (ConnectionException e1) {
                    e1.printStackTrace();
                } catch (BusinessException e1) {
                    e1.printStackTrace();
                }
                break;
            case 6: // reject call
                m_currentParent.getMenu().setVisible(false);
                try {
                    m_telMgr.rejectCall();
                    TelephonyUIManager.getInstance().notifyStatusChange(
                            m_strNumber, 6);
                } catch (UTStateFatalException e1) {
                    e1.printStackTrace();
                } catch (TimeOutException e1) {
                    e1.printStackTrace();
                } catch (ConnectionException e1) {
                    e1.printStackTrace();
                } catch (BusinessException e1) {
                    e1.printStackTrace();
                }
                // As with hang up, the number is cleared whether or not rejectCall succeeded.
                m_parent.clearNumber(m_strNumber);
                break;
            case 7: // Toggle call
                m_currentParent.getMenu().setVisible(false);
                try {
                    // Same swapCalls request as case 1, but reported with code 7 and followed by a
                    // refresh of the panel's status, which also runs if the swap failed.
                    m_telMgr.swapCalls();
                    TelephonyUIManager.getInstance().notifyStatusChange(
                            m_strNumber, 7);
                } catch (UTStateFatalException e1) {
                    e1.printStackTrace();
                } catch (TimeOutException e1) {
                    e1.printStackTrace();
                } catch (ConnectionException e1) {
                    e1.printStackTrace();
                } catch (BusinessException e1) {
                    e1.printStackTrace();
                }
                m_parent.updateStatus();
                break;
        }

    }
}
