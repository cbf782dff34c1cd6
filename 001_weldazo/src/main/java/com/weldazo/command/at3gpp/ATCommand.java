package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.contacts.service.StringUtilities;

/**
 * 
 * This class finds the error patterns in incoming string and
 * removes the leading and trailing new lines before returning it.
 * This Command class implements Command interface
 * and implements its execute method which sends the command to
 * the Port Reader and processResponse method which finds the
 * error patterns in the response send by the Port Reader
 * 
 *  
 */

public class ATCommand implements Command{
    
    private static final String ERROR_PREFIX = "+CME ERROR:";

    private static final String CMS_ERROR = "+CMS ERROR" ;

    private static final String GENERIC_ERROR = "ERROR";
    
    private static final String ADDVALUE_ERROR = "IAERROR";
    
    private static final String TT_ERROR = "ITERROR";
    
    private static final String NERA_ERROR = "INERROR";
    
    private static final String HNS_ERROR = "IHERROR";
    
    private static final String INMARSAT_ERROR = "IERROR";
    
    /**
     * These fields persist across calls, and nothing shown resets m_bSuccess to true. After one
     * failed response, every later response on the same instance is also reported as an error.
     */
    private boolean m_bSuccess = true;

    private String m_strErrorCode = "";

    private Response m_response = null;

    /**
     * 
     * Sends the plain AT command to the UTState so that it
     * can be sent to the Port Reader
     * 
     *  
     */
    public void execute( String mode, Object parameters, UTState state )throws ConnectionException {
        
        String strCommand = "AT";
        
        //Call Send Data of Module Controller class
        state.sendData( strCommand );
        
    }
    
    /**
     * Checks the response for known error patterns and records the error code.
     * @param strResponse
     * 			Response String from UT
     * @return boolean
     * 			false if an error pattern was found
     */
    private boolean findErrorPattern( String strResponse )
    {
        if ( strResponse!= null )
        {
            // Checks run in order. Any reply containing "ERROR" that is not a +CME error is caught
            // by the generic branch, so the later branches (+CMS and the I* codes) can never
            // match.
            if ( strResponse.indexOf("+CME ERROR:")!= -1 )
            {
                m_bSuccess = false;
                m_strErrorCode =strResponse ;
            }
            else if ( strResponse.indexOf("ERROR")!= -1 )
            {
                m_bSuccess = false;
                // For a generic ERROR the reply text is replaced by the fixed code "MMI_9999". The
                // +CME branch keeps the full reply as the code.
                m_strErrorCode ="MMI_9999" ;
            }
            else if ( strResponse.indexOf("+CMS ERROR")!= -1 )
            {
                m_bSuccess = false;
                m_strErrorCode =strResponse ;
            }
            //To handle add. Services Errors
            else if( strResponse.indexOf(ADDVALUE_ERROR)!= -1 )
            {
            	m_bSuccess = false;
                m_strErrorCode =strResponse ;
            }
            //To handle neraEdge Services Errors
            else if( strResponse.indexOf(NERA_ERROR)!= -1 )
            {
            	m_bSuccess = false;
                m_strErrorCode =strResponse;
            }
            else if(strResponse.indexOf(TT_ERROR)!= -1){
	           	 m_bSuccess = false;
	             m_strErrorCode =strResponse;
           }
            else if (strResponse.indexOf(HNS_ERROR)!= -1 )
            {
            	m_bSuccess = false;
                m_strErrorCode =strResponse;
            
            }
            else if (strResponse.indexOf(INMARSAT_ERROR)!= -1 )
            {
            	m_bSuccess = false;
                m_strErrorCode =strResponse;
            
            }
        }
        else
        {
            // A null response is treated as an error with the generic code.
            m_bSuccess = false;
            m_strErrorCode ="MMI_9999" ;
        }
        return m_bSuccess ;
    }

    /**
     * Response class is used to return back the String
     * to PSC
     *  
     * @param strResponse
     * @return Response 
     * 		 Returns the Response object.
     */
    public Response processResponse( String strResponse )
    {
        // Leading and trailing new lines are removed before matching, so a successful reply comes
        // back without them.
        strResponse = StringUtilities.removeBeginNewLine( strResponse );
		strResponse = StringUtilities.removeEndNewLine( strResponse );
		if ( !findErrorPattern( strResponse ) ) 
		{
			m_response = new Response( null , m_strErrorCode );
		}
		else 
		{
			m_response = new Response( strResponse , null );
		}
		return m_response;
		
	
    }

}
