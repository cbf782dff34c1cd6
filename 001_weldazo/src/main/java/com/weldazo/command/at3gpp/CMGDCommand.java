/*
 * Builds and sends the AT+CMGD command for test, read or set, and turns the UT reply into a
 * Response that holds either a list or an error code. execute stores the mode, which
 * findErrorPattern and processResponse consult later, so execute must run on the same instance
 * before processResponse. processResponse first classifies the reply through findErrorPattern.
 * Only a test reply is parsed, by parseIndexList, into the list of index groups; read and set
 * replies that pass produce an empty list.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the class for the SMS-related command AT+CMGD.
 */

public class CMGDCommand implements Command
{
    // Constants
    private static final String RESPONSE_PREFIX = "+CMGD:";
    /**
     * Error markers are matched as substrings anywhere in the reply, not only at its start.
     */
    private static final String ERROR_PREFIX = "+CME ERROR:";
    private static final String CMS_ERROR       = "+CMS ERROR";	
    private static final String GENERIC_ERROR = "ERROR";
    private static final String ADDVALUE_ERROR = "IAERROR";
    private static final String TT_ERROR = "ITERROR";
    private static final String NERA_ERROR = "INERROR";
    private static final String HNS_ERROR = "IHERROR";
    private static final String INMARSAT_ERROR = "IERROR";



    // Private member fields
    private List   m_lstResponseList = null;
    /**
     * findErrorPattern, parseIndexList and processResponse all share this flag: either helper may
     * clear it, and processResponse reads it afterwards.
     */
    private boolean  m_bSuccess      = true;

    private String m_strMode;
    private String m_strErrorCode;
    private Response    m_response;

    /**
     * This is the constructor for the class.
     */
    public CMGDCommand()
    {
        m_lstResponseList = new ArrayList();
    }

    /**
     * This method is used to execute.
     * @param strMode Input mode
     * @param objParam Input parameters object
     * @param utState UT State
     * @throws ConnectionException
     */
    public void execute(String strMode, Object objParam, UTState utState) throws ConnectionException
    {
        // objParam must be a non-null String in every mode, because it is trimmed before the mode
        // is checked. Only set uses it; for example, "3" sends AT+CMGD=3.
        String strParam = (String)objParam;
        String strCommand = new String();
        m_strMode = strMode;
        strParam = strParam.trim();
        // Modes are compared case-sensitively. Any mode other than these three leaves strCommand
        // empty, and that empty string is still sent.
        if(m_strMode.equals("test"))
        {
            strCommand = "AT+CMGD=?";
        }
        else if(m_strMode.equals("read"))
        {
            strCommand = "AT+CMGD?";
        }
        else if(m_strMode.equals("set"))
        {
            strCommand = "AT+CMGD=" +
                         strParam;
        }
        utState.sendData(strCommand);

    }
    /**
     * This method is used to check the error patten.
     * @param strResponse Response String
     * @return boolean: returns true if no error was found.
     */
    public boolean findErrorPattern(String strResponse)
    {
        // Error code used when a set command is not answered with "OK"
        final String SMS_0003 = "SMS_0003";
        // Only the success flag is reset; m_strErrorCode keeps its old value, but it is read only
        // when this method returns false.
        m_bSuccess = true;

        if(strResponse != null)
        {
            // The tagged checks come before GENERIC_ERROR because each tag contains "ERROR". A
            // tagged error keeps the full reply as its code.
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
                else if(strResponse.indexOf(NERA_ERROR) != -1)
                {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
                }
                else if(strResponse.indexOf(TT_ERROR) != -1)
                {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
                }                
                else if(strResponse.indexOf(HNS_ERROR) != -1)
                {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
                }
                else if(strResponse.indexOf(INMARSAT_ERROR) != -1)
                {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
                }
            else if(strResponse.indexOf(GENERIC_ERROR) != -1)
            {
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
            }
            else if( m_strMode.equals("set") &&
                    (strResponse.indexOf("OK") == -1))
            {          
               // A set reply with no error but also no "OK" counts as a failure with SMS_0003;
               // test and read replies need no OK.
               m_bSuccess = false;
               m_strErrorCode = SMS_0003;
            }            
        }
        else
        {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }
            
        return m_bSuccess;
    }

    /**
     * This method is used to process the response.
     * @param strResponse Received response 
     * @return Response: returns Response object.
     */
    public Response processResponse(String strResponse)
    {
      strResponse = StringUtilities.removeBeginNewLine(strResponse);
      strResponse = StringUtilities.removeEndNewLine(strResponse);

        if(!findErrorPattern(strResponse))
        {
            m_response = new Response(null, m_strErrorCode);
        }
        else
        {
            strResponse = StringUtilities.removeEndOK(strResponse);
            // The list is reused across calls, so earlier entries are cleared before this reply is
            // parsed.
            if (m_lstResponseList.size() != 0)
            {
                m_lstResponseList.clear();
            }
            if (m_strMode.equals("test"))
            {
                parseIndexList(strResponse);
            }
            // parseIndexList may have cleared m_bSuccess, so it is checked again here.
            if (m_bSuccess)
            {
                m_response = new Response(m_lstResponseList,null);
            }
            else
            {
                m_response = new Response(null,m_strErrorCode);
            }
        }
    
        return m_response;      
    }
    
    /**
     * This method is used to parse the string
     * @param str input string
     */
    private void parseIndexList(String str)
    {
        if(str != null)
        {
            // Drops the first six characters, the length of "+CMGD:", without checking that they
            // match; for example, "+CMGD: (1,2)" becomes "(1,2)" after trimming. A reply shorter
            // than six characters makes substring throw.
            str = str.substring(RESPONSE_PREFIX.length()).trim();
            
            if(str != null)
            {
                String[] info = StringUtilities.split(str, "()");
                for(int i = 0; i < info.length; i++)
                {
                     info[i] = info[i].trim();
                    
                    // Pieces that are just the comma between groups are skipped, so only group
                    // contents go into the list.
                    if (!info[i].equals(","))
                    {
                        m_lstResponseList.add(info[i]);
                    }
                }
                
            }
            else
            {
                m_strErrorCode = "MMI_9999";
                m_bSuccess = false;
            }
        }
        else
        {
            m_strErrorCode = "MMI_9999";
            m_bSuccess = false;
        }
    }
}
