package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

/**
 * Command for AT+CGMI. Only "exec" sends anything; "read", "test" and "set" are accepted and do
 * nothing.
 */
public class CGMI implements Command {

	private UTState m_UTState;
	private String m_strMode;
	private Response m_response;
	private boolean m_bSuccess = true;
	private String m_strErrorCode = "";

	/**
	 * @see com.weldazo.command.Command#execute(String,Object,UTState)
	 */
	public void execute(String str, Object obj, UTState state) throws ConnectionException {

		m_UTState = state;

		m_strMode = str;
		// The mode match ignores case. An unknown mode sends nothing, and a null mode throws
		// NullPointerException.
		if (str.equalsIgnoreCase("read"))
		{
			 read();
		}
		// test
		else if (str.equalsIgnoreCase("test"))
		{
			test();
		}
		// set
		else if (str.equalsIgnoreCase("set"))
		{
			set(obj);
		}
		// exec
		else if (str.equalsIgnoreCase("exec"))
		{
			exec();
		}

	}

	// not supported for read command
	private void read() throws ConnectionException{

	}

	// not supported for test command
	private void test() throws ConnectionException{

	}

	// not supported for set command
	private void set(Object obj) throws ConnectionException{

	}

	private void exec() throws ConnectionException{

		String strCommand = null;

		// AT+CGMI
		strCommand = "AT+CGMI";

		// send command
		m_UTState.sendData(strCommand);


	}

	// this method is used to parse error pattern
	// returns true if response is success else false
	private boolean findErrorPattern(String strResponse)
	{
		m_bSuccess = true;

		// check for null response
		if(strResponse != null)
		{

			// Order matters here. The specific error markers are checked before the bare "ERROR"
			// test below, which would also match them and turn the device text into MMI_9999.
			if(strResponse.indexOf("+CME ERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("+CMS ERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("IHERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("_ITERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("_INERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("_IAERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("_IERROR:") != -1)
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("ERROR") != -1)	// display MMI_9999 for a generic ERROR
			{
				m_bSuccess = false;
				m_strErrorCode = strResponse.substring("ERROR".length()).trim();
				m_strErrorCode = "MMI_9999";
			}
			// display MMI_9999 in case of runtime error NOK
			else if(strResponse.indexOf("NOK") != -1){
				m_bSuccess=false;
				m_strErrorCode = "MMI_9999";
			}
		}
		else
		{
			// A null response counts as a failure with the generic code MMI_9999.
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}
		return m_bSuccess;
	}

	/**
	 * @see com.weldazo.command.Command#processResponse(String)
	 */
	public Response processResponse(String strResponse) {

		// remove the begin &  end newline
		int commandIndex = 0;
		int quoteIndex = 0;

		strResponse = StringUtilities.removeBeginNewLine(strResponse);

		strResponse = StringUtilities.removeEndNewLine(strResponse);

		// check for error pattern
		if(!findErrorPattern(strResponse))
		{
			// On failure the Response carries no value, only the error code.
			m_response = new Response(null,m_strErrorCode);
		}
		else
		{

			// remove unwanted characters from response
			// and construct response object
			strResponse = strResponse.trim();

			// find command
			commandIndex = strResponse.indexOf("+CGMI:");
			if(commandIndex != -1)
			{
				// The offset 7 skips the six-character prefix "+CGMI:" and one more character. For
				// example, "+CGMI: \"ABC\"" becomes "\"ABC\"".
				strResponse = strResponse.substring(commandIndex + 7);
			}

			// Only an exact trailing "OK" or "ok" is removed; "Ok" is kept.
			if(strResponse.endsWith("OK") || strResponse.endsWith("ok")){
				strResponse = strResponse.substring(0,strResponse.length()-2);
			}

			strResponse = strResponse.trim();
			quoteIndex = strResponse.lastIndexOf('\"');
			if(quoteIndex != -1){
				// This drops the first character and everything from the last quote on, so
				// "\"ABC\"" becomes "ABC". It assumes the value opens with a quote.
				strResponse = strResponse.substring(1,quoteIndex);
			}

			m_response = new Response(strResponse,null);
		}

		return m_response;
	}
}
