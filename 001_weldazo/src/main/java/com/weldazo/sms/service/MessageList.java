package com.weldazo.sms.service;

import com.weldazo.sms.bo.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents an in-memory representation of all the messages in the 
 * SMS application
 */
public abstract class MessageList
{
  /**
   * This is the common contract for message stores. InboxList keeps a single in-memory list behind
   * it.
   */
  public abstract void add (Message msg);
  public abstract void add (List msgList);
  public abstract void delete (ArrayList selected);
    
  /**
   * Remove a message from the MessageList
   * @param msg Message to be removed
   */
  public abstract void delete(Message msg);

  /**
   * Check for presence of a message with a given reference
   * @param msgRef message reference to be searched
   * @return true if found, false otherwise
   */
  public abstract boolean isPresent(String msgRef);
  
  /**
   * Retrieve a message based on a reference
   * @param msgRef Message reference
   * @return Message object representing the message with the given reference if 
   * found in the list
   */
  public abstract Message getMessage(String msgRef);

  /**
   * Get the no of unread messages in the inbox
   * @return int ==> No. of unread messages
   */
  public abstract int getCount();

  /**
   * Get the list of messages in the inbox
   * @return List of messages
   */
  public abstract ArrayList getList();  
  
	/**
	 * This looks up a message by storage type and index within that storage, rather than by its
	 * reference.
	 */
	public abstract Message getMessage(String strStorage, int nIndex);
  
} //end of class MessageList
