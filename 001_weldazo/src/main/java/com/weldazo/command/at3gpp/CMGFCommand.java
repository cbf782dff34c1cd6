package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and sends AT+CMGF in "test", "read" or "set" mode and parses the reply. execute stores
 * the mode that processResponse later relies on, so the calls must come in pairs on the same
 * instance.
 */
public class CMGFCommand implements Command {
    private static final String RESPONSE_PREFIX = "CMGF:";
    private static final String ERROR_PREFIX    = "+CME ERROR:";
    private static final String CMS_ERROR       = "+CMS ERROR";
    private static final String GENERIC_ERROR   = "ERROR";
    private static final String ADDVALUE_ERROR  = "IAERROR";
    private static final String TT_ERROR        = "ITERROR";
    private static final String NERA_ERROR      = "INERROR";
    private static final String HNS_ERROR       = "IHERROR";
    /**
     * Every specific code below also contains "ERROR", so findErrorPattern must test GENERIC_ERROR
     * last, or each specific code would be reported as MMI_9999.
     */
    private static final String INMARSAT_ERROR  = "IERROR"; 
    
    private List m_lstResponseList = null;
    private boolean m_bSuccess = true;
    private String m_strMode = "";
    private String m_strErrorCode = "";
    private Response m_response;
    
    public CMGFCommand(){
        m_lstResponseList = new ArrayList();
    }
    
    /**
     * Sets the AT command based on the mode. If it is in read mode, then it sends 
     * the AT+CMGF? command. If it is set mode, it sends AT+CMGF command with parameters.
     * 
     * @param strMode
     * @param objParam
     * @param utState
     * @throws ConnectionException
     */
    public void execute(String strMode, Object objParam, UTState utState) 
    	throws ConnectionException  {
        //API will pass a String in objParam
        String strParam = (String) objParam;
        String strCommand = new String();
        m_strMode = strMode;
        // Any mode other than these three leaves strCommand empty, and the empty string is still
        // sent.
        if( m_strMode.equals("test") ) {
            strCommand = "AT+CMGF=?";
        }else if( m_strMode.equals("read") ) {
            strCommand = "AT+CMGF?";
        } else if( m_strMode.equals("set") ) {
            // The parameter goes into the command as given. A null String is appended as the text
            // "null" by StringBuffer.
            strCommand = new StringBuffer("AT+CMGF=").append(strParam).toString();
        }
        utState.sendData(strCommand);
    }
    
    /**
     * Parses the response and figures out the list of modes supported (text and/or pdu)
     * or the current mode set. The response objects are prepared and sent back in a List.
     * 
     * @param strResponse
     * @return Response
     */
    public Response processResponse(String strResponse) {
        //Remove the Begin New line characters
        strResponse = StringUtilities.removeBeginNewLine(strResponse);
        //Remove the End New line characters
        strResponse = StringUtilities.removeEndNewLine(strResponse);
        //1. Check the response for error patterns
        if( !findErrorPattern(strResponse) ) {
            // On failure the Response has no list, only the code that findErrorPattern stored.
            m_response = new Response(null, m_strErrorCode);
        } else {
            //2. Remove the OK string from the extracted string.
            strResponse = StringUtilities.removeEndOK(strResponse);
	        // The list is reused across calls, so results from an earlier reply are dropped here
	        // before parsing.
	        if( m_lstResponseList.size() != 0 ) {
	            m_lstResponseList.clear();
	        }
	        if( m_strMode.equals("read") ) {
	            parseCurrentMode(strResponse);
	        }
	        if( m_strMode.equals("test") ) {
	            parseSupportedModes(strResponse);
	        }
	        // A non-empty code set by findErrorPattern or parseCurrentMode turns the reply into an
	        // error Response.
	        if( m_strErrorCode.equals("") ) {
	            m_response = new Response(m_lstResponseList, null);
	        } else {
	            m_response = new Response(null, m_strErrorCode);
	        }
        }
        return m_response;
    }
    
    /**
     * Figures out the current mode being set to. The values will be 0 or 1.
     * 
     * @param str
     */
    private void parseCurrentMode(String str) {
        int nBeginIndex = -1;
        if( str != null ) {
            nBeginIndex = str.indexOf(RESPONSE_PREFIX);
            // If there is no prefix, nothing is added and the list stays empty with no error.
            if( nBeginIndex != -1 ) {
                // The prefix has no '+', so it matches "+CMGF:" too. For example "+CMGF: 1" gives
                // " 1" after the prefix and "1" after trim.
                str = str.substring(nBeginIndex + RESPONSE_PREFIX.length());
                str = str.trim();
                m_lstResponseList.add(str);
            }
        } else {
            m_strErrorCode = "MMI_9999";
        }
    }
    
    /**
     * Figures out the supported modes for message entry. If text mode is
     * supported, then the value is 0 and if PDU mode supported, then the value is
     * 1. If the values are both 0 and 1, then PDU and text are supported. 
     * 
     * @param str
     */
    private void parseSupportedModes(String str) {
        boolean bText = false;
        boolean bPdu = false;
        
        if( str != null ) {
            int beginIndex = str.indexOf(RESPONSE_PREFIX);
            if( beginIndex != -1 ) {
                str = str.substring(beginIndex + RESPONSE_PREFIX.length());
                if( str != null ) {
                    str = str.trim();
	                // Any '0' or '1' character after the prefix counts. For example "+CMGF: (0,1)"
	                // gives text=true and pdu=true, and "(0-1)" gives the same.
	                if( str.indexOf('0') != -1 ) {
	                    bText = true;
	                }
	                if( str.indexOf('1') != -1 ) {
	                    bPdu = true;
	                }
                }
            }
            // Position 0 is always text support and position 1 is always PDU support. Both are
            // added even when the prefix is missing, and then both are false.
            m_lstResponseList.add(new Boolean(bText)); //(0)
            m_lstResponseList.add(new Boolean(bPdu));  //(1)
        }
    }
    
    /**
     * Finds various errors that occur in the process of setting
     * or reading the SMS modes.
     * 
     * @param strResponse
     * @return boolean
     */
    public boolean findErrorPattern(String strResponse) {
        // This runs before removeEndOK, so a trailing OK is still present for the "set" check
        // below.
        String SMS_0003 = "SMS_0003";
        m_bSuccess = true;
        m_strErrorCode = "";
        if( strResponse != null ) {
	        if( strResponse.indexOf(ERROR_PREFIX) != -1 ) {     //+CME ERROR:
	            m_bSuccess = false;
	            m_strErrorCode = strResponse;
	        } else if( strResponse.indexOf(CMS_ERROR) != -1 ) { //+CMS ERROR
	            m_bSuccess = false;
	            m_strErrorCode = strResponse;
	        } else if( strResponse.indexOf(ADDVALUE_ERROR) != -1 ) {
	            m_bSuccess = false;
                m_strErrorCode = strResponse;
	        } else if( strResponse.indexOf(NERA_ERROR) != -1 ) {
	            m_bSuccess = false;
                m_strErrorCode = strResponse;
	        } else if( strResponse.indexOf(TT_ERROR) != -1 ) {
	            m_bSuccess = false;
                m_strErrorCode = strResponse;
	        } else if( strResponse.indexOf(HNS_ERROR) != -1 ) {
	            m_bSuccess = false;
                m_strErrorCode = strResponse;
	        } else if( strResponse.indexOf(INMARSAT_ERROR) != -1 ) {
	            m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if( strResponse.indexOf(GENERIC_ERROR) != -1 ) { //Only ERROR without any other specifications
	            m_bSuccess = false;
	            m_strErrorCode = "MMI_9999";
	        } else {
                // If there is no OK in the response of a set, report SMS_0003
                // as the error code.
	            if( m_strMode.equals("set") ) {
	                // A "set" reply without any error text and without OK is reported as SMS_0003.
	                // In other modes, a reply without OK still counts as success.
	                if( strResponse.indexOf("OK") == -1 ) {
	                    m_bSuccess = false;
	                    m_strErrorCode = SMS_0003;
	                }
	            }
	        }
        } else {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }
        return m_bSuccess;
    }
}
