/*
 * Turns an unsolicited "+CCWA:" text line into a CallEventBO and hands it to
 * TelephonyUIManager.notifyCCWA. Input that does not start with that prefix after newline
 * stripping is dropped silently. For example, +CCWA: "12345",129,1 yields number "0012345", type
 * "129" and speed "1".
 */
package com.weldazo.telephony.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.telephony.bo.CallEventBO;
import com.weldazo.telephony.ui.TelephonyUIManager;
import com.weldazo.util.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CCWAEventHandler implements EventHandler {

	public void processEvent(Object obj)
    {
		
		System.out.println("Inside process event of CCWA");
    	// The event object must be a String, otherwise this cast throws ClassCastException.
    	String strReceivedData = (String)obj;
    	String strResponse = "";
    	strResponse =  StringUtilities.removeBeginNewLine(strReceivedData);
    	strResponse =  StringUtilities.removeEndNewLine(strResponse);
    	List itemList = new ArrayList();
    	CallEventBO callEventBO;
    	
    	if(strResponse.startsWith("+CCWA:"))
    	{
    		int index = strResponse.indexOf(":");
    		// Skips the colon and the space after it, and the trim absorbs any extra whitespace.
    		strResponse = strResponse.substring(index +2);
    		strResponse = strResponse.trim();
    		StringTokenizer st = new StringTokenizer(strResponse,",");
    		while(st.hasMoreTokens()){
        		itemList.add(st.nextToken());
        	}
    		
        	// A line with fewer than three comma-separated fields makes one of these get calls
        	// throw IndexOutOfBoundsException, and nothing is notified.
        	String strNumber = (String)itemList.get(0);
        	strNumber = strNumber.trim().replaceAll("\"","");
        	
        	String strType = (String)itemList.get(1);
        	strType = strType.trim();       	
        	
        	/*
        	 * only if type is 145 or 129 and number does not start with 00, addition of 00 is required
        	*/

        	 if (strType.equals("145") || strType.equals("129"))
             {
        		 if(!strNumber.startsWith("00")){
        			 strNumber = "00" + strNumber;
        		}
             }

        	String strSpeed = (String)itemList.get(2);
             callEventBO = new CallEventBO(strNumber,strType,strSpeed);
	    		TelephonyUIManager.getInstance().notifyCCWA(callEventBO);
    	}
    	
    	
	}
}
