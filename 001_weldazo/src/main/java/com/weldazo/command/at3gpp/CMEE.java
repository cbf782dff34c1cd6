/*
 * Sends the AT+CMEE setting to the UT and turns the UT's reply into a Response. execute records
 * the UTState and dispatches on the mode, ignoring case, but only "set" transmits anything; read,
 * test and exec do nothing. processResponse trims surrounding newlines and then calls
 * findErrorPattern, which decides success and fills m_strErrorCode. processResponse reads that
 * field right afterwards, so both calls must happen on the same instance.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.startup.bo.CMEEInfo;
import com.weldazo.util.service.StringUtilities;

public class CMEE implements Command{

	private UTState 	m_UTState;
	private String 		m_strMode;
	
	private Response 	m_response;
	
	private boolean 	m_bSuccess 		= true;
	private String 		m_strErrorCode 	= "";
	
	public void execute(String mode, Object info, UTState utstate) throws ConnectionException
	{
		m_UTState = utstate;
		
		m_strMode = mode;
		
		if(mode.equalsIgnoreCase("read"))
		{
			read();
		}
		if(mode.equalsIgnoreCase("test"))
		{	
			test();
		}
		if(mode.equalsIgnoreCase("set"))
		{
			set(info);
		}
		if(mode.equalsIgnoreCase("exec"))
		{	
			exec();
		}
	}
	
	private void read() throws ConnectionException 
	{
	}
	
	private void test() throws ConnectionException
	{
	}
	
	/**
	 * info must be a CMEEInfo, and its mode string is appended as it is; for example, mode "1"
	 * sends AT+CMEE=1.
	 */
	private void set(Object info) throws ConnectionException
	{
		String strCommand = null;	
		
		CMEEInfo cmeeInfo = (CMEEInfo)info;
		String command = cmeeInfo.getMode();
		
		strCommand = new StringBuffer("AT+CMEE=")
					.append(command)
					.toString();
			
		m_UTState.sendData(strCommand);
	}
	
	private void exec()
	{
	}
		
	private boolean findErrorPattern(String strResponse)
	{
		// Both fields are reset on every call so that an earlier failure does not carry over into
		// this result.
		m_bSuccess = true;
		m_strErrorCode = "";
		if(strResponse != null)
		{
            	// The checks run in this order because every tagged pattern also contains "ERROR",
            	// and an earlier generic check would replace the full device error text with
            	// MMI_9999. A tagged error keeps the whole response as its code.
            	if(strResponse.indexOf("+CME ERROR:") != -1)
                {
                	m_bSuccess = false;
                	m_strErrorCode = strResponse;
            	}
                else if(strResponse.indexOf("+CMS ERROR:") != -1)		//+CMS ERROR:
                {
                	m_bSuccess = false;
                	m_strErrorCode = strResponse;
            	}
				else if(strResponse.indexOf("IHERROR:") != -1)		//IHERROR:
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}	
				else if(strResponse.indexOf("_ITERROR:") != -1)		//_ITERROR:
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}	
				else if(strResponse.indexOf("_INERROR:") != -1)		//_INERROR:
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
                else if(strResponse.indexOf("_IAERROR:") != -1)		//_IAERROR:
                {
                	m_bSuccess = false;
                	m_strErrorCode = strResponse;
            	}
            	else if(strResponse.indexOf("_IERROR:") != -1)		//_IERROR:
                {
                	m_bSuccess = false;
                	m_strErrorCode = strResponse;
            	}	
				
				else if(strResponse.indexOf("ERROR") != -1)		//generic ERROR
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse.substring("ERROR".length()).trim();
					m_strErrorCode = "MMI_9999";
				}	
				else if(strResponse.indexOf("NOK") != -1)		//NOK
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
			
	public Response processResponse(String response)
    {
		response = StringUtilities.removeBeginNewLine(response);
        response = StringUtilities.removeEndNewLine(response);
        

        // On success the trimmed response text itself becomes the Response data.
        if(!findErrorPattern(response))
        {
        	m_response = new Response(null, m_strErrorCode);
        }
        else
        {
        	m_response = new Response(response, null);
        }
    
		return m_response;
	}
	
	
}
