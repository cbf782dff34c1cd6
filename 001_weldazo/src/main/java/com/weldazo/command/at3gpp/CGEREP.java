/*
 * Sends +CGEREP with the mode and buffer values from a CGEREPInfo and wraps the reply in a
 * Response. Only the set mode sends a command; read, test and exec do nothing. processResponse
 * passes the reply through two StringUtilities helpers. findErrorPattern then decides between an
 * error Response carrying m_strErrorCode and one carrying the reply text.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.startup.bo.CGEREPInfo;
import com.weldazo.util.service.StringUtilities;

public class CGEREP implements Command {

	private UTState m_UTState;
	private String m_strMode;
	private Response m_response;
	/**
	 * The success flag is a field that is reset to true at the start of each reply check.
	 */
	private boolean m_bSuccess = true;
	/**
	 * Starts empty and is only overwritten on failure, so after a successful check it still holds
	 * the previous failure's code.
	 */
	private String m_strErrorCode = "";
	private String m_strCommand = null;
	
	private CGEREPInfo cgerepInfo;
	
	/**
	 * Stores the UTState and mode for later calls; modes are matched without regard to case, and
	 * an unknown mode sends nothing.
	 */
	public void execute(String Mode,Object obj,UTState utState) throws ConnectionException {
		m_UTState = utState;
		m_strMode = Mode;
		if(Mode.equalsIgnoreCase("read")) {
			read();
		}
		if(Mode.equalsIgnoreCase("test")) {
			test();
		}
		if(Mode.equalsIgnoreCase("set")) {
			set(obj);
		}
		if(Mode.equalsIgnoreCase("exec")) {
			exec();
		}
	}
	
	private void read() throws ConnectionException {
	}
	
	
	
	private void test() throws ConnectionException {
	}
	
	
	
	/**
	 * obj must be a CGEREPInfo; mode "2" and buffer "1" give "AT+CGEREP=2,1". The info and the
	 * command text stay in fields after sending.
	 */
	private void set(Object info) throws ConnectionException {
		cgerepInfo = (CGEREPInfo)info;
		String mode = cgerepInfo.getMode();
		String buffer = cgerepInfo.getBuffer();
		m_strCommand =new StringBuffer("AT+CGEREP=").append(mode).append(",").append(buffer).toString();
		m_UTState.sendData(m_strCommand);

	}
	
	private void exec() throws ConnectionException {
		
	}
	/**
	 * A null reply counts as a failure with MMI_9999 rather than throwing. The early "IHERROR:"
	 * check has no underscore, so it also catches any reply containing "_IHERROR:".
	 */
	private boolean findErrorPattern(String strResponse){
		m_bSuccess = true;
		if(strResponse!=null){
			if(strResponse.indexOf("+CME ERROR:" ) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("+CMS ERROR:" ) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("IHERROR:" ) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("_ITERROR:" ) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}	
			else if(strResponse.indexOf("_INERROR:" ) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("_IAERROR:" ) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			else if(strResponse.indexOf("_IERROR:" ) != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			}
			
			else if(strResponse.indexOf("ERROR") != -1){
				m_bSuccess = false;
				m_strErrorCode = strResponse.substring("ERROR".length()).trim();
				m_strErrorCode = "MMI_9999";
			}else if(strResponse.indexOf("NOK")!= -1){
				m_bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}
		}else{
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}
		return m_bSuccess;
	}
	

	/* (non-Javadoc)
	 * @see com.weldazo.command.Command#processResponse(java.lang.String)
	 */
	public Response processResponse(String response) {
		// Whatever the two helpers return is what findErrorPattern tests and what a successful
		// Response carries.
		response = StringUtilities.removeBeginNewLine(response);
		response = StringUtilities.removeEndNewLine(response);
		
		if(!findErrorPattern(response)){
				m_response = new Response(null,m_strErrorCode);
			}else{
				m_response = new Response(response,null);
			}
		return m_response;
	}
	
	
}
