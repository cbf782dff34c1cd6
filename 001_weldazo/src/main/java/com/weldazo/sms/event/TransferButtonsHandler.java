/*
 * Moves contact data between message lists, the contact manager and the address field.
 * saveContacts turns selected messages into SMSContact entries and hands them to ContactManager.
 * getSelectedContacts formats the contacts chosen in the contacts UI as one address string.
 */
package com.weldazo.sms.event;

import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.bo.SMSContact;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JTextField;

/**
 * This class handles the transfer of contacts between the message lists,
 * the contact manager and the address field.
 * 
 */
public class TransferButtonsHandler {

  public void saveContacts(JList messageList, NewContactsUI contactsUI){
    int[] nSelectedIndices = messageList.getSelectedIndices();
	// With no selection, nothing is passed to ContactManager.
	if(nSelectedIndices.length < 1) return;
	DefaultListModel dlm = (DefaultListModel) messageList.getModel();
	Vector smsContacts = new Vector(); 
	for(int i = 0; i < nSelectedIndices.length; i++) {
		// Model elements are cast to Message; each one supplies the name and address of one
		// contact.
		Message msg = (Message) dlm.getElementAt(nSelectedIndices[i]);
		SMSContact smsContact = 
			new SMSContact(msg.getName(), msg.getAddress()); 
		smsContacts.add(smsContact);
	}
	 ContactManager contactManager = new ContactManager();
	 contactManager.saveContacts(smsContacts, contactsUI);
  }

  public void getSelectedContacts(JTextField addressTextArea,  NewContactsUI contactUI){
	ContactManager contactManager = new ContactManager();
	Vector smsContacts = contactManager.getSelectedContacts(contactUI);
    StringBuffer sb = new StringBuffer(); 
	String addressList = ""; 
	String str = "+";
	String strNum = ""; 
	for(int i = 0; i < smsContacts.size(); i++) {
		SMSContact smsContact = (SMSContact)smsContacts.get(i);
		strNum = smsContact.getNumber(); 
   
		if(!"".equals(strNum)) {
			// Numbers of type "145" get a leading "+" unless they already have one, and type "129"
			// numbers are copied as they are. Empty numbers and other types are left out. For
			// example, "12345" named Ann of type "145" becomes "+12345(Ann);".
			if(smsContact.getAddrType().equals("145")) {
				if (!strNum.startsWith("+")) {
					sb.append(str);
				}
				sb.append(strNum).append("(").
					append(smsContact.getName()).append(")").append(";");
			} else if(smsContact.getAddrType().equals("129")) {
				sb.append(smsContact.getNumber()).append("(").
					append(smsContact.getName()).append(")").append(";");
			}
		}					
    }
	addressList = sb.toString();
	// With exactly one contact the trailing ";" is removed, giving "+12345(Ann)". With several
	// contacts the final ";" is kept.
	if(smsContacts.size() == 1 && !addressList.equals("")) {
		addressList = addressList.substring(0, addressList.length() - 1);
	}
  	addressTextArea.setText(addressList); 
  }

}
