/*
 * Keeps one shared, in-memory list of draft Message objects, made on the first getInstance call.
 * Callers add single messages or whole lists, remove entries found by equals through indexOf, and
 * look entries up by message reference or by storage type plus index. Sorting reorders that same
 * list in place.
 */
package com.weldazo.sms.service;

import com.weldazo.sms.bo.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DraftList extends MessageList
{
	ArrayList messages = null;
	private static DraftList instance = null;	
	
	protected DraftList() {
		messages = new ArrayList();
	}
	
	/**
	 * The instance is made lazily on the first call and reused after that, so every caller works
	 * on the same messages list.
	 */
	public static DraftList getInstance() {
		if (instance == null) instance = new DraftList();
		return instance;
	}
	
	public void add(Message msg) {
		messages.add(msg);
	}
	
	public void add(List msgList) {
		messages.addAll(msgList);
	}
	
	public void delete(ArrayList selected) {
		for (int i=0;i<selected.size();i++) {
			int index = messages.indexOf(selected.get(i));
			messages.remove(index);	
		}		
	}
	
	public void delete(Message msg) {
		int index = messages.indexOf(msg);
		// A message that is not in the list is ignored, because remove runs only when indexOf
		// finds it.
		if (index!=-1) messages.remove(index);
	}
	
	public boolean isPresent(String msgRef){
		boolean  ret=false;
		Message entry = null;
		for (int i=0;i<messages.size();i++) {
			entry = (Message) messages.get(i);
			if (entry.getMessageRef().equals(msgRef)) {
				ret=true;
				break;
			}
		}
		return ret;
	}
	
	public boolean isPresent(Message msg){
		boolean  ret=false;
		for (int i=0;i<messages.size();i++) {
			if (messages.indexOf(msg) != -1) {
				ret=true;
				break;
			}
		}
		return ret;
	}
	
	public Message getMessage(String msgRef){
		Message entry = null;
		for (int i=0;i<messages.size();i++) {
			entry = (Message) messages.get(i);
			if (entry.getMessageRef().equals(msgRef)) {
				return entry;
			}
		}
		// If no reference matches, null is returned.
		return null;
	}
	
	
	
	public int getCount() {
		return messages.size();
	}
	
	/**
	 * Returns the backing list itself, so any change a caller makes to it changes the drafts.
	 */
	public ArrayList getList() {
		return messages;
	}
	
	private void sort() {
		Collections.sort(messages, new DraftListHelper());		
	}
	
	public void sortList(int nSortType){
		// Sorts the shared list in place, in the order given by the MessageListHelper built for
		// nSortType.
		Collections.sort(messages, new MessageListHelper(nSortType));
		for (int i=0;i<messages.size();i++) {
			Message message = (Message)messages.get(i);
		}
	}
	public Message getMessage(String strStorage,int nIndex)
	{
		Message entry = null;
		for (int i=0;i<messages.size();i++) 
		{
			entry = (Message) messages.get(i);
			// Both the storage type string and the index must match, and the first entry that
			// matches wins.
			if (entry.getStorageType().equals(strStorage) && entry.getStorageIndex() == nIndex) 
			{
				return entry;
			}
		}
		// As with getMessage by reference, a miss returns null.
		return null;
	}	
}
