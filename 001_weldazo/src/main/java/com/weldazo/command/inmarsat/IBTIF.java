package com.weldazo.command.inmarsat;

import com.weldazo.cif.bo.BTConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.util.List;
import java.util.Vector;

/**
 * Sends the _IBTIF Bluetooth interface commands and parses the read response into a BTConfig.
 */
public class IBTIF implements Command {

	UTState m_UTState;

	/**
	 * This method is used for executing AT command
	 *
	 */
	public void execute(String executionMode, Object info, UTState utState)
			throws ConnectionException {
		m_UTState = utState;
		if (executionMode.equalsIgnoreCase("read")){
			read();
		}
		if (executionMode.equalsIgnoreCase("test")){
			test();
		}
		if (executionMode.equalsIgnoreCase("set")){
			set(info);
		}
		if (executionMode.equalsIgnoreCase("exec")){
			exec();
		}
	}

	/**
	 * This method is used for executing AT_IBTIF?
	 *
	 *
	 */
	private void read() throws ConnectionException{
		String command = "";
		command = "AT_IBTIF?";
		m_UTState.sendData(command);
	}

	/**
	 * This method is used for executing AT_IBTIF=?
	 *
	 *
	 */
	private void test() throws ConnectionException{
		String command = "";
		command = "AT_IBTIF=?";
		m_UTState.sendData(command);
	}

	private void exec() {
	}

	/**
	 * This method is used for executing AT_IBTIF=status,discover mode,security mode,"name",pass key
	 *
	 */
	private void set(Object info) throws ConnectionException{
		String command = "";
		//discoverMode or securityMode are optional and a blank can be sent ... for ajdoining commas
		BTConfig btConfig = (BTConfig)info;
		String status = btConfig.getStatus();
		String discoverMode = btConfig.getDiscoverMode();
		String securityMode = btConfig.getSecurityMode();
		String name = btConfig.getName();
		String passkey = btConfig.getPasskey();

		// With discover mode, security mode and name all empty, only the status is sent and the
		// passkey is ignored.
		command = "AT_IBTIF=" + status;
		if (discoverMode.equals("") && securityMode.equals("") && name.equals("")){
			m_UTState.sendData(command);
		}
		else{
			if (!discoverMode.equals("")){
				command = "AT_IBTIF=" + status + ","
				+ discoverMode;
			}
			else{
				// Empty optional fields are kept as blank positions, e.g. status 1 with only a
				// name gives AT_IBTIF=1,,,"dev".
				command = "AT_IBTIF=" + status + ",";
			}
			if (!securityMode.equals("")){
				command += "," + securityMode;
			}
			else{
				command += ",";
			}

			// An empty name is kept as a blank position when a passkey follows it.
			if (!name.equals("")){
				command += "," + "\"" + name + "\"";
			}
			else if (!passkey.equals("")){
				command += ",";
			}
			//Pass key is optional
			if (!passkey.equals(""))
			{
				command += "," + passkey;
			}
			m_UTState.sendData(command);

		}
	}

	/**
	 * This method will process the received response and creates the response object
	 *
	 *
	 */
	public Response processResponse(String data) {
		String response = "";
		String errorCode = "";
		String status = "";
		String discoverMode = "";
		String securityMode = "";
		String name = "";
		String temp = "";

		int closeIndex = 0;
		int colonIndex = 0;
		int okIndex = 0;

		int commaIndex = 0;

		Response responseObject = null;
		BTConfig btConfig = null;
		boolean lastData = false;
		List parameterList = new Vector();
		response = StringUtilities.oldReplace(data, "\r\n", "").trim();

		if (response.startsWith("+CME ERROR")){
			responseObject = new Response(null,response);
		}
		else if (response.startsWith("_IERROR")){
			responseObject = new Response(null,response);
		}
		else if (response.startsWith("ERROR")){
			response = "MMI_9999";
			responseObject = new Response(null,response);
		}
		else{
			//Make up sure that string starts with _IBTIF:
			if (response.startsWith("_IBTIF:")){
				colonIndex = response.indexOf(":");
				okIndex = response.lastIndexOf("OK");
				// Assumes a trailing OK; without one, lastIndexOf returns -1 and substring throws.
				response = response.substring(colonIndex + 2, okIndex);

				do{
					// Splits on the first three commas; the rest, including any commas in the name,
					// is kept as the name field.
					commaIndex = parameterList.size() < 3 ? response.indexOf(",") : -1;
					if (commaIndex == -1){
						lastData = true;
						temp = response;
					}
					else{
						temp = response.substring(0, commaIndex);
					}
					temp = temp.trim();

					parameterList.add(temp);
					if (lastData){
						break;
					}
					else{
						response = response.substring(commaIndex +1);
					}
				}while(true);
				// At least four fields are required, or get throws IndexOutOfBoundsException.
				status = (String)parameterList.get(0);
				discoverMode = (String)parameterList.get(1);
				securityMode = (String)parameterList.get(2);
				name = (String)parameterList.get(3);
				closeIndex = name.lastIndexOf('\"');
				if (closeIndex != -1) {
					name = name.substring(1,closeIndex);
				}
				//Pass key is blank

				btConfig = new BTConfig(status,discoverMode,securityMode,name,"");
				responseObject = new Response(btConfig,null);
			}
			else if (response.startsWith("OK")){
				responseObject = new Response(response,null);
			}
		}
		return responseObject;
	}
}
