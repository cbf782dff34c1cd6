/*
 * Looks up locale-specific screen labels for a key and keeps the latest result in one static map
 * shared by every caller.
 */
package com.weldazo.sht.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

public class ShutdownMenuHandler {


	/**
	 * HashMap for storing labels used in the screen with locale specific values.
	*/
	private static Map m_screenLabelsHashMap;


	/**
	 * If the resource or file is missing, the error is shown as an event and the map from the last
	 * successful lookup is returned, or null if there was none.
	 */
	public static Map getMessageMap(String key) {
		try {
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements(key);
		} catch(MissingResourceException me) {
			MessageHandler.displayMessage(me.getMessage(),"event");
		} catch (FileNotFoundException fne) {
			MessageHandler.displayMessage(fne.getMessage(),"event");
		}
		return m_screenLabelsHashMap;
	}
}
