/*
 * Builds and sends the +CGEQREQ AT command that queries, tests or sets the requested quality of
 * service for a PDP context, and turns the reply into a Response. execute records the mode before
 * sending one command line, and processResponse reads that mode later, so execute must run first
 * on the same instance. An error-free reply starting with +CGEQREQ: is split into one QOSConfig
 * per header unless the mode was test. Other error-free replies come back as text, and failures
 * come back as the code left by findErrorPattern. set keeps the chosen bit rates and transfer
 * delay in fields that persist between calls.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.bo.QOS;
import com.weldazo.cnm.service.QOSConfig;
import com.weldazo.cnm.service.utility.StringUtilities;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.resourcemgt.ConnectionInfo;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class CGEQREQ implements Command{
	
	Response response = null;
	/**
	 * Mode from the last execute; processResponse compares it with "test", and a null here throws
	 * once a +CGEQREQ: reply arrives.
	 */
	String m_StrMode;
	/**
	 * Transfer delay is 500 until a connection with error correction sets it to 4000, after which
	 * it stays 4000 for this instance.
	 */
	String m_strTransferDelay = "500";
	/**
	 * set overwrites both maximum rates on every call before the command is built.
	 */
	String m_strMaxBitRateUL = "0";
	String m_strMaxBitRateDL = "0";
	String m_strErrorCode;
	
	
	/**
	 * Mode is matched without regard to case; an unknown mode is only recorded, and nothing is
	 * sent.
	 */
	public void execute(String Mode,Object obj,UTState utState) throws ConnectionException {
		m_StrMode = Mode;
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
		// Returns true when no marker is found. Specific markers keep the whole reply as
		// m_strErrorCode, while a bare ERROR or any NOK gives MMI_9999; each specific marker
		// contains ERROR, so the generic test must stay below them.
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
        	// Lines are joined and the ends trimmed; the reply must contain OK or the substring
        	// below throws.
        	parsedResponse = StringUtilities.oldReplace(strReceivedData,"\r\n","").trim();
        	if(parsedResponse.startsWith("+CGEQREQ:")){
        		okIndex = parsedResponse.lastIndexOf("OK");     //Gets the last index of OK
         		parsedResponse = parsedResponse.substring(0,okIndex);    // substring excluding ok.
         		        		
         		// A test-mode reply is not parsed: nothing is assigned, so the method returns null
         		// for it.
         		if(!m_StrMode.equalsIgnoreCase("test")){
         		
	        		while(true){
	        			
	        			list = new Vector();
	        			// Taken from position 9 of the string that still has its header, past the
	        			// nine-character "+CGEQREQ:", so it points at the next header before the
	        			// cut below.
	        			inisIndex = parsedResponse.indexOf("+CGEQREQ:",9); //Gets the index of Next inis response
	        			colonIndex = parsedResponse.indexOf(":"); // Gets index of first colon
	        			// Cuts the header plus one space, ten characters. Example: "+CGEQREQ:
	        			// 1,3+CGEQREQ: 2,4" has inisIndex 13; after the cut it reads "1,3+CGEQREQ:
	        			// 2,4", and substring(0,3) gives "1,3".
	        			parsedResponse = parsedResponse.substring(colonIndex+2);
	        			if(inisIndex==-1){
	        				stringEnd = true;
	        				readResponse = parsedResponse;        		
	        			}else{        			
	        				readResponse = parsedResponse.substring(0,(inisIndex-10));
	        			}
	
	        			// StringTokenizer skips empty fields, which moves later values into
	        			// earlier slots.
	        			st = new StringTokenizer(readResponse,",");
		        		while(st.hasMoreTokens()){
		        			String token = st.nextToken();
		        			list.add(token);
	        			}
	        		  	// Needs at least thirteen tokens, used in reply order; fewer make get
	        		  	// throw, and extras are ignored.
	        		  	QOSConfig qosConfig = new QOSConfig((String)list.get(0),(String)list.get(1),(String)list.get(2),(String)list.get(3),
		        											 (String)list.get(4),(String)list.get(5),(String)list.get(6),(String)list.get(7),
														     (String)list.get(8),(String)list.get(9),(String)list.get(10),(String)list.get(11),
			        										 (String)list.get(12));
			        	readResponseList.add(qosConfig);	        		
			        	if(stringEnd){
			        		response = new Response(readResponseList,null);			
    	    	     		return response;
		        		}else{
		        			// inisIndex-10 is where the next "+CGEQREQ:" header sits after the
		        			// shortening.
		        			parsedResponse = parsedResponse.substring((inisIndex-10));
	        			}
        			}//end while
        		}
        	}else{
        		// Error-free replies that don't start with +CGEQREQ:, such as the OK after a set,
        		// return the joined text with its OK.
        		response = new Response(parsedResponse,null);
        	}
        }else{
        	response = new Response(null,m_strErrorCode);
        	
        }
    	return response;
    }

	private void read(UTState utState) throws ConnectionException {
		String strCommand ="AT+CGEQREQ?";
		utState.sendData(strCommand);
	}
	
	
	private void test(UTState utState) throws ConnectionException {
		String strCommand ="AT+CGEQREQ=?";
		utState.sendData(strCommand);
	}
	
	/**
	 * obj must be a PDPContext; type "P" uses the primary context ID, and anything else uses the
	 * secondary one.
	 */
	private void set(Object obj,UTState utState) throws ConnectionException {
		String strContextId = "";
		PDPContext pdpContext = (PDPContext) obj;
		QOS qos = pdpContext.getQOS();
		System.out.println("In CGEQREQ the traffic class is "+qos.getTrafficClass());
		ConnectionInfo connectionInfo = pdpContext.getConnObject();
		if(pdpContext.getContextType().equals("P")){
			strContextId = pdpContext.getPrimaryPDPContextID();
		}else{
			strContextId = pdpContext.getSecondaryPDPContextID();
		}

		if(connectionInfo.getErrorCorrection())
			m_strTransferDelay = "4000";
		// Only the Standard connection QOS takes separate uplink/downlink maximums from the QOS
		// object; any other value uses the connection's single desired rate in both directions.
		if (connectionInfo.getConnectionQOS().equalsIgnoreCase("Standard")) {
			m_strMaxBitRateDL = qos.getMaxBitRateDL();
			m_strMaxBitRateUL = qos.getMaxBitRateUL();
		}
		else {
			m_strMaxBitRateDL = connectionInfo.getDesiredRate();
			m_strMaxBitRateUL = connectionInfo.getDesiredRate();
			
		}
		
		// The uplink/downlink pair is repeated to fill both rate pairs, and only the two error
		// ratios are quoted, e.g. "1,3,128,128,128,128,"; the ratios come from getSDUErrorRatio
		// and getResidualBitErrorRatio.
		String strParam = strContextId + "," +
						  qos.getTrafficClass() +"," +
						  m_strMaxBitRateUL + "," +
						  m_strMaxBitRateDL + "," +
						  m_strMaxBitRateUL + "," +
						  m_strMaxBitRateDL + "," +
						  qos.getDeliveryOrder() + "," +
						  qos.getMaxSDUSize() + ",\"" +
						  qos.getSDUErrorRatio()+ "\""+",\"" +
						  qos.getResidualBitErrorRatio() + "\"" + ","+
						  qos.getDeliveryOfErrorneousSDUs() + "," +
						  m_strTransferDelay + "," +
						  qos.getTHP();
		
		String strCommand = "AT+CGEQREQ=" + strParam;
		utState.sendData(strCommand);
	
	}
}
