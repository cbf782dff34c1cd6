/*
 * Resends the message selected in the outbox or draft screen, chosen by the source string given to
 * the constructor, and updates the lists, the network log and the confirmation text to match. The
 * user type name is read from the session when the handler is created, so an existing handler does
 * not see a later change. Each resend needs an available connection and a selection; it checks the
 * address, sends through the message service, moves or updates the entry, and then starts a thread
 * that blanks the confirmation area a second later.
 */
package com.weldazo.sms.event;

import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.service.MessageServiceHandler;
import com.weldazo.sms.service.ScreenLabelHandler;
import com.weldazo.sms.ui.FrameBean;
import com.weldazo.sms.ui.InmarsatSMS;
import com.weldazo.sms.ui.InmarsatSMSDraft;
import com.weldazo.sms.ui.InmarsatSMSOutbox;
import com.weldazo.startup.service.StartupManager;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

/**
 * Provides the functionality to resend a message
 */
public class ResendMessageHandler implements ActionListener {
    /**
     * Expected to be "outbox" or "draft"; it picks both the source list and how the sent message
     * is placed.
     */
    private String m_strSentFrom; // from outbox or draft
    /**
     * Stays null if the log controller cannot be obtained, and network logging is then skipped.
     */
    private LogController m_logController = null;
    /**
     * Read once at construction; the value "TT" turns off the list updates after a send.
     */
    private String m_strUtName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
    private HashMap m_hmScreenLabels;
    private String m_strScreenFile = "InmarsatSMS";
    String iconPath2="";
    javax.swing.ImageIcon iconError=null;
    /**
     * Creates a new instance of ResendMessageHandler
     *
     * @param strSentFrom Indicates either outbox or draft
     */
    public ResendMessageHandler(String strSentFrom) {
        m_strSentFrom = strSentFrom;
        getLogController();
        iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
        iconError = new ImageIcon(iconPath2);
        m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
    }

    /**
     * Operates when resend button in outbox/draft screen is clicked
     * @param e Action event
     */
    public void actionPerformed(ActionEvent e) {
        javax.swing.JList list = null;
        javax.swing.DefaultListModel dlm = null;
        Message sentMessage = null;
        final String SMS_0019 = "SMS_0019";
        final String SMS_0033 = "SMS_0033";
        // Records whether the message had been sent before this resend, since the send call
        // replaces the reference below.
        boolean bSent = false;
        if (StartupManager.isConnectionAvailable()) {
            if (m_strSentFrom.equals("outbox")) {
                list = InmarsatSMSOutbox.getJList();
            } else if (m_strSentFrom.equals("draft")) {
                list = InmarsatSMSDraft.getJList();
            }
            dlm = (DefaultListModel) list.getModel();



            // With no selection the click does nothing, not even the cursor change.
            if (list.getSelectedIndex() != -1) {
                InmarsatSMS.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                sentMessage = (Message) dlm.getElementAt(list.getSelectedIndex());
                if (sentMessage.isSent()) {
                    bSent = true;
                }

                if (!sentMessage.getAddress().equals("")) {
                    // A null result marks a failed send and leads to the SMS_0019 error.
                    sentMessage = new MessageServiceHandler().sendMessage(sentMessage);

                    if (sentMessage != null) { // True scenario
                        // For user type "TT", in any letter case, the lists are left unchanged,
                        // but the selection, log entry and confirmation still follow.
                        if (!m_strUtName.equalsIgnoreCase("TT")) {
                            if (m_strSentFrom.equals("outbox")) {
                                int index = list.getSelectedIndex();
                                // A message that was already sent stays and the new copy is
                                // inserted at the top, so the outbox gains one entry; an unsent
                                // one is replaced at its own index. Resending the sent entry at
                                // index 2 moves it to index 3 and puts the new copy at 0.
                                if (bSent) {
                                    dlm.add(0, sentMessage);
                                } else {
                                    dlm.set(index, sentMessage);
                                }
                            } else {
                                try {
                                    // The draft leaves the drafts list and the sent copy goes to
                                    // the top of the outbox.
                                    dlm.remove(list.getSelectedIndex()); // Removes from drafts
                                } catch (Exception ex) {
                                    System.out.println("In the ResendMessageHandler array index exception at line num 111");
                                }
                                // Add the message to the Outbox List
                                ((DefaultListModel) InmarsatSMSOutbox.getJList().getModel()).add(0, sentMessage); // Adding to outbox
                            }
                        }
                        // Selects the first row of the source list, which after an outbox resend
                        // of a sent message is the new copy.
                        list.setSelectedIndex(0);
                        recordInNetworkLog(sentMessage);
                        showConfirmationMessage(sentMessage);
                    } else { // False scenario
                        FrameBean frameBean = new FrameBean();
                        JOptionPane.showMessageDialog(FrameBean.getFrame(), getMessage(SMS_0019), (String) m_hmScreenLabels.get("Error"), JOptionPane.ERROR_MESSAGE, iconError);
                    }
                } else {
                    // Falls back to a fixed text if the internationalized message
                    // cannot be loaded.
                    String strErrorMessage;
                    try {

                        strErrorMessage = MessageController.getMessage("SMS_0020");

                    } catch (Exception ec) {

                        strErrorMessage = "Address field is empty!";
                    }

                    FrameBean frameBean = new FrameBean();
                    JOptionPane.showMessageDialog(FrameBean.getFrame(), strErrorMessage, (String) m_hmScreenLabels.get("Error"), JOptionPane.ERROR_MESSAGE, iconError);
                }
                InmarsatSMS.getContainer().setCursor(Cursor.getDefaultCursor());
                // The clearing thread starts after every attempt with a selection, failed ones
                // included, and blanks the confirmation area after one second.
                MyThread m = new MyThread(this);
                m.start();
            }
        } // End of if
        else {
            FrameBean frameBean = new FrameBean();
            JOptionPane.showMessageDialog(FrameBean.getFrame(), getMessage(SMS_0033), (String) m_hmScreenLabels.get("Error"), JOptionPane.ERROR_MESSAGE, iconError);
        }

    } // End of Method

    /**
     * Displays the error messages
     *
     * @param strMsgCode  <code>String</code>A message code that is previously loaded
     *                   from message properties file.
     * @return <code>String</code> actual message.
     */
    private String getMessage(String strMsgCode) {

        // Returned unchanged when the code cannot be resolved, after the failure is logged.
        String strMsg = "";

        try {
            strMsg = MessageController.getMessage(strMsgCode);
        } catch (Exception ec) {
            try {
                LogController.getLogController().addLogMsg("event", "error", ec.getMessage());
            } catch (IOException ioe) {
                com.weldazo.commonlib.MessageHandler.displayMessage(ioe.getMessage());
            }
        }

        return strMsg;
    }

    /**
     * Access the log controller interface.
     */
    private void getLogController() {
        try {
            m_logController = LogController.getLogController();
        } catch (IOException ioe) {
            com.weldazo.commonlib.MessageHandler.displayMessage(ioe.getMessage());
        }

    } // end of getLogController()

    /**
     * Record in network log.
     */
    private void recordInNetworkLog(Message sentMessage) {
        // The entry is the SMS_0024 text followed by the address; with the fallback text and
        // address +123 it reads "Sent an SMS to +123".
        String strMsg = "";
        if (m_logController != null) {
            try {
                strMsg = MessageController.getMessage("SMS_0024");
            } catch (Exception e) {
                strMsg = "Sent an SMS to ";
            }
            m_logController.addLogMsg("network", "info", strMsg + sentMessage.getAddress());

        }
    } // End of recordInNetworkLog()

    /**
     * Show confirmation message.
     */
    private void showConfirmationMessage(Message sentMessage) {

        String strConfMessage = "";
        String strReceipient = "";
        final String SMS_0024 = "SMS_0024";

        try {
            strConfMessage = MessageController.getMessage(SMS_0024);
        } catch (Exception ec) {
            // Falls back to a fixed text if the internationalized message
            // cannot be loaded.
            strConfMessage = "Message Sent !";

        }

        // The create zone is cleared before the confirmation text is written to the send area.
        InmarsatSMS.clearCreateZone();
        InmarsatSMS.m_msgSendTxtArea.setText(strConfMessage);

    } // end of showConfirmationMessage()


    /**
     * <code>MyThread</code> clears the confirmation message after 1sec
     *
     */
    static class MyThread extends Thread {

        JTextArea m_textArea;
        final ResendMessageHandler owner;

        MyThread(ResendMessageHandler handler) {

            owner = handler;
        }

        public void run() {
            try {
                // Any interruption or error during the wait is swallowed, and the text is then
                // left as it is.
                super.sleep(1000);
                InmarsatSMS.m_msgSendTxtArea.setText("");
            }
            catch (Exception e) {
            }
        }
    } // End of inner class


} // End of class
