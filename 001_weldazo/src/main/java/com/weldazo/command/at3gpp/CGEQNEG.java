/*
 * Sends +CGEQNEG for a list of context IDs and parses the negotiated quality-of-service lines that
 * come back into CGEQNEGInfo objects. execute stores the UTState and, only in set mode, joins the
 * IDs into one command. processResponse removes line breaks and runs findErrorPattern. For an
 * error-free reply starting with +CGEQNEG, it builds one CGEQNEGInfo of thirteen values per
 * header; other error-free replies are returned as text. The latest Response is also kept in
 * m_response.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.CGEQNEGInfo;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sht.service.utility.StringUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;

public class CGEQNEG implements Command {
	
	private Response m_response = null;
	private int m_nCID;
	private int m_nTFT;
	private int m_nMaxBitRateUpLink;
	private int m_nMaxBitRateDownLink;
	private int m_nGuaranteedBitRateUpLink;
	private int m_nGuaranteedBitRateDownLink;
	private int m_nDeliveryOrder;
	private int m_nMaxSDUSize;
	private String m_strSDUErrorRatio;
	private String m_strResidualBitErrorRatio;
	private int m_nDeliveryOfErroneousSDUs;
	private int m_nTransferDelay;
	private int m_nTrafficHandlingPriority;
	private UTState m_UTState;
	private String m_strErrorCode;



	/* (non-Javadoc)
	 * @see com.weldazo.command.Command#execute(java.lang.String, java.lang.Object, com.weldazo.cif.service.UTState)
	 */
	public void execute(String Mode, Object obj, UTState utState) throws ConnectionException {
		// The cast runs before the mode check, so obj must be a List in every mode or a
		// ClassCastException follows.
		List CIDList = (List)obj;
		m_UTState = utState;
		if(Mode.equalsIgnoreCase("set")) {
			set(CIDList);
		}
	}

	
	/**
	 * Each element is appended by string concatenation with a trailing comma, and the last comma
	 * is cut: [1, 2] gives "AT+CGEQNEG=1,2". For an empty list the prefix holds no comma, so
	 * "AT+CGEQNEG=" is sent as is.
	 */
	private void set(List CIDList) throws ConnectionException {
			String command = "AT+CGEQNEG=";
			
			Iterator iterator = CIDList.iterator();
			while(iterator.hasNext()){
				command = command + iterator.next() + ",";
			}		
			int lastComma = command.lastIndexOf(",");
			if(lastComma!=-1)
			command = command.substring(0,lastComma);
			m_UTState.sendData(command);
	}
	
	
	/**
	 * @param strResponse
	 * @return m_bSuccess
	 * Description: Finds the error pattern in the received response
	 * Params:Input Parameters : response
	 */
	
	private boolean findErrorPattern(String strResponse){
	// Same markers and order as the other commands: the specific markers keep the whole reply as
	// the error code, while a bare ERROR or any NOK gives MMI_9999; true means nothing matched.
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
		m_strErrorCode = strResponse.substring("ERROR".length()).trim();
		m_strErrorCode = "MMI_9999";	
	}
	else if(strResponse.indexOf("NOK")!= -1){
		m_bSuccess = false;
		m_strErrorCode = "MMI_9999";
	}
	
	
	return m_bSuccess;
	}
	
	
	/* (non-Javadoc)
	 * @see com.weldazo.command.Command#processResponse(java.lang.String)
	 */
	public Response processResponse(String response) {
		
		
		boolean endFlag = false;
		String status = null;
		String parsedStr = null;
		int colonIndex = 0;
		int commaIndex = 0;
		int nextCommaIndex = 0;
		List cgeqnegObjList = new ArrayList();
		
		// Only line breaks are removed and nothing is trimmed, so a reply with leading spaces
		// fails the startsWith test and is returned as text.
		response = StringUtilities.oldReplace(response,"\r\n","");
		if(!findErrorPattern(response)){
			m_response = new Response(null,m_strErrorCode);
		}else{
			
			if(response.startsWith("+CGEQNEG")){	
				
					// With no OK, lastIndexOf gives -1 and the substring throws.
					int okIndex = response.lastIndexOf("OK");     //Gets the last index of OK
					response = response.substring(0,okIndex);    // substring excluding ok.
					
					int cgeqnegIndex = 0;
					while(true){
						// Starting at 9 steps over the current header. The header is later cut
						// from the copy parsedStr, not from response, so this index stays valid
						// for the cut at the end of the pass with no offset.
						cgeqnegIndex = response.indexOf("+CGEQNEG:",9); //Gets the index of Next inis response 
						if(cgeqnegIndex == -1){
							endFlag = true;
							parsedStr = response; 
						}
						else{
							parsedStr = response.substring(0,(cgeqnegIndex));
						}
			
						int colIndex = parsedStr.indexOf(":"); // Gets index of first colon
						// Drops the header and the one character after the colon, which assumes
						// the "+CGEQNEG: " form.
						parsedStr = parsedStr.substring(colIndex+2);
			
						StringTokenizer st = new StringTokenizer(parsedStr,",");
						// Moving every token into a second stack reverses the order twice, so pops
						// from finalStack come back in reply order.
						Stack stack = new Stack();
						Stack finalStack = new Stack();
						while ( st.hasMoreTokens() ){
						  	stack.push(st.nextToken());	
						}
					  	while ( stack.size() >0 ){
							finalStack.push(stack.pop());	
					  	}
	    		
					  	// Thirteen pops in order: the cid kept as a string, seven ints, the two
					  	// error ratios as strings, then three ints. The sample in main gives "1",
					  	// 2, 100, 50, 300, 150, 9, 222, "errorRatio", "resBitErrRatio", 11, 11,
					  	// 11. Fewer tokens throw EmptyStackException, and a non-number in an int
					  	// slot throws NumberFormatException.
					  	CGEQNEGInfo info = new CGEQNEGInfo((finalStack.pop()).toString().trim(),Integer.parseInt((finalStack.pop()).toString().trim()),Integer.parseInt((finalStack.pop()).toString().trim()),Integer.parseInt((finalStack.pop()).toString().trim()),Integer.parseInt((finalStack.pop()).toString().trim()),Integer.parseInt((finalStack.pop()).toString().trim()),Integer.parseInt((finalStack.pop()).toString().trim()),Integer.parseInt((finalStack.pop()).toString().trim()),(finalStack.pop()).toString().trim(),(finalStack.pop()).toString().trim(),Integer.parseInt((finalStack.pop()).toString().trim()),Integer.parseInt((finalStack.pop()).toString().trim()),Integer.parseInt((finalStack.pop()).toString().trim()));
						cgeqnegObjList.add(info);
						if(endFlag){
							m_response = new Response(cgeqnegObjList,null);
		    					
							return m_response;
						}
						// Moves response to the next header so the next pass starts there.
						response = response.substring(cgeqnegIndex);
					}	
				
			}else{
				m_response = new Response(response,null);
			}
		}
	return m_response;
	}
	
	
	/**
	 * Runs processResponse on one sample reply without a preceding execute; the Response is
	 * discarded.
	 */
	public static void main(String a[]){
		
		CGEQNEG cgeqneg = new CGEQNEG();
	    String res = "+CGEQNEG: 1,2,100,50,300,150,9,222,errorRatio,resBitErrRatio,11,11,11OK" ;
	    cgeqneg.processResponse(res);
	}

}
