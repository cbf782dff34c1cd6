/*
 * Turns SMS error codes into messages for the user. For codes starting with "SMS_", the text is
 * looked up through MessageController, everything up to the first colon is stripped, and the
 * result is shown with the caller's details. If the lookup fails, the exception's message is shown
 * instead. For other codes only the details are shown, but handleSystemException first checks
 * whether a shutdown has begun and, if so, asks whether to close and, on yes, records the user's
 * state and exits the JVM.
 */
package com.weldazo.sms.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.sht.service.ShutdownManager;
import com.weldazo.sht.service.UserUpdator;
import com.weldazo.startup.ui.LaunchPad;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class handles the exceptions related to SMS
 */

public class SMSErrorHandler {

    String strErrorMessage;
    /**
     * Written by handleSystemException. handleUTError uses a local of the same name, so its result
     * is not kept here.
     */
    String strErrorDisplay;
	
    public void handleUTError (String strUTError, String customErrorCode) {
        int nError = 9999;
        String strErrorCat = "event";
        String strErrorDisplay = "";

		if(customErrorCode.startsWith("SMS_"))
		{
			try {
				strErrorDisplay = MessageController.getMessage(customErrorCode);
				// Strips a leading code up to the first colon: "Code:Details" has its colon at
				// index 4, leaving "Details". Text without a colon is shown whole.
				int i=strErrorDisplay.indexOf(":");
				if(i!=-1){
					strErrorDisplay = strErrorDisplay.substring(i+1,strErrorDisplay.length());
				}
			} catch(Exception ec) {
				// The lookup's failure message takes the place of the text, and it is still
				// displayed with the caller's details.
				strErrorDisplay = ec.getMessage();
			}

               MessageHandler.displayMessage(strUTError,strErrorDisplay); 
        }   else {
            MessageHandler.displayMessage(strUTError); 
        } 
    } 
	
	/**
	 * Handles system exceptions and displays custom error messages
	 */

    public void handleSystemException (String strExceptionDetails, String strCustomErrorCode) {
        String strErrorMessage = "";
        if(strCustomErrorCode.startsWith("SMS_")) {
            try {
                strErrorDisplay = MessageController.getMessage(strCustomErrorCode);
                int i = strErrorDisplay.indexOf(":");
                if(i != -1) {
                    strErrorDisplay = strErrorDisplay.substring( i + 1 ,strErrorDisplay.length());
                }
            } catch ( Exception ec ) {
                strErrorDisplay = ec.getMessage();
            }
            MessageHandler.displayMessage( strExceptionDetails , strErrorDisplay ); 
        } else {
		        final String STR_DIR = "com/weldazo/startup/resource/images/";

			        // checks whether Shutdown intiated or not.
			        if(ShutdownManager.shutDownInitiated){
			            // If the labels cannot be read the map stays empty, and the dialog is
			            // given a null message and title.
			            Map m_screenLabelsMap = new HashMap(); 
			            try {
			                m_screenLabelsMap = ScreenResourceManager.getScreenElements("CNMMessages");
			            } catch(IOException e) {
			                e.printStackTrace();
			            }

			            ImageIcon icon1 = new ImageIcon(STR_DIR+"Alert.gif"); 
			            int option = JOptionPane.showConfirmDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsMap.get("closeLP"), (String)m_screenLabelsMap.get("confirmation"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, icon1);
				        System.out.println("Option="+option);  
				        // The user state is updated before System.exit so it is recorded.
				        if(option == JOptionPane.YES_OPTION) {
						    // Updates the user's disconnected and closed state before exiting
						    UserUpdator userUpdator = new UserUpdator();
						    userUpdator.update();
						    System.out.println("ConnectionManager.getOpenPDPContexts() Exiting");
						    System.exit(0);
			    	    }
				}
            	// Reached when no shutdown is pending or when the user does not answer yes.
            	MessageHandler.displayMessage( strExceptionDetails );
            }
        } 
    }
