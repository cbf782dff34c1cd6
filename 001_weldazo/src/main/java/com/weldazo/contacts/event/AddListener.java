/*
 * Handles the add action of the contacts screen by appending blank placeholder contacts to the
 * list model for the selected tab, selecting them and switching the screen into add mode. On the
 * All tab a ME placeholder is added first when UT is supported, then an SM placeholder when SIM is
 * supported, so both sit at the end of the model, where the key adapter and the delete listener
 * later look for them. Mode state is shared through the static ConstantClass flags and
 * NewContactsUI.editCount. Nothing is added while a new or transfer operation is already active.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.UIHelper;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AddListener implements ActionListener {

    NewContactsUI parentUI;

    public AddListener(NewContactsUI ui) {
        parentUI = ui;
    }

    public void actionPerformed(ActionEvent e) {
    	
    	// Clearing the edit flag matters on the SIM and UT tabs, where the key adapter checks it
    	// before the new flag; left set, typing would rename the selected stored contact instead
    	// of the new placeholder.
    	NewContactsUI.editCount=0;
    	ConstantClass.m_editClicked = false;
		try {
			// Waits three seconds before any model state is read; an interruption is only printed
			// and the add goes on.
			Thread.sleep(3000);
		} catch (InterruptedException e1) {			
			e1.printStackTrace();
		}	
    	

        Contact c, newData, newData1; 
        // Taken before anything is appended, so it is the index the first placeholder will get,
        // e.g. 5 existing rows put the placeholders at 5 and 6.
        int index = parentUI.getDataModel().getSize();

        int tabIndex = parentUI.getTabbedPane().getSelectedIndex();
        String tabTitle = parentUI.getTabbedPane().getTitleAt(tabIndex).trim();
        
        if (!(ConstantClass.m_newClicked || ConstantClass.m_transferClicked)) {
            if (tabTitle.equalsIgnoreCase((NewContactsUI.strAll).trim())) {
                boolean utSupport = false;
                boolean simSupport = false;

                if (ConstantClass.supportUT) {
                    newData1 = new Contact("", "", "ME");
                    parentUI.getDataModel().addElement(newData1);
                    utSupport = true;
                }
                if (ConstantClass.supportSIM) {
                    newData = new Contact("", "", "SM");
                    parentUI.getDataModel().addElement(newData);
                    simSupport = true;

                }

                /* setting the selection both with UT and SIM */
                if (simSupport && utSupport) {
                    // ME was appended first, so it is at index and SM at index + 1.
                    int[] arr = { index, index + 1 };
                    parentUI.getList().setSelectedIndices(arr);
                }
                else {
                    // With only one book supported there is a single new row at index.
                    int[] arr = { index };
                    parentUI.getList().setSelectedIndices(arr);
                }
                
                validations(true);
            }
            else if (tabTitle.equalsIgnoreCase((NewContactsUI.strSim).trim())) {
                // The placeholder is built either way, but without SIM support it is dropped and
                // the screen stays as it was.
                c = new Contact("", "", "SM");
            	
                if (ConstantClass.supportSIM) {
                    parentUI.getDataModel().addElement(c);
                    parentUI.getList().setSelectedIndex(index);
                    
                    // Display the UI of the selected component
                    new UIHelper().formatContactDetails(parentUI.m_nameField, parentUI.m_textPane, c, parentUI.m_normal, parentUI.m_header);
                    
                    validations(true);                   
                }
            }
            else if (tabTitle.equalsIgnoreCase((NewContactsUI.strUT).trim())) {
                c = new Contact("", "", "ME");
            	
                if (ConstantClass.supportUT) {
                    parentUI.getDataModel().addElement(c);
                    parentUI.getList().setSelectedIndex(index);
                    
                    // Display the UI of the selected component
                    new UIHelper().formatContactDetails(parentUI.m_nameField, parentUI.m_textPane, c, parentUI.m_normal, parentUI.m_header);
                    
                    validations(true);
                }

            }

        }          
    }  

    /**
     * This method validates some indicators on add operation.  
     * @param supportValue
     */
    private void validations(boolean supportValue) {
        // Marks the coming save as an add, in contrast to the "edit" command set by EditListener.
        parentUI.m_saveButton.setActionCommand("add");
        parentUI.m_textPane.setEditable(supportValue);
        parentUI.m_nameField.setEditable(supportValue);
        parentUI.m_nameField.requestFocus();
        parentUI.m_saveButton.setEnabled(supportValue);
        // This flag makes the key adapter rename the trailing placeholders, lets DeleteListener
        // discard them, and blocks a second add until it is cleared.
        ConstantClass.m_newClicked = supportValue;

        // The other buttons stay disabled until DeleteListener.editStatus re-enables them.
        parentUI.disableButtons();

    }
}
