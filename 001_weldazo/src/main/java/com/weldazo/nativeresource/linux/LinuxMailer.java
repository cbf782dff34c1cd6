package com.weldazo.nativeresource.linux;

import com.weldazo.exception.NomailerFoundException;
import com.weldazo.nativeresource.MMIMailer;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * The LinuxMailer is the class to open the Kmail application to send mails.
 */

public class LinuxMailer implements MMIMailer{
    private static String m_strToAddress;
    static{
        /* Initialising address to which mail is to be sent*/
        com.weldazo.security.service.SecurityManager securityManager   = com.weldazo.security.service.SecurityManager.getSecurityManager();
        // The recipient is fixed once, when the class is loaded, from the service-center settings.
        m_strToAddress= securityManager.getServiceCenterInfo().getEmailAddress();
    }
    /**
     * The method to send the mail to the registered mail Address
     * The subject of the sender,body for the mail,attachments to be attached with the mail can be specified    
     * if the specified mailer does not found In the users system it throws a exception 
     */
    public void sendMail(String subject, String msg, Set attachments) throws NomailerFoundException{


        List command = new Vector();

        command.add("kmail");
        command.add("-s");
        // If subject is null, "-s" is followed directly by "-body", and kmail will read that as
        // the subject.
        if(subject != null) {
            command.add(subject);
        }
        command.add("-body");

        if(msg != null) {
            command.add(msg);
        }
        else {
            command.add("");
        }

        if(attachments != null) {
            Iterator it = attachments.iterator();

            while(it.hasNext()) {
                command.add("-attach");
                // The cast in the copy loop below requires every attachment element to be a
                // String.
                command.add(it.next());
            }
        

	}
	// The recipient is always the last argument.
	command.add(m_strToAddress);
       String[] strArr = new String[command.size()];

        for(int i=0; i<command.size(); i++) {
            strArr[i] = (String) command.get(i);

        }
 
        try {
            Runtime.getRuntime().exec(strArr);
        }
        catch(IOException e) {
            throw new NomailerFoundException();
        }

    }
    public void sendMail(String toAddress) throws NomailerFoundException{
        
        try{
            // Opens kmail with only the given address, and no subject or body.
            String[] addr = new String[2];
            addr[0] = "kmail";
            addr[1] = toAddress;
            Runtime.getRuntime().exec(addr);
        }
        catch(IOException e){
            throw new NomailerFoundException();
        }
    
    }

}
