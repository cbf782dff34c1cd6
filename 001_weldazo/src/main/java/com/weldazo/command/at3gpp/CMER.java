package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.startup.bo.CMERInfo;
import com.weldazo.util.service.StringUtilities;

/**
 * <p>Title: UTAPS</p>
 * 
 * <br>
 * <strong>Command Code:</strong> <strong>CMER</strong>: AT+CMER <br>
 * <strong>Syntax:</strong> <br>
 * <strong>Set or Modification of Parameters:</strong><br>
 * {@link #set(Object)}<br>
 * <strong>Testing of a Command or Listing of Possible Parameters:</strong> <br>
 * {@link #test()}<br>
 * <strong>Reading of a Parameterr: </strong> <br>
 * {@link #read()}<br>
 * <strong>Termination of Execution of an Ambiguous Command or to List the Values
 * of the Non-Ambiguous parameter or to Remove the Parametric Dependency of a
 * Parameter:</strong><br>
 * {@link #exec()} <br>
 *<br>
 * <br>
 * </p>
 *  
 */

public class CMER implements Command 
{

	/**
	 * Like CMEE, this keeps the connection, mode and last error state between execute and
	 * processResponse.
	 */
	private UTState 	m_UTState;
	private String 		m_strMode;
	private Response 	m_response;

	private boolean 	m_bSuccess 		= true;
	private String 		m_strErrorCode 	= "";

	/**
	 * This is a method executes the specific functionality based on the mode received:<br>
	 * 
	 * @param mode
	 *            Specifies operating mode of the test equipment
	 * @param info
	 *            Information object, can be null
	 * @param utstate
	 *            It provides access for channel to the internal state
	 *            of the test equipment.
	 *  
	 */

	public void execute(String mode, Object info, UTState utstate)
			throws ConnectionException {
		m_UTState 		= utstate;
		m_strMode 		= mode;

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

	private void read() throws ConnectionException {
	}

	private void test() throws ConnectionException {
	}

	/**
	 * This is set method.It is used to set the parameters. <br>
	 *  
	 */
	private void set(Object info) throws ConnectionException {
		// info must be a CMERInfo. bcs always goes in the sixth parameter position.
		String strCommand = null;
		CMERInfo cmerInfo = (CMERInfo) info;
		
		String bcs 		= cmerInfo.getStatus();
		String mode 	= cmerInfo.getMode();
		
		// A mode of "3" with bcs "1" gives AT+CMER=3,,,,,1. A null or empty mode leaves the first
		// field empty, giving AT+CMER=,,,,,1.
		if(mode!=null && !mode.equalsIgnoreCase("")) {
			strCommand = new StringBuffer("AT+CMER=")
			.append(mode).append(",")
			.append(",")
			.append(",")
			.append(",")
			.append(",")
			.append(bcs)	
			.toString();
		}
		else {
			strCommand = new StringBuffer("AT+CMER=,,,,,")
			.append(bcs)			
			
			.toString();
			
		}

		m_UTState.sendData(strCommand);

	}

	private void exec() throws ConnectionException {
	}

	/**
	 * This is the method used to find errors coming from UT response. <br>
	 * 
	 * @return true if no error was found
	 */
	private boolean findErrorPattern(String strResponse) {
		// Specific error markers are tested before the generic "ERROR" because each contains that
		// word. A null reply counts as failure with MMI_9999.
		if (strResponse != null) {
			if (strResponse.indexOf("+CME ERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("+CMS ERROR:") != -1)		//+CMS ERROR:
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("IHERROR:") != -1)		//IHERROR:
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_ITERROR:") != -1)		//_ITERROR:
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_INERROR:") != -1)		//_INERROR:
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_IAERROR:") != -1)		//_IAERROR:
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_IERROR:") != -1)		//_IERROR:
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("ERROR") != -1)		//generic ERROR
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse.substring("ERROR".length()).trim();
				m_strErrorCode = "MMI_9999";
			} else if (strResponse.indexOf("NOK") != -1)		//NOK
			{
				m_bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}
		} else {
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}

		return m_bSuccess;
	}

	/**
	 * This is the method which process the response and returns the response
	 * object. <br>
	 *  
	 */

	public Response processResponse(String response) {		
		
		response = StringUtilities.removeBeginNewLine(response);
		response = StringUtilities.removeEndNewLine(response);

        
    	// Any reply without an error marker is reported as plain "OK", whatever it contained.
    	if (!findErrorPattern(response)) {
			m_response = new Response(null, m_strErrorCode);
		} else {
        	response = "OK";
        	m_response = new Response(response, null);
		}
		return m_response;		
	}
	
	
}
