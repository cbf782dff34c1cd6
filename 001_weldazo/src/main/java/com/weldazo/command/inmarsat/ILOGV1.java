/*
 * Builds AT_ILOG commands to read, query and set a named log file on the terminal, sends them
 * through the UTState passed to execute, and turns the terminal's reply into a Response. execute
 * must run before processResponse, because it stores the UTState and the mode, and processResponse
 * picks its parsing by that stored mode. findErrorPattern decides whether a reply succeeded and
 * leaves the error code in m_strErrorCode, which processResponse then puts into a failed Response.
 */
package com.weldazo.command.inmarsat;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.log.bo.LogRequest;
import com.weldazo.log.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

public class ILOGV1 implements Command 
{
	/**
	 * Second argument of the set command: 0 leaves the log as it is, 1 asks for it to be erased.
	 */
	private static final int NO_ACTION = 0;
	private static final int ERASE_ACTION = 1;			
	
    private UTState m_UTState;
    private String m_strMode;
    /**
     * Holds the last error code found by findErrorPattern; it is only written in the branches
     * where that method returns false, which is when processResponse reads it.
     */
    private String m_strErrorCode = "";
    
    
    public ILOGV1()
    {
    }
    
    public void execute(String mode, Object pbo, UTState UTState) 
    		throws ConnectionException
    {
        this.m_UTState = UTState;
        this.m_strMode = mode;
        // Modes are compared without regard to case; a mode that matches none of the four sends
        // nothing.
        if ( mode.equalsIgnoreCase( "read" ) )
        {
            read(pbo);
        }
        
        if ( mode.equalsIgnoreCase( "test" ) )
        {
            test();
        }
        
        if ( mode.equalsIgnoreCase( "set" ) )
        {
            set(pbo);
        }
        
        if ( mode.equalsIgnoreCase( "exec" ) )
        {
            exec();
        }                                 
    }
    
    /**
     * The request must be a LogRequest. For example, file sys.log with 50 lines gives
     * AT_ILOG?"sys.log",50, and with the all-lines option the count is left off, giving
     * AT_ILOG?"sys.log".
     */
    private void read(Object request) throws ConnectionException
    {
        String strCommand = "AT_ILOG?";
        
         LogRequest logRequestBO = (LogRequest) request;
         //Append the filename to the command
         String strFileName = logRequestBO.getSelectedFileName();                                          
         strCommand = strCommand + "\"" + strFileName + "\"";   
         
         //Append the no. of lines to the command
         if(logRequestBO.isAllLinesOption() == false){ //check if all lines option selected
             int nLinesToRetrieve = logRequestBO.getLinesToRetrieve();             
             strCommand = strCommand + "," + nLinesToRetrieve;             
         }
        
        this.m_UTState.sendData(strCommand);
    }
    
    private void test() throws ConnectionException
    {
        String strCommand = "AT_ILOG=?";
        this.m_UTState.sendData(strCommand);
    }
    
    /**
     * Only the exact request type Clear Log File picks option 1, as in AT_ILOG="sys.log",1; every
     * other type sends 0.
     */
    private void set(Object request) throws ConnectionException
    {
        String strCommand = null;
        LogRequest logRequestBO = (LogRequest) request;
        String logFileName = logRequestBO.getSelectedFileName();
        int nOption = NO_ACTION;
        if(logRequestBO.getRequestType().equals("Clear Log File")){
        		//Erase the log
        		nOption = ERASE_ACTION;	   
        }  
        strCommand = "AT_ILOG="+"\""+logFileName+"\""+","+nOption;
        
        this.m_UTState.sendData(strCommand);
    }
    private void exec() 
    {
    }
    
    public Response processResponse(String response)
    {
        // Turns the literal text <CR><LF> into spaces so that the reply can be searched as one
        // line.
        String parsedResp = StringUtilities.oldReplace(response.toString(),"<CR><LF>",
				" ");
		parsedResp = parsedResp.trim();
		Response cmdResponse = null;
		int ilogIndex =-1;
		
        if (!findErrorPattern(parsedResp))
		{
			cmdResponse = new Response(null,m_strErrorCode);
		} 
		else 
		{		
			// For read, every OK is dropped and then only what follows the 6-character _ILOG: tag
			// is kept; with no tag, the whole trimmed text is kept.
			if(m_strMode.equalsIgnoreCase("read")){
				parsedResp = StringUtilities.oldReplace(parsedResp,"OK","").trim();
				ilogIndex = parsedResp.indexOf("_ILOG:");
				if(ilogIndex!= -1){
		        		parsedResp = parsedResp.substring(ilogIndex+6);
		        }				
		        parsedResp = parsedResp.trim();		        
		        cmdResponse = new Response(parsedResp,null);				
			}		
			// A successful set reply is passed on as received, after the line-break replacement
			// and trim.
			if(m_strMode.equalsIgnoreCase("set")){				
				cmdResponse = new Response(parsedResp,null);				
			}		
			
			if(m_strMode.equalsIgnoreCase("test")){				
				parsedResp = StringUtilities.oldReplace(parsedResp,"OK","").trim();
				ilogIndex = parsedResp.indexOf("_ILOG:");
				if(ilogIndex!= -1){
			        	parsedResp = parsedResp.substring(ilogIndex+6);
			    }				
				parsedResp = parsedResp.trim();		        
				// Parentheses and quotes are removed before splitting, so a reply such as _ILOG:
				// ("a.log","b.log") becomes a.log,b.log and then the list [a.log, b.log].
				parsedResp = StringUtilities.oldReplace(parsedResp,"(","").trim();
				parsedResp = StringUtilities.oldReplace(parsedResp,")","").trim();
				parsedResp = StringUtilities.oldReplace(parsedResp,"\"","").trim();
		        List list = new ArrayList();
		        int nIndex = parsedResp.indexOf(",");
		        while(nIndex != -1){
		        		String item = parsedResp.substring(0,nIndex);
		        		parsedResp = parsedResp.substring(nIndex+1);
		        		list.add(item);
		        		nIndex = parsedResp.indexOf(",");
		        }
		        // The text after the last comma, or the whole text if there was no comma, becomes
		        // the final item, so the list always has at least one entry.
		        list.add(parsedResp);
        				
				cmdResponse = new Response(list,null);				
			}	
		}
		// Stays null for any mode other than read, set or test, such as exec.
		return cmdResponse;
	}	
	
	/**
	 * A reply holding the _ILOG: tag, in either case, counts as success before any error token is
	 * looked at. A specific error token keeps the whole reply as the code, while the bare word
	 * ERROR, NOK or a null reply give MMI_9999. The specific checks must come before the plain
	 * ERROR check, because each of them also contains ERROR. A reply with no token at all counts
	 * as success.
	 */
	private boolean findErrorPattern(String strResponse)
	{
		boolean bSuccess = true;
			if(strResponse != null){
			if ((strResponse.indexOf("_ILOG:") != -1)||
					(strResponse.indexOf("_ilog:") != -1)) 
			{
				//Success
				return bSuccess;
			}
			
			if (strResponse.indexOf("+CME ERROR:") != -1)
			{
				bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("+CMS ERROR:") != -1)
			{
			        bSuccess = false;
			        m_strErrorCode = strResponse;
			}				
			else if (strResponse.indexOf("IHERROR:") != -1)
			{
			        bSuccess = false;
			        m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("_ITERROR:") != -1)
			{
			        bSuccess = false;
			        m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("_INERROR:") != -1)
			{
			        bSuccess = false;
			        m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("_IAERROR:") != -1)
			{
			        bSuccess = false;
			        m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("_IERROR:") != -1)
			{
			        bSuccess = false;
			        m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("ERROR") != -1)
			{
			        bSuccess = false;
			        m_strErrorCode = "MMI_9999";
			}	
			else if (strResponse.indexOf("NOK") != -1){
				bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}
			
		}else{
			bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}    	     	
    	return bSuccess;    	
	}	
	
	public String toString()
	{
		return "ILOG";
	}	
}
