/*
 * Fetches the device's call lists for display: it asks which call memories the device offers, then
 * for each of the missed, dialled and received memories selects that memory and reads its entries
 * into a CallHistory. A failure becomes a one-entry list holding a "not available" Contact, so
 * callers get a placeholder instead of an empty list. Service exceptions from the select and read
 * calls propagate out of sendRequest and are shown by getPhoneContacts, which then returns
 * whatever it has filled in so far.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.telephony.bo.CallHistory;
import com.weldazo.telephony.service.CPBRServiceHandler;
import com.weldazo.telephony.service.CPBSServiceHandler;
import com.weldazo.telephony.service.TelephonyServiceProcessor;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

public class PhoneContactsEventHandler {
	
	private CPBRServiceHandler m_cpbrSH;
	private CPBSServiceHandler    m_cpbsSH ; 
	private boolean m_bMCFlag;
	private boolean m_bDCFlag;
	private boolean m_bRCFlag;
	private Map m_screenLabelsHashMap;
	
	/**
	 * Instantiates PhoneContactsEventHandler.
	 */
	public PhoneContactsEventHandler() {
		
		m_cpbrSH = new CPBRServiceHandler();
		m_cpbsSH = new CPBSServiceHandler();
		try{
			 System.getProperty("file.separator");
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("phoneNumUI");
		}catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		}catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}	
		
	}
	
	/**
	 * gets the PhoneNumbers.
	 * @return callHistory
	 */
	public CallHistory getPhoneContacts() {
		String command = null;
		CallHistory callHistory = new CallHistory();
		// One placeholder list is shared by all three CallHistory lists on the failure paths, so
		// they hold the same list object.
		List notAvailList = new ArrayList();
		System.out.println(new StringBuffer(" NOT AVAIL ").append(m_screenLabelsHashMap.get("notAvail")).toString());
		notAvailList.add(new Contact("", (String) m_screenLabelsHashMap.get("notAvail"), ""));
		try {
			// Queries the available memory types; a successful response is a List of type strings.
			UTResponse utResponse = new TelephonyServiceProcessor()
					.processService("CPBSTestFunctionHandler");
			if (utResponse == null) {
				System.out.println("Response of CPBS command is null");
				callHistory.setMissedCallsList(notAvailList);
				callHistory.setReceivedCallsList(notAvailList);
				callHistory.setDialledCallsList(notAvailList);
				return callHistory;
			} else if (utResponse.hasErrors()) {
				MessageHandler.displayMessage((String) utResponse.getError(),
						"event");
				callHistory.setMissedCallsList(notAvailList);
				callHistory.setReceivedCallsList(notAvailList);
				callHistory.setDialledCallsList(notAvailList);
				return callHistory;
			} else {
				
				List list =(List) utResponse.getResponse();
				System.out.println(new StringBuffer("CPBS Test commadn response size******** ").append(list.size()).toString());
				Iterator it = list.iterator();
				// Types are matched case-insensitively and unknown ones are ignored; a memory type
				// the device does not report leaves that CallHistory list never set here.
				while(it.hasNext())
				{
					String type = (String)it.next();
					System.out.println(new StringBuffer("Memory TYPE ********************8 ").append(type).toString());
					if (type.equalsIgnoreCase("MC"))
					{
					m_bMCFlag = true;
					// The storage type is passed with its surrounding quotes, as "\"MC\"".
					List missedCallsList = sendRequest("\"MC\"", "missed");
					callHistory.setMissedCallsList(missedCallsList);
					}
					else if(type.equalsIgnoreCase("DC"))
					{
					m_bDCFlag = true;
					List dialledCallsList = sendRequest("\"DC\"", "dialled");
					callHistory.setDialledCallsList(dialledCallsList);
					}
					else if(type.equalsIgnoreCase("RC"))
					{
					m_bRCFlag = true;
					List receivedCallsList = sendRequest("\"RC\"", "received");
					callHistory.setReceivedCallsList(receivedCallsList);
					}
				}
			}
		} catch (UTStateErrorException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (UTStateFatalException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (TimeOutException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (ConnectionException e) {
			MessageHandler.displayMessage(e.getMessage());
		} catch (BusinessException e) {
			MessageHandler.displayMessage(e.getMessage());
		}

		return callHistory;

	}
	
	/**
	 * 
	 * @param storageType
	 * @param type
	 * @return List
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 * @throws BusinessException
	 */
	public List sendRequest(String storageType,String type)
			throws UTStateFatalException, TimeOutException,
			ConnectionException, BusinessException {
		// The memory is selected with a set request and then read; the result is never empty,
		// since a null or error response at either step, a String read response or an empty read
		// list each yield the single not-available Contact.
		List cpbrInfoList = new ArrayList();
		
		UTResponse response = m_cpbsSH.processService(storageType);
		System.out.println(new StringBuffer("In PhoneContactsEventHandler: CPBS Set command^^^^^^^^ ").append(response == null ? null : response.getResponse()).toString());
		if (response == null) {
			System.out.println("Response of CPBS command is null");
			cpbrInfoList.add(new Contact("", (String) m_screenLabelsHashMap.get("notAvail"), ""));
		}else if(response.hasErrors()) {
			MessageHandler.displayMessage((String) response.getError(),
					"event");
			cpbrInfoList.add(new Contact("", (String) m_screenLabelsHashMap.get("notAvail"), ""));
		}
		else
		{	
			response = new TelephonyServiceProcessor()
			.processService("CPBRFunctionHandler");
			// Like the CPBS response, this one is checked for null before it is used.
			System.out.println(new StringBuffer("In PhoneContactsEventHandler: CPBR Read command^^^^^^^^ ").append(response == null ? null : response.getResponse()).toString());
			
			if (response == null) {
			System.out.println("Response of CPBR command is null");
			cpbrInfoList.add(new Contact("", (String) m_screenLabelsHashMap.get("notAvail"), ""));
			}else if (response.hasErrors()) {
			MessageHandler.displayMessage((String) response.getError());	
			cpbrInfoList.add(new Contact("", (String) m_screenLabelsHashMap.get("notAvail"), ""));
			}else{
				System.out.println("In PhoneContactsEventHandler: Got response of CPBS Read command else part^^^^^^^^ ");
				// A String response carries no entries and is only printed.
				if(response.getResponse() instanceof String)
				{
					cpbrInfoList.add(new Contact("", (String) m_screenLabelsHashMap.get("notAvail"), ""));
					System.out.println(new StringBuffer("response for cps is in phonecontacts event handler").append(response.getResponse()).toString());
				}
				else{
					// The response's own list is returned, so the placeholder added for an empty
					// read goes into that same list object.
					cpbrInfoList = ((List) response.getResponse());
					if(cpbrInfoList.isEmpty())
					{
						cpbrInfoList.add(new Contact("", (String) m_screenLabelsHashMap.get("notAvail"), ""));
					}	
			}
		}
		
		
	}
		return cpbrInfoList;
	}

	
	
}
