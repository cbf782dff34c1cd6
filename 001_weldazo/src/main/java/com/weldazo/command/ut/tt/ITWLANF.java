/*
 * Reads and writes a list of values with the AT_ITWLANF command. execute sends the read query, or
 * for set joins the values of a WhiteListSetting into one comma-separated command. processResponse
 * turns the reply into a WhiteListSetting. findErrorPattern updates shared success and error-code
 * fields before any parsing, and those fields decide whether the Response carries a value or an
 * error code.
 */
package com.weldazo.command.ut.tt;

import com.weldazo.cif.bo.WhiteListSetting;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class ITWLANF implements Command {

	private UTState m_UTState;
	private String m_strMode ;
	private Response m_response;
	/**
	 * Only ever set to false, so after one error reply every later reply on this instance also
	 * gives an error Response.
	 */
	private boolean m_bSuccess = true;
	private String m_strErrorCode = "";    
	/**
	 * Because this is a field, a set call whose argument is not a WhiteListSetting sends the
	 * previous set command of this instance, or the initial empty string.
	 */
	private String strCommand ="";

	StringTokenizer st = null;
	Vector vectorWhiteList = null;

	/**
	 * Only read and set send anything. Mode matching ignores case, and a mode can match at most
	 * one of the two checks.
	 */
	public void execute(String mode, Object obj, UTState utState) throws ConnectionException {
		m_UTState = utState;
		m_strMode = mode;
		if (mode.equalsIgnoreCase("read")) {
			read();
		}

		if (mode.equalsIgnoreCase("set")) {
			set(obj);
		}

	}

	private void set(Object info) throws ConnectionException {
		String filterStatus = "";
		String mac1 = "";
		String mac2 = "";
		String mac3 = "";
		String mac4 = "";
		String mac5 = "";
		String mac6 = "";
		String mac7 = "";
		String mac8 = "";
		String mac9 = "";
		String mac10 = "";
		WhiteListSetting whiteListSetting = null;
		List whitList = null;

		if(info instanceof  WhiteListSetting){
			whiteListSetting = (WhiteListSetting) info;
			whitList = whiteListSetting.getWiteListSetting();
			strCommand="AT_ITWLANF=";



			// Values are joined with a comma between them and none after the last, so 1, AA and BB
			// give AT_ITWLANF=1,AA,BB, and an empty list sends AT_ITWLANF= alone.
			for(int i=0;i<whitList.size();i++){
				String tempVar = (String)whitList.get(i);
				if(i==whitList.size()-1)
					strCommand = new StringBuffer(strCommand).append(tempVar).toString();
				else
					strCommand = new StringBuffer(strCommand).append(tempVar).append(",").toString();
			}
		}
		System.out.println(new StringBuffer ("Command sent is").append(strCommand).toString());

		m_UTState.sendData(strCommand);
	}

	/**
	 * Read command.
	 */
	private void read() throws ConnectionException {
		String strCommand = "";

		strCommand = "AT_ITWLANF?";
		m_UTState.sendData(strCommand);
	}

	/**
	 * Find the error pattern from the response String
	 */
	private boolean findErrorPattern(String strResponse) {
		if (strResponse != null) {
			// Specific markers keep the whole reply as the error code and come before the bare
			// ERROR, which each of them contains. A bare ERROR, a NOK or a null reply maps to
			// MMI_9999.
			if (strResponse.indexOf("+CME ERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;            		
			} else if (strResponse.indexOf("+CMS ERROR:") != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;      		            		
			} else  if (strResponse.indexOf("IHERROR:") != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;  
			} else if (strResponse.indexOf("_ITERROR:") != - 1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_INERROR:") != - 1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_IAERROR:") != - 1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("_IERROR:") != - 1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if (strResponse.indexOf("ERROR") != -1) {
				m_bSuccess = false;
				m_strErrorCode = "MMI_9999";          		            		
			} else if (strResponse.indexOf("NOK") != -1) {
				m_bSuccess = false;
				m_strErrorCode = "MMI_9999";			    		            		
			}
		} else {
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}
		return m_bSuccess;
	}

	public Response processResponse(String response) {
		List whiteList=new ArrayList();
		response = StringUtilities.removeBeginNewLine(response);
		response = StringUtilities.removeEndNewLine(response);
		if (!findErrorPattern(response)) {
			m_response = new Response(null, m_strErrorCode);
		} else {
			// A reply that is neither ok nor starts with _ITWLANF: returns the earlier m_response
			// unchanged.
			if (response.equalsIgnoreCase("ok")) {
				m_response = new Response(response, null);
			} else if (response.startsWith("_ITWLANF:")){
				System.out.println(response);
				response = StringUtilities.removeEndOK(response);
				response = response.substring(response.indexOf(":") + 1);
				// Everything after the first colon is grouped and stored in the shared field,
				// which is replaced on each parsed reply.
				vectorWhiteList = StringUtilities.getGroupedList(response);

				for (int i=0;i<vectorWhiteList.size();i++)
				{
					String parsedResponse = (String)vectorWhiteList.get(i);
					// Each value is trimmed and stripped of double quotes before it goes into the
					// WhiteListSetting.
					parsedResponse=parsedResponse.trim();
					parsedResponse = StringUtilities.removeDoubleQuotes(parsedResponse);
					whiteList.add(parsedResponse);

				}

				WhiteListSetting whiteListSetting= new WhiteListSetting(whiteList);
				m_response = new Response(whiteListSetting, null);
			}
		}
		return m_response;
	}
}
