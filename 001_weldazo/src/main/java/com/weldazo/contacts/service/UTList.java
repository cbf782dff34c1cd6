/*
 * Keeps the UT-side contacts in one shared list and tracks which storage indexes are taken, so
 * callers can pick a free index for a new entry. getInstance lazily creates a single instance, but
 * the occupancy array and its growth flag are static. setStorageLocations must run first to size
 * the array from the maximum index. The free-location methods then scan that array, while
 * addContact, updateContact and the delete methods mark or clear the slot given by each contact's
 * index and re-sort the list with the ContactListHelper comparator.
 */
package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class UTList extends ContactList
{
    ArrayList contacts = null;
    private static UTList instance = null;

	/**
	 * Slot n is true when index n holds a contact; getFreeLocation starts its scan at 1, so it
	 * does not offer slot 0.
	 */
	private static boolean[] bStorageLocation = null;
	/**
	 * Set once the array started out empty; from then on every addContact grows the array by one
	 * so new indexes still fit.
	 */
	private static boolean flag = false;

    protected UTList() 
    {
    	contacts = new ArrayList();
    }
    
    public static UTList getInstance() 
    {
    	if (instance == null) 
    	{
    		instance = new UTList();
    	}
    	return instance;
    }
    
     
    public void setStorageLocations(String strMaxIndex)
    {
    	// A value of "0" gives an empty array, which getFreeLocation later treats as growable
    	// storage.
    	int nMaxIndex = Integer.parseInt(strMaxIndex);
    	bStorageLocation = new boolean[nMaxIndex];
    	Arrays.fill(bStorageLocation, false);
    }
    
    /**
     * Returns the first unused index from 1 up, without marking it; e.g. length 5 with slots 1 and
     * 2 taken returns 3, and with every slot from 1 taken it returns the length, 5.
     */
    public int getFreeLocation()
    {
    	int i=0;
    	if(bStorageLocation.length != 0)
    	{
    		i=1;
	    	while(i < bStorageLocation.length)
		    {
	    		if(bStorageLocation[i]==false)
	    			break;
	    		else i++;
		    }
	    		
    	}
    	else
    	{
    		bStorageLocation = new boolean[i+1];
    		flag = true;
    	}
    	// only an empty storage reserves slot 0 and hands out slot 1
    	if(i == 0)
    		bStorageLocation[i++] = true;
		
		return i;
    }

    /**
     * Continues the scan after currentFreeLocation, returning the array length when nothing is
     * free, or 0 when the array is empty.
     */
    public int getNextFreeLocation(int currentFreeLocation)
    {
    	int j=0;
    	if(bStorageLocation.length != 0)
    	{
    		j=currentFreeLocation + 1;
	    	while(j < bStorageLocation.length )
		    {
	    		if(bStorageLocation[j]==false)
	    			break;
	    		else j++;
		    }
    	}
    	return j;
    }
    
    public void addContact(Contact contact) 
	{
		contacts.add(contact);
		
		// Copies into an array one slot longer so the index handed out by getFreeLocation stays in
		// range.
		if(flag)
		{
			boolean[] temp = new boolean[bStorageLocation.length];
			System.arraycopy(bStorageLocation,0,temp,0,bStorageLocation.length);
			int newLength = bStorageLocation.length+1;
			bStorageLocation = new boolean[newLength];
			System.arraycopy(temp,0,bStorageLocation,0,temp.length);
		}
		
		// Indexes at or beyond the array length stay in the list but are not tracked.
		if(bStorageLocation.length > Integer.parseInt(contact.getIndex()))
			bStorageLocation[Integer.parseInt(contact.getIndex())] = true; 
		sort();
    }
		
    /**
     * Frees the old contact's slot before marking the new one, so an edit that keeps the same
     * index leaves that slot marked.
     */
    public void updateContact(Contact oldContact, Contact newContact) 
    {
    	int index = contacts.indexOf(oldContact);
    	contacts.remove(index);
    	if(bStorageLocation.length > Integer.parseInt(oldContact.getIndex()))
    		bStorageLocation[Integer.parseInt(oldContact.getIndex())] = false;
    	contacts.add(newContact);
    	if(bStorageLocation.length > Integer.parseInt(newContact.getIndex()))
    		bStorageLocation[Integer.parseInt(newContact.getIndex())] = true;
    	sort();
    }

    public void deleteContact(Contact data) {
    	int index = contacts.indexOf(data);
    	if (index != -1) {
	    	contacts.remove(index);
	    	// Skips an index at or beyond the length, which would be out of bounds.
	    	if(Integer.parseInt(data.getIndex()) < bStorageLocation.length)
	  			bStorageLocation[Integer.parseInt(data.getIndex())] = false; 
	    	sort();
    	}
    }

	/**
	 * Sorts once after all removals rather than once per contact.
	 */
	public void deleteContact(ArrayList selected) 
	{
		for (int i = 0; i < selected.size(); i++) 
		{
			Contact data = (Contact) selected.get(i);
			int index = contacts.indexOf(selected.get(i));
			contacts.remove(index);
			if(Integer.parseInt(data.getIndex()) < bStorageLocation.length)
				bStorageLocation[Integer.parseInt(((Contact)selected.get(i)).getIndex())] = false; 
		}
		sort();
	}
    
    public boolean isPresent(String index)
    {
    	boolean ret = false;

		for(int i=0; i<contacts.size(); i++)
		{
			Contact entry = (Contact) contacts.get(i);
			// Compares index strings exactly, so "05" and "5" do not match.
			if(entry.getIndex().equals(index))
			{
				ret = true;
				break;
			}
		}

    	return ret;
    }
    
    public Contact getContact(String index)
    {
    	Contact entry = null;
		for(int i=0; i<contacts.size(); i++)
		{
			entry = (Contact)contacts.get(i);
			if(entry.getIndex().equals(index))
			{
				return entry;
			}
		}
		// Returns null when no index matches.
		return null;
    }

    public int getCount() 
    {
    	return contacts.size();
    }

    private void sort() 
    {
    	Collections.sort(contacts, new ContactListHelper().getComparator());
    }

    public List getList() 
    {
    	return contacts;
    }

	/**
	 * Matches names ignoring case and keeps scanning, so the last match wins; returns an empty
	 * string when none match.
	 */
	public String getNumber(String strName) 
	{
		String strRet="";
    	for(int i=0; i<contacts.size(); i++)
		{
			Contact contactEntry = (Contact)contacts.get(i);
			if(contactEntry.getName().equalsIgnoreCase(strName))
					strRet = contactEntry.getPhone1();
		}
		return strRet;
	}
	
    public void clearList() 
    {
    	if(contacts != null)
    		contacts.clear();
    	// Keeps the array's length and clears every slot.
    	Arrays.fill(bStorageLocation, false); 
    }
    
    /**
     * This is one more than the highest trackable index, since slot 0 is counted.
     */
    public int getMaxStorageIndex()
    {
    	return bStorageLocation.length;
    }
}
