/*
 * Keeps one shared list of contacts, re-sorted after each change, alongside a boolean slot array
 * where entry n is true while a contact with index n is held. setStorageLocations must run before
 * any method that reads the slot array, since it creates that array. The free-slot methods scan
 * that array. Add, update and delete keep it in step with the list.
 */
package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SimList extends ContactList {

	ArrayList contacts = null;

	private static SimList instance = null;

	private static boolean[] bStorageLocation;

	private static boolean flag = false;

	protected SimList() {
		contacts = new ArrayList();

	}

	public static SimList getInstance() {
		if (instance == null)
			instance = new SimList();

		return instance;
	}

	public void setStorageLocations(String strMaxIndex) {
		int nMaxIndex = Integer.parseInt(strMaxIndex);
		bStorageLocation = new boolean[nMaxIndex];
		Arrays.fill(bStorageLocation, false);
	}

	/**
	 * Scans from slot 1 and returns the first free slot, or the array length if all are taken;
	 * with length 5 and slots 1 and 2 taken it returns 3. An empty array is replaced by one slot,
	 * slot 0 is marked, 1 is returned, and flag is set.
	 */
	public int getFreeLocation() {
		int i;
		if (bStorageLocation.length != 0)
			for (i = 1; i < bStorageLocation.length; i++) {
				if (!bStorageLocation[i]) {
					break;
				}
			}
		else {
			i = 0;
			bStorageLocation = new boolean[i + 1];
			flag = true;

		}
		if (i == 0) {
			bStorageLocation[i] = true;
			i++;
		}
		return i;
	}

	/**
	 * Returns the first free slot after currentFreeLocation, or the array length if none is free;
	 * with length 5, current 3 and slot 4 free it returns 4.
	 */
	public int getNextFreeLocation(int currentFreeLocation) {
		int j = 0;
		if (bStorageLocation.length != 0) {
			for (j = currentFreeLocation + 1; j < bStorageLocation.length; j++) {
				if (!bStorageLocation[j]) {
					break;
				}
			}
			return j;
		} else
			return j;
	}

	public void addContact(Contact contact) {
		// A contact with an empty index is ignored; other indexes must parse as integers.
		if (contact.getIndex().equals(""))
			return;
		contacts.add(contact);
		// Once flag is set, each added contact grows the slot array by one before its slot is
		// marked.
		if (flag) {
			boolean[] temp = new boolean[bStorageLocation.length];
			System.arraycopy(bStorageLocation, 0, temp, 0,
					bStorageLocation.length);
			int newLength = bStorageLocation.length + 1;

			bStorageLocation = new boolean[newLength];

			System.arraycopy(temp, 0, bStorageLocation, 0, temp.length);

		}
		// An index at or beyond the array length is stored in the list but leaves no slot marked.
		if (bStorageLocation.length > Integer.parseInt(contact.getIndex())) {
			bStorageLocation[Integer.parseInt(contact.getIndex())] = true;
		}
		sort();
	}

	public void updateContact(Contact oldContact, Contact newContact) {
		int index = contacts.indexOf(oldContact);
		contacts.remove(index);
		if (bStorageLocation.length > Integer.parseInt(oldContact.getIndex()))
			bStorageLocation[Integer.parseInt(oldContact.getIndex())] = false;
		contacts.add(newContact);
		if (bStorageLocation.length > Integer.parseInt(newContact.getIndex()))
			bStorageLocation[Integer.parseInt(newContact.getIndex())] = true;
		sort();
	}

	public void deleteContact(Contact data) {
		// Only a contact found in the list is removed.
		int index = contacts.indexOf(data);

		if (index != -1) {
			contacts.remove(index);
			// An index at or beyond the array length has no flag, so it is skipped to avoid going
			// out of bounds.
			if (Integer.parseInt(data.getIndex()) < bStorageLocation.length)
				bStorageLocation[Integer.parseInt(data.getIndex())] = false;
			sort();
		}
	}

	public void deleteContact(ArrayList selected) {
		for (int i = 0; i < selected.size(); i++) {
			Contact data = (Contact) selected.get(i);
			int index = contacts.indexOf(selected.get(i));
			contacts.remove(index);
			if (Integer.parseInt(data.getIndex()) < bStorageLocation.length)
				bStorageLocation[Integer.parseInt(((Contact) selected.get(i))
						.getIndex())] = false;
		}
		sort();
	}

	public boolean isPresent(String index) {
		boolean ret = false;
		for (int i = 0; i < contacts.size(); i++) {
			Contact entry = (Contact) contacts.get(i);
			if (entry.getIndex().equals(index)) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	public Contact getContact(String index) {
		// If no index matches, the last contact scanned is returned, and null only when the list
		// is empty.
		Contact entry = null;
		for (int i = 0; i < contacts.size(); i++) {
			entry = (Contact) contacts.get(i);
			if (entry.getIndex().equals(index)) {
				break;
			}
		}
		return entry;
	}

	public int getCount() {
		return contacts.size();
	}

	private void sort() {
		Collections.sort(contacts, new ContactListHelper().getComparator());
	}

	public List getList() {
		return contacts;
	}

	public String getNumber(String strName) {
		// search all list items (name entries) and find the matching entry
		// and return the corresponding number...
		String strRet = "";
		// The loop does not stop on a match, so the last contact with that name, compared ignoring
		// case, gives the number; none gives an empty string.
		for (int i = 0; i < contacts.size(); i++) {
			Contact contactEntry = (Contact) contacts.get(i);
			if (contactEntry.getName().equalsIgnoreCase(strName))
				strRet = contactEntry.getPhone1();
		}
		return strRet;
	}

	public void clearList() {

		if (contacts != null)
			contacts.clear();

		Arrays.fill(bStorageLocation, false);
	}

	public int getMaxStorageIndex() {
		return bStorageLocation.length;
	}

}
