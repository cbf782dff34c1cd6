/*
 * Sends the AT+CMUT command and extracts a status value from its reply. execute keeps the UTState
 * and matches the mode case-insensitively to send the test, read or set form; exec sends nothing.
 * processResponse logs the raw reply, removes all CRLFs and classifies error replies. For a +CMUT:
 * reply it returns the value of the last +CMUT: entry.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;

public class CMUT implements Command
{
    Response m_response;
    UTState m_UTState;
	
	LogController m_logController; 
	/**
	 * If the log controller cannot be obtained, the exception message is displayed and
	 * construction still completes.
	 */
	public CMUT()
	{
		try
		{
			m_logController =  LogController.getLogController();
		}
		catch(IOException e)
		{
			MessageHandler.displayMessage(e.getMessage()); 
		}
	} 	
    
    /**
     * The mode checks are independent ifs on distinct values, so at most one form is sent and
     * unknown modes send nothing.
     */
    public void execute(String mode, Object obj,UTState state) throws ConnectionException
    {
        this.m_UTState = state;
        if (mode.equalsIgnoreCase("read"))
        {
            read();
        }
        if (mode.equalsIgnoreCase("test"))
            test();
        if (mode.equalsIgnoreCase("set"))
            set(obj);
        if (mode.equalsIgnoreCase("exec"))
            exec();
        
    }
    private void read() throws ConnectionException
    {
        String command;
        command = "AT+CMUT?";
        m_UTState.sendData(command);
    }
    private void test() throws ConnectionException
    {
        String command;
        command= "AT+CMUT=?";
        m_UTState.sendData(command);
    }
    private void exec() 
    {
    }
    private void set(Object info) throws ConnectionException
    {
        String status = (String)info;
        // The parameter is appended as given, without trimming.
        String command = new StringBuffer("AT+CMUT=").append(status).toString();
        m_UTState.sendData(command);
    }
    
    public Response processResponse(String responseStr)
    {		
		m_logController.addLogMsg("default","info","response for CMUT is  " + responseStr);
		
        String status = null;
        String parsedStr = null;
        int okIndex;
        int colIndex;
        int cmutIndex;
        boolean endFlag = false;
        // With CRLFs removed, repeated entries and the final OK run together on one line, as in
        // +CMUT: 0+CMUT: 1OK.
        responseStr = StringUtilities.oldReplace(responseStr,"\r\n","");
        responseStr = responseStr.trim();
        // The +CME ERROR and _IERROR replies keep their full text as the error. A reply starting
        // with ERROR gets MMI_9999.
        if ( responseStr.startsWith("+CME ERROR:"))
        {
            m_response = new Response(null,responseStr);
        }
        else if(responseStr.startsWith("_IERROR"))
        {
            m_response = new Response(null,responseStr);
        }
		else if(responseStr.startsWith("ERROR"))
        {
            m_response = new Response(null,"MMI_9999");
        }
        else
        {
            if ( responseStr.startsWith("+CMUT:"))
            {
                // Everything from the last OK onward is dropped. If there is no OK, lastIndexOf
                // returns -1 and substring throws.
                okIndex = responseStr.lastIndexOf("OK");
                responseStr = responseStr.substring(0,okIndex);
                // Walk through repeated +CMUT: entries; the last one's value wins
                do 
                {
                    // The search starts at offset 6, just past the leading +CMUT:, to find the
                    // next entry. Each entry's value starts two characters after its colon,
                    // skipping ": ". Example: +CMUT: 0+CMUT: 1 yields 0 and then 1, and 1 is
                    // returned.
                    cmutIndex = responseStr.indexOf("+CMUT:",6);
                    if ( cmutIndex == -1)
                    {
                        endFlag = true;
                        parsedStr = responseStr;
                    }
                    else
                        parsedStr = responseStr.substring(0,cmutIndex);
                    colIndex = parsedStr.indexOf(":");
                    status = parsedStr.substring(colIndex+2);
                    if ( endFlag ) 
                        break;
                    responseStr = responseStr.substring(cmutIndex);
                }
                while(true);
                m_response = new Response(status,null);
                return m_response; 
            }			
            // A reply that matches neither an error form nor +CMUT:, such as a plain OK, is
            // returned whole as the result.
            m_response = new Response(responseStr,null);
        }		
        return m_response;
    }
}
