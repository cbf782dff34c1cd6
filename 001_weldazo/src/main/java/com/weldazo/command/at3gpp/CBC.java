package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;
import com.weldazo.startup.bo.CBCInfo;

/**
 * AT+CBC battery status command. Only exec sends anything; read, test and set do nothing.
 */
public class CBC implements Command{

	private UTState m_UTState;

	private String m_strMode;
 
	private Response m_response;

	/**
	 * These fields are not reset between calls; once m_bSuccess turns false, later responses on
	 * this instance are reported as errors.
	 */
	private boolean m_bSuccess = true;

	private String m_strErrorCode = "";
	CBCInfo cbcInfo = null;

	public void execute(String mode, Object obj, UTState utState) throws ConnectionException {

		m_UTState = utState;
		m_strMode = mode;
		
		// check for read modes
		if ( mode.equalsIgnoreCase( "read" ) )
		{
			read();
		}

		// test
		if ( mode.equalsIgnoreCase( "test" ) )
		{
			test();
		}

		// set the parameters
		if ( mode.equalsIgnoreCase( "set" ) )
		{
			set( obj );
		}

		// excecution
		if ( mode.equalsIgnoreCase( "exec" ) )
		{
		System.out.println("In commandbefore excecution");
			exec();
		}
	}
	
	/**
	 * Read mode; not supported for this command.
	 */

	private void read() throws ConnectionException {
	}

	/**
	 * Test mode; not supported for this command.
	 */

	private void test() throws ConnectionException {

	}

	/**
	 * Set mode; not supported for this command.
	 */

	private void set( Object parameters ) throws ConnectionException {
	}

	/**
	 * Sends the AT+CBC command to read the battery status.
	 * 
	 *  
	 */
	
	private void exec() throws ConnectionException {
		
		String strCommand = null;
		
		strCommand = "AT+CBC" ;
		
		//Call Send Data of Module Controller class
		m_UTState.sendData( strCommand );
	}

	/**
	 * Checks the response for known error patterns and records the error code.
	 * @param strResponse
	 * 			Response String from UT
	 * @return boolean
	 * 			false if an error pattern was found
	 */
private boolean findErrorPattern(String strResponse) {
    if ( strResponse!= null ) {
    	// The specific patterns are checked before the generic "ERROR" check because every one of
    	// them also contains "ERROR". A reply matching none of them that contains "NOK" is also an
    	// error.
    	if ( strResponse.indexOf("+CME ERROR:")!= -1 )  
    	{
		    m_bSuccess = false;
		    m_strErrorCode =strResponse ;
		}
		else if ( strResponse.indexOf("+CMS ERROR:")!= -1 )  
		{
		    m_bSuccess = false;
		    m_strErrorCode =strResponse ;
		}
    	else if ( strResponse.indexOf("IHERROR:")!= -1 )
		{
		    m_bSuccess = false;
		    m_strErrorCode =strResponse ;
		}
    	else if (strResponse.indexOf("_ITERROR:")!= -1)
		{
		    m_bSuccess = false;
		    m_strErrorCode =strResponse ;
		}
    	else if ( strResponse.indexOf("_INERROR:")!= -1 )
  		{
  		    m_bSuccess = false;
  		    m_strErrorCode =strResponse ;
  		}
    	else if ( strResponse.indexOf("_IAERROR:")!= -1 )
   		{
   		    m_bSuccess = false;
   		    m_strErrorCode =strResponse ;
   		}
    	else if ( strResponse.indexOf("_IERROR:")!= -1 )
   		{
   		    m_bSuccess = false;
   		    m_strErrorCode =strResponse ;
   		}
    	else if ( strResponse.indexOf("ERROR")!= -1 )
      	{
			m_bSuccess = false;
		    m_strErrorCode = strResponse.substring("ERROR".length()).trim();
			// This overwrites the code taken from the text just above, so a generic ERROR always
			// yields "MMI_9999".
			m_strErrorCode ="MMI_9999";
		}
    	else if ( strResponse.indexOf("NOK")!= -1 )
	    {
	        m_bSuccess = false;
		    m_strErrorCode ="MMI_9999" ;
		}
	}
    else {    
    	m_bSuccess = false;
	    m_strErrorCode ="MMI_9999" ;
	}
	return m_bSuccess ;
}

	/**
	 * Response class is used to return back the String
	 * to PSC
	 *  
	 * @param response
	 * @return Response 
	 * 		 Returns the Response object.
	 */
	public Response processResponse( String response )
	{
		System.out.println( "Inside command ...for parsing " + response );
		
		response = StringUtilities.removeBeginNewLine( response );
	    response = StringUtilities.removeEndNewLine( response );
	    if ( !findErrorPattern( response ) )
	    {
	         m_response = new Response( null , m_strErrorCode );
	    }
	    else
	    {
	         // The trailing OK and the quotes are removed before parsing. The parsed result may be
	         // null (see parseResponse).
	         response = StringUtilities.removeEndOK( response );
	         response = StringUtilities.removeDoubleQuotes( response );
	         cbcInfo = parseResponse( response );
	         m_response = new Response( cbcInfo , null );
	    }
	    return m_response;
	     
	}
    
	/**
	 * This method will parse the response for CBC 
	 * 
	 * @param response Response String from the UT
	 * @return CBCInfo of cbcInfo the object of type CBCInfo
	 * 		 This class holds the battery status information
	 */
	private CBCInfo parseResponse(String response)
	{
		// These "0" defaults are never used on their own: a CBCInfo is built only from parsed
		// values.
		String parseStatus  = "0"; //chargingStatus is initialised to 0 i.e MS is not charging battery
	    String parseLevel= "0";//level is initialised to 0 i.e battery has completely discharged
	    String batteryStatus="";//Information is UT specific
	    String separator = ",";

	    System.out.println("Response received ***********" +response);
	    
	    int beginIndex = response.indexOf("+CBC: ");
	    int endIndex = 0;
	    
        if( beginIndex != -1)
	    {
	        response = response.substring( beginIndex + "+CBC: ".length() );
	        response = response.trim();
	        
	        System.out.println("response in parsing is...."+response);
	        // For example, "+CBC: 0,85" gives status "0" and level "85". A third field, when
	        // present, is the battery status. Any other field count, or a reply without "+CBC: ",
	        // leaves cbcInfo as it was: null, or the result of an earlier call.
	        String[] info = StringUtilities.split( response , separator );//breaks the response using separator comma
	        if(info.length != 0)
	        {
	        	System.out.println("Inside parsing.................");
	        	if(info.length == 2)
	        	{
	        		System.out.println(" string length is 2");

	        		parseStatus = info[0].trim();
	        		parseLevel = info[1].trim();
	        		cbcInfo = new CBCInfo(parseStatus, parseLevel);	
	        	}
	        	else if(info.length == 3)
	        	{
	        		System.out.println(" string length is 3");

	        		parseStatus = info[0].trim();
	        		parseLevel = info[1].trim();
	        		batteryStatus = info[2].trim();
	        		cbcInfo = new CBCInfo(parseStatus, parseLevel,batteryStatus);
	        	}
	        }
	    }
	    return cbcInfo;
	}
	
}
