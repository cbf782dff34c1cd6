package com.weldazo.sms.service;

import com.weldazo.sms.bo.NewMessageData;

import java.util.ArrayList;

/**
 * This class has the member variables & methods like get,add,delete.
 * this class is a Singleton so object for this class is created only once.
 * @see  NewMessageDataList.java
 */
public class NewMessageDataList {
  
  /**
   * Holds NewMessageData entries in insertion order; duplicates are allowed.
   */
  private ArrayList   m_arlNewMessageData = new ArrayList();
  private static NewMessageDataList   m_stInstance = null;
  
  private NewMessageDataList() { 
     
  }  //end constructor
  
  /**
   * Method to get handle to single instance of NewMessageDataList.
   * @param none
   * @return NewMessageDataList
   */
  public static  NewMessageDataList getInstance() {
    // Lazy creation is not synchronized, so concurrent first calls can create two instances.
    if(m_stInstance == null) {
      m_stInstance = new NewMessageDataList();
    }
    return m_stInstance;
  }  //end getInstance()
  
   /**
   * Method to add new message data to arraylist.
   * @param     String, int
   * @return    none
   */
  public void add(String strMemory, int nIndex) {
    NewMessageData  newMsgData = new NewMessageData(strMemory, nIndex);
    m_arlNewMessageData.add(newMsgData);  
  }  //end add()
  
  /**
   * Method to delete NewMessageData.
   * @param     NewMessageData
   * @return    none
   */
   public void remove(NewMessageData newMsgData) {
	   // Removes only the first matching entry, matched with equals.
	   if(m_arlNewMessageData.indexOf(newMsgData) != -1) {
	    int nIndex = m_arlNewMessageData.indexOf(newMsgData);
	    m_arlNewMessageData.remove(nIndex);
	   }
   } //end remove() for NewMessageDataList
   	
   /**
   * This method returns list of all new message data in arraylist.
   * @param none
   * @return ArrayList
   */
   public ArrayList getList() {
	 // Returns the live list, so callers' changes alter the shared state.
	 return m_arlNewMessageData;
   }  //end getList() for NewMessageDataList    

}  //end class NewMessageDataList
