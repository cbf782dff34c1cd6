/*
 * Imports messages from a file the user picks and appends each one to the list model of the inbox,
 * outbox or draft screen it belongs to, showing a wait cursor while the import runs. Cancelling
 * the file dialog does nothing.
 */
package com.weldazo.sms.event;

import com.weldazo.sms.bo.Message;
import com.weldazo.sms.service.MessageServiceHandler;
import com.weldazo.sms.service.SMSManager;
import com.weldazo.sms.ui.FrameBean;
import com.weldazo.sms.ui.InmarsatSMS;
import com.weldazo.sms.ui.InmarsatSMSDraft;
import com.weldazo.sms.ui.InmarsatSMSInbox;
import com.weldazo.sms.ui.InmarsatSMSOutbox;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;

/**
 * <p>Title: ImportSMSListener</p>
 */
public class ImportSMSListener implements ActionListener {

    /**
     * Target list model for the message being placed; it is reassigned on each pass of the loop.
     */
    DefaultListModel uiData;

    /** Creates a new instance of ImportSMSListener */
    public ImportSMSListener() {
    }

    /**
     *
     * Import SMS Action performed when the import option is clicked from
     * file menu
     * @param e Action Event
     */
    public void actionPerformed(ActionEvent e) {

        JFileChooser m_chooser = new JFileChooser();
        m_chooser.setMultiSelectionEnabled(false);
        m_chooser.setSelectedFile(new File("."));
        int m_option = m_chooser.showOpenDialog(FrameBean.getFrame());

        List lstImportedMessages = null;
        if (m_option == JFileChooser.APPROVE_OPTION) {

            File m_sf = m_chooser.getSelectedFile();

            InmarsatSMS.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            MessageServiceHandler msh = new MessageServiceHandler();
            lstImportedMessages = msh.importMsgsFromFile(m_sf.getAbsolutePath());

            // A null result from the import adds nothing, but the cursor is still reset below.
            if (lstImportedMessages != null) {
                for (int i = 0; i < lstImportedMessages.size(); i++) {
                    Message msg = (Message) lstImportedMessages.get(i);
                    // Inbox status is checked first, so a message that reports both inbox and
                    // outbox goes to the inbox; one in neither goes to the drafts.
                    if (msg.inInbox()) {
                        uiData = (DefaultListModel) InmarsatSMSInbox.getList().getModel();
                        SMSManager manager = new SMSManager();
                        // The MMI update runs once for each imported inbox message, not once per
                        // import.
                        manager.updateMMI(0);
                    } else if (msg.inOutbox()) {
                        uiData = (DefaultListModel) InmarsatSMSOutbox.getJList().getModel();
                    } else {
                        uiData = (DefaultListModel) InmarsatSMSDraft.getJList().getModel();
                    }
                    // Each message is appended after the entries already in its model.
                    uiData.addElement(lstImportedMessages.get(i));
                } // End of for
            } // End of if

            InmarsatSMS.getContainer().setCursor(Cursor.getDefaultCursor());

        } // End of if
    } // End of actionPerformed() method
} // End of class
