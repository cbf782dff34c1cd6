/*
 * Sends AT+CREG commands for the read and set modes and extracts one field from the reply. execute
 * stores the mode and the UTState; test and exec send nothing. processResponse removes newlines
 * and checks for error tags through findErrorPattern, which stores the error code in
 * m_strErrorCode. It then returns one field of the +CREG reply, or the reply text itself, as data.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;
import com.weldazo.startup.bo.CGEREPInfo;
import com.weldazo.startup.bo.CREGInfo;

public class CREG implements Command{
    private UTState m_UTState;
    private String m_strMode;
    private Response m_response;

    private boolean m_bSuccess = true;
    private String  m_strErrorCode = "";
    private String m_strCommand = null;
	private CGEREPInfo cgerepInfo;
	
	public void execute(String mode, Object obj, UTState utState) throws ConnectionException
	{
		this.m_UTState = utState;
		this.m_strMode = mode;
		
		// Modes are matched ignoring case; a mode that matches none of the four branches sends
		// nothing.
		if(mode.equalsIgnoreCase("read")) 
		    read(); 
		if(mode.equalsIgnoreCase("test")) 
						test();
		if(mode.equalsIgnoreCase("set")) 
			set(obj);
		if(mode.equalsIgnoreCase("exec")) 
			exec();
	}

    private void read() throws ConnectionException{
		
       m_strCommand ="AT+CREG?";
       m_UTState.sendData(m_strCommand);
    } 
    
	private void test() throws ConnectionException{
		;
	}
	
	private void set(Object info) throws ConnectionException
	{
       // The mode from CREGInfo is appended as it is, e.g. mode 2 gives AT+CREG=2.
       CREGInfo inf =(CREGInfo)info;
	   String mode = inf.getMode();
       m_strCommand ="AT+CREG=" + mode;
	   m_UTState.sendData(m_strCommand);
	}
	
	private void exec() throws ConnectionException
	{
		;	
	}
	
	
	 
	private boolean findErrorPattern(String strResponse) {
		if (strResponse != null)
		 {			
			// Tag order matters: the specific tags come before plain ERROR, which each of them
			// contains.
			if (strResponse.indexOf("+CME ERROR:") != -1) 
			{
				m_bSuccess = false;
				m_strErrorCode    = strResponse;
			} 

			else if (strResponse.indexOf("+CMS ERROR:") != -1) 
			{
				m_bSuccess = false;
				m_strErrorCode     = strResponse;

			} 
			else if (strResponse.indexOf("IHERROR:") != -1) 
			{
				m_bSuccess = false;
				m_strErrorCode =  strResponse; 
			} 
			else if (strResponse.indexOf("_ITERROR:") != -1) 
			{
				m_bSuccess = false;	
				m_strErrorCode =  strResponse;
			} 
			else if (strResponse.indexOf("_INERROR:") != -1) 
			{
				m_bSuccess = false;
				m_strErrorCode =  strResponse; 	
			} 
			else if (strResponse.indexOf("_IAERROR:") != -1) 
			{
			m_bSuccess = false;
			m_strErrorCode =  strResponse;
				
			} 
			else if (strResponse.indexOf("_IERROR:") != -1) 
			{
				m_bSuccess = false;	
				m_strErrorCode =  strResponse;		
			} 
			else if (strResponse.indexOf("ERROR") != -1) 
			{
				m_bSuccess = false;
				// Plain ERROR carries no code, so the generic error code is reported
				m_strErrorCode = strResponse.substring("ERROR".length()).trim();
				m_strErrorCode = "MMI_9999";

			}
			else if (strResponse.indexOf("NOK") != -1) 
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
		
	 String RESPONSE_PREFIX = "+CREG:";	
	 // A null reply is reported as MMI_9999 without running the error check.
	 if(response != null)
	 {
	   response = StringUtilities.removeBeginNewLine(response);
       response = StringUtilities.removeEndNewLine(response);

	  if(!(findErrorPattern(response)))
		 m_response = new Response(null,m_strErrorCode);
		else
	  {	
	   response = StringUtilities.removeEndOK(response);
	   
	   // The prefix must begin the reply after newline removal; otherwise the text is returned
	   // unchanged as data.
	   if(response.startsWith("+CREG:"))
	   {
		
		 response = response.substring(RESPONSE_PREFIX.length()).trim(); 
		  
		 if (response != null){
		 		 		 
		  String tokens[] = StringUtilities.split(response,",");
		  
		  // With one field, that field is returned; with more, the second is returned, and an
		  // empty split reports MMI_9999. For "+CREG: 0,1" the remainder "0,1" splits into 0 and
		  // 1, and 1 becomes the data.
		  if(tokens.length > 0)
		  {
		    if(tokens.length == 1)
		     {
				 m_response = new Response(tokens[0],null);				  
				 
			  }
			else
			{
				m_response = new Response(tokens[1],null);
				 
			}
		  }
		  else
			  m_response = new Response(null,"MMI_9999"); 
		  
		 }
		 else 
		  m_response = new Response(null,"MMI_9999");
		  
	   }
	   else 
		m_response = new Response(response,null);
	   
	  }	   
	 }
	 else
		m_response = new Response(null,"MMI_9999");
	
	 return m_response;
	}
	
}
