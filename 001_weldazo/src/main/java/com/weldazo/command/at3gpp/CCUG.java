/*
 * Builds AT+CCUG query and set commands for closed user group settings, sends them through the
 * UTState stored by execute, and turns the modem's text reply into a Response. processResponse
 * removes line breaks and maps error replies to an error code. It parses +CCUG: entries into a
 * CUGInfo. Any other reply is returned as plain data.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.bo.CUGInfo;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;

public class CCUG implements Command {
	/**
	 * Set by each execute call; read and set send through it, so they rely on execute having
	 * stored it first.
	 */
	UTState m_UTState;
	Response m_response;
	LogController m_logController;

	public CCUG()
	{
		try
		{
			m_logController = LogController.getLogController();
		}
		catch(IOException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
	}
	
	/**
	 * The commandType checks are separate case-insensitive ifs; a type matching none of read,
	 * test, set or exec sends nothing.
	 */
	public void execute(String commandType, Object commandObject,
			UTState utState) throws ConnectionException{
		m_UTState = utState;
		
		if (commandType.equalsIgnoreCase("read"))
		{
			read();
		}
		if (commandType.equalsIgnoreCase("test"))
		{
			test();
		}
		if (commandType.equalsIgnoreCase("set"))
		{
			set(commandObject);
		}
		if (commandType.equalsIgnoreCase("exec"))
		{
			exec();
		}

	}
	
	private void read() throws ConnectionException
	{
		String strCommand = "AT+CCUG?";
		m_UTState.sendData(strCommand);
	}

	private void test()
	{
		String strCommand = "AT+CCUG=?";
	}

	private void exec()
	{

	}

	/**
	 * Expects a CUGInfo; any other object fails the cast with ClassCastException. Fields are
	 * joined as given, so status 1, index 2 and info 0 give AT+CCUG=1,2,0, and a null field
	 * appears as the text null.
	 */
	private void set(Object args) throws ConnectionException
	{
		String strCommand = null;
		CUGInfo cugInfo = (CUGInfo) args;
		
		String status = cugInfo.getStatus();
		String index = cugInfo.getCUGIndex();
		String info = cugInfo.getInfo();
		
		strCommand = (new StringBuffer("AT+CCUG=").append(status).append(",")
		.append(index).append(",")
		.append(info).toString());
		
		m_UTState.sendData(strCommand);
	}


	public Response processResponse(String data) {
		
		m_logController.addLogMsg("default", "info", new StringBuffer("response for CCUG is : ").append(data).toString());
		int okLastIndex = 0;
		int ccugIndex = 0;
		String parsedData = null;
		CUGInfo cugInfo = null;

		String status = "";
		String cugIndex = "";
		String info = "";
		boolean stringEnd = false;

		// currently assumed that for actual response ok is at end
		data = StringUtilities
				.oldReplace(data, "\r\n", "");
		data = data.trim();
		// Error prefixes are tested on the trimmed reply. +CME ERROR and _IERROR replies pass
		// through whole as the error, while any other reply starting with ERROR becomes MMI_9999.
		if (data.startsWith("+CME ERROR:")) {
			// data is in the format +CME ERROR : ERROR CODE
			m_response = new Response(null, data);
		} else if (data.startsWith("_IERROR")) {
			m_response = new Response(null, data);
		} else if (data.startsWith("ERROR")) {
			m_response = new Response(null, "MMI_9999");
		} else {
			if (data.startsWith("+CCUG:")) {
				// Cuts the reply at its last OK; if OK is absent, lastIndexOf returns -1 and
				// substring throws StringIndexOutOfBoundsException.
				okLastIndex = data.lastIndexOf("OK");
				data = data.substring(0, okLastIndex);

				while (true) {
					// Starting the search at 6, the length of +CCUG:, skips the marker at the
					// front, so each pass handles exactly one entry.
					ccugIndex = data.indexOf("+CCUG:",6);
					if (ccugIndex == -1) {
						parsedData = data;
						stringEnd = true;
					} else {
						parsedData = data.substring(0, ccugIndex);
					}
					
					// Each entry needs at least two commas. For example, +CCUG: 1,2,0 gives status
					// 1 (trimmed), index 2 and info 0; with fewer commas substring receives -1 and
					// throws.
					int indexFirstComma = parsedData.indexOf(",");
					int colIndex = parsedData.indexOf(":");
					status = parsedData.substring(colIndex+1, indexFirstComma);
					status = status.trim();
					int nextComma = parsedData.indexOf(",", indexFirstComma+1);
					cugIndex = parsedData.substring(indexFirstComma+1, nextComma);
					info = parsedData.substring(nextComma + 1);
					// cugInfo is replaced on each pass, so the Response built after the loop
					// carries only the last entry.
					cugInfo = new CUGInfo(status, cugIndex, info);
					if (stringEnd)
						break;
					// Drops the handled entry so the next +CCUG: marker sits at index 0 for the
					// following search.
					data = data.substring(ccugIndex);
				}
				m_response = new Response(cugInfo, null);
			} else {
				m_response = new Response(data, null);
			}
		}

		return m_response;
	}
}
