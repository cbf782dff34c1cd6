/*
 * Handles the send button. With a connection and the map's exit-pointing flag clear, it starts a
 * SendSMS instance built from the two composer fields. With the flag set, it sends directly
 * through MessageServiceHandler and lists the results in the outbox. It then shows a confirmation
 * in the body area and clears it after a second on a separate thread. Successful sends are written
 * to the "network" log through the LogController fetched in the constructor. A missing address or
 * no connection produces an error dialog, whose text comes from a message key with fixed English
 * text as the fallback.
 */
package com.weldazo.sms.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.service.MessageServiceHandler;
import com.weldazo.sms.service.ScreenLabelHandler;
import com.weldazo.sms.ui.FrameBean;
import com.weldazo.sms.ui.InmarsatSMS;
import com.weldazo.sms.ui.InmarsatSMSOutbox;
import com.weldazo.sms.ui.SendSMS;
import com.weldazo.sms.ui.UIObjectHolder;
import com.weldazo.startup.service.StartupManager;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This class implements the button listener of the Send button. This class
 * calls the MessageServiceHandler class for sending messages.
 * 
 */
public class SendMessageHandler implements ActionListener {

    private JTextField m_addressTextArea;

    private JTextArea m_bodyTextArea;

    /**
     * Stays null if the lookup in getLogController throws, in which case recordInNetworkLog writes
     * nothing.
     */
    private LogController m_logController = null;

    private String m_strUtName = com.weldazo.security.service.SecurityManager.getSecurityManager()
            .getSessionInfo().getUTName();
    String iconPath2 = "";
    ImageIcon iconError = null;
    
    String iconPath3 = "";
    ImageIcon iconAlert = null;
    private HashMap m_hmScreenLabels;

    private String m_strScreenFile = "InmarsatSMS";
    /**
     * This is the constructor function for the class.
     */
    public SendMessageHandler(JTextField addressTextArea,
            JTextArea bodyTextArea) {
        m_addressTextArea = addressTextArea;
        m_bodyTextArea = bodyTextArea;
        // Runs at construction so that recordInNetworkLog can find the controller when a send
        // succeeds.
        getLogController();
        iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
        iconError = new ImageIcon(iconPath2);
        iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
        iconAlert = new ImageIcon(iconPath3);
        // Supplies the "Error" title used by every dialog this handler shows.
        m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
    }

    public void actionPerformed(ActionEvent e) {
        Vector newMessages = null;
        Message newMessage = null;
        String SMS_0020 = "SMS_0020";
        String  SMS_0033 = "SMS_0033";
	
        if (StartupManager.isConnectionAvailable()) {
			// When the flag is clear, the work is handed to SendSMS, and none of the direct-send
			// steps below run, including the cursor change.
			if (!MapHandler.getIsExitPointingFlag()) {
				SendSMS m_smsSend = new SendSMS(m_addressTextArea, m_bodyTextArea);
				m_smsSend.start();
			} else {
				InmarsatSMS.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				if (!m_addressTextArea.getText().equals("")) {
					MessageServiceHandler msgHandler = new MessageServiceHandler();
					// The returned vector may hold null entries, which are skipped both in the
					// loop below and in logging.
					newMessages = msgHandler.sendMessage(m_addressTextArea.getText(), m_bodyTextArea.getText());
					JList outboxList = InmarsatSMSOutbox.getJList();
					DefaultListModel dlm = (DefaultListModel)outboxList.getModel();
					for (int i = 0; i < newMessages.size(); i++) {
						newMessage = (Message) newMessages.get(i);
						if (newMessage != null) {
							// Users other than "TT" get each new message inserted at the top of
							// the outbox. For "TT" the model is left as is, but the first row is
							// still selected if the list has any.
							if (!m_strUtName.equalsIgnoreCase("TT")) {
								dlm.add(0, newMessage);
							} 
							if (dlm.getSize() > 0) {
								outboxList.setSelectedIndex(0);
							}
							// Each non-null message starts its own clearing thread. Sending two
							// messages therefore writes the confirmation twice, and each thread
							// clears the body about one second after it starts.
							showConfirmationMessage(newMessage);
							MyThread mythread = new MyThread(this, m_bodyTextArea); 
							mythread.start();
						}
					}
					// The size counts null entries too, so a result holding only nulls still takes
					// this branch while logging nothing.
					if (newMessages.size() != 0) {
						recordInNetworkLog(newMessages);
						new UIObjectHolder().getUI().getWordCountLabel().setText("0/"+String.valueOf(InmarsatSMS.nMaxCount));
						m_addressTextArea.setRequestFocusEnabled(false);
						m_bodyTextArea.setRequestFocusEnabled(false);
					} else {
						// An empty result leaves the typed text in place and returns focus to the
						// address field so the user can retry.
						m_addressTextArea.setRequestFocusEnabled(true);
						m_addressTextArea.requestFocus();
						m_bodyTextArea.setRequestFocusEnabled(true);
					}			
				} else {
					String strErrorMessage;
					try {
						strErrorMessage = MessageController.getMessage(SMS_0020);
					} catch (Exception ec) {
						strErrorMessage = "Address field is empty!";
					}
					 JOptionPane.showMessageDialog(new FrameBean().getFrame(), 
						strErrorMessage,
						(String) m_hmScreenLabels.get("Error"),
						JOptionPane.ERROR_MESSAGE, 
						iconError);
					m_addressTextArea.requestFocus();
				}
				InmarsatSMS.getContainer().setCursor(Cursor.getDefaultCursor());
			}
		} else {
			String strErrorMessage;
			try {
				strErrorMessage = MessageController.getMessage(SMS_0033);
			} catch (Exception ec) {
				strErrorMessage = "Cannot send message";
			} 
				 JOptionPane.showMessageDialog(new FrameBean().getFrame(), 
					strErrorMessage,
					(String) m_hmScreenLabels.get("Error"),
					JOptionPane.ERROR_MESSAGE, 
					iconError);
		}
    }

    /**
     * An IOException is reported to the user through MessageHandler rather than rethrown.
     */
    private void getLogController() {
        try {
            m_logController = LogController.getLogController();
        } catch (IOException ioe) {
            MessageHandler.displayMessage(ioe.getMessage());
        }
    }

    private void recordInNetworkLog(Vector newMessages) {
        String strMsg = "";
        if (m_logController != null) {
            try {
                // Reuses the SMS_0024 key of the confirmation. If the lookup throws, an address of
                // 12345 is logged as "Sent an SMS to 12345".
                strMsg = MessageController.getMessage("SMS_0024");
            } catch (Exception e) {
                strMsg = "Sent an SMS to ";
            }
            for (int i = 0; i < newMessages.size(); i++) {
                if ((Message) newMessages.get(i) != null) {
                    m_logController.addLogMsg("network",
                            "info",
                            strMsg
                                    + ((Message) (newMessages
                                            .get(i))).getAddress());
                }
            }
        }
    }

    /**
     * Clears the create zone, then puts the confirmation text into the body area, where MyThread
     * later blanks it.
     */
    private void showConfirmationMessage(Message sentMessage) {
		String strConfMessage = "";
		String strReceipient = ""; 
		String SMS_0024 = "SMS_0024";
		try {
			strConfMessage = MessageController.getMessage(SMS_0024);
		} catch (Exception ec) {
			strConfMessage = "Message Sent !";
		}
		InmarsatSMS.clearCreateZone();
		m_bodyTextArea.setText(strConfMessage);
	}

    /**
     * Clears the given text area after a short delay.
     */
    static class MyThread extends Thread{

        JTextArea m_textArea; 
		
        MyThread(SendMessageHandler threadRef, JTextArea textArea){
            m_textArea = textArea;
        }
        /**
         * Sleeps 1000 ms before clearing. If the sleep is interrupted, the exception is caught and
         * the thread ends with the text unchanged.
         */
        public void run() {
	        try {
	            sleep(1000);
	            m_textArea.setText("");
	        } catch(Exception e) {
	
	        } 
    	}
	}
}
