/*
 * Sends AT+CGATT commands that read, test or set GPRS attach status, and parses the reply into a
 * list of CGATTInfo objects. execute stores the UTState that read, test and set send through, and
 * the constructor and each step write progress messages to the log controller. processResponse
 * removes line breaks and returns +CME or +CMS error codes, or other ERROR and NOK replies, as
 * errors. It splits +CGATT: entries into one status each, and any other reply comes back as plain
 * data.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.CGATTInfo;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.sht.service.utility.StringUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * GPRS AT command AT+CGATT 
 *  
 */

public class CGATT implements Command {
	
	
	Response m_response;
	UTState m_UTState;
	LogController m_logController;
	
	public CGATT()
	{
		try
		{
			m_logController = LogController.getLogController();
		}
		catch(IOException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		
		m_logController.addLogMsg("DEFAULT", "INFO", "in CGATT command constructor");
	}
	
	public void execute(String commandType, Object commandObject, UTState utState) throws ConnectionException {

		m_logController.addLogMsg("DEFAULT", "INFO", "in execute method of CGATT command");
		m_UTState = utState;
			
		if (commandType.equalsIgnoreCase("read")) {
			read();
		}
		if (commandType.equalsIgnoreCase("test")) {
			test();
		}
		if (commandType.equalsIgnoreCase("set")) {
			set(commandObject);
		}
		if (commandType.equalsIgnoreCase("exec")) {
			exec();
		}
	}

	private void read() throws ConnectionException {
		String command = "AT+CGATT?";
		m_UTState.sendData(command);
	}

	private void test() throws ConnectionException{
		String command = "AT+CGATT=?";
		m_UTState.sendData(command);
		m_logController.addLogMsg("DEFAULT", "INFO", new StringBuffer("sent command is ").append(command).toString());
		
	}

	private void exec() {

	}

	/**
	 * Expects a CGATTInfo; status 1 gives AT+CGATT=1.
	 */
	private void set(Object args) throws ConnectionException{
		CGATTInfo cgattInfo = (CGATTInfo) args;
		String command = (new StringBuffer("AT+CGATT=").append(cgattInfo.getStatus())).toString();
		m_UTState.sendData(command);
	}

	/**
	 * "+CME ERROR:", "+CMS ERROR:", plain ERROR and NOK replies are returned as errors; other
	 * text falls through to the plain data branch.
	 */
	public Response processResponse(String data) {
		m_logController.addLogMsg("DEFAULT", "INFO", new StringBuffer("response of CGATT is ").append(data).toString());
		
		int indexColon = 0;
		int indexFirstComma = 0;
		boolean stringEnd = false;
		String parsedData = null;
		
		List cgattInfoList = new ArrayList();
		String status = null; 
	
		data = StringUtilities.oldReplace(data,"\r\n","");
		//+CME ERROR: ERROR CODE
		if(data.indexOf("+CME ERROR:") >= 0 || data.indexOf("+CMS ERROR:") >= 0){
			int colIndex = data.indexOf(":");
			String errCode = data.substring(colIndex+2);
			m_response = new Response(null, errCode);
		}else if(data.indexOf("ERROR") >= 0 || data.indexOf("NOK") >= 0){
			m_response = new Response(null, data);
		}else{
			if(data.startsWith("+CGATT")){
			// Cuts at the last OK; without an OK, lastIndexOf gives -1 and substring throws.
			int endIndex = data.lastIndexOf("OK");
			data = data.substring(0,endIndex);
			
			int cgattIndex = 0;
			while(true)
			{
				// Index 7 is the length of +CGATT:, so the current entry's marker is skipped and
				// the next one found.
				cgattIndex = data.indexOf("+CGATT:",7);
				if(cgattIndex == -1)
				{
					parsedData = data;
					stringEnd = true;
				}
				else
					parsedData = data.substring(0,cgattIndex);
				indexColon = parsedData.indexOf(":");
				indexFirstComma = parsedData.indexOf(",");
				
				// Status runs from two characters past the colon up to a comma if there is one, so
				// +CGATT: 1 gives 1.
				if(indexFirstComma >= 0)
					status = parsedData.substring(indexColon+2,indexFirstComma);
				else
					status = parsedData.substring(indexColon+2);
			
				CGATTInfo cgattInfo1 = new CGATTInfo(status);
				cgattInfoList.add(cgattInfo1);
				if(stringEnd)
					break;	
				data = data.substring(cgattIndex);
				
			}
			// One CGATTInfo per +CGATT: entry, in reply order.
			m_response = new Response(cgattInfoList,null);
			}
			else{
				m_response = new Response(data,null);
			}
		}
		
		return m_response;
	}

	/**
	 * Feeds a sample +CME reply through processResponse; by the rule above, the Response error
	 * code is the text ERROR CODE.
	 */
	public static void main(String args[])
	{
		CGATT cgatt = new CGATT();
		cgatt.processResponse("+CME ERROR: ERROR CODE");
	}
	
}
