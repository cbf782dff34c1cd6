package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

/**
 * <p>Title: UTAPS </p>
 * <p>Description: This class is used to send the AT+CMAR command with the given code. </p>
 *  
 */

public class CMAR implements Command
{

    UTState m_UTState;

    /**
     * Constructor
     */
    public CMAR()
    {}

    /* (non-Javadoc)
     * @see com.weldazo.command.Command#execute(java.lang.String, java.lang.Object, com.weldazo.cif.service.UTState)
     */
    public void execute(String mode,
                        Object info,
                        UTState utState) throws ConnectionException 
    {
        // read and exec send nothing, so only test and set reach the terminal.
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
    }

    /**
    * This method is used to get the possible values that the parameters can have.
    *
    */
    private void test() throws ConnectionException
    {
        String command = "AT+CMAR=?";
        // Lists the values the terminal accepts for this command.
        m_UTState.sendData(command);
    }

    /**
     * nothing
     */
    private void exec()
    {
        //nothing
    }

    /**
    * This method is used to set the parameter with the value sent
    *
    * @param       info value to be set
    * @throws  ConnectionException
    *
    */
    private void set(Object info) throws ConnectionException
    {
        // info must be a String. The code is wrapped in double quotes, so "1234" is sent as
        // AT+CMAR="1234".
        String code = (String)info;
        String command = "AT+CMAR=" + "\"" + code + "\"";
        m_UTState.sendData(command);
    }


    /**
    * This method is used to process the response received from UT.
    *
    * @param       receivedData response received from UT
    * @return      the parsed Response, or null if the response is not recognized
    *
    */
    public Response processResponse(String receivedData)
    {
        String parsedResponse = "";
        Response response = null;
        int colonIndex = 0;
        String errorCode = "";

        // Line breaks are removed before the prefix checks.
        parsedResponse = StringUtilities.oldReplace(receivedData, "\r\n", "");
        parsedResponse = parsedResponse.trim();
        // Every error form returns its own text, including a plain ERROR. A reply matching no
        // branch, even one with text before "OK", returns null.
        if (parsedResponse.startsWith("+CME ERROR"))
        {
            response = new Response(null, parsedResponse);
        }
        else if (parsedResponse.startsWith("ERROR"))
        {
            response = new Response(null, parsedResponse);
        }
        else if (parsedResponse.startsWith("_IERROR"))
        {
            response = new Response(null, parsedResponse);
        }
        else if (parsedResponse.startsWith("OK"))
        {
            response = new Response(parsedResponse,null);
        }
        return response;
    }
}
