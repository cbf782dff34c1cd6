/*
 * Handles the delete button in two ways: it discards unsaved placeholder rows left by an add or
 * transfer, and it deletes the selected stored contacts through ContactServiceHandler. An enabled
 * save button with a non-empty list means a mode is active, and the ConstantClass flags choose the
 * branch; a contact whose index is empty is treated as not yet stored, so only its list rows are
 * removed. editStatus ends the mode and re-enables the buttons that the add and edit actions
 * disabled. Dialog text comes from MessageController, with built-in English text for some codes.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.ContactServiceHandler;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class DeleteListener implements ActionListener {

    private NewContactsUI m_parent;       

    /**
     * Message codes resolved through getMessage for the dialogs below.
     */
    private final String CTM_0011 = "CTM_0011";	

    private final String CTM_0022 = "CTM_0022";
    
    private final String CTM_0023 = "CTM_0023";
    
    private final String CTM_0026 = "CTM_0026";

    private final String CTM_0027 = "CTM_0027";
    
    private final String CTM_0035 = "CTM_0035";
    
    String iconPath1 = "";             
    ImageIcon iconInfo = null;
    String iconPath2 = "";        
    ImageIcon iconError = null;   
    String iconPath3 = "";             
    ImageIcon iconAlert = null;    
	
    /**
     * Screen label texts from the parent, used as dialog titles.
     */
    HashMap labels =  null;

    public DeleteListener(NewContactsUI ui) {
        m_parent = ui;
        iconPath1 = "com/weldazo/startup/resource/images/Info.gif";
        iconInfo = new ImageIcon(iconPath1);
                
        iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
        iconError = new ImageIcon(iconPath2);
        
        iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
        iconAlert = new ImageIcon(iconPath3);
        
        labels = m_parent.getScreenLabels();
    }

    public void actionPerformed(ActionEvent e) {
    	
		try {
			// Pauses two seconds before the mode is checked; an interruption is only printed.
			Thread.sleep(2000);
		} catch (InterruptedException e1) {			
			e1.printStackTrace();
		}
    	
        int result;
        Contact newData;
        int m_selectedTabIndex = m_parent.getTabbedPane().getSelectedIndex();
        String tabTitle = m_parent.getTabbedPane().getTitleAt(m_selectedTabIndex).trim();

        // Without an active mode, or with an empty list, the call goes straight to deleting the
        // selection.
        if (m_parent.m_saveButton.isEnabled() && m_parent.getList().getModel().getSize() != 0) {
            if (ConstantClass.m_transferClicked) {
                newData = (Contact) m_parent.getDataModel().getElementAt(m_parent.getList().getSelectedIndex());
                // An empty index marks a transferred contact that was never saved, so the user is
                // asked whether to discard it rather than delete a stored record.
                if (newData.getIndex().equals("")) {
                    result = JOptionPane.showConfirmDialog(m_parent, getMessage(CTM_0022), (String)labels.get("DeleteAlert"), JOptionPane.YES_NO_OPTION,
                            JOptionPane.INFORMATION_MESSAGE,iconInfo);

                    if (result == JOptionPane.YES_OPTION) {
                    	                    	
                    	if(tabTitle.equalsIgnoreCase((NewContactsUI.strAll).trim())) {
                            // On the All tab the last two rows are removed, e.g. size 5 removes
                            // rows 3 and 4; below three rows nothing is removed, yet the mode
                            // still ends.
                            if (m_parent.getList().getModel().getSize() >= 3) {
                                // Removal uses the last rows, not the selection, so it
                                // assumes the placeholders are at the end.
                                m_parent.getDataModel().removeRange(m_parent.getList().getModel().getSize() - 2,
                                        m_parent.getList().getModel().getSize() - 1);
                            }
                    	} else {
                            // On a single-book tab only the last row is removed, and only when at
                            // least two rows exist.
                            if (m_parent.getList().getModel().getSize() >= 2) {
                                m_parent.getDataModel().removeElementAt(m_parent.getList().getModel().getSize() - 1);
                            }                    		
                    	}
                        editStatus();
                        ConstantClass.m_transferClicked  = false;
                    }

                    else {

                        // Declining leaves the transfer flag set, so the mode stays active; after
                        // the reminder the last visible one or two rows are reselected so the
                        // unsaved placeholders stay selected.
                        JOptionPane
                                .showConfirmDialog(m_parent, getMessage(CTM_0023), (String)labels.get("SaveAlert"), JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,iconAlert);
                        if(tabTitle.equalsIgnoreCase((NewContactsUI.strAll).trim())) {
	                        int[] arr = {m_parent.getList().getLastVisibleIndex() - 1,
	                                m_parent.getList().getLastVisibleIndex()};
	                        m_parent.getList().setSelectedIndices(arr);
                        } else {
	                        m_parent.getList().setSelectedIndex(m_parent.getList().getLastVisibleIndex());
                        }
                    }

                }
                else {
                    // A transferred contact that was already stored ends the mode first and is
                    // then deleted like any selected contact.
                    editStatus();
                    ConstantClass.m_transferClicked  = false;
                    DeleteContacts();
                }
            }
            else if (ConstantClass.m_newClicked) {
                // In new mode an unsaved placeholder is removed from the list only; a stored
                // selection is deleted through the service.
                newData = (Contact) m_parent.getDataModel().getElementAt(m_parent.getList().getSelectedIndex());
                if (newData.getIndex().equals("")) {
                	
                    if(tabTitle.equalsIgnoreCase((NewContactsUI.strAll).trim())) {
                        // Unlike the transfer branch, there is no size check here before the last
                        // one or two rows are removed.
                        m_parent.getDataModel().removeRange(m_parent.getList().getModel().getSize() - 2,
                                m_parent.getList().getModel().getSize() - 1);                    	
                    } else {
                        m_parent.getDataModel().removeElementAt( m_parent.getList().getModel().getSize() - 1 );                        
                    }
                    
                    // After removal the first row is selected, or both fields are cleared when the
                    // list is empty.
                    if(m_parent.getList().getModel().getSize() != 0)
                        m_parent.getList().setSelectedIndex(0);
                    else
                    {
                        m_parent.m_nameField.setText("");
                        m_parent.m_textPane.setText("");
                    }
                }
                else {
                    DeleteContacts();
                }
                // Runs for both sub-branches, so the new mode always ends here.
                editStatus();
                ConstantClass.m_newClicked  = false;
            }
            else if (ConstantClass.m_editClicked) {
            	// An edit in progress is dropped, not saved, before the selection is deleted.
            	editStatus();
            	ConstantClass.m_editClicked = false;
                DeleteContacts();
            }
        }
        else {        	
            DeleteContacts();
        }       
        
    }

    /**
     * deleteContact
     * delete's the selected contact from the UT or SIM
     */
    public void DeleteContacts() {
        // The indices are read before any dialog, so the deletion uses the selection as it was
        // when the button was pressed.
        int[] selected = m_parent.getList().getSelectedIndices();

        // An empty list shows the CTM_0035 alert and deletes nothing.
        if(m_parent.getList().getModel().getSize() == 0){
            JOptionPane.showMessageDialog(m_parent, getMessage(CTM_0035), (String)labels.get("AlertLable"), 
            		  JOptionPane.OK_OPTION,iconAlert);
            
        }
        else if (selected.length == 0) {
            
            JOptionPane.showMessageDialog(m_parent, getMessage(CTM_0011), (String)labels.get("AlertLable"), 
            		  JOptionPane.OK_OPTION,iconAlert);
            
        }
        else if (selected.length != 0) {

            // OK_OPTION has the same value as YES_NO_OPTION, so Yes and No buttons are shown, and
            // Yes returns 0, which equals OK_OPTION.
            int iResult = JOptionPane.showConfirmDialog(m_parent, getMessage(CTM_0027),
                    getMessage(CTM_0026), JOptionPane.OK_OPTION, JOptionPane.INFORMATION_MESSAGE,iconInfo);
            if (iResult == JOptionPane.OK_OPTION) {
            
                ContactServiceHandler csh = new ContactServiceHandler();
                // The selected list indices are handed to the service; contacts are only read
                // again when it reports success and the session's UT name equals "AddValue".
                boolean ret = csh.deleteContact(selected);
                if(ret && com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName().equalsIgnoreCase("AddValue")){
                		m_parent.rereadContacts();
                }
                // The lists are refreshed in every case, even when ret is false.
                m_parent.updateDataofLists(0);
                
                if(m_parent.getList().getModel().getSize()!=0)
                    m_parent.getList().setSelectedIndex(0);
                else
                {
                    m_parent.m_nameField.setText("");
                    m_parent.m_textPane.setText("");
                }
                
                // Repaints and re-lays out the screen so the changed list is shown.
                m_parent.repaint();
                m_parent.revalidate();
                
            }
        }
    }

    /**
     * This method resets the editing indicators after a delete operation.
     */
    public void editStatus() {

        // Puts the screen back in view mode: saving and typing are disabled and the other buttons
        // are enabled again.
        m_parent.m_saveButton.setEnabled(false);
        m_parent.m_textPane.setEditable(false);
        m_parent.m_nameField.setEditable(false);
        m_parent.enableButtons();
    }   
    
    /**
     * On any lookup failure the error is logged, and a log IOException is shown to the user; only
     * CTM_0011, CTM_0022 and CTM_0023 have fallback text, so any other code then yields an empty
     * string.
     */
    private String getMessage(String strMsgCode)
    {        
        String strMsg = "";
        try{
            strMsg = MessageController.getMessage(strMsgCode);
        }
        catch(Exception ec)
        {            
                try
                {
                    LogController logController = LogController.getLogController();
                    logController.addLogMsg("event", "error", ec.getMessage());
                }
                catch(IOException ioe)
                {                    
                    MessageHandler.displayMessage(ioe.getMessage());
                }
            
            if ( strMsgCode.equals(CTM_0011) ){
                strMsg = "Please select a Contact from the list to delete !";    
            } else if ( strMsgCode.equals(CTM_0022) ){
                strMsg = "You did not save Transferred contact.\n Do you want to delete it? ";    
            } else if ( strMsgCode.equals(CTM_0023) ){
                strMsg = "You did not save Transferred contact.\n Please save it.";    
            }

        }
    
        return strMsg;
    }
}
