package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.bo.CLIRInfo;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: UTAPS </p>
 * <p>Description: This class is used to get or set the status of the Calling Line Identification Restriction parameter.</p>
 * 
 */
public class CLIR implements Command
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
    public CLIR()
    {
        // If the logger lookup fails, m_logController stays null and processResponse throws on its
        // first line.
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
            // Modes are matched case-insensitively; an unknown mode sends nothing.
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
        String command = "AT+CLIR?";
        m_UTState.sendData(command);
    }


    /**
    * This method is used to get the possible values that the parameters can have.
    *
    */
    private void test()
    {
        String command = "AT+CLIR=?";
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
            // info must be a CLIRInfo, or the cast throws ClassCastException.
            CLIRInfo clirInfo = (CLIRInfo)info;
            String command = "AT+CLIR="+clirInfo.getMode();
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
        m_logController.addLogMsg("default", "info", "response for CLIR is  "+response);
        List CLIRInfoList = new ArrayList();
        boolean endFlag = false;
        String parsedStr = null;

        // With CRLFs removed, entries are separated only by their "+CLIR:" prefixes.
        response = StringUtilities.oldReplace(response, "\r\n", "");
        response = response.trim();

        // Prefixed errors return their own text as the code, while a plain ERROR becomes MMI_9999.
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
        else if (response.startsWith("+CLIR:"))
        {
            // A missing "OK" makes okIndex -1 and substring throws.
            int okIndex = response.lastIndexOf("OK");
            response = response.substring(0, okIndex);
            while (true)
            {
                String status = null;
                String networkStatus = null;
                // Starting at 6, the length of "+CLIR:", skips the current entry's own prefix.
                int ccugIndex = response.indexOf("+CLIR:",6);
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
                CLIRInfoList.add(new CLIRInfo(status,networkStatus));                    
                if(endFlag)
                {
                    m_response = new Response(CLIRInfoList, null);
                    break;
                }
                // Moves on to the next "+CLIR:" entry.
                response = response.substring(ccugIndex);
            }
        }
        else
        {
             // Any other reply is returned as is, with no error code.
             m_response = new Response(response, null);
        }
        return m_response;
    }        
   

}
