/*
 * Sends the echo command ATE0 in set mode and reports the device's reply as a Response. execute
 * stores the UTState and mode and dispatches on the mode; read, test and exec send nothing.
 * processResponse strips the surrounding newlines and lets findErrorPattern classify the reply. It
 * returns either the reply text or an error code.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

public class E implements Command{


    private  String m_strMode;
    private  UTState m_UTState;
    private  Response m_response;
    private boolean m_bSuccess = true;
	private String m_strErrorCode = "";

	public void execute(String mode, Object obj, UTState utState) throws ConnectionException {
 		m_UTState = utState;
		m_strMode = mode;

		if (m_strMode.equalsIgnoreCase("read")){
            read();
		}
        else if (m_strMode.equalsIgnoreCase("test")){
            test();
		}
        else if (m_strMode.equalsIgnoreCase("set")){
            set(obj);
		}
        else if (m_strMode.equalsIgnoreCase("exec")){
            exec();
		}
	}

	private void read() throws ConnectionException{
	}

	private void test() throws ConnectionException{
	}

	/**
	 * The argument is ignored, so set always sends ATE0.
	 */
	private void set(Object info) throws ConnectionException{
		String strCommand = null;

		strCommand = "ATE0";
		m_UTState.sendData(strCommand);
	}

	private void exec() throws ConnectionException{

	}

    /**
     * Resets the flag on each call, then checks the markers in order, and the first match wins.
     * The specific markers keep the whole reply as the error code; plain ERROR, NOK or a null
     * reply give MMI_9999. ERROR is tested before NOK, so a reply holding both counts as the
     * generic error.
     */
    private boolean findErrorPattern(String strResponse) {
		m_bSuccess = true;

		if ( strResponse != null)
		{
			//Check for CME and CMS errors
        	if (strResponse.indexOf("+CME ERROR:") != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
	        else if (strResponse.indexOf("+CMS ERROR:") != -1){
            	m_bSuccess = false;
            	m_strErrorCode = strResponse;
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
		return m_bSuccess ;
	}

	/**
	 * When no error is found, the reply string itself, without its newlines, is the Response's
	 * data, e.g. OK.
	 */
	public Response processResponse(String response) {
		response = StringUtilities.removeBeginNewLine(response);

        response = StringUtilities.removeEndNewLine(response);
		if(!findErrorPattern(response))
		{
			m_response = new Response(null,m_strErrorCode );
		}
		else
		{
			m_response = new Response(response,null );
		}
		return m_response;

	}
}
