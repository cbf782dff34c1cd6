/*
 * A lazily created singleton that holds the UpdateMessages screen-element map from
 * ScreenResourceManager; getMapValue returns an empty string for absent keys.
 */
package com.weldazo.update.ui;

import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.FileNotFoundException;
import java.util.Map;

public class MessageConstants {

	private static MessageConstants m_messageConstants;
	
	private Map m_messagesMap;
	
	private MessageConstants(){
		// If the resource file is missing, the stack trace is printed and the map stays null.
		try {
			new ScreenResourceManager();
			m_messagesMap = ScreenResourceManager.getScreenElements("UpdateMessages");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized MessageConstants getInstance(){
		if(m_messageConstants==null){
			m_messageConstants = new MessageConstants();
		}
		return m_messageConstants;
	}
	
	public String getMapValue(String key){
		String value = (String)m_messagesMap.get(key);
		
		if(value != null){
			return value;
		}
		
		return "";
		
	}
	

}
