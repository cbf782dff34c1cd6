package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents GSM-specific command: +CSMP.
 * 
 * +CSMP specifies text mode SMS parameters.
 */

public class CSMPCommand implements Command
{
	/**
	 * The response pattern for this command
	 */
	private static final String RESPONSE_PREFIX = "+CSMP:";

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
     * List of responses received. List holds the values corresponding to
     * the read command.  
     */
    private List m_lstResponseList = null;

    /**
     * Flag to indicate success or failure
     */
    private boolean m_bSuccess = true;

    /**
     * Mode of CSMP command 
     */
    private String m_strMode;
    
	/**
	 * Error code
	 */
	private String m_strErrorCode;
	
	private Response m_response;
    
	
	 public CSMPCommand()
	    {
	        // m_bSuccess starts true here and is reset for each response checked in
	        // findErrorPattern.
	        m_lstResponseList = new ArrayList();
	        m_bSuccess = true;
	        m_strMode = new String();
	    }
 
	
/**
 * This method builds the command for the given mode and sends it
 * through the given state.
 */
public void execute(String strMode, Object objParam, UTState utState)
        throws ConnectionException 
{
    String strCommand = new String();

    m_strMode = strMode;
    if (strMode.equals("test"))
    {
        strCommand = "AT+CSMP=?";
    }
    else if (strMode.equals("read"))
    {
        strCommand = "AT+CSMP?";
    }
    else if(strMode.equals("set"))
    {
        // Leading and trailing spaces are trimmed before sending, for example AT+CSMP=17,167,0,0.
        // A null parameter throws NullPointerException.
        String strParam = (String) objParam;
        strParam = strParam.trim();
        StringBuffer sbCmd = new StringBuffer("AT+CSMP="); 
        sbCmd.append(strParam);
        strCommand = sbCmd.toString();
    }
    
    utState.sendData(strCommand);
}

    /**
     * Only error markers count as failure here; set mode does not require an "OK" response. Vendor
     * markers are tested before the generic "ERROR" they contain.
     */
    public boolean findErrorPattern(String strResponse)
    {   
        m_bSuccess = true;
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
        // Newlines are stripped before the prefix offset is applied.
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
        // The list is reused and cleared on each call.
        if (m_lstResponseList.size() != 0)
        { 
            m_lstResponseList.clear();
        }
    
        /**
         * code for parsing response for 'read' mode
         */
        if (m_strMode.equals("read"))
        {
            if (strResponse != null)
            {
                // remove the prefix of response string
                strResponse = strResponse.substring(RESPONSE_PREFIX.length());
                strResponse = strResponse.trim();
                if (strResponse != null)
                {
                    /*
                    * gsm specification says that the response would look 
                    * something like this: 
                    *
                    *	+CSMP: <fo>,<vp>,<pid>,<dcs> 
                    *
                    *  as a sample:
                    *
                    *	+CSMP: 17,167,0,9
                    *
                    *  Note that the second field, i.e., <vp> can also be a 
                    *  string of comma separated char data delimited by double 
                    *  quotes.
                    */
                    
                    String[] strTextParams1 = StringUtilities.split(strResponse, ",");
                    // Rejoining split fields can only shrink the array, so i never exceeds its
                    // length and the slots after i stay null.
                    String[] strTextParams = new String[strTextParams1.length];

                    int i = 0;
                    // need to form an array out of this data and trim all the 
                    // commas
                    for (int j = 0; j < strTextParams1.length; j++)
                    {
                        strTextParams1[j] = strTextParams1[j].trim();

                        // check for the start of comma separated data of <vp>
                        if ((strTextParams1[j].startsWith("\"") == true) && 
                            (strTextParams1[j].endsWith("\"") == false) && 
                            (strTextParams1[j + 1].startsWith("\"") == false) &&
                            (strTextParams1[j + 1].endsWith("\"") == true))
                        {
                            // concatenate the two strings into one.
                            strTextParams[i] = 
                                      new String(strTextParams1[j]+","+strTextParams1[j + 1]);
                            j++;
                        }
                        else
                        {
                            strTextParams[i] = new String(strTextParams1[j]);
                        }
                        i++;
                    }

                    // Only the first i filled entries are copied, with their quotes removed; for
                    // "17,167,0,9" the list is 17, 167, 0, 9.
                    for (int k = 0; k < i; k++) 
                    {
                        strTextParams[k] = 
                            StringUtilities.removeQuotes(strTextParams[k]);
                        m_lstResponseList.add(strTextParams[k]);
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
