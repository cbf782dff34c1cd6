package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;

/**
 * This class represents an in-memory list of the contacts of one phone book
 * (SimList for the SIM, UTList for the terminal)
 */
public abstract class ContactList
{
	/**
	 * Check for presence of a contact stored at a given index
	 * @param index phone book index to be searched
	 * @return true if found, false otherwise
	 */
	public abstract boolean isPresent(String index);

	/**
	 * Retrieve the contact stored at a given index
	 * @param index phone book index
	 * @return the contact at that index
	 */
	public abstract Contact getContact(String index);

	/**
	 * Remove a contact from the list
	 * @param data contact to be removed
	 */
	public abstract void deleteContact(Contact data);

	/**
	 * Add a contact to the list
	 * @param contact contact to be added
	 */
	public abstract void addContact(Contact contact);
}
