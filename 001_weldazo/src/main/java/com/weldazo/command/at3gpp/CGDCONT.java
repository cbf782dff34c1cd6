/*
 * Builds AT+CGDCONT commands for the read, test and set modes, sends them through the UTState, and
 * turns the terminal's reply into a Response. execute stores the mode. processResponse later reads
 * that mode to choose between two paths: walking a read reply entry by entry into PDPConfig
 * objects, or handing a test reply to TestCommandParser. findErrorPattern runs first on every
 * reply and leaves its error code in a field, which processResponse copies into a failed Response.
 * So execute must be called before processResponse on the same instance.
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
import java.util.Vector;

public class CGDCONT implements Command {

	Response response = null;

	private boolean m_bFlag = true;
	// Variable to receive the mode from Application
	String m_StrMode = "  ";
	
	/**
	 * Holds the error text, or the fallback code MMI_9999, left by the last failing
	 * findErrorPattern call. It is not cleared on success, so it only has meaning right after a
	 * failure.
	 */
	String m_strErrorCode =   "";

	/**
	 * Parses the parameter part of a test-mode reply into the list of supported contexts.
	 */
	TestCommandParser tcp = new TestCommandParser();

	List SuppPDPList;

	/**
	 * Mode matching ignores case, and any mode other than read, test or set sends nothing.
	 */
	public void execute(String mode, Object obj, UTState state)
			throws ConnectionException {
		
		// Keep the mode so that processResponse can parse accordingly
		m_StrMode = mode;

		if (mode.equalsIgnoreCase("read")) {
			m_bFlag = false;
			read(state);
		}
		if (mode.equalsIgnoreCase("test")) {
			m_bFlag = true;
			test(state);
		}
		if (mode.equalsIgnoreCase("set")) {
			set(obj, state);
		}
	}

//################################################################################
	private boolean findErrorPattern(String strResponse){
		
		// Returns true when no error marker is found. The specific markers are tested before the
		// plain ERROR check because each of them also contains ERROR. Reaching the generic branch,
		// or the NOK branch, stores MMI_9999 as the code. A reply containing ERROR anywhere, even
		// inside a returned value, counts as a failure, and a null reply throws.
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
		} else if (strResponse.indexOf("NOK") != -1) {
			m_bSuccess = false;			
			m_strErrorCode =   "MMI_9999";
	
		}
			

		return m_bSuccess;
	
	}
//	################################################################################
	public Response processResponse(String strReceivedData) {
		

		String parsedResponse = "";
		Response response = null;
		String readResponse = " ";
		boolean stringEnd = false;
		List readResponseList = new Vector();

		if (findErrorPattern(strReceivedData)){

		

			// Line breaks are removed, so consecutive +CGDCONT: entries end up directly adjacent;
			// the index arithmetic below relies on that.
			parsedResponse = StringUtilities.oldReplace(strReceivedData, "\r\n",
					"");
			parsedResponse = parsedResponse.trim();
			
			System.out.println(new StringBuffer(" $$$$$$$$$$$$$$$$$$$444Response ")
			.append(parsedResponse).toString());
			// Replies that do not start with the prefix, such as a bare OK after a set, are
			// returned as the stripped text.
			if (parsedResponse.startsWith("+CGDCONT:")) {

			// Everything from the last OK onward is cut off. The reply must contain OK, because an
			// index of -1 would make substring throw.
			int okIndex = parsedResponse.lastIndexOf("OK");
						
			parsedResponse = parsedResponse.substring(0, okIndex);
			
				// In read mode this loop is left only through the return after the last entry, so
				// the code after the block runs only in test mode.
				if (!m_StrMode.equalsIgnoreCase("test")) {

					while (true) {

							// Searching from index 9 skips the prefix at position 0, whose length
							// is 9, so this finds the start of the next entry or -1. With the
							// colon at 8, colonIndex + 2 is 10, just past "+CGDCONT: ". Example:
							// for +CGDCONT: 1,"IP","web",,0,0+CGDCONT: 2,... the next entry starts
							// at 27, and the first entry is the text from 10 to 27.
							int cgdcontIndex = parsedResponse.indexOf("+CGDCONT:",9);
							int colonIndex = parsedResponse.indexOf(":");
							
							
							// Extract the current +CGDCONT entry (the last one runs to the end)
							if (cgdcontIndex == -1) {
								
								stringEnd = true;
								readResponse = parsedResponse.substring(colonIndex + 2);
							}
							else {
								
								parsedResponse = parsedResponse.trim();
								readResponse = parsedResponse.substring(colonIndex + 2,cgdcontIndex);
							}
						
							
							// parse the reponse string
							int commaIndex = readResponse.indexOf(",");
							
							// The first five commas are required, because cid, PDP type, APN, PDP
							// address and data compression are each cut between consecutive
							// commas; an entry with fewer commas makes substring throw. For
							// 1,"IP","web",,0,0 this gives cid 1, pdpType "IP" with its quotes,
							// apnName "web", an empty pdpAddress and data compression 0.
							String cid = readResponse.substring(0,commaIndex);

							int nextCommaIndex = readResponse.indexOf(",", commaIndex + 1);
							
							String pdpType = readResponse.substring(commaIndex + 1,nextCommaIndex);
						
							commaIndex = readResponse.indexOf(",",nextCommaIndex + 1);
							
							String apnName = readResponse.substring(nextCommaIndex + 1, commaIndex);
														
							// Only the APN has its surrounding quotes removed here; the PDP type
							// and the address keep theirs.
							int apnQuotesIndex = apnName.indexOf("\"");
							int apnQuotesIndex1 = apnName.lastIndexOf("\"");
							
							if( apnQuotesIndex != -1 && apnQuotesIndex1 != -1 )
								apnName = apnName.substring(apnQuotesIndex+1, apnQuotesIndex1);
						
							
							nextCommaIndex = readResponse.indexOf(",", commaIndex + 1);
						
							String pdpAddress = readResponse.substring(commaIndex + 1, nextCommaIndex);
							
							commaIndex = readResponse.indexOf(",", nextCommaIndex + 1);
							
							String dataCompression = readResponse.substring(nextCommaIndex + 1, commaIndex);
							
							nextCommaIndex = readResponse.indexOf(",", commaIndex + 1);
							

							System.out.println(new StringBuffer("In CGDCONT: the response string ").append(
									readResponse).toString());
							System.out.println(new StringBuffer("In CGDCONT: the index of COMMA after header COMP").append(nextCommaIndex).toString());

						// Header compression and pd1 to pd3 are read one at a time, and each step
						// stops at the first missing comma, leaving the later fields empty. In the
						// example no comma follows the data compression value, so
						// headerCompression is 0 and pd1 to pd3 stay empty.
						String pd1 = "";
						String pd2 = "";
						String pd3 = "";
						String headerCompression = "";
						
						// The PD parameters are optional and may be missing from the response
	
						if(nextCommaIndex == -1)
						{
							headerCompression = readResponse.substring(commaIndex + 1);
							System.out.println(new StringBuffer("In CGDCONT: header COMP").append(headerCompression).toString());
						}
						else
						{
							headerCompression = readResponse.substring(commaIndex + 1, nextCommaIndex);
							System.out.println(new StringBuffer("In CGDCONT: header COMP").append(headerCompression).toString());
							commaIndex = readResponse.indexOf(",", nextCommaIndex + 1);
							
							// A lone value after header compression with no further comma is
							// stored in pd1.
							if(commaIndex == -1)
							{
								pd1 = readResponse.substring(nextCommaIndex + 1);
							}
							else
							{
								pd1 = readResponse.substring(nextCommaIndex + 1, commaIndex);							
								nextCommaIndex = readResponse.indexOf(",", commaIndex + 1);
								
								if(nextCommaIndex == -1)
								{
									pd2 = readResponse.substring(commaIndex + 1);
								}
								else
								{							
									pd2 = readResponse.substring(commaIndex + 1, nextCommaIndex);	
									
									commaIndex = readResponse.indexOf(",", nextCommaIndex + 1);	
									
									
									if(commaIndex != -1)
									{
										
										System.out.println(new StringBuffer("In CGDCONT PD3 parameter response ").append(readResponse).append(" commaIndex ").append(commaIndex).toString());							
										pd3 = readResponse.substring(nextCommaIndex + 1, commaIndex);
										
																	
									}
									else
									{									
										
										// pd3 runs to the next comma or to the end of the entry,
										// and unlike pd1 and pd2 it has its quotes stripped below.
										pd3 = readResponse.substring(nextCommaIndex + 1);
										System.out.println(new StringBuffer("In CGDCONT PD3 parameter ").append(pd3).toString());
										
									}
									
									int quotesIndex = pd3.indexOf("\"");
									int quotesIndex1 =  pd3.lastIndexOf("\"");
									
									if( quotesIndex != -1 && quotesIndex != -1 )
										pd3 = pd3.substring(quotesIndex+1,quotesIndex1); 
									
								}
					
							}
						}
							
						

								System.out.println(new StringBuffer(" $$$$$$$$$$$$$$$$$$$444Response ")
										.append(readResponse).toString());
								System.out.println(new StringBuffer(" cid ").append(cid).append(" pdpType ").append(pdpType)
										.append(" apnName ").append(apnName).append(" pdpAddress ").append(pdpAddress).append(" dataCompression ")
										.append(dataCompression).append(" headerCompression ").append(headerCompression).append(" pd1 ")
										.append(pd1).append(" pd2 ").append(pd2).append(" pd3 ").append(pd3).toString());
								// Build PDPConfig List
								PDPConfig pdpConfig = new PDPConfig(cid, pdpType, apnName,
										pdpAddress, dataCompression, headerCompression,pd1,pd2,pd3);

								// Collect the extracted configuration values into the response list
								readResponseList.add(pdpConfig);

								// After the last entry the collected list is returned. Otherwise
								// the text is cut so that it starts at the next +CGDCONT: for the
								// following pass.
								if (stringEnd == true) {
									response = new Response(readResponseList, null);
									return response;
								} else {
									parsedResponse = parsedResponse.substring(cgdcontIndex);
									
								}
							}
						}
				
				
				// For AT+CGDCONT=?
			parsedResponse.indexOf("+CGDCONT:",9);
			
							
			// Test mode: the text after the first colon and its following space is passed to
			// TestCommandParser, and the resulting list becomes the Response value.
			int colonIndex = parsedResponse.indexOf(":");
			
			parsedResponse = parsedResponse.substring(colonIndex + 2);

			// The parameter string is turned into the list of supported PDP contexts by TestCommandParser
		 	SuppPDPList = tcp.parsedResponse(parsedResponse);	
			
		 	System.out.println(new StringBuffer("The supportedPDPList ").append(SuppPDPList.size()).toString());
			

			response = new Response(SuppPDPList, null);
			}else {
			response = new Response(parsedResponse, null);

			}

		}else {

			// A failed Response carries no value, only the code stored by findErrorPattern.
			response = new Response(null, m_strErrorCode);

		}
		
		return response;

	}

	private void read(UTState state) throws ConnectionException {
		String strCommand = "AT+CGDCONT?";
		
		state.sendData(strCommand);
	}

	private void test(UTState state) throws ConnectionException {
		String strCommand = "AT+CGDCONT=?";
		state.sendData(strCommand);

	}

	/**
	 * In undefine mode only the cid is sent, for example AT+CGDCONT=1. Otherwise the command is
	 * cid,"type","apn",address,dcomp,hcomp, followed by pd1 and pd2 in quotes when present. For
	 * cid 1, type IP, APN web, dynamic IP, a data compression value and header compression 1, the
	 * command becomes AT+CGDCONT=1,"IP","web",,0,1.
	 */
	private void set(Object obj, UTState state) throws ConnectionException {

		PDPContext pdpContext = (PDPContext) obj;
		String strCommand = "AT+CGDCONT=";
		ConnectionInfo connectionInfo = pdpContext.getConnObject();

		QOS QoS = pdpContext.getQOS();
		if (pdpContext.isUndefinePDP()) {
			strCommand = strCommand + pdpContext.getPrimaryPDPContextID();	
			
		}

		else {
			String cid =  pdpContext.getPrimaryPDPContextID();
			System.out.println(new StringBuffer("In CGDCONT, the passed CID IS ").append(cid).toString());
			strCommand = strCommand + cid + ",";
			String pdpType =  pdpContext.getPDPType();
			
			strCommand = strCommand + "\"" +  pdpType + "\"" + ",";
			String strapnName = connectionInfo.getActualAPNName().trim();
			// The apn  name should be always sent with quotes
			strCommand = strCommand + "\"" + strapnName + "\"" + ",";
			// Static mode with a non-blank address puts the quoted address in the fourth field;
			// dynamic mode leaves that field empty.
			if (connectionInfo.getIPMode().equalsIgnoreCase("static")) {
				String pdpAddress = connectionInfo.getStaticIPAddress();
				if ((pdpAddress != null) && !((pdpAddress.trim()).equals("")))
					strCommand = strCommand + "\"" + pdpAddress + "\""
							+ ",";

			} else
				strCommand = strCommand + "," ;
			
			// Only whether a data compression value exists matters: any non-null value is sent as
			// 0, and null leaves the field empty.
			String dcp =  QoS.getDataCompression();
			if (dcp != null)
				strCommand = strCommand + "0" + ",";
			else {
				strCommand = strCommand + ","  ;
			}
			String hcp; 

			// Header compression value depends on whether it was requested for the connection
			if(connectionInfo.getHeaderCompression()){
				hcp =  QoS.getHeaderCompression();
			}
			else{
				hcp =  QoS.getHCNotRequired();
			}

			// No comma is written after the header compression value, so pd1 and pd2 below each
			// add their own leading comma.
			if (hcp != null)
				strCommand = strCommand + hcp;
			else {
				strCommand = strCommand + ","  ;
			}
			String pd1 = pdpContext.getConnObject().getPD1();
			String pd2 = pdpContext.getConnObject().getPD2();
			String connectionName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getConnectionName().trim();
			String utName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();

			System.out.println(new StringBuffer("In CGDCONT, 9999999999999999 the UTName ").append(utName).toString());
			System.out.println(new StringBuffer("In CGDCONT, 9999999999999999  the connectionName ").append(connectionName).toString());

			String strBrandName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();

			if(strBrandName.equalsIgnoreCase("Viasat") ||
					strBrandName.equalsIgnoreCase("EXPLORER 100")||
					strBrandName.equalsIgnoreCase("EXPLORER 110")){

				System.out.println("Brandnames match to NERA and this needs to be tested");
				utName = "Nera";
			}

			boolean serialFlag = false;

			
			if (connectionName.equalsIgnoreCase("USB")
					|| connectionName
					.equalsIgnoreCase("Bluetooth")
					|| connectionName
					.equalsIgnoreCase("Serial")) {
				serialFlag = true;
			}
			System.out.println(new StringBuffer("Serial Flag is --------->>>>> ").append(serialFlag).append("----------- ").append(connectionName).toString());
			System.out.println(new StringBuffer("The Command is  ----- >>> ").append(strCommand).toString());
			System.out.println(new StringBuffer("The UT Name comes out as follows after appending the strings ...").append(utName).toString());

			// pd1 and pd2 are appended in quotes only when they hold text other than an empty
			// string or the literal word null, so that word is treated as unset.
			if(pd1 != null && !pd1.equals("") && !pd1.equalsIgnoreCase("null") ){
				strCommand = strCommand + "," ;
				strCommand = strCommand + "\"" + pd1 + "\"";
			}
			if(pd2 != null && !pd2.equals("") && !pd2.equalsIgnoreCase("null") ){
				strCommand = strCommand + "," ;
				strCommand = strCommand + "\"" + pd2 + "\"";
			}

		}

		state.sendData(strCommand);

	}

}
