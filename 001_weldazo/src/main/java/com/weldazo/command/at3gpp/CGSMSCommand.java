/*
 * Sends the AT+CGSMS command in test, read or set form and turns the reply into a Response.
 * execute records the mode, and processResponse later reads it to choose a parser, so execute must
 * run first on the same instance. Replies are first screened by findErrorPattern; a parser may
 * then set SMS_0029 when the "+CGSMS:" layout it expects is missing. A successful result carries
 * the instance's single list of strings.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

public class CGSMSCommand implements Command{
	
	private final static String RESPONSE_PREFIX = "+CGSMS:";
	private final static String ERROR_PREFIX = "+CME ERROR:";
	private final static String CMS_ERROR = "+CMS ERROR";
	private final static String GENERIC_ERROR = "ERROR";
	private final static String ADDVALUE_ERROR = "IAERROR";
	private final static String TT_ERROR = "ITERROR";
	private final static String NERA_ERROR = "INERROR";
	private final static String HNS_ERROR = "IHERROR";
	private final static String INMARSAT_ERROR = "IERROR";
	
	private boolean m_bSuccess = true;
	/**
	 * One list is created per instance and handed out in every successful Response; the next
	 * processResponse clears it, so earlier results see their contents change.
	 */
	private List m_lstResponseList = null;
	private String m_strMode;
	private String m_strErrorCode = "";
	private Response m_response;
	
	public CGSMSCommand(){
		m_lstResponseList = new ArrayList();
	}
	
	public void execute(String strMode, Object objParam, UTState utState)
			throws ConnectionException {
		String strParam = (String)objParam;
		String strCommand = new String();
		
		m_strMode = strMode;
		// Mode names are matched case-sensitively; set appends the param text as is, so "1" gives
		// "AT+CGSMS=1".
		if(m_strMode.equals("test")){
			strCommand = "AT+CGSMS=?";
		}
		else if(m_strMode.equals("read")){
			strCommand = "AT+CGSMS?";
		}else if(m_strMode.equals("set")){
			strCommand = new StringBuffer("AT+CGSMS=").append(strParam).toString();
		}
		
		utState.sendData(strCommand);
	}
	
	public Response processResponse(String strResponse) {
		strResponse = StringUtilities.removeBeginNewLine(strResponse);
		strResponse = StringUtilities.removeEndNewLine(strResponse);
		
		//to find the error string in the response 
		if(findErrorPattern(strResponse)){
			strResponse = StringUtilities.removeEndOK(strResponse);
			// Clearing happens only after the error check, so an error reply leaves the previous
			// list untouched.
			if(m_lstResponseList.size() != 0){
				m_lstResponseList.clear();
			}
			// In set mode neither parser runs, so an accepted reply yields an empty list.
			if(m_strMode.equals("test")){
				parseServiceList(strResponse);
			}else if(m_strMode.equals("read")){
				m_lstResponseList.add(parseCurrentService(strResponse));
			}
			
			// findErrorPattern has just reset the code to "", so a non-empty code here can only
			// come from a parser.
			if(m_strErrorCode.equals(""))
				m_response = new Response(m_lstResponseList,null);
			else
				m_response = new Response(null,m_strErrorCode);	
		}else{
			m_response = new Response(null,m_strErrorCode);
		}
		return m_response;
	}
	/**
	 * function to create a list of the supported services returned by the engine
	 * @param strResponse
	 */
	private void parseServiceList(String strResponse){
		int nBeginIndex = -1;
		int nCommaIndex = -1;
		boolean bStringEnd = false;
		String value = "";
		nBeginIndex = strResponse.indexOf(RESPONSE_PREFIX);
		if(nBeginIndex != -1){
			String str = strResponse.substring(nBeginIndex+RESPONSE_PREFIX.length());
			str = str.trim();
			// Anything other than a parenthesised value after the prefix, such as a bare "1", sets
			// SMS_0029 and adds nothing.
			if(str.startsWith("(")){
				str = str.substring(1).trim();
				if(str.endsWith(")")){
					str = str.substring(0,(str.length()-1)).trim();
					//check if the value is in range eg (30-95)
					int range = str.indexOf("-");
					// A dash anywhere marks a range: "(0-3)" adds "0", "1", "2", "3"; a
					// non-numeric bound throws NumberFormatException.
					if(range != -1){
						int min = Integer.parseInt(str.substring(0, range).trim());
						int max = Integer.parseInt(str.substring(range+1, str.length()).trim()); 
						for(int i = min; i<= max; i++ )
							m_lstResponseList.add(String.valueOf(i));	
						return;	
					}
					// Splits on commas: "(A, B)" adds "A" then "B"; an empty body "()" adds one
					// empty string.
					while(true){
						nCommaIndex = str.indexOf(",");
						if(nCommaIndex == -1){
							bStringEnd = true;
							m_lstResponseList.add(str.trim());
						}
						else
							m_lstResponseList.add(str.substring(0,nCommaIndex).trim());
						//check for the end of string	
						if(bStringEnd)
							break;
						str	= str.substring(nCommaIndex+1);
					}	
				}else
					m_strErrorCode = "SMS_0029";
			}else
				m_strErrorCode = "SMS_0029";
		}else
			m_strErrorCode = "SMS_0029";
	}
	
	/**
	 * function to extract the Current Service string returned by the engine
	 * @param strResponse
	 */
	private String parseCurrentService(String strResponse){
		int nBeginIndex = -1;
		String str = "";
		// For "+CGSMS: 2" this returns "2"; without the prefix it returns "" and sets SMS_0029.
		nBeginIndex = strResponse.indexOf(RESPONSE_PREFIX);
		if(nBeginIndex != -1){
			str = strResponse.substring(nBeginIndex+RESPONSE_PREFIX.length());
			str = str.trim();
		}else
			m_strErrorCode = "SMS_0029";
		return str;	
	}
	
	/**
	 * this method is used to parse different error pattern
	 * returns true if response is success else false
	 * @param strResponse
	 */
	public boolean findErrorPattern(String strResponse){
		// Both fields are reset first so a code from an earlier reply never carries into this one.
		m_bSuccess = true;
		m_strErrorCode = "";
		// check for null response
		if(strResponse != null)
		{
			if(strResponse.indexOf(ERROR_PREFIX) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(CMS_ERROR) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(ADDVALUE_ERROR) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(NERA_ERROR) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(TT_ERROR) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(HNS_ERROR) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(INMARSAT_ERROR) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(GENERIC_ERROR) != -1){
				m_bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}
		}
		else{
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}
		return m_bSuccess;
	}
}
