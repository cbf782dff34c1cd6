/*
 * Reads, queries and sets the terminal's sleep mode with AT_ISLEEP commands, and turns a read
 * reply into a SleepMode holding the mode, idle time and condition. execute stores the UTState
 * that the command methods send through, so it must run before them. processResponse ignores the
 * mode and sorts the reply by how it starts.
 */
package com.weldazo.command.inmarsat;

import com.weldazo.cif.bo.SleepMode;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.ParameterExtractor;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.util.List;

public class ISLEEP implements Command {

	UTState m_UTState;

	public ISLEEP() {
	}

	public void execute(String mode, Object info, UTState state)
			throws ConnectionException {

		this.m_UTState = state;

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
		
		String command = "AT_ISLEEP?";
		
		this.m_UTState.sendData(command);
	}

	private void test() throws ConnectionException { 
		
		String command = "AT_ISLEEP=?";
		
		this.m_UTState.sendData(command);
	}

	private void exec() {
	}

	private void set(Object info) throws ConnectionException {

		SleepMode sleepMode = (SleepMode) info;
		
		String mode = sleepMode.getMode();
		String idleTime = sleepMode.getIdleTime();
		String condition = sleepMode.getCondition();
		
		// A null or empty idle time or condition is left out. Mode 1 with idle time 30 and no
		// condition gives AT_ISLEEP=1,30, while no idle time with condition 2 gives AT_ISLEEP=1,2,
		// so the condition then sits in the second position.
		String command = "AT_ISLEEP="
				+ mode;
		if(idleTime != null && !idleTime.equals(""))
		{
			command += "," 
					+ idleTime;
		}
		if(condition != null && !condition.equals(""))
		{
			command += "," 
					+ condition;
		}
		
		this.m_UTState.sendData(command);
	}

	public Response processResponse(String receivedData) {
		String parsedResponse = "";
		String errorCode = "";
		String mode = "";
		String idleTime = "";
		String condition = "";
		SleepMode sleepMode = null;
		int colonIndex = 0;
		int okIndex = 0;
		Response response = null;
		ParameterExtractor paramEx = null;
		List sleepParamList = null;
		
		parsedResponse = StringUtilities.oldReplace(receivedData,
				"\r\n", "");
		parsedResponse = parsedResponse.trim();

		// Replies are sorted only by how they start; one that starts with none of these prefixes,
		// _ISLEEP: or OK leaves the result null.
		if (parsedResponse.startsWith("+CME ERROR")) {
			response = new Response(null, (parsedResponse));

		} else if (parsedResponse.startsWith("_IERROR")) {
			response = new Response(null, (parsedResponse));
		
		} else if (parsedResponse.startsWith("ERROR")) {
			response = new Response(null, (parsedResponse));

		} else if (parsedResponse.startsWith("_ISLEEP:")) {

			okIndex = parsedResponse.lastIndexOf("OK");
			if (okIndex != -1) {
				parsedResponse = parsedResponse.substring(0, okIndex);
			}
			// Skips two characters past the index of the colon, that is the colon and the space
			// after it, so _ISLEEP: 1,30,2 leaves 1,30,2.
			colonIndex = parsedResponse.indexOf(":");
			//removes OK and _ISLEEP: from response. 
			parsedResponse = parsedResponse.substring(colonIndex + 2);
			
			
			paramEx = new ParameterExtractor();
			sleepParamList = paramEx.getParameterList(parsedResponse);
			
			
			// The first parameter is always read as the mode; idle time and condition stay empty
			// strings when the list is shorter.
			mode = (String)sleepParamList.get(0);
			
			if(sleepParamList.size() > 1)
				idleTime = (String)sleepParamList.get(1);
			
			if(sleepParamList.size() > 2)
				condition = (String)sleepParamList.get(2);
			
			sleepMode = new SleepMode(mode, idleTime, condition);
			
			response = new Response(sleepMode, null);
		
		} else if (parsedResponse.startsWith("OK")) {
			response = new Response(parsedResponse, null);
		}
		return response;
	}
}
