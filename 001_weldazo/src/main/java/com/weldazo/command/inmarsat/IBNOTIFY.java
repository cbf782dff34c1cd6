package com.weldazo.command.inmarsat;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.startup.bo.IBNOTIFYInfo;
import com.weldazo.util.service.StringUtilities;

/********************************************************************************
Class Name :	IBNOTIFY.
Description:	The implementation class of IBNOTIFY Command. Implements the Command interface of
                com.weldazo.command package.
Remarks    :	None
*******************************************************************************/

public class IBNOTIFY implements Command
{
	/**
	 * State fields are overwritten on each call; the success flag only ever goes from true to
	 * false, so instances should not be reused after an error.
	 */
	private UTState m_UTState;
	private String m_strMode;
	private Response m_response;
	private boolean m_bSuccess;
	private String m_strErrorCode;

	public IBNOTIFY()
	{
		m_bSuccess		= true;
		m_strErrorCode	= "";
	}

    /********************************************************************************
    Function Name : execute.
    Description   : Executes the Command
    Parameters    : @strMode: Command Mode of Execution. It indicates if its read, set, test or exec.
                    @objInfo: Command Parameteres depending on the Mode of Execution.
                    @utState: Current State of the Unit Terminal.
    Remarks       : None
    *******************************************************************************/
	public void execute(String strMode, Object objInfo, UTState utState) throws ConnectionException
	{
		m_UTState	= utState;
		m_strMode	= strMode;

		// The modes are independent, case-insensitive checks, and only set sends a command.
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

    /********************************************************************************
    Function Name : set.
    Description   : Creates the String Command for SET operation. Executes the command against the Unit Terminal
                    and get the associated response.
    Parameters    : Command Parameter Information for SET Operation.
    Remarks       : None
    *******************************************************************************/
	private void set(Object objInfo) throws ConnectionException
	{
		String strCommand = null;
		IBNOTIFYInfo objIBNOTIFYInfo = (IBNOTIFYInfo)objInfo;
		String strCode = objIBNOTIFYInfo.getCode();
		String strStatus = objIBNOTIFYInfo.getStatus();

		// Builds AT_IBNOTIFY="code",status; only the code is quoted, and null values appear as the
		// text "null".
		strCommand = new StringBuffer("AT_IBNOTIFY=")
							.append("\"").append(strCode).append("\"").append(",").append(strStatus).toString();

		m_UTState.sendData(strCommand);
	}

	// Nothing is sent in exec mode.
	private void exec() throws ConnectionException
	{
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
			// The specific error prefixes must stay ahead of the bare "ERROR" check, since each
			// contains "ERROR" and would otherwise be reduced to MMI_9999.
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
				// This substring is replaced on the next line, so any plain ERROR reports
				// MMI_9999.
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
			// A null response is treated as a timeout and reported as failure.
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}

		// A response matching no pattern keeps the current flag, so it counts as success unless an
		// earlier call failed.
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
		strResponse = StringUtilities.removeBeginNewLine(strResponse);

		strResponse = StringUtilities.removeEndNewLine(strResponse);

		// Success carries the response text with surrounding newlines removed; failure carries
		// only the error code.
		if (!findErrorPattern(strResponse))
			m_response = new Response(null,m_strErrorCode);
		else
			m_response = new Response(strResponse, null);

		return m_response;
	}
}
