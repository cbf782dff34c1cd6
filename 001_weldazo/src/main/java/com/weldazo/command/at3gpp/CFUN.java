/*
 * Sends AT+CFUN set commands built from a ResetBO and classifies the reply as success or error.
 * processResponse first strips leading and trailing newlines. findErrorPattern then records
 * failure and an error code in instance fields. A reply with no error marker counts as success
 * only if it contains OK.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.startup.bo.ResetBO;
import com.weldazo.util.service.StringUtilities;

/*
 * Functionality Set AT+CFUN
 */
public class CFUN implements Command{
	
	private UTState m_UTState;
	private String m_strMode; 	
	private Response m_response;
	/**
	 * Starts true and is only ever set to false, never back, so its value carries over between
	 * replies handled by the same instance.
	 */
	private boolean m_bSuccess=true;	
	private String m_strErrorCode ="";
	
	public void execute(String commandtype, Object commandparameter,
			UTState utstate) throws ConnectionException {

		m_UTState = utstate;
		m_strMode = commandtype;
		
		if (commandtype.equalsIgnoreCase("read")) {
			read();
		}

		if (commandtype.equalsIgnoreCase("test")) {
			test();
		}

		if (commandtype.equalsIgnoreCase("set")) {
			set(commandparameter);
		}

		if (commandtype.equalsIgnoreCase("exec")) {
			exec();
		}
	}
	
	private void read() throws ConnectionException
	{
		
	}

	private void test() throws ConnectionException
	{
		
	}

	/**
	 * Expects a ResetBO; functionality 1 with reset parameter 0 gives AT+CFUN=1,0.
	 */
	private void set(Object oparameter) throws ConnectionException
	{
		ResetBO resetBO = (ResetBO) oparameter;	
					
		String strCommand = null;
		String functionality=resetBO.getFunctionality();
		String resetParameter=resetBO.getResetParameter();
						
		strCommand = new StringBuffer("AT+CFUN=").append(functionality).append(",").append(resetParameter).toString();
		
		m_UTState.sendData(strCommand);	
	}

	private void exec()
	{
		
	}

	/**
	 * Specific markers are tested before the bare ERROR check, which would also match them. Those
	 * markers keep the whole reply as the error code, while bare ERROR, NOK and a null reply set
	 * MMI_9999.
	 */
	private boolean findErrorPattern(String strResponse) {
		
		if(strResponse!=null){
		if (strResponse.indexOf("+CME ERROR:") != -1) {
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		} else if (strResponse.indexOf("+CMS ERROR:") != -1) {
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		} else if (strResponse.indexOf("IHERROR:") != -1) {
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		} else if (strResponse.indexOf("_ITERROR:") != -1) {
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		} else if (strResponse.indexOf("_INERROR:") != -1) {
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		} else if (strResponse.indexOf("_IAERROR:") != -1) {
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		} else if (strResponse.indexOf("_IERROR:") != -1) {
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		} else if (strResponse.indexOf("ERROR") != -1) {
			m_bSuccess = false;
			m_strErrorCode = strResponse.substring("ERROR"
					.length()).trim();
			m_strErrorCode = "MMI_9999";
		} else if (strResponse.indexOf("NOK") != -1) {
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}}else{
			m_bSuccess = false;
			m_strErrorCode = "MMI_9999";
		}

		return m_bSuccess;
	}
	
	public Response processResponse(String response)
	{
		response=StringUtilities.removeBeginNewLine(response);		
		response=StringUtilities.removeEndNewLine(response);
		
		// A null reply makes findErrorPattern return false, so the indexOf call below is reached
		// only with a non-null reply.
		if (!findErrorPattern(response))
			m_response = new Response(null,m_strErrorCode);		
		else			
			if(response.indexOf("OK")!=-1)			
				m_response = new Response(response,null);
			else
				m_response = new Response(null,"MMI_9999");
	
	return m_response;
	}

}
