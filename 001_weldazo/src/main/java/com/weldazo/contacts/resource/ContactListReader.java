package com.weldazo.contacts.resource;

import com.weldazo.commonlib.UTResponse;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.ContactRequestProcessor;
import com.weldazo.contacts.service.ContactsErrorHandler;
import com.weldazo.contacts.service.SimList;
import com.weldazo.contacts.service.UTList;

import java.util.List;

/**
 * Reads the phone books of the SIM ("SM") and of the terminal ("ME") through the
 * "ReadContact" function handler into SimList and UTList. The books are read once;
 * resetDataFlag makes the next getContactsFromUT read them again.
 */
public class ContactListReader
{
	/**
	 * Static, so one successful read serves every reader instance until resetDataFlag.
	 */
	private static boolean m_bDataRead = false;
	/**
	 * The terminal name is taken once, when the reader is built.
	 */
	private String m_strUtName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();

	public ContactListReader()
	{
	}

	/**
	 * Reads the contacts from the terminal unless they were read already.
	 * @return false when the terminal answered with an error or the request failed
	 */
	public boolean getContactsFromUT()
	{
		final String CTM_0004 = "CTM_0004";
		if (m_bDataRead)
		{
			return true;
		}
		try
		{
			UTResponse response = ContactRequestProcessor.getInstance().processRequest(m_strUtName, "ReadContact", null);
			if (response.hasErrors())
			{
				new ContactsErrorHandler().handleUTError((String)response.getError(), CTM_0004);
				return false;
			}
			// The response holds the max SIM index, the max UT index and the contacts of both books.
			List lstResponse = (List)response.getResponse();
			// Index 0 and 1 hold the storage locations, index 2 the contact list; any other layout
			// ends in the catch block.
			SimList.getInstance().setStorageLocations((String)lstResponse.get(0));
			UTList.getInstance().setStorageLocations((String)lstResponse.get(1));
			// Cleared before filling so a repeated read does not duplicate contacts.
			SimList.getInstance().clearList();
			UTList.getInstance().clearList();
			List lstContacts = (List)lstResponse.get(2);
			for (int i = 0; i < lstContacts.size(); i++)
			{
				Contact contact = (Contact)lstContacts.get(i);
				// A contact in both books goes only to the SIM list; one in neither is dropped.
				if (contact.inSim())
				{
					SimList.getInstance().addContact(contact);
				}
				else if (contact.inUT())
				{
					UTList.getInstance().addContact(contact);
				}
			}
			// Set only after the whole response is taken, so a failure makes the next call read
			// again and clear partly filled lists.
			m_bDataRead = true;
		}
		catch (Exception e)
		{
			new ContactsErrorHandler().handleSystemException(e.getMessage(), CTM_0004);
			return false;
		}
		return true;
	}

	public List getSimList()
	{
		return SimList.getInstance().getList();
	}

	public List getUtList()
	{
		return UTList.getInstance().getList();
	}

	/**
	 * The next getContactsFromUT reads the phone books from the terminal again.
	 */
	public static void resetDataFlag()
	{
		m_bDataRead = false;
	}
}
