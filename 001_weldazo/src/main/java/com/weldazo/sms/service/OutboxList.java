package com.weldazo.sms.service;

import com.weldazo.sms.bo.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class has the member variables & methods like get,add,delete.
 * this class is a Singleton so object for this class is created only once.
 * @see MessageList
 */
public class OutboxList extends MessageList {
  
  /**
   * Package-visible field; it does not use any storage from the MessageList parent shown here.
   */
  ArrayList   messages = null;
  private static OutboxList   instance = null;
  
  protected OutboxList() { 
     messages = new ArrayList();
  }  //end constructor
  
  /**
   * Method to get handle to single instance of OutboxList.
   * @param none
   * @return OutboxList
   */
  public static  OutboxList getInstance() {
    // Lazy creation is not synchronized, so concurrent first calls can create two instances.
    if(instance == null) {
      instance = new OutboxList();
    }
    return instance;
  }  //end getInstance()
  
   /**
   * Method to add new Message to arraylist.
   * @param     Message
   * @return    none
   */
  public void add(Message msg) {
	   messages.add(msg);	
  }  //end add()
  
   /**
   * Method overloading .Method to add new Message to arraylist.
   * @param     msgList list
   * @return    none
   */
  public void add(List msgList) {
	   messages.addAll(msgList);	
  }  //end add()
  
  /**
   * Method to delete Messages.
   * @param     ArrayList
   * @return    none
   */
   public void delete(ArrayList selected) {
	   for(int i=0; i<selected.size(); i++) {
         // Each selected message must be present; indexOf returns -1 for a missing one and
         // remove(-1) throws, leaving earlier removals done.
         int index = messages.indexOf(selected.get(i));
         messages.remove(index);
	   }
   } //end delete() for Message
   	
   /**
   * Method overloading .Method to delete Message.
   * @param     Message
   * @return    none
   */
   public void delete(Message msg) {
	   int index = messages.indexOf(msg);	
	   if(index != -1) {
         messages.remove(index);
	   }
   } //end delete() for Message
   
    /**
   * Method to check whether the Message is present in the mailbox.
   * @param     String
   * @return    boolean
   */
  public boolean isPresent(String msgRef) {
    boolean ret = false;
    for(int i=0; i<messages.size(); i++) {
       Message entry = (Message)messages.get(i);
       // Entries must have a non-null message reference or this throws NullPointerException.
       if(entry.getMessageRef().equals(msgRef)) {
         ret = true;
         break;
	   }
    }
    return ret;
  }  //end isPresent()
  
  /**
   * Method to check whether the Message is present in the mailbox.
   * @param     Message obj
   * @return    boolean
   */
  public boolean isPresent(Message msg) {
    boolean ret = false;
    for(int i=0; i<messages.size(); i++) {
       // The loop body does not depend on i, so one check decides the result; an empty list
       // returns false.
       if(messages.indexOf(msg) != -1) {
	         ret = true;
	         break;
       }
    }
    return ret;
  }  //end isPresent()
  
  
  /**
   * Method to check whether the Message is present in the outbox & is unsent.
   * @param     String,String
   * @return    boolean
   */
  public boolean isPresentUnsent(String address , String text) {
    boolean ret = false;
    for(int i=0; i<messages.size(); i++) {
       Message entry = (Message)messages.get(i);
       if((entry.getAddress().equals(address)) && (entry.getText().equals(text)) && entry.isUnsent()) {
         ret = true;
         break;
	   }
    }
    return ret;
   }  //end isPresentUnsent()
  
  /**
   * Method to get reference to a particular Message.
   * @param     String
   * @return    Message
   */
  public Message getMessage(String msgRef) {
    // When no entry matches, null is returned.
    Message entry = null;
    for(int i=0; i<messages.size(); i++) {
       entry = (Message)messages.get(i);
       if(entry.getMessageRef().equals(msgRef)) {
          return entry;
	   }
    }
    return null;
  }  //end getMessage()
  
  /**
   * Method to get reference to a particular Message in the list.
   * @param     String,String
   * @return    Message
   */
  public Message getMessageUnsent(String address , String text) {
    // When no unsent match exists, null is returned.
    Message entry = null;
    for(int i=0; i<messages.size(); i++) {
       entry = (Message)messages.get(i);
       if((entry.getAddress().equals(address)) && (entry.getText().equals(text)) && entry.isUnsent() ) {
          return entry;
           }
            
    }
    return null;
   }  //end getMessageUnsent()
  
    /**
   * Method to return number of records in the list.
   * @param none
   * @return    Count
   */
  public int getCount() {
  	return messages.size();
  }  //end getCount()
  
    /**
   * Method to return handle to the list.
   * @param none
   * @return ArrayList
   */
  public ArrayList getList() {
  	// Returns the live list; callers' changes alter the outbox.
  	return messages;
  }  //end getList()
  
  /**
   * Method to return number of unsent records in the list.
   * @param none
   * @return   unsent message Count -nCount
   */
  public int getUnsentMsgCount() {
  	int nCount = 0;
  	for(int i=0; i<messages.size();i++){
  		Message msg = (Message)messages.get(i);
  		if(msg.isUnsent()){
  			nCount += 1;
  		}
  	}
  	return nCount;
  }  //end getUnsentMsgCount()
  
      /**
   * Method to return list of unsent records in the list.
   * @param
   * @return    List -lstUnsentMsgs
   */
  public List getUnsentMessageList() {
  	List lstUnsentMsgs = new ArrayList();
  	for(int i=0; i<messages.size();i++){
  		Message msg = (Message)messages.get(i);
  		if(msg.isUnsent())
  		{
  			lstUnsentMsgs.add(msg);
  		}
  	}
  	return lstUnsentMsgs;
  }  //end getUnsentMessageList()
  
  
  /**
   * Method to sort all records in the list.
   * @param None
   * @return None
   */
  private void sort() {
     Collections.sort(messages, new MessageListHelper().getComparator());
  }
    
  /**
   * Method to sort all records in the list.
   * @param int sort type
   * @return None
   */
  public void sortList(int nSortType) {
	// Sorting reorders the shared list in place, so indexes held from before are no longer valid.
	Collections.sort(messages, new MessageListHelper(nSortType));
	for(int i=0; i<messages.size();i++){
		Message message = (Message)messages.get(i);
	}
  } //end sortList()
  
  
    /**
   * Method to get reference to a particular Message.
   * @param     String,int
   * @return    Message
   */
  public Message getMessage(String strStorage, int nIndex) {
    // When nothing matches, null is returned.
    Message entry = null;
    for(int i=0; i<messages.size(); i++) {
       entry = (Message)messages.get(i);
       if((entry.getStorageType().equals(strStorage)) && (entry.getStorageIndex() == nIndex)) {
          return entry;
	   }
    }
    return null;
  }  //end getMessage()


}  //end class OutboxList
