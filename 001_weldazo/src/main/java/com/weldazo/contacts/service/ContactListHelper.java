/*
 * Sorts phone book entries by name; getComparator hands out a fresh instance, which works the same
 * as any other because the class holds no state.
 */
package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;

import java.util.Comparator;

/**
 * Orders contacts by name, without regard to case
 */
public class ContactListHelper implements Comparator
{
	public ContactListHelper()
	{
	}

	public int compare(Object o1, Object o2)
	{
		// A non-Contact argument throws ClassCastException here.
		Contact c1 = (Contact)o1;
		Contact c2 = (Contact)o2;
		// For example, "anna" against "Bert" gives a negative result, so "anna" sorts first.
		return c1.getName().compareToIgnoreCase(c2.getName());
	}

	public ContactListHelper getComparator()
	{
		return new ContactListHelper();
	}
}
