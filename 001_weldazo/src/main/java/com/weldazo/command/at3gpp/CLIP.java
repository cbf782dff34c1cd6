package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.bo.CLIPInfo;
import com.weldazo.telephony.bo.CLIRInfo;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: UTAPS </p>
 * <p>Description: This class is used to get or set the status of the Calling Line Identification Presentation parameter.</p>
 *  
 */
public class CLIP implements Command
{
    /**
     * Holds the terminal connection passed to the latest execute call; read and set send through
     * it.
     */
    UTState m_UTState;
    Response m_response;
    LogController m_logController;
    
    /**
    * Constructor
    */
    public CLIP()
    {
        // A failed logger lookup is only shown to the user, so m_logController can stay null and
        // processResponse would then throw on its first line.
        try
        {
            m_logController = LogController.getLogController();
        }
        catch (IOException ex)
        {
            MessageHandler.displayMessage(ex.getMessage());
        }
       
    }    
    
 
    
    /* (non-Javadoc)
     * @see com.weldazo.command.Command#execute(java.lang.String, java.lang.Object, com.weldazo.cif.service.UTState)
     */
    public void execute(String mode,
                        Object info,
                        UTState utState) throws ConnectionException 
        {
            // Each mode is tested separately and case-insensitively; a mode matching none of them
            // sends nothing.
            m_UTState = utState;
            if (mode.equalsIgnoreCase("read")) {
                read();            
            }
            if (mode.equalsIgnoreCase("test")) {
                test();            
            }
            if (mode.equalsIgnoreCase("set")) {
                set(info);
            }
            if (mode.equalsIgnoreCase("exec")) {
                exec();
            }         
     }

    /**
    * This method is used to get the current status of the parameters.
    *
    * @exception ConnectionException
    * @throws      ConnectionException
    *
    */
    private void read() throws ConnectionException
    {
        String command = "AT+CLIP?";
        m_UTState.sendData(command);
    }


    /**
    * This method is used to get the possible values that the parameters can have.
    *
    */
    private void test()
    {
        String command = "AT+CLIP=?";
    }


    /**
    * Nothing
    *
    */
    private void exec()
    {
    }

    /**
    * This method is used to set the parameter with the value sent
    *
    * @param       info value to be set
    * @throws      ConnectionException
    *
    */
   
    private void set(Object info) throws ConnectionException
    {
        // Only a CLIPInfo gets past the cast below; any other non-null object throws
        // ClassCastException.
        boolean isClipInfo = info instanceof CLIPInfo;
        boolean isClirInfo = info instanceof CLIRInfo;
            CLIPInfo clipInfo = (CLIPInfo)info;
            String command = "AT+CLIP="+clipInfo.getMode();
            m_UTState.sendData(command);
    }

    /**
    * This method is used to process the response received from UT.
    *
    * @param       response response received from UT
    * @return      the parsed Response
    *
    */
    public Response processResponse(String response)
    {
        // Logs the raw reply before line breaks are removed.
        m_logController.addLogMsg("default", "info", "response for CLIP is  "+response);
        List clipInfoList = new ArrayList();
        boolean endFlag = false;
        String parsedStr = null;

        // Removing every CRLF turns a multi-line reply into one string, so each later "+CLIP:" is
        // found by searching rather than by line.
        response = StringUtilities.oldReplace(response, "\r\n", "");
        response = response.trim();

        // Specific error forms are checked before the plain "ERROR" prefix. Their text is returned
        // as the error code, while a plain ERROR maps to MMI_9999.
        if (response.startsWith("+CME ERROR:"))
        {
             m_response = new Response(null, response);
        }
        else if (response.startsWith("_IERROR"))
        {
             m_response = new Response(null, response);
        }
        else if (response.startsWith("ERROR"))
        {
             m_response = new Response(null, "MMI_9999");
        }
        else if (response.startsWith("+CLIP:"))
        {
            // The reply must contain "OK"; if it doesn't, lastIndexOf gives -1 and substring
            // throws.
            int okIndex = response.lastIndexOf("OK");
            response = response.substring(0, okIndex);
            while (true)
            {
                String status = null;
                String networkStatus = null;
                // Searching from index 6, the length of "+CLIP:", skips the prefix of the current
                // entry and finds the start of the next one.
                int ccugIndex = response.indexOf("+CLIP:",6);
                if(ccugIndex == -1)
                {
                    endFlag = true;
                    parsedStr = response;
                }
                else
                {
                        parsedStr = response.substring(0, ccugIndex);
                }
                //get the status
                int colIndex = parsedStr.indexOf(":");
                int commaIndex = parsedStr.indexOf(",");
                if(commaIndex == -1)
                {
                    status = parsedStr.substring(colIndex + 2);
                }
                else
                {
                    status = parsedStr.substring(colIndex + 2, commaIndex);
                    networkStatus = parsedStr.substring(commaIndex + 1);
                }
                clipInfoList.add(new CLIPInfo(status,networkStatus));                    
                if(endFlag)
                {
                    m_response = new Response(clipInfoList, null);
                    break;
                }
                // Drops the entry just parsed so the next pass starts at the following "+CLIP:".
                response = response.substring(ccugIndex);
            }
        }
        else
        {
             // An unrecognised reply is passed back unparsed as the result.
             m_response = new Response(response, null);
        }
        return m_response;
    }        
   

}
