/*
 * Parses a sleep status response and calls UTContext.notify with SLEEP when the reported mode
 * reads Sleeping in any letter case; any other mode is ignored.
 */
package com.weldazo.cif.configuration;

import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTContext;
import com.weldazo.commonlib.EventHandler;

public class ISLEEPEventHandler implements EventHandler{

	
	public void processEvent(Object inObj)
	{
		String data = "";
		String sleepMode = "";
		String temp = "";
		int n_LastOKindex = 0;
		int m = 0;
		int n_lastIndex = 0;
		
		
		data = (String)inObj;
		data = StringUtilities.oldReplace(data,"\r\n","").trim();
		  
		n_LastOKindex = data.lastIndexOf("OK");
		if(n_LastOKindex != -1){
			data = data.substring(0,n_LastOKindex);
		}
			
		m = data.indexOf(':');	
		
		sleepMode = data.substring(m+2).trim();
		// The mode runs from after its first character up to its last double quote, so a quoted
		// value loses its quotes.
		n_lastIndex = sleepMode.lastIndexOf('"');
                    
	    if(n_lastIndex != -1){                   
			sleepMode = sleepMode.substring(1,n_lastIndex);
	    }

		if(sleepMode.equalsIgnoreCase("Sleeping")){
			UTContext.notify("SLEEP");	
		}
	}
}
