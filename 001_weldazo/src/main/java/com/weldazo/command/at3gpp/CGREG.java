package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;
import com.weldazo.startup.bo.CGEREPInfo;
import com.weldazo.startup.bo.CGREGInfo;

/**
 *
 * CGREG
 * GPRS Network Registration Status
 * command type   syntax
 * Set       +CGREG=<n>
 *
 */

public class CGREG implements Command {

	private UTState m_UTState;
	private String m_strMode;
	private Response m_response;
	private boolean m_bSuccess = true;
	private String m_strErrorCode = "";
	private String m_strCommand = null;
	private CGEREPInfo cgerepInfo;


	/**
	 * @see com.weldazo.command.Command#execute(String,Object,UTState)
	 */
	public void execute(String str, Object obj, UTState state) throws ConnectionException {

		m_UTState = state;

		m_strMode = str;
		// The mode match ignores case. Only "set" sends a command; the other modes do nothing.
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

	private void read() throws ConnectionException{

		// do nothing

	}

	private void test() throws ConnectionException{

		// do nothing

	}

	/**
	 * The parameter must be a CGREGInfo, or the cast throws ClassCastException. The command sent
	 * is "AT+CGREG=" followed by the mode, for example "AT+CGREG=1".
	 */
	private void set(Object obj) throws ConnectionException{
		// get CGREG parameters from CGREG info object
		CGREGInfo inf = (CGREGInfo)obj;

		// get mode
        String mode = inf.getMode();

		// construct command
		m_strCommand = new StringBuffer("AT+CGREG=")
	      .append(mode).toString();

		// send command
		m_UTState.sendData(m_strCommand);
	}

	private void exec() throws ConnectionException{

		// do nothing
	}

	// this method is used to parse error pattern
	// returns true if response is success else false
	private boolean findErrorPattern(String strResponse)
	{

		// check for null response
		if(strResponse != null)
		{

			// Order matters here. The specific error markers are checked before the bare "ERROR"
			// test below, which would also match them.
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
			else if(strResponse.indexOf("ERROR") != -1)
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
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}
		return m_bSuccess;
	}

	/**
	 * @see com.weldazo.command.Command#processResponse(String)
	 */
	public Response processResponse(String strResponse) {

		String RESPONSE_PREFIX = "+CGREG:";

		// check for null response
		if(strResponse != null)
		{
			// remove the begin & end newline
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
				strResponse = StringUtilities.removeEndOK(strResponse);

				// A prefixed reply keeps only its first comma-separated field. For example,
				// "+CGREG: 0,1" gives "0".
				if(strResponse.startsWith(RESPONSE_PREFIX))
				{
					// remove response prefix
					strResponse = strResponse.substring(RESPONSE_PREFIX.length());
					strResponse = strResponse.trim();

					if(strResponse != null)
					{
						String[] tokens = StringUtilities.split(strResponse,",");

						if(tokens.length > 0)
						{
							m_response = new Response(tokens[0],null);
						}
						else
						{
							m_response = new Response(null,"MMI_9999");
						}
					}
					else
					{
					  	m_response = new Response(null,"MMI_9999");
					}
				}
				else
				{
					// it will be OK/ok or any other string
					// construct response object with the response
					m_response = new Response(strResponse,null);
				}
			}
		}
		else
		{
			// response is null
			m_response = new Response(null,"MMI_9999");
		}

		return m_response;
	}
}
