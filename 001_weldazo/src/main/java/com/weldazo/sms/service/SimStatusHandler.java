package com.weldazo.sms.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.sms.exception.SMSSystemException;
import com.weldazo.startup.service.StartupManager;

import java.util.List;

/**
 * Status flags are static, so every instance shares them, and so do the static getters and
 * setters.
 */
public class SimStatusHandler {

	/**
	 * The UT name is read once, when the handler is built. A later session change is not seen by
	 * this instance.
	 */
	private String m_strUtName =  com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
	/**
	 * Both flags start true, so until the device answers "0" the SIM is taken to hold messages and
	 * phonebook entries.
	 */
	private static boolean m_bSimSMSStatus = true;
	private static boolean m_bSimPBStatus = true;
	/**
	 * This function retreives the status of Messages saved and the 
	 * phone book on the SIM
	 */
	public void getSimStatus(){
		//check for nera
		if(m_strUtName.trim().equals("Nera")){
			
			//check if connection is available
			if(!StartupManager.isConnectionAvailable()){
				// With no connection the flags keep their last value. Nothing is shown to the
				// user.
				return;
			}
			
			//get reference to the Request Processor
			SMSRequestProcessor srp = SMSRequestProcessor.getInstance();
			
			//refernce to the UTRepsonse object holding the response
			UTResponse response = null;
			
			// SMS and phonebook are queried one after the other in this try. An exception from the
			// SMS query skips the phonebook query.
			try{
				//send the request to the request procesor
				response = srp.processRequest(m_strUtName, "GetSimStatus","SMS");

				// hasErrors() is called before the null check, so a null response throws here
				// rather than reaching the else branch.
				if(response.hasErrors()){
					MessageHandler.displayMessage((String)response.getError());
				}
				else if(response != null){
					//get the response
					List simStatusList = (List) response.getResponse();
					// Only the first list element is read. It must be a String, or the cast fails.
					String status = (String)simStatusList.get(0);
					status = status.trim();
					// Any status other than "0" or "1" leaves the flag unchanged.
					if(status.equals("0")){
						m_bSimSMSStatus = false;
					}else if(status.equals("1")){
						m_bSimSMSStatus = true;
					}
				}
				
				// The phonebook query runs even when the SMS query returned an error response.
				response = srp.processRequest(m_strUtName, "GetSimStatus","PB" );

				if(response.hasErrors()){
					MessageHandler.displayMessage((String)response.getError());
				}
				else if(response != null){
					//get the response
					List simStatusList = (List) response.getResponse();
					String status = (String)simStatusList.get(0);
					status = status.trim();
					if(status.equals("0")){
						m_bSimPBStatus = false;
					}else if(status.equals("1")){
						m_bSimPBStatus = true;
					}
				}		
			}
			catch(SMSSystemException se){
				MessageHandler.displayMessage(se.getMessage());
			}
			catch(BusinessException be){
				MessageHandler.displayMessage(be.getMessage());
			}
		}
	}
	
	/**
	 * This function returns the status of messages on the SIM
	 * @return True if there are messages on the sim
	 * False if there are no messages on the sim
	 */
	public static boolean getSMSStatus(){
		return m_bSimSMSStatus;
	}
	
	/**
	 * This function return the status of phonebook on the phone
	 * @return True if there phonebook entries on the phone
	 * False if there are no phonebook entries on the phone
	 */
	public static boolean getPBStatus(){
		return m_bSimPBStatus;
	}
	
	/**
	 * This function sets the SMS status for the phone .It can be used 
	 * to explicitly set the status of phonebook or messages on the phone.
	 * @param smsStatus True if there are messages on sim
	 * False if there are no messages on sim
	 */
	public static void setSMSStatus(boolean smsStatus){
		m_bSimSMSStatus = smsStatus;
	}

	/**
	 * This function sets the status for phonebook on the phone.
	 * @param pbStatus True if there are phonebook entries on the phone
	 * False if there are no phonebook entries on the phone
	 */
	public static void setPBStatus(boolean pbStatus){
		m_bSimPBStatus = pbStatus;
	}
}
