package com.weldazo.sms.service;

import com.weldazo.sms.bo.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class represents an in-memory representation of all the messages in the 
 * inbox
 */
public class InboxList extends MessageList
{
  private ArrayList messages = null;
  /**
   * There is one shared inbox per class loader. Lazy creation has no locking, so concurrent first
   * calls could create two instances.
   */
  private static InboxList instance = null;
  protected InboxList()
  {
    messages = new ArrayList();
  }
  public static InboxList getInstance()
  {
    if (instance == null)
    {
      instance = new InboxList();
    }
    return instance;
  }

  public void add(Message msg)
  {
    messages.add(msg);
  }

  public void add(List msgList)
  {
    messages.addAll(msgList);
  }

  /**
   * Entries are matched with equals, and only the first equal entry is removed for each selected
   * item.
   */
  public void delete(ArrayList selected)
  {
    for (int i = 0; i < selected.size(); i++)
    {
      int index = messages.indexOf(selected.get(i));
      if (index != -1)
      {
        messages.remove(index);
      }
    }
  }

  /**
   * Remove a message from the InboxList
   * @param msg Message to be removed
   */
  public void delete(Message msg)
  {
    int index = messages.indexOf(msg);
    if (index != -1)
    {
      messages.remove(index);
    }
  }

  /**
   * Check for presence of a message with a given reference
   * @param msgRef message reference to be searched
   * @return true if found, false otherwise
   */
  public boolean isPresent(String msgRef)
  {
    boolean ret = false;
    for (int i = 0; i < messages.size(); i++)
    {
      Message entry = (Message) messages.get(i);
      // A message with a null reference throws NullPointerException here.
      if (entry.getMessageRef().equals(msgRef))
      {
        ret = true;
        break;
      }
    }
    return ret;
  }
  
  /**
   * check for presence of the msg passed in the list
   */
  public boolean isPresent(Message msg)
  {
    boolean ret = false;
    for (int i = 0; i < messages.size(); i++)
    {
      // The loop is redundant, because indexOf already scans the whole list. An empty list returns
      // false.
      if (messages.indexOf(msg) != -1)
      {
        ret = true;
        break;
      }
    }
    return ret;
  }

  /**
   * Retrieve a message based on a reference
   * @param msgRef Message reference
   * @return Message object representing the message with the given reference if 
   * found in the list
   */
  public Message getMessage(String msgRef)
  {
    Message entry = null;
    for (int i = 0; i < messages.size(); i++)
    {
      // If nothing matches, null is returned.
      entry = (Message) messages.get(i);
      if (entry.getMessageRef().equals(msgRef))
      {
        return entry;
      }
    }
    return null;
  }

  /**
   * Get the no of unread messages in the inbox
   * @return int ==> No. of unread messages
   */
  public int getCount()
  {
    int count = 0;
    for (int i = 0; i < messages.size(); i++)
    {
      if (( (Message) messages.get(i)).isUnread())
      {
        ++count;
      }
    }
    return count;
  }

  /**
   * Get the list of messages in the inbox
   * @return List of messages
   */
  public ArrayList getList()
  {
    // This returns the live internal list, so changes made by callers change the inbox itself.
    return messages;
  }
  
  public void sort()
  {
  	// getComparator returns a comparator with the current static sort state, so this sorts by the
  	// last chosen field and direction.
  	Collections.sort(messages, new MessageListHelper().getComparator());
  }
  
	public void sortList(int nSortType)
	{
		// Each construction flips the stored direction, so calling this twice with the same type
		// reverses the order.
		Collections.sort(messages, new MessageListHelper(nSortType));
	}
	
	public Message getMessage(String strStorage, int nIndex)
	{
		Message entry = null;
		for (int i = 0; i < messages.size(); i++)
		{
			// As in the other getMessage, a failed search returns null.
			entry = (Message) messages.get(i);
			if (entry.getStorageType().equals(strStorage) && entry.getStorageIndex() == nIndex)
			{
				return entry;
			}
		}
		return null;
	}
}
