/*
 * Maps a sender number to a contact name by checking the SIM contact list first and the UT contact
 * list second, and keeps the first match. When nothing matches, the number is returned exactly as
 * it was given to the constructor.
 */
package com.weldazo.sms.service;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.resource.ContactListReader;

import java.util.List;

/********************************************************************
 * @className      : SenderNumberTranslation
 * @description    : Returns the senders name which matches with the number passed as parameter
 ********************************************************************/
public class SenderNumberTranslation {

	private static ContactListReader m_clr = null;
	public  List m_simList = null;
	public  List m_utList = null;
	private String m_SenderName = "";
	private String m_SenderNumber = "";
	private String m_SenderAddType = "";
	private String m_MainSenderNumber = "";
	
	//constants
	final String SMS_0057 = "SMS_0057";

	//constructor
	public SenderNumberTranslation (String SenderNumber){
		m_MainSenderNumber = SenderNumber;
		// A leading "+" is stripped and the address type becomes "145"; any other number keeps its
		// digits and gets "129". A contact matches only if both its number and its type agree.
		if(SenderNumber.startsWith("+")) {
			m_SenderNumber = SenderNumber.substring(1).trim();
			m_SenderAddType = "145";
		}else {
			m_SenderNumber = SenderNumber.trim();
  		    m_SenderAddType = "129";
		}
	}
	
	/*************************************************************************
	 * @function          :	returnName
	 * @description       :	returns the name of the contact of the sender
	 * @input             :  No Input
	 * @param             :  NIL
	 * @return            :  Name of the sender
	 * @throws            : NIL
	 *************************************************************************/
	public String returnName() {

		//read the contacts from the sim, ut contacts
		m_clr = new ContactListReader();
		// The contact lists are fetched again on each call, so every lookup uses the lists as they
		// stand at that moment.
		m_simList = m_clr.getSimList();
		m_utList = m_clr.getUtList();
		String contactNumber = "";
		try {
			for (int i = 0; i < m_simList.size(); i++) {
				Contact ctc = (Contact) m_simList.get(i);
				contactNumber = ctc.getPhone1();
				
				if(contactNumber.startsWith("+")) {
					contactNumber = contactNumber.substring(1).trim();
				}
				
				// For sender "+4412", a contact stored as "+4412" with type "145" matches, while
				// "4412" with type "129" does not, since the types differ.
				if(m_SenderNumber.equalsIgnoreCase(contactNumber.trim()) && m_SenderAddType.equalsIgnoreCase(ctc.getAddrType())) {
				        	  m_SenderName = ctc.getName();
				        	  break;
				     }
			 }
			if(m_SenderName.equalsIgnoreCase("")){
				for (int i = 0; i < m_utList.size(); i++) {
					Contact ctc = (Contact) m_utList.get(i);
					contactNumber = ctc.getPhone1();
					
					if(contactNumber.startsWith("+")) {
						contactNumber = contactNumber.substring(1).trim();
					}
					
		            if(m_SenderNumber.equalsIgnoreCase(contactNumber.trim()) && m_SenderAddType.equalsIgnoreCase(ctc.getAddrType())) {
		        	m_SenderName = ctc.getName();
		        	break;
		             }
				}
			}
			if(m_SenderName.equalsIgnoreCase("")){
				m_SenderName = m_MainSenderNumber;
			}
		}catch(Exception se) {
			
			 // Failures while comparing, such as a null list or phone, are reported with SMS_0057,
			 // and the name found so far is returned, which may still be empty.
			 new SMSErrorHandler().handleSystemException(se.getMessage(), SMS_0057);
			
		}
		return m_SenderName;
	}
}
