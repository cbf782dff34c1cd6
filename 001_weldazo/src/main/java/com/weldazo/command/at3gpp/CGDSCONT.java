/*
 * Builds AT+CGDSCONT commands for secondary PDP contexts in the read, test and set modes and
 * converts the terminal's reply into a Response. execute records the mode, which processResponse
 * later uses to choose a path. A read reply is split into four-value PDPConfig entries; a test
 * reply is passed to TestCommandParser. findErrorPattern is checked first and stores the error
 * code that a failed Response carries.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.bo.QOS;
import com.weldazo.cnm.service.PDPConfig;
import com.weldazo.cnm.service.TestCommandParser;
import com.weldazo.cnm.service.utility.StringUtilities;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.resourcemgt.ConnectionInfo;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class CGDSCONT implements Command {

	
Response response ;
	
	// Variable to receive the mode from Application
	private String m_StrMode = "";

	TestCommandParser tcp = new  TestCommandParser();
	
	List SuppPDPList;
    /**
     * Set by findErrorPattern on failure and returned by processResponse; it keeps its previous
     * value after a success.
     */
    String m_strErrorCode =   "";
	
	public void execute(String mode, Object obj, UTState state)
			throws ConnectionException {
		// Keep the mode so that processResponse can parse accordingly
		m_StrMode = mode;
		
		if (mode.equalsIgnoreCase("read")) {		
		
			read(state);
		}
		if (mode.equalsIgnoreCase("test")) {		
		
			test(state);
		}
		if (mode.equalsIgnoreCase("set")) {
			
			set(obj, state);
		}
	}
	
	// ################################################################################
	
		private boolean findErrorPattern(String strResponse){
			
			// Uses the same marker order as the primary-context command: specific error prefixes
			// first, then plain ERROR and NOK, both reported as MMI_9999.
			boolean m_bSuccess = true;
	
			if (strResponse.indexOf("+CME ERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
	
	
			} else if (strResponse.indexOf("+CMS ERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
	
			} else if (strResponse.indexOf("_IERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
	
			} else if (strResponse.indexOf("_IAERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
	
			} else if (strResponse.indexOf("_ITERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
	
			} else if (strResponse.indexOf("_INERROR:") != -1) {
				m_bSuccess = false;			
				m_strErrorCode = strResponse;
	
			} else if (strResponse.indexOf("_IHERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
	
			} else if (strResponse.indexOf("ERROR") != -1) {
				m_bSuccess = false;			
				m_strErrorCode = strResponse.substring("ERROR".length()).trim();		
				m_strErrorCode =   "MMI_9999";
			}else if (strResponse.indexOf("NOK") != -1) {
				m_bSuccess = false;			
				m_strErrorCode =   "MMI_9999";
		
			}
				
	
			return m_bSuccess;
		
		}
	
	
	// ################################################################################
	
	public Response processResponse(String strReceivedData) {
				
		String parsedResponse = "";
		Response response = null;
		int okIndex = 0;
		int inisIndex =0;
		int colonIndex=0;
		int commaIndex = 0;
		String okRemoved = "";
		String readResponse = " ";
		String errorcode = "";
		boolean stringEnd = false;
		List readResponseList = new Vector();
		List list = null;
		Vector headerConfig = new Vector();
		StringTokenizer st = null;
		int errorValue = strReceivedData.indexOf("+CME ERROR");
		if (findErrorPattern(strReceivedData)){	
		{
			// With line breaks removed, entries follow each other directly, for example +CGDSCONT:
			// 2,1,0,0+CGDSCONT: 3,1,0,0.
			parsedResponse = StringUtilities.oldReplace(strReceivedData, "\r\n", "");
			parsedResponse = parsedResponse.trim();
			if(parsedResponse.startsWith("+CGDSCONT:"))
			
			{
			// The reply must contain OK, since everything from its last occurrence is dropped and
			// an index of -1 would make substring throw.
			okIndex = parsedResponse.lastIndexOf("OK");	
				
			parsedResponse = parsedResponse.substring(0, okIndex);
			
			if(!m_StrMode.equalsIgnoreCase("test")){
					
			while(true){
				
						list = new Vector();
						// The next entry is found before the 11-character prefix "+CGDSCONT: " is
						// cut off, so its position in the shortened text is inisIndex - 11. In the
						// example, inisIndex is 18 and the cut text begins 2,1,0,0+..., so the
						// entry is the first 7 characters, 2,1,0,0. The same offset moves the text
						// on to the next entry at the end of the pass.
						inisIndex = parsedResponse.indexOf("+CGDSCONT:", 9);
						colonIndex = parsedResponse.indexOf(":");
						parsedResponse = parsedResponse.substring(colonIndex + 2);
						
						// Extract the current +CGDSCONT entry (the last one runs to the end)
						if (inisIndex == -1){
							stringEnd = true;
							readResponse = parsedResponse;
						}
						else{
							readResponse = parsedResponse.substring(0,inisIndex-11);
						}
						
					// parse the reponse string
						Vector v = StringUtilities.getGroupedList(readResponse);
						
						String param1 = "";
						String param2 = "";
						String param3 = "";
						String param4 = "";
						
						try {
							param1 = (String)v.get(0);
							param2 = (String)v.get(1);
							param3 = (String)v.get(2);
							param4 = (String)v.get(3);						
						} catch (ArrayIndexOutOfBoundsException ex) {	
							// missing parameters stay empty
					}
								
						
						if(param1.equals("")){
							param1 = "";
						}
						if(param2.equals("")){
							param2 = "";
						}
						
						if(param2.equals("")){
								param2 = "";
							}
						if(param3.equals("")){
							param3 = "";
						}
												
						if(param4.equals("")){
							param4 = "";
						}
	
						// Build PDPConfig List
						PDPConfig pdpConfig = new PDPConfig(param1,
																	param2,
																	param3,
																	param4);
						
						
						// Collect the extracted configuration values into the response list
						readResponseList.add(pdpConfig);
						// The last entry, recognised when no further prefix exists, ends the loop
						// with the full list, so read mode never reaches the test-mode code below.
						if(stringEnd ==true){
							response = new Response(readResponseList, null);
							return response;
						}
						else
							parsedResponse = parsedResponse.substring(inisIndex-11);
			}
				}
			
			// This is used for AT+CGDSCONT=?
						
			inisIndex = parsedResponse.indexOf("+CGDSCONT:", 9);
			// Test mode: the text after the first colon and its following space goes to
			// TestCommandParser.
			colonIndex = parsedResponse.indexOf(":");
			parsedResponse = parsedResponse.substring(colonIndex + 2);
			
				SuppPDPList = tcp.parsedResponse(parsedResponse);				
				response = new Response(SuppPDPList, null);
		}else{
		
				// Replies without the +CGDSCONT: prefix, such as a bare OK, come back as the
				// stripped text.
				response = new Response(parsedResponse, null);
				
				}
		}}else{
			
			response = new Response(null,m_strErrorCode);
			}
		
		return response;
		
	}
	
	// ####################################################################################
	private void read(UTState state) throws ConnectionException {
		String strCommand = "AT+CGDSCONT?";
		state.sendData(strCommand);
	}

	// ####################################################################################
	private void test(UTState state) throws ConnectionException {
		String strCommand = "AT+CGDSCONT=?";
		state.sendData(strCommand);
	}

	// ####################################################################################
	private void set(Object obj, UTState state) throws ConnectionException {
		PDPContext pdpContext = (PDPContext) obj;
		String strCommand = null;

		
		// Undefine sends only the secondary cid. Otherwise the parameters are the secondary cid,
		// the primary cid, data compression and header compression, for example
		// AT+CGDSCONT=2,1,0,0 for cids 2 and 1 with both compression values 0.
		if (pdpContext.isUndefinePDP()) {
			strCommand = "AT+CGDSCONT="
					+ pdpContext.getSecondaryPDPContextID();
		} else {
			ConnectionInfo connectionInfo = pdpContext.getConnObject();

			QOS qos = pdpContext.getQOS();
			String apn = connectionInfo.getAPN();

			String strParam = pdpContext.getSecondaryPDPContextID() + ","
					+ pdpContext.getPrimaryPDPContextID() + "," + qos.getDataCompression()+ ","+ qos.getHeaderCompression();

			strCommand = "AT+CGDSCONT=" + strParam;

		}
		state.sendData(strCommand);
	}
	
}
