package com.weldazo.messaging.service;

import com.weldazo.messaging.exception.InvalidKeyException;
import com.weldazo.messaging.exception.NullCodeException;
import com.weldazo.messaging.exception.ResourceFileNotFoundException;
import com.weldazo.messaging.resource.MessageResourceManager;

import java.util.MissingResourceException;

/**
 * This Class 'MessageController' will be used for
 * 1)opening the resource file
 * 2)based on the message code passed and returns message
 * 3)In the case of any exceptions like invalid key and missing resource bundle file
 * corresponding exception will be thrown	
 */

public class MessageController 
{
	/* This MMI_9999  will be returned in the case
	   if Resource bundle file MMI_Messages_xx.Properties is not found on the hard disk*/
	public static final String MMI_9999 = "ST_FATAL:Resource File MMI_Messages_xx.properties not found on hard disk. Please Contact System Administrator";
	/**
	 * This static field is overwritten by every call to the two-argument getMessage and is shared
	 * across threads.
	 */
	private static String m_strFileName = null;
	
	
	 /**
	  * The locale comes from the current SecurityManager, and a null msgID is rejected before any
	  * file access.
	  */
	 public static String getMessage(String fileName, String msgID) throws NullCodeException, InvalidKeyException, ResourceFileNotFoundException{
		 	
		 String strMsg = null;
		 com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		 String strLocale = securityManager.getLocale();
		 MessageResourceManager messageResourceManager = new MessageResourceManager();
		 m_strFileName = fileName;
		 
		 if(msgID == null)
		 {
			throw new NullCodeException(null);
		 }
		 
		 boolean isMsgFileExists = messageResourceManager.isMsgFileExists(fileName, strLocale);
		 
		 // "MMI_9999" is answered from the constant when the properties file is absent, so the
		 // fatal text is available even without its bundle.
		 if(msgID.equals("MMI_9999") && !isMsgFileExists)
		 { 
			return MMI_9999;
		 }
		 
		 /*Trying to get the Message from the respective MessageResourceManager class based on the language
		 specific resource bundle file*/
		 try{
			 strMsg = messageResourceManager.getMessage(fileName, msgID, strLocale);
		 }
		 catch(MissingResourceException missingResourceException){
			 // A missing bundle is told apart from a missing key only by the exception's message
			 // prefix, so a change to that text would send missing files down the key branch.
			 if(missingResourceException.getMessage().startsWith("Can't find bundle")){
				 throw new ResourceFileNotFoundException("MMI_9999");
			 }
			
			// Thrown when a locale bundle entry is not found in the resource bundle file
			else if(!msgID.trim().startsWith("JDUN"))
			{
				throw new InvalidKeyException("MMI_9003");
			}
			
			// JDUN value can be blank
			else
			{
				strMsg = " ";
			}
		 }
		 
		 return strMsg;
	 }
	
     /**
      * This method gets Message on the basis of message id and returns that message string
      * @param msgID is a key for which value is to be found
      * @return strMsg message
      */
	 public static String getMessage(String msgID) throws NullCodeException, InvalidKeyException, ResourceFileNotFoundException{
		 
		 String strMsg = null;
		 String fileName = "MMIMessages";
		 com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		 String strLocale = securityManager.getLocale();
		 MessageResourceManager messageResourceManager = new MessageResourceManager();
		 
		 if(msgID == null)
		 {
			throw new NullCodeException(null);
		 }
		 
		 boolean isMsgFileExists = messageResourceManager.isMsgFileExists(fileName, strLocale);
		 
		 if(msgID.equals("MMI_9999") && !isMsgFileExists)
		 {
			 
			return MMI_9999;
		 }
		 
		 /*Trying to get the Message from the respective MessageResourceManager class based on the language
		 specific resource bundle file*/
		 try{
			 strMsg = messageResourceManager.getMessage(fileName, msgID, strLocale);
		 }
		 catch(MissingResourceException missingResourceException){
			 if(missingResourceException.getMessage().startsWith("Can't find bundle")){
				 throw new ResourceFileNotFoundException("MMI_9999");
			 }
			 // If the key is missing, blank value will be returned
			 else{
				 strMsg = " ";
			 }
		 }
		 
		 return strMsg;
	 }
	 
	 public static void main(String[] args) {
		 try{
			 MessageController.getMessage("MMIMessages", "MMI_9999");
		 }
		 catch(Exception e){e.printStackTrace();}
	}
}
