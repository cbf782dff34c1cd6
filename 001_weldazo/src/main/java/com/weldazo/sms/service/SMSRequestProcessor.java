/*
 * Checks message length for sends, then passes a UT service request to the function handler chosen
 * by FunctionHandlerFactory, through one lazily created shared instance. Checked failures from the
 * handler are rethrown as SMSSystemException, carrying either the original message or one of the
 * fixed codes held in the constants. A UT state error instead retries through
 * GeneralFunctionHandler with no parameters and returns that response.
 */
package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.exception.LongMessageException;
import com.weldazo.sms.exception.SMSSystemException;

import java.util.List;

/**
 * Processor class to handle Function handler calls and create instances of the specified function handlers
 */ 
public class SMSRequestProcessor {
    private static SMSRequestProcessor instance= null;
    /**
     * Passed as the SMSSystemException message when the failure's own message is not used.
     */
    private final String MMI_9002 = "MMI_9002";
    private final String MMI_9013 = "MMI_9013";
    private final String MMI_9014 = "MMI_9014";
    private final String MMI_9999 = "MMI_9999";

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SMSRequestProcessor getInstance() {
		if (instance == null) {
			instance = new SMSRequestProcessor();
        }
		return instance;
	}
	
	/** Instantiate a candidate function handler using a factory pattern and dispatch the request to it. 
	 * 
	 * @param utName	name of the UT
	 * @param serviceName name of the requested service
	 * @param parameters request parameters
	 * @return the response of the function handler
	 * @throws SMSSystemException
	 */
	UTResponse processRequest(String utName, String serviceName, Object parameters)	throws SMSSystemException, LongMessageException {
		UTResponse r = null;
		Message msg = null;
		int nMaxCount = 0;
		// For SendMessage, parameters must be a List whose first element is the Message. The limit
		// is 70 characters with Unicode sending and 160 otherwise, and only longer text is
		// rejected: 160 characters pass without Unicode, while 71 fail with it.
		if(serviceName.equalsIgnoreCase("SendMessage")){
			boolean unicodeCheck = SettingsManager.settingsFromFile().isSendUnicodeMessage();
			if(unicodeCheck) {
					nMaxCount = 70;
					System.out.println("Max count in if loop is "+nMaxCount);
			} else {
                nMaxCount = 160;
			    System.out.println("Max count in else loop is "+nMaxCount);
		    }
			List msgList = (List)parameters;
			msg = (Message)msgList.get(0);
			String strText = msg.getText();
			if(strText.length() > nMaxCount) {
				throw new LongMessageException("SMS_0061");
			}
		}

        try {
	    	FunctionHandler fh = FunctionHandlerFactory.getInstance().getFunctionHandler(utName, serviceName);
			r = fh.processRequest(parameters);
		} catch (UTStateFatalException fe) {
			throw new SMSSystemException(fe.getMessage());
		} catch (UTStateErrorException e) {
            try {
                 // This response replaces the failed one, so the caller gets
                 // GeneralFunctionHandler's result in place of the requested service's.
                 r = new GeneralFunctionHandler().processRequest(null);
            } catch (UTStateFatalException usfe) {
				throw new SMSSystemException(usfe.getMessage());
			} catch (TimeOutException te1)	{
				throw new SMSSystemException(te1.getMessage());
			} catch (ConnectionException ce1) {
				throw new SMSSystemException(ce1.getMessage());
			} catch (BusinessException e1) {
				throw new SMSSystemException(MMI_9999);
            }
		} catch (TimeOutException te) {
			throw new SMSSystemException(te.getMessage());
		} catch (ConnectionException ce) {
			throw new SMSSystemException(ce.getMessage());
		} catch (ClassNotFoundException cnfe) {
			throw new SMSSystemException(MMI_9002);
		} catch (InstantiationException ie) {
			throw new SMSSystemException(MMI_9013);
		} catch (IllegalAccessException iae) {
			throw new SMSSystemException(MMI_9014);
		} catch (BusinessException e1) {
			throw new SMSSystemException(MMI_9999);
        }
        return r;
    }
	
	/**
	 * Package-private, so code outside this package reaches the processor only through
	 * getInstance.
	 */
	SMSRequestProcessor()	{
		/*To make it a singleton*/
	}
}
