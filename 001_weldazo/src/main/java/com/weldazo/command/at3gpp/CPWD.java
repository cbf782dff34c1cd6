/*
 * Builds AT+CPWD commands and parses their replies. execute stores the mode and the UTState, then
 * sends the test query or, in set mode, a command built from a FacilityRequest; read and exec send
 * nothing. processResponse uses the stored mode: a set reply is returned as its text, and a test
 * reply becomes a map from facility name to length text. findErrorPattern uses a local flag, so
 * each call starts from success.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.security.bo.FacilityRequest;
import com.weldazo.security.service.StringUtilities;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class CPWD implements Command {

	private UTState m_UTState;
	private String m_strMode;
	private String m_strErrorCode = "";
	
	public void execute(String mode, Object obj, UTState utState) throws ConnectionException {
		this.m_UTState = utState;
		this.m_strMode = mode;

		// Each mode is matched ignoring case, and a mode that matches none of the four sends
		// nothing.
		if (mode.equalsIgnoreCase("read"))
			read();

		if (mode.equalsIgnoreCase("test"))
			test();

		if (mode.equalsIgnoreCase("set"))
			set(obj);

		if (mode.equalsIgnoreCase("exec"))
			exec();
	}

	private void read() throws ConnectionException {
		;
	}

	private void test() throws ConnectionException {
		String strCommand;
		strCommand = "AT+CPWD=?";
		m_UTState.sendData(strCommand);
	}

	private void set(Object info) throws ConnectionException {
		String strCommand = null;

		FacilityRequest  facilityRequest = (FacilityRequest  ) info;

		// Each value is wrapped in double quotes, e.g. facility AB with old value 11 and new value
		// 22 gives AT+CPWD="AB","11","22".
		String strFacilityName = "\"" + facilityRequest.getFacilityName() + "\"";
		String strOldPwd = "\"" + facilityRequest.getOldFaciltyPwd() + "\"";
		String strNewPwd = "\"" + facilityRequest.getNewFaciltyPwd() + "\"";
		strCommand = "AT+CPWD=" + strFacilityName + "," + strOldPwd + "," + strNewPwd;


		m_UTState.sendData(strCommand);
	}

	private void exec() {
		;
	}

	public Response processResponse(String response) {
		// The literal text <CR><LF> is replaced with spaces and the ends are trimmed before error
		// matching.
		String parsedResp  = StringUtilities.oldReplace(response.toString(), "<CR><LF>", " ").trim();	   
		Response cmdResponse  = null;
		if(!(findErrorPattern(parsedResp))) {
			cmdResponse  = new Response(null, m_strErrorCode );
		}
		else
		{	
			// For any mode other than set or test, an error-free reply leaves cmdResponse null.
			if(m_strMode.equalsIgnoreCase("set")){	
				cmdResponse  = new Response(parsedResp , null);
			}
			if(m_strMode.equalsIgnoreCase("test")){

				// The prefix and the trailing OK are removed so that only the bracketed groups
				// remain for grouping.
				parsedResp =  StringUtilities.oldReplace(parsedResp ,"+CPWD:", " ").trim();
				parsedResp =  StringUtilities.oldReplace(parsedResp ,"OK", " ").trim();

				Map map =  new HashMap();
				Vector faciltyVector = StringUtilities.getGroupedList(parsedResp);
				for(int i = 0; i < faciltyVector.size(); i++){
					String strElement = (String)faciltyVector.get(i);
					strElement = StringUtilities.oldReplace(strElement,"(", " ").trim();
					strElement = StringUtilities.oldReplace(strElement,")", " ").trim();
					// Only the first comma splits a group, e.g. ("AB",8) gives key AB with value
					// "8". A group without a comma is mapped to "6", and its name is kept as it
					// is, quotes included.
					int nIndex = strElement.indexOf(",");
					if(nIndex != -1)
					{
						String strFacilty = strElement.substring(0, nIndex);
						strFacilty = StringUtilities.removeDoubleQuotes(strFacilty);
						String strLength = strElement.substring(nIndex + 1);
						strLength = strLength.trim();
						map.put(strFacilty, strLength);
					}
					else {
						map.put(strElement , "6");

					}
				}

				cmdResponse  = new Response(map , null);


			}

		}

		return cmdResponse ;
	}

	private boolean findErrorPattern(String strResponse) {
		boolean bSuccess = true;
		if( strResponse != null) {			
			// The specific tags are tried before plain ERROR, which every tag contains; NOK is
			// checked last and also reports MMI_9999.
			if(strResponse.indexOf("+CME ERROR:") != -1) {
				bSuccess = false;
				m_strErrorCode = strResponse;
			} else if(strResponse.indexOf("+CMS ERROR:") != -1) {
				bSuccess = false;
				m_strErrorCode = strResponse;

			} else if(strResponse.indexOf("IHERROR:") != -1) {
				bSuccess = false;
				m_strErrorCode = strResponse;
			} else if(strResponse.indexOf("_ITERROR:") != -1) {
				bSuccess = false;
				m_strErrorCode = strResponse;
			} else if(strResponse.indexOf("_INERROR:") != -1) {
				bSuccess = false;
				m_strErrorCode = strResponse;
			} else if(strResponse.indexOf("_IAERROR:") != -1) {
				bSuccess = false;
				m_strErrorCode = strResponse;
			} else if(strResponse.indexOf("_IERROR:") != -1) {
				bSuccess = false;
				m_strErrorCode = strResponse;
			} else if(strResponse.indexOf("ERROR") != -1) {
				bSuccess = false;
				// Plain ERROR carries no code, so the generic error code is reported
				m_strErrorCode = strResponse.substring("ERROR".length()).trim();
				m_strErrorCode = "MMI_9999"; 
			} else if(strResponse.indexOf("NOK") != -1) {
				bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}
		} else {
			bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}
		return bSuccess;
	}

	public String toString() {
		return "CPWD";
	}

}
