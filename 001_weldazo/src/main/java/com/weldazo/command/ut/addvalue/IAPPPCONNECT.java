/*
 * Sends AT_IAPPPCONNECT as a read query, a test query or a connection setting through the UTState
 * given to execute, and parses the reply into a list of PDPStatus entries. A set takes either a
 * PDPContext, which requests a connection with "1," and its context id, or a PDPStatus, which
 * sends its status and an optional id. processResponse first runs findErrorPattern on the raw
 * data. That method stores the error text in the m_strErrorCode field for the failure Response,
 * and only a clean reply is split into records.
 */
package com.weldazo.command.ut.addvalue;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.service.PDPStatus;
import com.weldazo.cnm.service.utility.StringUtilities;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.util.List;
import java.util.Vector;

public class IAPPPCONNECT implements Command {

    UTState m_UTState;
    /**
     * null until findErrorPattern sees the first failure; processResponse reads it only right
     * after a failing check.
     */
    String m_strErrorCode;
    
    public void execute(String mode, Object obj, UTState state) throws
        ConnectionException {
        if (mode.equalsIgnoreCase("read")) {
            read(state);
        }
        if (mode.equalsIgnoreCase("test")) {
            test(state);
        }
        if (mode.equalsIgnoreCase("set")) {
            set(obj, state);
        }
    }

    private void read(UTState state) throws ConnectionException {
        String command = "AT_IAPPPCONNECT?";
        state.sendData(command);
    }

    private void test(UTState state) throws ConnectionException {
        String command = "AT_IAPPPCONNECT=?";
        state.sendData(command);
    }

    /**
     * For a PDPContext, type "P" selects the primary id and any other type selects the secondary
     * id; type "S" with secondary id "5" sends "AT_IAPPPCONNECT=1,5".
     */
    private void set(Object info, UTState state) throws ConnectionException {
        String command = null;
        String contextType=null;
        String contextId=null;
        if (info instanceof com.weldazo.cnm.bo.PDPContext) 
        {
            PDPContext pdpContext = (PDPContext)info;
            contextType=pdpContext.getContextType();
            if (contextType.equals("P"))
            	contextId=pdpContext.getPrimaryPDPContextID();
            else
            	contextId=pdpContext.getSecondaryPDPContextID();
            command = new StringBuffer("AT_IAPPPCONNECT=1,").append(contextId).toString();
            
        } 
        else 
        {
        	// Any other argument must be a PDPStatus. The status goes first, followed by a comma
        	// and the primary id when one is present, so status 0 with id 3 sends
        	// "AT_IAPPPCONNECT=0,3".
        	PDPStatus ic = (PDPStatus)info;
        	contextId=ic.getPrimaryPDPContextID();
        	String status=ic.getStatus();
        	if (contextId == "")
        		command = new StringBuffer("AT_IAPPPCONNECT=").append(status).toString();
        	else
        		command = new StringBuffer("AT_IAPPPCONNECT=").append(status).append(",").append(contextId).toString();

        }
        state.sendData(command);
    }

    /**
     * Works like the error scan in the other commands: the first marker found decides. A specific
     * marker keeps the whole reply as the code, while a plain ERROR or NOK maps to MMI_9999. "OK"
     * alone passes, and the specific markers are tested before the plain ERROR, which they also
     * contain.
     */
    private boolean findErrorPattern(final String strResponse) 
    {
    	boolean m_bSuccess=true;
    	if(strResponse.indexOf("+CME ERROR:") != -1 )
	    {
	    	m_bSuccess=false;    	
	    	m_strErrorCode=strResponse;
	    }
	    else if(strResponse.indexOf("+CMS ERROR:") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode=strResponse;
		}
	    else if(strResponse.indexOf("_IERROR:") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode=strResponse;
			
		}
	    else if(strResponse.indexOf("_IAERROR:") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode=strResponse;	
		}
	    else if(strResponse.indexOf("_ITERROR:") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode=strResponse;
			
		}
	    else if(strResponse.indexOf("_INERROR:") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode=strResponse;	
		}
	    else if(strResponse.indexOf("_IHERROR:") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode=strResponse;
		}
	    else if(strResponse.indexOf("ERROR") != -1)
	    {
	    	m_bSuccess=false;
	    	m_strErrorCode=strResponse.substring("ERROR".length()).trim();
			m_strErrorCode="MMI_9999";
		}
		else if(strResponse.indexOf("NOK") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode="MMI_9999";
		}	
		return m_bSuccess;
    }

    public Response processResponse(String receivedData) {
        String parsedResponse = "";
        Response response = null;
        int okIndex = 0 ;
        int inisIndex = 0 ;
        int colonIndex = 0;
        int commaIndex = 0;
        String okRemoved ="";
        String connInterface = "";
        String contextId = "";
        String status = "";
        String errorCode = "";
        boolean stringEnd = false;
        List interfaces = new Vector();
        receivedData.indexOf("+CME ERROR");
        if(findErrorPattern(receivedData))
        {
        	// The error check has already used the raw data; here each CRLF is removed entirely,
        	// so records run into each other and into the final OK.
        	parsedResponse =  StringUtilities.oldReplace(receivedData,"\r\n","").trim() ;
	        if(parsedResponse.startsWith("_IAPPPCONNECT:"))
	        {
	        	okIndex = parsedResponse.lastIndexOf("OK");
	        	// Drops everything from the last OK, when there is one.
	        	if (okIndex != -1)
	        		parsedResponse = parsedResponse.substring(0,okIndex);
	        	while(true)
	        	{
	            	// 14 is the length of "_IAPPPCONNECT:", so the search skips the current marker
	            	// and finds the start of the next record.
	            	inisIndex  = parsedResponse.indexOf("_IAPPPCONNECT:", 14);
	            	if(inisIndex == -1)
	            	{
	            		stringEnd = true;
	            		connInterface = parsedResponse;
	            	}	
	            	else
	            	{
	            		connInterface = parsedResponse.substring(0,inisIndex);
	            	}
	            	colonIndex = connInterface.indexOf(":");
	            	commaIndex = connInterface.indexOf(",");
	            	// Each record reads "_IAPPPCONNECT: id,status". For "_IAPPPCONNECT:
	            	// 1,0_IAPPPCONNECT: 2,1" the first segment has the colon at 13 and the comma
	            	// at 16, which gives id "1" and status "0". The PDPStatus constructor takes
	            	// the status first and the id second.
	            	contextId = connInterface.substring(colonIndex+2,commaIndex);
	            	status = connInterface.substring(commaIndex+1);
	            	PDPStatus pdpStatus = new PDPStatus(status,contextId);
	            	interfaces.add(pdpStatus);
	            	if(stringEnd)
                     {
	                    	// The Response data here is the List of PDPStatus objects, not a
	                    	// String.
	                    	response = new Response(interfaces,null);
	                    	return response;
                      }
	            	else
                     {	
						// commaIndex + 2 skips the comma and one status character. In the example
						// it lands at 18, on the next marker, so this reaches the next record only
						// when the status is a single character.
						parsedResponse = parsedResponse.substring(commaIndex+2);	
                     }
	        	}	
	        }
	        else	
			{
	        	// A clean reply without the marker, such as a bare OK after a set, is returned
	        	// whole as data.
	        	response = new Response(parsedResponse,null);
			}
        
         }
    	else
    	{
    		// Carries the code that findErrorPattern has just stored, either the full error reply
    		// or MMI_9999.
    		response = new Response(null,m_strErrorCode);
    	}
        return response;
    }

}
