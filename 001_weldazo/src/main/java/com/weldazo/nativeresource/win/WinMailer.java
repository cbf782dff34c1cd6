package com.weldazo.nativeresource.win;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;
import com.weldazo.nativeresource.MMIMailer;

import java.util.Iterator;
import java.util.Set;

import org.jawin.DispatchPtr;

/**
*   This class is a launcher class to open windows native mailer if installed
*/
public class WinMailer implements MMIMailer
{
    private static String    								m_ToAddress = null;
   /**
    *   Loads the service center email address used as the default to address
    */
    static
    {
      // This runs once at class load, so every mail defaults to the same service center address.
      com.weldazo.security.service.SecurityManager  securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
      m_ToAddress = securityManager.getServiceCenterInfo().getEmailAddress();
    }
    /**
    *  Opens a windows outlook mail to the service center address,
    *  falling back to the mailto protocol if outlook is not available
    * @param String subject the Subject
    * @param String msg  The body of the mail
    * @param Set list of attachment paths
    */
    public void sendMail(String subject, String msg, Set attachmentsList ) throws NomailerFoundException
    {
    	
    	try 
    	{
    		DispatchPtr objSh = new DispatchPtr("Outlook.Application");
    		// CreateItem with 0 creates an Outlook mail item through COM automation.
    		DispatchPtr obj = (DispatchPtr)objSh.invoke("CreateItem","0");
    		
    		obj.put("To", m_ToAddress);
    		if (subject != null) obj.put("Subject", subject);
            if (msg != null) obj.put("body", msg);
            if (attachmentsList != null) {
	            // Each set element must be a String path. Any other type throws, and the catch
	            // below falls back to mailto.
	            DispatchPtr att = (DispatchPtr)obj.get("Attachments");
	            Iterator iter = attachmentsList.iterator();
	            while (iter.hasNext()) {
	           	 	String filePath = (String)iter.next();
	           	 	att.invoke("add",filePath);	         	 
	            }	            
            }
            // Display opens the draft for the user instead of sending it.
            obj.invoke("Display");
    	} 
    	catch (Exception e) 
    	{
    		// Any failure, such as Outlook being absent or a COM error, falls back to mailto,
    		// which carries only address and subject; body and attachments are dropped. A null
    		// subject becomes "" so replaceAll gets a string.
    		if (subject == null) subject = "";
    		mailTo(m_ToAddress,subject);
    	}
    }
    
   /**
    *   @param String toAddress set the to string this may be a comma separated list of to address
    *   Opens a windows outlook mail to the given address,
    *   falling back to the mailto protocol if outlook is not available
    */
    public void sendMail(String toAddress) throws NomailerFoundException
    {
    		try
    		{
	            DispatchPtr objSh = new DispatchPtr("Outlook.Application");
	    		DispatchPtr obj = (DispatchPtr)objSh.invoke("CreateItem","0");
	    		
	            if (toAddress != null) obj.put("To", toAddress);
	            obj.invoke("Display");
    		}
    		catch (Exception e) 
	    	{
	    		mailTo(toAddress,"");
	    	}

    }
    /**
    *   @param String strTo -  the message TO address
    *   @param String strSubject - The message Subject
    *    Use JVM via rundll32 to open the mailto procol; shows an error message if that fails
    */
    private void mailTo( String strTo, String strSubject ) 
    {
      try 
      {
      	  String finalString= null;
      	  // % is encoded first so the % signs added by later replacements are not re-encoded. For
      	  // example "a b" becomes "a%20b", not "a%2520b".
      	  strSubject = replaceAll(strSubject,"%","%25");
      	  strSubject = replaceAll(strSubject,"?","%3F");
      	  strSubject = replaceAll(strSubject," ","%20");
      	  strSubject = replaceAll(strSubject,"&","%26");
      	  strSubject = replaceAll(strSubject,"#","%23");
      	  
       	  // The address is inserted without encoding.
       	  finalString = "mailto:" + strTo ;
      	  
      	  finalString = finalString + "?Subject=" + strSubject ; 
          // The array form passes the mailto string as a single argument.
          Runtime.getRuntime().exec( new String[] { "rundll32", "url.dll,FileProtocolHandler", finalString } );  
      } 
      catch (Exception e) 
      {
   		// Failure is reported to the user, not thrown, so callers never see an exception from this
   		// path.
   		MessageHandler.displayMessage("NRM_0001");
      }
    }
    
    /*
     * Replaces a string in String 
     */
    
    private String replaceAll(String aInput, String aOldPattern, String aNewPattern) 
    {
      // This is a literal, non-regex replacement: replaceAll("a?b?", "?", "%3F") gives "a%3Fb%3F".
      // aOldPattern must be non-empty, since an empty one matches at startIdx without advancing
      // and the loop never ends.
      StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these 
        //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
      {
      	//grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );
        //reset the startIdx to just after the current match, to see 
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }
}
