/*
 * Handles every action from BGANLogDialog by matching the event source against the dialog's
 * controls, then hands file work to a new BGANLogHandler and display or printing to
 * LogUIController. Display and Print obtain the file through getSelectedFile, which applies the
 * all-lines checkbox and the line count, while Save and Email take the whole file by name. Help is
 * recognised by its "?" action command, and any other source, such as Cancel, disposes the dialog.
 */
package com.weldazo.log.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.log.service.BGANLogHandler;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

public class BGANLogListener implements ActionListener {
    
    private BGANLogDialog m_bganLogDialog = null;
    /**
     * Help topic id passed to the help broker when Help is pressed.
     */
    private String m_smyAliasName = "BGANLogListener";
    
    public BGANLogListener(BGANLogDialog bganLogDialog) {
        m_bganLogDialog = bganLogDialog;
    }
        
    /**
     * Source comparisons run before the help check, and the final branch catches everything else,
     * so any new control needs its own branch placed before that last branch.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        Object source = actionEvent.getSource();
        BGANLogHandler bganLogHandler = new BGANLogHandler();
        
        if(source.equals(m_bganLogDialog.getDisplayButton())) {
            // A wait cursor covers the read; it is reset on both the early-return path and the
            // normal path.
            m_bganLogDialog.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            //handle display
            LogUIController logUIController = new LogUIController();            
            File selectedFile  = getSelectedFile(bganLogHandler);
            if(selectedFile == null) {
                m_bganLogDialog.setCursor(null);
                return;
            }            
            logUIController.displayLog(m_bganLogDialog,selectedFile);
            m_bganLogDialog.setCursor(null);
        } else if(source.equals(m_bganLogDialog.getClearButton())) {
            //handle clear
            String strSelectedFile = m_bganLogDialog.getSelectLogFileName();            
            if(strSelectedFile == null) return;
            
            // Clear acts on the name alone, with no confirmation and no line limit.
            bganLogHandler.clear(strSelectedFile);
        } else if(source.equals(m_bganLogDialog.getSaveButton())) {
            //handle save
            String strSelectedFile = m_bganLogDialog.getSelectLogFileName();            
            // Save copies the whole named file; a null file ends the action before any chooser is
            // shown.
            File selectedFile = bganLogHandler.getLogFile(strSelectedFile);
            if(selectedFile == null) return;
            
            JFileChooser jFileChooser = new JFileChooser();
            int nOption = jFileChooser.showSaveDialog(m_bganLogDialog);
            //if the user selects a file
            if (nOption == JFileChooser.APPROVE_OPTION) {                
                // Only an approved chooser result is saved; cancelling the chooser leaves nothing
                // written.
                File newFile = jFileChooser.getSelectedFile();
                bganLogHandler.save(selectedFile,newFile);            
            }
        } else if(source.equals(m_bganLogDialog.getPrintButton())) {
            //handle print
            String strSelectedFile = m_bganLogDialog.getSelectLogFileName();
            File selectedFile  = getSelectedFile(bganLogHandler);
            if(selectedFile == null) return;
            LogUIController logUIController = new LogUIController();
            logUIController.printLog(m_bganLogDialog,selectedFile);
        } else if(source.equals(m_bganLogDialog.getEmailButton())) {
            //handle email
            String strSelectedFile = m_bganLogDialog.getSelectLogFileName();
            File selectedFile = bganLogHandler.getLogFile(strSelectedFile);
            if(selectedFile == null) return;
            bganLogHandler.email(selectedFile);            
        } else if(source.equals(m_bganLogDialog.getAllLineCheckBox())) {
            //handle all line checkbox
            JCheckBox jCheckBox = m_bganLogDialog.getAllLineCheckBox();
            boolean bSelected = jCheckBox.isSelected();
            JTextField jTextField = m_bganLogDialog.getAllLineTextField();
            // The line count field is usable only while all-lines is unchecked.
            jTextField.setEnabled(!bSelected);            
        } else if(source.equals(m_bganLogDialog.getOKButton())) {
            //handle ok
            m_bganLogDialog.dispose();
        } else if (actionEvent.getActionCommand().equalsIgnoreCase("?")) {
            // Handle help
            IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_bganLogDialog, m_smyAliasName);
        } else {
            m_bganLogDialog.dispose();
        }
    }    
  
    /**
     * Returns the log file for Display and Print, or null after a message when the count is
     * invalid. -1 stands for all lines; otherwise the trimmed field text is parsed, e.g. " 50 "
     * gives 50 and 0 is accepted, while "-3" or "abc" show LOG_0107 and return null.
     */
    private File getSelectedFile(BGANLogHandler bganLogHandler) {
        String strSelectedFile = m_bganLogDialog.getSelectLogFileName();            
        if (strSelectedFile == null) return null;
            
        int nLinesToRetrieve = -1;
        boolean bRetrieveAllLines = m_bganLogDialog.getAllLineCheckBox().isSelected();
        JTextField jTextField = m_bganLogDialog.getAllLineTextField();
            
        if (!bRetrieveAllLines) {
            try { 
                nLinesToRetrieve = Integer.parseInt(jTextField.getText().trim());
                if (nLinesToRetrieve < 0) {
                    MessageHandler.displayMessage("LOG_0107");
                    return null;
                }
            } catch (NumberFormatException nfEx){
                MessageHandler.displayMessage("LOG_0107");
                return null;
            } 
        }
        
        // Passes both the flag and the count; the count stays -1 whenever all lines are requested.
        return bganLogHandler.getLogFile(strSelectedFile, bRetrieveAllLines, nLinesToRetrieve);
    }
    
    
}
