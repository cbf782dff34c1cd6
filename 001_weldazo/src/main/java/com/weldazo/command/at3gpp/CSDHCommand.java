package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents GSM-specific command: +CSDH.
 * 
 * +CSDH controls whether text mode parameters are shown.
 */

public class CSDHCommand implements Command
{
	/**
	 * The response pattern for this command
	 */
	private static final String RESPONSE_PREFIX = "+CSDH:";

	/**
	 * The error pattern for GSM commands
	 */
	private static final String ERROR_PREFIX = "+CME ERROR:";
	private static final String CMS_ERROR = "+CMS ERROR";
    private static final String GENERIC_ERROR = "ERROR";
    private static final String ADDVALUE_ERROR = "IAERROR";
    private static final String TT_ERROR = "ITERROR";
    private static final String NERA_ERROR = "INERROR";
    private static final String HNS_ERROR = "IHERROR";
    private static final String INMARSAT_ERROR = "IERROR";

    /**
     * List of responses received. List holds the values corresponding either
     * to test/read command.  
     */
    private List m_lstResponseList = null;

    /**
     * Flag to indicate success or failure
     */
    private boolean m_bSuccess = true;

    /**
     * Mode of CSDH command 
     */
    private String m_strMode;
    
	/**
	 * Generic reason code for SMS commands failure
	 */
	private final String SMS_0003 = "SMS_0003";
	
	 /**
     * Error code
     */
    private String m_strErrorCode;
    
    private Response m_response; 



/**
 * m_bSuccess starts true and is never reset, so one failure makes every later call on this
 * instance fail.
 */
public CSDHCommand() 
{
    m_lstResponseList = new ArrayList();
}

	
/**
 * This method builds the command for the given mode and sends it
 * through the given state.
 */
public void execute(String strMode, Object objParam, UTState utState)
throws ConnectionException 
{
    
    /** retrieve params from the object for set mode **/
    String strParam = (String) objParam;
    String strCommand = new String();
    m_strMode = strMode;
    

    if (m_strMode.equals("test"))
    {
        strCommand = "AT+CSDH=?"; 
    }
    else if (m_strMode.equals("read"))
    {
        strCommand = "AT+CSDH?";
    }
    else if (m_strMode.equals("set"))
    {
        StringBuffer sbCmd = new StringBuffer("AT+CSDH="); 
        // The parameter is appended as given, so a null parameter produces "AT+CSDH=null".
        sbCmd.append(strParam);
        strCommand = sbCmd.toString();
    }
    
    utState.sendData(strCommand);
}
	
	
	/**
	 * Same marker order as the other commands: vendor markers come before the generic "ERROR" they
	 * contain. In set mode the whole response must equal "OK", case ignored.
	 */
	public boolean findErrorPattern(String strResponse)
	{	    
	    if (strResponse != null)
	    {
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
            else if (strResponse.indexOf(GENERIC_ERROR) != -1)
            {
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
            }
            else if (m_strMode.equals("set"))
	        {
	            if (strResponse.equalsIgnoreCase("OK") == false)
	            {
	                m_strErrorCode = SMS_0003;
	                m_bSuccess = false;
	            }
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
	 * This method processes a response passed from the State Machine and
	 * returns an object, which contains the data formatted as per the command.
	 */
	public Response processResponse(String strResponse)
	{
	    // Newlines are stripped so the "OK" comparison and the prefix offset see the bare text.
	    strResponse = StringUtilities.removeBeginNewLine(strResponse);
	    strResponse = StringUtilities.removeEndNewLine(strResponse);
	    
        if (!findErrorPattern(strResponse))
        {
        	m_response = new Response(null, m_strErrorCode);;
        }
        else
        {
	// remove ending OK characters
	strResponse = StringUtilities.removeEndOK(strResponse);
	
	// The list is shared across calls and cleared before each parse.
	if (m_lstResponseList.size() != 0)
	{ 
	    m_lstResponseList.clear();
	}

	// parse the read response
	if (m_strMode.equals("read"))
	{
	    if (strResponse != null)
	    {
	        // Assumes the response starts with "+CSDH:", since the prefix length is cut off
	        // without checking for it. For example, "+CSDH: 1" gives "1".
	        String str = strResponse.substring(
						   RESPONSE_PREFIX.length());
	        
	        if (str != null)
	        {
				str = str.trim();
	            m_lstResponseList.add(strResponse.substring(
				    RESPONSE_PREFIX.length()).trim());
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
	}
	
	if (m_strMode.equals("test"))
	{
            if (strResponse != null)
            {
                // For test mode the whole response, including any "+CSDH:" text, is split on
                // commas and each trimmed part is added as a list entry.
                String[] strShows = StringUtilities.split(strResponse, ",");
                for (int i = 0; i < strShows.length; i++)
                {
                    m_lstResponseList.add(strShows[i].trim());
                }
	    }
	    else
    	    {
		    m_bSuccess = false;
		    m_strErrorCode = "MMI_9999";
            }  
	}
	
	if(m_bSuccess)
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
}
