/*
 * Handles the save button of the message composer. When a connection is available and the address
 * field holds text, it stores the address and body through MessageServiceHandler, puts the
 * returned messages into the draft list, and then empties the composer. An empty address or no
 * connection shows an error dialog instead. Its text is looked up by message key, with fixed
 * English text used when the lookup throws. Dialog titles come from the "Error" entry of the
 * screen labels loaded at construction, and the send dialog, when one was given, is closed after
 * saving.
 */
package com.weldazo.sms.event;

import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.service.DraftList;
import com.weldazo.sms.service.MessageServiceHandler;
import com.weldazo.sms.service.ScreenLabelHandler;
import com.weldazo.sms.ui.FrameBean;
import com.weldazo.sms.ui.InmarsatSMS;
import com.weldazo.sms.ui.InmarsatSMSDraft;
import com.weldazo.sms.ui.SendSMS;
import com.weldazo.sms.ui.UIObjectHolder;
import com.weldazo.startup.service.StartupManager;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This class implements the handle function for Save message button.
 * 
 */
public class SaveMessageHandler implements ActionListener  {
	/**
	 * The address field passed to this instance's constructor, read by actionPerformed.
	 */
	private JTextField m_sendAddressField;
	private JTextArea m_sendMessageText;
	private String m_strBoxType;
	/**
	 * Static, so the value set by the four-argument constructor is seen by every instance,
	 * including those built with the three-argument constructor.
	 */
	private static SendSMS m_sendSMSDialog = null;
	/**
	 * Read once from the session when the handler is built; a value of "TT" changes how the draft
	 * list is updated after saving.
	 */
	private String m_strUtName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
    String iconPath2 = "";
	ImageIcon iconError = null;
	private HashMap m_hmScreenLabels;

	private String m_strScreenFile = "InmarsatSMS";

    /**
     * This is the constructor function for the class.
     */
    public SaveMessageHandler(JTextField sendAddressField, JTextArea sendMessageText, String strBoxType) {
        m_sendAddressField = sendAddressField;
        m_sendMessageText = sendMessageText;
        m_strBoxType = strBoxType;
        iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
        iconError = new ImageIcon(iconPath2);
        // Labels are loaded per instance; actionPerformed reads the "Error" key from this map for
        // every dialog title.
        m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		System.out.println("screen label handler is " + m_hmScreenLabels);
    }
    
    public SaveMessageHandler(JTextField sendAddressField, JTextArea sendMessageText, String strBoxType, SendSMS sendSMSDlg) {
        m_sendAddressField = sendAddressField;
        m_sendMessageText = sendMessageText;
        m_strBoxType = strBoxType;		
        m_sendSMSDialog = sendSMSDlg;
        iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
        iconError = new ImageIcon(iconPath2);
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		System.out.println("screen label handler is " + m_hmScreenLabels);
    }

	public void actionPerformed(ActionEvent e) {
		String strErrorMessage;
		String SMS_0020 = "SMS_0020";
		String SMS_0034 = "SMS_0034";
		Message savedMessage = null;
		int index = -1;
		if (StartupManager.isConnectionAvailable()) {
			// The wait cursor is restored at the end of this branch whether the address check
			// passes or fails.
			InmarsatSMS.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if (m_sendAddressField.getText().equals("")) {
				try {
					strErrorMessage = MessageController.getMessage(SMS_0020);
				} catch (Exception ec) {
					strErrorMessage = "Address field is empty!";
				}
				System.out.println("strErrorMessage is " + strErrorMessage);
				System.out.println("m_hmScreenLabels" + (String) m_hmScreenLabels.get("Error"));
				JOptionPane.showMessageDialog(new FrameBean().getFrame(), 
					strErrorMessage, (String) m_hmScreenLabels.get("Error"), 
					JOptionPane.ERROR_MESSAGE, iconError);
			} else {
				// An empty box type is taken from the clicked button's action command, so the
				// event source must be a JButton or the cast fails. Because the field is
				// overwritten, later clicks on this handler keep that first value.
				if (m_strBoxType.equals("")) {
					JButton buttonSource = (JButton) e.getSource();
					m_strBoxType = buttonSource.getActionCommand();
				}
				//first  save message locally
				MessageServiceHandler msgHandler = new MessageServiceHandler();
				// The returned vector may hold null entries; they are skipped when the draft list
				// is filled.
				Vector savedMessages = msgHandler.saveMessage(m_sendAddressField.getText(), m_sendMessageText.getText(), m_strBoxType);
				JList draftList = InmarsatSMSDraft.getJList(); 
				DefaultListModel dlm = (DefaultListModel) draftList.getModel();
			
				// For any user other than "TT", each non-null saved message is appended to the
				// draft model and the first row is selected. For "TT" nothing is added here, and
				// the last existing row is selected.
				if (!m_strUtName.equalsIgnoreCase("TT")) {
					for (int i = 0; i < savedMessages.size(); i++) {
						savedMessage = (Message) savedMessages.get(i);
						if (savedMessage != null) {
							index = DraftList.getInstance().getList().indexOf(savedMessage);
							dlm.addElement(savedMessage);
						}
					}
					draftList.setSelectedIndex(0);
				} else {
					draftList.setSelectedIndex(dlm.getSize()-1); 
				}
				// The composer is cleared only after saveMessage has read both fields.
				m_sendAddressField.setText("");
				m_sendMessageText.setText("");
				if (m_sendSMSDialog != null) {
					m_sendSMSDialog.close();
				}
				InmarsatSMS.clearCreateZone();
				// The word counter goes back to zero out of the maximum; with nMaxCount of 160 the
				// label reads "0/160".
				new UIObjectHolder().getUI().getWordCountLabel().setText("0/"+String.valueOf(InmarsatSMS.nMaxCount));
				m_sendAddressField.setRequestFocusEnabled(false);
				m_sendMessageText.setRequestFocusEnabled(false);
			}
			InmarsatSMS.getContainer().setCursor(Cursor.getDefaultCursor());
		} else {
			// Without a connection nothing is saved; only the SMS_0034 text, or its fallback, is
			// shown.
			try {
				strErrorMessage = MessageController.getMessage(SMS_0034);
			} catch (Exception ec) {
				strErrorMessage = "Cannot save message";
			} 
			JOptionPane.showMessageDialog(new FrameBean().getFrame(), 
				strErrorMessage, 
				(String) m_hmScreenLabels.get("Error"), 
				JOptionPane.ERROR_MESSAGE, iconError);
		} 	
    }
}
