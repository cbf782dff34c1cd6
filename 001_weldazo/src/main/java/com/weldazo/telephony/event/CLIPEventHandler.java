/*
 * Parses an unsolicited "+CLIP:" line into a CallEventBO with an empty third field and passes it
 * to TelephonyUIManager.notifyCLIP. Other lines are ignored. For example, +CLIP: "0049123",145
 * yields type "145" and number "0049123" unchanged, since it already starts with 00.
 */
package com.weldazo.telephony.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.telephony.bo.CallEventBO;
import com.weldazo.telephony.ui.TelephonyUIManager;
import com.weldazo.util.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CLIPEventHandler implements EventHandler {

	public void processEvent(Object obj)
    {
		
		System.out.println("Inside process event of CLIP" + obj);
    	String strReceivedData = (String)obj;
    	String strResponse = "";
    	strResponse =  StringUtilities.removeBeginNewLine(strReceivedData);
    	strResponse =  StringUtilities.removeEndNewLine(strResponse);
    	List itemList = new ArrayList();
    	CallEventBO callEventBO;
    	
    	if(strResponse.startsWith("+CLIP:"))
    	{
    		int index = strResponse.indexOf(":");
    		// Cuts just past the colon, and the trim that follows removes the leading space.
    		strResponse = strResponse.substring(index +1);
    		System.out.println("parsedResponse=" + strResponse);
    		strResponse = strResponse.trim();
    		StringTokenizer st = new StringTokenizer(strResponse,",");
    		while(st.hasMoreTokens()){
        		itemList.add(st.nextToken());
        	}
    		
        	// At least two comma-separated fields are needed, or get throws
        	// IndexOutOfBoundsException.
        	String strNumber = (String)itemList.get(0);
        	strNumber = strNumber.replaceAll("\"","");
        	
        	String strType = (String)itemList.get(1);
        	/*
        	 * for type 145 or 129 addition of 00 is required if number does not start with 00  
        	*/
        	if (strType.equals("145") || strType.equals("129"))
              {
            	 // For example, "12345" with type 129 becomes "0012345".
            	 if(!strNumber.startsWith("00")){
            	   strNumber = "00" + strNumber;
            	 }
              }
        	System.out.println("Number=" + strNumber);
        	System.out.println("type=" + strType);
        	// The empty third argument fills the slot where the CCWA handler passes its third
        	// field.
        	callEventBO = new CallEventBO(strNumber,strType,"");
    	TelephonyUIManager.getInstance().notifyCLIP(callEventBO);
    	}
    }
}
