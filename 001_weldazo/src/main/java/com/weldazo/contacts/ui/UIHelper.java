/*
 * Supports the contacts screens: it closes the export and address-book screens, fills a contact's
 * name and number into form fields, and turns the form's input back into Contact objects to save.
 * formatContactDetails writes the name and number. On any failure it logs a localized warning, or
 * a fatal entry when the message lookup itself fails. getContactDetails chooses the target
 * storages from the action and the selected tab, checking the SIM and UT support flags that the
 * read handler sets from the storages the device reports.
 */
package com.weldazo.contacts.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.resource.ContactListReader;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.contacts.ui.screen.SelectAddressBook;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.exception.InvalidKeyException;
import com.weldazo.messaging.exception.NullCodeException;
import com.weldazo.messaging.exception.ResourceFileNotFoundException;
import com.weldazo.messaging.service.MessageController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.MutableAttributeSet;

public class UIHelper
{
  public UIHelper()
  {
  }

  public static void exitAll() {
    ChooseExportType.exit();
    SelectAddressBook.exit();
    ContactListReader.resetDataFlag();
  }   

  public void formatContactDetails(JTextField txtField, JTextPane textPane, Contact contact, MutableAttributeSet masNormal,MutableAttributeSet masHeader ) {

    String CTM_9014="CTM_9014";
    
    // Only prints a notice; a null pane still fails at setText, and the catch below handles that
    // failure.
    if(textPane == null)
      System.out.println("text pane is null..............");

    // international numbers (type 145) get a leading '+'
    String phone = contact.getPhone1();
    if(contact.getAddrType().equals("145") && phone.startsWith("+") == false)
      phone = new StringBuffer("+").append(phone).toString();

    try 

    {
      txtField.setText(contact.getName());
      textPane.setText(phone);

    }
    
    catch(Exception e)
    {
      // A failed message lookup is logged as fatal with the lookup's own message; a failing logger
      // is reported through MessageHandler instead.
      try{
         String strError = MessageController.getMessage(CTM_9014);
         try{
            LogController.getLogController().addLogMsg("event","warning",strError);
          }catch(IOException ioe){
            MessageHandler.displayMessage(ioe.getMessage());
          }
        }catch(NullCodeException nullCodeException){
          try{
            LogController.getLogController().addLogMsg("event","fatal",nullCodeException.getMessage());
           }catch(IOException ioe){
             MessageHandler.displayMessage(ioe.getMessage());
          }
        }catch(InvalidKeyException invKeyException){
          try{
            LogController.getLogController().addLogMsg("event","fatal",invKeyException.getMessage());
           }catch(IOException ioe){
             MessageHandler.displayMessage(ioe.getMessage());
          }
        }catch(ResourceFileNotFoundException resFileNotFoundException){
          try{
            LogController.getLogController().addLogMsg("event","fatal",resFileNotFoundException.getMessage());
          }catch(IOException ioe){
            MessageHandler.displayMessage(ioe.getMessage());
          }
        }            
    }
  }

  /**
   * method returns a List of Contact objects to save
   * @return List of Contact objects
   */
  public List getContactDetails(NewContactsUI parentUI,String action)
  {
    List newDataList = new ArrayList();
    String strName = "";
    String strNumber ="";
    
    // If reading the fields fails, the error is shown and the contact is built from empty strings.
    try
    {
        strName   = parentUI.m_nameField.getText();
        strNumber = parentUI.m_textPane.getText();
    }
    catch(Exception e)
    {
        MessageHandler.displayMessage(e.getMessage());
    }
    
    // An edit yields a single Contact built without a storage argument.
    if(action.equals("edit"))
    {
      Contact newData = new Contact(strName,strNumber);
      newDataList.add(newData);
    }
    else if( action.equals("add"))
    {
      // The selected tab's trimmed title decides which storage the new contact targets.
      String tabTitle = parentUI.getTabbedPane().getTitleAt(parentUI.getTabbedPane().getSelectedIndex()).trim();
      
      // The All tab yields one Contact per supported storage, SIM first, so the list holds zero,
      // one or two entries.
      if(tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim()) )
      {
          if(ConstantClass.supportSIM)
          {
              Contact newData1 = new Contact(strName,strNumber,"SM");
              newDataList.add(newData1);
          }
          if(ConstantClass.supportUT)
          {
              Contact newData = new Contact(strName,strNumber,"ME");
              newDataList.add(newData);
          }
        
      }
      else if( tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim()))
      { 
        // The Contact is built before the support check but is added only when the SIM is
        // supported; otherwise the list stays empty.
        Contact newData = new Contact(strName,strNumber,"SM");
        
        if(ConstantClass.supportSIM)
          newDataList.add(newData);
      }
      else if( tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim()))
      { 
        Contact newData = new Contact(strName,strNumber,"ME");
        if(ConstantClass.supportUT)
          newDataList.add(newData);
      }
      
    }
    // The list is empty when the action is neither edit nor add, or when no tab title matches.
    return newDataList;
  }

}
