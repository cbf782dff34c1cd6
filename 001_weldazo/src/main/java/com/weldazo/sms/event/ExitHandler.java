/*
 * Collects the messages still waiting to be sent when the application exits and saves them either
 * to a file the user picks or through the message service, according to the option passed to the
 * constructor. All the work happens in the constructor: it merges the outbox's unsent messages
 * with every draft, drops those with no address while reporting how many were dropped, and then
 * exports or saves what remains. An option other than "file" or "sim", an empty remaining list, or
 * a cancelled file dialog leaves the messages unsaved.
 */
package com.weldazo.sms.event;

import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.service.DraftList;
import com.weldazo.sms.service.MessageServiceHandler;
import com.weldazo.sms.service.OutboxList;
import com.weldazo.sms.service.ScreenLabelHandler;
import com.weldazo.sms.ui.FrameBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/** Provides functionality to write the unsent messages to a selected directory/sim
*/
public class ExitHandler {
    
    private String m_strOption;
    private String m_strBoxType;
    private JFileChooser m_chooser;
    private int m_nRetValue;    
    private List m_lstUnsentList = new ArrayList();
    String iconPath2="";
    javax.swing.ImageIcon iconError=null;
    private HashMap m_hmScreenLabels;
    /**
     * Screen label set from which the error dialog title is read.
     */
    private String m_strScreenFile = "InmarsatSMS";
    /** Creates a new instance of ExitHandler */
    public ExitHandler(String strOption, String strBoxType) {
        m_strOption = strOption;
        m_strBoxType = strBoxType;
        iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
        iconError = new ImageIcon(iconPath2);
        m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
        // Outbox messages come first and drafts after, and that order is kept through filtering
        // into the export.
        List lstOutboxUnsentList = OutboxList.getInstance().getUnsentMessageList();
        
        if (lstOutboxUnsentList.size() != 0){
            m_lstUnsentList.addAll(lstOutboxUnsentList);
        }
        
        List lstDraftUnsentList = DraftList.getInstance().getList();
        if (lstDraftUnsentList.size() != 0) {
            m_lstUnsentList.addAll(lstDraftUnsentList);
        }
        // Filtering runs after merging, so one error dialog reports incomplete messages from both
        // sources together.
        m_lstUnsentList = validateMessageList(m_lstUnsentList);
        if (m_lstUnsentList.size() != 0) {
            if (m_strOption.equals("file")) {
                m_chooser = new JFileChooser();
                m_chooser.setSize(300, 200);
                // The chooser starts at the current directory; the absolute path of the chosen
                // file is the export target.
                m_chooser.setSelectedFile(new File("."));
                m_nRetValue = m_chooser.showOpenDialog(FrameBean.getFrame());
                // Cancelling or closing the dialog returns another value, and then nothing is
                // exported.
                if (m_nRetValue == JFileChooser.APPROVE_OPTION) {
                    File file = m_chooser.getSelectedFile();
                    MessageServiceHandler msh = new MessageServiceHandler();
                    msh.exportUnsentMessagesToFile(m_lstUnsentList, file.getAbsolutePath());
                }
            }
            else if (m_strOption.equals("sim")) {
                MessageServiceHandler msh = new MessageServiceHandler();
                msh.saveUnsentMessages(m_lstUnsentList);
            }
        }
    }
    
    /**
     * Removes the messages without an address from the message list
     * @param lstUnsentMessages <code>List</code> unsent list of messages
     * @return <code>List</code> unsent list with addressed messages.
     */
    private List validateMessageList(List lstUnsentMessages){
        
        Message m = null;
        int nIncompleteCount = 0;
        List validatedList = new ArrayList();
        
        for(int i = 0; i < lstUnsentMessages.size(); i++){
            m = (Message)lstUnsentMessages.get(i);
            // A message counts as incomplete only when its address equals the empty string; with
            // three messages of which one has no address, two are kept and the dialog reads "1 "
            // followed by the SMS_0021 text.
            if (m.getAddress().equals("")){
                ++nIncompleteCount;
            }else{
                validatedList.add(m);
            }
        }
        
        if (nIncompleteCount != 0) {
            try{
                String strErrorMessage = MessageController.getMessage("SMS_0021");
                String strDisplayMessage = nIncompleteCount+" "+strErrorMessage;
                // The log receives the bare message text, without the count.
                LogController.getLogController().addLogMsg("event","error",strErrorMessage);
                FrameBean frameBean = new FrameBean();
                JOptionPane.showMessageDialog(FrameBean.getFrame(), strDisplayMessage,(String)m_hmScreenLabels.get("Error"),JOptionPane.ERROR_MESSAGE,iconError);
            }catch(Exception ec){
                try{
                    LogController.getLogController().addLogMsg("event","error",ec.getMessage());
                }catch(IOException ioe){
                    com.weldazo.commonlib.MessageHandler.displayMessage(ioe.getMessage());
                }
            }
        }
        return validatedList;
    }
}
