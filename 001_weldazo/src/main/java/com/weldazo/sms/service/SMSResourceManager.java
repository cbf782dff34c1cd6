package com.weldazo.sms.service;

import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.sms.bo.SCA;
import com.weldazo.sms.exception.SMSSystemException;
import com.weldazo.startup.service.StartupManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for making the resources available to SMS class
 */
public class SMSResourceManager {
	/**
	 * Replaced on each readMsgClassAndVP call; null before the first call.
	 */
	private static ArrayList m_arlMsgClasses = null;
	private static ArrayList m_arlMsgValidities = null;
	/**
	 * Taken from the session once at class load, so later session changes are not seen here.
	 */
	private static String m_strUtName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();	
	/**
	 * Null until getDefaultSCAFromUT succeeds, and readSMSSettings passes that null on.
	 */
	private static String m_strSCANumber = null; 

	public List getInboxList() {
		return InboxList.getInstance().getList();
	}
	public List getOutboxList()	{
		return OutboxList.getInstance().getList();
	}
	public List getSCAList() {
		return SCAList.getInstance().getList();
	}
    /*
     * This method returns the MessageClasses like Priority, Flash etc..
     */
	public static List getMsgClasses() {
		return m_arlMsgClasses;
	}
    /*
     * This method returns the VP List
     */
	public static List getMsgValidities() {
		return m_arlMsgValidities;
	}

    /**
     * This method reads the MessageClasses defined for the corresponding application locale from config_<locale>.properties and puts it into the Arraylist and corresponding validity periods into an ArrayList
     */ 
    public static void readMsgClassAndVP(){
	    com.weldazo.security.service.SecurityManager m_security = com.weldazo.security.service.SecurityManager.getSecurityManager();
	    String m_locale = m_security.getLocale();
	    // With user.dir "/app" and locale "en" the file is
	    // /app/com/weldazo/sms/resource/config_en.properties.
	    String strFileName = System.getProperty("user.dir")+"/com/weldazo/sms/resource/"+"config"+"_"+m_locale+".properties";

	    String strLine = "";
	    BufferedReader br = null;
		List msgClasses = null;
		List msgValidities = null;
        boolean bClass = false;  
        boolean bValidity = false;  
	    final String MMI_9005 = "MMI_9005";

		// If the read fails the lists stay empty rather than keep older values.
		m_arlMsgClasses = new ArrayList();
		m_arlMsgValidities = new ArrayList();
		
	    try {
		    SCAListHelperManager scaListMgr = new SCAListHelperManager();
		    scaListMgr.readMsgClassAndVP(strFileName);
			m_arlMsgClasses = scaListMgr.getMsgClasses();
		    m_arlMsgValidities = scaListMgr.getMsgValidities();

		} catch(IOException e) {
			// Only the code SMS_0037 is reported; the original IOException text is dropped.
			IOException ioe = new IOException("SMS_0037");
			new SMSErrorHandler().handleSystemException(ioe.getMessage(), "");
	    }
	}
    /**
     * This method calls the GetSCA in InmarsatTerminal UT class to get the SCA number
     */
	public static void getDefaultSCAFromUT() {
	    final String SMS_0007 = "SMS_0007";

        //Remove the no of elements present in the SCA List
        SCAList.getInstance().getList().clear();	
		
		try {
			if(!StartupManager.isConnectionAvailable()) {
                return;
            }
        	SMSRequestProcessor srp = SMSRequestProcessor.getInstance();
	        UTResponse utResponse = srp.processRequest(m_strUtName, "GetSCA", null);
	        // On a UT error the list stays empty and m_strSCANumber keeps its previous value.
	        if(utResponse.hasErrors()) {
		        new SMSErrorHandler().handleUTError((String)utResponse.getError(), SMS_0007);
	        } else {
		        SCA defaultSCA = (SCA)utResponse.getResponse(); // Processing the response in response object
		
		        //Add the default SCA to the list
		        SCAList.getInstance().add(defaultSCA);
		        // The number is stored before the file write, so a write failure does not affect
		        // getSCA.
		        m_strSCANumber = defaultSCA.getNumber();		
		        try {

			        SCAListHelper secResHelper = new SCAListHelper();
			        secResHelper.writeToFile(defaultSCA);
		        } catch(IOException e) {

		            // A failure to store the default SCA is not shown to the user
		        }	
	        }
		} catch(SMSSystemException sse) {
			new SMSErrorHandler().handleSystemException(sse.getMessage(), SMS_0007);
		} catch(BusinessException be) {
			new SMSErrorHandler().handleSystemException(be.getMessage(), SMS_0007);
		}
	}	
	
	/**
	 * This method returns the default SCA Number of the currently logged in user.
	 * The default SCA Number is obtained from the InmarsatTerminal UT by invoking GetSCA().
	 */	 
	 public static String getSCA() {
	 	return m_strSCANumber;	
	 }
}
