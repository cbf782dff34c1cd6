/*
 * Handles the edit button: takes the selected list row, keeps a copy of it in
 * NewContactsUI.screenData, and makes the name field and details pane editable, with the save
 * button enabled under the "edit" command. Setting ConstantClass.m_editClicked makes the key
 * adapter write typed names into the selected row, and makes the delete listener treat the screen
 * as being in edit mode. editCount holds the selected index, or -1 when nothing is selected.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class is responsible for handling events for edit button click
 *
 */
public class EditListener implements ActionListener {

    private final String CTM_0010 = "CTM_0010";  
    
    NewContactsUI parentUI;
    String iconPath = "";    
    HashMap labels =  null;
    ImageIcon icon = null;
    
    public EditListener(NewContactsUI ui) {
        parentUI = ui;
        iconPath = "com/weldazo/startup/resource/images/Alert.gif";
        icon = new ImageIcon(iconPath);
        
        labels = parentUI.getScreenLabels();
    }

    public void actionPerformed(ActionEvent e) {
    	
		try {
			// Pauses two seconds before the selection is read; an interruption is only printed.
			Thread.sleep(2000);
		} catch (InterruptedException e1) {			
			e1.printStackTrace();
		}
    	
        int selectedIndex = parentUI.getSelectedIndexofList();
        NewContactsUI.editCount = selectedIndex;
        try {
	        if (selectedIndex != -1) {
	            Contact selectedData = (Contact) ((DefaultListModel) parentUI.getList().getModel()).elementAt(selectedIndex);
	            
	            // The copy has its own fields, so later renames of the row object leave this
	            // snapshot unchanged; call type and time are not copied.
	            NewContactsUI.screenData = new Contact(selectedData); 
	            
	            // Focus leaves the edit button for the name field, with the caret at the start of
	            // the text.
	            parentUI.m_editButton.transferFocus();
	            parentUI.m_nameField.grabFocus();  
	            parentUI.m_nameField.setEditable(true);
	            parentUI.m_nameField.setCaretPosition(0);
	            parentUI.m_saveButton.setEnabled(true);
	            parentUI.m_textPane.setEditable(true);
	            ConstantClass.m_editClicked = true;
	            parentUI.disableButtons();
	            parentUI.m_saveButton.setActionCommand("edit");
	        } 
	        else {
	            // With no selection the CTM_0010 alert is shown and the screen stays in view mode.
	            JOptionPane.showMessageDialog(parentUI, getMessage(CTM_0010), (String)labels.get("AlertLable"), 
	            		  JOptionPane.OK_OPTION,icon);
	        }
        } catch ( Exception execp){
            // Any failure above, such as a list model that is not a DefaultListModel, shows the
            // same alert as an empty selection.
            JOptionPane.showMessageDialog(parentUI, getMessage(CTM_0010), (String)labels.get("AlertLable"), 
          		  JOptionPane.OK_OPTION,icon);
        }
    }    
    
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
            
            // The fallback text is used for every code, because only CTM_0010 is looked up here.
            strMsg = "Please select a Contact from the list to edit !";    
        }
    
        return strMsg;
    }
}
