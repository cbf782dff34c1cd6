/*
 * Sends AT+CMGS commands to submit an SMS and extracts the message reference from the modem's
 * reply. execute records the mode that processResponse reads later. processResponse resets the
 * success flag, scans the reply for error markers and, in set mode, uses parseReference to put the
 * reference into a one-element list. In test and read modes the successful Response holds an empty
 * list.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

public class CMGSCommand implements Command
{
    private static final String RESPONSE_PREFIX = "+CMGS:";
    private static final String ERROR_PREFIX = "+CME ERROR:";
    private static final String CMS_ERROR = "+CMS ERROR";           
    private static final String GENERIC_ERROR = "ERROR";
    
    private static final String ADDVALUE_ERROR = "IAERROR";
    private static final String TT_ERROR = "ITERROR";
    
    private static final String NERA_ERROR = "INERROR";
	private static final String HNS_ERROR = "IHERROR";
	private static final String INMARSAT_ERROR = "IERROR";
    
    /**
     * Cleared before each successful parse and passed to the Response, so it holds only the latest
     * reference.
     */
    private List m_lstResponseList = null;
    private boolean m_bSuccess = true;
    private boolean m_bTextMode;
    private String m_strMode;
    /**
     * Starts empty. It takes the raw reply when a specific marker matches, or MMI_9999 for a
     * generic ERROR or a null reply.
     */
    private String m_strErrorCode = "";
    private Response m_response;

    public CMGSCommand(boolean bTextMode)
    {
        m_lstResponseList = new ArrayList();
        m_bTextMode = bTextMode;
    }
    
    public void execute(String strMode, Object objParam, UTState utState) throws ConnectionException
    {
        String strParam = (String)objParam;
        String strCommand = new String();
        m_strMode = strMode;
        if (strParam != null)
        {
            strParam = strParam.trim();
        }
        // An unrecognised mode sends an empty string. Example: set with "+1555" sends
        // AT+CMGS=+1555.
        if (m_strMode.equals("test"))
        {
            strCommand = "AT+CMGS=?";
        }
        else if (m_strMode.equals("read"))
        {
            strCommand = "AT+CMGS?";
        }
        else if (m_strMode.equals("set"))
        {
            strCommand = new StringBuffer("AT+CMGS=").append(strParam).toString();
        }
        utState.sendData(strCommand);
    }
    
    /**
     * Specific markers are tested before the catch-all ERROR substring, so their raw reply text is
     * kept as the code. The catch-all would otherwise match them all and replace the code with
     * MMI_9999. This method only ever sets the flag to false, never back to true.
     */
    public boolean findErrorPattern(String strResponse)
    {
        if (strResponse != null)
        {
            if(strResponse.indexOf(ERROR_PREFIX) != -1)
            {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if(strResponse.indexOf(CMS_ERROR) != -1)
            {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if(strResponse.indexOf(ADDVALUE_ERROR) != -1)
            {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(NERA_ERROR) != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			
			else if(strResponse.indexOf(INMARSAT_ERROR) != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf(TT_ERROR) != -1)
            {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(HNS_ERROR) != -1)
            {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            
            else if(strResponse.indexOf(GENERIC_ERROR) != -1)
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
        return m_bSuccess;
    }
    
    public Response processResponse(String strResponse)
    {
        strResponse = StringUtilities.removeBeginNewLine(strResponse);
        strResponse = StringUtilities.removeEndNewLine(strResponse);
        // Reset here because findErrorPattern can only clear the flag, so an earlier failure would
        // otherwise stick.
        m_bSuccess = true;
        if (!findErrorPattern(strResponse))
        {
            m_response = new Response(null, m_strErrorCode);
        }
        else
        {
            // OK is removed only after the scan passed, so the reference parser sees just the
            // +CMGS: line.
            strResponse = StringUtilities.removeEndOK(strResponse);
            if (m_lstResponseList.size() != 0)
            {
                m_lstResponseList.clear();
            }
            if (m_strMode.equals("set"))
            {
                m_lstResponseList.add(parseReference(strResponse));
            }
            // m_bSuccess is reset for each reply, and parseReference may still clear it.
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
     * Takes the text after +CMGS: and keeps the part before the first comma. Example: +CMGS:
     * 12,"ack" gives 12, and +CMGS: 7 gives 7.
     */
    private String parseReference(String strResponse)
    {
        String strRef = "";
        
        // A reply no longer than the prefix is left uncut, so the whole string becomes the
        // reference.
        if(strResponse.length() > RESPONSE_PREFIX.length()){
            strResponse = strResponse.substring(RESPONSE_PREFIX.length()).trim();
        }
        
        if (strResponse != null)
        {   
            if (strResponse.indexOf(",") != -1)
            {
            	String[] info = StringUtilities.split(strResponse, ",");
			
            	strRef = info[0];		 				
            }
            else
            {
                strRef = strResponse;         
            }
            
        }
        else
        {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
            
        }
        return strRef;
    }
}
