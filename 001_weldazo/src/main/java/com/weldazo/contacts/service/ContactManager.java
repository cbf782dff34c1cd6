package com.weldazo.contacts.service;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.UIHelper;
import com.weldazo.contacts.ui.UIObjectHolder;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.sms.bo.SMSContact;

import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * Hands contacts between the contacts screen and the SMS and telephony windows:
 * numbers and selected contacts go out, numbers from messages and call logs come
 * in as new contacts waiting for Save.
 */
public class ContactManager
{
	public ContactManager()
	{
	}

	/**
	 * Returns the number stored under a name, looked up in the SIM book first and then
	 * in the terminal book; "" when no contact has that name.
	 */
	public String getNumber(String strName)
	{
		String strNumber = SimList.getInstance().getNumber(strName);
		// An empty SIM result means no SIM contact has that name; only then is the terminal book
		// asked.
		if (strNumber.equals(""))
		{
			strNumber = UTList.getInstance().getNumber(strName);
		}
		return strNumber;
	}

	/**
	 * Puts the senders of the selected messages into the contacts screen as new contacts;
	 * they are stored when the user presses Save.
	 */
	public void saveContacts(Vector smsContacts, NewContactsUI contactsUI)
	{
		for (int i = 0; i < smsContacts.size(); i++)
		{
			SMSContact smsContact = (SMSContact)smsContacts.get(i);
			savePhoneNumber(smsContact.getName(), smsContact.getNumber(), contactsUI);
		}
	}

	/**
	 * Returns the selected contacts of the contacts screen as SMS contacts (name, number, address type).
	 */
	public Vector getSelectedContacts(NewContactsUI contactsUI)
	{
		Vector smsContacts = new Vector();
		// With nothing selected the array is empty and an empty Vector is returned.
		int[] nSelected = contactsUI.getList().getSelectedIndices();
		DefaultListModel dlm = contactsUI.getDataModel();
		for (int i = 0; i < nSelected.length; i++)
		{
			// Offline the list holds only a label string, which is no contact.
			if (dlm.getElementAt(nSelected[i]) instanceof Contact)
			{
				Contact c = (Contact)dlm.getElementAt(nSelected[i]);
				smsContacts.add(new SMSContact(c.getName(), c.getPhone1(), c.getAddrType()));
			}
		}
		return smsContacts;
	}

	/**
	 * Adds a name and number as a new contact of the book(s) of the selected tab, shows it in
	 * the details zone and enables Save; nothing is added while another add is pending.
	 */
	public void savePhoneNumber(String strName, String strNumber, NewContactsUI contactsUI)
	{
		// Returns without any change while ConstantClass.m_newClicked is set, so a pending add is
		// left as it is.
		if (ConstantClass.m_newClicked)
		{
			return;
		}
		// Tab titles are compared trimmed and without regard to case, so padding in the titles
		// makes no difference.
		String tabTitle = contactsUI.getTabbedPane().getTitleAt(contactsUI.getTabbedPane().getSelectedIndex()).trim();
		boolean bAll = tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim());
		Contact c = null;
		// On the All tab the UT entry comes before the SIM entry, as AddListener does it.
		if (ConstantClass.supportUT && (bAll || tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim())))
		{
			c = new Contact(strName, strNumber, "ME");
			contactsUI.getDataModel().addElement(c);
		}
		if (ConstantClass.supportSIM && (bAll || tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim())))
		{
			// When both books are added on the All tab, c ends up as the SIM entry, and that is
			// the one shown in the details zone.
			c = new Contact(strName, strNumber, "SM");
			contactsUI.getDataModel().addElement(c);
		}
		// c is null when the selected tab's book is not supported; the model is then unchanged and
		// Save is not enabled.
		if (c == null)
		{
			return;
		}
		// Set only after at least one contact was added to the model.
		ConstantClass.m_transferClicked = true;
		new UIHelper().formatContactDetails(contactsUI.m_nameField, contactsUI.m_textPane, c, contactsUI.m_normal, contactsUI.m_header);
		contactsUI.m_textPane.setEditable(true);
		contactsUI.m_nameField.setEditable(true);
		contactsUI.enableSave(true);
	}

	/**
	 * Returns the number of the contact selected on the contacts screen ("" when none is), with
	 * a leading "+" for international numbers.
	 */
	public String getPhoneNumber()
	{
		String strNumber = "";
		NewContactsUI contactsUI = new UIObjectHolder().getUI();
		if (contactsUI != null && contactsUI.getSelectedIndexofList() != -1
				&& contactsUI.getDataModel().getElementAt(contactsUI.getSelectedIndexofList()) instanceof Contact)
		{
			Contact c = (Contact)contactsUI.getDataModel().getElementAt(contactsUI.getSelectedIndexofList());
			strNumber = c.getPhone1();
			// Address type 145 is the international type, so 4712345678 becomes +4712345678; a
			// number that already starts with "+" is kept as it is.
			if (c.getAddrType().equals("145") && !strNumber.startsWith("+"))
			{
				strNumber = "+" + strNumber;
			}
		}
		// Also stored in the static NewContactsUI.m_strPhoneNumber, and "" when nothing is
		// selected.
		NewContactsUI.m_strPhoneNumber = strNumber;
		return strNumber;
	}
}
