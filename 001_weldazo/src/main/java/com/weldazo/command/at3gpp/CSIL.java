/*
 * Sends the +CSIL command in read, test or set mode through a UTState and parses the reply into a
 * Response. findErrorPattern sets the error code that processResponse puts into a failed Response.
 * On success, a reply starting with +CSIL: is split into entries, and each entry becomes a
 * CSILInfo built from its status field. Any other reply is returned as its text.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.service.utility.StringUtilities;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.startup.bo.CSILInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the command +CSIL.
 */

public class CSIL implements Command
{

    /**
     * Written by findErrorPattern and read by processResponse when the reply holds an error.
     */
    String m_strErrorCode;

    /**
     * This method executes the user command
     */
    public void execute(String mode, Object obj, UTState state)
    throws ConnectionException
    {
        // Modes are matched ignoring case and each is tested on its own; an unknown mode sends
        // nothing.
        if(mode.equalsIgnoreCase("read"))
        {
            read(state);
        }

        if(mode.equalsIgnoreCase("test"))
        {
            test(state);
        }

        if(mode.equalsIgnoreCase("set"))
        {
            set(obj, state);
        }
    }

    /**
     * This method executes the command in READ mode
     */
    private void read(UTState state)
    throws ConnectionException
    {
        String command = "AT+CSIL?";
        state.sendData(command);
    }

    /**
     * This method executes the command in TEST mode
     */
    private void test(UTState state)
    throws ConnectionException
    {
        String command = "AT+CSIL=?";
        state.sendData(command);
    }

    /**
     * This method executes the command in SET mode
     */
    private void set(Object info, UTState state)
    throws ConnectionException
    {
        // The parameter must be a CSILInfo; a status of 1 gives AT+CSIL=1.
        CSILInfo csilInfo = (CSILInfo) info;
        String command = new StringBuffer("AT+CSIL=").append(
                                            csilInfo.getStatus()).toString();
        state.sendData(command);
    }

    /**
	 * Finds the error pattern in the response
	 */
	private boolean findErrorPattern(String strResponse)
	{
	    // A local flag, so each call starts from success regardless of earlier replies.
	    boolean m_bSuccess = true;

	    // Specific markers are checked before the plain ERROR test because each of them also
	    // contains ERROR. They keep the whole reply as the error code, while plain ERROR and NOK
	    // map to MMI_9999.
	    if(strResponse.indexOf("+CME ERROR:") != -1)
	    {
	        m_bSuccess = false;
	        m_strErrorCode = strResponse;
	    }
        else if(strResponse.indexOf("+CMS ERROR:") != -1)
	    {
	        m_bSuccess = false;
	        m_strErrorCode = strResponse;
	    }
        else if(strResponse.indexOf("_IERROR:") != -1)
	    {
	        m_bSuccess = false;
	        m_strErrorCode = strResponse;
	    }
        else if(strResponse.indexOf("_IAERROR:") != -1)
	    {
	        m_bSuccess = false;
	        m_strErrorCode = strResponse;
	    }
        else if(strResponse.indexOf("_ITERROR:") != -1)
	    {
	        m_bSuccess = false;
	        m_strErrorCode = strResponse;
	    }
        else if(strResponse.indexOf("_INERROR:") != -1)
	    {
	        m_bSuccess = false;
	        m_strErrorCode = strResponse;
	    }
        else if(strResponse.indexOf("_IHERROR:") != -1)
	    {
	        m_bSuccess = false;
	        m_strErrorCode = strResponse;
	    }
        else if(strResponse.indexOf("ERROR") != -1)
	    {
	        m_bSuccess = false;
	        m_strErrorCode = strResponse.substring("ERROR".length()).trim();
	        m_strErrorCode = "MMI_9999";
	    }
        else if(strResponse.indexOf("NOK") != -1)
        {
            m_bSuccess = false;
	        m_strErrorCode = "MMI_9999";
        }
        return m_bSuccess;
	}

    /**
     * This method processes the response for the command
     */
    public Response processResponse(String receivedData)
    {
        int csilIndex;
        int colonIndex= 0;
        int commaIndex = 0;

        String parsedResponse = "";
        String status = "";

        Response m_strResponse = null;

        boolean endFlag = false;

        List csilInfoList = new ArrayList();

        receivedData.indexOf("+CME ERROR");
        if(findErrorPattern(receivedData))
        {
            // CR LF pairs are removed so the entries run together on one line and the prefix test
            // sees +CSIL: at the very start.
            receivedData = StringUtilities.oldReplace(receivedData, "\r\n","").trim();

            if(receivedData.startsWith("+CSIL:"))
            {
                // Everything from the last OK onward is cut off, leaving only the entries.
                int lastIndex = receivedData.lastIndexOf("OK");
                receivedData = receivedData.substring(0, lastIndex);
                csilIndex = 0;

                // Each pass takes the text up to the next +CSIL:, or all of it on the last pass,
                // as one entry, then drops that entry from the front so the next search starts at
                // the following one.
                while(true)
                {
                    // look for the next entry after the leading "+CSIL:"
                    csilIndex = receivedData.indexOf("+CSIL:", "+CSIL:".length());

                    if(csilIndex == -1)
                    {
                        endFlag = true;
                        parsedResponse = receivedData;
                    }
                    else
                    {
                        parsedResponse = receivedData.substring(0, csilIndex);
                    }
                    colonIndex = parsedResponse.indexOf(":");
                    commaIndex = parsedResponse.indexOf(",");

                    // With a comma, the status starts two characters after the colon, past the
                    // space that follows it. For +CSIL: 1,0 the colon is at 5 and the comma at 8,
                    // so the status is 1.
                    if(commaIndex >= 0)
                    {
                        status = parsedResponse.substring(colonIndex + 2,
                                                          commaIndex);
                        System.out.println(new StringBuffer("In csil commnd class  in if loop status is****************").append(status).toString());
                    }
                    else
                    {
                        // Without a comma, the rest after the colon is taken and trimmed, for
                        // example "1".
                        status = parsedResponse.substring(colonIndex + 1).trim();
                        System.out.println(new StringBuffer("In csil commnd class  in else loop status is****************").append(status).toString());
                    }
                    CSILInfo csilInfo = new CSILInfo(status);
                    csilInfoList.add(csilInfo);

                    if(endFlag)
                    {
                        // Only the last entry's CSILInfo goes into the Response; csilInfoList is
                        // filled but not returned.
                        m_strResponse = new Response(csilInfo, null);
                        return m_strResponse;
                    }

                    receivedData = receivedData.substring(csilIndex);
                }
            }
            else
            {
                // A reply without the +CSIL: prefix, such as a bare OK, is returned as its
                // stripped text.
                m_strResponse = new Response(receivedData, null);
            }
        }
        else
        {
            m_strResponse = new Response(null, m_strErrorCode);
        }
        return m_strResponse;
    }

}
