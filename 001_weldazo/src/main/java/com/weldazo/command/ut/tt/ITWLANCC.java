/*
 * Drives the AT_ITWLANCC exchange over UTState. execute picks read, set or test from the mode
 * string and sends the matching command. processResponse later turns the reply into a Response.
 * The mode is kept in a field so that processResponse knows whether to build a WIFISettings from
 * one country value (read) or from the first group of a parenthesised list (test).
 * findErrorPattern sets the shared success and error-code fields that decide whether the Response
 * carries a value or an error code.
 */
package com.weldazo.command.ut.tt;

import com.weldazo.cif.bo.WIFISettings;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class ITWLANCC implements Command {
	private UTState m_UTState;
	/**
	 * Set by execute and read by processResponse, so execute must run before its reply is
	 * processed.
	 */
	private String m_strMode ;
	private Response m_response;
    /**
     * Starts true and is only ever set to false, so once an error reply is seen on this instance
     * every later reply also yields an error Response.
     */
    private boolean m_bSuccess = true;
    private String m_strErrorCode = "";    
	/**
	 * Because this is a field, a set call whose argument is not a WIFISettings sends the previous
	 * set command of this instance, or the initial empty string.
	 */
	private String strCommand ="";
	StringTokenizer st = null;
	Vector vectorWhiteList = null;

	/**
	 * Mode matching ignores case, any other mode sends nothing, and obj is used only by set.
	 */
	public void execute(String mode, Object obj, UTState utState) throws ConnectionException {
        m_UTState = utState;
        m_strMode = mode;

        if (mode.equalsIgnoreCase("read")) {
        	read();
        
        } else if (mode.equalsIgnoreCase("set")) {
        	set(obj);
        
        } else if (mode.equalsIgnoreCase("test")) {
        	test();
        }
	}
	
	private void set(Object info) throws ConnectionException {
		WIFISettings wifiListSetting = null;
		
		if(info instanceof  WIFISettings){
			wifiListSetting = (WIFISettings) info;
			String wifiCountry = wifiListSetting.getCountryName();			
			// A country name Norway gives the command AT_ITWLANCC=Norway.
			strCommand = new StringBuffer ("AT_ITWLANCC=").append(wifiCountry).toString();
			
		}
		System.out.println(new StringBuffer ("Command sent is").append(strCommand).toString());
		
		m_UTState.sendData(strCommand);
	}
		
	/**
	 * Read command.
	 */
	private void read() throws ConnectionException {
		String strCommand = "";
		
		strCommand = "AT_ITWLANCC?";
		m_UTState.sendData(strCommand);
	}
	
	/**
     * Test command.
     */
	private void test() throws ConnectionException {
		String strCommand = "";
		
		strCommand = "AT_ITWLANCC=?";			
		m_UTState.sendData(strCommand);
	}
	
	/**
	 * Find the error pattern from the response String
	 */
	private boolean findErrorPattern(String strResponse) {
		// The specific error markers are tested before the bare ERROR because each of them also
		// contains ERROR. They keep the whole reply as the error code, while a bare ERROR, a NOK
		// or a null reply maps to MMI_9999.
		if (strResponse != null) {
	    	if (strResponse.indexOf("+CME ERROR:") != -1) {
	    		m_bSuccess = false;
	    		m_strErrorCode = strResponse;            		
		    } else if (strResponse.indexOf("+CMS ERROR:") != -1) {
	    		m_bSuccess = false;
	    		m_strErrorCode = strResponse;      		            		
		    } else  if (strResponse.indexOf("IHERROR:") != -1){
		    	m_bSuccess = false;
		    	m_strErrorCode = strResponse;  
		    } else if (strResponse.indexOf("_ITERROR:") != - 1){
		    	m_bSuccess = false;
		    	m_strErrorCode = strResponse;
		    } else if (strResponse.indexOf("_INERROR:") != - 1){
		    	m_bSuccess = false;
		    	m_strErrorCode = strResponse;
		    } else if (strResponse.indexOf("_IAERROR:") != - 1){
		    	m_bSuccess = false;
		    	m_strErrorCode = strResponse;
		    } else if (strResponse.indexOf("_IERROR:") != - 1){
		    	m_bSuccess = false;
		    	m_strErrorCode = strResponse;
		    } else if (strResponse.indexOf("ERROR") != -1) {
		    	m_bSuccess = false;
		    	m_strErrorCode = "MMI_9999";          		            		
		    } else if (strResponse.indexOf("NOK") != -1) {
		    	m_bSuccess = false;
		    	m_strErrorCode = "MMI_9999";			    		            		
		    }
	    } else {
	    	m_bSuccess = false;
	    	m_strErrorCode = "MMI_9999";
	    }
	    return m_bSuccess;
	}

	public Response processResponse(String response) {
		// New lines are stripped from both ends first, so the ok comparison and the prefix check
		// see the bare reply.
		response = StringUtilities.removeBeginNewLine(response);
        response = StringUtilities.removeEndNewLine(response);
        if (!findErrorPattern(response)) {
        	m_response = new Response(null, m_strErrorCode);
        } else {
	        // A reply that is neither ok nor starts with _ITWLANCC:, or a prefixed reply in set
	        // mode, leaves m_response untouched, so the previous Response, or null, is returned.
	        if (response.equalsIgnoreCase("ok")) {
	        	m_response = new Response(response, null);
	        } else if (response.startsWith("_ITWLANCC:")){
	        	System.out.println(response);
	            response = StringUtilities.removeEndOK(response);
	            // Keeps the trimmed text after the first colon, so _ITWLANCC: Norway becomes
	            // Norway.
	            response = response.substring(response.indexOf(":") + 1).trim();	            
	            
	            if("read".equalsIgnoreCase(m_strMode)){
		            WIFISettings wifiSetting= new WIFISettings(response);
		            m_response = new Response(wifiSetting, null);
	            }
	            else if("test".equalsIgnoreCase(m_strMode)){
	            	List parsedResponseList = parseString(response);	            	
	            	List finalWifiList = makeStringList(parsedResponseList);
	            	// Only the first group is used, so for a reply (A,B),(C) the countries come
	            	// from the list built from A,B.
	            	List wifiCountryList = (List)finalWifiList.get(0);
	            	
	            	WIFISettings wifiSetting= new WIFISettings(wifiCountryList);
	            	m_response = new Response(wifiSetting, null);
	            }
	        }	
	    }
		return m_response;
	}

	/**
	 * Splits a string of parenthesised groups and bare items into one entry per group or item,
	 * then strips the parentheses. The sample in main gives alice,bob then mam, alice,
	 * dam,rtty,yr, rt, rt and alice. A string with no parentheses gives an empty list, since both
	 * indexes are -1 and the loop never runs.
	 */
	public List parseString(String value) {
		List list = new ArrayList<String>();
		List listBracesParsed = new ArrayList();
		int value1;
		String value2 =null;
		int firstIndex = value.indexOf("(");
		int commaCheck=-1;
		int lastIndex= value.lastIndexOf(")");
		// The first pass compares the first ( with the last ). Later passes compare the first and
		// last ) of what remains, and the loop ends once only one ) is left.
		while(firstIndex !=lastIndex) {
			value1 = value.indexOf(")");
			value2 = value.substring(0,value1+1);
			// A bare item in front of a group, as in alice,(dam,rtty,yr), is split off as its own
			// entry before the group is added.
			commaCheck = value2.indexOf(",(");
			if(commaCheck != -1){
				String valueTemp = value2.substring(0,commaCheck);
				list.add(valueTemp);
				value2 = value2.substring(commaCheck + 1,value2.length());
			}
			
			list.add(value2);
			
			// Drops the group just taken and the comma after it; if this ) is the last one, the
			// remainder starts at that ).
			if(value.indexOf(")")==lastIndex)
				value = value.substring(value1);
			else
				value = value.substring(value1+2);
			
			if(value.indexOf(")")!=-1){
				firstIndex = value.indexOf(")");
				lastIndex= value.lastIndexOf(")");
				// Once a single ) remains, the rest is added directly, with a group followed by a
				// comma split from the trailing item, so (rt),alice gives (rt) and alice.
				if(firstIndex == lastIndex){
					int commaCheck2 = value.indexOf("),");
					if(commaCheck2 != -1){
						String valueTemp = value.substring(0,commaCheck2 + 1);
						list.add(valueTemp);
						value = value.substring(commaCheck2+2,value.length());
					}
					list.add(value);
				}
					
			}
		}
		listBracesParsed = removeRightLeftBraces(list);
		return listBracesParsed;
	}

	/**
	 * Strips the outer parentheses only from entries that both start with ( and end with ),
	 * cutting at the first ), while bare items pass through unchanged.
	 */
	private List removeRightLeftBraces(List list) {
		List removeBraces = new ArrayList();
		for(int i=0;i<list.size();i++){
			String parseBraces = (String)list.get(i);
			if(parseBraces.startsWith("(")&&parseBraces.endsWith(")")){
				int startIndex = parseBraces.indexOf("(");
				int endIndex = parseBraces.indexOf(")");
				parseBraces = parseBraces.substring(startIndex+1,endIndex);
			}
			removeBraces.add(parseBraces);
		}
			return removeBraces;
	}
	/**
	 * Turns each entry into its own list with StringUtilities.getGroupedList and keeps the entries
	 * in order, so index 0 matches the first group of the reply.
	 */
	private List makeStringList(List stringToList) {
		String makeList=null;
		List makeStringToList = null;
		List makeToList = new ArrayList();
		for(int i=0;i<stringToList.size();i++){
			makeList=(String)stringToList.get(i);
			System.out.println(new StringBuffer("response").append(makeList).toString());
			makeStringToList = StringUtilities.getGroupedList(makeList);
			makeToList.add(makeStringToList);
		}
		return makeToList;
	}

	/**
	 * Runs parseString and makeStringList on a fixed sample and prints each entry and each grouped
	 * value, without using any connection.
	 */
	public static void main(String[] args) {
		
			ITWLANCC ITWLANCC1= new ITWLANCC();
			List list =ITWLANCC1.parseString("(alice,bob),(mam),alice,(dam,rtty,yr),(rt),(rt),alice");
			List temp=ITWLANCC1.makeStringList(list);
			for(int i=0;i<list.size();i++){
				System.out.println(new StringBuffer("+_+_").append((String)list.get(i)).toString());
			}
			
			for(int j=0;j<temp.size();j++){
				List test=(List)temp.get(j);
				for(int k=0;k<test.size();k++){
				String res=(String)test.get(k);
				System.out.println(new StringBuffer("The final response from the command ::::").append(res).toString());
				}
			}
			
	}
}
