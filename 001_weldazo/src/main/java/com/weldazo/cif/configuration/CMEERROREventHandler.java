/*
 * Casts each event payload to a String and passes it unchanged to MessageHandler.displayMessage.
 */
package com.weldazo.cif.configuration;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.commonlib.MessageHandler;

public class CMEERROREventHandler implements EventHandler{

	
	public void processEvent(Object inObj)
	{
	  String data = (String) inObj;
      int temp=0;
	  
		MessageHandler.displayMessage(data);
	}
	
}
