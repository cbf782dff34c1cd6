/*
 * Handles every action from LoginDialog. OK authenticates the chosen user and then keeps, replaces
 * or drops the stored password, a combo-box change swaps in that user's stored password, and any
 * other source exits the application. A fresh CorporateLoginHandler is created per event, and the
 * dialog is found as the top-level ancestor of the event source.
 */
package com.weldazo.startup.ui;

import com.weldazo.messaging.service.MessageController;
import com.weldazo.startup.service.CorporateLoginHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class LoginListener implements ActionListener{
	
	public LoginListener(){
		
		super();
		
	}
	

	public void actionPerformed(ActionEvent e){
      
	  JComponent sourceObject = (JComponent)e.getSource();
      LoginDialog parent = (LoginDialog)sourceObject.getTopLevelAncestor();
      CorporateLoginHandler corpLoginHandler = new CorporateLoginHandler();
      
	  if(sourceObject.equals(parent.getOKButton())){
		    
		  String strUserName = parent.getSelectedUser();    // Get Selected User
		  String strPwd      = parent.getPasswardField().getText();  // Get User Password
		  // Counts as newly typed if the dialog flag says so or the text differs from the stored
		  // one. With stored "abc" and typed "abd" this gives true, so "abd" is saved when
		  // remember is checked.
		  boolean bUserEnteredPwd = parent.isUserEnteredPwd() || !strPwd.equals(corpLoginHandler.getPassword(strUserName));
		  
          boolean bIsAutenticate = corpLoginHandler.authenticate(strUserName,strPwd,bUserEnteredPwd);
          // Recorded before dispose so that the dialog's window-closed handler does not exit after
          // a successful login.
          parent.setLoginStatus(bIsAutenticate);
          if(bIsAutenticate){

        	  boolean bRememberPwd  = parent.getRememberCheckBox().isSelected(); // check atatus of the Remeber Password checkbox
        	  System.out.println("bRememberPwd" + bRememberPwd + " bUserEnteredPwd " + bUserEnteredPwd);

   	      if(bRememberPwd && bUserEnteredPwd ){
   	            // save the newly entered password
   		       
   	            corpLoginHandler.savePassword(strUserName,strPwd);
   	            System.out.println("Afret calling save password method");
   	      }
   	   
   	      // Unchecking remember removes any stored password even when the login succeeded.
   	      if(!bRememberPwd){
   	            corpLoginHandler.removePassword(strUserName);
   	            System.out.println("Afret calling remove password method");
   	      }
   	    
   	      parent.dispose();
          }
          else{

        	  String strMessage = null;
        	  try{
          	   // Falls back to a fixed English message if the lookup throws.
          	   strMessage =  MessageController.getMessage("STT_0003"); // Get the failure message from Message controller .
        	  }
        	  catch(Exception ex){
        		  strMessage = "Login Failed. Please retry";
        	  }
        	  JOptionPane.showMessageDialog(parent,strMessage);
          }
  	      
	  } //If source equals to OK button on UI
	  else if(sourceObject.equals(parent.getUserComboBox())){
		  
		  String strUser = parent.getSelectedUser(); // Get Selected User
		  String strRememberdPwd =  corpLoginHandler.getPassword(strUser);
		  
		  if(strRememberdPwd != null){
		    parent.getPasswardField().setText(strRememberdPwd);
		    parent.setUserEnteredPwd(false);
		    parent.getRememberCheckBox().setSelected(true);
		  }
		  else{
			parent.getPasswardField().setText("");
			parent.setUserEnteredPwd(true);
			parent.getRememberCheckBox().setSelected(false);
		  }
		  
	  }
	  else{
		
		// Only the Cancel button is left among the registered sources, so this closes the dialog
		// and ends the process.
		parent.dispose();
		System.exit(0);
	  }

     
		
	}
}
