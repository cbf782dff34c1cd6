/*
 * Builds AT+CMGR commands to read one stored SMS and turns the modem's reply into a Response
 * holding a single Message. execute records the mode and the storage index and sends the command
 * through the UTState. processResponse must follow on the same instance, because it reads that
 * mode and, in set mode, the index and the storage type given by setStorage. The reply is scanned
 * for error markers, stripped of its trailing OK, and then parsed in one of two ways: as text-mode
 * header fields plus a body, or as a numeric status plus a hex PDU decoded by PDUHelper. A parsing
 * failure clears m_bSuccess so that the Response carries an error code instead of the list.
 */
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

public class CMGRCommand implements Command
{
    private static final String RESPONSE_PREFIX = "+CMGR:";
    private static final String ERROR_PREFIX = "+CME ERROR:";
    private static final String CMS_ERROR = "+CMS ERROR";           
    private static final String GENERIC_ERROR = "ERROR";
    
    private static final String ADDVALUE_ERROR = "IAERROR";
    private static final String TT_ERROR = "ITERROR";
    
    private static final String NERA_ERROR = "INERROR";
	private static final String HNS_ERROR = "IHERROR";
	private static final String INMARSAT_ERROR = "IERROR";
    
    /**
     * Holds at most one parsed Message per reply; it is cleared before each successful parse and
     * handed to the Response.
     */
    private List m_lstResponseList = null;
    private boolean m_bSuccess = true;
    /**
     * Chooses the parser: true uses the text-mode fields in parseMessage, false decodes a PDU in
     * parsePDU.
     */
    private boolean m_bSMSMode = true;
    /**
     * Set by setStorage. Both parsers call equals on it and copy it into the Message, so it has to
     * be set before a set-mode reply is processed.
     */
    private String m_strStorageType;
    /**
     * Trimmed parameter of the last execute call. It goes through Integer.parseInt as the Message
     * index, so in set mode it has to be a plain decimal number.
     */
    private String m_strStorageIndex;
    private String m_strMode;
    /**
     * Holds either the raw reply text when a specific marker matched, or MMI_9999 for a bare ERROR
     * line, a null reply or an unparseable reply.
     */
    private String m_strErrorCode;
    private Response m_response;

    public CMGRCommand(boolean bSMSMode)
    {
        m_lstResponseList = new ArrayList();
        m_bSMSMode = bSMSMode;
    }
    public void setStorage(String strStorageType)
    {
        m_strStorageType = strStorageType;
    }
    
    public void execute(String strMode,Object objParam,UTState utState) throws ConnectionException
    {
        // The parameter is cast to String, so callers pass the storage index as text or null.
        String strParam = (String)objParam;
        String strCommand = new String();
        m_strMode = strMode;
        if (strParam != null)
        {
            strParam = strParam.trim();
            m_strStorageIndex = strParam;
        }
        // A mode other than test, read or set leaves the command as an empty string, and that
        // empty string is still sent. Example: set with " 3 " sends AT+CMGR=3 and stores index 3.
        if (m_strMode.equals("test"))
        {
            strCommand = "AT+CMGR=?";
        }
        else if (m_strMode.equals("read"))
        {
            strCommand = "AT+CMGR?";
        }
        else if (m_strMode.equals("set"))
        {
            strCommand = new StringBuffer("AT+CMGR=").append(strParam).toString();
        }
        utState.sendData(strCommand);		
    }
    
    public boolean findErrorPattern(String strResponse)
    {
        m_bSuccess = true;
        // Markers are matched as substrings anywhere in the reply, and the first match decides the
        // stored code.
        if (strResponse != null)
        {
            // Checks run in this order so the specific markers are matched before the generic
            // "ERROR" line, which would otherwise replace the specific reply text by MMI_9999.
            if (strResponse.indexOf(ERROR_PREFIX) != -1)
            {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(CMS_ERROR) != -1)
            {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(ADDVALUE_ERROR) != -1)
            {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(NERA_ERROR) != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}

			else if (strResponse.indexOf(TT_ERROR) != -1)
            {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(HNS_ERROR) != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf(INMARSAT_ERROR) != -1)
            {
                 m_bSuccess = false;
                 m_strErrorCode = strResponse;
            }
            else if (hasErrorLine(strResponse))
            {
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
            }
        }
        else
        {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }
        // m_bSuccess is reset at the start of each call, so an earlier failure does not carry
        // over to later calls on this instance.
        return m_bSuccess;
    }

    /**
     * Only a line that is exactly ERROR after trimming counts, so a body line such as NO ERROR
     * does not. Splitting on \n leaves a \r at the end of each line, and trim removes it.
     */
    private boolean hasErrorLine(String strResponse)
    {
        String[] lines = strResponse.split("\n");
        for (int i = 0; i < lines.length; i++)
        {
            if (lines[i].trim().equals(GENERIC_ERROR))
            {
                return true;
            }
        }
        return false;
    }
    
    public Response processResponse(String strResponse)
    {
        // Newlines at both ends are removed before the error scan so that the parsers see the
        // +CMGR: line first.
        strResponse = StringUtilities.removeBeginNewLine(strResponse);
        strResponse = StringUtilities.removeEndNewLine(strResponse);
        
        if (!findErrorPattern(strResponse))
        {
            m_response = new Response(null, m_strErrorCode);
        }
        else
        {
            // OK is removed only after the scan passed, so the body handed to the parser ends with
            // the message text.
            strResponse = StringUtilities.removeEndOK(strResponse);
            if (m_lstResponseList.size() != 0)
            {
                m_lstResponseList.clear();
            }
            // In test and read modes nothing is parsed and the Response carries an empty list.
            if (m_strMode.equals("set"))
            {
                if (m_bSMSMode)
                {
                    m_lstResponseList.add(parseMessage(strResponse));
                }
                else
                {
                    m_lstResponseList.add(parsePDU(strResponse));
                }
            }
            // Checked again because parseMessage or parsePDU may have cleared m_bSuccess after the
            // error scan passed.
            if (m_bSuccess)
            {
                m_response = new Response(m_lstResponseList, null);
            }
            else
            {
                m_response = new Response(null, m_strErrorCode);
            }
        }
        return m_response;
    }
    
    /**
     * Expects the reply to start with +CMGR:, then one header line of comma-separated fields, then
     * CRLF and the message text. It returns null and sets MMI_9999 when no CRLF separates header
     * and body.
     */
    private Message parseMessage(String strResponse)
    {
        int nIndex = 0;
        String strStatus = "";
        String strAddress = "";
        String strName = "";
        String strMsgInfo;
        String strMsgText;
        String strTimeStamp = "";
        String strBoxType = "";
        int fieldPos = 0;

        
        // Drops the six-character prefix; the reply is taken to start with it.
        strResponse = strResponse.substring(RESPONSE_PREFIX.length()).trim();
        
        if (strResponse != null)
        {
            // Header and body are split at the first CRLF; the body keeps any later line breaks.
            nIndex = strResponse.indexOf("\r\n");
            if (nIndex != -1)
            {
                strMsgInfo = strResponse.substring(0,nIndex).trim();
                strMsgText = strResponse.substring(nIndex + 2).trim();
                
                Vector groupedList = StringUtilities.getGroupedList(strMsgInfo);
                int count = 0;
                String[] rawInfo = new String[groupedList.size()];
              
                
                // Copies the grouped header fields into an array so they can be indexed in pairs
                // below.
                for (int vIndex = 0; vIndex < groupedList.size(); vIndex++)
                {
                  rawInfo[count] = new String((String) groupedList.get(vIndex));  
                  count++;
                }
                
                // Rejoin a quoted field that was split at an embedded comma
                String[] info = new String[rawInfo.length];
                int j = 0;
                for (int i = 0; i < rawInfo.length; i++)
                {
                   // A field that opens a quote but does not close it is merged with the next
                   // field when that field closes the quote without opening one, joined by a
                   // comma. Example: "a and b" become "a,b" and the index skips one. Each merge
                   // leaves a null at the end of info, which the null checks below step over.
                   if (rawInfo[i].startsWith("\"") && 
                       !rawInfo[i].endsWith("\"") &&
                       !rawInfo[i + 1].startsWith("\"") &&
                       rawInfo[i + 1].endsWith("\""))
                       {
                           info[j] = new StringBuffer(rawInfo[i]).append(",").append(rawInfo[i + 1]).toString();
                           i++;
                       }
                       
                       else
                       {
                           info[j] = rawInfo[i];
                       }                           
                    j++;
                }
                
                fieldPos = 0;
                // BM storage yields only a status field. Any other storage reads the status and
                // the address, then an optional name and an optional timestamp.
                if (m_strStorageType.equals("BM"))
                {
                    strStatus = StringUtilities.removeQuotes(info[fieldPos]);
                }
                else
                {
                    strStatus = StringUtilities.removeQuotes(info[fieldPos++]);
                    strAddress = StringUtilities.removeQuotes(info[fieldPos++]);
                    if (fieldPos != info.length && info[fieldPos] != null)
                    {
                        strName = StringUtilities.removeQuotes(info[fieldPos++]);
                        // With exactly three fields the third is taken as both name and timestamp;
                        // a fourth field then overrides the timestamp.
                        strTimeStamp = strName;
                    }
                    if (fieldPos != info.length && info[fieldPos] != null)
                    {
                        strTimeStamp = StringUtilities.removeQuotes(info[fieldPos++]);
                    }
                }
                // STO UNSENT maps to draft and STO SENT to outbox; every other status, including
                // REC READ and REC UNREAD, goes to inbox.
                if (strStatus.equals("STO UNSENT"))
                {
                    strBoxType = "draft";
                }
                else if(strStatus.equals("STO SENT"))
                {
                    strBoxType = "outbox";
                }
                else //For partial message cases as well as complete message
                {
                    strBoxType = "inbox";
                }
                
                // The index from execute becomes the Message number, and the storage type is
                // copied in unchanged.
                return new Message(Integer.parseInt(m_strStorageIndex), strStatus, strAddress, strName, strTimeStamp,
                m_strStorageType, strBoxType, strMsgText);
            }
            else
            {
                // With no CRLF there is no body, so null is returned. processResponse adds the
                // null to the list but then answers with MMI_9999 because m_bSuccess is false.
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
                return null;		
            }
        }
        else
        {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
            return null;
        }
    }
    
    /**
     * Expects +CMGR: followed by a numeric status, an optional name field and a length, then CRLF
     * and the hex PDU. The Message takes its address, name, timestamp and text from the decoded
     * PDU; only the status and box come from the header.
     */
    private Message parsePDU(String strResponse)
    {
        String strStatus = "";
        String strName = "";
        String strMsgInfo = "";
        String strMsgPdu = "";
        String strBoxType = "";
        int nIndex = 0;
        int fieldPos = 0;
        MessagePDU msgPdu=null;
        Message msg = null;
                                
        System.out.println("Inside parsePDU method"+strResponse);
                
        strResponse = strResponse.substring(RESPONSE_PREFIX.length()).trim();
        System.out.println("Inside parsePDU method after substring"+strResponse);
        if (strResponse != null)
        {
            nIndex = strResponse.indexOf("\r\n");
            if(nIndex !=  -1)
            {
                strMsgInfo = strResponse.substring(0,nIndex).trim();
                strMsgPdu = strResponse.substring(nIndex + 2).trim(); 
                // The header is split on plain commas here, without the quote regrouping that text
                // mode uses.
                String[] fields = StringUtilities.split(strMsgInfo, ",");
                strStatus = fields[fieldPos++];
                // A name field is read only when there are more than two fields, as in 1,"x",23
                // compared with 1,23.
                if(fields.length > 2){
                    strName = StringUtilities.removeQuotes(fields[fieldPos++]);
                }
                System.out.println("String for parsing is " + strMsgPdu);
                try
                {
                    // SR storage goes to the status-report decoder; every other storage type is
                    // decoded as a regular PDU.
                    if(m_strStorageType.equals("SR")){
                      System.out.println("************CMGL is "+m_strStorageType)  ;
                      msgPdu = PDUHelper.decodeStatusReportPDU(strMsgPdu, 0,null,null);
                    }
                    else{
                        System.out.println("storage type in CMGL is "+m_strStorageType);
                         msgPdu = PDUHelper.decodePDU(strMsgPdu);                         
                    }
                    // The numeric status is translated before the box is chosen, so 2 becomes STO
                    // UNSENT and the message lands in draft.
                    strStatus =translateStatus(strStatus);
	                if (strStatus.equals("STO UNSENT"))
	                {
	                    strBoxType = "draft";
	                }
	                else if(strStatus.equals("STO SENT"))
	                {
	                    strBoxType = "outbox";
	                }
	                else //For partial message cases as well as complete message
	                {
	                    strBoxType = "inbox";
	                }
	                // The decoded PDU is also attached to the Message for callers that need its
	                // raw fields.
	                msg = new Message(Integer.parseInt(m_strStorageIndex), strStatus, msgPdu.getSenderAddress(),msgPdu.getSenderName(),msgPdu.getSCTS(),m_strStorageType, strBoxType, msgPdu.getUserData());
	                msg.setMessagePDU(msgPdu);       
                }
                catch (SMSSystemException se)
                {
                    // A decode failure clears m_bSuccess and passes the exception message to
                    // SMSErrorHandler; msg stays null.
                    m_bSuccess = false;
                    new SMSErrorHandler().handleSystemException(se.getMessage(), "");
                }
            }
            else
            {
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
            }
        }
        else
        {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }
        System.out.println("Status "+m_strStorageType);
        if (msgPdu != null)
        {
            System.out.println("Address "+msgPdu.getSenderAddress());
            System.out.println("name "+msgPdu.getSenderName());
        }
        System.out.println("Storage "+m_strStorageType);
        if (msgPdu != null)
        {
            System.out.println("data "+msgPdu.getUserData());
        }
        
        // Returns null when decoding failed or no PDU line was found.
        return msg;
    }
    
    /**
     * Maps stat 0 to REC UNREAD, 1 to REC READ, 2 to STO UNSENT and 3 to STO SENT. Any other
     * number is returned as the original digits, so 4 stays 4 and its message goes to inbox.
     * Non-numeric input throws NumberFormatException.
     */
    private String translateStatus(String strStatusCode){
        int nStatus = Integer.parseInt(strStatusCode);
        
        switch(nStatus){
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
            
           default:
                break;
        }
        return strStatusCode;
    }
}
