/*
 * Shows a small modal dialog where the user picks the inbox, outbox or draft list with radio
 * buttons and writes that list to a file. The widgets are built only when ScreenLabelHandler
 * returns the label map for this screen, and the map's values supply every caption. The export
 * button reads the chosen list from its singleton and reports an empty list with a message.
 * Otherwise it asks for a target file in a save dialog and passes the list and the file's absolute
 * path to MessageServiceHandler.exportToFile. Callers construct the dialog and then call start to
 * size, centre and show it.
 */
package com.weldazo.sms.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.service.DraftList;
import com.weldazo.sms.service.InboxList;
import com.weldazo.sms.service.MessageServiceHandler;
import com.weldazo.sms.service.OutboxList;
import com.weldazo.sms.service.ScreenLabelHandler;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.swing.Action;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

public class ExportSMStoFile extends JDialog {
    private JPanel m_mainJPanel = new JPanel();

    private JLabel m_exportJLabel;

    private JButton m_exportJButton;

    private JButton m_cancelJButton;

    public JRadioButton m_inboxJRadioButton, m_outboxJRadioButton, m_draftJRadioButton;

    /**
     * Holds this dialog so the anonymous export listener can dispose it; it is set only when the
     * label map loads.
     */
    private ExportSMStoFile m_instance;

    /**
     * Caption map for this screen, read under the keys Title, ExportLabel, InboxRadioButton,
     * OutboxRadioButton, DraftRadioButton, ExportButton and CancelButton.
     */
    private HashMap m_hmScreenLabels;

    private String m_strScreenFile = "ExportSMSToFile";

    /**
     * Constructor
     */
    public ExportSMStoFile() {
        super(FrameBean.getFrame());
        // Message codes that are resolved through getMessage: SMS_0038 is shown after a successful
        // export and SMS_0044 when the chosen list is empty.
        String SMS_0038 = "SMS_0038";
        String SMS_0044 = "SMS_0044";

        // If the label map is null, nothing is built and the dialog opens with no content.
        if ((m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile)) != null) {
            m_instance = this;
            setTitle((String) m_hmScreenLabels.get("Title"));

            TitledBorder titled = BorderFactory.createTitledBorder("");
            m_mainJPanel.setBorder(titled);
            // With no layout manager, each setBounds call below fixes a pixel position inside the
            // panel.
            m_mainJPanel.setLayout(null);

            //exportJLabel
            m_exportJLabel = new JLabel((String) m_hmScreenLabels.get("ExportLabel"));
            m_exportJLabel.setBounds(50, 50, 220, 30);
            m_mainJPanel.add(m_exportJLabel);

            //              Inbox JRadioButton
            m_inboxJRadioButton = new JRadioButton((String) m_hmScreenLabels.get("InboxRadioButton"));
            m_inboxJRadioButton.setBounds(110, 88, 100, 30);
            // Inbox starts selected, and the ButtonGroup below deselects the others whenever one
            // is chosen, so one box is always selected.
            m_inboxJRadioButton.setSelected(true);
            m_mainJPanel.add(m_inboxJRadioButton);

            //              Outbox JRadioButton
            m_outboxJRadioButton = new JRadioButton((String) m_hmScreenLabels.get("OutboxRadioButton"));
            m_outboxJRadioButton.setBounds(110, 118, 150, 30);
            m_mainJPanel.add(m_outboxJRadioButton);

            m_draftJRadioButton = new JRadioButton((String) m_hmScreenLabels.get("DraftRadioButton"));
            m_draftJRadioButton.setBounds(110, 148, 150, 30);
            m_mainJPanel.add(m_draftJRadioButton);

            //                              Add buttons to a group.
            ButtonGroup group = new ButtonGroup();
            group.add(m_inboxJRadioButton);
            group.add(m_outboxJRadioButton);
            group.add(m_draftJRadioButton);

            //                      exportJButton
            m_exportJButton = new JButton((String) m_hmScreenLabels.get("ExportButton"));
            m_exportJButton.setBounds(50, 200, 90, 24);
            m_exportJButton.setActionCommand("ok");
            // add the listener to the jbutton to handle the "pressed" event
            m_exportJButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    List lstExportList = null;
                    String strBoxType = "";
                    // The selected radio button decides which singleton list is exported.
                    if (m_inboxJRadioButton.isSelected()) {
                        lstExportList = InboxList.getInstance().getList();
                    } else if (m_outboxJRadioButton.isSelected()) {
                        lstExportList = OutboxList.getInstance().getList();
                    } else if (m_draftJRadioButton.isSelected()) {
                        lstExportList = DraftList.getInstance().getList();
                    }

                    // An empty list closes the dialog after the notice, without opening the file
                    // chooser.
                    if (lstExportList.isEmpty()) {
                        new FrameBean();
                        JOptionPane.showMessageDialog(FrameBean.getFrame(), getMessage(SMS_0044),
                                "Message", JOptionPane.INFORMATION_MESSAGE);
                        m_instance.dispose();
                    } else {
                        JFileChooser chooser = new JFileChooser();
                        chooser.setSize(300, 200);
                        chooser.setMultiSelectionEnabled(false);
                        // Proposes "." as the file name, which the chooser resolves against the
                        // current working directory.
                        chooser.setSelectedFile(new File("."));
                        int nRetValue = chooser.showSaveDialog(FrameBean.getFrame());
                        // If the save dialog is cancelled, the export dialog stays open so the
                        // user can pick again.
                        if (nRetValue == JFileChooser.APPROVE_OPTION) {
                            File selectedFile = chooser.getSelectedFile();
                            // The wait cursor covers the export call and is put back afterwards
                            // whatever the result.
                            InmarsatSMS.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                            boolean retValue = new MessageServiceHandler().exportToFile(lstExportList, selectedFile
                                    .getAbsolutePath());

                            // The success message appears only when exportToFile returns true; a
                            // false result closes the dialog with no notice.
                            if (retValue) {
                                new FrameBean();
                                JOptionPane.showMessageDialog(FrameBean.getFrame(), getMessage(SMS_0038), "Message",
                                        JOptionPane.INFORMATION_MESSAGE);
                            }
                            InmarsatSMS.getContainer().setCursor(Cursor.getDefaultCursor());
                            m_instance.dispose();
                        }
                    }
                }
            });

            m_mainJPanel.add(m_exportJButton);

            // cancel button
            m_cancelJButton = new JButton((String) m_hmScreenLabels.get("CancelButton"));
            m_cancelJButton.setBounds(190, 200, 90, 24);

            m_cancelJButton.setActionCommand("cancel");
            m_mainJPanel.add(m_cancelJButton);
            // add the listener to the jbutton to handle the "pressed" event
            m_cancelJButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    // Cancel only hides the dialog; it does not dispose it.
                    setVisible(false);
                }
            });
            //  mainpanel
            getContentPane().add(m_mainJPanel);

            // keystroke for Escape Key
            KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

            // action for Escape Key
            @SuppressWarnings("serial")
            Action escapeAction = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    setVisible(false);
                }
            };
            // WHEN_IN_FOCUSED_WINDOW lets Escape close the dialog whichever component has focus.
            getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeKeyStroke, "ESCAPE");
            getRootPane().getActionMap().put("ESCAPE", escapeAction);

            // keystroke for Enter Key
            KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);

            getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(enterKeyStroke, "ENTER");
        }
    }

    /**
     * Sizes the dialog to 350 by 270, makes it modal and centres it. For example, on a 1920 by
     * 1080 screen the origin is ((1920-350)/2, (1080-270)/2) = (785, 405). Because the dialog is
     * modal, show blocks until it is hidden or disposed.
     */
    public void start() {
        setSize(350, 270);
        setModal(true);
        setResizable(false);
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((scrSize.width - getSize().width) / 2, (scrSize.height - getSize().height) / 2);
        show();
    }

    /**
     * Returns the text for a message code. If the lookup throws, it logs the error and returns an
     * empty string. If logging itself fails with an IOException, that error is displayed instead.
     */
    private String getMessage(String strMsgCode) {
        String strMsg = "";
        try
        {
            strMsg = MessageController.getMessage(strMsgCode);
        }catch(Exception ec)
        {
        	try{
            LogController.getLogController().addLogMsg("event","error",ec.getMessage());
           } catch (IOException ioe) {MessageHandler.displayMessage(ioe.getMessage());}
        }
        return strMsg;
    }

}
