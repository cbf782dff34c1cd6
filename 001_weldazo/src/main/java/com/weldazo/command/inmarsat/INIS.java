/*
 * Reads and sets the status of the terminal's interfaces with AT_INIS commands, and parses a read
 * reply that lists one or more interfaces into InterfaceConfig objects. execute stores the UTState
 * that read and set send through, so it must run before them; test and exec send nothing.
 * processResponse does not depend on the mode and sorts a reply by how it starts.
 */
package com.weldazo.command.inmarsat;

import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.util.List;
import java.util.Vector;

public class INIS implements Command {

	UTState m_UTState;

	public INIS() {

	}

	public void execute(String mode, Object info, UTState UTState)
			throws ConnectionException {

		this.m_UTState = UTState;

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
		String command = "AT_INIS?";
		this.m_UTState.sendData(command);
	}

	private void test() {
	}

	private void exec() {
	}

	/**
	 * Accepts an InterfaceConfig, or a List whose first two entries are the interface name and the
	 * status; any other object leaves both empty. For example, ISDN with status 1 gives
	 * AT_INIS="ISDN",1.
	 */
	private void set(Object info) throws ConnectionException {
		String interfaceName = "";
		String status = "";
		String command = "";
		if(info instanceof InterfaceConfig){
			InterfaceConfig ic = (InterfaceConfig) info;
			interfaceName = ic.getInterface();
			status = ic.getStatus();
		
		}else if (info instanceof List){
			List isdnSettings =(List)info;
			interfaceName = (String) isdnSettings.get(0);
			status = (String) isdnSettings.get(1);			
		}
		
		command = "AT_INIS=\"" + interfaceName + "\"" + ","
					+ status;
		this.m_UTState.sendData(command);
	}

	public Response processResponse(String receivedData) {
		String parsedResponse = "";
		Response response = null;
		int okIndex = 0;
		int inisIndex = 0;
		int colonIndex = 0;
		int commaIndex = 0;
		int quoteIndex = 0;
		String okRemoved = "";
		String connInterface = "";
		String interfaceName = "";
		String status = "";		
		String errorCode = "";
		boolean stringEnd = false;
		
		//interfaces will contain a list of Interface Config objects
		List interfaces = new Vector();
		
		// Line breaks are removed rather than replaced, so each record runs straight into the
		// next, as in _INIS: "ISDN",1_INIS: "LAN",0OK.
		parsedResponse = StringUtilities.oldReplace(receivedData,
				"\r\n", "");
		parsedResponse = parsedResponse.trim();

		if (parsedResponse.startsWith("_INIS")) {

			// Expects the reply to end with OK; everything from its last occurrence onward is cut
			// off.
			okIndex = parsedResponse.lastIndexOf("OK");
			parsedResponse = parsedResponse.substring(0, okIndex); // removes the OK string
			
			// get index of second occurence of _INIS:
			while(true){
				// Searching from index 6 skips the _INIS: tag at the start, so this finds where
				// the next record begins.
				inisIndex = parsedResponse.indexOf("_INIS:",6);
				
				if(inisIndex == -1 ){
					stringEnd = true;					
					connInterface = parsedResponse;
				}else{
					connInterface = parsedResponse.substring(0,inisIndex);
				}
	
			colonIndex = connInterface.indexOf(":");
			commaIndex = connInterface.indexOf(",");
			// The name starts two characters after the colon, past the space, and runs up to the
			// first comma; its surrounding quotes are then stripped, so "ISDN" becomes ISDN.
			interfaceName = connInterface.substring(colonIndex + 2,
					commaIndex);			
			quoteIndex = interfaceName.lastIndexOf("\"");
			if(quoteIndex != -1 ){
				interfaceName = interfaceName.substring(1,quoteIndex);
			}			
			status = connInterface.substring(commaIndex + 1);	
			status = status.trim();
			
			InterfaceConfig interfaceConfig = new InterfaceConfig(interfaceName,status);
			interfaces.add(interfaceConfig);
			
			if(stringEnd){
				break;
			}else{
			
				// Moves on by dropping everything up to two characters past the comma. In the
				// example, _INIS: "ISDN",1 is cut away and _INIS: "LAN",0 remains, which lines up
				// with the next record when the status is one character long.
				parsedResponse = parsedResponse.substring(commaIndex + 2);
			}
			}
			response = new Response(interfaces, null);
			
		} else if (parsedResponse.startsWith("+CME ERROR")) {

			response = new Response(null, (parsedResponse));

		} else if (parsedResponse.startsWith("ERROR")) {

			response = new Response(null, (parsedResponse));

		} else if (parsedResponse.startsWith("_IERROR")) {

			response = new Response(null, (parsedResponse));

		} else if (parsedResponse.startsWith("OK")) {
			// A bare OK, as sent after a set, is passed on as the result; a reply with no known
			// prefix leaves the result null.
			response = new Response(parsedResponse, null);
		}
		return response;
	}
}
