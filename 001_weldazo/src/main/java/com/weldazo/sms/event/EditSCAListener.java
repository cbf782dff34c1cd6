/*
 * Handles the confirm action of the service center address edit dialog: it checks the typed
 * number, shows an error and returns focus to the field on bad input, and otherwise stores the new
 * address through the settings service. It then swaps the old entry for the new one in both the
 * address dialog's list model and the configure screen's shared model, and closes the edit dialog.
 * The three-argument constructor captures the parent dialog, the edit dialog and the entry being
 * replaced, and loads the error labels from the parent, and actionPerformed reads all of these.
 */
package com.weldazo.sms.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.bo.SCA;
import com.weldazo.sms.service.SettingsServiceHandler;
import com.weldazo.sms.ui.EditSCA;
import com.weldazo.sms.ui.NewConfigureSMS;
import com.weldazo.sms.ui.ServiceCenterAddress;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class  EditSCAListener implements ActionListener {
    
    ServiceCenterAddress m_SCAMainJDialog;
    EditSCA m_editSCAJDialog;
    SCA m_oldSCA;
    String iconPath2="";
    javax.swing.ImageIcon iconError=null;    
    /**
     * Screen labels taken from the parent dialog; its "Error" entry titles both error dialogs.
     */
    HashMap lbl = null;
    public EditSCAListener() {
    
        iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
        iconError = new javax.swing.ImageIcon(iconPath2);
        
    }
    
  public EditSCAListener(ServiceCenterAddress parentJDialog, EditSCA editSCADialog, SCA oldSCA) {
    
    m_SCAMainJDialog = parentJDialog;
    m_editSCAJDialog = editSCADialog;
    m_oldSCA = oldSCA;
    iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
    iconError = new ImageIcon(iconPath2);
     lbl = m_SCAMainJDialog.getMessageLables();
  }     
  
  public void actionPerformed(ActionEvent e) {
    
    
    String SMS_0018 = "SMS_0018";
    String SMS_0043 = "SMS_0043";
    String strNewSCA = m_editSCAJDialog.m_editSCA.getText();
    
    // Empty input, or a lone plus sign, passes this check because the digit loop then has nothing
    // to test. The numeric check runs first, so text like "12a" reports SMS_0018 even when it is
    // also too long.
    if (isNumeric(strNewSCA) == false)
    {
        JOptionPane.showMessageDialog(m_editSCAJDialog,getMessage(SMS_0018),(String)lbl.get("Error"),JOptionPane.ERROR_MESSAGE,iconError);
        m_editSCAJDialog.m_editSCA.requestFocus();
    }
    else if (strNewSCA.length() > 15) {
        JOptionPane.showMessageDialog(m_editSCAJDialog,getMessage(SMS_0043),(String)lbl.get("Error"),JOptionPane.ERROR_MESSAGE,iconError);
        m_editSCAJDialog.m_editSCA.requestFocus();
    }
    else
    {
        // The new entry keeps the old entry's name; only the number changes.
        SCA newSCA = new SCA(strNewSCA.trim(),m_oldSCA.getName());    
        
         SettingsServiceHandler ssh = new SettingsServiceHandler();
         ssh.updateSCA(m_oldSCA, newSCA);
        
        DefaultListModel dlmSCA = m_SCAMainJDialog.getDataModel();
        
        // Removing before adding moves the edited entry to the end of both lists; removeElement
        // matches by equals and takes out only the first matching entry.
        dlmSCA.removeElement(m_oldSCA);
        NewConfigureSMS.getDataModel().removeElement(m_oldSCA);
        dlmSCA.addElement(newSCA);
        NewConfigureSMS.getDataModel().addElement(newSCA);
       
        NewConfigureSMS.refreshCombobox();
        m_editSCAJDialog.dispose();
    } 
    
    
  }
   /**
   *  Checks if the message is a numeric.
   *  @return  boolean
   *  @param   strNumber  Number in String format
   */ 
  private boolean isNumeric(String strNumber) {
      // Only one leading plus is allowed: for " +12 " the trim gives "+12", the loop starts at
      // index 1 and finds two digits, so it returns true; "1+2" fails on the plus at index 1.
      boolean bRet = true;
      char chEach;
      int start = 0;
     
      strNumber=strNumber.trim();
      
      if (strNumber.startsWith("+")) {
          start = 1;
      }
      
      for (int i = start; i < strNumber.length(); i++) {
          chEach = strNumber.charAt(i);
          if (Character.isDigit(chEach) == false) {
              bRet = false;
              break;
          }
      }
      
      return bRet;
  }
  
  private String getMessage(String strMsgCode) {
      
      // On lookup failure the error is logged and this empty string is returned, so the error
      // dialog still appears but without text.
      String strMsg = "";
      
      try {
          strMsg = MessageController.getMessage(strMsgCode);
      } catch (Exception ec) {
          try {
              LogController.getLogController().addLogMsg("event","error",ec.getMessage());
          } catch (IOException ioe) {
              MessageHandler.displayMessage(ioe.getMessage());
          }           
      }
      
      return strMsg;
  }
  
    
} // End of class
