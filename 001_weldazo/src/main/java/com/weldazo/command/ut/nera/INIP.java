/*
 * Builds the AT_INIP command for test, read or set mode, sends it to the unit, and turns the
 * unit's reply into a Response. execute stores the mode and sends the command through UTState.
 * processResponse branches on that stored mode, and m_strMode starts null, so execute must run
 * first on the same instance. A reply loses its surrounding line breaks, is checked for error
 * markers, then is cleaned further and cut after the _INIP: prefix. A set reply comes back as
 * text, a read reply as an INIPBO of address, mask and gateway, and a test reply as three lists of
 * range bounds in an INIPTestBO.
 */
package com.weldazo.command.ut.nera;

import com.weldazo.cif.bo.INIPBO;
import com.weldazo.cif.bo.INIPTestBO;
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
 * @Purpose : send an AT command  _INIP and pass mode and values
 * selected Programmatically
 */

public class INIP implements Command {

	/**
	 * Reset to true at the start of each error check, and set false when that reply holds an error
	 * marker.
	 */
	private boolean m_bSuccess = true;
	/**
	 * Cleared at each findErrorPattern call, then set to the whole reply for a specific error
	 * marker, or to MMI_9999 for a bare ERROR or a null reply.
	 */
	private String m_strErrorCode = ""; // Info of the error
	private static final String RESPONSE_PREFIX = "_INIP:";

	/**
	 * Every marker below contains ERROR, so findErrorPattern tests GENERIC_ERROR last; testing it
	 * earlier would report every specific error as MMI_9999.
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
	 * Has no default, and processResponse calls equalsIgnoreCase on it for any reply without
	 * errors, so that call needs a prior execute.
	 */
	private String m_strMode;
	Response cmdResponse;

	/**
	 * Process the command and sends it to Nera Unit
	 */

	public void execute(String strMode, Object objParam,
			UTState utState) throws ConnectionException {

		String strCommand = "";
		INIPBO inip = (INIPBO) objParam;
		m_strMode = strMode;
		System.out.println("mode is ***"+m_strMode);
		// Any other mode sends an empty string. Only set reads objParam, so the other modes accept
		// null.
		if (m_strMode.equals("test")) {
			strCommand = "AT_INIP=?";
		} else if (m_strMode.equals("read")) {
			strCommand = "AT_INIP?";
		} else if (m_strMode.equals("set")) {
			String m_strIpaddr = inip.getIPAddress();
			String m_strMaskAddr = inip.getMaskAddress();
			String m_strGWaddr = inip.getGWAddress();
			if(m_strGWaddr.equalsIgnoreCase("")){
				strCommand = new StringBuffer("AT_INIP=").append(
					m_strIpaddr).append(",")
					.append(m_strMaskAddr).toString();
			}
			else{
				strCommand = new StringBuffer("AT_INIP=").append(
						m_strIpaddr).append(",")
						.append(m_strMaskAddr).append(",")
						.append(m_strGWaddr).toString();
			}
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
		String IPaddr = null;
		String Maskaddr = "";
		String GWAddr = "";

		Strresponse = StringUtilities.removeBeginNewLine(Strresponse);
		Strresponse = StringUtilities.removeEndNewLine(Strresponse);

		// Find whether the string contains somekind of Errorpatterns
		if (!findErrorPattern(Strresponse)) {
			// On failure the data slot is null and the error code carries the detail.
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
			System.out.println("mode is "+m_strMode);
			System.out.println("response id "+Strresponse);

			if (m_strMode.equalsIgnoreCase("set")) {
				System.out.println(Strresponse);
				cmdResponse = new Response(Strresponse,null);
			} else if (m_strMode.equalsIgnoreCase("read")) {

				Vector vectorListINIP = StringUtilities.getGroupedList(Strresponse);
				// Fields are read in the order address, mask, gateway. Missing later fields stay
				// empty, and an empty list leaves the address null; the INIPBO is built either
				// way.
				if (!vectorListINIP.isEmpty()) {
					IPaddr = (String)vectorListINIP.get(0);
					IPaddr= IPaddr.trim();
					IPaddr = StringUtilities.removeQuotes(IPaddr);
					if(vectorListINIP.size()>1){
						Maskaddr = (String)vectorListINIP.get(1);
						Maskaddr= Maskaddr.trim();
						Maskaddr = StringUtilities.removeQuotes(Maskaddr);
					}
					if(vectorListINIP.size()>2){
						GWAddr = (String)vectorListINIP.get(2);
						GWAddr= GWAddr.trim();
						GWAddr = StringUtilities.removeQuotes(GWAddr);
					}
					parseRes = IPaddr + Maskaddr + GWAddr;
				}

				 INIPBO inip = new INIPBO(IPaddr,Maskaddr,GWAddr);
				 cmdResponse = new Response(inip,null);

			} else if (m_strMode.equalsIgnoreCase("test")) {
				Vector vectorListtest = StringUtilities.getGroupedList(Strresponse);
							
				// The comma fields are inserted at indexes 0 upward, ahead of whatever
				// getGroupedList returned, so the three get calls read the first three comma
				// fields; the combined vector needs at least three entries.
				String[] addrArry = split(Strresponse,",");			
				
				
				for(int p=0;p<addrArry.length;p++){
					vectorListtest.add(p,addrArry[p]);
				}
				
					
				
				String IPAddr1 = (String)vectorListtest.get(0);
				String IPAddr2 = (String)vectorListtest.get(1);
				String IPAddr3 = (String)vectorListtest.get(2);
				
				 List firstList = new ArrayList();
				 firstList =IPaddressTokenizer(IPAddr1);
				 List secondList = new ArrayList();
				 secondList =IPaddressTokenizer(IPAddr2);
				 List thirdList = new ArrayList();
				 thirdList =IPaddressTokenizer(IPAddr3);
				 
				 
				 
				 List finalList = new ArrayList();
				 
				 // Indexes 0, 1 and 2 hold the bound lists of the first, second and third range
				 // field.
				 finalList.add(0,firstList);
				 finalList.add(1,secondList);
				 finalList.add(2,thirdList);
				 
				 INIPTestBO testListBo = new INIPTestBO(finalList);

				 cmdResponse = new Response(testListBo,null);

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
		String Value; 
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
			// Each part owns slots m and m+1, so (0-255).(0-255) gives [0, 255, 0, 255]. If a part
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
		
		// Trimming drops spaces around the part so they do not stay attached to a bound. Then
		// (0-255) becomes 0-255) and, after the second call, 0-255.
		m_straddr = m_straddr.trim();
		m_straddr= replaceAll(m_straddr,"(","");
		m_straddr= replaceAll(m_straddr,")","");
		return split(m_straddr,"-");	
	}


	/**
	* @param value
	* @param character
	* @return
	*/
	public String[] split(String value,String character) {
		// Each character of character is a separate delimiter and empty tokens are dropped, so an
		// empty value gives a zero-length array.
		StringTokenizer st = new StringTokenizer(value,character);
		int i = st.countTokens();

		String[] addrArry = new String[i];


		for(int k = 0;k<i;k++){
			addrArry[k]= st.nextToken();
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
		// Both fields are reset so the result and the error code describe only this reply.
		m_bSuccess = true;
		m_strErrorCode = "";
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
	
	public static void main(String[] args) {

	}

}
