package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.bo.MessagePDU;
import com.weldazo.sms.exception.SMSSystemException;
import com.weldazo.sms.service.PDUHelper;
import com.weldazo.sms.service.SMSErrorHandler;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Sends AT+CMGL and turns the listing into Message objects, or into status names in "test" mode.
 * m_bSMSMode picks text parsing (true) or PDU parsing (false). The storage type from execute
 * controls broadcast and status-report handling.
 */
public class CMGLCommand implements Command {
    private static final String RESPONSE_PREFIX = "+CMGL:";
    private static final String ERROR_PREFIX    = "+CME ERROR:";
    private static final String CMS_ERROR       = "+CMS ERROR";
    private static final String GENERIC_ERROR   = "ERROR";
    private static final String ADDVALUE_ERROR  = "IAERROR";
    private static final String TT_ERROR        = "ITERROR";
    private static final String NERA_ERROR      = "INERROR";
    private static final String HNS_ERROR       = "IHERROR";
    private static final String INMARSAT_ERROR  = "IERROR";
    
    private List m_lstResponseList = null;
    private boolean m_bSuccess = true;
    private String m_storageType = "";
    private boolean m_bSMSMode;
    private String m_strMode = "";
    private String m_strErrorCode = "";
    private Response m_response;
    
    public CMGLCommand(boolean bSMSMode) {
        m_lstResponseList = new ArrayList();
        m_bSMSMode = bSMSMode;
    }
    
    /**
     * Sets the format of the AT command based on the mode (text or PDU).  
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
        // The storage type is kept before trimming. Later comparisons with "BM" and "SR" use this
        // untrimmed value.
        m_storageType = strParam;
        String strCommand = new String();
        m_strMode = strMode;
        if( strParam != null ) {
            strParam = strParam.trim();
        }
        if( m_strMode.equals("test") ) {
            strCommand = "AT+CMGL=?";
        }else if( m_strMode.equals("read") ) {
            strCommand = "AT+CMGL?";
        } else if( m_strMode.equals("set") ) {
            //If storage type is Broadcast message, the CMGL command is sent differently
            if( strParam.equals("BM") ) {
                strCommand = "AT+CMGL";
            } else {
	            if( m_bSMSMode ) {
	                // Command sent for reading all messages in text mode
	                strCommand = "AT+CMGL=\"ALL\"";
	            } else {
	                // param for PDU mode simply means all. 0-unread, 1-read, 2-unsent, 3-sent, 4-all
	                strCommand = "AT+CMGL=4";
	            }
            }
        }
        utState.sendData(strCommand);
    }
    
    /**
     * Finds various errors that occur in the process of reading SMS messages.
     * Various error patterns such as +CME ERROR:, +CMS ERROR etc., are checked for.
     * 
     * @param strResponse
     * @return boolean
     */
    private boolean findErrorPattern(String strResponse) {
        // The flag is reset on every reply, so an earlier failure does not carry over.
        m_bSuccess = true;
        if( strResponse != null ) {
            String strLastLine = strResponse.substring(strResponse.lastIndexOf("\n") + 1);
            if( strLastLine.indexOf(ERROR_PREFIX) != -1 ) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
                // These error entries go into the list, but processResponse builds the error
                // Response with a null list, so callers do not see them.
                m_lstResponseList.add(m_strErrorCode);
            } else if( strLastLine.indexOf(CMS_ERROR) != -1 ) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
                m_lstResponseList.add(m_strErrorCode);
            } else if( strLastLine.indexOf(ADDVALUE_ERROR) != -1 ) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
                m_lstResponseList.add(m_strErrorCode);
            } else if( strLastLine.indexOf(NERA_ERROR) != -1 ) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
                m_lstResponseList.add(m_strErrorCode);
            } else if( strLastLine.indexOf(TT_ERROR) != -1 ) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
                m_lstResponseList.add(m_strErrorCode);
            } else if( strLastLine.indexOf(HNS_ERROR) != -1 ) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
                m_lstResponseList.add(m_strErrorCode);
            } else if( strLastLine.indexOf(INMARSAT_ERROR) != -1 ) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
                m_lstResponseList.add(m_strErrorCode);
            } else if( strLastLine.indexOf(GENERIC_ERROR) != -1 ) { //Only ERROR without any other specifications
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
            }
        } else {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
            m_lstResponseList.add(m_strErrorCode);
        }
        return m_bSuccess;
    }
    
    public Response processResponse(String strResponse) {
        //Remove the Begin New line characters
        strResponse = StringUtilities.removeBeginNewLine(strResponse);
        //Remove the End New line characters
        strResponse = StringUtilities.removeEndNewLine(strResponse);
        
        //1. find the error patterns
        if( !findErrorPattern(strResponse) ) {
            m_response = new Response(null, m_strErrorCode);
        } else {
	        // 2. Remove the OK string from the extracted string.
	        strResponse = StringUtilities.removeEndOK(strResponse);
	        // Entries from an earlier call or from the error path are removed before parsing.
	        if( m_lstResponseList.size() != 0 ) {
	            m_lstResponseList.clear();
	        }
	        if( m_strMode.equals("set") ) {
                // If the response to the CMGL is null or empty string,
	            // then do not parse for the messages, just give a positive
	            // response back.
	            if( !strResponse.equals("") && strResponse != null ) {
	                if( m_bSMSMode ) {
	                    parseTextMessageList(strResponse);
	                } else {
	                    parsePDUMessageList(strResponse);
	                }
	            }
	        }
	        if( m_strMode.equals("test") ) {
	            parseStatusTypes(strResponse);
	        }
	        // If there is no list, then still give back a positive response that there are no messages
	        if( m_bSuccess ) {
	            m_response = new Response(m_lstResponseList, null);
	        } else {
	            m_response = new Response(null, m_strErrorCode);
	        }
        }
        return m_response;
    }
    
    /**
     * The status availble for message entry is returned back to the UI in an
     * array of String.
     * 
     * @param strResponse
     */
    private void parseStatusTypes(String strResponse) {
        int nBegin = 0;
        int nEnd = 0;
        String[] info;
        // This assumes the reply starts with the prefix. For example '+CMGL: ("REC UNREAD","ALL")'
        // becomes '("REC UNREAD"' and '"ALL")', and then REC UNREAD and ALL, taking the text
        // between the first and last quote of each part.
        String str = strResponse.substring(RESPONSE_PREFIX.length()).trim();
        info = StringUtilities.split(str, ",");
        for( int i=0; i < info.length ; i++ ) {
            nBegin = info[i].indexOf("\"");
            nEnd = info[i].lastIndexOf("\"");
            if( nEnd > nBegin ) {
                info[i] = info[i].substring(nBegin + 1, nEnd);
            }
        }
        m_lstResponseList.add(info);
    }
    
    /**
     * Parses the list of messages available on the GSM unit into Text Objects, which are then
     * put into a list and sent back to the API.
     * 
     * @param response
     */
    private void parseTextMessageList(String response) {
        int begin = 0;
        int j = 0;
        int end = 0;
        ArrayList msgEntry = new ArrayList();
        String[] msgInfo = null;
        Message msg = null;
        
        if( response != null ) {
            begin = response.indexOf(RESPONSE_PREFIX);
            if( begin != -1 ) {
                begin = begin + RESPONSE_PREFIX.length();
                //1. Break down the response into individual messages, each separated by "+CMGL:"
                while( response != null ) {
                    response = response.substring(begin);
                    end = response.indexOf(RESPONSE_PREFIX);
                    if( end != -1 ) {
                        msgEntry.add(response.substring(0, end));
                    } else {
                        msgEntry.add(response);
                        response = null;
                    }
                    // After the last entry response is null, so the loop ends and this begin value
                    // is unused.
                    begin = end + RESPONSE_PREFIX.length();
                }
                for( int i=0; i < msgEntry.size() ; i++ ) {
                    //2. Further divide each message..break between first RC and Second RC
                    int index = ((String)msgEntry.get(i)).indexOf("\r\n");
                    // Each entry needs a header line and a body separated by CRLF. One malformed
                    // entry fails the whole listing.
                    if( index == -1 ) {
                        m_bSuccess = false;
                        m_strErrorCode = "MMI_9999";
                        return;
                    }
                    String left = ((String)msgEntry.get(i)).substring(0, index).trim();
                    String right = ((String)msgEntry.get(i)).substring(index + 2).trim();
                    //3. Extract meta data of the message first(left data)
                    Vector v = StringUtilities.getGroupedList(left);
                    int count = 0;
                    msgInfo = new String[v.size()];
                    
                    for( int vIndex=0; vIndex < v.size(); vIndex++ ) {
                        msgInfo[count] = new String((String)v.get(vIndex));
                        count++;
                    }
                    
                    Vector info = new Vector();
                    
                    // Rejoin a quoted field that was split at a comma inside it
                    for( j=0; j < msgInfo.length; j++ ) {
                        msgInfo[j] = msgInfo[j].trim();
                        // This looks ahead one field. For example '"A' followed by 'B"' is
                        // rejoined as '"A,B"', and the next field is skipped.
                        if( msgInfo[j].startsWith("\"") && (!msgInfo[j].endsWith("\""))
                                && (!msgInfo[j + 1].startsWith("\"")) && (msgInfo[j + 1].endsWith("\"")) ) {
                            info.add(new StringBuffer(msgInfo[j]).append(",").append(msgInfo[j + 1]).toString());
                            j = j + 1;
                        } else {
                            info.add(msgInfo[j]);
                        }
                    }
                    
                    //4. Create a message object based on the information extracted.
                    if( !checkMsgType((String)info.get(2)) ) { 
                        if( m_storageType.equals("BM") ) {
                            //Parse for Broadcast message
                            msg = parseCBM(right, info);
                        } else {
                            continue;
                        }
                    } else {
                        //Parse for normal message
                        msg = parseSMS(right, info);
                    }
                    
                    //5. Return object in a List
                    m_lstResponseList.add(msg);
                    //6, Clear the info vector for resuing.
                    info.clear();
                }
            } else {
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
            }
        } else {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }
    }
    
    /**
     * Checks if it is an SMS message or a Broadcast message. If it is 
     * an SMS message, the checked field is enclosed in quotes.
     * If it is a broadcast, it is not.
     * 
     * @param param
     * @return boolean
     */
    private boolean checkMsgType(String param) {
        boolean ret = true;
        if( param != null ) {
            if( !(param.startsWith("\"") && param.endsWith("\"")) ) {
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }
    
    /**
     * Parses the Broadcast messages.
     * 
     * @param text
     * @param msgInfo
     * @return Message
     */
    private Message parseCBM(String text, Vector msgInfo) {
        int i = 0;
        // Broadcast entries use only field 0 (the index) and field 1 (the status). Address, name
        // and timestamp stay empty.
        String index = (String) msgInfo.get(i++);
        String status = removeQuotes((String) msgInfo.get(i++));
        String boxType = "inbox";
        
        return new Message(Integer.parseInt(index), status, "", "", "", m_storageType, boxType, text);
    }
    
    /**
     * Parses the normal SMS messages(text)
     * 
     * @param text
     * @param msgInfo
     * @return Message
     */
    private Message parseSMS(String text, Vector msgInfo) {
        int i = 0;
        String index = "";
        String status = "";
        String address = "";
        String name = "";
        String timeStamp = "";
        String strBoxType = "";
        boolean flag = false;
        
        // Get the Index
        index = (String) msgInfo.get(i++);
        // Get the Read / unread status
        status = removeQuotes((String) msgInfo.get(i++));
        if( status == null ) {
            return null;
        }
        // Get the sending address
        address = removeQuotes((String) msgInfo.get(i++));
        if( address == null ) {
            return null;
        }
        // Some mobile versions don't send Alias name if it is not available.
        // In such case, it will have an integer value for the next data,
        // which will be timestamp
        if( i != msgInfo.size() ) {
            name = removeQuotes((String) msgInfo.get(i++));
            try {
                // A purely numeric field after the address is taken to mean there is no alias.
                // Both name and timestamp are cleared further below.
                Integer.parseInt(name);
                flag = true;
            } catch( NumberFormatException ne ) {
                flag = false;
            }
        }
        // Get the Time STamp
        if( i != msgInfo.size() ) {
            timeStamp = removeQuotes((String) msgInfo.get(i++));
        }
        // The case where we have timestamp but not Alias Name etc.,
        if( !name.equals("") && timeStamp.equals("") ) {
            // A name holding both "/" and "," is taken to be the timestamp
            if( name.indexOf("/") != -1 ) { 
                // This is a timestamp
                if( name.indexOf(",") != -1 ) {
                    timeStamp = name;
                    name = "";
                }
            }
        }
        // A numeric name overrides the timestamp recovery above and clears both fields.
        if( flag ) {
            // The next field after sending address is timeStamp
            name = "";
            timeStamp = "";
        }
        // Set the BoxType for SMS
        if( status.equals("STO UNSENT") ) {
            strBoxType = "draft";
        } else if( status.equals("STO SENT") ) {
            strBoxType = "outbox";
        } else {
            strBoxType = "inbox";
        }
        
        return new Message(Integer.parseInt(index), status, address, name, timeStamp, m_storageType, strBoxType, text);
    }
    
    /**
     * Removes the quotes from the String.
     * 
     * @param str
     * @return String
     */
    private String removeQuotes(String str) {
        int beginIndex = 0;
        int endIndex = 0;
        
        if( str != null ) {
            if( str.startsWith("\"") ) {
                beginIndex = str.indexOf("\"");
            }
            if( str.endsWith("\"") ) {
                endIndex = str.lastIndexOf("\"");
            }
            // beginIndex is never negative, so this only checks that the closing quote is not at
            // position 0. For example '"abc"' becomes abc, and a string with no trailing quote is
            // returned unchanged.
            if( !((beginIndex + 1 == 0) || (endIndex == 0)) ) {
                str = str.substring(beginIndex + 1, endIndex);
            }
        }
        return str;
    }
    
    /**
     * Parses the list of messages available on the GSM unit into PDU Objects, which are then
     * put into a list and sent back to the API.
     * 
     * @param strResponse
     */
    private void parsePDUMessageList(String strResponse) {
        int nBegin = 0;
        int j = 0;
        int nEnd = 0;
        ArrayList msgEntry = new ArrayList();
        //Extract the elements of the message
        int nStorageIndex = 0; //extracted from +CMGL
        String strStatus = ""; //extracted from +CMGL
        String strName = "";   //extracted from +CMGL
        String strBoxType = "";
        
        // Unlike the text path, a reply without "+CMGL:" fails with SMS_0032 rather than MMI_9999.
        nBegin = strResponse.indexOf(RESPONSE_PREFIX);
        if( nBegin != -1 ) {
            nBegin = nBegin + RESPONSE_PREFIX.length();
            //1. Break down the response into individual messages, each separated by "+CMGL:"
            while( strResponse != null ) {
                strResponse = strResponse.substring(nBegin);
                if( strResponse == null ) {
                    m_bSuccess = false;
                    m_strErrorCode = "MMI_9999";
                    break;
                }
                nEnd = strResponse.indexOf(RESPONSE_PREFIX);
                if( nEnd != -1 ) {
                    msgEntry.add(strResponse.substring(0, nEnd));
                } else {
                    msgEntry.add(strResponse);
                    strResponse = null;
                }
                nBegin = nEnd + RESPONSE_PREFIX.length();
            }
            if( m_bSuccess ) {
                for( int i=0; i < msgEntry.size() ; i++ ) {
                    //2. Further analyse each message to extract the elements
                    strName = "";
                    int index = ((String)msgEntry.get(i)).indexOf("\r\n");
                    if( index == -1 ) {
                        m_bSuccess = false;
                        m_strErrorCode = "MMI_9999";
                        return;
                    }
                    String left = ((String)msgEntry.get(i)).substring(0, index).trim();
                    String[] leftData = StringUtilities.split(left, ",");
                    String[] newLeftData = new String[4]; 
                    if(leftData.length==3){
                        System.out.println(new StringBuffer("left data size is... ").append(leftData.length).toString());
                        newLeftData[0] = leftData[0];
                        newLeftData[1] = leftData[1];
                        newLeftData[2] = "";
                        newLeftData[3] = leftData[2];
                        leftData = newLeftData;
                    }
                    String right = ((String)msgEntry.get(i)).substring(index + 2).trim();
                    //1. Extract meta data of the message first(left data)
                    String[] msgMetaData = StringUtilities.split(left, ",");
                    System.out.println(new StringBuffer("msgMetaData in command is ").append(msgMetaData).toString());
                    // Header fields are the storage index, the numeric status, and an optional
                    // alpha name when there are more than three fields. The index must parse as an
                    // int, or NumberFormatException propagates.
                    nStorageIndex = Integer.parseInt(msgMetaData[j++]);
                    strStatus = msgMetaData[j++];
                    if(msgMetaData.length>3){
                        msgMetaData[j] = StringUtilities.removeQuotes(msgMetaData[j]);
                        strName = msgMetaData[j];
                        System.out.println(new StringBuffer("msgMetaData strName in command is ").append(strName).toString());
                        j++;
                    }
                    // j is reset so the next entry reads its header from field 0.
                    j=0;
                    //2. Extract the right data and build MessagePDU
                    MessagePDU msgPDU;
                    try {
                        // Status-report storage needs its own decoder, and every other storage
                        // uses the normal PDU decoder.
                        if(m_storageType.equals("SR")){	
                        	System.out.println(new StringBuffer("************CMGL is ").append(m_storageType).toString());
                            msgPDU = PDUHelper.decodeStatusReportPDU(right,0,null,null);
                        }
                        else{
                        	System.out.println(new StringBuffer("storage type in CMGL is ").append(m_storageType).toString());
                            msgPDU = PDUHelper.decodePDU(right);
                        }
                    } catch( SMSSystemException sse ) {
                        m_bSuccess = false;
                        new SMSErrorHandler().handleSystemException(sse.getMessage(), "");
                        // A decode failure is passed to SMSErrorHandler and ends the parse, with
                        // m_strErrorCode unchanged.
                        return;
                    }
                    
                    //3. Convert the List into Message object and set the corresponding fields of UI's 
                    //	 UserData which is to be displayed, to the UserData of PDU.	
                    if( strStatus.equals("2") ) {
                        strBoxType = "draft";
                    } else if( strStatus.equals("3") ) {
                        strBoxType = "outbox";
                    } else {
                        strBoxType = "inbox";
                    }
                    //3.1 Change the status from numberical to text
                    strStatus = translateStatus(strStatus);
                    //   Create a message object.
                    Message msg = new Message(nStorageIndex, strStatus, msgPDU.getSenderAddress(), msgPDU.getSenderName(), msgPDU.getSCTS(), m_storageType, strBoxType, msgPDU.getUserData());
                    // The decoded PDU is attached so callers can reach fields beyond those copied
                    // into the Message.
                    msg.setMessagePDU(msgPDU);
                    //4. Add Message object to return list
                    m_lstResponseList.add(msg);
                }
            }
        } else {
            m_bSuccess = false;
            m_strErrorCode = "SMS_0032";
        }
    }
    
    /**
     * Translates the numeric value of the message status (read/unread) to
     * the textual form. stat can be 0-unread, 1-read, 2-unsent, 3-sent
     * This is specific to the PDU messages.
     * 
     * @param strStatusCode
     * @return String
     */
    private String translateStatus(String strStatusCode) {
        // The code must be numeric, or NumberFormatException propagates. Values outside 0 to 3 are
        // returned unchanged; for example "4" stays "4".
        int nStatus = Integer.parseInt(strStatusCode);
        switch( nStatus ) {
            case 0:
                strStatusCode = "REC UNREAD";
                break;
            case 1:
                strStatusCode = "REC READ";
                break;
            case 2:
                strStatusCode = "STO UNSENT";
                break;
            case 3:
                strStatusCode = "STO SENT";
                break;
        }
        return strStatusCode;
    }
}
