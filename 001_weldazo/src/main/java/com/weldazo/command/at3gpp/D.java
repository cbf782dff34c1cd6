package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;

/**
 * Command for ATD (dial) command
 */

public class D implements Command{
	Response m_response;
	UTState m_UTState;
	LogController m_logController;

	/**
	 * If the logger cannot be obtained, the message is shown and m_logController stays null, so
	 * processResponse would then throw NullPointerException.
	 */
	public D(){
		try{
			m_logController = LogController.getLogController();
		}
		catch(IOException ie){
			MessageHandler.displayMessage(ie.getMessage());
  		}
	}
	/**
	 * Executing the ATD command
	 *
	 * @param mode indiacates mode of operaion such as read, write, test, execute
	 * @param obj  specifies the part of command
	 * @param state instance of UTStaet for sending data to the device
	 * @throws ConnectionException
	 */
	public void execute(String mode, Object obj, UTState state) throws ConnectionException	{

		m_UTState = state;
		if (mode.equalsIgnoreCase("read")){
			read();
		}
		// These are separate ifs rather than else-if, but the mode strings are mutually exclusive,
		// so only one branch runs.
		if (mode.equalsIgnoreCase("test")){
			test();
		}
		if (mode.equalsIgnoreCase("set")){
			set(obj);
		}
		if (mode.equalsIgnoreCase("exec")){
			exec();
		}

	}

	private void read() throws ConnectionException{
	}

	private void test() throws ConnectionException{
	}

	private void exec(){
	}

	private void set(Object info) throws ConnectionException{

		String str = (String) info;
		// The dial string is appended without quoting. Example: "123;" gives "ATD123;".
		String command = new StringBuffer("ATD").append(str).toString();
		m_UTState.sendData(command);
	}
	/**
	 * processes the response for the ATD command
	 * @param responseStr respose string
	 * @return processed response
	 */
	public Response processResponse(String responseStr)	{

		// Logs the reply before parsing it. A null reply is logged as "null", after which the
		// replace call runs on it.
		m_logController.addLogMsg("default", "info",
		new StringBuffer("response for D is  ").append(responseStr).toString());

		String status = null;
		boolean endFlag = false;
		String parsedStr = null;

		//Remove New line characters
	    responseStr = StringUtilities.oldReplace(responseStr,"\r\n","");
	    responseStr = responseStr.trim();

	    int errorIndex = responseStr.indexOf("+CME ERROR:");
	    // Matching uses startsWith, so an error that appears after other text is returned as a
	    // success. errorIndex is computed but not used.
	    if(responseStr.startsWith("+CME ERROR:")){
	    	m_response = new Response(null, responseStr);
	    }
		else if(responseStr.startsWith("_IERROR")){
	    	m_response = new Response(null, responseStr);
	    }
		else if(responseStr.startsWith("ERROR")){
			m_response = new Response(null, "MMI_9999");
    	}
		else{
			m_response = new Response(responseStr, null);
		}
		return m_response;
	}
}
