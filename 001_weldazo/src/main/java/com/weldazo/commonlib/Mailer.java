package com.weldazo.commonlib;

import com.weldazo.exception.NomailerFoundException;
import com.weldazo.nativeresource.MMIMailer;
import com.weldazo.nativeresource.NativeResourceFactory;
import com.weldazo.nativeresource.NativeResourceManager;

import java.util.Set;

/**
 * This is the core class for realizing the bean and mailing facility.
 * The methods and variables in this class are static.
 * The message to be sent and the mail Id of the recipient are passed as parametrs
 * to the methods.
 */
 public class Mailer
{
    //This Stores The Native Resource Factory Instance
   private static NativeResourceFactory m_nativeResourceFactory;
   
    //This stores Address To Which the mail has to be sent.
   private static String   m_ToAddress;
   
   //MMIMailer Interface Object
   private static MMIMailer m_mailer;
   
    /**
     * This runs once, on first use of Mailer. Any exception here makes the class unusable for the
     * rest of the run.
     */
    static
    {
         m_nativeResourceFactory=NativeResourceManager.getNativeResourceFactory();
         m_mailer                  = m_nativeResourceFactory.initializeMailing();
         
         //Read The Mail Id of the ServiceCentre
         com.weldazo.security.service.SecurityManager  m_security = com.weldazo.security.service.SecurityManager.getSecurityManager();
         // The service centre address is read once and cached, so later changes are not picked up.
         // Neither sendMail method uses it.
         m_ToAddress                     = m_security.getServiceCenterInfo().getEmailAddress();
    }
    

            
    /**
     * This Method Will Be Used To Send Media Files,Strings And Video Clips To The Service Centre
     *
     * @param subs To Be Inserted In The Subject Of Mail.
     * @param msg  To Be Inserted In The Msg Body Of Mail.     
     * @param attachment  The Set of attachments to be added to the message body.
     *
     * @throws NomailerFoundException if the OS does not have a default mailer.
     */
    
    public static void sendMail(String subs,
                                                              String msg,Set attachment) throws NomailerFoundException
    {
        m_mailer.sendMail( subs,msg,attachment);
    }
    
    /**
     * This Method Will Be Used To Send Logreports To The Given Address.
     * This method mails the logreports as the attachments.
     *
     * @param toAddress The Mail Address Must Be Passed To This Method.
     *
     * @throws NomailerFoundException if the OS does not have a default mailer.
     */
    
    public static void sendMail(String toAddress) throws NomailerFoundException
    {        
    	// Unlike the other overload, this one takes the recipient from the caller, e.g. for
    	// sending log reports.
    	m_mailer.sendMail(toAddress);    
    }
    
  

}
