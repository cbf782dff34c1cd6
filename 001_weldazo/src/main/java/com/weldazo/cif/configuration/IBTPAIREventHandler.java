/*
 * Handles a pairing response on its own thread: processEvent stores the payload and starts the
 * thread, and run parses it and opens a TTPairingRequestScreen titled with the device name. A
 * Thread can be started only once, so each instance handles a single event.
 */
package com.weldazo.cif.configuration;

import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.ui.TTPairingRequestScreen;
import com.weldazo.commonlib.EventHandler;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class IBTPAIREventHandler extends Thread implements EventHandler {
  	Object obj = null;
  	
  	
	public void processEvent(Object inObj) {
	   
		obj=inObj;
		
	    this.start();
	  }
	  
	public void run()
	{
		String t = "";
		String str ="";
		String index = "";
		String nPassKey =""; 
		String status="";
		String name = "";
		String address = "";
		String type = "";
		String data ="";
		String token = "";
		String device = "";
		int n_LastOKindex = 0;
		int m = 0;
		int n_lastIndex = 0;
		String temp = "";
		List list = null;
		StringTokenizer st = null;
		
		TTPairingRequestScreen btrs = null;
		
		data = (String)obj;
		// Example: "X: a,b\r\nOK" becomes "X: a,bOK", cutting at the last OK leaves "X: a,b", and
		// skipping the colon and the next character leaves "a,b".
		data = StringUtilities.oldReplace(data,"\r\n","").trim();
		
		  
		n_LastOKindex = data.lastIndexOf("OK");
		if(n_LastOKindex != -1){
			data = data.substring(0,n_LastOKindex);
		}
			
		m = data.indexOf(':');	
		device = data.substring(m+2).trim();
		st = new StringTokenizer(device,",");
		list = new Vector();
		while(st.hasMoreTokens())
		{
			token = st.nextToken();
			// A field with a double quote loses its first character and everything from its last
			// quote, which strips the surrounding quotes; unquoted fields are kept whole.
			n_lastIndex = token.lastIndexOf('"');
			if(n_lastIndex != -1){
				  token = token.substring(1, n_lastIndex);
			}
			list.add(token);
		}

		// At least five fields are needed; with fewer, Vector.get throws and no screen opens.
		index = (String)list.get(0);
		status = (String)list.get(1);
		name = (String)list.get(2); 
		address = (String)list.get(3);
		type = (String)list.get(4);
	
		PairingRequestDeviceHolder.setBTDeviceAddress(index);
		
		btrs = new TTPairingRequestScreen();
		btrs.display(name);//incoming connection request window is displayed
		
	}
	
}
