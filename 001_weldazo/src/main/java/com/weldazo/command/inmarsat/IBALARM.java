package com.weldazo.command.inmarsat;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

/********************************************************************************
Class Name :	IBALARM.
Description:	The implementation class of IBALARM Command. Implements the Command interface of
                com.weldazo.command package.
Remarks    :	None
*******************************************************************************/

public class IBALARM implements Command
{
	/**
	 * The mode and response fields are reassigned on every call, so one instance holds the state
	 * of its latest execute/processResponse.
	 */
	private UTState m_UTState;
	private String m_strMode;
	private Response m_response;
	private boolean m_bSuccess;
	private String m_strErrorCode;

	public IBALARM()
	{
		// Success starts true and findErrorPattern only ever sets it to false, so a reused
		// instance keeps reporting failure after one error response.
		m_bSuccess		= true;
		m_strErrorCode	= "";
	}

    /********************************************************************************
    Function Name : execute.
    Description   : Executes the Command
    Parameters    : strMode: Command Mode of Execution. It indicates if its read, set, test or exec.
                    objInfo: Command Parameteres depending on the Mode of Execution.
                    utState: Current State of the Unit Terminal.
    Remarks       : None
    *******************************************************************************/
	public void execute(String strMode, Object objInfo, UTState utState) throws ConnectionException
	{
		m_UTState	= utState;
		m_strMode	= strMode;

		// The mode checks are independent ifs compared without case, and a mode matching none of
		// them sends nothing.
		if (strMode.equalsIgnoreCase("read"))
			read();

		if (strMode.equalsIgnoreCase("test"))
			test();

		if (strMode.equalsIgnoreCase("set"))
			set(objInfo);

		if (strMode.equalsIgnoreCase("exec"))
			exec();
	}


	// Nothing is sent in read mode.
	private void read() throws ConnectionException
	{
	}

	// Nothing is sent in test mode.
	private void test() throws ConnectionException
	{
	}

	// Nothing is sent in set mode.
	private void set(Object objInfo) throws ConnectionException
	{

	}

    /********************************************************************************
    Function Name : exec.
    Description   : Creates the String Command for EXEC operation. Executes the command against the Unit Terminal
                    and get the associated response.
    Parameters    : None
    Remarks       : None
    *******************************************************************************/
	private void exec() throws ConnectionException
	{
		String strCommand = null;

		// Only exec sends anything; read, test and set leave the terminal untouched.
		strCommand = "AT_IBALARM";

		m_UTState.sendData(strCommand);	
	}

    /********************************************************************************
    Function Name : findErrorPattern.
    Description   : Find if the pattern is of a failure response, compares the response pattern against
                    failure response patterns
    Parameters    : @strResponse: Command Response obtained as a result of command execution over the Unit Terminal.
    Remarks       : None
    *******************************************************************************/
	private boolean findErrorPattern(String strResponse)
	{
		//It indicates that some data is present
		if (strResponse != null)
		{
			// The specific error prefixes are tested before the bare "ERROR" check, because every
			// one of them also contains "ERROR" and would otherwise lose its full text.
			if (strResponse.indexOf("+CME ERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if (strResponse.indexOf("+CMS ERROR:") != -1)
			{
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
				// This value is overwritten at once, so a plain ERROR always reports MMI_9999.
				m_strErrorCode = strResponse.substring("ERROR".length()).trim();
				m_strErrorCode = "MMI_9999";
			}
			else if (strResponse.indexOf("NOK") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}
		}
		//Indicates no response based on a timeout
		else
		{
			// A null response, treated as a timeout, counts as failure with MMI_9999.
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}

		// A response matching no pattern (such as "OK") keeps the current success flag.
		return m_bSuccess;
	}

    /********************************************************************************
    Function Name : processResponse.
    Description   : Processes the Response Data after full execution of the Command.
    Parameters    : @strResponse: Command Response obtained as a result of command execution over the Unit Terminal.
    Remarks       : None
    *******************************************************************************/
	public Response processResponse(String strResponse)
	{
		// Leading and trailing newlines are stripped before matching, so the error code keeps the
		// terminal's text without its line breaks.
		strResponse = StringUtilities.removeBeginNewLine(strResponse);

		strResponse = StringUtilities.removeEndNewLine(strResponse);

		// A failed response carries only the error code; a successful one carries only the trimmed
		// response text.
		if (!findErrorPattern(strResponse))
			m_response = new Response(null,m_strErrorCode);
		else
			m_response = new Response(strResponse, null);

		return m_response;
	}

}
