/*
 * Sends AT_IHWLAN commands through UTState and parses replies into lists of WiFiConfig
 * parameter/value pairs. execute dispatches on the mode to send a query, a test query or an
 * unquoted assignment. processResponse ignores the mode and sorts the reply by its prefix. Known
 * error prefixes give an error Response carrying the reply text, and a reply starting with
 * "_IHWLAN" is split into entries. Any other reply is returned as a plain payload.
 */
package com.weldazo.command.ut.hns;

import com.weldazo.cif.bo.WiFiConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.util.List;
import java.util.Vector;

public class IHWLAN implements Command {
	
	 private UTState m_UTState;
	
	public void execute(String strMode, Object info, UTState _UTState)throws ConnectionException {
		m_UTState = _UTState;
			if(strMode.equalsIgnoreCase("read")) {
				read();
			}
			if(strMode.equalsIgnoreCase("test")) {
				test();
			}
			if(strMode.equalsIgnoreCase("set")) {
				set(info);
			}
			if(strMode.equalsIgnoreCase("exec")) {
				exec();
			}	
	}
	
	private void read() throws ConnectionException {
		String data = "AT_IHWLAN?";
		m_UTState.sendData(data);
	}

	private void test() throws ConnectionException {
		String data = "AT_IHWLAN=?";
		m_UTState.sendData(data);
	}

	private void exec() {
		
	}

	/**
	 * info must be a WiFiConfig. Unlike AT_IHSET, the fields are appended without quotes, so ssid
	 * with value x gives AT_IHWLAN=ssid,x.
	 */
	private void set(Object info) throws ConnectionException {
		WiFiConfig wifiConfig = (WiFiConfig) info;
		String parameter = wifiConfig.getParameter();
		String value = wifiConfig.getValue();
		StringBuffer temp = new StringBuffer();
		temp.append("AT_IHWLAN=");
		temp.append(parameter);
		temp.append(",");
		temp.append(value);
		String data = temp.toString();
		m_UTState.sendData(data);
		
	}

	public Response processResponse(String strResponse) {
		String data = "";
		String parameter = "";
		String value = "";
		String param = "";
		int idxOK = 0;
		int idxComma = 0;
		int idxOB = 0;
		int idxFB = 0;
		int nextIHWLAN = 0;
		int idxQuote = 0;
		int idxComma2 = 0;
		Response response = null;
		boolean endOfString = false;
		List WiFiList = new Vector();
		WiFiConfig wifiConfig = null;
		// Removing CR LF and trimming lets the startsWith checks see the reply's first marker.
		data = StringUtilities.oldReplace(strResponse, "\r\n", "");
		data =  data.trim();
		if(data.startsWith("+CME ERROR")) {
			response = new Response(null,data);
		}
		else if(data.startsWith("ERROR")) {
			response = new Response(null,data);
		}
		else if (data.startsWith("_IHERROR")){
            response = new Response(null,data);
        }
		else if (data.startsWith("_IERROR")){
            response = new Response(null,data);
        }
		else if (data.startsWith("_IHWLAN")){
			idxOK = data.lastIndexOf("OK");
			if(idxOK != -1) {
				// Cuts off the last OK so it does not end up in the final entry's value.
				data = data.substring(0,idxOK);
			}
			while(true) {
				// Starting at 9 skips the current entry's 8-character "_IHWLAN:" marker and the
				// space after it, so the match found is the next entry.
				nextIHWLAN = data.indexOf("_IHWLAN:",9);	
				if(nextIHWLAN == -1) {
					parameter = data;
					endOfString = true;
				}
				else {
					parameter = data.substring(0,nextIHWLAN);
				}
				idxComma = parameter.indexOf(":");
				idxFB = parameter.indexOf(",");
				// Each entry must contain a comma after its colon, otherwise substring throws. For
				// _IHWLAN: "ssid","net" the colon is at 7, so param is "ssid" with its quotes and
				// value is "net".
				param = parameter.substring(idxComma + 2,idxFB);
				value = parameter.substring(idxFB + 1);
				value = value.trim();		
				idxQuote = param.lastIndexOf('"');
				if (idxQuote != -1) {
					   // Drops the opening quote and everything from the last quote on, so "ssid"
					   // becomes ssid.
					   param = param.substring(1,idxQuote);
				}
				idxQuote = value.lastIndexOf('"');
				if (idxQuote != -1) {
					   value = value.substring(1,idxQuote);
				}
				wifiConfig = new WiFiConfig(param,value);	
				WiFiList.add(wifiConfig);
				if(endOfString) {
					response = new Response(WiFiList,null);
					break;
				}
				// Moves to the start of the next entry so the following pass parses it.
				data = data.substring(nextIHWLAN);
		}
		}
		else {
			// Replies with no recognised prefix, such as a bare OK, are returned as the payload
			// unchanged.
			response = new Response(data,null);
		}
		
	    return response;
	}

}
