/*
 * Builds and sends the +CGEQMIN AT command that queries, tests or sets the minimum acceptable
 * quality of service for a PDP context, and turns the modem's reply into a Response. execute picks
 * read, test or set from the mode string, and each of these sends one command line through the
 * UTState. processResponse first runs findErrorPattern, which leaves an error code in a field. An
 * error-free reply that starts with +CGEQMIN: is split into one PDPConfig per header, and any
 * other error-free reply is handed back as text. set keeps the chosen bit rates and transfer delay
 * in fields that stay on the instance between calls.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.bo.QOS;
import com.weldazo.cnm.service.PDPConfig;
import com.weldazo.cnm.service.utility.StringUtilities;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.resourcemgt.ConnectionInfo;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class CGEQMIN implements Command{
	
	Response response = null;
	/**
	 * Transfer delay written by set: 500 until a connection asks for error correction, which makes
	 * it 4000; once raised it stays 4000 for later set calls on this instance.
	 */
	String m_strTransferDelay = "500";
	/**
	 * set always overwrites both minimum rates before building the command, so these "0" defaults
	 * never reach the modem.
	 */
	String m_strMinBitRateUL = "0";
	String m_strMinBitRateDL = "0";
	/**
	 * Holds the error code from the last findErrorPattern call that found a failure;
	 * processResponse puts it in the error slot of the Response, and a successful check does not
	 * clear it.
	 */
	String m_strErrorCode;
	
	/**
	 * Mode is matched without regard to case; any other mode sends nothing, and a null mode throws
	 * NullPointerException.
	 */
	public void execute(String Mode,Object obj,UTState utState) throws ConnectionException {
		if(Mode.equalsIgnoreCase("read")) {
			read(utState);
		}
		if(Mode.equalsIgnoreCase("test")) {
			test(utState);
		}
		if(Mode.equalsIgnoreCase("set")) {
			set(obj,utState);
		}
	}
	/**
	 * @param strResponse
	 * @return m_bSuccess
	 * Description: Finds the error pattern in the received response
	 * Params:Input Parameters : response
	 */
	
	private boolean findErrorPattern(String strResponse){
		// Returns true only when none of the markers occur. The specific markers come first so
		// that the whole reply is kept as the error code; a reply that only contains ERROR, or
		// contains NOK anywhere, maps to MMI_9999. Each specific marker also contains ERROR, so
		// the generic test must stay below them or the full text would be lost.
		boolean m_bSuccess = true;
		if(strResponse.indexOf("+CME ERROR:" ) != -1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		}
		else if(strResponse.indexOf("+CMS ERROR:" ) != -1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		}
		else if(strResponse.indexOf("_IERROR:" ) != -1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		}
		else if(strResponse.indexOf("_IAERROR:" ) != -1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		}
		else if(strResponse.indexOf("_ITERROR:" ) != -1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		}	
		else if(strResponse.indexOf("_INERROR:" ) != -1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		}
		else if(strResponse.indexOf("_IHERROR:" ) != -1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		}
		else if(strResponse.indexOf("ERROR") != -1){
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}else if(strResponse.indexOf("NOK")!= -1){
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}
		return m_bSuccess;
	}
	
	
    public Response processResponse(String strReceivedData)
    {
        String parsedResponse = "";
        Response response = null;
        int okIndex = 0;
        int inisIndex = 0;
        int colonIndex = 0;
        int commaIndex=0;
        String okRemoved = "";
        String readResponse = " ";
        String errorCode = "";
        boolean stringEnd = false;
        List readResponseList = new Vector();
        List list = null;
        StringTokenizer st = null;
        
        int CMEindex = strReceivedData.indexOf("+CME ERROR");
        if(findErrorPattern(strReceivedData)){
        	// Line breaks are dropped and the ends trimmed, so "+CGEQMIN: 1,3,64...\r\nOK" becomes
        	// the single string "+CGEQMIN: 1,3,64...OK".
        	parsedResponse = StringUtilities.oldReplace(strReceivedData,"\r\n","").trim();
	        if(parsedResponse.startsWith("+CGEQMIN:")){
	        	
	        	// A reply without OK gives -1 here, and the substring then throws
	        	// StringIndexOutOfBoundsException.
	        	okIndex = parsedResponse.lastIndexOf("OK");     //Gets the last index of OK
	        	parsedResponse = parsedResponse.substring(0,okIndex);    // substring excluding ok.
	        	
	        	while(true){
	        		list = new Vector();
	        		// Searching from 9 skips the current nine-character header so that this finds
	        		// the following one; the index is taken before the header is cut off below.
	        		inisIndex = parsedResponse.indexOf("+CGEQMIN:",9); //Gets the index of Next inis response
	        		colonIndex = parsedResponse.indexOf(":"); // Gets index of first colon
	        	    // Cutting two past the colon removes "+CGEQMIN: " (10 characters), which
	        	    // assumes exactly one space after the colon; this is where the -10 below comes
	        	    // from.
	        	    parsedResponse = parsedResponse.substring(colonIndex+2);
	        		if(inisIndex==-1){
	        			stringEnd = true;
	        			readResponse = parsedResponse;
	        			
	        		}else{
	        			
	        			// Example: for "+CGEQMIN: 1,2,3+CGEQMIN: 4,5,6", inisIndex is 15; after
	        			// the cut the string is "1,2,3+CGEQMIN: 4,5,6", and substring(0,5) gives
	        			// "1,2,3".
	        			readResponse = parsedResponse.substring(0,(inisIndex-10));
	        		}
	        		// StringTokenizer skips empty fields, so "1,,3" yields two tokens and moves
	        		// every later value one slot left.
	        		st = new StringTokenizer(readResponse,",");
	        		while(st.hasMoreTokens()){
	        			String token = st.nextToken();
	        			list.add(token);
	        		}
	        		
	        		
	        		// The first seven tokens fill the PDPConfig in reply order; extra tokens are
	        		// ignored, and fewer than seven make get throw.
	        		PDPConfig pdpConfig = new PDPConfig((String)list.get(0),(String)list.get(1),(String)list.get(2),(String)list.get(3),
	        								(String)list.get(4),(String)list.get(5),(String)list.get(6));
	        		readResponseList.add(pdpConfig);
	        		if(stringEnd){
	        			response = new Response(readResponseList,null);			
	            		return response;
	        		}else{
	        			// inisIndex-10 is the start of the next "+CGEQMIN:" header in the shortened
	        			// string, which the next pass strips again.
	        			parsedResponse = parsedResponse.substring((inisIndex-10));
	        		}
	        	}
	         // startsWith "+CGEQMIN"
	        }else{
				// Error-free replies that don't start with +CGEQMIN:, such as the plain OK after a
				// set, come back as the joined text with its OK.
				response = new Response(parsedResponse,null);
			}
        }else{
    		response = new Response(null,m_strErrorCode);	
        }
        return response;
    }

	
	private void read(UTState utState) throws ConnectionException {
		String strCommand ="AT+CGEQMIN?";
		utState.sendData(strCommand);
	}
	
	
	private void test(UTState utState) throws ConnectionException {
		String strCommand ="AT+CGEQMIN=?";
		utState.sendData(strCommand);
	}
	
	/**
	 * obj must be a PDPContext; a context type of "P" picks the primary context ID, and any other
	 * type picks the secondary one.
	 */
	private void set(Object obj,UTState utState) throws ConnectionException {
		String strContextId = "";
		PDPContext pdpContext = (PDPContext) obj;
		QOS qos = pdpContext.getQOS();
		ConnectionInfo connectionInfo = pdpContext.getConnObject();
		if(pdpContext.getContextType().equals("P")){
			strContextId = pdpContext.getPrimaryPDPContextID();
		}else{
			strContextId = pdpContext.getSecondaryPDPContextID();
		}

		if(connectionInfo.getErrorCorrection())
			m_strTransferDelay = "4000";
		// Streaming or Dedicated connections use the connection's single minimum rate for both
		// directions; every other QOS name takes separate uplink and downlink minimums from the
		// QOS object.
		if (connectionInfo.getConnectionQOS().equalsIgnoreCase("Streaming") || connectionInfo.getConnectionQOS().equalsIgnoreCase("Dedicated")) {
			m_strMinBitRateDL = connectionInfo.getMinimumRate();
			m_strMinBitRateUL = connectionInfo.getMinimumRate();
		}
		else {
			m_strMinBitRateDL = qos.getMinBitRateDL();
			m_strMinBitRateUL = qos.getMinBitRateUL();
		}
		
		
		
		// The uplink/downlink pair is written twice, filling both bit-rate pairs of the parameter
		// list, and only the two error ratios are quoted. For example, context 1, class 3 and rate
		// 64 give "1,3,64,64,64,64,", followed by delivery order, SDU size, the ratios,
		// erroneous-SDU delivery, transfer delay and THP.
		String strParam = strContextId + "," +
						  qos.getTrafficClass() +"," +
						  m_strMinBitRateUL + "," +
						  m_strMinBitRateDL + "," +
						  m_strMinBitRateUL + "," +
						  m_strMinBitRateDL + "," +
						  qos.getDeliveryOrder() + "," +
						  qos.getMaxSDUSize() + ",\"" +
						  qos.getCGEQMINSDUErrorRatio()+ "\""+",\"" +
						  qos.getCGEQMINResidualBitErrorRatio() + "\"" + ","+
						  qos.getDeliveryOfErrorneousSDUs() + "," +
						  m_strTransferDelay + "," +
						  qos.getTHP();
		String strCommand = "AT+CGEQMIN=" + strParam;
		utState.sendData(strCommand);
		System.out.println("Alex"+" "+"--------------------------"+" "+"CGEQMIN"+" "+strParam);
	}
		

}
