/*
 * Builds the AT_INDNSSRV command for test, read or set mode, sends it to the unit, and turns the
 * unit's reply into a Response. execute stores the mode and sends the command through UTState.
 * processResponse later branches on that stored mode, so it must run after execute on the same
 * instance. A reply first loses its surrounding line breaks and is checked for error markers, then
 * is cleaned further and cut after the _INDNSSRV: prefix. A set reply comes back as text, a read
 * reply as two DNS addresses in an INDNSSRVBO, and a test reply of bracketed dotted ranges as
 * nested lists of bounds in an INDNSSRVTestBO.
 */
package com.weldazo.command.ut.nera;

import com.weldazo.cif.bo.INDNSSRVBO;
import com.weldazo.cif.bo.INDNSSRVTestBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * @Purpose : send an AT command  _INDNSSRV and pass mode and values
 * selected Programmatically
 */

public class INDNSSRV implements Command {
	
	/**
	 * Reset to true at the start of each error check and set false when that response has failed.
	 */
	private boolean m_bSuccess = true;
	/**
	 * Changed only when a reply fails: it holds the whole reply for a specific error marker, or
	 * MMI_9999 for a bare ERROR or a null reply. A successful check leaves the previous value in
	 * place.
	 */
	private String m_strErrorCode = ""; // Info of the error
	private static final String RESPONSE_PREFIX = "_INDNSSRV:";

	/**
	 * Every marker below contains ERROR, so findErrorPattern tests GENERIC_ERROR last; testing it
	 * earlier would turn every specific error into MMI_9999.
	 */
	private static final String ERROR_PREFIX = "+CME ERROR:";
	private static final String CMS_ERROR = "+CMS ERROR";
	private static final String GENERIC_ERROR = "ERROR";
	private static final String ADDVALUE_ERROR = "IAERROR";
	private static final String TT_ERROR = "ITERROR";
	private static final String NERA_ERROR = "INERROR";
	private static final String HNS_ERROR = "IHERROR";
	private static final String INMARSAT_ERROR = "IERROR";

	/**
	 * Written by execute and read by processResponse; because of this default, a reply processed
	 * before any execute is handled as a set reply.
	 */
	private String m_strMode = "set";

	Response cmdResponse;

	/**
	 * Process the command and sends it to Nera Unit
	 */

	public void execute(String strMode, Object objParam,
			UTState utState) throws ConnectionException {

		String strCommand = "";
		INDNSSRVBO dns = (INDNSSRVBO) objParam;
		m_strMode = strMode;

		// Any other mode leaves strCommand empty and sends that empty string. Only set reads
		// objParam, so the other modes accept null.
		if (m_strMode.equals("test")) {
			strCommand = "AT_INDNSSRV=?";
		} else if (m_strMode.equals("read")) {
			strCommand = "AT_INDNSSRV?";
		} else if (m_strMode.equals("set")) {
			String m_strIpaddr1 = dns.getDnsAddr1();		
			String m_strIpaddr2 = dns.getDnsAddr2();			
			// With addresses A and B the command is AT_INDNSSRV=A,B; a null address is appended as
			// the text null.
			strCommand = new StringBuffer("AT_INDNSSRV=").append(
					m_strIpaddr1).append(",")
					.append(m_strIpaddr2).toString();
		}

		// Send the command
		utState.sendData(strCommand);

	}

	/**
	 * Process the response and gives to to upper layer
	 */

	public Response processResponse(String response) {

		String parseRes = "";
		String Strresponse = response;
		String dnsaddr1 = null;
		String dnsaddr2 = "";
		String dnsrng1 = "";
		String dnsrng2 = "";

		Strresponse = StringUtilities.removeBeginNewLine(Strresponse);
		Strresponse = StringUtilities.removeEndNewLine(Strresponse);

		// Find whether the string contains somekind of Errorpatterns
		if (!findErrorPattern(Strresponse)) {
			cmdResponse = new Response(null, m_strErrorCode);
		} else {
			//It's a OK response. Process further.
			//Step1. Remove trailing OK String
			//Step2. Remove un wanted Double quotes
			//Step3. Remove CMD response prefix
			Strresponse = StringUtilities.removeEndOK(Strresponse);
			Strresponse = StringUtilities.removeDoubleQuotes(Strresponse);
			int beginIndex = Strresponse.indexOf(RESPONSE_PREFIX);

			// Without the prefix, the whole cleaned reply is kept.
			if (beginIndex != -1) {
				Strresponse = Strresponse.substring(beginIndex
						+ RESPONSE_PREFIX.length());
			}

			//Finally,after parsing do processing as desired by the program

			if (m_strMode.equalsIgnoreCase("set")) {
				System.out.println(Strresponse);
				cmdResponse = new Response(Strresponse,null);
			} else if (m_strMode.equalsIgnoreCase("read")) {

				Vector vectorListdns = StringUtilities.getGroupedList(Strresponse);
				// An empty list leaves dnsaddr1 null and dnsaddr2 empty, and both still go into
				// the INDNSSRVBO.
				if (!vectorListdns.isEmpty()) {
					dnsaddr1 = (String)vectorListdns.get(0);
					dnsaddr1= dnsaddr1.trim();
					dnsaddr1 = StringUtilities.removeQuotes(dnsaddr1);
					if(vectorListdns.size()>1){
						dnsaddr2 = (String)vectorListdns.get(1);
						dnsaddr2= dnsaddr2.trim();
						dnsaddr2 = StringUtilities.removeQuotes(dnsaddr2);
					}
					
				}
				
				 System.out.println(dnsaddr1+"   "+ dnsaddr2);
				 System.out.println("read");
				
				 INDNSSRVBO inip = new INDNSSRVBO(dnsaddr1,dnsaddr2);
				 cmdResponse = new Response(inip,null);

			} else if (m_strMode.equalsIgnoreCase("test")) {
				Vector vectorListtest = StringUtilities.getGroupedList(Strresponse);
				System.out.println("test");
								
				// The comma fields are inserted at indexes 0 upward, ahead of whatever
				// getGroupedList returned, so get(0) and get(1) below read the first two comma
				// fields; the combined vector needs at least two entries.
				String[] addrArry = split(Strresponse,",");	
				
				
				for(int p=0;p<addrArry.length;p++){
					vectorListtest.add(p,addrArry[p]);
				}
				
				
				
				
				
				dnsrng1 = (String)vectorListtest.get(0);
				dnsrng2 = (String)vectorListtest.get(1);
								
				List firstList = new ArrayList();
				 firstList =IPaddressTokenizer(dnsrng1);
		
				List secondList = new ArrayList();
				
				 secondList =IPaddressTokenizer(dnsrng2);
				
				
				
				
				List finalList = new ArrayList();
				
				// Slot 0 holds the bounds of the first range field and slot 1 those of the second.
				finalList.add(firstList);
				finalList.add(secondList);
				
				
				INDNSSRVTestBO testListBo =new INDNSSRVTestBO(finalList);				
				
				cmdResponse = new Response(testListBo ,null);

			}
		}
		return cmdResponse;

	}

	/**
	* Splits a dotted range string into its bound values, two slots per part.
	* @param addr
	* @return
	*/
	private List IPaddressTokenizer(String addr) {
		
		String IPAddr = addr;	
		StringTokenizer st = new StringTokenizer(addr,".");
		String Value = ""; 
		List temParsedList = new ArrayList();
		List finalList = new ArrayList();		
		
		// i counts the dot-separated parts; StringTokenizer skips empty parts between adjacent
		// dots.
		int i = st.countTokens();
		for(int k = 0;k<i;k++){
			String tempParsedValue = st.nextToken();
			temParsedList.add(k,tempParsedValue);	
		}
		
		int m=0;	
		
		
		for(int j=0;j<i;j++){
			
			Value = (String)temParsedList.get(j);
			String [] Arry = miniParser(Value);	
			System.out.println("Length"+Arry.length);
			// Each part owns slots m and m+1, so (1-223).(0-255) gives [1, 223, 0, 255]. If a part
			// yields fewer than two values and another part follows, the next add index exceeds
			// the list size and throws IndexOutOfBoundsException.
			if(Arry !=null && Arry.length >= 1){
				finalList.add(m,Arry[0]);
			}
			if(Arry !=null && Arry.length >= 2){
			  finalList.add(m+1,Arry[1]);
			}
			
			m=m+2;
		}
		
		return finalList;
	}
	
	
	
	/**
	 * Strips the brackets and splits a range such as (0-255) at the dash.
	 *@param m_straddr
	 *@return
	 */
	private String[] miniParser(String m_straddr) {
		List temParsedList = new ArrayList();
		String addr = m_straddr;
		// The delimiter string is a backslash and an opening bracket, and replaceAll treats each
		// character as a delimiter, so both are removed: (0-255) becomes 0-255) here and 0-255
		// after the next call.
		m_straddr= replaceAll(m_straddr,"\\(","");
		m_straddr= replaceAll(m_straddr,"\\)","");
		return split(m_straddr,"-");	
	}


	/**
	* @param value
	* @param character
	* @return
	*/
	public String[] split(String value,String character) {
		// Each character of character is a separate delimiter and empty tokens are dropped, so
		// splitting 1,,2 on a comma gives [1, 2], and an empty value gives a zero-length array.
		StringTokenizer st = new StringTokenizer(value,character);
		int i = st.countTokens();

		String[] addrArry = new String[i];


		for(int k = 0;k<i;k++){
			addrArry[k]= st.nextToken();
			System.out.println("array elements is =  "+addrArry[k]);
		}
		return addrArry;
	}
	
	
	
	
	
	/**
	 * @param originalString
	 * @param sourceToken
	 * @param targetToken
	 * @return String
	 */

     
	public String replaceAll(String originalString, String sourceToken, String targetToken) {
	String myString;
	String dstString;
	// Each character of sourceToken is a delimiter, so a run of them becomes one targetToken and
	// leading or trailing runs vanish. An empty string, or one made only of delimiters, has no
	// first token, and nextToken then throws NoSuchElementException.
	StringTokenizer st = new StringTokenizer(originalString, sourceToken);
	int i = st.countTokens();

	dstString = st.nextToken();

	for (int k=1; k<i; k++) {
	myString=st.nextToken();
	dstString = dstString + targetToken+myString;
	}
	return dstString;
	} // replaceAll


	/**
	 * Find pattern for error messages found
	 * @param strResponse
	 * @return
	 */

	public boolean findErrorPattern(String strResponse) {
		// The reset makes the result depend only on this reply.
		m_bSuccess = true;
		if (strResponse != null) {
			if (strResponse.indexOf(ERROR_PREFIX) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(CMS_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(ADDVALUE_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(NERA_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(TT_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(HNS_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(INMARSAT_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf(GENERIC_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}
		} else {
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}

		return m_bSuccess;
	}
	
	/**
	 * Runs processResponse on a fixed sample reply without calling execute, so the default set
	 * mode applies.
	 */
	public static void main(String[] args) {
			
		INDNSSRV ind = new INDNSSRV();
		ind.processResponse("_INDNSSRV:/r/n/r/noK/r/n/r/n");

	}

}
