package com.weldazo.nativeresource;

import com.weldazo.contacts.bo.Contact;

import java.util.ArrayList;

/**
 * Description : Provides contract for the address book of the system.
 */
public interface Contacts {

	/** The contacts of the address book, sorted by name. */
	public ArrayList getContactsList() throws ContactsException;

	/**
	 * Adds one contact; a failure to write the address book comes as ContactsException.
	 */
	public void addContact(Contact contact) throws ContactsException;

	/** Deletes the contacts of the list. */
	public void deleteContacts(ArrayList selected) throws ContactsException;

	/**
	 * Puts newContact in the place of oldContact.
	 */
	public void updateContact(Contact oldContact, Contact newContact) throws ContactsException;
}
