package com.weldazo.sms.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.log.service.LogController;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.bo.SMSSettings;
import com.weldazo.sms.exception.SMSSystemException;
import com.weldazo.sms.ui.ExitSMS;
import com.weldazo.sms.ui.InmarsatSMS;
import com.weldazo.sms.ui.InmarsatSMSDraft;
import com.weldazo.sms.ui.InmarsatSMSOutbox;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Service class for the purpose of getSMS and updateMMI for the messages in the Inbox and update the status at main icon
 * The SMS state is 0 when the SMS is in the MS and 1 when the SMS is in the UT
 *
 */

public class SMSManager{
	
	/**
	 * Read by updateStatus and exit; 1 means the SMS is in the UT, 0 in the MS.
	 */
	public static int st_SMSState = 0;
	private static boolean m_bSMSMode = false;
	/**
	 * Resolved once per instance from the security session, so a session must exist before
	 * construction.
	 */
	private String m_strUtName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
	/**
	 * Set only by start, from the first element of the GetMessageList response; readMessagesAgain
	 * reuses whatever value it last held.
	 */
	private String cnmiValue = "";
	/**
	 * Set once some GetMessageList response has carried a message list; it is never cleared here.
	 */
	private static boolean msgsRead = false;
	/**
	 * Start the SMS 
	 * Refresh the inbox list, outbox list and Draft List
	 * Calls getMessageList method of SMSRequestProcessor and gets list and the CNMI value of that UT
	 * Put the messages to the corresponding list according to their status
	 */
	public void start(){
	
	    Message msg = null;
	    final String ERROR_MSG = "SMS_0008"; // Error Message while calling getMessageList method
		
	    // Nothing is cleared or loaded when getSMSStatus reports false.
	    if(SimStatusHandler.getSMSStatus()) {
	        
	        // Refresh the list
	        InboxList.getInstance().getList().clear();
	        OutboxList.getInstance().getList().clear();
	        // This clear runs only on a non-empty list, so drafts are reloaded on a restart of start.
	        if(DraftList.getInstance().getList().size() != 0 ) {
				DraftList.getInstance().getList().clear();
			}
			try {
			    if(StartupManager.isConnectionAvailable()) {
			        SMSRequestProcessor srp = SMSRequestProcessor.getInstance();
			        UTResponse response = srp.processRequest(m_strUtName, "GetMessageList", null);
					// process the response messages
			        if(response.hasErrors()) {
			            new SMSErrorHandler().handleUTError((String)response.getError(), ERROR_MSG);
			        }
                    if(response.getResponse() != null) {
                        ArrayList responses = (ArrayList)response.getResponse();
                        // Element 0 is the CNMI value and element 1, when present, is the message
                        // list.
                        cnmiValue  = (String)responses.get(0); // get CNMI value
                        if(responses.size() > 1) {
                            msgsRead = true;
                            ArrayList messages = (ArrayList)responses.get(1);

                            // Add the elements to their corresponding list.
                            for(int i = 0;i < messages.size();i++) {
                                msg = (Message)messages.get(i);
                                if(msg != null) {
                                    // A message counted as sent is never checked for unsent;
                                    // anything neither sent nor unsent goes to the inbox.
                                    if(msg.isSent()) {
                                        //Sent Message
                                        OutboxList.getInstance().add(msg);
                                    } else if( msg.isUnsent() ) {
                                        DraftList.getInstance().add( msg );
                                    } else {
                                        //received
                                        InboxList.getInstance().add(msg);
                                    }
							    }
                            }
					    }
                    }
                    //Update the status in MMI
                    updateMMI(0);
			        // Calling the function for getting the SCA list from UT
			        SMSResourceManager.getDefaultSCAFromUT();	
			        //Getting the message classes like ROUTINE and PRIORITY from the resource bundle in INIT directory
			        SMSResourceManager.readMsgClassAndVP();	
                    //Creating default Settings if there are none in the settings.ini.
                    SettingsManager.createDefaultSettings(m_bSMSMode); 
                    // getDefaultSetting comes after createDefaultSettings so a default is present
                    // to receive the CNMI value.
                    SMSSettings defaultSettings = SettingsManager.getDefaultSetting();
                    defaultSettings.setCNMI(cnmiValue);
                    st_SMSState = 0; // SMS is in the MS
                }
            } catch(SMSSystemException sse) {
                new SMSErrorHandler().handleSystemException(sse.getMessage(), ERROR_MSG);
            } catch(Exception e) {
                // Any other failure, including a class cast on an unexpected response shape, ends
                // up here.
                System.out.println("Either there is no Terminal connected or Exception in the SMSManager");
                new SMSErrorHandler().handleSystemException("SMS_0045", "");
            }
        }
	}
    /**
    * Updates the SMS button label in the toolbar with the inbox count plus the given count
    */
	public synchronized void updateMMI(int nCount){
		// With 3 inbox messages and nCount 2 the button reads the SMS button name followed by
		// "(5)".
		int totalCount = 0;
		totalCount = InboxList.getInstance().getCount();
		totalCount = totalCount + nCount;
		// The label is only changed once the toolbar SMS button exists.
		if(LaunchPad.getToolbarZone().getSMSButton()!= null) {
			String smsLabel = LaunchPad.getToolbarZone().getSMSButtonName();
			smsLabel += "(";
			smsLabel += totalCount;
			smsLabel += ")";
			LaunchPad.getToolbarZone().getSMSButton().setText(smsLabel);
		}
		
	}
	/**
	*  Call ReadMessages() method of MessageServiceHandler class 
	*/
	public void getNewMessagesFromUT(){
		new MessageServiceHandler().readMessages();
	}
	
	/**
	* Enables or disables the resend buttons of the outbox and draft screens
	*/
	
	public static void updateStatus(boolean isExitPointing){
			//If SMS is within UT update the status of the resend buttons
			if(st_SMSState == 1){
                if(InmarsatSMSOutbox.m_resendBtn != null)
				 InmarsatSMSOutbox.m_resendBtn.setEnabled(isExitPointing);

                if(InmarsatSMSDraft.m_resendBtn != null)
				 InmarsatSMSDraft.m_resendBtn.setEnabled(isExitPointing);
			}
		
		
	}
	/**
	 * Offers the unsent message to ExitSMS only while connected and the UT state is active, and
	 * always resets the state to 0.
	 */
	public void exit(){
	    if(st_SMSState == 1) {
	        if(StartupManager.isConnectionAvailable()) {
	            // Either a non-empty body or a non-empty address counts as unsent.
	            if((!(InmarsatSMS.getUnsentMsgBody().equals(""))) || (!(InmarsatSMS.getUnsentMsgAddress().equals(""))))  {
	                ExitSMS exitSMS = new ExitSMS();
	                exitSMS.start();
	            }
	        }
	        InmarsatSMS.close();
		}
		st_SMSState = 0;
	}
	
	public static boolean getSMSMode(){
		return m_bSMSMode;
	}
	public static void setSMSMode(boolean bSMSMode){
		m_bSMSMode = bSMSMode;
	}

    /**
     *   ReRead all the messages from the UT.
     *   Call ReReadMessageList method of UT 
     *   Process the response i.e., add to the respective Lists
     *   And update the status at MMI
     *
     *   if there are any exceptions, display it.
     */
    public void readMessagesAgain(){
		final String ERROR_MSG = "SMS_0008"; // Error Message while calling getMessageList method

        Message msg = null;
	    InboxList inboxList = InboxList.getInstance();
	    OutboxList outboxList = OutboxList.getInstance();
	    DraftList draftList = DraftList.getInstance();

        // If SIM is present, then remove all the elements and reload again from UT
        if(SimStatusHandler.getSMSStatus()) {
            // Like start, this also empties the draft list.
            if(inboxList.getList().size() != 0) {
                inboxList.getList().clear();
            }
            if(outboxList.getList().size() != 0) {
			    outboxList.getList().clear();
            }
            if(draftList.getList().size() != 0) {
                draftList.getList().clear();
            }
            try {
                SMSRequestProcessor srp = SMSRequestProcessor.getInstance();
			    if( StartupManager.isConnectionAvailable() ) {
			        UTResponse response = srp.processRequest(m_strUtName , "RereadMessageList" , null);
                    // A null response skips the list refill but the count update and the SCA,
                    // class and settings reload still run.
                    if(response != null) {
                        if(response.hasErrors()) {
                            new SMSErrorHandler().handleUTError((String)response.getError(), ERROR_MSG);
                        }
                        if(response.getResponse() != null) {
                            ArrayList responses = (ArrayList)response.getResponse();
                            // RereadMessageList puts the message list at index 0, with no CNMI
                            // value before it.
                            ArrayList messages = (ArrayList)responses.get(0);
							
                            // Add the elements to corresponding list.
                            for(int i = 0; i < messages.size(); i++) {
                                msg = (Message)messages.get(i);
                                if(msg != null ) {
                                    if(msg.isSent()) {
                                        //Sent Message
                                        outboxList.add( msg );
                                    } else if( msg.isUnsent() ) {
                                        draftList.add( msg );
                                    } else {
                                        //received
                                        inboxList.add( msg );
                                    }
                                }
                            }
                        }
                    }
                    //Update the status in MMI
                    updateMMI(0);
                    // Calling the function for getting the SCA list from UT
                    SMSResourceManager.getDefaultSCAFromUT();	
                    //Getting the message classes like ROUTINE and PRIORITY from the resource bundle in INIT directory
                    SMSResourceManager.readMsgClassAndVP();	
                    SettingsManager.createDefaultSettings(m_bSMSMode);  
                    SMSSettings defaultSettings = SettingsManager.getDefaultSetting();
                    // cnmiValue here is only what start stored earlier in this instance, or "" if
                    // start never ran in it.
                    defaultSettings.setCNMI(cnmiValue);
                }
            } catch(SMSSystemException sse) {
                new SMSErrorHandler().handleSystemException(sse.getMessage(), ERROR_MSG);
            } catch(Exception ex) {
                // Other failures are logged, not shown; only a logging failure reaches the user.
                try {
                    LogController logController =  LogController.getLogController();
                    logController.addLogMsg( "event", "error", ex.getMessage());
                } catch(IOException ioe) {
                    MessageHandler.displayMessage(ioe.getMessage());
                }
            }
        }
    }

    /**
     *   ReRead all the messages from the UT.
     *   Call ReReadMessageList method of UT 
     *   Process the response i.e., add to the respective Lists
     *   And update the status at MMI and refresh the SMS list
     *   if there are any exceptions, display it.
     */
    public void readMessagesAgainFromUT(){
		final String ERROR_MSG = "SMS_0008"; // Error Message while calling getMessageList method

        Message msg = null;
	    InboxList inboxList = InboxList.getInstance();
	    OutboxList outboxList = OutboxList.getInstance();
	    DraftList draftList = DraftList.getInstance();

        // If SIM is present, then remove all the elements and reload again from UT
        if(SimStatusHandler.getSMSStatus()) {
            if(inboxList.getList().size() != 0) {
                inboxList.getList().clear();
            }
            if(outboxList.getList().size() != 0) {
			    outboxList.getList().clear();
            }
            if(draftList.getList().size() != 0) {
                draftList.getList().clear();
            }
            try {
                SMSRequestProcessor srp = SMSRequestProcessor.getInstance();
			    if( StartupManager.isConnectionAvailable()) {
			        // Call the ReReadMessageList method of UT
			        UTResponse response = srp.processRequest(m_strUtName , "RereadMessageList" , null);
                    // Here a null response skips the count update and the list refresh as well.
                    if(response != null) {
                        if( response.hasErrors()) {
                            new SMSErrorHandler().handleUTError((String)response.getError(), ERROR_MSG );
                        }
                        if(response.getResponse() != null ) {
                            ArrayList responses = (ArrayList)response.getResponse();
                            ArrayList messages = (ArrayList)responses.get(0);
							
                            // Add the elements to their list according to their status
                            for(int i = 0;i < messages.size();i++) {
                                msg = (Message)messages.get(i);
                                if(msg != null) {
                                    if(msg.isSent()) {
                                        //Sent Message
                                        outboxList.add( msg );
                                    } else if( msg.isUnsent() ) {
                                        draftList.add( msg );
                                    } else {
                                        //received
                                        inboxList.add( msg );
                                    }
                                }
                            }
                        }
                        //Update the status in MMI
                        updateMMI(0);	
                        // Refreshes the SMS screen after the lists are rebuilt; settings and SCA
                        // are not reloaded on this path.
                        InmarsatSMS.refreshList();
                    }
                }
            } catch(SMSSystemException sse) {
                new SMSErrorHandler().handleSystemException(sse.getMessage(), ERROR_MSG);
            } catch(Exception ex) {
                try {
                    LogController logController =  LogController.getLogController();
                    logController.addLogMsg("event", "error", ex.getMessage());
                } catch(IOException ioe) {
                    MessageHandler.displayMessage(ioe.getMessage());
                }
            }
        }
    }
}
