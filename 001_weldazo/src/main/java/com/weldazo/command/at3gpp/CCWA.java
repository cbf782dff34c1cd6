/*
 * Builds AT+CCWA query and set commands for call waiting, sends them through the UTState stored by
 * execute, and parses the modem's reply into a Response. set writes only the show, mode and class
 * parameters that are non-empty, and leaves empty fields so each value keeps its position.
 * processResponse maps error replies to an error code and turns each +CCWA: entry into a CCWAInfo
 * holding status and class. All entries are returned as one list, and other replies come back as
 * plain data.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.bo.CCWAInfo;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CCWA implements Command {
	/**
	 * Stored by execute and used by read and set to send, so those helpers depend on execute
	 * running first.
	 */
	private UTState m_UTState;
	private Response m_response;
	private LogController m_logController;
	
	public CCWA()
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
		
	public void execute(String commandType, Object commandObject,
			UTState utState) throws ConnectionException {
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
		String strCommand = "AT+CCWA?";
		m_UTState.sendData(strCommand);
	}
	
	private void test()
	{
		String strCommand = "AT+CCWA=?";
	}

	private void exec()
	{
	
	}
	
	/**
	 * Expects a CCWAInfo; other objects fail the cast with ClassCastException.
	 */
	private void set(Object args) throws ConnectionException
	{
		String strCommand = null;		
		boolean showPres = false;
		boolean modePres = false;
		boolean classPres = false;
		
		CCWAInfo ccwaInfo = (CCWAInfo) args;
		String show = ccwaInfo.getShow();
		String mode = ccwaInfo.getMode();
		String classX = ccwaInfo.getClassX();		

		strCommand = "AT+CCWA=";
		
		// A parameter counts as present only if it is neither null nor the empty string.
		if (show != null && !show.equals("")) {
			showPres = true;
		}
		if (mode != null && !mode.equals("")) {
			modePres = true;
		}
		if (classX != null && !classX.equals("")) {
			classPres = true;
		}
		
		if (showPres)
		{
			strCommand = new StringBuffer(strCommand).append(show).toString();
		}
		if (modePres)
		{
			strCommand = new StringBuffer(strCommand).append(",").append(mode).toString();
		}
		// Class is the third parameter, so it needs two commas unless mode already filled the
		// second slot. Show 1 with class 7 gives AT+CCWA=1,,7, class alone gives AT+CCWA=,,7, mode
		// 1 with class 7 gives AT+CCWA=,1,7, and all three give AT+CCWA=1,1,7.
		if (classPres)
		{
			if (!showPres && !modePres) // show and mode not present
			{
				strCommand = new StringBuffer(strCommand).append(",").append(",").append(classX).toString();
			}
			else if (modePres)
			{
				strCommand = new StringBuffer(strCommand).append(",").append(classX).toString();
			}
			else if (showPres && !modePres)
			{
				strCommand = new StringBuffer(strCommand).append(",").append(",").append(classX).toString();				
			}
		}
		m_UTState.sendData(strCommand);		
	}
	
	public Response processResponse(String data) {
		
		m_logController.addLogMsg("default", "info", new StringBuffer("response for CCWA is").append(data).toString());
		int ccwaLastIndex = 0;
		int ccwaIndex = 0;
		int colonIndex = 0;
		int commaIndex = 0;
		String parsedData = "";
		String errorCode = "";
		boolean stringEnd = false;
		
		List ccwaInfoList = new ArrayList();
		
		data = StringUtilities.oldReplace(data,"\r\n","");
		data= data.trim();
		
		if (data.startsWith("+CME ERROR:")) {
			// data is in the format +CME ERROR : ERROR CODE
			m_response = new Response(null, data);
		} else if (data.startsWith("_IERROR")) {
			m_response = new Response(null, data);
		} else if (data.startsWith("ERROR")) {
			m_response = new Response(null, "MMI_9999");
		} else {
				data = StringUtilities.oldReplace(data,"\r\n","");
				data= data.trim();
			
			if (data.startsWith("+CCWA:")) {
				// Cuts at the last OK; a reply without OK makes lastIndexOf return -1, and
				// substring then throws.
				ccwaLastIndex = data.lastIndexOf("OK");
				data = data.substring(0, ccwaLastIndex);

				while (true) 
				{
					String status = null;
					String classX = null;
					
					// Index 6 is the length of +CCWA:, so the search skips the current entry's own
					// marker.
					ccwaIndex = data.indexOf("+CCWA:", 6);
					if (ccwaIndex == -1) {
						parsedData = data;
						stringEnd = true;
					} else {
						parsedData = data.substring(0, ccwaIndex);
					}
					
					colonIndex = parsedData.indexOf(":");
					commaIndex = parsedData.indexOf(",");
					
					// An entry without a comma holds only a status, and classX stays null. For
					// example, +CCWA: 1,1 gives status 1 and class 1, while +CCWA: 0 gives status
					// 0 and no class; only the status is trimmed.
					if (commaIndex != -1)
					{
						status = parsedData.substring(colonIndex+1, commaIndex);
						classX = parsedData.substring(commaIndex + 1);
					}
					else
					{
						status = parsedData.substring(colonIndex+1);						
					}
					
					status = status.trim();
					
					CCWAInfo ccwaInfo = new CCWAInfo(status, classX);
					ccwaInfoList.add(ccwaInfo);
					
					if (stringEnd)
						break;

					data = data.substring(ccwaIndex);

				}
				// The list holds one CCWAInfo per +CCWA: entry, in reply order.
				m_response = new Response(ccwaInfoList, null);
			} else {
				m_response = new Response(data, null);
			}
		}
		
		return m_response;		
	}

}
