/*
 * Builds the +CSCA service centre address command for test, read or set mode, sends it through the
 * given UTState, and turns the modem's reply into a Response. The reply is stripped of surrounding
 * newlines and scanned by findErrorPattern, which checks the mode that execute recorded. In read
 * mode parseSCAInfo then turns the reply into one SCA in the response list. The success flag and
 * error code are written by both findErrorPattern and parseSCAInfo. The Response carries either
 * the list or the error code.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.bo.SCA;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents GSM-specific command: +CSCA.
 * 
 * +CSCA sets or reads the SMS service centre address.
 * Commands used in Modes:
 * Set (+CSCA= [<sc_address>][,<address_type>]) 
 * Read (+CSCA?)
 * Test (+CSCA=?)
 */

public class CSCACommand implements Command
{
	/**
	 * The response pattern for this command
	 */
	private static final String RESPONSE_PREFIX = "+CSCA:";

	/**
	 * The error pattern for GSM commands
	 */
	private static final String ERROR_PREFIX = "+CME ERROR:";
	/**
	 * findErrorPattern tests the specific markers before ERROR because each of them also contains
	 * the text ERROR and would otherwise fall into the generic branch.
	 */
	private static final String CMS_ERROR = "+CMS ERROR";
    private static final String GENERIC_ERROR = "ERROR";
    private static final String ADDVALUE_ERROR = "IAERROR";
    private static final String TT_ERROR = "ITERROR";
    private static final String NERA_ERROR = "INERROR";
    private static final String HNS_ERROR = "IHERROR";
    private static final String INMARSAT_ERROR = "IERROR";
    /**
     * Static, so it holds the mode from the latest execute call on any instance. findErrorPattern
     * and processResponse compare it, so execute must run before a reply is processed.
     */
    private static String m_strMode;

    /**
     * List of response received. List holds the values corresponding to 
     * the read command.  
     */
    private List m_arlResponseList = null;

    /**
     * Flag to indicate success or failure
     */
    private boolean m_bSuccess = true;
    
    /**
     * Error code
     */
    private String m_strErrorCode;

	/**
	 * Generic reason code for SMS commands failure
	 */
	private final String SMS_0003 = "SMS_0003";
	   	
	private Response m_response;	
	
	
     /**
      * Starts with an empty response list and the success flag true; the list is cleared and
      * refilled on each successful processResponse.
      */
     public CSCACommand()
    {
        m_arlResponseList = new ArrayList();
        m_bSuccess = true;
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
        strCommand = "AT+CSCA=?";
    }
    else if (strMode.equals("read"))
    {
        strCommand = "AT+CSCA?";
    }
    else if (strMode.equals("set") && objParam != null)
    {
        // The parameter must be an SCA; for number 12345 and type 145 the command becomes
        // AT+CSCA="12345",145.
        SCA sca = (SCA)objParam;
        StringBuffer sbCmd = new StringBuffer("AT+CSCA=\""); 
        sbCmd.append(sca.getNumber()).append("\",");
        sbCmd.append(sca.getType());
        strCommand = sbCmd.toString();
    }
    
    // Any other mode, or set with a null parameter, leaves strCommand empty, and that empty string
    // is still sent.
    utState.sendData(strCommand);
}
	
	/**
	 * Returns false and records an error code when the reply holds a known error marker. The
	 * specific markers keep the whole reply as the code, while plain ERROR or a null reply give
	 * MMI_9999.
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
            else if (m_strMode.equals("set") && m_bSuccess)
	        {
	            // In set mode a reply without error markers must be exactly OK, ignoring case;
	            // anything else fails with SMS_0003.
	            if (strResponse.compareToIgnoreCase("OK") != 0)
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
	    // Newlines are removed at both ends first, so that the exact OK comparison in set mode can
	    // match.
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
            
            // The same list is reused for every reply, so it is emptied before parsing.
            if (m_arlResponseList.size() != 0)
            { 
                m_arlResponseList.clear();
            }

            // Only read mode yields data; test and set replies give an empty list on success.
            if (m_strMode.equals("read"))
            {
                parseSCAInfo(strResponse);
            }

            if (m_bSuccess)
            {
                m_response = new Response(m_arlResponseList, null);
            }
            else
            {
                m_response = new Response(null, m_strErrorCode);
            }
	    }
        return m_response;
    }

    /**
     * Reads the address and type that follow the +CSCA: prefix and adds one SCA to the response
     * list. A null reply or a missing prefix sets MMI_9999 instead.
     */
    private void parseSCAInfo(String strResponse)
    {
        // 129 is the default address type, 145 the international one
        int scaType = 129; // default values
        
        if (strResponse != null)
        {
            int nBeginIndex = strResponse.indexOf(RESPONSE_PREFIX);
            if (nBeginIndex != -1)
            {
                String s = strResponse.substring(nBeginIndex + 
                                                 RESPONSE_PREFIX.length());
                if (s != null)
                {
                    s  = s.trim();
                    // For the text "12345",145 the split gives two fields; removing the quotes
                    // from the first leaves the number 12345 and the type field 145.
                    String[] info = StringUtilities.split(s, ",");
                    
                    // remove the quotes from the string
                    info[0] = StringUtilities.removeQuotes(info[0]);
                    
                    // check for data.
                    if (info.length == 1)
                    {
                        // set to default values
                        scaType = 129;
                    }
                    else
                    {
                        // get the type
                        try
                        {
                            // If the type field does not parse as an integer, the catch below
                            // falls back to 129.
                            scaType = Integer.parseInt(info[1]);
                            // With type 145 the number gets a leading plus, so 12345 becomes
                            // +12345; a number already starting with + is left as it is.
                            if (scaType == 145 &&
                                !info[0].startsWith("+"))
                            { 
                                // prefix international numbers with "+"
                                info[0] = new StringBuffer("+").append(
                                                                info[0]).toString();
                            }
                        }
                        catch (Exception exc)
                        {
                            // set to default values
                            scaType = 129;
                        }
                    }
                    
                    SCA sca = new SCA(info[0], scaType);
                    m_arlResponseList.add(sca);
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
        else
        {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }
    }
}
