package com.weldazo.command.ut.hns;

import com.weldazo.cif.bo.IPConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.util.List;
import java.util.Vector;

/**
 * This class executes the IP AT commands of the ut
 * 
 *
 */
public class IHIP implements Command {
	//This is used to store the reference of the UTState object so the commands can be executed
	//on the apprpriate UT
	private UTState m_UTState;
	
	/**
	 * This is the default constructor.
	 */
	public IHIP() {
	}
	
	/**
     * This class is used to execute the IP commands.the mode argument represent which of the
     * AT command has to be executed.See the AT commands of the ut for more information
     * 
     * @param mode it is used to indicate which command has to be executed
     * @param info it is used to execute the set command
     * @param uTState  this object is used for setting to which ut the command has to be send.it also take care of
     * serial port sharing
     */
	public void execute(String mode, Object info, UTState uTState)
		throws ConnectionException {
		m_UTState = uTState;
        if (mode.equalsIgnoreCase("read"))
            read();
        if (mode.equalsIgnoreCase("test"))		
        	test();
        if (mode.equalsIgnoreCase("set"))
        	set(info);
        if (mode.equalsIgnoreCase("exec"))
        	exec();
	}
	
	 /**
     * This is used for sending the read command to the ut
     * 
     * @throws ConnectionException
     */
	private void read() throws ConnectionException {
		String command = "AT_IHIP?";
		m_UTState.sendData(command);
	}
	
	 /**
     * This is used for sending the test command to the ut
     * 
     * @throws ConnectionException
     */
	private void test() throws ConnectionException {
		String command = "AT_IHIP=?";
		m_UTState.sendData(command);
	}
	
	/**
	 * The exec mode sends nothing.
	 */
	private void exec() {
	}
	
	 /**
     * This is used for creating the set command and it is used for sending an IP parameter
     * and its value to the ut
     * 
     * @param info
     *            this represents the IPConfig object
     * @throws ConnectionException
     */
	private void set(Object info) throws ConnectionException {
		IPConfig ipConfig = (IPConfig)info;
		String parameter = ipConfig.getParameter();
		String value = ipConfig.getValue();
		String command = null;
		
		command = (new StringBuffer("AT_IHIP=").append(parameter).append(",").append("\"").append(value)
						.append("\"")).toString();
		m_UTState.sendData(command);
	}
	
	/**
     * it handles the responses of the set,read and test commands.
     * 
     * @param response
     *            this is the entire response received as a result of the
     *            IHIP command
     * @return it return a Response object according to the command submitted
     */
	public Response processResponse(String response) {
		boolean stringEnd = false;
		String parsedResponse = "";	//This string will store the response received from the UT
		String errorCode = "";
		String parameter = "";	//This is used to store one _IHIP entry of the response
		String value = "";	//This is used to store the value part of the response
		String param = "";	//This is used to store the parsed parameter
		int index = 0;
		int colonIndex = 0;
		int commaIndex = 0;
		int quoteIndex = 0;
		int ihipIndex = 0;
		Response r = null;
		List ipList = new Vector();
		IPConfig ipConfig = null;
		
		parsedResponse = StringUtilities.oldReplace(response,"\r\n","").trim();
		if (parsedResponse.startsWith("+CME ERROR")) {
			r = new Response(null,parsedResponse);
		} else if (parsedResponse.startsWith("ERROR"))	{
			r = new Response(null,parsedResponse);
		} else if (parsedResponse.startsWith("_IHERROR")) {
			r = new Response(null,parsedResponse);
		} else if (parsedResponse.startsWith("_IERROR")) {
			r = new Response(null,parsedResponse);
		} else if (parsedResponse.startsWith("_IHIP")) {
			// A reply without "OK" throws at the substring below.
			index = parsedResponse.lastIndexOf("OK");
			parsedResponse = parsedResponse.substring(0,index);
			while (true) {
				// The search starts at 6, past "_IHIP:", so it finds the next entry. Each entry
				// becomes one IPConfig in the list.
				ihipIndex = parsedResponse.indexOf("_IHIP:",6);
				if (ihipIndex == -1) {
					parameter = parsedResponse;
					stringEnd = true;
				} else {
					parameter = parsedResponse.substring(0,ihipIndex);
				}
				colonIndex = parameter.indexOf(":");
				commaIndex = parameter.indexOf(",");
				// Skips the colon and one space before the parameter. Every entry needs a comma,
				// otherwise substring throws.
				param = parameter.substring(colonIndex+2,commaIndex);
				value = parameter.substring(commaIndex+1);
				value = value.trim();
				quoteIndex = param.lastIndexOf('"');
				if (quoteIndex != -1) {
					// Strips the surrounding quotes, assuming the first character is a quote, and
					// the value is handled the same way below.
					param = param.substring(1,quoteIndex);
				}
				quoteIndex = value.lastIndexOf('"');
				if (quoteIndex != -1) {
					value = value.substring(1,quoteIndex);
				}
				ipConfig = new IPConfig(param, value);
				ipList.add(ipConfig);
				if (stringEnd) {
					r = new Response(ipList, null);
					break;
				} else {
					parsedResponse = parsedResponse.substring(ihipIndex);
				}
			}
		} else {
			// Any other reply, such as a plain "OK" after a set, is returned as data.
			r = new Response(parsedResponse, null);
		}
		return r;
	}
}
