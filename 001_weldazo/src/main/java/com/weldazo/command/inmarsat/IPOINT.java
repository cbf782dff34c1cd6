/*
 * Sends AT_IPOINT read, test and set commands through the UTState passed to execute and turns the
 * terminal's reply into a Response. processResponse first runs findErrorPattern, which records a
 * failure and its error code in fields. A reply with no error token is returned either as the
 * first value of an _IPOINT: record or unchanged. The UTState is handed straight to each command
 * method rather than kept, and exec mode sends nothing.
 */
package com.weldazo.command.inmarsat;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.service.utility.StringUtilities;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

public class IPOINT implements Command
{
    Response response = null;
    /**
     * Starts true; findErrorPattern only ever sets it to false.
     */
    private boolean m_bSuccess = true;
    private String m_strErrorCode = "";

    public void execute(String strMode, Object pbo, UTState UTState) throws ConnectionException 
    {

        if(strMode.equalsIgnoreCase("read"))
        {
            read(UTState);
        }

        if(strMode.equalsIgnoreCase("test"))
        {
            test(UTState);
        }

        if(strMode.equalsIgnoreCase("set"))
        {
            set(pbo, UTState);
        }

    }

    /**
     * NOK is checked right after +CME ERROR:, and every branch except ERROR and NOK keeps the
     * whole reply as the code. The plain ERROR check has to stay last among the token checks,
     * because each specific token also contains ERROR; its code ends up as MMI_9999.
     */
    private boolean findErrorPattern(String strResponse)
    {
        if (strResponse.indexOf("+CME ERROR:") != -1)
        {
            m_bSuccess = false;
            m_strErrorCode = strResponse; 
        }
		else if (strResponse.indexOf("NOK") != -1)
		{
			m_bSuccess = false;
		    m_strErrorCode = "MMI_9999";
		}			
		else if (strResponse.indexOf("IHERROR:") != -1)
		{
			m_bSuccess = false;
		    m_strErrorCode = strResponse; 
		}
		else if (strResponse.indexOf("_ITERROR:") != -1)
		{
			m_bSuccess = false;
		    m_strErrorCode = strResponse; 
		}	
		else if (strResponse.indexOf("_INERROR:") != -1)
		{
			m_bSuccess = false;
		    m_strErrorCode = strResponse; 
		}
		else if (strResponse.indexOf("_IAERROR:") != -1)
		{
			m_bSuccess = false;
		    m_strErrorCode = strResponse; 
		}
		else if (strResponse.indexOf("_IERROR:") != -1)
		{
			m_bSuccess = false;
		    m_strErrorCode = strResponse;
		}
		else if (strResponse.indexOf("ERROR") != -1)
		{
			m_bSuccess = false;
			m_strErrorCode = strResponse.substring("ERROR".length()).trim();			
		    m_strErrorCode = "MMI_9999";
		}		        
        
        return m_bSuccess;
    }

    public Response processResponse(String strReceivedData)
    {

        String strParsedResponse = "";
        String strErrorCode = "";
        int nColonIndex=0;
        int okIndex = 0;

        // Line breaks become spaces, so a reply of _IPOINT: 2,1 followed by OK on its own line
        // reads _IPOINT: 2,1 OK.
        strParsedResponse = StringUtilities.oldReplace(strReceivedData,"\r\n"," ");
        strParsedResponse = strParsedResponse.trim();
        
        strParsedResponse.indexOf("+CME ERROR:");
        strParsedResponse.indexOf("ERROR:");

		if (findErrorPattern(strParsedResponse))//PERFORM ALL COMMAND INDEPENDENT CHECKS
		{
		
		    if (strParsedResponse.startsWith("_IPOINT:")) 
		    {
	            // Cuts off everything from the last OK onward, when there is one.
	            okIndex = strParsedResponse.lastIndexOf("OK");
		        if(okIndex!=-1)
		        {
		            strParsedResponse = strParsedResponse.substring(0, okIndex);
		        }
		        	           
	            // Keeps the text between the first colon and the first comma, so _IPOINT: 2,1
	            // gives 2. With no comma, everything after the colon is kept.
	            int commaIndex = strParsedResponse.indexOf(",");
	            if( commaIndex!=-1)
	            {
	                strParsedResponse = strParsedResponse.substring(strParsedResponse.indexOf(":") + 1,
	            	                              commaIndex
	    	    		                               );
	    	        strParsedResponse = strParsedResponse.trim();
	            }
	            else
	            {
	                strParsedResponse = strParsedResponse.substring(strParsedResponse.indexOf(":") + 1);
	    	        strParsedResponse = strParsedResponse.trim();
	            }
	            
		            response = new Response(strParsedResponse, null);
		    }		    
		    else 
		    {	            
		            // Replies without the _IPOINT: prefix, such as a bare OK after a set, are
		            // returned whole.
		            response = new Response(strParsedResponse, null);
		    }
		}		
		else
		{
		    response = new Response(null, m_strErrorCode); 
		}
		return response;
    }
    
    private void read(UTState UTState) throws ConnectionException
    {
        String strCommand = "AT_IPOINT?";
        UTState.sendData(strCommand);
    }

    private void test(UTState UTState) throws ConnectionException
    {
        String strCommand = "AT_IPOINT=?";
        UTState.sendData(strCommand);
    }

    private void set(Object pbo, UTState UTState) throws ConnectionException
    {
        // The argument must be a String and is appended as it is, so 1 gives AT_IPOINT=1.
        String action = (String) pbo;
        String strCommand = "AT_IPOINT="+action;
        UTState.sendData(strCommand);
    }
}
