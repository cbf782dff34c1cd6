/*
 * Reads phonebook entries from the terminal with AT+CPBR. Test mode asks for the index range and
 * field lengths; set mode reads the index text given by the caller and tags each entry with the
 * storage name passed alongside it. processResponse strips newlines, checks for error markers and
 * removes the trailing OK. It then passes the text to parseIndexRange or parseContactList
 * according to the mode stored by execute, so execute must come first. The parsers and
 * findErrorPattern share m_bSuccess, strErrorCode and m_arlResponseList, and a failure noted by
 * any of them yields an error Response.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Command to Read Contacts of the specific index
 *
 */
public class CPBRCommand implements Command {
	
	/**
	 * findErrorPattern looks for these markers anywhere in the reply. Each specific marker keeps
	 * the full reply as the error code; GENERIC_ERROR, which every other marker contains, is
	 * tested last and yields "MMI_9999".
	 */
	private static final String RESPONSE_PREFIX="+CPBR:";	
	private static final String ERROR_PREFIX="+CME ERROR:";	
	private static final String CMS_ERROR="+CMS ERROR";
	private static final String GENERIC_ERROR="ERROR";
	private static final String ADDVALUE_ERROR = "IAERROR";
	private static final String TT_ERROR = "ITERROR";
	private static final String NERA_ERROR = "INERROR";
	private static final String HNS_ERROR = "IHERROR";
	private static final String INMARSAT_ERROR = "IERROR";
	
	/**
	 * Store the Response in the List.
	 */
	private List m_arlResponseList = null;	
	
	/**
	 * Execution mode i.e <code>test</code> or <code>set</code>
	 */
	private String m_strMode;	
	
	/**
	 * Status of the operation <code>true</code> means the operation is successful
	 * <code>false</code> means vice-versa
	 */
	private boolean m_bSuccess = true;
	
	/**
	 * <code>strStorage</code> is the SIM storage to which Contact is being read
	 */
	private String m_strStorage = "";
	
	/**
	 * Stores the Error Codes
	 */
	private String strErrorCode = "";
	
	/**
	 * Response after execution of CPBR command
	 */
	private Response m_response;	
	
	StringTokenizer st = null;	
	Vector vectorListCPBR = null;
	
	/**
	 * Default Constructor
	 */
	public CPBRCommand() {
		m_arlResponseList = new ArrayList();
	}
	/* (non-Javadoc)
	 * @see com.weldazo.command.Command#execute(java.lang.String, java.lang.Object, com.weldazo.cif.service.UTState)
	 */
	public void execute(String strMode, Object objParam, UTState utState) throws ConnectionException
	{   		
		String strCommand = "";		
		m_strMode = strMode; 
		if(strMode.equals("test"))
		{
			strCommand = "AT+CPBR=?";   		
		}
		else if(strMode.equals("set"))
		{
			// Element 0 is the storage name kept for the Contact objects, and element 1 is the
			// index text appended unchanged, so "1,10" gives "AT+CPBR=1,10".
			Vector params = (Vector)objParam;
			m_strStorage = (String)params.get(0);
			strCommand = new StringBuffer("AT+CPBR=").append((String)params.get(1)).toString();			
		}	
		// A mode other than test or set leaves strCommand empty, and that empty string is still
		// sent.
		utState.sendData(strCommand);
	}
	
	/**
	 * Checks the response string for error pattern eg "+CME ERROR:" , "ERROR", etc.
	 * 
	 * @param strResponse Response string to be searched.
	 * 
	 * @return returns true if no error pattern is found else false.
	 */
	private boolean findErrorPattern(String strResponse) {
		if(strResponse != null) {
			if(strResponse.indexOf(ERROR_PREFIX)!=-1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;			
			} 
			
			else if(strResponse.indexOf(CMS_ERROR)!=-1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;			
			} 
			else if(strResponse.indexOf(ADDVALUE_ERROR)!=-1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;			
			}     	
			
			else if(strResponse.indexOf(NERA_ERROR)!=-1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;			
			} 
			
			else if(strResponse.indexOf(TT_ERROR)!=-1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;			
			} 
			
			else if(strResponse.indexOf(HNS_ERROR)!=-1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;			
			} 
			
			else if(strResponse.indexOf(INMARSAT_ERROR)!=-1)
			{
				m_bSuccess = false;
				strErrorCode = strResponse;			
			} 

			else if(strResponse.indexOf(GENERIC_ERROR)!=-1)
			{
				m_bSuccess = false;
				strErrorCode = "MMI_9999";			
			} 
			
			
	    }
		 else 
		 {
			m_bSuccess = false;
			strErrorCode = "MMI_9999";
		 }
		
		// This method only ever assigns false, so a true result depends on processResponse
		// resetting m_bSuccess beforehand.
		return m_bSuccess;    	
	}
	
	/**
	 * Process response for CPBR command
	 * <pre>
	 * Response: 
	 * 1). For Test mode 
	 * 		+CPBR : (idx range of SIM),[nlength of the phonebook-entry
	 * 		eg. +CPBR : (1-10),30
	 * 	
	 * 2). For Set mode
	 * 		+CPBR: <index>,<number>,<type>,<text>
	 * 		eg. +CPBR: 1,"133333333",129
	 * </pre>
	 */
	public Response processResponse(String strResponse) {
		strResponse = StringUtilities.removeBeginNewLine(strResponse);
		strResponse = StringUtilities.removeEndNewLine(strResponse);
		
		// Reset because one instance handles successive replies; without it, one failed reply
		// would make every later one fail.
		m_bSuccess = true;
	if(!findErrorPattern(strResponse)){
			m_response = new Response(null, strErrorCode);
		}
		/* Response String is free of all errors */
		else
		{
			strResponse = StringUtilities.removeEndOK(strResponse);
			// Clearing keeps entries from an earlier reply out of this result.
			if (m_arlResponseList.size() != 0) {
				m_arlResponseList.clear();
			}   
			
			System.out.println("RESPONSE of CPBR is OKKKKKKKKKKKKKKKKKk : "+strResponse);
			
			if((!strResponse.equals(""))&&(strResponse != null)){
				if(m_strMode.equals("test")){
					parseIndexRange(strResponse);	
				} else if(m_strMode.equals("set")){
					parseContactList(strResponse);
				} 
			}
			// The parsers set m_bSuccess to false on a malformed reply, so any partial list is
			// dropped in favour of the error code.
			if (m_bSuccess) {
				m_response = new Response(m_arlResponseList, null);
			} else {
				m_response = new Response(null, strErrorCode);
			}
		}
		return m_response;    	
	}
	
	/**
	 * Parse the Response for Test Mode
	 * Response Format : +CPBR :(1-150),30,20
	 * @param str Response to be parsed
	 */
	private void parseIndexRange(String str){    	
    	// Example: for "+CPBR: (1-150),30,20", the text after the prefix splits on commas into
    	// "(1-150)", "30" and "20". The bracket contents split on "-" into "1" and "150", and the
    	// list becomes "1", "150", "30", "20".
    	int beginIndex = str.indexOf(RESPONSE_PREFIX);
    	if(beginIndex != -1){
    		String s = str.substring(beginIndex + RESPONSE_PREFIX.length());
    		if(s != null){
				String info[] = StringUtilities.split(s,",");
			
				if(info.length == 0){
					m_bSuccess = false;	
					this.strErrorCode = "MMI_9999";												
					return;
				}
				
				int b1Index = info[0].indexOf("(");
				int b2Index = info[0].indexOf(")");    			
			    	
				if(b1Index != -1 && b2Index != -1){ //assumes that the incoming response is in the correct format
					s = info[0].substring(b1Index+1, b2Index).trim();    						
										
					if(s!=null){
						String indexes[] = StringUtilities.split(s,"-");    			
						m_arlResponseList.add(indexes[0].trim());
						m_arlResponseList.add(indexes[1].trim());
						// The length fields are optional, so the list holds two, three or four
						// strings.
						if(info.length>=2){
							m_arlResponseList.add(info[1].trim());
						    if(info.length == 3){
						    	m_arlResponseList.add(info[2].trim());
						    }   
						}
					} 
					else{
						m_bSuccess = false;
						strErrorCode = "MMI_9999";    						    					
				   }
				}  
			    else {
					m_bSuccess = false;    				
					strErrorCode = "MMI_9999";
					
			}    			
		  } 
		  else {
			  m_bSuccess = false;
			  strErrorCode = "MMI_9999";
		 }
    	} 
    	else {
    		m_bSuccess = false;               
            strErrorCode = "MMI_9999";
		}    	
    }   
    	
	/**
	 * Parse the Response for Set Mode
	 * Response Format : +CPBR : 1,"5550100",129,Sample
	 * @param strResponse Response to be parsed
	 */       
    private void parseContactList(String strResponse)
    {    	
    	System.out.println("IN CPBR, parseContactList method **********************8");
    	
    	int firstCommaIndex,nextCommaIndex;
		
		String index = "";
		String number = "";
		String ton = "";
		String name = "";
    	
    	if (strResponse != null) {
			// Each CRLF-separated line is one phonebook entry and becomes one Contact.
			String strContactEntries[] = StringUtilities.split(strResponse,
					"\r\n");   
			String resString = "";
			int nFieldIndex = 0;
			for (int i = 0; i < strContactEntries.length; i++) {
				System.out.println("response prefix is..."+RESPONSE_PREFIX);
				// The prefix is removed by its length, not by a search, so each line must begin
				// with "+CPBR:"; +CPBR: 1,"5550100",129,"Sample" leaves 1,"5550100",129,"Sample".
				resString = (strContactEntries[i].substring(RESPONSE_PREFIX.length())).trim();
				firstCommaIndex = resString.indexOf(",");
				
				if(firstCommaIndex != -1)
				{
					 // Fields are cut comma by comma into index, number, type and name; the
					 // example gives index 1, number 5550100, type 129 and name Sample once the
					 // quotes are removed.
					 index = resString.substring(0,firstCommaIndex);
					 
					 nextCommaIndex = resString.indexOf(",", firstCommaIndex+1);
					 
					 if(nextCommaIndex !=-1)
					 {
						number = resString.substring(firstCommaIndex+1,nextCommaIndex);
						
						number = com.weldazo.util.service.StringUtilities.removeDoubleQuotes(number).trim();
						
						 firstCommaIndex = resString.indexOf(",", nextCommaIndex+1);
						 
						 if(firstCommaIndex != -1)
						 {
							 ton = resString.substring(nextCommaIndex+1, firstCommaIndex);
							 
							 nextCommaIndex = resString.indexOf(",", firstCommaIndex+1);
							 
							 if(nextCommaIndex != -1)
								name = resString.substring(firstCommaIndex+1,nextCommaIndex);
							 else
								 name = resString.substring(firstCommaIndex+1);
						 }
						 else
						 {
							 // With only three fields, the rest of the line is the type and the
							 // name is empty.
							 ton = resString.substring(nextCommaIndex+1);
							 name = "";
						 }
					 }
				}
				
				// A number of "0", a number containing "F", or a lone quote is replaced by the
				// text "Not available".
				if(number.equals("0") || (number.indexOf("F")!=-1 ) || number.equals("\""))
					number =  "Not available";
				
				System.out.println("The number type ************8 "+ton);
				// For type 145, a "+" is put before a number that lacks one, so "15550100" becomes
				// "+15550100"; an empty number and the "Not available" text are left as they are.
				if(ton.trim().equals("145"))
				{
					
				     if(!(number.equals(null))&&(!number.equals(""))&&(!number.equalsIgnoreCase("Not available"))&&(!number.startsWith("+")))     
					number="+" + number;
				}

				name = name.trim();
				name = com.weldazo.util.service.StringUtilities.removeDoubleQuotes(name);
								
				System.out.println("index: "+index+" number "+number+" type "+ton+" name "+name+" m_strStorage "+m_strStorage);
				// Each Contact also carries the storage name taken from the set parameters in
				// execute.
				Contact contact = new Contact(index, number, ton, name, m_strStorage);
				m_arlResponseList.add(contact);
				nFieldIndex = 0;
			}			
		} else {
			m_bSuccess = false;
			strErrorCode = "MMI_9999";
		}  	
    }   
}
